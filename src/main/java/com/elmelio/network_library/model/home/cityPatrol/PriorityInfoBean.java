/*
 * Pairs a priority code with its display name; GetCityEventSelectBean carries a list of these.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class PriorityInfoBean implements Serializable {

    private String priorityName;
    private String priorityCode;

    public String getPriorityName() {
        return priorityName;
    }

    public String getPriorityCode() {
        return priorityCode;
    }
}
