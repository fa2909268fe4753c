/*
 * Gathers one project record: applicant and leading official names and mobile numbers, companyName
 * and organizationalCode, a location given as province, city and district ids and names plus
 * projectAddress and coordinates, contract and organizationalCode URLs, an approval note, a
 * flowList and a clientType number. It also carries a list of VehGroupListBean entries, each
 * pairing a projectId with a vehGroupId and vehGroupName. Every field, at both levels, is
 * read-only here: the class has getters and no setters.
 */
package com.elmelio.network_library.model.enclosure;

import java.io.Serializable;
import java.util.List;

public class ProjectGroupBean implements Serializable {

    private String projectName;
    private String applicantName;
    private String applicantMobileNo;
    private String companyName;
    private String organizationalCode;
    private String leadingOfficialName;
    private String leadingOfficialMobileNo;
    /**
     * An int, so an unassigned value reads 0; this class gives no meaning to its values.
     */
    private int clientType;
    /**
     * getFlowList returns this list itself, not a copy, so a change a caller makes to it shows up
     * in the bean.
     */
    private List<String> flowList;
    private String approvalExplaintion;
    /**
     * Longitude and latitude are Strings; callers must parse them, and a null or malformed value
     * fails at that point rather than here.
     */
    private String projectLon;
    private String projectLat;
    private String projectProvinceId;
    private String projectCityId;
    private String projectDistrictId;
    private String projectProvinceName;
    private String projectCityName;
    private String projectDistrictName;
    private String projectAddress;
    private String contractUrl;
    private String organizationalCodeUrl;
    private String projectId;
    /**
     * Shared the same way as flowList: getVehGroupList hands out the stored list, which is null if
     * never assigned.
     */
    private List<VehGroupListBean> vehGroupList;

    public String getProjectName() {
        return projectName;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getApplicantMobileNo() {
        return applicantMobileNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOrganizationalCode() {
        return organizationalCode;
    }

    public String getLeadingOfficialName() {
        return leadingOfficialName;
    }

    public String getLeadingOfficialMobileNo() {
        return leadingOfficialMobileNo;
    }

    public int getClientType() {
        return clientType;
    }

    public List<String> getFlowList() {
        return flowList;
    }

    public String getApprovalExplaintion() {
        return approvalExplaintion;
    }

    public String getProjectLon() {
        return projectLon;
    }

    public String getProjectLat() {
        return projectLat;
    }

    public String getProjectProvinceId() {
        return projectProvinceId;
    }

    public String getProjectCityId() {
        return projectCityId;
    }

    public String getProjectDistrictId() {
        return projectDistrictId;
    }

    public String getProjectProvinceName() {
        return projectProvinceName;
    }

    public String getProjectCityName() {
        return projectCityName;
    }

    public String getProjectDistrictName() {
        return projectDistrictName;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getOrganizationalCodeUrl() {
        return organizationalCodeUrl;
    }

    public String getProjectId() {
        return projectId;
    }

    public List<VehGroupListBean> getVehGroupList() {
        return vehGroupList;
    }

    public static class VehGroupListBean implements Serializable {

        /**
         * Each entry carries its own projectId; nothing here checks that it equals the outer
         * bean's projectId.
         */
        private String projectId;
        private String vehGroupName;
        private String vehGroupId;

        public String getProjectId() {
            return projectId;
        }

        public String getVehGroupName() {
            return vehGroupName;
        }

        public String getVehGroupId() {
            return vehGroupId;
        }
    }
}
