/*
 * Holds three audit amounts as strings: audited this month, unaudited this month, and audited in
 * total.
 */
package com.elmelio.network_library.model.maintain;

import java.io.Serializable;

public class AuditAmountBean implements Serializable {

    /**
     * Strings, so callers must parse them before adding; null if absent.
     */
    private String auditMonthAmount;
    private String unAuditMonthAmount;
    private String auditTotalAmount;

    public String getAuditMonthAmount() {
        return auditMonthAmount;
    }

    public String getUnAuditMonthAmount() {
        return unAuditMonthAmount;
    }

    public String getAuditTotalAmount() {
        return auditTotalAmount;
    }
}
