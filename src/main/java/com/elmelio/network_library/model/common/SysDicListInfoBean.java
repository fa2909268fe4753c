/*
 * Holds a mutable Serializable code-and-description pair with the same two fields as
 * CarHouseSysDicBean, but with setters so callers can build or change entries.
 */
package com.elmelio.network_library.model.common;

import java.io.Serializable;

public class SysDicListInfoBean implements Serializable {

    private String sdDesc;
    private String sdCode;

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
