/*
 * Mutable holder of one vehId string, which is null until setVehId is called.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class VehBean implements Serializable {

    private String vehId;

    public String getVehId() {
        return vehId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }
}
