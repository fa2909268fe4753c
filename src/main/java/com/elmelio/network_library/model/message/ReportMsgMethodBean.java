/*
 * Names one organisation by name, level and id; all three are read-only strings, null unless set.
 */
package com.elmelio.network_library.model.message;

import java.io.Serializable;

public class ReportMsgMethodBean implements Serializable {

    private String orgName;
    private String orgLevel;
    private String orgId;

    public String getOrgName() {
        return orgName;
    }

    public String getOrgLevel() {
        return orgLevel;
    }

    public String getOrgId() {
        return orgId;
    }
}
