/*
 * Holds a single accessToken string, read through its getter and never set here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class DepotTokenBean implements Serializable {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
