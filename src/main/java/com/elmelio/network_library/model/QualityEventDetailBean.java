/*
 * Carries the full detail of one quality event: type and child-type codes with names, area,
 * organization, priority, responsible and handling people, arrival data, time limits, text fields,
 * and lists of images, voice uploads and responsible persons. Most fields from eventIntroduceInfos
 * through sourceId have setters, so a caller can edit those in place, while the state, time, flag
 * and media fields after them are read-only. Three nested types model the examine info with its
 * photos, the image entries and the responsible-person rows. Each nested type implements
 * Serializable, so the whole graph can go through Java serialization as long as the
 * QualityEventBean and UploadBean list elements are serializable too.
 */
package com.elmelio.network_library.model;

import com.elmelio.network_library.model.their.QualityEventBean;
import com.elmelio.network_library.model.upload.UploadBean;
import java.io.Serializable;
import java.util.List;

public class QualityEventDetailBean implements Serializable {

    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through this bean.
     */
    private List<QualityEventBean> eventIntroduceInfos;
    private String businessTypeValue;
    private String businessType;
    private String eventTypeName;
    /**
     * Each code has a matching name field (eventType with eventTypeName, eventTypeChild with
     * eventTypeChildName); the setters are independent, so changing a code without its name leaves
     * the two out of step.
     */
    private String eventType;
    private String eventTypeChild;
    private String eventTypeChildName;
    /**
     * Has a getter but no setter, unlike the fields around it, so it keeps whatever value it
     * arrived with.
     */
    private String positionAddress;
    private String reliableUserId;
    /**
     * This single id and name pair is kept apart from reliableList; setting one never touches the
     * other.
     */
    private String reliableUserName;
    private String orgId;
    private String orgName;
    private String handleUserName;
    private String handleUserCode;
    private String handleUserCodeTel;
    /**
     * Priority code and name are set separately, so a caller changing priority must set both to
     * keep them matching.
     */
    private String priorityCode;
    private String priorityName;
    private String areaName;
    /**
     * Area id and name follow the same rule: independent setters, so both must be updated
     * together.
     */
    private String areaId;
    private String eventName;
    private String isCustomize;
    private String eventId;
    private String sourceId;
    /**
     * Primitive int, so an event whose state was never given reads 0, which cannot be told apart
     * from a real 0.
     */
    private int eventState;
    private String createUserName;
    private String createTime;
    private String fullEventName;
    /**
     * limitTime and limitDay are both plain strings, and nothing here derives one from the other.
     */
    private String limitTime;
    private String limitDay;
    private String finishTime;
    /**
     * handleFlag, examineFlag, examineRevokeFlag, revokeFlag and arrivalFlag are primitive and
     * default to false.
     */
    private boolean handleFlag;
    /**
     * Boxed Boolean, unlike the other flags, so getTransferFlag can return null, and unboxing that
     * into a boolean without a null check throws NullPointerException.
     */
    private Boolean transferFlag;
    private boolean examineFlag;
    private boolean examineRevokeFlag;
    /**
     * May be null when no examine info was given; callers check it before reading its photos or
     * text.
     */
    private ExamineEventIntroduceInfoBean examineEventIntroduceInfo;
    private String examineResultText;
    private String userContact;
    private boolean revokeFlag;
    private boolean arrivalFlag;
    /**
     * The pre-handle, after-handle and arrival image lists all hold HandleImgListBean entries, and
     * each list may be null.
     */
    private List<HandleImgListBean> preHandleImgList;
    private String eventIntroduce;
    private String workload;
    private String material;
    private String projectOrgName;
    private List<ReliableListBean> reliableList;
    /**
     * Voice recordings before and after handling are held as UploadBean lists, separate from the
     * image lists.
     */
    private List<UploadBean> preHandleVoiceList;
    private List<UploadBean> afterHandleVoiceList;
    private List<HandleImgListBean> afterHadndImgList;
    private String arrivalUserName;
    private String arrivalTime;
    /**
     * overtimeFlag and overAreaFlag are primitive, default to false, and use get-prefixed getters
     * rather than is-prefixed ones.
     */
    private boolean overtimeFlag;
    private String arrivalAddress;
    private boolean overAreaFlag;
    private List<HandleImgListBean> arrivalImgList;
    private String eventassignIntroduce;
    private String projectOrgId;

    /**
     * Returns the stored list itself, so edits made through the returned list change this bean.
     */
    public List<QualityEventBean> getEventIntroduceInfos() {
        return eventIntroduceInfos;
    }

    public void setEventIntroduceInfos(List<QualityEventBean> eventIntroduceInfos) {
        this.eventIntroduceInfos = eventIntroduceInfos;
    }

    public String getBusinessTypeValue() {
        return businessTypeValue;
    }

