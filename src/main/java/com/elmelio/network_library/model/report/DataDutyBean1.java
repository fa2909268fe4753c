/*
 * Holds a list of daily attendance entries, each pairing a work date with an attendance value,
 * both as read-only Strings.
 */
package com.elmelio.network_library.model.report;

import java.io.Serializable;
import java.util.List;

public class DataDutyBean1 implements Serializable {

    private List<DayStatListBean> dayStatList;

    public List<DayStatListBean> getDayStatList() {
        return dayStatList;
    }

    /**
     * The nested class is Serializable so the list can be serialized along with the outer object.
     */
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
