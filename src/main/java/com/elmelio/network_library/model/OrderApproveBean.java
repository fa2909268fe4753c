package com.elmelio.network_library.model;

import java.io.Serializable;

public class OrderApproveBean implements Serializable {

    private String id;
    private String processId;

    public void setId(String id) {
        this.id = id;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
