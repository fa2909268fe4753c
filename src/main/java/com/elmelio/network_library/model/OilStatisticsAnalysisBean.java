/*
 * Groups fuel-statistics results into overall averages, a per-date chart series and a per-vehicle
 * summary, all read-only. Both nested static classes implement Serializable themselves because
 * their instances sit inside the outer lists, and serializing the outer bean would otherwise throw
 * NotSerializableException.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class OilStatisticsAnalysisBean implements Serializable {

    private String avgOilwear;
    private String avgMileage;
    /**
     * Either list can be null when it was never populated, so check it before iterating.
     */
    private List<ChartListBean> chartList;
    private List<SummaryListBean> summaryList;

    public String getAvgOilwear() {
        return avgOilwear;
    }

    public String getAvgMileage() {
        return avgMileage;
    }

    public List<ChartListBean> getChartList() {
        return chartList;
    }

    public List<SummaryListBean> getSummaryList() {
        return summaryList;
    }

    /**
     * Each entry gives the max, min and average as text for one searchDate, so charting code must
     * parse them first.
     */
    public static class ChartListBean implements Serializable {

        private String searchDate;
        private String maxOilwear;
        private String minOilwear;
        private String avgOilwear;

        public String getSearchDate() {
            return searchDate;
        }

        public String getMaxOilwear() {
            return maxOilwear;
        }

        public String getMinOilwear() {
            return minOilwear;
        }

        public String getAvgOilwear() {
            return avgOilwear;
        }
    }

    public static class SummaryListBean implements Serializable {
        private String projectInnerNo;
        private String vehLicense;
        private String mileage;
        private String oilAddVolume;

        public String getProjectInnerNo() {
            return projectInnerNo;
        }

        public String getVehLicense() {
            return vehLicense;
        }

        public String getMileage() {
            return mileage;
        }

        public String getOilAddVolume() {
            return oilAddVolume;
        }
    }
}
