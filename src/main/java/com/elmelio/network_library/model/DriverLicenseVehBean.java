/*
 * Holds five strings, vbiId, projectInnerNo, vehLicense, vehClassName and vtiName, with getters
 * only. These are the same identifying fields DriverAllVehListBean carries, without its drivers,
 * project name and group name.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class DriverLicenseVehBean implements Serializable {

    private String vbiId;
    private String projectInnerNo;
    private String vehLicense;
    private String vehClassName;
    private String vtiName;

    public String getVbiId() {
        return vbiId;
    }

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getVtiName() {
        return vtiName;
    }
}
