/*
 * Gives one vehicle's current snapshot: licence, id, group and second class name, driver name and
 * contact, vcp shift latitude and longitude, position address and location time, status, today's
 * mileage, speed and a garbage flag, every one a read-only string.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcCarList implements Serializable {

    private String driverContact;
    private String vehLicense;
    /**
     * Stored as given text; nothing here converts or validates these coordinates.
     */
    private String vcpShiftLat;
    private String vcpShiftLon;
    private String positionAddress;
    private String vehId;
    /**
     * A String, not a boolean, so callers compare its text rather than test it, and its getter is
     * getIsGarbage.
     */
    private String isGarbage;
    private String vehStatus;
    private String vehSecondClassName;
    private String driverName;
    private String vehGroupName;
    private String locationTime;
    private String todayMileage;
    private String speed;

    public String getDriverContact() {
        return driverContact;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVcpShiftLat() {
        return vcpShiftLat;
    }

    public String getVcpShiftLon() {
        return vcpShiftLon;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getVehId() {
        return vehId;
    }

    public String getIsGarbage() {
        return isGarbage;
    }

    public String getVehStatus() {
        return vehStatus;
    }

    public String getVehSecondClassName() {
        return vehSecondClassName;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getVehGroupName() {
        return vehGroupName;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public String getTodayMileage() {
        return todayMileage;
    }

    public String getSpeed() {
        return speed;
    }
}
