/*
 * Full detail of one event. It holds attachments grouped into EventGongDetailChildBean entries,
 * identity and status fields, and a location with double coordinates. It also carries responsible
 * parties, the creator and a contact phone, timing, a log of processing steps as LogListBean, and
 * handler options as LcHandleSelectBean. The nested AttachmentListBean holds just an image list,
 * while attachmentList itself is typed to EventGongDetailChildBean. Everything is read through
 * getters, so the fields are filled only from inside the class or by reflection.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import com.elmelio.network_library.model.upload.UploadBean;
import java.io.Serializable;
import java.util.List;

public class EventGongDetailBean implements Serializable {

    /**
     * Each entry groups before and after images, three single shots and two marks; the list is
     * null when never filled.
     */
    private List<EventGongDetailChildBean> attachmentList;
    private String eventName;
    private String checkState;
    private String eventDetailState;
    private String eventNo;
    private String eventTypeChildName;
    private String limitTime;
    private String keyAreasName;
    private String positionAddress;
    /**
     * Primitive doubles read 0.0 when never filled, so a missing position looks the same as a real
     * point at 0,0.
     */
    private double positionLat;
    private double positionLon;
    private String keyAreasEmpNames;
    private String projectOrgName;
    private String blockName;
    private String dealLiableName;
    /**
     * isGovernment is a String, not a boolean, so test its text rather than treating it as a flag.
     */
    private String isGovernment;
    /**
     * priority is an int here while EventGongBean keeps it as a String, so code moving a value
     * between the two must convert it.
     */
    private int priority;
    private String createName;
    private String createNamePhone;
    private String submitTime;
    private String finishTime;
    private String action;
    /**
     * returnState reads 0 when never filled.
     */
    private int returnState;
    /**
     * Each log entry holds task, person, operation, suggestion and date as strings; entries keep
     * the list's order, and nothing here sorts them.
     */
    private List<LogListBean> logList;
    private List<LcHandleSelectBean> handlerParams;

    public List<EventGongDetailChildBean> getAttachmentList() {
        return attachmentList;
    }

    public String getEventName() {
        return eventName;
    }

    public String getCheckState() {
        return checkState;
    }

    public String getEventDetailState() {
        return eventDetailState;
    }

    public String getEventNo() {
        return eventNo;
    }

    public String getEventTypeChildName() {
        return eventTypeChildName;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public String getKeyAreasName() {
        return keyAreasName;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public double getPositionLat() {
        return positionLat;
    }

    public double getPositionLon() {
        return positionLon;
    }

    public String getKeyAreasEmpNames() {
        return keyAreasEmpNames;
    }

    public String getProjectOrgName() {
        return projectOrgName;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getDealLiableName() {
        return dealLiableName;
    }

    public String getIsGovernment() {
        return isGovernment;
    }

    public int getPriority() {
        return priority;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateNamePhone() {
        return createNamePhone;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getAction() {
        return action;
    }

    public int getReturnState() {
        return returnState;
    }

    public List<LogListBean> getLogList() {
        return logList;
    }

    public List<LcHandleSelectBean> getHandlerParams() {
        return handlerParams;
    }

    public static class LogListBean implements Serializable {

        private String taskName;
        private String realName;
        private String eventOperateName;
        private String suggestion;
        private String createDate;

        public String getTaskName() {
            return taskName;
        }

        public String getRealName() {
            return realName;
        }

        public String getEventOperateName() {
            return eventOperateName;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public String getCreateDate() {
            return createDate;
        }
    }

    public static class AttachmentListBean implements Serializable {

        private List<UploadBean> imgs;

        public List<UploadBean> getImgs() {
            return imgs;
        }
    }
}
