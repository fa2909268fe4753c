package com.elmelio.network_library.model.navigation;

import java.io.Serializable;

public class DriverVehListBean implements Serializable {

    private String projectInnerNo;
    private String vehLicense;
    private String vbiId;

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVbiId() {
        return vbiId;
    }
}
