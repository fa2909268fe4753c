/*
 * One dated fuel-consumption point in which only oilWear is numeric.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OilIndexListBean implements Serializable {

    private String workDate;
    /**
     * A primitive float, so an unset value reads as 0.0f, while the string fields read as null.
     */
    private float oilWear;
    private String avgOilwear;
    private String fuelForHundred;
    private String compareRate;

    public String getWorkDate() {
        return workDate;
    }

    public float getOilWear() {
        return oilWear;
    }

    public String getAvgOilwear() {
        return avgOilwear;
    }

    public String getFuelForHundred() {
        return fuelForHundred;
    }

    public String getCompareRate() {
        return compareRate;
    }
}
