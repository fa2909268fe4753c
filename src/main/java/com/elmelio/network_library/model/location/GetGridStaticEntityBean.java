package com.elmelio.network_library.model.location;

import java.io.Serializable;

public class GetGridStaticEntityBean implements Serializable {

    private String rosteringPeriod;
    private String requiredCount;
    private String workEmpCount;
    private String empStaticEntityList;

    public String getRosteringPeriod() {
        return rosteringPeriod;
    }

    public String getRequiredCount() {
        return requiredCount;
    }

    public String getWorkEmpCount() {
        return workEmpCount;
    }

    public String getEmpStaticEntityList() {
        return empStaticEntityList;
    }
}
