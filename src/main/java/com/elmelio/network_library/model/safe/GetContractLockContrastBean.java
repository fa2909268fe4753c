/*
 * Pairs a description with a code. Both are set once through the constructor and read through
 * getters, and nothing in the class changes them afterwards.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class GetContractLockContrastBean implements Serializable {

    private String sdDesc;
    private String sdCode;

    public GetContractLockContrastBean(String sdDesc, String sdCode) {
        this.sdDesc = sdDesc;
        this.sdCode = sdCode;
    }

    public String getSdDesc() {
        return sdDesc;
    }

    public String getSdCode() {
        return sdCode;
    }
}
