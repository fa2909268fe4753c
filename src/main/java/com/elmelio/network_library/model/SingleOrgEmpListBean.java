/*
 * Employee row within one organisation. It holds name, id, average overtime hours, day cost and
 * hour cost, plus two boolean flags, red and checked, that start as false. Every field has a
 * setter, so rows can be built or edited in code. The numeric values are Strings and need parsing
 * before any comparison or sum.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class SingleOrgEmpListBean implements Serializable {

    /**
     * A plain boolean with no logic attached here. Code outside this class decides when it is set.
     */
    private boolean red;
    private String employeeName;
    private String avgOvertimeHours;
    /**
     * Per-row selection state, false until setChecked is called.
     */
    private boolean checked;
    private String employeeId;
    private String dayConfCost;
    private String hourConfCost;

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getAvgOvertimeHours() {
        return avgOvertimeHours;
    }

    public void setAvgOvertimeHours(String avgOvertimeHours) {
        this.avgOvertimeHours = avgOvertimeHours;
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

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getDayConfCost() {
        return dayConfCost;
    }

    public void setDayConfCost(String dayConfCost) {
        this.dayConfCost = dayConfCost;
    }

    public String getHourConfCost() {
        return hourConfCost;
    }

    public void setHourConfCost(String hourConfCost) {
        this.hourConfCost = hourConfCost;
    }
}
