/*
 * Describes messages for one project: project name and id, text, time, image URL, count and
 * permission code, each a read-only string.
 */
package com.elmelio.network_library.model.message;

import java.io.Serializable;

public class MsgMethodBean implements Serializable {

    private String projectName;
    private String msgContent;
    private String imgurl;
    /**
     * String, not int, so an absent count is null rather than 0.
     */
    private String msgCount;
    private String msgTime;
    private String projectId;
    private String permissionCode;

    public String getProjectName() {
        return projectName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getPermissionCode() {
        return permissionCode;
    }
}
