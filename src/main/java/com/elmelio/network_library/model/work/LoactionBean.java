/*
 * Mutable holder of an address text and latitude and longitude strings, each with its own setter.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class LoactionBean implements Serializable {

    private String tvAddress;
    /**
     * Coordinates are strings set independently, so nothing checks that they are numeric or that
     * both are set together.
     */
    private String lat;
    private String lon;

    public String getTvAddress() {
        return tvAddress;
    }

    public void setTvAddress(String tvAddress) {
        this.tvAddress = tvAddress;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
