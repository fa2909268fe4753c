/*
 * Plain holder of the page's selectPhoto arguments: the two type strings, the photo limit, the
 * group id, entryWater, the user name and the upload address. Each field is changed only through
 * its setter.
 */
package com.elmelio.common_library.ui.webview.bean;

/**
 * The page's selectPhoto call: how many photos, where to upload.
 */
public class SelectPhotoBean {
    private String type;
    private String moduleType;
    /**
     * An int, so an unset max reads 0 rather than null.
     */
    private int max;
    private String groupId;
    private String entryWater;
    private String userName;
    /**
     * Null until set; this class does not check the address.
     */
    private String uploadUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getEntryWater() {
        return entryWater;
    }

    public void setEntryWater(String entryWater) {
        this.entryWater = entryWater;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
