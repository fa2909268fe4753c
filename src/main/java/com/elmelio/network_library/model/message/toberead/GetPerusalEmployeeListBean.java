/*
 * Describes one employee by id, real name, login name and org name, plus a select flag that
 * callers toggle.
 */
package com.elmelio.network_library.model.message.toberead;

import java.io.Serializable;

public class GetPerusalEmployeeListBean implements Serializable {

    /**
     * Primitive boolean, false at construction; setSelect is the only setter in the class.
     */
    private boolean select;
    private String id;
    private String realName;
    private String loginname;
    private String orgName;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getOrgName() {
        return orgName;
    }
}
