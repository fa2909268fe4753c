/*
 * Serializable code and description pair, with both strings defaulting to "" so the getters return
 * non-null unless a setter is passed null.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class AccidentReasonBean implements Serializable {

    private String sdDesc = "";
    private String sdCode = "";

    public String getSdDesc() {
        return sdDesc;
    }

    public void setSdDesc(String sdDesc) {
        this.sdDesc = sdDesc;
    }

    public String getSdCode() {
        return sdCode;
    }

    public void setSdCode(String sdCode) {
        this.sdCode = sdCode;
    }
}
