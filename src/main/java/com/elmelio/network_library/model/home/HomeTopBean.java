/*
 * Holds a name, a value and a link as strings, each read through a getter and null until filled.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class HomeTopBean implements Serializable {

    private String link;
    private String name;
    private String value;

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
