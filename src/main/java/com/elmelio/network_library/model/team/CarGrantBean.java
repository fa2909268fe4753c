/*
 * Serializable read-only row of four strings, a project number, a licence, a class name and a
 * group name, plus a selected flag.
 */
package com.elmelio.network_library.model.team;

import java.io.Serializable;

public class CarGrantBean implements Serializable {

    private String projectInnerNo;
    private String vehLicense;
    private String vehClassName;
    private String vehGroupName;
    /**
     * selected has a getter but no setter, so it stays false unless deserialization or reflection
     * sets it.
     */
    private boolean selected;

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getVehGroupName() {
        return vehGroupName;
    }

    public boolean isSelected() {
        return selected;
    }
}
