/*
 * Holds the detail of one alarm as a read-only Serializable bean: each private field has a getter,
 * and there are no setters or constructors. Most values, including times, coordinates, speeds, oil
 * figures and mileage, are Strings that callers must parse and null-check themselves. The few int,
 * long and boolean fields read 0 or false when never set. Nested transfer, feedback and appeal
 * objects and three lists link it to other model types.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance needs each non-null nested object and list, and every list
 * element, to be serializable as well. No serialVersionUID is declared, so the JVM computes one
 * from the class shape, and any field change alters it.
 */
public class AlarmDetail implements Serializable {

    private String sourceType;
    /**
     * read, customHandleName and customHandleStatus repeat the fields of AlarmListBaseBean with
     * the same names and types, but this class does not extend it. Code that takes an
     * AlarmListBaseBean cannot be given an AlarmDetail, and this bean has no setters for these
     * three values.
     */
    private boolean read;
    private String customHandleName;
    private int customHandleStatus;
    private String manufacturingNo;
    private String vbiLicense;
    private String vehType;
    private String vtiVehTypeName;
    private String lastMaintainTime;
    private String lastAddOilTime;
    private String mileage;
    private String alarmBeginTime;
    private String exceptionDesc;
    /**
     * feedbackFlag and transferFlag are ints, so a value that was never set reads as 0 and cannot
     * be told apart from an explicit 0.
     */
    private int feedbackFlag;
    private int transferFlag;
    /**
     * May be null. Its getter returns the held object itself, so changes a caller makes to it show
     * in this bean.
     */
    private AlarmTransferInfoBean alarmTransferInfo;
    private AlarmFeedbackInfoBean alarmFeedbackInfo;
    private String handleUserName;
    /**
     * alarmHandleTime is the only time held as a long. The other times, such as alarmBeginTime and
     * alarmEndTime, are Strings whose format this class does not fix, so the two kinds cannot be
     * compared without conversion.
     */
    private long alarmHandleTime;
    private String projectName;
    private String noPhotoPeopleNum;
    private String month;
    private String projectId;
    private String speed;
    private String videoUrl;
    private String alarmTypeName;
    /**
     * positionLat and positionLon are Strings, so callers must turn them into numbers and handle
     * null or non-numeric text themselves.
     */
    private String positionLat;
    private String positionLon;
    private String alarmDuration;
    private String alarmEndTime;
    private String lastOnlineTime;
    /**
     * drivers is null rather than empty when never set, so check it before iterating.
     */
    private List<DriversBean> drivers;
    private String positionAddress;
    private String outValue;
    private String avgOil;
    private String standardOil;
    private String vehClass;
    private String innerAvgOil;
    private String oilRecordId;
    private String alarmValue;
    private String currentQtrip;
    private String terminalId;
    private String vehClassName;
    private String vehSecondClassName;
    private String addOilCount;
    private String photoUrl;
    private String workMaxSpeed;
    private String actualMaxSpeed;
    /**
     * drivingMarkers and alarmMarkers share the element type MarkersBean but are separate lists,
     * and either may be null on its own.
     */
    private List<MarkersBean> drivingMarkers;
    private List<MarkersBean> alarmMarkers;
    /**
     * appealFlag, confirmFlag and appealProcessFlag are ints as well and share that limit: an
     * unset value reads as 0.
     */
    private int appealFlag;
    private String alarmStrategyName;
    private String bindRegionFlag;
    private String regionName;
    private String outSpeed;
    private int confirmFlag;
    private AlarmAppealInfoBean alarmAppealInfo;
    private int appealProcessFlag;
    private String lastGPSTime;
    private String lastActiveTime;
    private String alarmTypeId;
    /**
     * handleStatus here is a String, while AlarmRecordListBean holds handleStatus as an int, so
     * values from the two beans cannot be compared directly without converting one side.
     */
    private String handleStatus;
    private String handlerEmpName;
    private String handleContent;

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

    public String getManufacturingNo() {
        return manufacturingNo;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }

    public String getVehType() {
        return vehType;
    }

    public String getVtiVehTypeName() {
        return vtiVehTypeName;
    }

    public String getLastMaintainTime() {
        return lastMaintainTime;
    }

    public String getLastAddOilTime() {
        return lastAddOilTime;
    }

    public String getMileage() {
        return mileage;
    }

    public String getAlarmBeginTime() {
        return alarmBeginTime;
    }

    public String getExceptionDesc() {
        return exceptionDesc;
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

    public long getAlarmHandleTime() {
        return alarmHandleTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getNoPhotoPeopleNum() {
        return noPhotoPeopleNum;
    }

    public String getMonth() {
        return month;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSpeed() {
        return speed;
    }

    public String getVideoUrl() {
        return videoUrl;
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

    public String getAlarmDuration() {
        return alarmDuration;
    }

    public String getAlarmEndTime() {
        return alarmEndTime;
    }

    public String getLastOnlineTime() {
        return lastOnlineTime;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean.
     */
    public List<DriversBean> getDrivers() {
        return drivers;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getOutValue() {
        return outValue;
    }

    public String getAvgOil() {
        return avgOil;
    }

    public String getStandardOil() {
        return standardOil;
    }

    public String getVehClass() {
        return vehClass;
    }

    public String getInnerAvgOil() {
        return innerAvgOil;
    }

    public String getOilRecordId() {
        return oilRecordId;
    }

    public String getAlarmValue() {
        return alarmValue;
    }

    public String getCurrentQtrip() {
        return currentQtrip;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getVehSecondClassName() {
        return vehSecondClassName;
    }

    public String getAddOilCount() {
        return addOilCount;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getWorkMaxSpeed() {
        return workMaxSpeed;
    }

    public String getActualMaxSpeed() {
        return actualMaxSpeed;
    }

    public List<MarkersBean> getDrivingMarkers() {
        return drivingMarkers;
    }

    public List<MarkersBean> getAlarmMarkers() {
        return alarmMarkers;
    }

    public int getAppealFlag() {
        return appealFlag;
    }

    public String getAlarmStrategyName() {
        return alarmStrategyName;
    }

    public String getBindRegionFlag() {
        return bindRegionFlag;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getOutSpeed() {
        return outSpeed;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public AlarmAppealInfoBean getAlarmAppealInfo() {
        return alarmAppealInfo;
    }

    public int getAppealProcessFlag() {
        return appealProcessFlag;
    }

    public String getLastGPSTime() {
        return lastGPSTime;
    }

    public String getLastActiveTime() {
        return lastActiveTime;
    }

    public String getAlarmTypeId() {
        return alarmTypeId;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public String getHandlerEmpName() {
        return handlerEmpName;
    }

    public String getHandleContent() {
        return handleContent;
    }
}
