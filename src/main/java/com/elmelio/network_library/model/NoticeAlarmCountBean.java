/*
 * Holds a vehicle count and an alarm count as strings, so callers parse them and handle null.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class NoticeAlarmCountBean implements Serializable {
    private String vehicleCount;
    private String alarmCount;

    public String getVehicleCount() {
        return vehicleCount;
    }

    public String getAlarmCount() {
        return alarmCount;
    }
}
