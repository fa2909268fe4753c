/*
 * Read-only per-organization overtime row holding an org id and name with hours and count, all
 * strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OvertimeStatisticSummaryBean implements Serializable {

    private String orgId;

    private String orgName;

    /**
     * Hours and count are text, so a total across rows needs each value parsed first.
     */
    private String overtimeHours;

    private String overtimeCount;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOvertimeHours() {
        return overtimeHours;
    }

    public String getOvertimeCount() {
        return overtimeCount;
    }
}
