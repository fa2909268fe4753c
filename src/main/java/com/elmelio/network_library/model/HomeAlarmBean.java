package com.elmelio.network_library.model;

import java.io.Serializable;

/** A vehicle's alarm as the device detail's alarm record page shows it: its kind and time. */
public class HomeAlarmBean implements Serializable {

    private String alarmName;
    private String alarmTime;

    public String getAlarmName() {
        return alarmName;
    }

    public String getAlarmTime() {
        return alarmTime;
    }
}
