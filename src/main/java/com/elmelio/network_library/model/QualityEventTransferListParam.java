/*
 * Mutable parameter carrying a single role code that the caller sets before use.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class QualityEventTransferListParam implements Serializable {

    private String roleCode;

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }
}
