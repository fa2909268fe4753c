/*
 * Holds one device's serial, channel number, type, name and URL as strings read through getters.
 * channelNo is text, so numeric use needs parsing first.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class DepotDetailBean implements Serializable {

    private String deviceSerial;
    private String channelNo;
    private String deviceType;
    private String url;
    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getUrl() {
        return url;
    }
}
