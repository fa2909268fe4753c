/*
 * Holds one read-only record of eight strings: an id, a photo URL, a name, a job name, a mobile
 * number, a department name and a position as string latitude and longitude.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcLawListBean implements Serializable {

    private String id;
    private String photoUrl;
    private String realName;
    private String jobName;
    private String mobile;
    private String departmentName;
    /**
     * Coordinates stay strings and are null when absent; null-check and parse them before using
     * them as numbers.
     */
    private String positionLat;
    private String positionLon;

    public String getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getJobName() {
        return jobName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPositionLat() {
        return positionLat;
    }

    public String getPositionLon() {
        return positionLon;
    }
}
