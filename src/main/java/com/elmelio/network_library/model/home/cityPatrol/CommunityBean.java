/*
 * Describes a community as a department id, name and type together with the street name and code
 * it belongs to; all five are strings exposed through getters only.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class CommunityBean implements Serializable {

    private String streetName;
    private String depId;
    private String depName;
    private String depType;
    private String streetCode;

    public String getStreetName() {
        return streetName;
    }

    public String getDepId() {
        return depId;
    }

    public String getDepName() {
        return depName;
    }

    public String getDepType() {
        return depType;
    }

    public String getStreetCode() {
        return streetCode;
    }
}
