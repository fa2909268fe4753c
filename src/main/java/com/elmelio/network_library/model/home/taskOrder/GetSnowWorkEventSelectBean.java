/*
 * Read-only pair of a code and its description, both Strings reachable only through getters and
 * set only by code that writes fields directly.
 */
package com.elmelio.network_library.model.home.taskOrder;

import java.io.Serializable;

public class GetSnowWorkEventSelectBean implements Serializable {

    private String sdDesc;
    private String sdCode;

    public String getSdDesc() {
        return sdDesc;
    }

    public String getSdCode() {
        return sdCode;
    }
}
