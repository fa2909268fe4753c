/*
 * Read-only count of waiting items kept as a string, so any comparison must parse it first.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ProcessCenterListCountBean implements Serializable {

    private String waitingDealCount;

    public String getWaitingDealCount() {
        return waitingDealCount;
    }
}
