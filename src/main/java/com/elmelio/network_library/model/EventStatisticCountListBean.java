/*
 * Summarises event statistics for one search date: total, finished, unfinished and grand
 * unfinished counts, event points and average duration, all as strings, plus a breakdown by
 * evaluate type held as EventStatisticCountListItemBean entries.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class EventStatisticCountListBean implements Serializable {

    private String eventCount;
    private String unFinishCount;
    private String grandUnFinishCount;
    private String finishCount;
    private String eventPoints;
    private String avgDuration;
    /**
     * Each entry pairs an evaluate type name with its count; nothing here checks that the entries
     * add up to eventCount.
     */
    private List<EventStatisticCountListItemBean> evaluateTypeCountList;
    private String searchDate;

    public String getEventCount() {
        return eventCount;
    }

    public String getUnFinishCount() {
        return unFinishCount;
    }

    public String getGrandUnFinishCount() {
        return grandUnFinishCount;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public String getEventPoints() {
        return eventPoints;
    }

    public String getAvgDuration() {
        return avgDuration;
    }

    public List<EventStatisticCountListItemBean> getEvaluateTypeCountList() {
        return evaluateTypeCountList;
    }

    public String getSearchDate() {
        return searchDate;
    }
}
