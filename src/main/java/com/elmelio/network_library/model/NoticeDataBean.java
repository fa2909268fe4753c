package com.elmelio.network_library.model;

import java.io.Serializable;

public class NoticeDataBean implements Serializable {

    private String vbiId;

    public String getVbiId() {
        return vbiId;
    }
}
