package com.elmelio.network_library.model;

import java.io.Serializable;

public class ProjectEmpListParam implements Serializable {

    private String projectId;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
