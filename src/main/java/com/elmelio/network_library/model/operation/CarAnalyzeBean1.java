/*
 * Holds attendance trends: a list of date labels, an attendance rate for each work date, and, per
 * vehicle class, a list of totals. Only the innermost totals are floats; every other value is a
 * String.
 */
package com.elmelio.network_library.model.operation;

import java.io.Serializable;
import java.util.List;

public class CarAnalyzeBean1 implements Serializable {

    /**
     * Nothing in this class keeps this list the same length as the other lists, so any pairing by
     * position is up to the caller.
     */
    private List<String> dateList;
    private List<AttendanceRateListBean> attendanceRateList;
    private List<VehClassWorkListBean> vehClassWorkList;

    public List<String> getDateList() {
        return dateList;
    }

    public List<AttendanceRateListBean> getAttendanceRateList() {
        return attendanceRateList;
    }

    public List<VehClassWorkListBean> getVehClassWorkList() {
        return vehClassWorkList;
    }

    public static class AttendanceRateListBean implements Serializable {

        private String workDate;
        private String attendanceRate;

        public String getWorkDate() {
            return workDate;
        }

        public String getAttendanceRate() {
            return attendanceRate;
        }
    }

    public static class VehClassWorkListBean implements Serializable {

        private String vehClass;
        private List<VehClassWorkListBean.AttendanceListBean> attendanceList;

        public String getVehClass() {
            return vehClass;
        }

        public List<VehClassWorkListBean.AttendanceListBean> getAttendanceList() {
            return attendanceList;
        }

        public static class AttendanceListBean implements Serializable {

            /**
             * This is a primitive float, so a value never filled in reads as 0.0 rather than null.
             */
            private float total;

            public float getTotal() {
                return total;
            }
        }
    }
}
