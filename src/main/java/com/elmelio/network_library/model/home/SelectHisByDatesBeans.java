/*
 * Holds a work message, two clock amounts and a list of clock records, each with a time and
 * address string.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class SelectHisByDatesBeans implements Serializable {

    private String workMsg;
    private String clockAmount;
    private String finishClockAmount;
    private List<ClockListBean> clockList;

    public String getWorkMsg() {
        return workMsg;
    }

    public String getClockAmount() {
        return clockAmount;
    }

    public String getFinishClockAmount() {
        return finishClockAmount;
    }

    public List<ClockListBean> getClockList() {
        return clockList;
    }

    /**
     * Serializable like its outer class, so the clockList elements can be serialized along with
     * it.
     */
    public static class ClockListBean implements Serializable {
        private String clockTime;
        private String clockAddress;

        public String getClockTime() {
            return clockTime;
        }

        public String getClockAddress() {
            return clockAddress;
        }
    }
}
