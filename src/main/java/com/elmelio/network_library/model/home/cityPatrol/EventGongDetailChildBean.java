/*
 * One attachment group of an event, keyed by eventChildId. It holds before images in imgs and
 * after images in imgsAfter, three single uploads for far, centre and near shots, and a mark for
 * before and for after. Every field has a getter and a setter, so callers can build or change an
 * instance field by field.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import com.elmelio.network_library.model.upload.UploadBean;
import java.io.Serializable;
import java.util.List;

public class EventGongDetailChildBean implements Serializable {

    /**
     * The setters store the given list reference, not a copy, so later changes to that list show
     * through the bean.
     */
    private List<UploadBean> imgs;
    private List<UploadBean> imgsAfter;
    private String eventChildId;
    /**
     * The far, centre and near slots are independent; any of them may be null while the others are
     * set.
     */
    private UploadBean imgsFar;
    private UploadBean imgsCentre;
    private UploadBean imgsNear;
    private String mark;
    private String markAfter;

    public List<UploadBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<UploadBean> imgs) {
        this.imgs = imgs;
    }

    public List<UploadBean> getImgsAfter() {
        return imgsAfter;
    }

    public void setImgsAfter(List<UploadBean> imgsAfter) {
        this.imgsAfter = imgsAfter;
    }

    public String getEventChildId() {
        return eventChildId;
    }

    public void setEventChildId(String eventChildId) {
        this.eventChildId = eventChildId;
    }

    public UploadBean getImgsFar() {
        return imgsFar;
    }

    public void setImgsFar(UploadBean imgsFar) {
        this.imgsFar = imgsFar;
    }

    public UploadBean getImgsCentre() {
        return imgsCentre;
    }

    public void setImgsCentre(UploadBean imgsCentre) {
        this.imgsCentre = imgsCentre;
    }

    public UploadBean getImgsNear() {
        return imgsNear;
    }

    public void setImgsNear(UploadBean imgsNear) {
        this.imgsNear = imgsNear;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMarkAfter() {
        return markAfter;
    }

    public void setMarkAfter(String markAfter) {
        this.markAfter = markAfter;
    }
}
