/*
 * Models attendance periods in three levels. The outer bean holds a list of ListBean periods and a
 * forcePhotograph string. Each period holds its times, flags and a list of AttendanceListBean
 * punches, and each punch holds a work flag, time, place and photo URL. Every level is read-only
 * through getters and Serializable, so the whole tree can be serialized with the outer object.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class EmpAttendancePeriodBean implements Serializable {

    private List<ListBean> list;
    private String forcePhotograph;

    public List<ListBean> getList() {
        return list;
    }

    public String getForcePhotograph() {
        return forcePhotograph;
    }

    public static class ListBean implements Serializable {

        /**
         * Uses the qualified ListBean.AttendanceListBean name, which refers to the same nested
         * type declared further down.
         */
        private List<ListBean.AttendanceListBean> attendanceList;
        private String attendanceDate;
        private String currentTime;
        private String beginTime;
        private String endTime;
        /**
         * The on-work and off-work flags are strings with no allowed values defined here, so they
         * are compared as text.
         */
        private String onWorkEnableFlag;
        private String offWorkEnableFlag;
        private String attendanceTitle;

        public List<ListBean.AttendanceListBean> getAttendanceList() {
            return attendanceList;
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOnWorkEnableFlag() {
            return onWorkEnableFlag;
        }

        public String getOffWorkEnableFlag() {
            return offWorkEnableFlag;
        }

        public String getAttendanceTitle() {
            return attendanceTitle;
        }

        public static class AttendanceListBean implements Serializable {

            private String workFlag;
            private String attendanceTime;
            private String address;
            /**
             * Coordinates here are strings, so they must be parsed, for example with
             * Double.parseDouble, before numeric use; a null value makes that call throw.
             */
            private String latitude;
            private String longitude;
            private String photoUrl;

            public String getWorkFlag() {
                return workFlag;
            }

            public String getAttendanceTime() {
                return attendanceTime;
            }

            public String getAddress() {
                return address;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }
        }
    }
}
