/*
 * One dated row of cleaning figures. cleanMileage is a float usable directly as a number and reads
 * 0.0 when unset. Sweep mileage, watering mileage and compareRate stay as text.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class WashIndexListBean implements Serializable {

    private String workDate;
    private float cleanMileage;
    private String sweepMileage;
    private String wateringMileage;
    private String compareRate;

    public String getWorkDate() {
        return workDate;
    }

    public float getCleanMileage() {
        return cleanMileage;
    }

    public String getSweepMileage() {
        return sweepMileage;
    }

    public String getWateringMileage() {
        return wateringMileage;
    }

    public String getCompareRate() {
        return compareRate;
    }
}
