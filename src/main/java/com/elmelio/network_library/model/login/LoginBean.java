/*
 * Mutable holder of login data: user, company and role identity, a token, feature switches, a
 * bottom menu, roles, permission codes and project choices. Every field has a plain getter and
 * setter with no checks, copying or defaults beyond Java's own, so each value set is returned as
 * is. Two static nested types, ProjectListBean and RoleBean, hold list elements and are
 * serializable, so the whole graph can go through Java serialization provided the runtime lists
 * and each HomePageMenuBean are serializable too.
 */
package com.elmelio.network_library.model.login;

import com.elmelio.network_library.model.home.HomePageMenuBean;
import java.io.Serializable;
import java.util.List;

public class LoginBean implements Serializable {

    /**
     * The menu list and hasBottomMenu are independent fields; setting one does not update the
     * other, so callers must keep them consistent.
     */
    private List<HomePageMenuBean> bottomQuickMenu;
    private boolean hasBottomMenu;
    /**
     * Switches and flags in this class are Strings, not booleans, so checks compare text, and
     * calling equals on a field that is still null throws NullPointerException.
     */
    private String silentDownloadSwitch;
    private String hasApplyFlag;
    private String employerName;
    private String nickName;
    /**
     * employerId/employerName and companyId/companyName are separate pairs; this class does not
     * relate them.
     */
    private String employerId;
    private String photoUrl;
    private String photoMode;
    private String photographCheckSwitch;
    /**
     * Stored as plain text and, like every other non-transient field, it is part of the object's
     * serialized form.
     */
    private String userToken;
    private String accountId;
    /**
     * This roleCode is separate from the roleCode inside each RoleBean of roleList; nothing links
     * them.
     */
    private String roleCode;
    private String mobileNo;
    private String loginName;
    private String photoChannelSwitch;
    private List<RoleBean> roleList;
    private String isUnmanned;
    private String homePageType;
    /**
     * Boxed Integer, so it can be null; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer startupPageTime;
    private String govAgentFlag;
    /**
     * Each entry also carries mutable selection flags, so this list holds selection state as well
     * as loaded data.
     */
    private List<ProjectListBean> projectList;
    private String userRank;
    private String companyName;
    private String companyId;
    private String workNo;
    /**
     * Kept as a String, so sorting by it compares text, not numbers, unless it is parsed first.
     */
    private String jobLevelSort;
    private String roleName;
    private String registeFlag;
    /**
     * Returned as the same list object; calling contains() on it while it is null throws
     * NullPointerException.
     */
    private List<String> permissionCodeList;
    private String personnelManagementH5Switch;
    private String safeMenuSwitch;
    private String teamStatisticsFlag;

    /**
     * Getters for list fields return the stored list itself, so changes a caller makes to it
     * change this bean.
     */
    public List<HomePageMenuBean> getBottomQuickMenu() {
        return bottomQuickMenu;
    }

    /**
     * Setters store the given reference without copying or validation; passing null clears the
     * field.
     */
    public void setBottomQuickMenu(List<HomePageMenuBean> bottomQuickMenu) {
        this.bottomQuickMenu = bottomQuickMenu;
    }

    /**
     * Named isHasBottomMenu by the is-prefix rule for a boolean field; it reads false until set.
     */
    public boolean isHasBottomMenu() {
        return hasBottomMenu;
    }

    public void setHasBottomMenu(boolean hasBottomMenu) {
        this.hasBottomMenu = hasBottomMenu;
    }

    public String getSilentDownloadSwitch() {
        return silentDownloadSwitch;
    }

    public void setSilentDownloadSwitch(String silentDownloadSwitch) {
        this.silentDownloadSwitch = silentDownloadSwitch;
    }

    public String getHasApplyFlag() {
        return hasApplyFlag;
    }

