package com.elmelio.network_library.model.home.alert;

import java.io.Serializable;

public class BatchHandleAlarmBean implements Serializable {

    private String list;
    private String msgContent;
    private String sourceType;
    private String alarmTypeName;
    private String manufacturingNo;
    private String vbiLicense;

    public String getList() {
        return list;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }

    public String getManufacturingNo() {
        return manufacturingNo;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }
}
