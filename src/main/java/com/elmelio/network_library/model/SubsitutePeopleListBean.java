package com.elmelio.network_library.model;

import java.io.Serializable;

public class SubsitutePeopleListBean implements Serializable {

    private String placedPostEmployeeId;
    private String postDate;
    private String halfDayFlag;
    private String postEmployeeName;
    private String avgOvertimeHours;
    private String placedPostEmployeeName;
    private String surplusHours;
    private String changeFlag;
    private String status;

    public String getPlacedPostEmployeeId() {
        return placedPostEmployeeId;
    }

    public void setPlacedPostEmployeeId(String placedPostEmployeeId) {
        this.placedPostEmployeeId = placedPostEmployeeId;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getHalfDayFlag() {
        return halfDayFlag;
    }

    public String getPostEmployeeName() {
        return postEmployeeName;
    }

    public String getAvgOvertimeHours() {
        return avgOvertimeHours;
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
}
