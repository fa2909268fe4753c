/*
 * Holds a system date and a surplus count, both read-only strings; parse surplusCount before
 * comparing it.
 */
package com.elmelio.network_library.model.message.daily;

import java.io.Serializable;

public class GetUserSubmitDailyBean implements Serializable {

    private String systemDate;
    private String surplusCount;

    public String getSystemDate() {
        return systemDate;
    }

    public String getSurplusCount() {
        return surplusCount;
    }
}
