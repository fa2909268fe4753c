package com.elmelio.network_library.model.report;

import java.io.Serializable;

public class DataDutyBean1 implements Serializable {

    private String dayStatList;

    public String getDayStatList() {
        return dayStatList;
    }

    public static class DayStatListBean implements Serializable {

        private String workDate;
        private String attendance;

        public String getWorkDate() {
            return workDate;
        }

        public String getAttendance() {
            return attendance;
        }
    }
}
