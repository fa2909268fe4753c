/*
 * One handler option with a key code, key name, contact and type, plus a select flag. Only select
 * has a setter, so callers can toggle selection while the other fields stay as loaded.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class WgEventHandleBean implements Serializable {

    private boolean select;
    private String keyCode;
    private String keyName;
    private String userContact;
    private String type;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getType() {
        return type;
    }
}
