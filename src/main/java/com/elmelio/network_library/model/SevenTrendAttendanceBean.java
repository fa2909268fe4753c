/*
 * One dated point in an attendance trend. It holds the day's attendance rate and an average rate
 * as floats, both 0.0 until set.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class SevenTrendAttendanceBean implements Serializable {

    private String workDate;
    private float avgAttendRate;
    private float attendRate;

    public String getWorkDate() {
        return workDate;
    }

    public float getAvgAttendRate() {
        return avgAttendRate;
    }

    public float getAttendRate() {
        return attendRate;
    }
}
