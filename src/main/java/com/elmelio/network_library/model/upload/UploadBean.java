/*
 * Serializable mutable record for one uploaded item, with a getter and setter for each of its
 * eight fields. Code can therefore create and edit instances as well as receive them.
 */
package com.elmelio.network_library.model.upload;

import java.io.Serializable;

public class UploadBean implements Serializable {

    /**
     * url, attachmentUrl and minUrl are independent strings. Setting one never updates the others,
     * so a caller must keep them consistent.
     */
    private String url;
    private String remark;
    /**
     * id and ids are separate fields, and ids is a single string, not a list.
     */
    private String id;
    private String attachmentUrl;
    private String ids;
    /**
     * play is a primitive flag that starts false and is serialized with the other fields.
     * SafeSelfCheckGetInfoDetailsBean returns its list of these beans by reference, so toggling
     * play on an element changes that same object.
     */
    private boolean play;
    private String minUrl;
    private String fieldName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public String getMinUrl() {
        return minUrl;
    }

    public void setMinUrl(String minUrl) {
        this.minUrl = minUrl;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
