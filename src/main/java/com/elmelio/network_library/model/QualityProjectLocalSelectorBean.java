/*
 * Holds a list of projects, each with an id, a name, a list of QualityLocalListBean entries and a
 * select flag. Only select is writable, so a caller can mark projects as chosen without changing
 * the data it received.
 */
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

        /**
         * Starts false; setSelect changes it in place on the instance held in projectList, so the
         * list itself carries the selection.
         */
        private boolean select;
        private String projectId;
        private String projectName;
        private List<QualityLocalListBean> localList;

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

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
