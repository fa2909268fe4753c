/*
 * Mutable parameter object carrying a single project id that the caller sets before use.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ProjectEmpListParam implements Serializable {

    private String projectId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
