package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class EventShareBean implements Serializable {

    private String eventId;
    private String eventName;
    private String eventPhoto;

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventPhoto() {
        return eventPhoto;
    }
}
