/*
 * Holds message ids plus brieFingType, msgContent, msgTime, imgUrl, msgMore and msgMoreColor, each
 * exposed read-only; the fields are declared beside their getters.
 */
package com.elmelio.network_library.model.message;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMsgReportListMethodBean implements Serializable {

    /**
     * Declared as ArrayList, which is Serializable, rather than as the List interface.
     */
    private ArrayList<String> msgIds;
    private String brieFingType;

    /**
     * Returns the list itself; null if never set.
     */
    public ArrayList<String> getMsgIds() {
        return msgIds;
    }

    public String getBrieFingType() {
        return brieFingType;
    }

    private String msgContent;

    public String getMsgContent() {
        return msgContent;
    }

    private String msgTime;

    public String getMsgTime() {
        return msgTime;
    }

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    private String msgMore;

    public String getMsgMore() {
        return msgMore;
    }

    private String msgMoreColor;

    public String getMsgMoreColor() {
        return msgMoreColor;
    }
}
