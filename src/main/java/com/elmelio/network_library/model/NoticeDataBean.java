/*
 * Ties a vbiId and vbiLicense to an alarmCount, all strings with getters only, so the count must
 * be parsed before any arithmetic.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class NoticeDataBean implements Serializable {

    private String vbiId;
    private String vbiLicense;
    private String alarmCount;

    public String getVbiId() {
        return vbiId;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }

    public String getAlarmCount() {
        return alarmCount;
    }
}
