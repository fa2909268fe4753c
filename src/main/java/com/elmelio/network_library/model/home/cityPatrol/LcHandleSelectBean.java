/*
 * One handler choice with a key code, key name, phone and type; EventGongDetailBean carries a list
 * of these. Every field can be set, but type has no getter, so it can be written yet not read back
 * through this class.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class LcHandleSelectBean implements Serializable {

    private String keyCode;
    private String keyName;
    private String phone;
    private String type;

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }
}
