/*
 * Pairs a project's name with its id, both read-only Strings.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class PeopleProjectBean implements Serializable {

    private String projectName;
    private String projectId;

    public String getProjectName() {
        return projectName;
    }

    public String getProjectId() {
        return projectId;
    }
}
