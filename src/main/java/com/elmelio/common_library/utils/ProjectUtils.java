package com.elmelio.common_library.utils;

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
}
