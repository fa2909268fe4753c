/*
 * Pairs an AMap LatLng with an int state, each read through its own getter; the class gives state
 * no named values.
 */
package com.elmelio.network_library.model;

import com.amap.api.maps.model.LatLng;
import java.io.Serializable;

public class MyLatLng implements Serializable {

    private LatLng latLng;
    private int state;

    public MyLatLng(LatLng arg0, int arg1) {
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public int getState() {
        return state;
    }
}
