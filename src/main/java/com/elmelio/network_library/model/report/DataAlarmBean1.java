/*
 * Holds a list of daily alarm counts, each pairing a work date with a count.
 */
package com.elmelio.network_library.model.report;

import java.io.Serializable;
import java.util.List;

public class DataAlarmBean1 implements Serializable {

    private List<DayAlarmListBean> dayAlarmList;

    public List<DayAlarmListBean> getDayAlarmList() {
        return dayAlarmList;
    }

    public static class DayAlarmListBean implements Serializable {

        /**
         * Date and count are both text, so plotting or summing them needs parsing first.
         */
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
