/*
 * Write-only holder of one attachment URL: it has a setter but no getter.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class AudioBean implements Serializable {

    private String attachmentUrl;

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }
}
