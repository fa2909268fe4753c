package com.elmelio.network_library.model.their;

import java.io.Serializable;
import java.util.List;

public class BeforeEventIntroduceInfo implements Serializable {

    private String eventIntroduce;
    private List photoList;

    public String getEventIntroduce() {
        return eventIntroduce;
    }

    public void setEventIntroduce(String eventIntroduce) {
        this.eventIntroduce = eventIntroduce;
    }

    public List getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List photoList) {
        this.photoList = photoList;
    }
}
