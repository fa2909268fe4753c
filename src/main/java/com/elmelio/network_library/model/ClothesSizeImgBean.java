/*
 * Holds one string, clothesSizeImg, which is read through a getter and never set here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ClothesSizeImgBean implements Serializable {

    private String clothesSizeImg;

    public String getClothesSizeImg() {
        return clothesSizeImg;
    }
}
