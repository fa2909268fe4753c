/*
 * Holds a process status and an approval failure reason, both read-only strings, null unless set.
 */
package com.elmelio.network_library.model.main;

import java.io.Serializable;

public class PreEmploymentBean implements Serializable {

    private String processStatus;
    private String approvalFailReason;

    public String getProcessStatus() {
        return processStatus;
    }

    public String getApprovalFailReason() {
        return approvalFailReason;
    }
}
