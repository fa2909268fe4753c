/*
 * Carries what is shared about an event: its id, name and a photo string, each readable and
 * writable. With no constructor, an instance starts with all three null until the setters run.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class EventShareBean implements Serializable {

    private String eventId;
    private String eventName;
    private String eventPhoto;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPhoto() {
        return eventPhoto;
    }

    public void setEventPhoto(String eventPhoto) {
        this.eventPhoto = eventPhoto;
    }
}
