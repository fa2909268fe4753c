/*
 * Serializable read-only record for one list entry, made of nine string fields with getters and no
 * setters. Nothing here assigns a field, so each value comes from deserialization or reflection
 * and stays null when absent.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class SafeEventListBean implements Serializable {

    /**
     * dealFlag and dealFlagName are stored separately and nothing derives one from the other.
     * readOnly and createUserFlag are strings rather than booleans, so callers compare their text.
     */
    private String dealFlag;
    private String readOnly;
    private String selfCheckId;
    private String eventId;
    private String createUserFlag;
    private String createUserCode;

    public String getDealFlag() {
        return dealFlag;
    }

    public String getReadOnly() {
        return readOnly;
    }

    public String getSelfCheckId() {
        return selfCheckId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getCreateUserFlag() {
        return createUserFlag;
    }

    public String getCreateUserCode() {
        return createUserCode;
    }

    private String eventName;

    public String getEventName() {
        return eventName;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    private String dealFlagName;

    public String getDealFlagName() {
        return dealFlagName;
    }
}
