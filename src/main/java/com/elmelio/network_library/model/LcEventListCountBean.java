/*
 * Carries two count-like values held as strings, so callers must null-check and parse them before
 * any arithmetic.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcEventListCountBean implements Serializable {

    private String inHtEvent;
    private String endHtEvent;

    public String getInHtEvent() {
        return inHtEvent;
    }

    public String getEndHtEvent() {
        return endHtEvent;
    }
}
