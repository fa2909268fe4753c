/*
 * Holds a department name and an area range, both strings with getters only.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class EventProjectFenceBean implements Serializable {

    private String depName;
    private String areasRange;

    public String getDepName() {
        return depName;
    }

    public String getAreasRange() {
        return areasRange;
    }
}
