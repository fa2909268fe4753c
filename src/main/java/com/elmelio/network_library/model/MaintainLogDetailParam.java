/*
 * Wraps one settable id string, its only field, holding whatever value the caller sets.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintainLogDetailParam implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
