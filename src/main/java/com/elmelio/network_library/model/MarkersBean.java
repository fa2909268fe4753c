package com.elmelio.network_library.model;

import java.io.Serializable;

public class MarkersBean implements Serializable {

    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
