package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetHomeWarningCountBean implements Serializable {

    private String alarmAbnormalCount;
    private String alarmAlertCount;
    private String alarmList;

    public String getAlarmAbnormalCount() {
        return alarmAbnormalCount;
    }

    public String getAlarmAlertCount() {
        return alarmAlertCount;
    }

    public String getAlarmList() {
        return alarmList;
    }

    public static class AlarmListBean implements Serializable {

        private String alarmCount;
        private String alarmName;

        public String getAlarmCount() {
            return alarmCount;
        }

        public String getAlarmName() {
            return alarmName;
        }
    }
}
