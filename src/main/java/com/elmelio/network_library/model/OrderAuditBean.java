/*
 * Collects the paging, status and identity values of an order-audit request in one mutable object,
 * with a getter and setter for each field and no validation. The paging values page and limit are
 * strings, so callers supply text such as "1" and "20" rather than numbers.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class OrderAuditBean implements Serializable {

    private String page;
    private String limit;
    private String taskStatus;
    /**
     * Nothing here ties rejectReason to taskStatus, so any pairing rule is kept by the caller.
     */
    private String rejectReason;
    /**
     * The setter stores the caller's list reference unchanged, so later edits to that list show
     * through this bean.
     */
    private List<String> empIdList;
    private String projectId;
    /**
     * A free-text flag, and no value set here is checked or defaulted.
     */
    private String nextFlag;
    private String approveUserId;
    private String maintainLogInfoId;
    private String id;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public List<String> getEmpIdList() {
        return empIdList;
    }

    public void setEmpIdList(List<String> empIdList) {
        this.empIdList = empIdList;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getNextFlag() {
        return nextFlag;
    }

    public void setNextFlag(String nextFlag) {
        this.nextFlag = nextFlag;
    }

    public String getApproveUserId() {
        return approveUserId;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public String getMaintainLogInfoId() {
        return maintainLogInfoId;
    }

    public void setMaintainLogInfoId(String maintainLogInfoId) {
        this.maintainLogInfoId = maintainLogInfoId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
