/*
 * Describes one vehicle with its project, group, class and vtiName strings and a list of
 * DriversBean entries, all read through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class DriverAllVehListBean implements Serializable {

    private String projectInnerNo;
    private String vehLicense;
    /**
     * Holds DriversBean objects, the same type CarLocationBean uses, so a change to DriversBean
     * affects both. The getter returns the stored list itself.
     */
    private List<DriversBean> drivers;
    private String vbiId;
    private String vehClassName;
    private String vtiName;
    private String projectName;
    private String vehGroupName;

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public List<DriversBean> getDrivers() {
        return drivers;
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

    public String getProjectName() {
        return projectName;
    }

    public String getVehGroupName() {
        return vehGroupName;
    }
}
