/*
 * Holds a reminder date plus the current maintenance time and mileage, all as strings with getters
 * only, so any date parsing or mileage comparison happens in callers.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintainRemindBean implements Serializable {

    private String remindDate;
    private String currentMaintainTime;
    private String currentMaintainMileage;

    public String getRemindDate() {
        return remindDate;
    }

    public String getCurrentMaintainTime() {
        return currentMaintainTime;
    }

    public String getCurrentMaintainMileage() {
        return currentMaintainMileage;
    }
}
