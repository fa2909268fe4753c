/*
 * Read-only record of thirteen Strings plus a list of image URL Strings, reachable only through
 * getters; GetEmpWorkDetailsBean holds a list of these.
 */
package com.elmelio.network_library.model.location;

import java.io.Serializable;
import java.util.List;

public class EmpClockInBean implements Serializable {

    private String dutyType;
    private String empName;
    private String workNo;
    private String userRankName;
    private String userContact;
    private String orgName;
    private String dutyTime;
    private String positionAddress;
    /**
     * dutyType and dutyTypeName are separate fields; nothing here derives one from the other.
     */
    private String dutyTypeName;
    private String photoUrl;
    /**
     * May be null if never set; the getter hands back this same list object, so a caller's changes
     * to it show up in the bean.
     */
    private List<String> imgUrls;
    private String empId;
    /**
     * Coordinates are text here, unlike the double fields of AllTaskFacRecordBean, so they need
     * parsing before numeric use.
     */
    private String lat;
    private String lon;

    public String getDutyType() {
        return dutyType;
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

    public String getDutyTime() {
        return dutyTime;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getDutyTypeName() {
        return dutyTypeName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<String> getImgUrls() {
        return imgUrls;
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
}
