/*
 * Pairs an attendanceDate string with an attendanceDesc string for one day; both are read-only
 * through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class EmpMonthAttendanceListBean implements Serializable {
    private String attendanceDate;
    private String attendanceDesc;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getAttendanceDesc() {
        return attendanceDesc;
    }
}
