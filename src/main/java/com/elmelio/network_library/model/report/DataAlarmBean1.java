package com.elmelio.network_library.model.report;

import java.io.Serializable;

public class DataAlarmBean1 implements Serializable {

    private String dayAlarmList;

    public String getDayAlarmList() {
        return dayAlarmList;
    }

    public static class DayAlarmListBean implements Serializable {

        private String workDate;
        private String count;

        public String getWorkDate() {
            return workDate;
        }

        public String getCount() {
            return count;
        }
    }
}
