/*
 * Carries two independent read-only flags; each is a primitive boolean, so it reads false unless
 * set.
 */
package com.elmelio.network_library.model.main;

import java.io.Serializable;

public class CheckOvertimeOrgMemberBean implements Serializable {

    private boolean checkFlag;
    private boolean monitorFlag;

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public boolean isMonitorFlag() {
        return monitorFlag;
    }
}
