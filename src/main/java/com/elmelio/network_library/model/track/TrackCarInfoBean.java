package com.elmelio.network_library.model.track;

import java.io.Serializable;

public class TrackCarInfoBean implements Serializable {

    private String lat;
    private String lng;
    private String todayMileage;
    private String speed;
    private String address;
    private String angle;

    public String getLat() {
        return lat;
    }

    public String getLng() {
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

    public String getAngle() {
        return angle;
    }
}
