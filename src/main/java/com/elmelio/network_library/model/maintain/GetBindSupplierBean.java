/*
 * Holds one supplier as an id and a name, both read-only strings.
 */
package com.elmelio.network_library.model.maintain;

import java.io.Serializable;

public class GetBindSupplierBean implements Serializable {

    private String id;
    private String supplierName;

    public String getId() {
        return id;
    }

    public String getSupplierName() {
        return supplierName;
    }
}
