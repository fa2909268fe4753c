/*
 * Holds one read-only record of nine string values. These include a sample id, an event id, a full
 * and a short time string, an address and a photo URL. With no setters, values stay null unless
 * reflection or deserialization sets them.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcHTSampleListBean implements Serializable {

    private String sampleId;
    private String eventId;
    private String eventCode;
    private String sampleName;
    private String evaluatingTime;
    private String positionAddress;
    private String photoUrl;
    /**
     * Stored as its own field, not derived from evaluatingTime, so the two strings can disagree
     * and nothing here reconciles them.
     */
    private String evaluatingShortTime;
    private String createUserName;

    public String getSampleId() {
        return sampleId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getSampleName() {
        return sampleName;
    }

    public String getEvaluatingTime() {
        return evaluatingTime;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getEvaluatingShortTime() {
        return evaluatingShortTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }
}
