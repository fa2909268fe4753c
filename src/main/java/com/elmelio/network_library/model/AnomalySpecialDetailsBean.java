/*
 * Holds the detail of one anomaly alarm as read-only fields. It carries the read and custom-handle
 * fields found by name in AlarmListBaseBean, an alarm name, begin date and explanation, and handle
 * images. Transfer and feedback info reuse AlarmTransferInfoBean and AlarmFeedbackInfoBean.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class AnomalySpecialDetailsBean implements Serializable {

    private String sourceType;
    private boolean read;
    private String customHandleName;
    private int customHandleStatus;
    private String alarmName;
    private String beginDate;
    private String alarmExplain;
    /**
     * handleImgArr is a List of Strings, not an array, and it is null when unset.
     */
    private List<String> handleImgArr;
    private int feedbackFlag;
    private int transferFlag;
    private AlarmTransferInfoBean alarmTransferInfo;
    private AlarmFeedbackInfoBean alarmFeedbackInfo;
    /**
     * handleUserName here and the one inside alarmTransferInfo are separate values, and nothing
     * keeps them equal.
     */
    private String handleUserName;
    /**
     * handleTime is a String here, unlike the long alarmHandleTime in AlarmDetail.
     */
    private String handleTime;

    public String getSourceType() {
        return sourceType;
    }

    public boolean isRead() {
        return read;
    }

    public String getCustomHandleName() {
        return customHandleName;
    }

    public int getCustomHandleStatus() {
        return customHandleStatus;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getAlarmExplain() {
        return alarmExplain;
    }

    public List<String> getHandleImgArr() {
        return handleImgArr;
    }

    public int getFeedbackFlag() {
        return feedbackFlag;
    }

    public int getTransferFlag() {
        return transferFlag;
    }

    public AlarmTransferInfoBean getAlarmTransferInfo() {
        return alarmTransferInfo;
    }

    public AlarmFeedbackInfoBean getAlarmFeedbackInfo() {
        return alarmFeedbackInfo;
    }

    public String getHandleUserName() {
        return handleUserName;
    }

    public String getHandleTime() {
        return handleTime;
    }
}
