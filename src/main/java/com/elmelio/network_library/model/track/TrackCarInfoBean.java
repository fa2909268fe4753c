/*
 * Serializable read-only position snapshot. lat and lng are primitive doubles that read 0.0 when
 * absent, while angle is a boxed Double that stays null, so unboxing it may throw.
 */
package com.elmelio.network_library.model.track;

import java.io.Serializable;

public class TrackCarInfoBean implements Serializable {

    private double lat;
    private double lng;
    /**
     * todayMileage and speed are strings and must be parsed before any arithmetic.
     */
    private String todayMileage;
    private String speed;
    private String address;
    private Double angle;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getTodayMileage() {
        return todayMileage;
    }

    public String getSpeed() {
        return speed;
    }

    public String getAddress() {
        return address;
    }

    public Double getAngle() {
        return angle;
    }
}
