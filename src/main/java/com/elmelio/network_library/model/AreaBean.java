/*
 * Holds a name and an adCode, both Strings, readable only through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class AreaBean implements Serializable {

    private String name;
    private String adCode;

    public String getName() {
        return name;
    }

    public String getAdCode() {
        return adCode;
    }
}
