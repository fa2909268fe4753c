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

    public String getPlacedPostEmployeeId() {
        return placedPostEmployeeId;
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

    public String getSurplusHours() {
        return surplusHours;
    }

    public String getChangeFlag() {
        return changeFlag;
    }
}
