/*
 * Mutable holder of a position, as double latitude and longitude, plus an address.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class QualityAddressBean implements Serializable {

    /**
     * Primitive doubles default to 0.0, so an unset position reads as 0,0 and cannot be told from
     * a real one by value alone.
     */
    private double positionLat;
    private double positionLon;
    private String address;

    public double getPositionLat() {
        return positionLat;
    }

    public void setPositionLat(double positionLat) {
        this.positionLat = positionLat;
    }

    public double getPositionLon() {
        return positionLon;
    }

    public void setPositionLon(double positionLon) {
        this.positionLon = positionLon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
