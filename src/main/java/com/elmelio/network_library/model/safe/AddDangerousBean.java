package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class AddDangerousBean implements Serializable {

    private String workType;
    private String workTypeStr;
    private String applicantTeam;

    public String getWorkType() {
        return workType;
    }

    public String getWorkTypeStr() {
        return workTypeStr;
    }

    public String getApplicantTeam() {
        return applicantTeam;
    }
}
