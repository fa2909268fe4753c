package com.elmelio.home_module.ui.home.bean;

import com.elmelio.network_library.model.login.LoginBean;

import java.util.List;

/**
 * One group of the project picker: its title ("Z类项目" or "P类项目") and the projects under it.
 */
public class SelectProjectBean {
    private String title;
    private List<LoginBean.ProjectListBean> contentList;

    public SelectProjectBean(String title, List<LoginBean.ProjectListBean> contentList) {
        this.title = title;
        this.contentList = contentList;
    }

    public String getTitle() {
        return title;
    }

    public List<LoginBean.ProjectListBean> getContentList() {
        return contentList;
    }
}
