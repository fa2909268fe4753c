/*
 * Read-only detail of one quality area. It covers project, area, locale, area kind, evaluation
 * type and event handler, each as a name beside a matching id or code, plus the address and a list
 * of employees. With no setters, values get in only through serialization or reflection.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;
import java.util.List;

public class QualityAreaInfoBean implements Serializable {

    private String projectName;
    private String areasName;
    private String localName;
    private String qualityAreaKindName;
    private String evaluateTypeName;
    /**
     * Null when absent. Its entries hold only a name and an id.
     */
    private List<EmpListBean> empList;
    private String eventHandlerName;
    private String areaAddress;
    private String projectId;
    private String localId;
    private String qualityAreaKind;
    private String evaluateType;
    /**
     * Paired with eventHandlerName, but nothing here ensures the two describe the same person.
     */
    private String eventHandlerId;

    public String getProjectId() {
        return projectId;
    }

    public String getLocalId() {
        return localId;
    }

    public String getQualityAreaKind() {
        return qualityAreaKind;
    }

    public String getEvaluateType() {
        return evaluateType;
    }

    public String getEventHandlerId() {
        return eventHandlerId;
    }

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

    /**
     * Minimal employee entry holding a name and an id, with no setters.
     */
    public static class EmpListBean implements Serializable {

        private String realName;
        private String id;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }
    }
}
