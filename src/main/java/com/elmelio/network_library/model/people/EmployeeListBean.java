/*
 * Holds one employee's id, photo URL, name, work number, organization name and age, all as
 * read-only Strings.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class EmployeeListBean implements Serializable {

    private String id;
    private String photoUrl;
    private String realName;
    private String workNo;
    private String orgName;
    /**
     * Age is text, so numeric comparison needs parsing first.
     */
    private String userAge;

    public String getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getWorkNo() {
        return workNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getUserAge() {
        return userAge;
    }
}
