/*
 * Collects a clock-in submission as a mutable Serializable bean: a photo URL list, coordinates,
 * address, remark and creation type, each stored and read through plain setters and getters with
 * no checks.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;
import java.util.List;

public class ClockInInfoBean implements Serializable {

    /**
     * setListUrl keeps the caller's list reference and getListUrl returns it as is, so later
     * changes on either side are shared with this bean.
     */
    private List<String> listUrl;
    private String clockLat;
    private String clockLon;
    private String address;
    private String remark;
    private String createType;

    public List<String> getListUrl() {
        return listUrl;
    }

    public void setListUrl(List<String> listUrl) {
        this.listUrl = listUrl;
    }

    public String getClockLat() {
        return clockLat;
    }

    public void setClockLat(String clockLat) {
        this.clockLat = clockLat;
    }

    public String getClockLon() {
        return clockLon;
    }

    public void setClockLon(String clockLon) {
        this.clockLon = clockLon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }
}
