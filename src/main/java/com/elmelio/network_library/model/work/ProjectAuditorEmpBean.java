/*
 * The outer class has no fields. It only scopes RowsBean, a mutable holder of a real name.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class ProjectAuditorEmpBean implements Serializable {

    /**
     * Base class of ProjectEmpListBean.RowsBean, which inherits this name field and its accessors.
     */
    public static class RowsBean implements Serializable {

        private String realName;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
