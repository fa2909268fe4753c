package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class PhotoCountByHourBean implements Serializable {

    private String counts;

    public String getCounts() {
        return counts;
    }
}
