package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class MaintainListsBean implements Serializable {

    private String processId;

    public String getProcessId() {
        return processId;
    }
}
