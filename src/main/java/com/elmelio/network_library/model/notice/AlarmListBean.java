/*
 * Holds one alarm record on top of AlarmListBaseBean. It covers the alarm's identity and type, the
 * vehicle and project it concerns, its position, maintenance figures and timing. Every field here
 * has only a getter, except the check flag, which is the one field this class lets callers change.
 */
package com.elmelio.network_library.model.notice;

import com.elmelio.network_library.model.AlarmListBaseBean;

public class AlarmListBean extends AlarmListBaseBean {

    private String alarmId;
    /**
     * Selection flag; it defaults to false. It is the only field with a setter, so it can be
     * toggled per record while the other fields stay unchanged.
     */
    private boolean check;
    private String alarmRemindModel;
    private String sourceType;
    private String projectId;
    private String createTime;
    private String vbiLicense;
    private String manufacturingNo;
    private String alarmRemindModelName;
    private String vtiVehTypeName;
    private String vehType;
    private String lastMileage;
    private String lastMaintainTime;
    private String outCast;
    /**
     * Unlike the other fields this is a boxed Long, so it can be null. Unboxing it to long without
     * a check throws NullPointerException.
     */
    private Long alarmBeginTime;
    private String positionAddress;
    private String month;
    private String outValue;
    private String projectName;
    private String noPhotoPeopleNum;
    private String alarmTypeId;
    private String vbiId;
    private String alarmTypeName;
    /**
     * Latitude and longitude are text, so map use needs parsing first. A null or non-numeric value
     * makes Double.parseDouble throw.
     */
    private String positionLat;
    private String positionLon;

    public String getAlarmId() {
        return alarmId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }

    public String getManufacturingNo() {
        return manufacturingNo;
    }

    public String getAlarmRemindModelName() {
        return alarmRemindModelName;
    }

    public String getVtiVehTypeName() {
        return vtiVehTypeName;
    }

    public String getVehType() {
        return vehType;
    }

    public String getLastMileage() {
        return lastMileage;
    }

    public String getLastMaintainTime() {
        return lastMaintainTime;
    }

    public String getOutCast() {
        return outCast;
    }

    public Long getAlarmBeginTime() {
        return alarmBeginTime;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getMonth() {
        return month;
    }

    public String getOutValue() {
        return outValue;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getNoPhotoPeopleNum() {
        return noPhotoPeopleNum;
    }

    public String getAlarmTypeId() {
        return alarmTypeId;
    }

    public String getVbiId() {
        return vbiId;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }

    public String getPositionLat() {
        return positionLat;
    }

    public String getPositionLon() {
        return positionLon;
    }
}
