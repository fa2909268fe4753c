/*
 * Holds one record of id, license, mileage and work time strings plus an int tag that can be
 * written but not read back here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class WorkDataBean implements Serializable {

    private int timeTag;
    private String vbiId;
    private String vbiLicense;
    private String workMileage;
    private String workTime;

    /**
     * Only writable member; the stored tag has no getter in this class.
     */
    public void setTimeTag(int timeTag) {
        this.timeTag = timeTag;
    }

    public String getVbiId() {
        return vbiId;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }

    public String getWorkMileage() {
        return workMileage;
    }

    public String getWorkTime() {
        return workTime;
    }
}
