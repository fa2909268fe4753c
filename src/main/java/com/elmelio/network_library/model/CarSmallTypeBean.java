/*
 * Pairs a second-level class name with its code string; both are read-only here and stay null
 * unless filled from outside.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class CarSmallTypeBean implements Serializable {

    private String vehSecondClassName;
    private String vehSecondClass;

    public String getVehSecondClassName() {
        return vehSecondClassName;
    }

    public String getVehSecondClass() {
        return vehSecondClass;
    }
}
