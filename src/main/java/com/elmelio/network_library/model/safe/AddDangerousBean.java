/*
 * Holds a work type code, its display text and an applicant team, each with a getter and a setter.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class AddDangerousBean implements Serializable {

    private String workType;
    /**
     * Setting the code does not update this text, so callers must keep the two in step.
     */
    private String workTypeStr;
    private String applicantTeam;

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkTypeStr() {
        return workTypeStr;
    }

    public void setWorkTypeStr(String workTypeStr) {
        this.workTypeStr = workTypeStr;
    }

    public String getApplicantTeam() {
        return applicantTeam;
    }

    public void setApplicantTeam(String applicantTeam) {
        this.applicantTeam = applicantTeam;
    }
}
