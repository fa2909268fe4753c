/*
 * Serializable holder of a single name string that is read-only through this class.
 */
package com.elmelio.network_library.model.seal;

import java.io.Serializable;

public class SealContentBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
