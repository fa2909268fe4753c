package com.elmelio.common_library.ui.webview.bean;

import com.obravik.web.bean.PushVCBeanDataBean;

/**
 * The page's pushVC call: callback uuid and the screen to open.
 */
public class PushVCBean {
    private String uuid;
    private PushVCBeanDataBean data;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public PushVCBeanDataBean getData() {
        return data;
    }

    public void setData(PushVCBeanDataBean data) {
        this.data = data;
    }
}