    public void setHasApplyFlag(String hasApplyFlag) {
        this.hasApplyFlag = hasApplyFlag;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEmployerId() {
        return employerId;
    }

    public void setEmployerId(String employerId) {
        this.employerId = employerId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoMode() {
        return photoMode;
    }

    public void setPhotoMode(String photoMode) {
        this.photoMode = photoMode;
    }

    public String getPhotographCheckSwitch() {
        return photographCheckSwitch;
    }

    public void setPhotographCheckSwitch(String photographCheckSwitch) {
        this.photographCheckSwitch = photographCheckSwitch;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Replacing the token changes only this object; copies made earlier, such as serialized ones,
     * keep the old value.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPhotoChannelSwitch() {
        return photoChannelSwitch;
    }

    public void setPhotoChannelSwitch(String photoChannelSwitch) {
        this.photoChannelSwitch = photoChannelSwitch;
    }

    public List<RoleBean> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleBean> roleList) {
        this.roleList = roleList;
    }

    public String getIsUnmanned() {
        return isUnmanned;
    }

    public void setIsUnmanned(String isUnmanned) {
        this.isUnmanned = isUnmanned;
    }

    public String getHomePageType() {
        return homePageType;
    }

    public void setHomePageType(String homePageType) {
        this.homePageType = homePageType;
    }

    /**
     * May return null; callers that need an int should test for null before unboxing.
     */
    public Integer getStartupPageTime() {
        return startupPageTime;
    }

    /**
     * Accepts null, which is also the state a fresh object starts in.
     */
    public void setStartupPageTime(Integer startupPageTime) {
        this.startupPageTime = startupPageTime;
    }

    public String getGovAgentFlag() {
        return govAgentFlag;
    }

    public void setGovAgentFlag(String govAgentFlag) {
        this.govAgentFlag = govAgentFlag;
    }

    /**
     * Null until set, since no default list is created.
     */
    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectListBean> projectList) {
        this.projectList = projectList;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getJobLevelSort() {
        return jobLevelSort;
    }

    public void setJobLevelSort(String jobLevelSort) {
        this.jobLevelSort = jobLevelSort;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRegisteFlag() {
        return registeFlag;
    }

    public void setRegisteFlag(String registeFlag) {
        this.registeFlag = registeFlag;
    }

    public List<String> getPermissionCodeList() {
        return permissionCodeList;
    }

    /**
     * Stores the list as passed, so later changes the caller makes to that list are seen through
     * getPermissionCodeList.
     */
    public void setPermissionCodeList(List<String> permissionCodeList) {
        this.permissionCodeList = permissionCodeList;
    }

    public String getPersonnelManagementH5Switch() {
        return personnelManagementH5Switch;
    }

    public void setPersonnelManagementH5Switch(String personnelManagementH5Switch) {
        this.personnelManagementH5Switch = personnelManagementH5Switch;
    }

    public String getSafeMenuSwitch() {
        return safeMenuSwitch;
    }

    public void setSafeMenuSwitch(String safeMenuSwitch) {
        this.safeMenuSwitch = safeMenuSwitch;
    }

    public String getTeamStatisticsFlag() {
        return teamStatisticsFlag;
    }

    public void setTeamStatisticsFlag(String teamStatisticsFlag) {
        this.teamStatisticsFlag = teamStatisticsFlag;
    }

    /**
     * Static nested type, so entries can be built and deserialized on their own without a
     * LoginBean instance.
     */
    public static class ProjectListBean implements Serializable {

        /**
         * Coordinates are Strings, so they need parsing before numeric use.
         */
        private String positionLat;
        private String positionLon;
        private String projectName;
        private String projectId;
        /**
         * Held as given; the class neither computes it from projectName nor checks it.
         */
        private String sortLetters;
        /**
         * Three independent flags, all false until set; nothing here stops several entries in one
         * list from being select or defaultProject at the same time.
         */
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

        public void setPositionLat(String positionLat) {
            this.positionLat = positionLat;
        }

        public String getPositionLon() {
            return positionLon;
        }

        public void setPositionLon(String positionLon) {
            this.positionLon = positionLon;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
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

        /**
         * Writes only this entry's flag; clearing the flag on other entries of the list is up to
         * the caller.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isDefaultProject() {
            return defaultProject;
        }

        /**
         * Setting true here does not clear defaultProject on other entries.
         */
        public void setDefaultProject(boolean defaultProject) {
            this.defaultProject = defaultProject;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * check is separate from select; the two can differ for the same entry.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getMemberType() {
            return memberType;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public String getRegisterTimeType() {
            return registerTimeType;
        }

        public void setRegisterTimeType(String registerTimeType) {
            this.registerTimeType = registerTimeType;
        }

        public String getRealCompany() {
            return realCompany;
        }

        public void setRealCompany(String realCompany) {
            this.realCompany = realCompany;
        }

        public String getDepartmentType() {
            return departmentType;
        }

        public void setDepartmentType(String departmentType) {
            this.departmentType = departmentType;
        }

        public String getOperatingModel() {
            return operatingModel;
        }

        public void setOperatingModel(String operatingModel) {
            this.operatingModel = operatingModel;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }

    /**
     * Static nested pair of a roleCode and a name, one per element of roleList.
     */
    public static class RoleBean implements Serializable {

        private String roleCode;
        private String name;

        public String getRoleCode() {
            return roleCode;
        }

        /**
         * Writes only this RoleBean's code; LoginBean.roleCode stays unchanged.
         */
        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
