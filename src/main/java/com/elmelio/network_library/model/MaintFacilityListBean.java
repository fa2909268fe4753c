/*
 * Holds three read-only strings, an id plus manufacturingNo and vbiLicense, none of them settable
 * in code.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintFacilityListBean implements Serializable {

    private String manufacturingNo;
    private String vbiLicense;
    private String id;

    public String getManufacturingNo() {
        return manufacturingNo;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }

    public String getId() {
        return id;
    }
}
