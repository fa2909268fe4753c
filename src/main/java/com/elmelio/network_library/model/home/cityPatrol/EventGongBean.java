/*
 * One event summary for a list: name, submitter, creation date, address and coordinates, priority
 * and status names, a timeout state, and attached uploads. Coordinates are strings here, whereas
 * EventGongDetailBean keeps them as doubles. All fields are private with getters only.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import com.elmelio.network_library.model.upload.UploadBean;
import java.io.Serializable;
import java.util.List;

public class EventGongBean implements Serializable {

    private String eventName;
    private String createDate;
    private String personSubmit;
    private String positionAddress;
    private String id;
    /**
     * As a primitive int, timeoutState reads 0 when it was never filled, so a missing value cannot
     * be told apart from an explicit 0.
     */
    private int timeoutState;
    private String positionLat;
    private String positionLon;
    /**
     * getAttachmentVOList returns this same list, so a caller's changes to it show up in the bean.
     */
    private List<UploadBean> attachmentVOList;
    private String dealLiableName;
    private String keyAreasName;
    /**
     * priorityName and priority are kept side by side as strings; nothing here ties one to the
     * other.
     */
    private String priorityName;
    private String priority;
    private String statusName;
    private String eventDetailState;

    public String getEventName() {
        return eventName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPersonSubmit() {
        return personSubmit;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getId() {
        return id;
    }

    public int getTimeoutState() {
        return timeoutState;
    }

    public String getPositionLat() {
        return positionLat;
    }

    public String getPositionLon() {
        return positionLon;
    }

    public List<UploadBean> getAttachmentVOList() {
        return attachmentVOList;
    }

    public String getDealLiableName() {
        return dealLiableName;
    }

    public String getKeyAreasName() {
        return keyAreasName;
    }

    public String getPriorityName() {
        return priorityName;
    }

    public String getPriority() {
        return priority;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getEventDetailState() {
        return eventDetailState;
    }
}
