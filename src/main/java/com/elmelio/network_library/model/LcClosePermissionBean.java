/*
 * Carries two permission values, closeHtEvent and allEventList, as read-only strings with no
 * setters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcClosePermissionBean implements Serializable {

    private String closeHtEvent;
    private String allEventList;

    public String getCloseHtEvent() {
        return closeHtEvent;
    }

    public String getAllEventList() {
        return allEventList;
    }
}
