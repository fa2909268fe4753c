/*
 * Wraps a list of vehicle ranking rows. Each row carries a vehicle's id, plate, manufacturing
 * number and class, plus its driving and working mileage and time. The class does not sort the
 * rows, so the rank order is whatever order the list already has.
 */
package com.elmelio.network_library.model.operation;

import java.io.Serializable;
import java.util.List;

public class CarRankBean implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {

        private String vbiId;
        private String license;
        private String manufacturingNo;
        private String vehClass;
        /**
         * Mileage and time values are text, so sorting or summing them needs parsing first.
         * Compared as strings, "9" sorts after "10".
         */
        private String driverMileage;
        private String workMileage;
        private String driverTime;
        private String workTime;

        public String getVbiId() {
            return vbiId;
        }

        public String getLicense() {
            return license;
        }

        public String getManufacturingNo() {
            return manufacturingNo;
        }

        public String getVehClass() {
            return vehClass;
        }

        public String getDriverMileage() {
            return driverMileage;
        }

        public String getWorkMileage() {
            return workMileage;
        }

        public String getDriverTime() {
            return driverTime;
        }

        public String getWorkTime() {
            return workTime;
        }
    }
}
