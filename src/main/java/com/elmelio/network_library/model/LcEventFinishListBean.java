/*
 * Holds a read-only result made of an int total and a list of RowsBean records with eight string
 * values each. There are no setters or constructors, so fields change only through reflection or
 * Java deserialization.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class LcEventFinishListBean implements Serializable {

    /**
     * Nothing ties this value to rows.size(). A caller that needs the number of rows held must
     * read the list itself.
     */
    private int total;
    /**
     * Null until filled. getRows returns this same reference, so callers must null-check it, and
     * any edit to the returned list changes this object.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Static, so it needs no outer instance. It implements Serializable because serializing the
     * outer object also writes each element of rows.
     */
    public static class RowsBean implements Serializable {

        private String id;
        private String eventCode;
        private String positionAddress;
        private String confirmSampleNum;
        private String reportPersonName;
        private String sampleName;
        private String eventTime;
        private String sampleNum;

        public String getId() {
            return id;
        }

        public String getEventCode() {
            return eventCode;
        }

        public String getPositionAddress() {
            return positionAddress;
        }

        public String getConfirmSampleNum() {
            return confirmSampleNum;
        }

        public String getReportPersonName() {
            return reportPersonName;
        }

        public String getSampleName() {
            return sampleName;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String getSampleNum() {
            return sampleNum;
        }
    }
}
