package com.elmelio.network_library.model;

import java.io.Serializable;

public class SingleOrgEmpListBean implements Serializable {

    private boolean red;
    private String employeeName;
    private String avgOvertimeHours;
    private boolean checked;
    private String employeeId;
    private String dayConfCost;
    private String hourConfCost;

    public boolean isRed() {
        return red;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getAvgOvertimeHours() {
        return avgOvertimeHours;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getDayConfCost() {
        return dayConfCost;
    }

    public String getHourConfCost() {
        return hourConfCost;
    }
}
