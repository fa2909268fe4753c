package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class CityEventListBean implements Serializable {

    private String eventState;
    private String eventId;

    public String getEventState() {
        return eventState;
    }

    public String getEventId() {
        return eventId;
    }
}
