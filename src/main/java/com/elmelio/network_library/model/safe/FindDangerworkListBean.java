package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class FindDangerworkListBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
