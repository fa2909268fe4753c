/*
 * A label-value pair whose name is fixed at construction and whose value can be replaced later
 * through setValue.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OrderBasicInfoBean implements Serializable {

    private String name;
    private String value;

    /**
     * Arguments are not checked, so a null name or value is stored as given.
     */
    public OrderBasicInfoBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
