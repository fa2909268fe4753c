/*
 * Holds an organization's id and name with three booleans, registerFlag, clockFlag and hasAuth,
 * each defaulting to false, so an absent flag reads the same as a false one.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class GetRegisterStatusOrgBean implements Serializable {

    private boolean registerFlag;
    private boolean clockFlag;
    private boolean hasAuth;
    private String orgId;
    private String orgName;

    public boolean isRegisterFlag() {
        return registerFlag;
    }

    public boolean isClockFlag() {
        return clockFlag;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }
}
