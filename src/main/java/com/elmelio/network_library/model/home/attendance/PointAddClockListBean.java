/*
 * One clock record: an employee name and a clock time, both kept as plain strings with getters
 * only.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class PointAddClockListBean implements Serializable {
    private String employeeName;
    private String clockTime;

    public String getEmployeeName() {
        return employeeName;
    }

    public String getClockTime() {
        return clockTime;
    }
}
