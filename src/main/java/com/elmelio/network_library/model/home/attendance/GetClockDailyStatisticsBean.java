/*
 * Holds four daily clock statistics, unClock, outGrid, stepsError and clockHourError, as strings
 * read through getters only.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class GetClockDailyStatisticsBean implements Serializable {

    private String unClock;
    private String outGrid;
    private String stepsError;
    private String clockHourError;

    public String getUnClock() {
        return unClock;
    }

    public String getOutGrid() {
        return outGrid;
    }

    public String getStepsError() {
        return stepsError;
    }

    public String getClockHourError() {
        return clockHourError;
    }
}
