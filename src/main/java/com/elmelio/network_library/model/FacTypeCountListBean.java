/*
 * Pairs a facility type code and name with its count and adds a checked flag, the only field with
 * a setter.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class FacTypeCountListBean implements Serializable {

    /**
     * Starts false, as boolean fields do by default, until setChecked(true) changes it.
     */
    private boolean checked;
    private String facilityType;
    private String facilityTypeName;
    private String facilityTypeCount;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getFacilityType() {
        return facilityType;
    }

    public String getFacilityTypeName() {
        return facilityTypeName;
    }

    public String getFacilityTypeCount() {
        return facilityTypeCount;
    }
}
