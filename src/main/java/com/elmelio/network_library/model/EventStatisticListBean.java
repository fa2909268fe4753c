/*
 * Gives the statistics for one grouping of locale, evaluate type and event type: event, finished
 * and unfinished counts and average duration as strings, plus three lists of event ids wrapped in
 * EventStatisticListItemBean.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class EventStatisticListBean implements Serializable {

    private String localeName;
    private String evaluateTypeName;
    private String eventTypeName;
    private String eventCount;
    private String finishCount;
    private String unFinishCount;
    private String avgDuration;
    /**
     * The all, finished and unfinished lists are separate fields; no code here derives one from
     * another or ties their sizes to the count strings, so each must be filled on its own.
     */
    private List<EventStatisticListItemBean> allEventInfo;
    private List<EventStatisticListItemBean> finishEventInfo;
    private List<EventStatisticListItemBean> unFinishEventInfo;

    public String getLocaleName() {
        return localeName;
    }

    public String getEvaluateTypeName() {
        return evaluateTypeName;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    /**
     * Counts are text; Integer.parseInt on them throws NumberFormatException when a value is null
     * or not a number.
     */
    public String getEventCount() {
        return eventCount;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public String getUnFinishCount() {
        return unFinishCount;
    }

    public String getAvgDuration() {
        return avgDuration;
    }

    public List<EventStatisticListItemBean> getAllEventInfo() {
        return allEventInfo;
    }

    public List<EventStatisticListItemBean> getFinishEventInfo() {
        return finishEventInfo;
    }

    public List<EventStatisticListItemBean> getUnFinishEventInfo() {
        return unFinishEventInfo;
    }
}
