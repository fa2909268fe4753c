/*
 * Holds a list of per-day statistic entries and a separate list of date strings, both read-only.
 * Nothing in the class ties the two lists' lengths or order together, so callers that pair them by
 * index must check their sizes first.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class WorkAnalyzeBean implements Serializable {

    /**
     * Null when never assigned, which callers must treat apart from an empty list.
     */
    private List<DayStatListBean> dayStatList;
    private List<String> dateList;

    public List<DayStatListBean> getDayStatList() {
        return dayStatList;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public static class DayStatListBean implements Serializable {

        /**
         * Every statistic, including the rate and the counts, is a String, so arithmetic needs
         * parsing first.
         */
        private String searchDate;
        private String attendRate;
        private String attendance;
        private String unAttendance;
        private String startDate;
        private String endDate;

        public String getSearchDate() {
            return searchDate;
        }

        public String getAttendRate() {
            return attendRate;
        }

        public String getAttendance() {
            return attendance;
        }

        public String getUnAttendance() {
            return unAttendance;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
