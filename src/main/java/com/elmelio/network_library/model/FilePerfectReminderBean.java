/*
 * Identifies one person by id, real name, work number and organisation name; all four are strings
 * exposed only through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class FilePerfectReminderBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String realName;
    private String workNo;
    private String orgName;

    public String getRealName() {
        return realName;
    }

    public String getWorkNo() {
        return workNo;
    }

    public String getOrgName() {
        return orgName;
    }
}
