/*
 * Holds a read-only summary of three counts and five fee amounts as strings, plus three int
 * counts. The string values need null checks and parsing before arithmetic, while the int counts
 * default to 0 when absent.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintainCountBean implements Serializable {

    private String openNum;
    private String finishNum;
    private String untreatNum;
    private String repairHourFee;
    private String maintainHourFee;
    private String maintainMeterialFee;
    /**
     * No rule here makes toalFee equal the hour and material fees combined, or relates it to
     * applyTotalFee; each value is stored as received.
     */
    private String toalFee;
    private String applyTotalFee;
    private int inspectionCount;
    private int maintainCount;
    private int insuranceCount;

    public String getOpenNum() {
        return openNum;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public String getUntreatNum() {
        return untreatNum;
    }

    public String getRepairHourFee() {
        return repairHourFee;
    }

    public String getMaintainHourFee() {
        return maintainHourFee;
    }

    public String getMaintainMeterialFee() {
        return maintainMeterialFee;
    }

    public String getToalFee() {
        return toalFee;
    }

    public String getApplyTotalFee() {
        return applyTotalFee;
    }

    public int getInspectionCount() {
        return inspectionCount;
    }

    public int getMaintainCount() {
        return maintainCount;
    }

    public int getInsuranceCount() {
        return insuranceCount;
    }
}
