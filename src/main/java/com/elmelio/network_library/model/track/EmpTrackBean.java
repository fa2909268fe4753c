/*
 * Serializable read-only position record for one person. lat and lng are strings, unlike the
 * doubles in TrackCarInfoBean, so they must be parsed; Double.parseDouble throws on null or
 * non-numeric text.
 */
package com.elmelio.network_library.model.track;

import java.io.Serializable;

public class EmpTrackBean implements Serializable {

    private String lat;
    private String lng;
    private String realName;
    private String workNo;
    private String orgName;
    private String userRankName;
    /**
     * gpsTime is kept as text with no parsing here.
     */
    private String gpsTime;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getRealName() {
        return realName;
    }

    public String getWorkNo() {
        return workNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getUserRankName() {
        return userRankName;
    }

    public String getGpsTime() {
        return gpsTime;
    }
}
