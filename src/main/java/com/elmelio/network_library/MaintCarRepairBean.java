/*
 * Serializable holder of vehicle, paging and approval-status values, all kept as strings with
 * plain getters and setters.
 */
package com.elmelio.network_library;

import java.io.Serializable;

public class MaintCarRepairBean implements Serializable {
    private String vehicleId;
    /**
     * limit and page are strings too, so callers convert numbers themselves, and any field never
     * set stays null.
     */
    private String limit;
    private String page;
    private String approvalStatus;

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getLimit() {
        return limit;
    }

    public String getPage() {
        return page;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }


}
