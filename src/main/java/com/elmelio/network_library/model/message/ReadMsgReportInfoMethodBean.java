/*
 * Wraps a single read-only boolean, updateStatus, which is false unless set.
 */
package com.elmelio.network_library.model.message;

import java.io.Serializable;

public class ReadMsgReportInfoMethodBean implements Serializable {

    private boolean updateStatus;

    public boolean isUpdateStatus() {
        return updateStatus;
    }
}
