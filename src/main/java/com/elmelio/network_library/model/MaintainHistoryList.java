/*
 * Holds a list of past maintenance rows, each with manufacturer name, entry time, type name, fee,
 * mileage and final exam date, all as strings. Nothing in these classes assigns a field, so each
 * value stays null unless it is filled from outside, for example by deserialization.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class MaintainHistoryList implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {

        private String manufactorName;
        private String enterTime;
        private String maintainTypeName;
        /**
         * The fee is kept as text, so callers parse it themselves and must cope with null or
         * non-numeric values.
         */
        private String toalFee;
        private String maintainMileage;
        private String finalExamDate;

        public String getManufactorName() {
            return manufactorName;
        }

        public String getEnterTime() {
            return enterTime;
        }

        public String getMaintainTypeName() {
            return maintainTypeName;
        }

        public String getToalFee() {
            return toalFee;
        }

        public String getMaintainMileage() {
            return maintainMileage;
        }

        public String getFinalExamDate() {
            return finalExamDate;
        }
    }
}
