/*
 * Pairs a role's name with its code, both read-only Strings.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class PeopleRoleBean implements Serializable {

    private String roleName;
    private String roleCode;

    public String getRoleName() {
        return roleName;
    }

    public String getRoleCode() {
        return roleCode;
    }
}
