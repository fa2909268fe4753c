/*
 * Represents a contacts-list entry as a Serializable bean that mixes person fields (name, employee
 * id, photo, job, director flag) with organisation fields (name, id, employee counts, child flag)
 * and a type text; only select and jobName can be changed through this class.
 */
package com.elmelio.network_library.model.contacts;

import java.io.Serializable;

public class ContactsPeopleOgrBean implements Serializable {

    private String type;
    /**
     * select reads false until setSelect is called; because it is a non-transient field it is
     * serialized with the rest, so a copy read back keeps its selection.
     */
    private boolean select;
    private String realName;
    private String empId;
    private String orgName;
    private String orgId;
    private String empCount;
    private String showEmpCount;
    private boolean hasChildren;
    private String photoUrl;
    private String jobName;
    private boolean director;

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getRealName() {
        return realName;
    }

    public String getEmpId() {
        return empId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getEmpCount() {
        return empCount;
    }

    public String getShowEmpCount() {
        return showEmpCount;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public boolean isDirector() {
        return director;
    }
}
