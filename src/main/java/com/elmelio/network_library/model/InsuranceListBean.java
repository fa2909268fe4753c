/*
 * Describes one vehicle's insurance row: project inner number, licence, class name, vti name,
 * insure and expiry dates, source type, region project id, group name, product serial number and
 * vbi id, plus flags for expiry reminder, white flag, lack of info and whether handling is
 * allowed.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class InsuranceListBean implements Serializable {

    private String projectInnerNo;
    private String vehLicense;
    private String vehClassName;
    private String vtiName;
    private String insureDate;
    private String insureExpireDate;
    private String sourceType;
    /**
     * These four flags are primitive booleans, so any flag never set reads false.
     */
    private boolean expireRemind;
    private boolean whiteFlag;
    private boolean lackInfo;
    private boolean allowHandle;
    private String regionProjectId;
    private String vehGroupName;
    private String productSerialNo;
    private String vbiId;
    /**
     * roleCode can be set, but this class offers no getter for it, so its value is reachable only
     * through serialization or reflection.
     */
    private boolean roleCode;

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getVtiName() {
        return vtiName;
    }

    public String getInsureDate() {
        return insureDate;
    }

    public String getInsureExpireDate() {
        return insureExpireDate;
    }

    public String getSourceType() {
        return sourceType;
    }

    public boolean isExpireRemind() {
        return expireRemind;
    }

    public boolean isWhiteFlag() {
        return whiteFlag;
    }

    public boolean isLackInfo() {
        return lackInfo;
    }

    public boolean isAllowHandle() {
        return allowHandle;
    }

    public String getRegionProjectId() {
        return regionProjectId;
    }

    public String getVehGroupName() {
        return vehGroupName;
    }

    public String getProductSerialNo() {
        return productSerialNo;
    }

    public String getVbiId() {
        return vbiId;
    }

    public void setRoleCode(boolean roleCode) {
        this.roleCode = roleCode;
    }
}
