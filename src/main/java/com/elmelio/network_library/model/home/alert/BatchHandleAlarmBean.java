/*
 * Describes a batch of alarms handled together: a list of alarm entries plus shared message
 * content, source type, alarm type name, manufacturingNo and vbiLicense.
 */
package com.elmelio.network_library.model.home.alert;

import java.io.Serializable;
import java.util.List;

public class BatchHandleAlarmBean implements Serializable {

    /**
     * Returned as stored, so edits through getList change this bean.
     */
    private List<BatchHandleAlarmListBean> list;
    private String msgContent;
    private String sourceType;
    private String alarmTypeName;
    private String manufacturingNo;
    private String vbiLicense;

    public List<BatchHandleAlarmListBean> getList() {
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
