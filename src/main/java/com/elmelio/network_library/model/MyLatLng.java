package com.elmelio.network_library.model;

import java.io.Serializable;

public class MyLatLng implements Serializable {

    private String latLng;
    private int state;

    public String getLatLng() {
        return latLng;
    }

    public int getState() {
        return state;
    }
}
