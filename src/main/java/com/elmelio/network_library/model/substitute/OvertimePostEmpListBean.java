/*
 * Serializable row for one employee with a date, a remaining-hours value and a status, all as
 * strings, plus a checked flag.
 */
package com.elmelio.network_library.model.substitute;

import java.io.Serializable;

public class OvertimePostEmpListBean implements Serializable {

    /**
     * checked is the one field a caller can change after the object is built. As a primitive it
     * starts false and is serialized with the other fields.
     */
    private boolean checked;
    private String realName;
    private String employeeId;
    private String date;
    private String surplusHours;
    private String status;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getRealName() {
        return realName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getDate() {
        return date;
    }

    public String getSurplusHours() {
        return surplusHours;
    }

    public String getStatus() {
        return status;
    }
}
