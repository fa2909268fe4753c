/*
 * Serializable holder of one URL string, h5detailUrl, which is read-only through this class.
 */
package com.elmelio.network_library.model.seal;

import java.io.Serializable;

public class UnLockSealBean implements Serializable {

    private String h5detailUrl;

    public String getH5detailUrl() {
        return h5detailUrl;
    }
}
