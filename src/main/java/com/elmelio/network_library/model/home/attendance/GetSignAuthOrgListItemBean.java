/*
 * Holds an organization id, name and hasAuth flag, with toString giving the name.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class GetSignAuthOrgListItemBean implements Serializable {

    private String orgId;
    private String orgName;
    private boolean hasAuth;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    /** The group's name, as the sign-off picker lists it. */
    @Override
    public String toString() {
        // Returns null when orgName was never filled, which the default Object.toString never
        // does.
        return orgName;
    }
}
