/*
 * Holds maintenance fees for four periods, a remaining fee, a flag and a color as strings, plus an
 * integer rate; with only getters, values arrive from outside.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetMaintainTotalInfoBean implements Serializable {

    private String todayMaintainFee;
    private String yesterdayMaintainFee;
    private String thisMonthMaintainFee;
    private String lastMonthMaintainFee;
    private String remainingFee;
    private String exceedFlag;
    private String color;
    /**
     * An int, so a missing value reads as 0, not null, and 0 cannot be told apart from an absent
     * rate.
     */
    private int remainingFeeRate;

    public String getTodayMaintainFee() {
        return todayMaintainFee;
    }

    public String getYesterdayMaintainFee() {
        return yesterdayMaintainFee;
    }

    public String getThisMonthMaintainFee() {
        return thisMonthMaintainFee;
    }

    public String getLastMonthMaintainFee() {
        return lastMonthMaintainFee;
    }

    public String getRemainingFee() {
        return remainingFee;
    }

    public String getExceedFlag() {
        return exceedFlag;
    }

    public String getColor() {
        return color;
    }

    public int getRemainingFeeRate() {
        return remainingFeeRate;
    }
}
