/*
 * Holds a project's report entry (project name, fill date, income cost and remark) plus an ex
 * flag, which alone can be changed.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class IcProjectReportBean implements Serializable {

    /**
     * False until setEx is called; the other fields have no setters.
     */
    private boolean ex;
    private String fillDate;

    public boolean isEx() {
        return ex;
    }

    public void setEx(boolean ex) {
        this.ex = ex;
    }

    public String getFillDate() {
        return fillDate;
    }

    private String projectName;

    public String getProjectName() {
        return projectName;
    }

    private String incomeCost;

    public String getIncomeCost() {
        return incomeCost;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }
}
