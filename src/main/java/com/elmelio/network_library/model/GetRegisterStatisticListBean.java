/*
 * Reports one organisation's totals for on duty, absence, leave and rest, each as a string.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class GetRegisterStatisticListBean implements Serializable {

    private String orgName;

    /**
     * Being text, these totals must be parsed before summing; a null total means the field was
     * never set.
     */
    private String onDutyTotal;

    private String absenceTotal;

    private String leaveTotal;

    private String restTotal;

    public String getOrgName() {
        return orgName;
    }

    public String getOnDutyTotal() {
        return onDutyTotal;
    }

    public String getAbsenceTotal() {
        return absenceTotal;
    }

    public String getLeaveTotal() {
        return leaveTotal;
    }

    public String getRestTotal() {
        return restTotal;
    }
}
