/*
 * Read-only summary for one search date holding eight counts, all strings. The counts are stored
 * independently, so nothing here keeps them consistent. A caller summing absentCount, leaveCount
 * and restCount must parse each one and handle null or non-numeric text itself.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class RegisterStatisticSummaryBean implements Serializable {

    /**
     * The date is kept as text in whatever format it arrives; no parsing happens here.
     */
    private String searchDate;
    private String fullRegCount;
    private String noRegisterCount;
    private String orgEmpCount;
    private String noRegisterEmpCount;
    private String absentCount;
    private String leaveCount;
    private String restCount;
    private String overtimeCount;

    public String getSearchDate() {
        return searchDate;
    }

    public String getFullRegCount() {
        return fullRegCount;
    }

    public String getNoRegisterCount() {
        return noRegisterCount;
    }

    public String getOrgEmpCount() {
        return orgEmpCount;
    }

    public String getNoRegisterEmpCount() {
        return noRegisterEmpCount;
    }

    public String getAbsentCount() {
        return absentCount;
    }

    public String getLeaveCount() {
        return leaveCount;
    }

    public String getRestCount() {
        return restCount;
    }

    public String getOvertimeCount() {
        return overtimeCount;
    }
}
