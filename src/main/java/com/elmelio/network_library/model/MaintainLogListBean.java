/*
 * Models a page of maintenance log rows: order number, type fields, total fee, creation date,
 * manufacturer, approval status with its display name, an approval flag, the row id, and a nested
 * vehicle holding manufacturing number and licence. Every value is read through getters only, and
 * no field is assigned in these classes.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class MaintainLogListBean implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {

        private String maintainOrderNum;
        private String equipmentType;
        /**
         * Null when absent; this vehicle type also carries vbiLicense, unlike the one in
         * MaintainListBean.
         */
        private RowsBean.VehcileBean vehcileBean;
        private String maintainType;
        private String totalFee;
        private String createDate;
        private String manufactorName;
        /**
         * approvalStatus and approvalStatusName are separate stored fields and nothing here ties
         * one to the other, so a caller that needs both reads each.
         */
        private String approvalStatus;
        private String approvalStatusName;
        private String isApproval;
        private String id;

        public String getMaintainOrderNum() {
            return maintainOrderNum;
        }

        public String getEquipmentType() {
            return equipmentType;
        }

        public RowsBean.VehcileBean getVehcileBean() {
            return vehcileBean;
        }

        public String getMaintainType() {
            return maintainType;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getManufactorName() {
            return manufactorName;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public String getApprovalStatusName() {
            return approvalStatusName;
        }

        public String getIsApproval() {
            return isApproval;
        }

        public String getId() {
            return id;
        }

        public static class VehcileBean implements Serializable {

            private String manufacturingNo;
            private String vbiLicense;

            public String getManufacturingNo() {
                return manufacturingNo;
            }

            public String getVbiLicense() {
                return vbiLicense;
            }
        }
    }
}
