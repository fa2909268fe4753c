/*
 * Describes one sample point in a key area: id, sample code, area name, latitude, longitude,
 * address and distance, all as strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcAreaSampleListBean implements Serializable {

    private String id;
    private String sampleCode;
    private String keyAreasName;
    /**
     * Coordinates and distance are text, so mapping or sorting by distance needs parsing first,
     * and Double.parseDouble throws on null or non-numeric text.
     */
    private String lat;
    private String lon;
    private String address;
    private String distance;

    public String getId() {
        return id;
    }

    public String getSampleCode() {
        return sampleCode;
    }

    public String getKeyAreasName() {
        return keyAreasName;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
