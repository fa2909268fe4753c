/*
 * Holds one person's name, mobile number, employee id and role name, plus a checked flag.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class PeopleInfoBean implements Serializable {

    private String empName;
    /**
     * The only field with a setter; it defaults to false, so selection can be toggled while the
     * person data stays fixed.
     */
    private boolean checked;
    private String mobileNo;
    private String employeeId;
    private String empRoleName;

    public String getEmpName() {
        return empName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmpRoleName() {
        return empRoleName;
    }
}
