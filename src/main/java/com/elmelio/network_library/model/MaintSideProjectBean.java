/*
 * Wraps a read-only list of UnityMaintProjectBean rows. The list is null when absent and is
 * returned without a copy.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class MaintSideProjectBean implements Serializable {

    private List<UnityMaintProjectBean> rows;

    public List<UnityMaintProjectBean> getRows() {
        return rows;
    }
}
