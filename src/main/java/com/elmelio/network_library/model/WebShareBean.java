/*
 * Flat, read-only holder of share parameters: a numeric type plus title, content, url,
 * mini-program type and path strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class WebShareBean implements Serializable {

    /**
     * As a primitive int this reads 0 when never assigned, while every String field here reads
     * null.
     */
    private int type;
    private String title;
    private String content;
    private String url;
    private String miniprogramType;
    private String path;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getMiniprogramType() {
        return miniprogramType;
    }

    public String getPath() {
        return path;
    }
}
