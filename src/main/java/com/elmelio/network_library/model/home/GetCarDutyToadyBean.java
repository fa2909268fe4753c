/*
 * Holds overall onLineRate, onLineCount and allCount, plus a detailList whose entries each repeat
 * onLineCount and allCount under a dataName.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class GetCarDutyToadyBean implements Serializable {

    /**
     * Stored as given text; nothing here derives it from onLineCount and allCount, so the three
     * may not agree.
     */
    private String onLineRate;
    private String onLineCount;
    private String allCount;
    private List<GetCarDutyToadyItemBean> detailList;

    public String getOnLineRate() {
        return onLineRate;
    }

    public String getOnLineCount() {
        return onLineCount;
    }

    public String getAllCount() {
        return allCount;
    }

    public List<GetCarDutyToadyItemBean> getDetailList() {
        return detailList;
    }

    public static class GetCarDutyToadyItemBean implements Serializable {

        private String onLineCount;
        private String allCount;
        private String dataName;

        public String getOnLineCount() {
            return onLineCount;
        }

        public String getAllCount() {
            return allCount;
        }

        public String getDataName() {
            return dataName;
        }
    }
}
