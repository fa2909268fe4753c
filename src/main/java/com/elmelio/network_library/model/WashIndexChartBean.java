/*
 * Dated chart point comparing a day's cleanMileage with avgCleanMileage, both floats that read 0.0
 * when unset. The startDate and endDate strings mark the range.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class WashIndexChartBean implements Serializable {

    private String workDate;
    private float avgCleanMileage;
    private float cleanMileage;
    private String startDate;
    private String endDate;

    public String getWorkDate() {
        return workDate;
    }

    public float getAvgCleanMileage() {
        return avgCleanMileage;
    }

    public float getCleanMileage() {
        return cleanMileage;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
