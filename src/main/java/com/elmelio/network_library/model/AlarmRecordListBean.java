/*
 * Holds one alarm record entry: vehicle identifiers, a handling status held both as an int and as
 * a name, the handler, times and remarks. Every field is read-only through its getter, and times
 * and mileage are Strings left for the caller to parse.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class AlarmRecordListBean implements Serializable {

    private String alarmRecordId;
    private String manufacturingNo;
    private String vbiLicense;
    private String vehClassName;
    private String vtiVehTypeName;
    private String handleStatusName;
    /**
     * handleStatus is an int that reads 0 when unset, and handleStatusName is held separately, so
     * nothing in this class keeps the two in step.
     */
    private int handleStatus;
    private String vehSecondClassName;
    private String dateTime;
    private String mileage;
    /**
     * remark and alarmRemark are separate fields, and either or both may be null.
     */
    private String remark;
    private String handlerEmpName;
    private String handleTime;
    private String handleTypeName;
    private String alarmRemark;

    public String getAlarmRecordId() {
        return alarmRecordId;
    }

    public String getManufacturingNo() {
        return manufacturingNo;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getVtiVehTypeName() {
        return vtiVehTypeName;
    }

    public String getHandleStatusName() {
        return handleStatusName;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public String getVehSecondClassName() {
        return vehSecondClassName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMileage() {
        return mileage;
    }

    public String getRemark() {
        return remark;
    }

    public String getHandlerEmpName() {
        return handlerEmpName;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getHandleTypeName() {
        return handleTypeName;
    }

    public String getAlarmRemark() {
        return alarmRemark;
    }
}
