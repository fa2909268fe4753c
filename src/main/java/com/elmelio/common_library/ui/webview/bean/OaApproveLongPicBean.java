package com.elmelio.common_library.ui.webview.bean;

/**
 * The page's request for an approval long image: business id and type.
 */
public class OaApproveLongPicBean {
    private String busId;
    private String type;

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
