/*
 * Holds a title and a message as a plain mutable bean. Both fields start null and are set and read
 * only through the accessors.
 */
package com.elmelio.common_library.utils.permiss;

/**
 * 申请权限时的提示标题和信息
 */
public class PermissionMessageBean {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
