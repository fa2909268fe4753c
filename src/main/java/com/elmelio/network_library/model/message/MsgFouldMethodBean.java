/*
 * Describes one message entry: model name, text, time, image URL, image tab type, count and
 * permission code, all read-only strings.
 */
package com.elmelio.network_library.model.message;

import java.io.Serializable;

public class MsgFouldMethodBean implements Serializable {

    private String modelName;

    public String getModelName() {
        return modelName;
    }

    private String msgContent;

    public String getMsgContent() {
        return msgContent;
    }

    private String msgTime;

    public String getMsgTime() {
        return msgTime;
    }

    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    private String imgTabType;

    public String getImgTabType() {
        return imgTabType;
    }

    /**
     * The count is kept as a string; parse it with Integer.parseInt before arithmetic, which
     * throws NumberFormatException on null or non-digits.
     */
    private String msgCount;

    public String getMsgCount() {
        return msgCount;
    }

    private String permissionCode;

    public String getPermissionCode() {
        return permissionCode;
    }
}
