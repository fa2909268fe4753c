package com.elmelio.network_library.model.contacts;

import java.io.Serializable;

public class ContactsPeopleOgrBean implements Serializable {

    private String type;
    private boolean select;
    private String realName;
    private String empId;
    private String orgName;

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getRealName() {
        return realName;
    }

    public String getEmpId() {
        return empId;
    }

    public String getOrgName() {
        return orgName;
    }
}
