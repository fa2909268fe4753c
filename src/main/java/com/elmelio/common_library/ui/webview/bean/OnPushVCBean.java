package com.elmelio.common_library.ui.webview.bean;

/**
 * Result handed back to the page that opened a screen through pushVC.
 */
public class OnPushVCBean {
    private String uuid;
    private String refresh;
    private Object data;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRefresh() {
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
