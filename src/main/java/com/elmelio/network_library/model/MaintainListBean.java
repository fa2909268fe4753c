/*
 * Models a page of maintenance work-order rows, each a flat set of strings and two booleans plus
 * one nested vehicle object that carries only a manufacturing number. The outer class only wraps
 * the row list, and getRows returns the stored list itself, so a caller's change to it shows in
 * the bean. No field is assigned in these classes, so absent values stay null, or false for the
 * two booleans.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class MaintainListBean implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {

        /**
         * As a primitive, an absent flag reads as false, the same as an explicit false.
         */
        private boolean applyUser;
        private String approvalStatus;
        private String id;
        private boolean abandon;
        private String maintainOrderNum;
        private String equipmentType;
        /**
         * May be null, so reading getVehcileBean().getManufacturingNo() needs a null check first;
         * this nested type is a separate class from the vehicle types in the other list beans.
         */
        private RowsBean.VehcileBeanBean vehcileBean;
        private String vehicileLisence;
        private String totalDuration;
        private String durationRate;
        private String maintainType;
        private String totalFee;
        private String enterTime;
        private String manufactorName;

        public boolean isApplyUser() {
            return applyUser;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public String getId() {
            return id;
        }

        public boolean isAbandon() {
            return abandon;
        }

        public String getMaintainOrderNum() {
            return maintainOrderNum;
        }

        public String getEquipmentType() {
            return equipmentType;
        }

        public RowsBean.VehcileBeanBean getVehcileBean() {
            return vehcileBean;
        }

        public String getVehicileLisence() {
            return vehicileLisence;
        }

        public String getTotalDuration() {
            return totalDuration;
        }

        public String getDurationRate() {
            return durationRate;
        }

        public String getMaintainType() {
            return maintainType;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getEnterTime() {
            return enterTime;
        }

        public String getManufactorName() {
            return manufactorName;
        }

        public static class VehcileBeanBean implements Serializable {

            private String manufacturingNo;

            public String getManufacturingNo() {
                return manufacturingNo;
            }
        }
    }
}
