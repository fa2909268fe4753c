/*
 * Read-only record of one event: its full name, the creator's name and the creation time, all as
 * strings.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class WorkCycleEventBean implements Serializable {

    private String fullEventName;
    private String createUserName;
    private String createTime;

    public String getFullEventName() {
        return fullEventName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
