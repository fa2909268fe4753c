/*
 * Serializable record for one detail item. id and content are read-only, while the rectification
 * description, image URL list and UploadBean voice list have setters, so a caller can fill them in
 * after receiving the object.
 */
package com.elmelio.network_library.model.safe;

import com.elmelio.network_library.model.upload.UploadBean;
import java.io.Serializable;
import java.util.List;

public class SafeSelfCheckGetInfoDetailsBean implements Serializable {

    /**
     * The list setters store the given reference without copying it, so later edits to that list
     * by the caller appear here too. A null argument is accepted and stored as is.
     */
    private List<UploadBean> rectificationVoices;
    private List<String> rectificationImgs;
    private String rectificationDesc;
    private String id;

    public List<UploadBean> getRectificationVoices() {
        return rectificationVoices;
    }

    public void setRectificationVoices(List<UploadBean> rectificationVoices) {
        this.rectificationVoices = rectificationVoices;
    }

    public List<String> getRectificationImgs() {
        return rectificationImgs;
    }

    public void setRectificationImgs(List<String> rectificationImgs) {
        this.rectificationImgs = rectificationImgs;
    }

    public String getRectificationDesc() {
        return rectificationDesc;
    }

    public String getId() {
        return id;
    }

    public void setRectificationDesc(String rectificationDesc) {
        this.rectificationDesc = rectificationDesc;
    }

    /**
     * content is declared below the accessors but behaves like the other read-only fields.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
