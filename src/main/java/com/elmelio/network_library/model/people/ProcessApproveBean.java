/*
 * Holds one approval entry: an id, a process name, a real name, a creation time and a status name.
 * All are read-only Strings, and the status is display text, not a code.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class ProcessApproveBean implements Serializable {

    private String id;
    private String processName;
    private String realName;
    private String createTime;
    private String statusName;

    public String getId() {
        return id;
    }

    public String getProcessName() {
        return processName;
    }

    public String getRealName() {
        return realName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatusName() {
        return statusName;
    }
}
