/*
 * One dated point of a turn-traffic trend, pairing the day's value with an average, both floats.
 * The startDate and endDate strings mark the range. A float that was never set reads 0.0, which
 * looks the same as a real zero.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class SevenTrendGarbageBean implements Serializable {

    private String workDate;
    private float avgTurnTraffic;
    private float turnTraffic;
    private String startDate;
    private String endDate;

    public String getWorkDate() {
        return workDate;
    }

    public float getAvgTurnTraffic() {
        return avgTurnTraffic;
    }

    public float getTurnTraffic() {
        return turnTraffic;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
