/*
 * Holds one htmlUrl String that can only be read here. It stays null until filled from outside.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private String htmlUrl;

    public String getHtmlUrl() {
        return htmlUrl;
    }
}
