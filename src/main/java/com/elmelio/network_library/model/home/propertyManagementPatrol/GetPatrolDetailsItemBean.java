/*
 * One person's patrol photos: an avatar url, name, photo count and photo list, plus an ex flag
 * that defaults to false and that callers toggle through its setter.
 */
package com.elmelio.network_library.model.home.propertyManagementPatrol;

import java.io.Serializable;
import java.util.List;

public class GetPatrolDetailsItemBean implements Serializable {

    private String personUrl;
    private String realName;
    /**
     * photoCount is a string kept apart from photoList, so it need not equal the list's size.
     */
    private String photoCount;
    private List<GetPatrolDetailsItemPhotoBean> photoList;
    private boolean ex;

    public String getPersonUrl() {
        return personUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public List<GetPatrolDetailsItemPhotoBean> getPhotoList() {
        return photoList;
    }

    public boolean isEx() {
        return ex;
    }

    public void setEx(boolean ex) {
        this.ex = ex;
    }
}
