/*
 * Holds a latitude and a longitude as boxed Doubles with setters, so either can be null, and
 * unboxing a null one throws NullPointerException.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class CircleBean implements Serializable {

    private Double lat;
    private Double lon;

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }
}
