/*
 * Mutable organization entry holding a name, an id and a code, with setters for all three but
 * getters only for name and id.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ProjectOrgListBean implements Serializable {

    private String orgName;
    private String id;
    private String orgCode;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * The name, as the single-choice pick dialogs list the bean.
     */
    @Override
    public String toString() {
        // Returns null when orgName was never set, so a list built from these beans shows the text
        // "null" for such an entry.
        return orgName;
    }
}
