/*
 * One dated point of an oil-wear trend, pairing the day's oilWear with avgOilwear, both floats,
 * plus startDate and endDate strings. An unset float reads 0.0, the same as a real zero.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class SevenTrendOilBean implements Serializable {

    private String workDate;
    private float avgOilwear;
    private float oilWear;
    private String startDate;
    private String endDate;

    public String getWorkDate() {
        return workDate;
    }

    public float getAvgOilwear() {
        return avgOilwear;
    }

    public float getOilWear() {
        return oilWear;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
