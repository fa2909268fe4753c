/*
 * Describes one work group with a name, an id and a project flag. The name and id are settable;
 * the flag is read-only.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class ProjectIdGroupBean implements Serializable {

    private String workGroupName;
    private String id;
    /**
     * A flag kept as text, so callers compare strings. It stays null unless filled by
     * serialization or reflection.
     */
    private String projectFlag;

    public String getWorkGroupName() {
        return workGroupName;
    }

    public void setWorkGroupName(String workGroupName) {
        this.workGroupName = workGroupName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectFlag() {
        return projectFlag;
    }
}
