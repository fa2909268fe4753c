/*
 * Read-only pair of counts, a vehicle total and a working total, both kept as strings rather than
 * numbers.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class WorkDataCountBean implements Serializable {
    private String vehicleCount;
    private String workingCount;

    public String getVehicleCount() {
        return vehicleCount;
    }

    public String getWorkingCount() {
        return workingCount;
    }
}
