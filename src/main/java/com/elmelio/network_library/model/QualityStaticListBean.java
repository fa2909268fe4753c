/*
 * Holds a ranking table: a list of EvaluateTableBean rows plus an overall average line and a total
 * count. Each row carries scores as floats, rank values as strings, and an AraeBean naming its
 * area with its responsible persons and a QualityLocalListBean. Rows expose setters only for
 * maxValue and totalAvgLine, so a caller can write a shared scale and average onto each row after
 * the data arrives.
 */
package com.elmelio.network_library.model;

import com.elmelio.network_library.model.work.QualityLocalListBean;
import java.io.Serializable;
import java.util.List;

public class QualityStaticListBean implements Serializable {

    private List<EvaluateTableBean> evaluateTable;
    /**
     * Primitive float, 0.0 when absent; the list level and each row keep their own copy.
     */
    private float totalAvgLine;
    /**
     * Total kept as text, so it must be parsed before any arithmetic.
     */
    private String totalNum;

    public List<EvaluateTableBean> getEvaluateTable() {
        return evaluateTable;
    }

    public float getTotalAvgLine() {
        return totalAvgLine;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public static class EvaluateTableBean implements Serializable {

        private AraeBean areaBean;
        private float avgScore;
        private float lastAvgScore;
        /**
         * The only mutable row fields; a row's totalAvgLine is separate from the outer one, so
         * changing one leaves the other as it was.
         */
        private float maxValue;
        private float totalAvgLine;
        /**
         * Rank fields are strings, so comparing ranks needs parsing; as text, "10" sorts before
         * "9".
         */
        private String rankChange;
        private String projectName;
        private String currentRank;
        private String lastRank;
        private String showRankChange;
        private String evaluateCount;

        public AraeBean getAreaBean() {
            return areaBean;
        }

        public float getAvgScore() {
            return avgScore;
        }

        public float getLastAvgScore() {
            return lastAvgScore;
        }

        public float getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(float maxValue) {
            this.maxValue = maxValue;
        }

        public float getTotalAvgLine() {
            return totalAvgLine;
        }

        public void setTotalAvgLine(float totalAvgLine) {
            this.totalAvgLine = totalAvgLine;
        }

        public String getRankChange() {
            return rankChange;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getCurrentRank() {
            return currentRank;
        }

        public String getLastRank() {
            return lastRank;
        }

        public String getShowRankChange() {
            return showRankChange;
        }

        public String getEvaluateCount() {
            return evaluateCount;
        }
    }

    /**
     * Area info for one row: an id, a name, a QualityLocalListBean and a list of responsible
     * persons.
     */
    public static class AraeBean implements Serializable {

        /**
         * ReliableListBean is neither declared in this file nor imported, so it resolves to a
         * top-level type in this package, not the nested one in QualityEventDetailBean.
         */
        private List<ReliableListBean> reliableList;
        private QualityLocalListBean localeBean;
        private String areaName;
        private String areaId;

        public List<ReliableListBean> getReliableList() {
            return reliableList;
        }

        public QualityLocalListBean getLocaleBean() {
            return localeBean;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaId() {
            return areaId;
        }
    }
}
