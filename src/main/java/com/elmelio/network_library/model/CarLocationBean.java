/*
 * Holds one vehicle's position and status as mostly string fields, plus three doubles and a list
 * of DriversBean entries. Every field is read through a getter. isUserAttended is the only field
 * that can be changed after the object exists, through its setter.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class CarLocationBean implements Serializable {

    private String vehClassName;
    private String onlineStatus;
    private String enableStatus;
    private String vehLicense;
    private String projectInnerNo;
    private String todayMileage;
    private String workStatus;
    /**
     * A primitive double, so a missing value reads as 0.0 rather than null and cannot be told
     * apart from a real zero speed.
     */
    private double vcpGpsSpeed;
    private String address;
    /**
     * These two coordinates are doubles that default to 0.0. EmpLocationBean keeps its coordinates
     * as strings instead, so the two types need different handling.
     */
    private double vcpShiftLat;
    private double vcpShiftLon;
    private String vtiName;
    private List<DriversBean> drivers;
    private String isUserAttended;
    private String vehGroupName;
    private String recentAcconTime;
    private String vbiId;
    private String vcpCity;
    private String vcpArea;

    public String getVehClassName() {
        return vehClassName;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getTodayMileage() {
        return todayMileage;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public double getVcpGpsSpeed() {
        return vcpGpsSpeed;
    }

    public String getAddress() {
        return address;
    }

    public double getVcpShiftLat() {
        return vcpShiftLat;
    }

    public double getVcpShiftLon() {
        return vcpShiftLon;
    }

    public String getVtiName() {
        return vtiName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes what every
     * other holder of this bean sees.
     */
    public List<DriversBean> getDrivers() {
        return drivers;
    }

    public String getIsUserAttended() {
        return isUserAttended;
    }

    public void setIsUserAttended(String isUserAttended) {
        this.isUserAttended = isUserAttended;
    }

    public String getVehGroupName() {
        return vehGroupName;
    }

    public String getRecentAcconTime() {
        return recentAcconTime;
    }

    public String getVbiId() {
        return vbiId;
    }

    public String getVcpCity() {
        return vcpCity;
    }

    public String getVcpArea() {
        return vcpArea;
    }
}
