/*
 * Read-only person details (name, job, phone, sex) together with a nested list of coordinate
 * ranges and a list of clock records. Ranges are a list of lists, so each inner list is one group
 * of points. Records carry a round tag that callers can overwrite; everything else stays
 * read-only.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;
import java.util.List;

public class ClockRecordBean implements Serializable {

    private String realName;
    private String jobName;
    private String phone;
    private String sex;
    /**
     * The outer list holds groups and the inner list holds one group's points; either level may be
     * null or empty.
     */
    private List<List<RangeListBean>> rangeList;
    private List<RecordsBean> records;

    public String getRealName() {
        return realName;
    }

    public String getJobName() {
        return jobName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public List<List<RangeListBean>> getRangeList() {
        return rangeList;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RangeListBean implements Serializable {

        /**
         * Boxed Double, so null marks a missing coordinate, and auto-unboxing a null throws
         * NullPointerException.
         */
        private Double lat;
        private Double lon;

        public Double getLat() {
            return lat;
        }

        public Double getLon() {
            return lon;
        }
    }

    public static class RecordsBean implements Serializable {

        private int roundTag;
        private Double clockLat;
        private Double clockLon;
        private String clockNode;

        public int getRoundTag() {
            return roundTag;
        }

        /**
         * The only setter in this file; it lets callers reassign the int tag, which otherwise
         * reads 0.
         */
        public void setRoundTag(int roundTag) {
            this.roundTag = roundTag;
        }

        public Double getClockLat() {
            return clockLat;
        }

        public Double getClockLon() {
            return clockLon;
        }

        public String getClockNode() {
            return clockNode;
        }
    }
}
