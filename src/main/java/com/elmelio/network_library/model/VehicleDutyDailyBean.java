/*
 * Daily duty summary for a vehicle. It holds a drivers list, start and end attendance times with
 * begin and end addresses and areas, and driving mileage and time. All fields can only be read
 * here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class VehicleDutyDailyBean implements Serializable {

    /**
     * DriversBean is not nested here and is not imported, so it resolves from this same package.
     * The list is null when unset, and the getter returns the same reference.
     */
    private List<DriversBean> drivers;
    private String attendanceTime;
    private String beginAdd;
    private String beginArea;
    private String attendanceEndTime;
    private String endAdd;
    private String endArea;
    private String driverMileage;
    private String driverTime;

    public List<DriversBean> getDrivers() {
        return drivers;
    }

    public String getAttendanceTime() {
        return attendanceTime;
    }

    public String getBeginAdd() {
        return beginAdd;
    }

    public String getBeginArea() {
        return beginArea;
    }

    public String getAttendanceEndTime() {
        return attendanceEndTime;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public String getEndArea() {
        return endArea;
    }

    public String getDriverMileage() {
        return driverMileage;
    }

    public String getDriverTime() {
        return driverTime;
    }
}
