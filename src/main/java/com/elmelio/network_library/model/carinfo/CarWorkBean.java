/*
 * Read-only snapshot of vehicle work and sensor readings: enable status, recentAcconTime, speed,
 * daily time, mileage and trips, totals, work days, and engine, tank and pressure values. Every
 * reading is a String, so units and number formats are whatever the source supplies, and callers
 * must parse each value and handle null before comparing or charting it. Nothing relates the daily
 * figures to the totals; for example, todayMileage is never checked against totalMileage.
 */
package com.elmelio.network_library.model.carinfo;

import java.io.Serializable;

public class CarWorkBean implements Serializable {

    /**
     * Text status value; no set of allowed values is defined here.
     */
    private String enableStatus;
    private String recentAcconTime;
    private String speed;
    private String todayTime;
    private String todayMileage;
    private String subsyscode;
    private String todayWorkMileage;
    private String workTime;
    private String todayTrips;
    private String collectNumber;
    private String workDays;
    private String totalMileage;
    private String workMileage;
    private String engineRunningTime;
    /**
     * Kept as text rather than a boolean, so callers decide which string counts as on.
     */
    private String accOn;
    private String fuelDeliverPres;
    private String baroPressure;
    private String inputVoltage;
    private String tankTemp;
    private String tankLevel;
    /**
     * Temperature, level, rate and pressure readings all share the same string form, and this
     * class attaches no unit to any of them.
     */
    private String engineColantTemp;
    private String engineCoolantLevel;
    private String engineFuelRate;
    private String engineOilPress;

    public String getEnableStatus() {
        return enableStatus;
    }

    public String getRecentAcconTime() {
        return recentAcconTime;
    }

    public String getSpeed() {
        return speed;
    }

    public String getTodayTime() {
        return todayTime;
    }

    public String getTodayMileage() {
        return todayMileage;
    }

    public String getSubsyscode() {
        return subsyscode;
    }

    public String getTodayWorkMileage() {
        return todayWorkMileage;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getTodayTrips() {
        return todayTrips;
    }

    public String getCollectNumber() {
        return collectNumber;
    }

    public String getWorkDays() {
        return workDays;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public String getWorkMileage() {
        return workMileage;
    }

    public String getEngineRunningTime() {
        return engineRunningTime;
    }

    public String getAccOn() {
        return accOn;
    }

    public String getFuelDeliverPres() {
        return fuelDeliverPres;
    }

    public String getBaroPressure() {
        return baroPressure;
    }

    public String getInputVoltage() {
        return inputVoltage;
    }

    public String getTankTemp() {
        return tankTemp;
    }

    public String getTankLevel() {
        return tankLevel;
    }

    public String getEngineColantTemp() {
        return engineColantTemp;
    }

    public String getEngineCoolantLevel() {
        return engineCoolantLevel;
    }

    public String getEngineFuelRate() {
        return engineFuelRate;
    }

    public String getEngineOilPress() {
        return engineOilPress;
    }
}
