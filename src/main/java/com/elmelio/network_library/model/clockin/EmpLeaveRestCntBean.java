/*
 * Holds a Serializable pair of read-only text counts, rest and leave; parse them before arithmetic
 * and expect null if absent.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;

public class EmpLeaveRestCntBean implements Serializable {

    private String rest;
    private String leave;

    public String getRest() {
        return rest;
    }

    public String getLeave() {
        return leave;
    }
}
