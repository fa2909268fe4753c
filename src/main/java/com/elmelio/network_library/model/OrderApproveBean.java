/*
 * A mutable pair of a record id and a process id, filled by setters and read back through getters,
 * with both null until set.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OrderApproveBean implements Serializable {

    private String id;
    private String processId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
