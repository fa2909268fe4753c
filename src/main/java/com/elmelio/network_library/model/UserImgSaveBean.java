/*
 * Image-save setting made of a code and an isSelected value. isSelected is kept as a String rather
 * than a boolean.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class UserImgSaveBean implements Serializable {

    private String imgSaveCode;
    private String isSelected;

    public String getImgSaveCode() {
        return imgSaveCode;
    }

    public String getIsSelected() {
        return isSelected;
    }
}
