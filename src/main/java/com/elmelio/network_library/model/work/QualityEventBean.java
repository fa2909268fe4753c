/*
 * Read-only summary of one event: id, name, type name, state code and state name, address, create
 * time and a creator flag.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class QualityEventBean implements Serializable {

    private String eventStateName;
    /**
     * Primitive boolean, so it reads false when no value was stored, and a missing value cannot be
     * told apart from false.
     */
    private boolean createUserFlag;
    private String eventId;
    /**
     * eventState holds the code and eventStateName its text, both as strings.
     */
    private String eventState;
    private String eventName;
    private String eventTypeName;
    private String positionAddress;
    private String createTime;

    public String getEventStateName() {
        return eventStateName;
    }

    public boolean isCreateUserFlag() {
        return createUserFlag;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventState() {
        return eventState;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getCreateTime() {
        return createTime;
    }
}
