package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class LoactionBean implements Serializable {

    private String tvAddress;
    private String lat;
    private String lon;

    public String getTvAddress() {
        return tvAddress;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
