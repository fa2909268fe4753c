/*
 * Holds two mileage values as read-only strings. Callers must null-check and parse them before
 * comparing, since as text "900" sorts after "1000".
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintVehInfoBean implements Serializable {

    private String lastMaintainMileage;
    private String lastEnterMileage;

    public String getLastMaintainMileage() {
        return lastMaintainMileage;
    }

    public String getLastEnterMileage() {
        return lastEnterMileage;
    }
}
