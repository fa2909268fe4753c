/*
 * Holds latitude and longitude strings that can be written through setters. There are no getters,
 * so within this class the values are write-only.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LonLatBean implements Serializable {

    private String lat;
    private String lon;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
