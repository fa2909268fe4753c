package com.elmelio.network_library.model;

import java.io.Serializable;

public class OperateSpecialAlarmListBean implements Serializable {

    private String id;
    private boolean read;
    private int customHandleStatus;
    private String customHandleName;
    private String alarmName;
    private String beginDate;

    public String getId() {
        return id;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setCustomHandleStatus(int customHandleStatus) {
        this.customHandleStatus = customHandleStatus;
    }

    public void setCustomHandleName(String customHandleName) {
        this.customHandleName = customHandleName;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getBeginDate() {
        return beginDate;
    }
}
