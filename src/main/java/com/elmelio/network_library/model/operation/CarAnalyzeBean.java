package com.elmelio.network_library.model.operation;

import java.io.Serializable;
import java.util.List;

public class CarAnalyzeBean implements Serializable {

    private String todayAttList;
    private String yesterdayAttList;
    private String lastWeekAttList;
    private List<VehClassAttListBean> vehClassAttList;

    public String getTodayAttList() {
        return todayAttList;
    }

    public String getYesterdayAttList() {
        return yesterdayAttList;
    }

    public String getLastWeekAttList() {
        return lastWeekAttList;
    }

    public List<VehClassAttListBean> getVehClassAttList() {
        return vehClassAttList;
    }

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
