package com.elmelio.network_library.model.work;

import java.io.Serializable;
import java.util.List;

public class QualityAreaInfoBean implements Serializable {

    private String projectName;
    private String areasName;
    private String localName;
    private String qualityAreaKindName;
    private String evaluateTypeName;
    private List<EmpListBean> empList;
    private String eventHandlerName;
    private String areaAddress;

    public String getProjectName() {
        return projectName;
    }

    public String getAreasName() {
        return areasName;
    }

    public String getLocalName() {
        return localName;
    }

    public String getQualityAreaKindName() {
        return qualityAreaKindName;
    }

    public String getEvaluateTypeName() {
        return evaluateTypeName;
    }

    public List<EmpListBean> getEmpList() {
        return empList;
    }

    public String getEventHandlerName() {
        return eventHandlerName;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public static class EmpListBean implements Serializable {

        private String realName;

        public String getRealName() {
            return realName;
        }
    }
}
