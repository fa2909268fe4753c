package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class PhotoBean implements Serializable {

    private String id;
    private String url;

    // read by fastjson when a request carries the photos
    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
