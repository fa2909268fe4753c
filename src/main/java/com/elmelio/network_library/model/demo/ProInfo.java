/*
 * Wraps a single projectInviteCode string, readable through its getter but never assigned by this
 * class.
 */
package com.elmelio.network_library.model.demo;

import java.io.Serializable;

public class ProInfo implements Serializable {

    private String projectInviteCode;

    public String getProjectInviteCode() {
        return projectInviteCode;
    }
}
