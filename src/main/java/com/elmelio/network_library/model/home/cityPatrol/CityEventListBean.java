/*
 * One city event row: id, state, type name, address, creator, creation time and coordinates.
 * Latitude and longitude are strings here, unlike the double coordinates in EventGongDetailBean,
 * so map code must parse them first.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class CityEventListBean implements Serializable {

    private String eventState;
    private String eventId;
    private String eventTypeName;
    private String positionAddress;
    private String createUserName;
    private String createTime;
    /**
     * Double.parseDouble throws on a null or empty lat or lon, so check both before converting.
     */
    private String lat;
    private String lon;

    public String getEventState() {
        return eventState;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
