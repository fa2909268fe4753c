/*
 * Holds one latitude and longitude as doubles, so absent values read as 0.0 rather than null.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MarkersBean implements Serializable {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
