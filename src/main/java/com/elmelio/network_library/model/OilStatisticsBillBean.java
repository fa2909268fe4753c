/*
 * Bundles a per-vehicle oil list with one object of totals. Both nested types are static and
 * Serializable so they serialize along with the outer bean, and every field exposes a getter only.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class OilStatisticsBillBean implements Serializable {

    private List<VehOilListBean> vehOilList;
    private OilFeeObjBean oilFeeObj;

    public List<VehOilListBean> getVehOilList() {
        return vehOilList;
    }

    public OilFeeObjBean getOilFeeObj() {
        return oilFeeObj;
    }

    /**
     * One row per vehicle, with oilAddCount and indicatorOil held as text, so sorting or summing
     * them needs parsing first.
     */
    public static class VehOilListBean implements Serializable {

        private String vbiId;
        private String vehLicense;
        private String projectInnerNo;
        private String vehClassName;
        private String vtiName;
        private String indicatorOil;
        private String oilAddCount;

        public String getVbiId() {
            return vbiId;
        }

        public String getVehLicense() {
            return vehLicense;
        }

        public String getProjectInnerNo() {
            return projectInnerNo;
        }

        public String getVehClassName() {
            return vehClassName;
        }

        public String getVtiName() {
            return vtiName;
        }

        public String getIndicatorOil() {
            return indicatorOil;
        }

        public String getOilAddCount() {
            return oilAddCount;
        }
    }

    /**
     * Holds totals as given, and nothing here derives them from vehOilList, so the two are filled
     * independently.
     */
    public static class OilFeeObjBean implements Serializable {

        private String totalOilAddCost;
        private String totalOilCostDiscount;
        private String totalOilAddVolume;

        public String getTotalOilAddCost() {
            return totalOilAddCost;
        }

        public String getTotalOilCostDiscount() {
            return totalOilCostDiscount;
        }

        public String getTotalOilAddVolume() {
            return totalOilAddVolume;
        }
    }
}
