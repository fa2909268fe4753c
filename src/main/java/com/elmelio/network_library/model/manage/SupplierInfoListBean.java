/*
 * Holds one supplier's name and code as read-only strings, null unless set.
 */
package com.elmelio.network_library.model.manage;

import java.io.Serializable;

public class SupplierInfoListBean implements Serializable {

    private String supplierName;
    private String supplierCode;

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierCode() {
        return supplierCode;
    }
}
