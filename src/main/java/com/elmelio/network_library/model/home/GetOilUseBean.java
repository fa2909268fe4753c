/*
 * Holds oil-use fees for today, yesterday, this month and last month alongside a remaining fee,
 * flag, color and rate, read through getters only.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetOilUseBean implements Serializable {

    private String todayOilUseFee;
    private String yesterdayOilUseFee;
    private String thisMonthOilUseFee;
    private String lastMonthOilUseFee;
    private String remainingFee;
    private String exceedFlag;
    private String color;
    /**
     * Primitive int defaults to 0, while every other field here is a String that defaults to null,
     * so only the string getters can return null.
     */
    private int remainingFeeRate;

    public String getTodayOilUseFee() {
        return todayOilUseFee;
    }

    public String getYesterdayOilUseFee() {
        return yesterdayOilUseFee;
    }

    public String getThisMonthOilUseFee() {
        return thisMonthOilUseFee;
    }

    public String getLastMonthOilUseFee() {
        return lastMonthOilUseFee;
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
