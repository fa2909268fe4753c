/*
 * Serializable read-only record of eight strings describing one process item. It includes
 * dealFlag, readOnly and selfCheckId, which share names with SafeEventListBean fields.
 */
package com.elmelio.network_library.model.todo;

import java.io.Serializable;

public class ProcessDetailBean implements Serializable {

    private String empType;
    private String busId;
    private String executionId;
    private String dealFlag;
    private String readOnly;
    private String selfCheckId;
    private String materialType;
    /**
     * h5Url is a plain string, and nothing here checks that it is a well-formed URL.
     */
    private String h5Url;

    public String getEmpType() {
        return empType;
    }

    public String getBusId() {
        return busId;
    }

    public String getExecutionId() {
        return executionId;
    }

    public String getDealFlag() {
        return dealFlag;
    }

    public String getReadOnly() {
        return readOnly;
    }

    public String getSelfCheckId() {
        return selfCheckId;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getH5Url() {
        return h5Url;
    }
}
