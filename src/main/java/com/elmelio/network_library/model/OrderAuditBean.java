package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class OrderAuditBean implements Serializable {

    private String page;
    private String limit;
    private String taskStatus;
    private String rejectReason;
    private List<String> empIdList;
    private String projectId;
    private String nextFlag;
    private String approveUserId;
    private String maintainLogInfoId;
    private String id;

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setEmpIdList(List<String> empIdList) {
        this.empIdList = empIdList;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setNextFlag(String nextFlag) {
        this.nextFlag = nextFlag;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public void setMaintainLogInfoId(String maintainLogInfoId) {
        this.maintainLogInfoId = maintainLogInfoId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
