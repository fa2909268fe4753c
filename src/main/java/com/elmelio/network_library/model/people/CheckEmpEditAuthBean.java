/*
 * Holds five read-only boolean flags, one for each employee action: finishing, entering a job,
 * changing org, auditing and editing org. Any flag that is never filled in stays false.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class CheckEmpEditAuthBean implements Serializable {

    private boolean finishEmp;
    private boolean enterJob;
    private boolean changeOrg;
    private boolean empAudit;
    private boolean editOrg;

    public boolean isFinishEmp() {
        return finishEmp;
    }

    public boolean isEnterJob() {
        return enterJob;
    }

    public boolean isChangeOrg() {
        return changeOrg;
    }

    public boolean isEmpAudit() {
        return empAudit;
    }

    public boolean isEditOrg() {
        return editOrg;
    }
}
