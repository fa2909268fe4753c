/*
 * Read-only pair of an event status and its count. The count is a string and needs parsing before
 * any arithmetic.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class QualityEventCountBean implements Serializable {

    private String eventStatus;
    private String countNum;

    public String getEventStatus() {
        return eventStatus;
    }

    public String getCountNum() {
        return countNum;
    }
}
