/*
 * Holds nine monthly clock statistics as strings, covering unClock, addClocked, absenteeism,
 * leave, rest, over, outGrid, clockHourError and stepsError.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class GetClockMonthStatisticsBean implements Serializable {

    /**
     * Each count stays null when absent, so a zero and a missing count are distinguishable.
     */
    private String unClock;
    private String addClocked;
    private String absenteeism;
    private String leave;
    private String rest;
    private String over;
    private String outGrid;
    private String clockHourError;
    private String stepsError;

    public String getUnClock() {
        return unClock;
    }

    public String getAddClocked() {
        return addClocked;
    }

    public String getAbsenteeism() {
        return absenteeism;
    }

    public String getLeave() {
        return leave;
    }

    public String getRest() {
        return rest;
    }

    public String getOver() {
        return over;
    }

    public String getOutGrid() {
        return outGrid;
    }

    public String getClockHourError() {
        return clockHourError;
    }

    public String getStepsError() {
        return stepsError;
    }
}
