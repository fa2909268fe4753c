/*
 * Pairs the vtiName string with the vtiId string; both are only read, through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class CarModelBean implements Serializable {

    private String vtiName;
    private String vtiId;

    public String getVtiName() {
        return vtiName;
    }

    public String getVtiId() {
        return vtiId;
    }
}
