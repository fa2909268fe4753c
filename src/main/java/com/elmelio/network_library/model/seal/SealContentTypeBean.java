/*
 * Serializable name and id pair. Both fields can be assigned through setters, so instances can be
 * built in code as well as deserialized.
 */
package com.elmelio.network_library.model.seal;

import java.io.Serializable;

public class SealContentTypeBean implements Serializable {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
