/*
 * Pairs a name with an address, both fixed by the constructor and read through getters; there are
 * no setters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class IpBean implements Serializable {

    private String name;
    private String address;

    public IpBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
