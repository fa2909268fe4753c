/*
 * One node of an organization tree with employee counts, where childList holds nested nodes of the
 * same type so a whole tree arrives in one object.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class OrgEmpCountListBean implements Serializable {

    private String id;
    private String orgName;
    private String empSum;
    /**
     * Leaf nodes can have a null or an empty list, so recursive walks must handle both.
     */
    private List<OrgEmpCountListBean> childList;
    private String empCount;
    private String empSumAll;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getEmpSum() {
        return empSum;
    }

    public List<OrgEmpCountListBean> getChildList() {
        return childList;
    }

    public String getEmpCount() {
        return empCount;
    }

    public String getEmpSumAll() {
        return empSumAll;
    }
}
