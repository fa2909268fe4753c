/*
 * Gives a vehicle's last mileage and oil add per cost as strings, plus whether it has an odometer.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LastVehOilDetailBean implements Serializable {

    private String mileage;
    private String oilAddPerCost;
    private boolean hasOdometer;

    public String getMileage() {
        return mileage;
    }

    public String getOilAddPerCost() {
        return oilAddPerCost;
    }

    /**
     * Read through isHasOdometer; false when unset.
     */
    public boolean isHasOdometer() {
        return hasOdometer;
    }
}
