/*
 * Read-only per-employee overtime row with id, name, hours and count, all strings and assigned
 * nowhere in the class.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OvertimeStatListBean implements Serializable {

    private String employeeId;

    private String employeeName;

    /**
     * Hours and count are strings, so sorting or summing needs parsing first; compared as text,
     * "10" sorts before "9".
     */
    private String overtimeHours;

    private String overtimeCount;

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getOvertimeHours() {
        return overtimeHours;
    }

    public String getOvertimeCount() {
        return overtimeCount;
    }
}
