/*
 * Holds a search date with the total employee, entry and departure counts for it. All are
 * read-only Strings that must be parsed before any arithmetic.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class EmployeeStatisticSummaryBean implements Serializable {

    private String searchDate;
    private String employeeCount;
    private String entryCount;
    private String departureCount;

    public String getSearchDate() {
        return searchDate;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public String getEntryCount() {
        return entryCount;
    }

    public String getDepartureCount() {
        return departureCount;
    }
}
