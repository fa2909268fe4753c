package com.elmelio.common_library.utils;

import android.text.TextUtils;

import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.model.login.LoginBean;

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
        return -1;
    }
}
