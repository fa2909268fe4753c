/*
 * Finds and switches projects using the project list in the login info held in Storage, chooses
 * which project a screen starts on, and locates vehicles in a driver's vehicle list. Lookups
 * compare ids with TextUtils.equals and return -1 or null when nothing matches. changeProject is
 * the only method that writes state, through LoginMsgUtils.saveProjectInfo.
 */
package com.elmelio.common_library.utils;

import android.text.TextUtils;

import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目工具
 */
public class ProjectUtils {

    /**
     * 默认项目：列表里标为默认的第一个，没有则为 null
     */
    public static LoginBean.ProjectListBean getDefaultProject(List<LoginBean.ProjectListBean> projectList) {
        if (CollectionUtils.isEmpty(projectList)) {
            return null;
        }
        for (LoginBean.ProjectListBean bean : projectList) {
            // Null entries are skipped; when several projects are marked default, the earliest one
            // wins.
            if (bean != null && bean.isDefaultProject()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 切换到指定项目：-1 无此项目权限，0 已是当前项目，1 已切换
     */
    public static int changeProject(String projectId) {
        if (TextUtils.isEmpty(projectId)) {
            return -1;
        }
        // This check comes before the list search, so the current project returns 0 even if it is
        // missing from the list.
        if (TextUtils.equals(projectId, Storage.getInstance().getProjectId())) {
            return 0;
        }
        List<LoginBean.ProjectListBean> projectList = Storage.getInstance().getLoginInfo().getProjectList();
        if (CollectionUtils.isNotEmpty(projectList)) {
            for (LoginBean.ProjectListBean bean : projectList) {
                if (bean != null && TextUtils.equals(projectId, bean.getProjectId())) {
                    LoginMsgUtils.saveProjectInfo(bean);
                    return 1;
                }
            }
        }
        // An id absent from the list falls through to -1, the same result as an empty id.
        return -1;
    }

    /**
     * 首页默认选中的项目：指定 id 的项目，其次默认项目，再次第一个；没有项目时为 null
     */
    public static LoginBean.ProjectListBean getDefaultSelectProjectListBean(List<LoginBean.ProjectListBean> projectList, String projectId) {
        if (CollectionUtils.isEmpty(projectList)) {
            return null;
        }
        // Priority is the entry with projectId, then the first default, then index 0; an unknown
        // id with no defaults returns the first project.
        int position = getProjectListBean(projectId, projectList);
        if (position != -1) {
            return projectList.get(position);
        }
        LoginBean.ProjectListBean defaultProject = getDefaultProject(projectList);
        return defaultProject != null ? defaultProject : projectList.get(0);
    }

    /**
     * 项目在列表中的位置，没有时为 -1
     */
    public static int getProjectListBean(String projectId, List<LoginBean.ProjectListBean> projectList) {
        if (TextUtils.isEmpty(projectId) || CollectionUtils.isEmpty(projectList)) {
            return -1;
        }
        for (int i = 0; i < projectList.size(); i++) {
            // Null entries are skipped, and the first matching index is returned.
            if (projectList.get(i) != null && TextUtils.equals(projectId, projectList.get(i).getProjectId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 车辆在司机车辆列表中的位置，没有时为 -1
     */
    public static int getDriverVehPositionForVehId(String vehId, List<DriverVehListBean> list) {
        if (TextUtils.isEmpty(vehId) || CollectionUtils.isEmpty(list)) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            // vehId is matched against each entry's getVbiId.
            if (TextUtils.equals(vehId, list.get(i).getVbiId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 司机所选车辆所属的项目；没有车辆时为空项目（不为 null）
     */
    public static LoginBean.ProjectListBean getProjectBeanForDriver(DriverVehListBean driverVehListBean) {
        // A fresh bean is built on every call; only the id and name are copied, and every other
        // field keeps its default.
        LoginBean.ProjectListBean bean = new LoginBean.ProjectListBean();
        if (driverVehListBean != null) {
            bean.setProjectId(driverVehListBean.getProjectId());
            bean.setProjectName(driverVehListBean.getProjectName());
        }
        return bean;
    }

    /**
     * 登录项目中所在城市与定位城市相符的项目（城市名互相包含即算相符）
     */
    public static List<LoginBean.ProjectListBean> filterListForCity(String cityName) {
        List<LoginBean.ProjectListBean> result = new ArrayList<>();
        List<LoginBean.ProjectListBean> projectList = Storage.getInstance().getLoginInfo().getProjectList();
        // An empty city name gives an empty list, never null.
        if (TextUtils.isEmpty(cityName) || CollectionUtils.isEmpty(projectList)) {
            return result;
        }
        for (LoginBean.ProjectListBean bean : projectList) {
            String city = bean == null ? null : bean.getCityName();
            // Names match when either one contains the other, e.g. a project city "Foshan City"
            // and a located "Foshan". Matches keep their list order, and null entries or entries
            // without a city are left out.
            if (!TextUtils.isEmpty(city) && (city.contains(cityName) || cityName.contains(city))) {
                result.add(bean);
            }
        }
        return result;
    }
}
