/*
 * Serializable holder of one image URL string, readable but not assignable through this class.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class ResponseImgList implements Serializable {

    private String fullImgUrl;

    public String getFullImgUrl() {
        return fullImgUrl;
    }
}
