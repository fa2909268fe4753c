/*
 * Describes one saved content item by its type, id, title, media type, direct URL and creation
 * time; all are strings exposed only through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class CollectionBean implements Serializable {

    private String contentType;
    private String contentId;
    private String directUrl;
    private String mediaType;
    private String contentTitle;
    /**
     * Kept as a separate string beside contentType, so the code and its name arrive together and
     * neither is derived from the other here.
     */
    private String contentTypeName;
    private String createTime;

    public String getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentTypeName() {
        return contentTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
