/*
 * Holds a hasDailyReportDeatil flag, false unless assigned from outside, and a msgContent string,
 * both read-only here.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetDailyReportInfoMethodBean implements Serializable {

    private boolean hasDailyReportDeatil;
    private String msgContent;

    public boolean isHasDailyReportDeatil() {
        return hasDailyReportDeatil;
    }

    public String getMsgContent() {
        return msgContent;
    }
}
