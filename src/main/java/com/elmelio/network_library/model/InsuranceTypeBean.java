/*
 * Pairs an sd code with its sd description, both read-only strings with no setter or constructor.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class InsuranceTypeBean implements Serializable {

    private String sdDesc;
    private String sdCode;

    public String getSdDesc() {
        return sdDesc;
    }

    public String getSdCode() {
        return sdCode;
    }
}
