package com.elmelio.network_library.model;

import java.io.Serializable;

public class AnomalySpecialDetailsBean implements Serializable {

    private String sourceType;
    private boolean read;
    private String customHandleName;
    private String customHandleStatus;
    private String alarmName;
    private String beginDate;
    private String alarmExplain;
    private String handleImgArr;
    private int feedbackFlag;
    private int transferFlag;
    private String alarmTransferInfo;
    private String alarmFeedbackInfo;
    private String handleUserName;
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

    public String getCustomHandleStatus() {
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

    public String getHandleImgArr() {
        return handleImgArr;
    }

    public int getFeedbackFlag() {
        return feedbackFlag;
    }

    public int getTransferFlag() {
        return transferFlag;
    }

    public String getAlarmTransferInfo() {
        return alarmTransferInfo;
    }

    public String getAlarmFeedbackInfo() {
        return alarmFeedbackInfo;
    }

    public String getHandleUserName() {
        return handleUserName;
    }

    public String getHandleTime() {
        return handleTime;
    }
}
