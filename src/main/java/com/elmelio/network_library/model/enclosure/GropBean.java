/*
 * Holds id, tag, vehGroupId and name, each writable through a setter; id, tag and vehGroupId also
 * have getters.
 */
package com.elmelio.network_library.model.enclosure;

import java.io.Serializable;

public class GropBean implements Serializable {

    private String id;
    /**
     * An int, so it reads 0 until setTag is called.
     */
    private int tag;
    private String vehGroupId;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getVehGroupId() {
        return vehGroupId;
    }

    public void setVehGroupId(String vehGroupId) {
        this.vehGroupId = vehGroupId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
