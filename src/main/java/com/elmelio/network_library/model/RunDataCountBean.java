/*
 * Totals across vehicles: a vehicle count plus total mileage and total oilwear. All three are
 * Strings, so any arithmetic on them needs parsing first.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class RunDataCountBean implements Serializable {
    private String vehicleCount;
    private String totalMileage;
    private String totalOilwear;

    public String getVehicleCount() {
        return vehicleCount;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public String getTotalOilwear() {
        return totalOilwear;
    }
}
