/*
 * Holds one reliable name that can only be read. The value stays null unless it is filled from
 * outside the class.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ReliableListBean implements Serializable {

    private String reliableName;

    public String getReliableName() {
        return reliableName;
    }
}
