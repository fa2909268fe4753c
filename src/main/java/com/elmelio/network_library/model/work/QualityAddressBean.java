package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class QualityAddressBean implements Serializable {

    private String positionLat;
    private String positionLon;
    private String address;

    public String getPositionLat() {
        return positionLat;
    }

    public String getPositionLon() {
        return positionLon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
