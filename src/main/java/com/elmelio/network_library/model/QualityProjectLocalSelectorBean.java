package com.elmelio.network_library.model;

import com.elmelio.network_library.model.work.QualityLocalListBean;
import java.io.Serializable;
import java.util.List;

public class QualityProjectLocalSelectorBean implements Serializable {

    private List<ProjectListItemBean> projectList;

    public List<ProjectListItemBean> getProjectList() {
        return projectList;
    }

    public static class ProjectListItemBean implements Serializable {

        private boolean select;
        private List<QualityLocalListBean> localList;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<QualityLocalListBean> getLocalList() {
            return localList;
        }
    }
}
