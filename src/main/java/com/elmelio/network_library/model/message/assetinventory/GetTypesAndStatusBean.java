package com.elmelio.network_library.model.message.assetinventory;

import java.io.Serializable;

public class GetTypesAndStatusBean implements Serializable {

    private String statusList;
    private String typeList;

    public String getStatusList() {
        return statusList;
    }

    public String getTypeList() {
        return typeList;
    }
}
