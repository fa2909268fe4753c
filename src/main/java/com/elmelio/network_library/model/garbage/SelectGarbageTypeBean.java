/*
 * Holds a read-only id and name, the same two fields as SelectCollectionTypeBean in a separate
 * class.
 */
package com.elmelio.network_library.model.garbage;

import java.io.Serializable;

public class SelectGarbageTypeBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
