/*
 * Serializable holder of a single count stored as a string, so it must be parsed before any
 * arithmetic.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class SelectEachDangerworkCountDatasBean implements Serializable {

    private String auditingNum;

    public String getAuditingNum() {
        return auditingNum;
    }
}
