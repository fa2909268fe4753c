/*
 * Serializable read-only row for one list entry. It holds the identifiers id, taskId, procInstId
 * and businessNo, descriptive and timing strings, and an int businessStatus. The fields are
 * declared in a different order from their getters, which has no effect on behaviour.
 */
package com.elmelio.network_library.model.seal;

import java.io.Serializable;

public class SealListBean implements Serializable {

    private String businessNo;
    private String contractSubject;
    private String contractQiyuesuoId;
    private String requestUserName;
    /**
     * startDateTime, totalDuration and durationRate are plain strings, and no parsing or format
     * check happens here.
     */
    private String startDateTime;
    private String totalDuration;
    /**
     * businessStatus is a primitive int, so an absent value reads as 0 and cannot be told apart
     * from a real status of 0.
     */
    private int businessStatus;
    private String durationRate;
    private String id;
    private String taskId;
    private String procInstId;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getProcInstId() {
        return procInstId;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getContractSubject() {
        return contractSubject;
    }

    public String getContractQiyuesuoId() {
        return contractQiyuesuoId;
    }

    public String getRequestUserName() {
        return requestUserName;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public String getDurationRate() {
        return durationRate;
    }
}
