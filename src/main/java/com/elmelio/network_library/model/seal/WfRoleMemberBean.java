/*
 * Serializable read-only record of one role member: real name, employee id, role name and role
 * code. All are strings that stay null unless deserialization fills them.
 */
package com.elmelio.network_library.model.seal;

import java.io.Serializable;

public class WfRoleMemberBean implements Serializable {

    private String realName;
    private String roleName;
    private String employeeId;
    private String roleCode;

    public String getRealName() {
        return realName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getRoleCode() {
        return roleCode;
    }
}
