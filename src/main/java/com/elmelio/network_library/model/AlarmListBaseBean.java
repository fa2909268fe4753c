package com.elmelio.network_library.model;

import java.io.Serializable;

public class AlarmListBaseBean implements Serializable {

    private boolean read;
    private String customHandleName;
    private int customHandleStatus;

    public boolean isRead() {
        return read;
    }

    public String getCustomHandleName() {
        return customHandleName;
    }

    public int getCustomHandleStatus() {
        return customHandleStatus;
    }
}
