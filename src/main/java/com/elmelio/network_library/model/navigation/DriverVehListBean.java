package com.elmelio.network_library.model.navigation;

import java.io.Serializable;

public class DriverVehListBean implements Serializable {

    private String projectInnerNo;
    private String vehLicense;
    private String vbiId;
    private String vehClassName;
    private String vtiName;

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVbiId() {
        return vbiId;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getVtiName() {
        return vtiName;
    }
}
