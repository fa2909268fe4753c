package com.elmelio.common_library.widgets.amap.commons;

/**
 * One point of an area outline as the server sends it (lat, lng).
 */
public class LatLngBean {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
