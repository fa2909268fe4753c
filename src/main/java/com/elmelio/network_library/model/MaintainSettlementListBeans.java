/*
 * The outer class has no fields, and only its nested RowsBean carries data: one settlement row
 * with number, total cost, count, manufacturer and creation date as strings. An outer instance
 * therefore gives no access to any rows.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintainSettlementListBeans implements Serializable {

    public static class RowsBean implements Serializable {

        private String maintainSettlementNum;
        private String totalCost;
        private String settlementCount;
        private String manufactorName;
        private String createDate;

        public String getMaintainSettlementNum() {
            return maintainSettlementNum;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public String getSettlementCount() {
            return settlementCount;
        }

        public String getManufactorName() {
            return manufactorName;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
