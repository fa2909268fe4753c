/*
 * Wraps one read-only waiting count, held as a String rather than a number.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class GetWaitingForApproveCountBean implements Serializable {

    private String waitingCount;

    public String getWaitingCount() {
        return waitingCount;
    }
}
