/*
 * Shoe size option pairing a display name with a size value. Both fields have getters and setters,
 * so the object can be built in code as well as filled from outside.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ShoeSizeBean implements Serializable {

    private String shoeSizeName;
    private String shoeSize;

    public String getShoeSizeName() {
        return shoeSizeName;
    }

    public void setShoeSizeName(String shoeSizeName) {
        this.shoeSizeName = shoeSizeName;
    }

    public String getShoeSize() {
        return shoeSize;
    }

    public void setShoeSize(String shoeSize) {
        this.shoeSize = shoeSize;
    }
}
