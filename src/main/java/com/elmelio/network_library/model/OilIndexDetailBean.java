/*
 * Carries read-only fuel-consumption figures for one vehicle, all as strings with getters only, so
 * consumers parse values such as oilWear or fuelForHundred themselves and must allow for null.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OilIndexDetailBean implements Serializable {

    private String projectInnerNo;
    private String vehLicense;
    private String vehClassName;
    private String oilWear;
    private String fuelForHundred;
    private String driverMileage;
    private String driverTime;

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getOilWear() {
        return oilWear;
    }

    public String getFuelForHundred() {
        return fuelForHundred;
    }

    public String getDriverMileage() {
        return driverMileage;
    }

    public String getDriverTime() {
        return driverTime;
    }
}
