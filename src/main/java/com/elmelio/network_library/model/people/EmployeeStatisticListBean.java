/*
 * Holds per-organization counts of entries, departures and employees. All are read-only Strings,
 * so numeric use needs parsing.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class EmployeeStatisticListBean implements Serializable {

    private String orgName;
    private String entryCount;
    private String departureCount;
    private String employeeCount;

    public String getOrgName() {
        return orgName;
    }

    public String getEntryCount() {
        return entryCount;
    }

    public String getDepartureCount() {
        return departureCount;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }
}
