/*
 * Read-only record of a period, two counts held as Strings and a list of
 * GetGridStaticEntityPeopleBean; GetWorkGridDetailsBean holds a list of these.
 */
package com.elmelio.network_library.model.location;

import java.io.Serializable;
import java.util.List;

public class GetGridStaticEntityBean implements Serializable {

    private String rosteringPeriod;
    /**
     * Counts are text, so compared as Strings "9" sorts after "10"; parse with Integer.parseInt
     * before comparing.
     */
    private String requiredCount;
    private String workEmpCount;
    private List<GetGridStaticEntityPeopleBean> empStaticEntityList;

    public String getRosteringPeriod() {
        return rosteringPeriod;
    }

    public String getRequiredCount() {
        return requiredCount;
    }

    public String getWorkEmpCount() {
        return workEmpCount;
    }

    public List<GetGridStaticEntityPeopleBean> getEmpStaticEntityList() {
        return empStaticEntityList;
    }
}
