/*
 * Read-only holder of one image URL String, the element type of QuerySurveyMapDrawBean's image
 * list.
 */
package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;

public class QuerySurveyMapDrawImgBean implements Serializable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
