/*
 * Wraps a list of class entries, each a vehClass and vehCode pair held in the nested
 * VehClassListBean.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class CarTypeBean implements Serializable {

    private List<VehClassListBean> vehClassList;

    public List<VehClassListBean> getVehClassList() {
        return vehClassList;
    }

    /**
     * Unlike the outer bean, this entry has setters, so code can build or edit entries directly
     * instead of only reading them.
     */
    public static class VehClassListBean implements Serializable {

        private String vehClass;
        private String vehCode;

        public String getVehClass() {
            return vehClass;
        }

        public void setVehClass(String vehClass) {
            this.vehClass = vehClass;
        }

        public String getVehCode() {
            return vehCode;
        }

        public void setVehCode(String vehCode) {
            this.vehCode = vehCode;
        }
    }
}
