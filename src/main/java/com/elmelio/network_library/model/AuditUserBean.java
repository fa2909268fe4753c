/*
 * Holds an audit user's realName, id and userCode as read-only Strings. The checked flag is the
 * only field with a setter and reads false until set.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class AuditUserBean implements Serializable {

    private String realName;
    private boolean checked;
    private String id;
    private String userCode;

    public String getRealName() {
        return realName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getUserCode() {
        return userCode;
    }
}
