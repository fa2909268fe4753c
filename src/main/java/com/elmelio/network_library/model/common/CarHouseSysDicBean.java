/*
 * Holds a read-only Serializable code-and-description pair; sdCode and sdDesc are text and null
 * until filled.
 */
package com.elmelio.network_library.model.common;

import java.io.Serializable;

public class CarHouseSysDicBean implements Serializable {

    private String sdDesc;
    private String sdCode;

    public String getSdDesc() {
        return sdDesc;
    }

    public String getSdCode() {
        return sdCode;
    }
}
