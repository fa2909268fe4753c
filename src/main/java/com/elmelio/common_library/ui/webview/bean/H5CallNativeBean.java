/*
 * Plain holder of the page's h5CallNative arguments, with no logic. The type string selects the
 * action, and the name, photo URL and phone describe one contact. Each field stays null until it
 * is set.
 */
package com.elmelio.common_library.ui.webview.bean;

/**
 * The page's h5CallNative call: action type and the contact it concerns.
 */
public class H5CallNativeBean {
    private String type;
    private String realName;
    private String photoUrl;
    private String phone;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
