/*
 * Serializable pair of an introduction text and a list of GroupPhotoDetailBean photo entries, both
 * settable. setPhotoList stores the caller's list reference as is, so later edits to that list
 * show up here.
 */
package com.elmelio.network_library.model.their;

import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import java.io.Serializable;
import java.util.List;

public class BeforeEventIntroduceInfo implements Serializable {

    private String eventIntroduce;
    private List<GroupPhotoDetailBean.PhotoListBean> photoList;

    public String getEventIntroduce() {
        return eventIntroduce;
    }

    public void setEventIntroduce(String eventIntroduce) {
        this.eventIntroduce = eventIntroduce;
    }

    public List<GroupPhotoDetailBean.PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<GroupPhotoDetailBean.PhotoListBean> photoList) {
        this.photoList = photoList;
    }
}
