/*
 * Pairs an arrive-state code with its display name, both strings; GetCityEventSelectBean carries a
 * list of these.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class ArriveStateInfoBean implements Serializable {

    private String arriveStateName;
    private String arriveState;

    public String getArriveStateName() {
        return arriveStateName;
    }

    public String getArriveState() {
        return arriveState;
    }
}
