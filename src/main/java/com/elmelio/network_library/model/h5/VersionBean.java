package com.elmelio.network_library.model.h5;

import java.io.Serializable;

public class VersionBean implements Serializable {

    private String key;
    private String code;

    public String getKey() {
        return key;
    }

    public String getCode() {
        return code;
    }
}
