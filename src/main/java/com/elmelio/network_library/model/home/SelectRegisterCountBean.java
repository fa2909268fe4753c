/*
 * Holds pointAmount and unPointAmount as strings, read through getters and null until filled.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class SelectRegisterCountBean implements Serializable {

    private String pointAmount;
    private String unPointAmount;

    public String getPointAmount() {
        return pointAmount;
    }

    public String getUnPointAmount() {
        return unPointAmount;
    }
}
