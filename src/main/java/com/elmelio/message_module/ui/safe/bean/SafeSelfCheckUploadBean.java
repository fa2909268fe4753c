/*
 * Holds the data for a safe self-check upload: a detail id, image URL strings, a message text and
 * a list of UploadBean voice entries. Each field has a plain getter and setter with no checks, so
 * any field may be null until it is set.
 */
package com.elmelio.message_module.ui.safe.bean;

import com.elmelio.network_library.model.upload.UploadBean;

import java.util.List;

public class SafeSelfCheckUploadBean {

    private String detailId;

    private List<String> imgUrls;

    private String msg;

    private List<UploadBean> voiceUrls;

    public String getDetailId() {
        return detailId;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getMsg() {
        return msg;
    }

    public List<UploadBean> getVoiceUrls() {
        return voiceUrls;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setVoiceUrls(List<UploadBean> voiceUrls) {
        this.voiceUrls = voiceUrls;
    }
}
