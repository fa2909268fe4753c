/*
 * Describes one patrol area by shape, range and radius, all strings, so a numeric radius must be
 * parsed before use.
 */
package com.elmelio.network_library.model.home.propertyManagementPatrol;

import java.io.Serializable;

public class PatrolAreasListBean implements Serializable {

    private String areasShape;
    private String areasRange;
    private String radius;

    public String getAreasShape() {
        return areasShape;
    }

    public String getAreasRange() {
        return areasRange;
    }

    public String getRadius() {
        return radius;
    }
}
