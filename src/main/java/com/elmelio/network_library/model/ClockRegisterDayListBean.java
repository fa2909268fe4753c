/*
 * Carries one day's clock-in register entry: identifiers, submitter details, four per-status
 * totals and a list of image URL strings. All of it is read-only through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class ClockRegisterDayListBean implements Serializable {

    private String groupId;
    private String createTime;
    private String signStatus;
    private String id;
    private String orgName;
    private String submitterName;
    /**
     * The four totals are strings. Adding them, for example 8 on duty plus 2 absent, needs
     * Integer.parseInt on each, which throws NumberFormatException on null or non-numeric text.
     */
    private String onDutyTotal;
    private String absenceTotal;
    private String leaveTotal;
    private String restTotal;
    private String remark;
    /**
     * Returned as the stored list itself, so callers share it and can change it.
     */
    private List<String> checkImgUrlList;

    public String getGroupId() {
        return groupId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public String getOnDutyTotal() {
        return onDutyTotal;
    }

    public String getAbsenceTotal() {
        return absenceTotal;
    }

    public String getLeaveTotal() {
        return leaveTotal;
    }

    public String getRestTotal() {
        return restTotal;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getCheckImgUrlList() {
        return checkImgUrlList;
    }
}
