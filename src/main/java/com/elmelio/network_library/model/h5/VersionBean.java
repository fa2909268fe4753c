/*
 * Pairs a String key with an int code, both settable; code reads 0 until setCode is called.
 */
package com.elmelio.network_library.model.h5;

import java.io.Serializable;

public class VersionBean implements Serializable {

    private String key;
    private int code;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
