/*
 * Wraps attendance statistics in a result object: attendance count, actual count, rate, and counts
 * named absenteeism, offWork, rest, overTime, injured and civilizedOverTime, all strings.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class EmpStatisticsBean implements Serializable {

    private ResultBean result;

    /**
     * Null when no result was set, so calling a getter on it needs a null check first.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String attendCount;
        private String realAttendCount;
        /**
         * A string, so a rate can't be compared numerically until parsed; it is not derived here
         * from the two counts.
         */
        private String attendRate;
        private String absenteeismCount;
        private String offWorkCount;
        private String restCount;
        private String overTimeCount;
        private String injuredCount;
        private String civilizedOverTimeCount;

        public String getAttendCount() {
            return attendCount;
        }

        public String getRealAttendCount() {
            return realAttendCount;
        }

        public String getAttendRate() {
            return attendRate;
        }

        public String getAbsenteeismCount() {
            return absenteeismCount;
        }

        public String getOffWorkCount() {
            return offWorkCount;
        }

        public String getRestCount() {
            return restCount;
        }

        public String getOverTimeCount() {
            return overTimeCount;
        }

        public String getInjuredCount() {
            return injuredCount;
        }

        public String getCivilizedOverTimeCount() {
            return civilizedOverTimeCount;
        }
    }
}
