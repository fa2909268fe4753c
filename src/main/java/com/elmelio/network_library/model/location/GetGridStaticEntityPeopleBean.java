/*
 * Read-only record of five Strings for one person's entry in a grid statistic, each reached only
 * through a getter.
 */
package com.elmelio.network_library.model.location;

import java.io.Serializable;

public class GetGridStaticEntityPeopleBean implements Serializable {

    private String empName;
    /**
     * Three hour values arrive as text; nothing here relates workHour, calculateWorkHour and
     * gridPlanWorkHour.
     */
    private String workHour;
    private String calculateWorkHour;
    private String orgName;
    private String gridPlanWorkHour;

    public String getEmpName() {
        return empName;
    }

    public String getWorkHour() {
        return workHour;
    }

    public String getCalculateWorkHour() {
        return calculateWorkHour;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getGridPlanWorkHour() {
        return gridPlanWorkHour;
    }
}
