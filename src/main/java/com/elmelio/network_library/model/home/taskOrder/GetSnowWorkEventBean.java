/*
 * Read-only record of one event row: twelve Strings and one boolean, exposed only through getters,
 * so only code that writes fields directly fills it and nothing in this class changes it
 * afterwards.
 */
package com.elmelio.network_library.model.home.taskOrder;

import java.io.Serializable;

public class GetSnowWorkEventBean implements Serializable {

    private String eventId;
    private String eventNo;
    private String license;
    private String eventTypeName;
    private String projectOrgName;
    private String areaName;
    private String createUserName;
    private String createTime;
    /**
     * Held as text, so any arithmetic on it needs parsing first.
     */
    private String duration;
    /**
     * Primitive boolean, so a source that omits it leaves false; its getter uses the is-prefix
     * form, isHandleFlag.
     */
    private boolean handleFlag;
    private String exceptionFlagName;
    /**
     * The state code and its display name are separate fields; nothing here keeps them in step.
     */
    private String eventState;
    private String eventStateName;

    public String getEventId() {
        return eventId;
    }

    public String getEventNo() {
        return eventNo;
    }

    public String getLicense() {
        return license;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public String getProjectOrgName() {
        return projectOrgName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isHandleFlag() {
        return handleFlag;
    }

    public String getExceptionFlagName() {
        return exceptionFlagName;
    }

    public String getEventState() {
        return eventState;
    }

    public String getEventStateName() {
        return eventStateName;
    }
}
