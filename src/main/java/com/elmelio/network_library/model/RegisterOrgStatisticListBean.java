/*
 * Read-only per-organization register counts: a name, a full-register count and a no-register
 * count, with both counts kept as strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class RegisterOrgStatisticListBean implements Serializable {
    private String orgName;
    private String fullRegCount;
    private String noRegisterCount;

    public String getOrgName() {
        return orgName;
    }

    public String getFullRegCount() {
        return fullRegCount;
    }

    public String getNoRegisterCount() {
        return noRegisterCount;
    }
}
