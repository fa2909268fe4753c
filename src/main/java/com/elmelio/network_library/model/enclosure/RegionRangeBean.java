package com.elmelio.network_library.model.enclosure;

import java.io.Serializable;

public class RegionRangeBean implements Serializable {

    private String lat;
    private String lon;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
