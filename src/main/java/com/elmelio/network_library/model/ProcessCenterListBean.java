/*
 * Holds one process-center card: identifiers, a url, title fields, a creation time, flag and
 * button values as strings, and a list of ProcessPropBean name/value rows. Every field is
 * read-only except routerType, which a caller can set after the object is received. Fields without
 * setters are not assigned anywhere in the class, so they keep whatever values they were given
 * from outside.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class ProcessCenterListBean implements Serializable {

    private String h5Url;
    private String executionId;
    private String dealType;
    private String definitionId;
    /**
     * Flags and button values are strings rather than booleans, so callers compare their text and
     * must allow for null.
     */
    private String notFinishFlag;
    private String needDetailFlag;
    private String processTaskId;
    private String processHead;
    private String processName;
    private String createTime;
    /**
     * Returned as stored with no copy, and possibly null, so code that iterates it needs a null
     * check.
     */
    private List<ProcessPropBean> processPropBeans;
    private String recallButton;
    private String submitButton;
    /**
     * Primitive int, so it reads 0 until setRouterType is called, and a set 0 cannot be told apart
     * from unset.
     */
    private int routerType;

    public String getH5Url() {
        return h5Url;
    }

    public String getExecutionId() {
        return executionId;
    }

    public String getDealType() {
        return dealType;
    }

    public String getDefinitionId() {
        return definitionId;
    }

    public String getNotFinishFlag() {
        return notFinishFlag;
    }

    public String getNeedDetailFlag() {
        return needDetailFlag;
    }

    public String getProcessTaskId() {
        return processTaskId;
    }

    public String getProcessHead() {
        return processHead;
    }

    public String getProcessName() {
        return processName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<ProcessPropBean> getProcessPropBeans() {
        return processPropBeans;
    }

    public String getRecallButton() {
        return recallButton;
    }

    public String getSubmitButton() {
        return submitButton;
    }

    public int getRouterType() {
        return routerType;
    }

    public void setRouterType(int routerType) {
        this.routerType = routerType;
    }

    /**
     * One property row of a process card: its name and value.
     */
    public static class ProcessPropBean implements Serializable {

        private String propName;
        private String propValue;

        public String getPropName() {
            return propName;
        }

        public String getPropValue() {
            return propValue;
        }
    }
}
