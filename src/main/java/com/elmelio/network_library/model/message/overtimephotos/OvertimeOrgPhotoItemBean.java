/*
 * Describes one photo: id, full and min file URLs, photo and upload times, and a check flag that
 * callers toggle; the other fields are read-only.
 */
package com.elmelio.network_library.model.message.overtimephotos;

import java.io.Serializable;

public class OvertimeOrgPhotoItemBean implements Serializable {

    private String id;
    /**
     * Primitive boolean, false at construction; setCheck is the only setter for it.
     */
    private boolean check;
    private String fileUrl;
    private String fileMinUrl;
    private String photoTime;
    private String uploadTime;

    public String getId() {
        return id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileMinUrl() {
        return fileMinUrl;
    }

    public String getPhotoTime() {
        return photoTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }
}
