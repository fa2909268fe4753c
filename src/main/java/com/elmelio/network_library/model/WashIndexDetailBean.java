/*
 * Cleaning detail for one vehicle. The inner number, license and class name identify the vehicle.
 * Watering, sweep and driving mileage, the work count, and the begin and end times describe the
 * day. All fields are Strings without setters, so math on them needs parsing, and unset ones read
 * null.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class WashIndexDetailBean implements Serializable {

    private String projectInnerNo;
    private String vehLicense;
    private String vehClassName;
    private String wateringMileage;
    private String sweepMileage;
    private String driverMileage;
    private String todayWorkTimes;
    private String todayBeginTime;
    private String todayEndTime;

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getWateringMileage() {
        return wateringMileage;
    }

    public String getSweepMileage() {
        return sweepMileage;
    }

    public String getDriverMileage() {
        return driverMileage;
    }

    public String getTodayWorkTimes() {
        return todayWorkTimes;
    }

    public String getTodayBeginTime() {
        return todayBeginTime;
    }

    public String getTodayEndTime() {
        return todayEndTime;
    }
}
