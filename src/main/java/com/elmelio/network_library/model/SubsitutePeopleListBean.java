/*
 * Record that links two employees through id and name fields prefixed placedPost and post. It also
 * holds a post date, halfDayFlag, average overtime, surplus hours, changeFlag and status, all as
 * Strings. Most fields have both accessors. status and postEmployeeId have only setters, so they
 * can be written but not read back through this class. changeFlag has only a getter, so it cannot
 * be set here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class SubsitutePeopleListBean implements Serializable {

    private String placedPostEmployeeId;
    private String postDate;
    /**
     * This flag is kept as text, and this class gives it no fixed set of values.
     */
    private String halfDayFlag;
    private String postEmployeeName;
    private String avgOvertimeHours;
    private String placedPostEmployeeName;
    private String surplusHours;
    private String changeFlag;
    private String status;
    private String postEmployeeId;

    public String getPlacedPostEmployeeId() {
        return placedPostEmployeeId;
    }

    public void setPlacedPostEmployeeId(String placedPostEmployeeId) {
        this.placedPostEmployeeId = placedPostEmployeeId;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getHalfDayFlag() {
        return halfDayFlag;
    }

    public void setHalfDayFlag(String halfDayFlag) {
        this.halfDayFlag = halfDayFlag;
    }

    public String getPostEmployeeName() {
        return postEmployeeName;
    }

    public void setPostEmployeeName(String postEmployeeName) {
        this.postEmployeeName = postEmployeeName;
    }

    public String getAvgOvertimeHours() {
        return avgOvertimeHours;
    }

    public void setAvgOvertimeHours(String avgOvertimeHours) {
        this.avgOvertimeHours = avgOvertimeHours;
    }

    public String getPlacedPostEmployeeName() {
        return placedPostEmployeeName;
    }

    public void setPlacedPostEmployeeName(String placedPostEmployeeName) {
        this.placedPostEmployeeName = placedPostEmployeeName;
    }

    public String getSurplusHours() {
        return surplusHours;
    }

    public void setSurplusHours(String surplusHours) {
        this.surplusHours = surplusHours;
    }

    public String getChangeFlag() {
        return changeFlag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPostEmployeeId(String postEmployeeId) {
        this.postEmployeeId = postEmployeeId;
    }
}
