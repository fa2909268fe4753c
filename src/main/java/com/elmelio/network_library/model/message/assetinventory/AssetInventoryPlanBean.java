package com.elmelio.network_library.model.message.assetinventory;

import java.io.Serializable;

public class AssetInventoryPlanBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
