/*
 * Run record for one vehicle keyed by vbiId, with license, mileage and oilwear held as Strings.
 * There are no setters, so values must be filled from outside, for example by deserialization.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class RunDataBean implements Serializable {
    private String vbiId;
    private String vbiLicense;
    private String mileage;
    private String oilwear;

    public String getVbiId() {
        return vbiId;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }

    public String getMileage() {
        return mileage;
    }

    public String getOilwear() {
        return oilwear;
    }
}
