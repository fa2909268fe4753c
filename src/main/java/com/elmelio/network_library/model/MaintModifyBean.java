/*
 * Wraps one id fixed at construction. With no setter and no no-arg constructor, normal code cannot
 * change the value later.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintModifyBean implements Serializable {

    private String id;

    public MaintModifyBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
