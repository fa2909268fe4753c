/*
 * Serializable data holder that pairs a list of per-day alarm entries with a list of date strings,
 * using plain getters and setters and no validation.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class AbnormalAnalyzeBean implements Serializable {

    /**
     * Null until set. Unlike the nested bean's strings, the lists have no default, so callers must
     * check for null.
     */
    private List<DayAlarmListBean> dayAlarmList;
    private List<String> dateList;

    public List<DayAlarmListBean> getDayAlarmList() {
        return dayAlarmList;
    }

    public void setDayAlarmList(List<DayAlarmListBean> dayAlarmList) {
        // Stores the caller's list itself, so later changes to that list show through this bean.
        this.dayAlarmList = dayAlarmList;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    /**
     * One alarm entry. All five fields are strings that default to "", so getters return non-null
     * unless a setter is passed null.
     */
    public static class DayAlarmListBean implements Serializable{
        private String startDate = "";
        /**
         * Kept as text. Callers must parse it before treating it as a number.
         */
        private String count = "";
        private String endDate = "";
        /**
         * Dates are plain strings, and no format is enforced here.
         */
        private String searchDate = "";
        private String workDate = "";

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getSearchDate() {
            return searchDate;
        }

        public void setSearchDate(String searchDate) {
            this.searchDate = searchDate;
        }

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }
    }
}
