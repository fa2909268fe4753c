package com.elmelio.lc_library.bean;

import java.io.Serializable;

/**
 * One photo of an event as the add-event and supplement-image requests send it: its uploaded URL.
 */
public class AttachmentListBean implements Serializable {

    private String attachmentUrl;

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }
}
