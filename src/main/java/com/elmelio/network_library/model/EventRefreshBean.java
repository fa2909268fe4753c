/*
 * Bundles an alarm's id, read flag, custom handle status and custom handle name into a value that
 * is set once through the constructor and then only read.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class EventRefreshBean implements Serializable {

    private String alarmId;
    private boolean read;
    private int customHandleStatus;
    private String customHandleName;

    /**
     * Takes the read flag first, before the alarm id and unlike the field order, so positional
     * calls must follow this signature; with no setters, a changed state needs a new instance.
     */
    public EventRefreshBean(boolean read, String alarmId, int customHandleStatus, String customHandleName) {
        this.read = read;
        this.alarmId = alarmId;
        this.customHandleStatus = customHandleStatus;
        this.customHandleName = customHandleName;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public boolean isRead() {
        return read;
    }

    public int getCustomHandleStatus() {
        return customHandleStatus;
    }

    public String getCustomHandleName() {
        return customHandleName;
    }
}
