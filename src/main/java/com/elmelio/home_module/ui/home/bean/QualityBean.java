/*
 * Keeps a project group and its inspection counts in two fields that are set independently, and
 * each getter returns null until its setter has run.
 */
package com.elmelio.home_module.ui.home.bean;

import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;

/**
 * The quality inspection card's data: the group picked and its inspection counts (null until
 * they arrive).
 */
public class QualityBean {
    private ProjectIdGroupBean projectIdGroupBean;
    /**
     * Can be null while the group is already set, so the card must handle having a group with no
     * counts.
     */
    private InspectionCountBean inspectionCountBean;

    public ProjectIdGroupBean getProjectIdGroupBean() {
        return projectIdGroupBean;
    }

    public void setProjectIdGroupBean(ProjectIdGroupBean projectIdGroupBean) {
        this.projectIdGroupBean = projectIdGroupBean;
    }

    public InspectionCountBean getInspectionCountBean() {
        return inspectionCountBean;
    }

    public void setInspectionCountBean(InspectionCountBean inspectionCountBean) {
        this.inspectionCountBean = inspectionCountBean;
    }
}
