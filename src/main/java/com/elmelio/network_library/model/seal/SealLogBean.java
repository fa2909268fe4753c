/*
 * Serializable read-only log entry with a task key, an approver name and a node name. isSelf is a
 * string rather than a boolean, so callers must compare its text.
 */
package com.elmelio.network_library.model.seal;

import java.io.Serializable;

public class SealLogBean implements Serializable {

    private String taskKey;
    private String isSelf;
    private String approveUserName;
    private String nodeName;

    public String getTaskKey() {
        return taskKey;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public String getApproveUserName() {
        return approveUserName;
    }

    public String getNodeName() {
        return nodeName;
    }
}
