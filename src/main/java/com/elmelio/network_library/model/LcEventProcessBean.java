/*
 * Holds a list of RowsBean entries. Each entry has string descriptors, a latitude and longitude as
 * strings, and a nested list of AttachmentListBean items that carry one URL each. Every type here
 * is getter-only and Serializable, so the whole tree can go through Java serialization as long as
 * the list implementations used are serializable too.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class LcEventProcessBean implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {

        private String handleAction;
        private String handleTimeDate;
        /**
         * The date and minute parts arrive as separate strings; nothing here joins or validates
         * them.
         */
        private String handleTimeMin;
        private String handleActionName;
        private String handleUserName;
        private String sampleName;
        private String positionAddress;
        private List<RowsBean.AttachmentListBean> attachmentList;
        /**
         * Coordinates are strings. Double.parseDouble throws NumberFormatException on non-numeric
         * text and NullPointerException on null, so check before parsing.
         */
        private String positionLat;
        private String positionLon;

        public String getHandleAction() {
            return handleAction;
        }

        public String getHandleTimeDate() {
            return handleTimeDate;
        }

        public String getHandleTimeMin() {
            return handleTimeMin;
        }

        public String getHandleActionName() {
            return handleActionName;
        }

        public String getHandleUserName() {
            return handleUserName;
        }

        public String getSampleName() {
            return sampleName;
        }

        public String getPositionAddress() {
            return positionAddress;
        }

        public List<RowsBean.AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }

        public String getPositionLat() {
            return positionLat;
        }

        public String getPositionLon() {
            return positionLon;
        }

        public static class AttachmentListBean implements Serializable {

            private String attachmentUrl;

            public String getAttachmentUrl() {
                return attachmentUrl;
            }
        }
    }
}
