/*
 * Mutable pair of an image name and URL, built empty or with both values and changed through
 * setters.
 */
package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;

public class PointImgUrlBean implements Serializable {

    private String imgName;
    private String imgUrl;

    public PointImgUrlBean() {
    }

    /**
     * Takes the URL first and the name second; both are Strings, so swapped arguments still
     * compile.
     */
    public PointImgUrlBean(String imgUrl, String imgName) {
        this.imgUrl = imgUrl;
        this.imgName = imgName;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
