/*
 * Holds a facility type and its count as read-only strings; unlike FacTypeCountListBean it carries
 * no name and no checked flag.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class FacilityTabCountBean implements Serializable {

    private String facilityType;
    private String facilityTypeCount;

    public String getFacilityType() {
        return facilityType;
    }

    public String getFacilityTypeCount() {
        return facilityTypeCount;
    }
}
