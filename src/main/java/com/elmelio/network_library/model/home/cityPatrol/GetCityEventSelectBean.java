package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class GetCityEventSelectBean implements Serializable {

    private String eventTypeInfoList;
    private String priorityInfoList;
    private String arriveStateInfoList;

    public String getEventTypeInfoList() {
        return eventTypeInfoList;
    }

    public String getPriorityInfoList() {
        return priorityInfoList;
    }

    public String getArriveStateInfoList() {
        return arriveStateInfoList;
    }
}
