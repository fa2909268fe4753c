/*
 * Pairs a clothes size code with its display name. Both have setters, so the same object can be
 * filled by hand or read back after being filled elsewhere.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ClothesSizeBean implements Serializable {

    private String clothesSizeName;
    private String clothesSize;

    public String getClothesSizeName() {
        return clothesSizeName;
    }

    public void setClothesSizeName(String clothesSizeName) {
        this.clothesSizeName = clothesSizeName;
    }

    public String getClothesSize() {
        return clothesSize;
    }

    public void setClothesSize(String clothesSize) {
        this.clothesSize = clothesSize;
    }
}
