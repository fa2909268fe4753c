/*
 * Carries a fuel figure and two alarm counts as strings, exposed only through getters; each is
 * null until set from outside.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetVehOilAndAlarmBean implements Serializable {

    private String fuelForHundred;
    private String alarmAbnormalCount;
    private String alarmAlertCount;

    public String getFuelForHundred() {
        return fuelForHundred;
    }

    public String getAlarmAbnormalCount() {
        return alarmAbnormalCount;
    }

    public String getAlarmAlertCount() {
        return alarmAlertCount;
    }
}
