package com.elmelio.common_library.ui.webview.bean;

/**
 * Parameters of the page's postBus call: the module to notify, whether to close, and the position.
 */
public class PostBusBean {
    private String module;
    private String isClose;
    private String position;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getIsClose() {
        return isClose;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
