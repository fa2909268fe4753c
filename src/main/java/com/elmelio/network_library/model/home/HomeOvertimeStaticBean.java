/*
 * Holds six overtime money figures, monthly and overall, set once through the constructor and read
 * through getters; nothing here reassigns them later.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class HomeOvertimeStaticBean implements Serializable {

    private String totalSalaryMonth;
    private String totalSalary;
    private String approvedAmountMonth;
    private String unApprovedAmountMonth;
    private String approvedAmount;
    private String unApprovedAmount;

    /**
     * Values are stored as given, without null checks or parsing. All six parameters are Strings,
     * so swapping two compiles silently; for example passing approvedAmount where
     * approvedAmountMonth belongs makes getApprovedAmountMonth return the overall figure.
     */
    public HomeOvertimeStaticBean(String totalSalaryMonth, String totalSalary, String approvedAmountMonth, String unApprovedAmountMonth, String approvedAmount, String unApprovedAmount) {
        this.totalSalaryMonth = totalSalaryMonth;
        this.totalSalary = totalSalary;
        this.approvedAmountMonth = approvedAmountMonth;
        this.unApprovedAmountMonth = unApprovedAmountMonth;
        this.approvedAmount = approvedAmount;
        this.unApprovedAmount = unApprovedAmount;
    }

    public String getTotalSalaryMonth() {
        return totalSalaryMonth;
    }

    public String getTotalSalary() {
        return totalSalary;
    }

    public String getApprovedAmountMonth() {
        return approvedAmountMonth;
    }

    public String getUnApprovedAmountMonth() {
        return unApprovedAmountMonth;
    }

    public String getApprovedAmount() {
        return approvedAmount;
    }

    public String getUnApprovedAmount() {
        return unApprovedAmount;
    }
}
