/*
 * Holds a list of RowsBean entries, each a read-only set of eight strings that include a count and
 * three fee values. The fees are text, so any sum across rows must parse each value first, for
 * example with new BigDecimal("12.50").
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class MaintStatistBean implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {

        private String projectVehNum;
        private String vehicileLisence;
        private String vehicleType;
        /**
         * maintainItemFee and maintainMeterialFee are separate fields. Nothing here checks that
         * they add up to toalFee, so compute or compare that in the caller.
         */
        private String toalCount;
        private String maintainItemFee;
        private String maintainMeterialFee;
        private String toalFee;
        private String vehicleId;

        public String getProjectVehNum() {
            return projectVehNum;
        }

        public String getVehicileLisence() {
            return vehicileLisence;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getToalCount() {
            return toalCount;
        }

        public String getMaintainItemFee() {
            return maintainItemFee;
        }

        public String getMaintainMeterialFee() {
            return maintainMeterialFee;
        }

        public String getToalFee() {
            return toalFee;
        }

        public String getVehicleId() {
            return vehicleId;
        }
    }
}
