/*
 * Summarizes one person's clocking: orgId and orgName, userCode and empName, clockFlag,
 * clockTimes, isInGrid, clockHours with clockHourFlag, steps with stepsFlag, and a clockList. Each
 * ClockListBean entry has its own clockNode, clockTime and isInGrid, so grid state is kept both
 * per entry and for the whole record.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class GetClockDailyStatisticsListBean implements Serializable {

    private String orgId;
    private String userCode;
    private String empName;
    private String orgName;
    /**
     * Every flag and count here is a String, so callers compare or parse text, and a null field
     * means the value was absent.
     */
    private String clockFlag;
    private String clockTimes;
    private String isInGrid;
    /**
     * getClockList returns the stored list, null when absent.
     */
    private List<ClockListBean> clockList;
    private String clockHours;
    private String clockHourFlag;
    private String steps;
    private String stepsFlag;

    public String getOrgId() {
        return orgId;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getEmpName() {
        return empName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getClockFlag() {
        return clockFlag;
    }

    public String getClockTimes() {
        return clockTimes;
    }

    public String getIsInGrid() {
        return isInGrid;
    }

    public List<ClockListBean> getClockList() {
        return clockList;
    }

    public String getClockHours() {
        return clockHours;
    }

    public String getClockHourFlag() {
        return clockHourFlag;
    }

    public String getSteps() {
        return steps;
    }

    public String getStepsFlag() {
        return stepsFlag;
    }

    public static class ClockListBean implements Serializable {

        private String clockNode;
        private String isInGrid;
        private String clockTime;

        public String getClockNode() {
            return clockNode;
        }

        public String getIsInGrid() {
            return isInGrid;
        }

        public String getClockTime() {
            return clockTime;
        }
    }
}
