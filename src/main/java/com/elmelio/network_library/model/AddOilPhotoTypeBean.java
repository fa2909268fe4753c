/*
 * Serializable pair of a photo type value and its display name. Unlike sibling beans, both fields
 * start as null, not as empty strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class AddOilPhotoTypeBean implements Serializable {
    private String photoType;
    private String photoTypeName;

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getPhotoTypeName() {
        return photoTypeName;
    }

    public void setPhotoTypeName(String photoTypeName) {
        this.photoTypeName = photoTypeName;
    }
}
