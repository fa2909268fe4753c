/*
 * Records one clock entry: clockLat and clockLon, clockNode, clockTime, the person's realName,
 * userCode and empId, and a list of image URLs, all read-only.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class ClockRecordListByPositionBean implements Serializable {

    private String clockLat;
    private String clockLon;
    private String clockNode;
    private String realName;
    private String clockTime;
    /**
     * getImgUrls returns this list itself, null if never assigned; callers must treat null and an
     * empty list as separate cases.
     */
    private List<String> imgUrls;
    private String userCode;
    private String empId;

    public String getClockLat() {
        return clockLat;
    }

    public String getClockLon() {
        return clockLon;
    }

    public String getClockNode() {
        return clockNode;
    }

    public String getRealName() {
        return realName;
    }

    public String getClockTime() {
        return clockTime;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getEmpId() {
        return empId;
    }
}
