/*
 * Groups attendance figures into four lists: today, yesterday, last week and per vehicle class.
 * Each element pairs an attendance value with a total. The three period element types have
 * identical fields but are distinct classes, so their lists cannot be swapped for one another. All
 * data is read-only.
 */
package com.elmelio.network_library.model.operation;

import java.io.Serializable;
import java.util.List;

public class CarAnalyzeBean implements Serializable {

    private List<TodayAttListBean> todayAttList;
    private List<YesterdayAttListBean> yesterdayAttList;
    private List<LastWeekAttListBean> lastWeekAttList;
    private List<VehClassAttListBean> vehClassAttList;

    public List<TodayAttListBean> getTodayAttList() {
        return todayAttList;
    }

    public List<YesterdayAttListBean> getYesterdayAttList() {
        return yesterdayAttList;
    }

    public List<LastWeekAttListBean> getLastWeekAttList() {
        return lastWeekAttList;
    }

    public List<VehClassAttListBean> getVehClassAttList() {
        return vehClassAttList;
    }

    /**
     * Adds a class label to the attendance/total pair so each row can be told apart within its
     * list.
     */
    public static class VehClassAttListBean implements Serializable {

        private String vehClass;
        private String attendance;
        private String total;

        public String getVehClass() {
            return vehClass;
        }

        public String getAttendance() {
            return attendance;
        }

        public String getTotal() {
            return total;
        }
    }

    public static class TodayAttListBean implements Serializable {

        /**
         * Both values are text, so numeric use needs parsing and must handle null.
         */
        private String attendance;
        private String total;

        public String getAttendance() {
            return attendance;
        }

        public String getTotal() {
            return total;
        }
    }

    public static class YesterdayAttListBean implements Serializable {

        private String attendance;
        private String total;

        public String getAttendance() {
            return attendance;
        }

        public String getTotal() {
            return total;
        }
    }

    public static class LastWeekAttListBean implements Serializable {

        private String attendance;
        private String total;

        public String getAttendance() {
            return attendance;
        }

        public String getTotal() {
            return total;
        }
    }
}
