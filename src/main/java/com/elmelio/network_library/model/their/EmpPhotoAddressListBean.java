/*
 * Serializable read-only entry of a URL, an address, and lat and lon kept as strings. lat and lon
 * must be parsed to numbers before they can build a LatLng.
 */
package com.elmelio.network_library.model.their;

import java.io.Serializable;

public class EmpPhotoAddressListBean implements Serializable {

    private String url;
    private String lat;
    private String lon;
    private String address;

    public String getUrl() {
        return url;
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
}
