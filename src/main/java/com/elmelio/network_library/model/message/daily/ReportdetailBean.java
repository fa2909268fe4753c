/*
 * Holds one report's detail: id, employeeId, real name, photo URL, creation date, todayWork text
 * and isCanUpdate, all read-only strings.
 */
package com.elmelio.network_library.model.message.daily;

import java.io.Serializable;

public class ReportdetailBean implements Serializable {

    private String photoUrl;
    private String realName;
    private String createDate;
    private String todayWork;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTodayWork() {
        return todayWork;
    }

    private String id;

    public String getId() {
        return id;
    }

    private String employeeId;

    public String getEmployeeId() {
        return employeeId;
    }

    /**
     * A string flag, not a boolean; it is null when absent, so call equals on a constant rather
     * than on it.
     */
    private String isCanUpdate;

    public String getIsCanUpdate() {
        return isCanUpdate;
    }
}
