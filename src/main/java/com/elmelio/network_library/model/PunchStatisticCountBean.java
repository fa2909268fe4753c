/*
 * Holds the not-punched and punched attendance totals as strings, read and written only through
 * its getters and setters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

@SuppressWarnings("unused")
public class PunchStatisticCountBean implements Serializable {
    private String noPunchCount; //未考勤总数
    private String punchCount; //已考勤总数

    /**
     * Both counts stay null until set, and callers must parse them to get numbers.
     */
    public PunchStatisticCountBean() {
    }

    public String getNoPunchCount() {
        return noPunchCount;
    }

    public String getPunchCount() {
        return punchCount;
    }

    public void setNoPunchCount(String noPunchCount) {
        this.noPunchCount = noPunchCount;
    }

    public void setPunchCount(String punchCount) {
        this.punchCount = punchCount;
    }
}
