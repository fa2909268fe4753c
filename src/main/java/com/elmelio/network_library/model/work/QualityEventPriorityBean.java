/*
 * Mutable name-and-code pair for one event priority.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class QualityEventPriorityBean implements Serializable {

    private String priorityName;
    /**
     * The code is a string, so sorting by it compares text: "10" comes before "2".
     */
    private String priorityCode;

    public String getPriorityName() {
        return priorityName;
    }

    public void setPriorityName(String priorityName) {
        this.priorityName = priorityName;
    }

    public String getPriorityCode() {
        return priorityCode;
    }

    public void setPriorityCode(String priorityCode) {
        this.priorityCode = priorityCode;
    }
}
