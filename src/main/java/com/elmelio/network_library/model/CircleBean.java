package com.elmelio.network_library.model;

import java.io.Serializable;

public class CircleBean implements Serializable {

    private String lat;
    private String lon;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
