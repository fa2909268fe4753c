/*
 * Holds one person's userCode, empId and realName alongside onWorkTime, offWorkTime and isPoint,
 * all as read-only text.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class ClockRecordListBean implements Serializable {
    private String onWorkTime;
    private String offWorkTime;
    /**
     * A String, not a boolean, so a check on it compares text and must allow for null.
     */
    private String isPoint;


    private String userCode;
    private String empId;
    private String realName;

    public String getUserCode() {
        return userCode;
    }

    public String getEmpId() {
        return empId;
    }

    public String getRealName() {
        return realName;
    }

    public String getOnWorkTime() {
        return onWorkTime;
    }

    public String getOffWorkTime() {
        return offWorkTime;
    }

    public String getIsPoint() {
        return isPoint;
    }
}
