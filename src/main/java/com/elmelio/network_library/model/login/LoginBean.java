package com.elmelio.network_library.model.login;

import com.elmelio.network_library.model.home.HomePageMenuBean;
import java.io.Serializable;
import java.util.List;

public class LoginBean implements Serializable {

    private List<HomePageMenuBean> bottomQuickMenu;
    private boolean hasBottomMenu;
    private String silentDownloadSwitch;
    private String hasApplyFlag;
    private String employerName;
    private String nickName;
    private String employerId;
    private String photoUrl;
    private String photoMode;
    private String photographCheckSwitch;
    private String userToken;
    private String accountId;
    private String roleCode;
    private String mobileNo;
    private String loginName;
    private String photoChannelSwitch;
    private List<RoleBean> roleList;
    private String isUnmanned;
    private String homePageType;
    private Integer startupPageTime;
    private String govAgentFlag;
    private List<ProjectListBean> projectList;
    private String userRank;
    private String companyName;
    private String companyId;
    private String workNo;
    private String jobLevelSort;
    private String roleName;
    private String registeFlag;
    private List<String> permissionCodeList;
    private String personnelManagementH5Switch;
    private String safeMenuSwitch;
    private String teamStatisticsFlag;

    public List<HomePageMenuBean> getBottomQuickMenu() {
        return bottomQuickMenu;
    }

    public boolean isHasBottomMenu() {
        return hasBottomMenu;
    }

    public String getSilentDownloadSwitch() {
        return silentDownloadSwitch;
    }

    public String getHasApplyFlag() {
        return hasApplyFlag;
    }

    public String getEmployerName() {
        return employerName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmployerId() {
        return employerId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPhotoMode() {
        return photoMode;
    }

    public String getPhotographCheckSwitch() {
        return photographCheckSwitch;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPhotoChannelSwitch() {
        return photoChannelSwitch;
    }

    public List<RoleBean> getRoleList() {
        return roleList;
    }

    public String getIsUnmanned() {
        return isUnmanned;
    }

    public String getHomePageType() {
        return homePageType;
    }

    public Integer getStartupPageTime() {
        return startupPageTime;
    }

    public String getGovAgentFlag() {
        return govAgentFlag;
    }

    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectListBean> projectList) {
        this.projectList = projectList;
    }

    public String getUserRank() {
        return userRank;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getWorkNo() {
        return workNo;
    }

    public String getJobLevelSort() {
        return jobLevelSort;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRegisteFlag() {
        return registeFlag;
    }

    public List<String> getPermissionCodeList() {
        return permissionCodeList;
    }

    public String getPersonnelManagementH5Switch() {
        return personnelManagementH5Switch;
    }

    public String getSafeMenuSwitch() {
        return safeMenuSwitch;
    }

    public String getTeamStatisticsFlag() {
        return teamStatisticsFlag;
    }

    public static class ProjectListBean implements Serializable {

        private String positionLat;
        private String positionLon;
        private String projectName;
        private String projectId;
        private String sortLetters;
        private boolean select;
        private boolean defaultProject;
        private boolean check;
        private String memberType;
        private String registerTimeType;
        private String realCompany;
        private String departmentType;
        private String operatingModel;
        private String cityName;

        public String getPositionLat() {
            return positionLat;
        }

        public String getPositionLon() {
            return positionLon;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isDefaultProject() {
            return defaultProject;
        }

        public void setDefaultProject(boolean defaultProject) {
            this.defaultProject = defaultProject;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getRegisterTimeType() {
            return registerTimeType;
        }

        public String getRealCompany() {
            return realCompany;
        }

        public String getDepartmentType() {
            return departmentType;
        }

        public String getOperatingModel() {
            return operatingModel;
        }

        public String getCityName() {
            return cityName;
        }
    }

    public static class RoleBean implements Serializable {

        private String roleCode;
        private String name;

        public String getRoleCode() {
            return roleCode;
        }

        public String getName() {
            return name;
        }
    }
}
