/*
 * Holds running and rejected counts for overtime and for leave processes, four strings read
 * through getters and null until filled.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class GetOrgProcessNumBean implements Serializable {

    private String overtimeRunningNum;
    private String overtimeRejectNum;
    private String leaveRunningNum;
    private String leaveRejectNum;

    public String getOvertimeRunningNum() {
        return overtimeRunningNum;
    }

    public String getOvertimeRejectNum() {
        return overtimeRejectNum;
    }

    public String getLeaveRunningNum() {
        return leaveRunningNum;
    }

    public String getLeaveRejectNum() {
        return leaveRejectNum;
    }
}
