/*
 * Holds one vehicle entry: its plate, its identifiers, its class and type names, and the project
 * it belongs to. Each field has a getter and a setter, and toString supplies the label for the
 * vehicle. Every field is a nullable String, and no setter validates its input.
 */
package com.elmelio.network_library.model.navigation;

import java.io.Serializable;

public class DriverVehListBean implements Serializable {

    private String projectInnerNo;
    private String vehLicense;
    private String vbiId;
    private String vehClassName;
    private String vtiName;
    private String projectId;
    private String projectName;

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public void setProjectInnerNo(String projectInnerNo) {
        this.projectInnerNo = projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public void setVehLicense(String vehLicense) {
        this.vehLicense = vehLicense;
    }

    public String getVbiId() {
        return vbiId;
    }

    public void setVbiId(String vbiId) {
        this.vbiId = vbiId;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public void setVehClassName(String vehClassName) {
        this.vehClassName = vehClassName;
    }

    public String getVtiName() {
        return vtiName;
    }

    public void setVtiName(String vtiName) {
        this.vtiName = vtiName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /** The plate (else the project's inner number), as the vehicle pickers list it. */
    @Override
    public String toString() {
        // An empty plate counts as absent. So a plate of "" with inner number "07" gives "07".
        // When the plate is absent and the inner number is also null, String.valueOf returns the
        // literal string "null".
        return vehLicense != null && !vehLicense.isEmpty() ? vehLicense : String.valueOf(projectInnerNo);
    }
}
