/*
 * Holds a list of edit records, each a RowsBean with an update date, operating user, price
 * increment and its own list of ListBean detail entries. A detail entry describes one changed item
 * by item type, maintain type, old and new material and type names, operation and its content,
 * show name and task id. Data nests outward in: the top-level rows, then each row's list, all
 * read-only.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class LastEditHistoryBean implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Static nested, so a row needs no outer LastEditHistoryBean; rows implement Serializable, as
     * Java serialization of the outer object's list requires of its elements.
     */
    public static class RowsBean implements Serializable {

        private String updateDate;
        private String operateUser;
        /**
         * Kept as text, so a caller must parse it to add or compare increments.
         */
        private String priceIncrement;
        private List<RowsBean.ListBean> list;

        public String getUpdateDate() {
            return updateDate;
        }

        public String getOperateUser() {
            return operateUser;
        }

        public String getPriceIncrement() {
            return priceIncrement;
        }

        public List<RowsBean.ListBean> getList() {
            return list;
        }

        /**
         * Old and new field pairs, such as materialNameOld and materialNameNew, hold a value
         * before and after the edit, and either may be null when only one side was set.
         */
        public static class ListBean implements Serializable {

            private String itemType;
            private String maintainType;
            private String materialNameNew;
            private String materialNameOld;
            /**
             * Each entry carries its own operateUser, separate from the row's; nothing here keeps
             * the two equal.
             */
            private String operateUser;
            private String operation;
            private String operationContent;
            private String showName;
            private String taskId;
            private String typeNameNew;
            private String typeNameOld;

            public String getItemType() {
                return itemType;
            }

            public String getMaintainType() {
                return maintainType;
            }

            public String getMaterialNameNew() {
                return materialNameNew;
            }

            public String getMaterialNameOld() {
                return materialNameOld;
            }

            public String getOperateUser() {
                return operateUser;
            }

            public String getOperation() {
                return operation;
            }

            public String getOperationContent() {
                return operationContent;
            }

            public String getShowName() {
                return showName;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getTypeNameNew() {
                return typeNameNew;
            }

            public String getTypeNameOld() {
                return typeNameOld;
            }
        }
    }
}
