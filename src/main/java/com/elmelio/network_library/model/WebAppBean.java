/*
 * Wrapper whose single data field holds a static nested WebAppBeanDataBean. That inner bean
 * carries an alarm remind model code and name, plus a start and end date. getData returns null
 * when no data was set, so check it before reading the inner fields.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class WebAppBean implements Serializable {

    private WebAppBeanDataBean data;

    public WebAppBeanDataBean getData() {
        return data;
    }

    public static class WebAppBeanDataBean implements Serializable {

        private String alarmRemindModel;
        private String alarmRemindModelName;
        private String startDate;
        private String endDate;

        public String getAlarmRemindModel() {
            return alarmRemindModel;
        }

        public String getAlarmRemindModelName() {
            return alarmRemindModelName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
