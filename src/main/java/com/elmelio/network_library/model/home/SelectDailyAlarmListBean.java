/*
 * Pairs an alarm name with its count, the count kept as a String that needs parsing.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class SelectDailyAlarmListBean implements Serializable {

    private String alarmName;
    private String alarmCount;

    public String getAlarmName() {
        return alarmName;
    }

    public String getAlarmCount() {
        return alarmCount;
    }
}
