/*
 * Wraps group attendance statistics in a single result object. ResultBean holds on-duty and
 * not-on-duty group counts plus one DutyGroupBean row per group, each with a name, a status and
 * per-category head counts. Every count is a String, so callers must parse it before doing
 * arithmetic. With no setters anywhere, the private fields can be filled only from inside the
 * classes or by reflection. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding or removing a field changes it.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;
import java.util.List;

public class GroupStatisticsBean implements Serializable {

    /**
     * getResult returns null when result was never filled, so chaining into getDutyGroup then
     * throws NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String dutyGroupCount;
        private String notDutyGroupCount;
        /**
         * The list is null when never set, and the getter hands out the live list, not a copy.
         */
        private List<ResultBean.DutyGroupBean> dutyGroup;

        public String getDutyGroupCount() {
            return dutyGroupCount;
        }

        public String getNotDutyGroupCount() {
            return notDutyGroupCount;
        }

        public List<ResultBean.DutyGroupBean> getDutyGroup() {
            return dutyGroup;
        }

        public static class DutyGroupBean implements Serializable {

            private String groupName;
            /**
             * realAttendCount and attendCount are separate strings; nothing here relates one to
             * the other or checks them against each other.
             */
            private String realAttendCount;
            private String attendCount;
            private String absenteeismCount;
            private String offWorkCount;
            private String restCount;
            private String overTimeCount;
            private String injuredCount;
            private String civilizedOverTimeCount;
            /**
             * groupStatus is free text; this class defines no set of allowed values.
             */
            private String groupStatus;

            public String getGroupName() {
                return groupName;
            }

            public String getRealAttendCount() {
                return realAttendCount;
            }

            public String getAttendCount() {
                return attendCount;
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

            public String getGroupStatus() {
                return groupStatus;
            }
        }
    }
}
