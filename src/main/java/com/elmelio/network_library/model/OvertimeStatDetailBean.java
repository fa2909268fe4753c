package com.elmelio.network_library.model;

import java.io.Serializable;

public class OvertimeStatDetailBean implements Serializable {

    private String processId;

    public String getProcessId() {
        return processId;
    }
}
