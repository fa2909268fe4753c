/*
 * Carries two alarm totals as strings and a list of named alarm counts; the nested entry class is
 * serializable too, so serializing the bean also writes each list element.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class GetHomeWarningCountBean implements Serializable {

    private String alarmAbnormalCount;
    private String alarmAlertCount;
    private List<AlarmListBean> alarmList;

    public String getAlarmAbnormalCount() {
        return alarmAbnormalCount;
    }

    public String getAlarmAlertCount() {
        return alarmAlertCount;
    }

    /**
     * Returns the stored list itself rather than a copy, and null when none was set.
     */
    public List<AlarmListBean> getAlarmList() {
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
