/*
 * Read-only record of eleven Strings for one employee entry, exposed only through getters;
 * GetWorkGridBean holds a list of these.
 */
package com.elmelio.network_library.model.location;

import java.io.Serializable;

public class EmpStaticEntityBean implements Serializable {

    /**
     * Kept as free text; the class does not restrict which status values it may hold.
     */
    private String onlineStatus;
    private String empType;
    private String empId;
    /**
     * Text coordinates: numeric use needs parsing, and Double.parseDouble throws
     * NumberFormatException on an empty or malformed value.
     */
    private String lat;
    private String lon;
    private String empName;
    private String workNo;
    private String userRankName;
    private String userContact;
    private String orgName;
    private String photoUrl;

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getEmpType() {
        return empType;
    }

    public String getEmpId() {
        return empId;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getEmpName() {
        return empName;
    }

    public String getWorkNo() {
        return workNo;
    }

    public String getUserRankName() {
        return userRankName;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
