/*
 * Wraps a read-only list of UnityMaintMaterialBean rows. The list is null when absent and is
 * returned without a copy.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class MaintSideMaterialBean implements Serializable {

    private List<UnityMaintMaterialBean> rows;

    public List<UnityMaintMaterialBean> getRows() {
        return rows;
    }
}
