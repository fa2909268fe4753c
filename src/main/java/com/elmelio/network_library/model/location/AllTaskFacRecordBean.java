/*
 * Read-only record holding a latitude and longitude as doubles, isCollect as an int and five
 * Strings, each exposed only through a getter.
 */
package com.elmelio.network_library.model.location;

import java.io.Serializable;

public class AllTaskFacRecordBean implements Serializable {

    /**
     * Primitive doubles default to 0.0, so a missing coordinate reads as 0.0 rather than null.
     */
    private double positionLat;
    private double positionLon;
    /**
     * An int, not a boolean: it is 0 when unset, and any other value passes through unchecked.
     */
    private int isCollect;
    private String facilityName;
    private String timeDifference;
    private String beginTime;
    private String endTime;
    private String positionAddress;

    public double getPositionLat() {
        return positionLat;
    }

    public double getPositionLon() {
        return positionLon;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getTimeDifference() {
        return timeDifference;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPositionAddress() {
        return positionAddress;
    }
}
