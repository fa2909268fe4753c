/*
 * Groups a photo list under one person's real name and an overtime date, with a flag ex that
 * callers set.
 */
package com.elmelio.network_library.model.message.overtimephotos;

import java.io.Serializable;
import java.util.List;

public class OvertimeOrgPhotoBean implements Serializable {

    private List<OvertimeOrgPhotoItemBean> photoList;
    private String realName;
    private boolean ex;
    private String overtimeDate;

    /**
     * Returns the stored list itself, not a copy; its items are OvertimeOrgPhotoItemBean, which is
     * Serializable.
     */
    public List<OvertimeOrgPhotoItemBean> getPhotoList() {
        return photoList;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isEx() {
        return ex;
    }

    public void setEx(boolean ex) {
        this.ex = ex;
    }

    public String getOvertimeDate() {
        return overtimeDate;
    }
}