    public void setBusinessTypeValue(String businessTypeValue) {
        this.businessTypeValue = businessTypeValue;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventTypeChild() {
        return eventTypeChild;
    }

    public void setEventTypeChild(String eventTypeChild) {
        this.eventTypeChild = eventTypeChild;
    }

    public String getEventTypeChildName() {
        return eventTypeChildName;
    }

    public void setEventTypeChildName(String eventTypeChildName) {
        this.eventTypeChildName = eventTypeChildName;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getReliableUserId() {
        return reliableUserId;
    }

    public void setReliableUserId(String reliableUserId) {
        this.reliableUserId = reliableUserId;
    }

    public String getReliableUserName() {
        return reliableUserName;
    }

    public void setReliableUserName(String reliableUserName) {
        this.reliableUserName = reliableUserName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getHandleUserName() {
        return handleUserName;
    }

    public void setHandleUserName(String handleUserName) {
        this.handleUserName = handleUserName;
    }

    public String getHandleUserCode() {
        return handleUserCode;
    }

    public void setHandleUserCode(String handleUserCode) {
        this.handleUserCode = handleUserCode;
    }

    public String getHandleUserCodeTel() {
        return handleUserCodeTel;
    }

    public void setHandleUserCodeTel(String handleUserCodeTel) {
        this.handleUserCodeTel = handleUserCodeTel;
    }

    public String getPriorityCode() {
        return priorityCode;
    }

    public void setPriorityCode(String priorityCode) {
        this.priorityCode = priorityCode;
    }

    public String getPriorityName() {
        return priorityName;
    }

    public void setPriorityName(String priorityName) {
        this.priorityName = priorityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getIsCustomize() {
        return isCustomize;
    }

    public void setIsCustomize(String isCustomize) {
        this.isCustomize = isCustomize;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getEventState() {
        return eventState;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFullEventName() {
        return fullEventName;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public String getLimitDay() {
        return limitDay;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public boolean isHandleFlag() {
        return handleFlag;
    }

    public Boolean getTransferFlag() {
        return transferFlag;
    }

    public boolean isExamineFlag() {
        return examineFlag;
    }

    public boolean isExamineRevokeFlag() {
        return examineRevokeFlag;
    }

    public ExamineEventIntroduceInfoBean getExamineEventIntroduceInfo() {
        return examineEventIntroduceInfo;
    }

    public String getExamineResultText() {
        return examineResultText;
    }

    public String getUserContact() {
        return userContact;
    }

    public boolean isRevokeFlag() {
        return revokeFlag;
    }

    public boolean isArrivalFlag() {
        return arrivalFlag;
    }

    public List<HandleImgListBean> getPreHandleImgList() {
        return preHandleImgList;
    }

    public String getEventIntroduce() {
        return eventIntroduce;
    }

    public String getWorkload() {
        return workload;
    }

    public String getMaterial() {
        return material;
    }

    public String getProjectOrgName() {
        return projectOrgName;
    }

    public List<ReliableListBean> getReliableList() {
        return reliableList;
    }

    public List<UploadBean> getPreHandleVoiceList() {
        return preHandleVoiceList;
    }

    public List<UploadBean> getAfterHandleVoiceList() {
        return afterHandleVoiceList;
    }

    public List<HandleImgListBean> getAfterHadndImgList() {
        return afterHadndImgList;
    }

    public String getArrivalUserName() {
        return arrivalUserName;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public boolean getOvertimeFlag() {
        return overtimeFlag;
    }

    public String getArrivalAddress() {
        return arrivalAddress;
    }

    public boolean getOverAreaFlag() {
        return overAreaFlag;
    }

    public List<HandleImgListBean> getArrivalImgList() {
        return arrivalImgList;
    }

    public String getEventassignIntroduce() {
        return eventassignIntroduce;
    }

    public String getProjectOrgId() {
        return projectOrgId;
    }

    /**
     * Examine info: an introduce text with a list of photoListBean id and url pairs.
     */
    public static class ExamineEventIntroduceInfoBean implements Serializable {

        /**
         * The fully prefixed type names the same nested photoListBean declared just below.
         */
        private List<ExamineEventIntroduceInfoBean.photoListBean> photoList;
        private String eventIntroduce;

        public List<ExamineEventIntroduceInfoBean.photoListBean> getPhotoList() {
            return photoList;
        }

        public String getEventIntroduce() {
            return eventIntroduce;
        }

        public static class photoListBean implements Serializable {

            private String id;
            private String url;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Image entry of a url and an id, shared by the pre-handle, after-handle and arrival image
     * lists.
     */
    public static class HandleImgListBean implements Serializable {

        private String url;
        private String id;

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Responsible-person row with a name, an id and a user code, stored apart from the outer
     * single reliableUserId and reliableUserName pair.
     */
    public static class ReliableListBean implements Serializable {

        private String reliableName;
        private String reliableId;
        private String reliableUserCode;

        public String getReliableName() {
            return reliableName;
        }

        public String getReliableId() {
            return reliableId;
        }

        public String getReliableUserCode() {
            return reliableUserCode;
        }
    }
}
