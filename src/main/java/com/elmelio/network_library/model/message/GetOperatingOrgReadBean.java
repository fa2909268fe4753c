/*
 * Names an organisation by id, level and name, together with one project by name and id; all five
 * are read-only strings.
 */
package com.elmelio.network_library.model.message;

import java.io.Serializable;

public class GetOperatingOrgReadBean implements Serializable {

    private String orgId;
    /**
     * A string, so compare levels with equals, not ==.
     */
    private String level;
    private String orgName;
    private String projectName;
    private String projectId;

    public String getOrgId() {
        return orgId;
    }

    public String getLevel() {
        return level;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectId() {
        return projectId;
    }
}
