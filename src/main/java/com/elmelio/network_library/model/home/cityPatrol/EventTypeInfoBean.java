/*
 * Pairs an event type code with its display name; GetCityEventSelectBean carries a list of these.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class EventTypeInfoBean implements Serializable {

    private String eventTypeName;
    private String eventType;

    public String getEventTypeName() {
        return eventTypeName;
    }

    public String getEventType() {
        return eventType;
    }
}
