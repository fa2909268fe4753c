/*
 * Wraps a single string id that has a getter but is set only through reflection or
 * deserialization.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcEventSubmitBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
