/*
 * Holds one project's finance report entry: income with and without tax, the month-end overdue
 * amount, who created it and when, a remark and a fill date. All are read-only through getters.
 */
package com.elmelio.network_library.model.operate;

import java.io.Serializable;

public class IcProjectFinanceReportBean implements Serializable {

    private String projectName;
    /**
     * Amounts are Strings, so any arithmetic needs a null check and parsing first.
     */
    private String taxActualIncome;
    private String excludingTaxActualIncome;
    private String monthEndOverdue;
    private String createByName;
    private String createDate;
    private String remark;
    private String fillDate;

    public String getProjectName() {
        return projectName;
    }

    public String getTaxActualIncome() {
        return taxActualIncome;
    }

    public String getExcludingTaxActualIncome() {
        return excludingTaxActualIncome;
    }

    public String getMonthEndOverdue() {
        return monthEndOverdue;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getFillDate() {
        return fillDate;
    }
}
