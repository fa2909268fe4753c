/*
 * One dated row of transfer figures. turnTraffic is a float that starts at 0.0 and can be used
 * directly as a number. totalFrequency, transferMileage and compareRate stay as text and need
 * parsing.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class TransferIndexListBean implements Serializable {

    private String workDate;
    private float turnTraffic;
    private String totalFrequency;
    private String transferMileage;
    private String compareRate;

    public String getWorkDate() {
        return workDate;
    }

    public float getTurnTraffic() {
        return turnTraffic;
    }

    public String getTotalFrequency() {
        return totalFrequency;
    }

    public String getTransferMileage() {
        return transferMileage;
    }

    public String getCompareRate() {
        return compareRate;
    }
}
