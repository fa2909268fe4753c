/*
 * Carries one record of nine text fields: applyId, applicantName, mobile, createTime, projectName,
 * companyName, projectInviteCode, refereeName and auditStatus, all exposed through getters only.
 */
package com.elmelio.network_library.model.demo;

import java.io.Serializable;

public class ApplyJoinBean implements Serializable {
    private String applyId;
    private String applicantName;
    private String mobile;
    /**
     * Kept as a String, so its format is whatever the stored text holds; nothing here parses it.
     */
    private String createTime;
    private String projectName;
    private String companyName;
    private String projectInviteCode;
    private String refereeName;
    /**
     * Plain text; this class defines no set of allowed values and checks none.
     */
    private String auditStatus;

    public String getApplyId() {
        return applyId;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProjectInviteCode() {
        return projectInviteCode;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}
