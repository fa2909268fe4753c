package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class QualityAreaListBean implements Serializable {

    private String areasId;

    public String getAreasId() {
        return areasId;
    }
}
