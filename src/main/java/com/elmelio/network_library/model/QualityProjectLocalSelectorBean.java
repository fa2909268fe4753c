package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class QualityProjectLocalSelectorBean implements Serializable {

    private List<ProjectListItemBean> projectList;

    public List<ProjectListItemBean> getProjectList() {
        return projectList;
    }

    public static class ProjectListItemBean implements Serializable {

        private boolean select;
        private List localList;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List getLocalList() {
            return localList;
        }
    }
}
