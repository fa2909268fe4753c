/*
 * Carries a single event status string, readable only through its getter.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class CityEventCountBean implements Serializable {

    private String eventStatus;

    public String getEventStatus() {
        return eventStatus;
    }
}
