/*
 * Three read-only overtime totals, by verify, commit and reject state, each held as a string that
 * callers parse before doing arithmetic.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OvertimeCountBean implements Serializable {

    private String prepVerifyTotal;
    private String prepCommitTotal;
    private String prepRejectTotal;

    public String getPrepVerifyTotal() {
        return prepVerifyTotal;
    }

    public String getPrepCommitTotal() {
        return prepCommitTotal;
    }

    public String getPrepRejectTotal() {
        return prepRejectTotal;
    }
}
