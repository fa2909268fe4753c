/*
 * Describes one pay back record: its name, project, costs, several dates, creator and remark, with
 * status and the creator flag as ints and every other value as a string. All thirteen fields are
 * read-only.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class IcPayBackListItemBean implements Serializable {

    /**
     * An int, so an unset value reads as 0 rather than null, and callers cannot tell 0 from
     * absent.
     */
    private int status;
    private String payBackName;
    private String payBackCost;
    private String updateDate;
    private String createByName;
    /**
     * Expected, paid and monthly total costs are all text, so comparing or adding them needs
     * parsing first.
     */
    private String expectedPayCost;
    private String payBackDate;
    private String projectName;
    private String fillDate;
    private String remark;
    /**
     * An int rather than a boolean despite its name, read through getIsCreateUser; like status it
     * is 0 when unset.
     */
    private int isCreateUser;
    private String paidBackCostTotalMonth;
    private String createDate;

    public int getStatus() {
        return status;
    }

    public String getPayBackName() {
        return payBackName;
    }

    public String getPayBackCost() {
        return payBackCost;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getExpectedPayCost() {
        return expectedPayCost;
    }

    public String getPayBackDate() {
        return payBackDate;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getFillDate() {
        return fillDate;
    }

    public String getRemark() {
        return remark;
    }

    public int getIsCreateUser() {
        return isCreateUser;
    }

    public String getPaidBackCostTotalMonth() {
        return paidBackCostTotalMonth;
    }

    public String getCreateDate() {
        return createDate;
    }
}
