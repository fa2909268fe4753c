/*
 * Refuel summary of count, cost and volume. Each is a String that needs parsing before any
 * arithmetic or comparison.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class VehOilStatisticsCountBean implements Serializable {

    private String oilAddCount;
    private String oilAddCost;
    private String oilAddVolume;

    public String getOilAddCount() {
        return oilAddCount;
    }

    public String getOilAddCost() {
        return oilAddCost;
    }

    public String getOilAddVolume() {
        return oilAddVolume;
    }
}
