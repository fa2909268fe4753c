/*
 * Read-only holder of one gridName String, the element type of GetEmpWorkDetailsBean's grid list.
 */
package com.elmelio.network_library.model.location;

import java.io.Serializable;

public class GridStaticBean implements Serializable {
    private String gridName;

    public String getGridName() {
        return gridName;
    }
}
