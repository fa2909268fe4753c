/*
 * Holds one record of six string values and a boolean flag, exposed through getters only. With no
 * setter or constructor, each field keeps its default (null or false) unless reflection or
 * deserialization fills it.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcEventIngListBean implements Serializable {

    private String id;
    private String eventCode;
    private String positionAddress;
    private String reportPersonName;
    private String startTime;
    private String sampleNum;
    /**
     * Primitive, so an absent value reads as false rather than null.
     */
    private boolean userIsFollowup;

    public String getId() {
        return id;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getReportPersonName() {
        return reportPersonName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSampleNum() {
        return sampleNum;
    }

    public boolean isUserIsFollowup() {
        return userIsFollowup;
    }
}
