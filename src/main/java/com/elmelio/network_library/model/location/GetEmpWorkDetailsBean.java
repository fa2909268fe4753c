/*
 * Read-only aggregate of eight Strings describing one person, plus two nested lists, one of
 * EmpClockInBean and one of GridStaticBean, all reached only through getters.
 */
package com.elmelio.network_library.model.location;

import java.io.Serializable;
import java.util.List;

public class GetEmpWorkDetailsBean implements Serializable {

    private String realName;
    private String workNo;
    private String userRankName;
    private String userContact;
    private String orgName;
    private String photoUrl;
    private String lat;
    private String lon;
    /**
     * Either list may be null when absent, and the getters return the stored lists themselves;
     * Java serialization also needs the runtime list objects to be serializable, while both
     * element types already implement Serializable.
     */
    private List<EmpClockInBean> empClockInList;
    private List<GridStaticBean> gridStaticList;

    public String getRealName() {
        return realName;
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

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public List<EmpClockInBean> getEmpClockInList() {
        return empClockInList;
    }

    public List<GridStaticBean> getGridStaticList() {
        return gridStaticList;
    }
}
