/*
 * Read-only pair of vehId and license, both Strings reachable only through getters and set only by
 * code that writes fields directly.
 */
package com.elmelio.network_library.model.home.taskOrder;

import java.io.Serializable;

public class GetUserBindVehBean implements Serializable {

    private String vehId;
    private String license;

    public String getVehId() {
        return vehId;
    }

    public String getLicense() {
        return license;
    }
}
