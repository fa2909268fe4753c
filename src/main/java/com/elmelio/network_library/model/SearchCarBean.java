/*
 * Search result row for one vehicle: vbiId, license, vtiName, class name and inner number, plus a
 * position given by vcpShiftLat and vcpShiftLon.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class SearchCarBean implements Serializable {

    private String vbiId;
    private String license;
    private String vtiName;
    private String vehClassName;
    private String projectInnerNo;
    /**
     * The coordinates are Strings, so placing the vehicle needs both parsed to numbers first.
     * Parsing a null or malformed value would throw at that step.
     */
    private String vcpShiftLat;
    private String vcpShiftLon;

    public String getVbiId() {
        return vbiId;
    }

    public String getLicense() {
        return license;
    }

    public String getVtiName() {
        return vtiName;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVcpShiftLat() {
        return vcpShiftLat;
    }

    public String getVcpShiftLon() {
        return vcpShiftLon;
    }
}
