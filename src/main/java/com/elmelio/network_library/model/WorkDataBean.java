package com.elmelio.network_library.model;

import java.io.Serializable;

public class WorkDataBean implements Serializable {

    private int timeTag;
    private String vbiId;

    public void setTimeTag(int timeTag) {
        this.timeTag = timeTag;
    }

    public String getVbiId() {
        return vbiId;
    }
}
