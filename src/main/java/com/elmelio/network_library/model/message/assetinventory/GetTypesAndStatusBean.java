/*
 * Holds two option lists, statuses and types, using one item type that pairs a name with a code.
 */
package com.elmelio.network_library.model.message.assetinventory;

import java.io.Serializable;
import java.util.List;

public class GetTypesAndStatusBean implements Serializable {

    private List<GetTypesAndStatusItemBean> statusList;
    private List<GetTypesAndStatusItemBean> typeList;

    /**
     * Returns the stored list itself; null if absent.
     */
    public List<GetTypesAndStatusItemBean> getStatusList() {
        return statusList;
    }

    public List<GetTypesAndStatusItemBean> getTypeList() {
        return typeList;
    }
}
