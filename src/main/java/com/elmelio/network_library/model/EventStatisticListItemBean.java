/*
 * Wraps a single event id so that lists of events can be carried.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class EventStatisticListItemBean implements Serializable {

    private String eventId;

    public String getEventId() {
        return eventId;
    }
}
