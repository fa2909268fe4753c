/*
 * Wraps one vbiId given at construction, with a getter and no setter, so the value stays fixed.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintVehInfoParam implements Serializable {

    private String vbiId;

    public MaintVehInfoParam(String vbiId) {
        this.vbiId = vbiId;
    }

    public String getVbiId() {
        return vbiId;
    }
}
