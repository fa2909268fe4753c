/*
 * A mutable id-and-name pair with plain getters and setters, where both fields stay null until
 * set.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OilSelectTypeBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
