package com.elmelio.network_library.model;

import java.io.Serializable;

public class WebBackBean implements Serializable {

    private String data;

    public String getData() {
        return data;
    }

    public static class WebAppBeanDataBean implements Serializable {

        private String alarmId;
        private String customHandleName;
        private String customHandleStatus;

        public String getAlarmId() {
            return alarmId;
        }

        public String getCustomHandleName() {
            return customHandleName;
        }

        public String getCustomHandleStatus() {
            return customHandleStatus;
        }
    }
}
