/*
 * A mutable holder of four strings, each with a getter and setter. Unset values remain null, so
 * any code that builds a query from it must skip or tolerate nulls.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintFacilityParam implements Serializable {

    private String projectId;
    /**
     * Free text; nothing restricts it to a known set of values.
     */
    private String equipmentType;
    private String vbiLicense;
    private String id;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }

    public void setVbiLicense(String vbiLicense) {
        this.vbiLicense = vbiLicense;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
