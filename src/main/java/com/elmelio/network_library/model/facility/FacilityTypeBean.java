/*
 * Pairs a facilityType with its facilityTypeName, the same two fields FacilityInfoBean carries,
 * both read-only.
 */
package com.elmelio.network_library.model.facility;

import java.io.Serializable;

public class FacilityTypeBean implements Serializable {

    private String facilityTypeName;
    private String facilityType;

    public String getFacilityTypeName() {
        return facilityTypeName;
    }

    public String getFacilityType() {
        return facilityType;
    }
}
