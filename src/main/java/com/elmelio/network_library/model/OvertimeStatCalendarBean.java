/*
 * Read-only pair of an overtime status and a search date, both strings that nothing in the class
 * assigns.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OvertimeStatCalendarBean implements Serializable {

    private String overtimeStatus;
    private String searchDate;

    public String getOvertimeStatus() {
        return overtimeStatus;
    }

    public String getSearchDate() {
        return searchDate;
    }
}
