/*
 * Groups the choice lists for filtering city events: event types, priorities and arrive states.
 * Each is a list of code-and-name pairs that stays null when never filled.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;
import java.util.List;

public class GetCityEventSelectBean implements Serializable {

    private List<EventTypeInfoBean> eventTypeInfoList;
    private List<PriorityInfoBean> priorityInfoList;
    private List<ArriveStateInfoBean> arriveStateInfoList;

    public List<EventTypeInfoBean> getEventTypeInfoList() {
        return eventTypeInfoList;
    }

    public List<PriorityInfoBean> getPriorityInfoList() {
        return priorityInfoList;
    }

    public List<ArriveStateInfoBean> getArriveStateInfoList() {
        return arriveStateInfoList;
    }
}
