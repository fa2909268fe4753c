/*
 * Holds event counts as strings (waiting, timed out, reported and all) plus a manager flag. Only
 * the flag has a setter, so callers can change it without touching the counts.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class GongEventCountBean implements Serializable {

    private String waitCount;
    private String timeOutCount;
    private boolean manager;
    private String reportCount;
    private String allCount;

    public String getWaitCount() {
        return waitCount;
    }

    public String getTimeOutCount() {
        return timeOutCount;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public String getReportCount() {
        return reportCount;
    }

    public String getAllCount() {
        return allCount;
    }
}
