/*
 * Holds an organization name and id with a hasAuth boolean that defaults to false when not filled.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class GetRegisterOrgListBean implements Serializable {

    private String orgName;
    private String orgId;
    private boolean hasAuth;

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }
}
