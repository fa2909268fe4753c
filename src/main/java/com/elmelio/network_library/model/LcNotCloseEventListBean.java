/*
 * Holds one read-only record of ten strings plus a list of AttachmentVOListBean items, each
 * wrapping a single URL string. State and timeout values arrive as plain text, so any branching on
 * them happens in callers.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class LcNotCloseEventListBean implements Serializable {

    private String eventTypeChildName;
    private String submitTime;
    private String personSubmit;
    /**
     * positionAddress and address are separate fields with no rule linking them; each is returned
     * as stored.
     */
    private String positionAddress;
    private String positionLat;
    private String positionLon;
    private String address;
    private String eventState;
    /**
     * Null when absent, and the getter hands back this same list. Callers that loop over
     * attachments should treat null and empty the same way.
     */
    private List<AttachmentVOListBean> attachmentVOList;
    private String id;
    private String timeoutState;

    public String getEventTypeChildName() {
        return eventTypeChildName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getPersonSubmit() {
        return personSubmit;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getPositionLat() {
        return positionLat;
    }

    public String getPositionLon() {
        return positionLon;
    }

    public String getAddress() {
        return address;
    }

    public String getEventState() {
        return eventState;
    }

    public List<AttachmentVOListBean> getAttachmentVOList() {
        return attachmentVOList;
    }

    public String getId() {
        return id;
    }

    public String getTimeoutState() {
        return timeoutState;
    }

    public static class AttachmentVOListBean implements Serializable {

        private String attachmentUrl;

        public String getAttachmentUrl() {
            return attachmentUrl;
        }
    }
}
