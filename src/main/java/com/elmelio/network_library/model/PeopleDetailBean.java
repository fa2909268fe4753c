/*
 * Read-only name and value pair of strings, neither assigned inside the class.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class PeopleDetailBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
