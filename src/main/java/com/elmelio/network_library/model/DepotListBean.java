/*
 * Pairs an id with a facilityName; both are strings exposed only through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class DepotListBean implements Serializable {

    private String id;
    private String facilityName;

    public String getFacilityName() {
        return facilityName;
    }

    public String getId() {
        return id;
    }
}
