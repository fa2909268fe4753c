// Stand-in for the vivo Health kit: Permission, access to one data type asked of the user.
package com.vivo.healthservice.kit.bean;

public class Permission {
    private String dataTypeName;
    private int userPermission;

    public String getDataTypeName() { return dataTypeName; }
    public void setDataTypeName(String dataTypeName) { this.dataTypeName = dataTypeName; }
    public int getUserPermission() { return userPermission; }
    public void setUserPermission(int userPermission) { this.userPermission = userPermission; }
}
