/*
 * Carries one vehicle maintenance record as eleven string values, each read through its own
 * getter; the class has no setter or constructor, so no code in it assigns a field, and any value
 * not filled from outside stays null.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class CarKeepBean implements Serializable {

    private String maintainRecordId;
    private String alarmId;
    private String vehLicense;
    private String vehClassName;
    private String vtiName;
    private String vehGroupName;
    private String productSerialNo;
    private String projectInnerNo;
    /**
     * The maintenance time and mileage are both kept as text, so a caller that compares or adds
     * them must parse them first.
     */
    private String currentMaintainTime;
    private String currentMaintainMileage;
    private String vtiPicture;

    public String getMaintainRecordId() {
        return maintainRecordId;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getVtiName() {
        return vtiName;
    }

    public String getVehGroupName() {
        return vehGroupName;
    }

    public String getProductSerialNo() {
        return productSerialNo;
    }

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getCurrentMaintainTime() {
        return currentMaintainTime;
    }

    public String getCurrentMaintainMileage() {
        return currentMaintainMileage;
    }

    public String getVtiPicture() {
        return vtiPicture;
    }
}
