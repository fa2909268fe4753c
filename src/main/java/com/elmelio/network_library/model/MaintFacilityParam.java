package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintFacilityParam implements Serializable {

    private String projectId;
    private String equipmentType;
    private String vbiLicense;
    private String id;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setVbiLicense(String vbiLicense) {
        this.vbiLicense = vbiLicense;
    }

    public void setId(String id) {
        this.id = id;
    }
}
