/*
 * Groups three lists of options: projects, evaluation types and locales. Each entry is a small
 * Serializable pair of a name and an id or code. The outer class only hands out the lists. With no
 * setters, the lists and their entries get values only through serialization or reflection. A list
 * that was never set comes back null rather than empty.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;
import java.util.List;

public class AreaInfoConditionBean implements Serializable {

    private List<ProjectInfoListBean> projectInfoList;
    private List<QualityEvaluateTypeListBean> qualityEvaluateTypeList;
    private List<QualityLocaleListBean> qualityLocaleList;

    public List<ProjectInfoListBean> getProjectInfoList() {
        return projectInfoList;
    }

    public List<QualityEvaluateTypeListBean> getQualityEvaluateTypeList() {
        return qualityEvaluateTypeList;
    }

    public List<QualityLocaleListBean> getQualityLocaleList() {
        return qualityLocaleList;
    }

    /**
     * One project option. The id is a string, so nothing here parses or validates it.
     */
    public static class ProjectInfoListBean implements Serializable {

        private String projectName;
        private String projectId;

        public String getProjectName() {
            return projectName;
        }

        public String getProjectId() {
            return projectId;
        }
    }

    public static class QualityEvaluateTypeListBean implements Serializable {

        private String evaluateTypeName;
        private String evaluateType;

        public String getEvaluateTypeName() {
            return evaluateTypeName;
        }

        public String getEvaluateType() {
            return evaluateType;
        }
    }

    /**
     * The fields here are named localName and localId, not localeName. QualityLocalListBean
     * carries both spellings as separate fields.
     */
    public static class QualityLocaleListBean implements Serializable {

        private String localName;
        private String localId;

        public String getLocalName() {
            return localName;
        }

        public String getLocalId() {
            return localId;
        }
    }
}
