/*
 * Wraps one project id, set only by the constructor because no setter exists.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class ProjectBean implements Serializable {

    private String projectId;

    public ProjectBean(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
