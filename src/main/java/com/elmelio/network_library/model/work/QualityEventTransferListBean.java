/*
 * Holds a list of rows, each a read-only real name and user code.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;
import java.util.List;

public class QualityEventTransferListBean implements Serializable {

    /**
     * Returned by reference, and null when not set.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Unrelated to ProjectAuditorEmpBean.RowsBean despite the same simple name.
     */
    public static class RowsBean implements Serializable {

        private String realName;
        private String userCode;

        public String getRealName() {
            return realName;
        }

        public String getUserCode() {
            return userCode;
        }
    }
}
