/*
 * Detail of one patrol area: name, site type, patrol points, photo count, project, assigned
 * employee names and address, with the position as doubles. Counts are strings, while lat and lon
 * are primitives.
 */
package com.elmelio.network_library.model.home.propertyManagementPatrol;

import java.io.Serializable;

public class GetPatrolDetailsBean implements Serializable {

    private String areasName;
    private String siteTypeName;
    private String patrolpoints;
    private String photosCount;
    private String projectName;
    private String keyAreasEmpNames;
    private String address;
    /**
     * Coordinates that were never filled read as 0.0, not null, so a missing position looks like a
     * real point at 0,0.
     */
    private double lat;
    private double lon;

    public String getAreasName() {
        return areasName;
    }

    public String getSiteTypeName() {
        return siteTypeName;
    }

    public String getPatrolpoints() {
        return patrolpoints;
    }

    public String getPhotosCount() {
        return photosCount;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getKeyAreasEmpNames() {
        return keyAreasEmpNames;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
