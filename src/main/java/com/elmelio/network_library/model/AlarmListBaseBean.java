/*
 * Holds a read flag, a custom handle name and an int status, each with a getter and a setter, so
 * the bean can be changed after it is built. Until set, read is false, customHandleStatus is 0 and
 * customHandleName is null.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class AlarmListBaseBean implements Serializable {

    private boolean read;
    private String customHandleName;
    private int customHandleStatus;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getCustomHandleName() {
        return customHandleName;
    }

    public void setCustomHandleName(String customHandleName) {
        this.customHandleName = customHandleName;
    }

    public int getCustomHandleStatus() {
        return customHandleStatus;
    }

    public void setCustomHandleStatus(int customHandleStatus) {
        this.customHandleStatus = customHandleStatus;
    }
}
