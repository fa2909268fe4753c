/*
 * Holds one read-only record of six strings and a nested ProjectVOBean whose only value is a
 * project name.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintFacilityDetailBean implements Serializable {

    private String id;
    private String manufacturingNo;
    private String vbiLicense;
    private String vehTypeName;
    /**
     * A flag kept as a string, so it is compared as text rather than tested as a boolean.
     */
    private String enableFlag;
    /**
     * Null when absent, so getProjectVO().getProjectName() throws NullPointerException unless the
     * caller checks the outer object first.
     */
    private ProjectVOBean projectVO;
    private String lastEnterTime;

    public String getId() {
        return id;
    }

    public String getManufacturingNo() {
        return manufacturingNo;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }

    public String getVehTypeName() {
        return vehTypeName;
    }

    public String getEnableFlag() {
        return enableFlag;
    }

    public ProjectVOBean getProjectVO() {
        return projectVO;
    }

    public String getLastEnterTime() {
        return lastEnterTime;
    }

    public static class ProjectVOBean implements Serializable {

        private String projectName;

        public String getProjectName() {
            return projectName;
        }
    }
}
