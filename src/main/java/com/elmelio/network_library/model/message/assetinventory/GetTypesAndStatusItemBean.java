/*
 * Pairs a name with a code, both read-only strings that stay null unless set.
 */
package com.elmelio.network_library.model.message.assetinventory;

import java.io.Serializable;

public class GetTypesAndStatusItemBean implements Serializable {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
