/*
 * Read-only sign status string with a list of sign image urls; the list may be null and is
 * returned without copying.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class RegisterSignStatusBean implements Serializable {

    private List<String> signImgUrlList;
    private String signStatus;

    public List<String> getSignImgUrlList() {
        return signImgUrlList;
    }

    public String getSignStatus() {
        return signStatus;
    }
}
