/*
 * Read-only holder of a user code, real name and person url; no setters exist, so values come only
 * from outside population.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class WorkEmpBean implements Serializable {

    private String userCode;
    private String realName;
    private String personUrl;

    public String getUserCode() {
        return userCode;
    }

    public String getRealName() {
        return realName;
    }

    public String getPersonUrl() {
        return personUrl;
    }
}
