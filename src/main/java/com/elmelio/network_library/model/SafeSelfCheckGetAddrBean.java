/*
 * Name-and-id pair set only through the constructor. There are no setters, so mainName and mainId
 * keep whatever was passed in, including null.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class SafeSelfCheckGetAddrBean implements Serializable {

    private String mainName;
    private String mainId;

    public SafeSelfCheckGetAddrBean(String mainName, String mainId) {
        this.mainName = mainName;
        this.mainId = mainId;
    }

    public String getMainName() {
        return mainName;
    }

    public String getMainId() {
        return mainId;
    }
}
