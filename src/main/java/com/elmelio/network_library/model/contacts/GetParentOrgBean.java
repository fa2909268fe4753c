/*
 * Holds a name and an id behind read-only getters; the class itself never assigns either field.
 */
package com.elmelio.network_library.model.contacts;

import java.io.Serializable;

public class GetParentOrgBean implements Serializable {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
