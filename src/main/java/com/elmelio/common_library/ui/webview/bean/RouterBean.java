package com.elmelio.common_library.ui.webview.bean;

/**
 * A route the web page may open: key, and the ARouter path or page URL as value.
 */
public class RouterBean {
    private String key;
    private String value;

    public RouterBean() {
    }

    public RouterBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
