/*
 * Wraps one nested record of three strings behind getters only; no code here writes any field.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class WebBackBean implements Serializable {

    private WebAppBeanDataBean data;

    /**
     * Returns null unless the data field was filled from outside, for example by deserialization,
     * so check it before calling the nested getters such as getAlarmId.
     */
    public WebAppBeanDataBean getData() {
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
