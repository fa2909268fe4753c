package com.elmelio.network_library.model;

import java.io.Serializable;

public class AlarmListBaseBean implements Serializable {

    private boolean read;
    private String customHandleName;
    private String customHandleStatus;

    public boolean isRead() {
        return read;
    }

    public String getCustomHandleName() {
        return customHandleName;
    }

    public String getCustomHandleStatus() {
        return customHandleStatus;
    }
}
