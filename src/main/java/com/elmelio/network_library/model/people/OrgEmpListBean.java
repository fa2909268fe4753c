/*
 * Models an organization tree. Each node has an id, a name, child nodes of the same type, its own
 * employees, and two aggregate figures held as Strings.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;
import java.util.List;

public class OrgEmpListBean implements Serializable {

    private String id;
    private String orgName;
    /**
     * This list is recursive, so walking the tree must stop at a null or empty child list.
     */
    private List<OrgEmpListBean> childList;
    private List<EmployeeListBean> empList;
    private String empCountAll;
    private String empSumAll;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public List<OrgEmpListBean> getChildList() {
        return childList;
    }

    public List<EmployeeListBean> getEmpList() {
        return empList;
    }

    public String getEmpCountAll() {
        return empCountAll;
    }

    public String getEmpSumAll() {
        return empSumAll;
    }
}
