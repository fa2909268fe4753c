/*
 * Wraps one image's full URL as a read-only String.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class AccidentImgList implements Serializable {

    private String fullImgUrl;

    public String getFullImgUrl() {
        return fullImgUrl;
    }
}
