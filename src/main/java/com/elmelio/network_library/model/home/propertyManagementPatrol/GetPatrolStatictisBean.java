/*
 * One row of patrol statistics for an area: its id and name, site type name, patrol points and
 * photo count, each a string with a getter and no setter.
 */
package com.elmelio.network_library.model.home.propertyManagementPatrol;

import java.io.Serializable;

public class GetPatrolStatictisBean implements Serializable {

    private String areasId;
    private String areasName;
    private String patrolpoints;
    private String photosCount;
    private String siteTypeName;

    public String getAreasId() {
        return areasId;
    }

    public String getAreasName() {
        return areasName;
    }

    public String getPatrolpoints() {
        return patrolpoints;
    }

    public String getPhotosCount() {
        return photosCount;
    }

    public String getSiteTypeName() {
        return siteTypeName;
    }
}
