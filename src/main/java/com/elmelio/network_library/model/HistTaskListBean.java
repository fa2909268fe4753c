/*
 * Records one past task step: the operation, who performed it, their comment, end time and
 * duration, all as read-only strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class HistTaskListBean implements Serializable {

    private String processOperate;
    private String operatorName;
    private String comment;
    private String endTime;
    /**
     * Duration is stored as given text; nothing here computes it from endTime.
     */
    private String duration;

    public String getProcessOperate() {
        return processOperate;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getComment() {
        return comment;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDuration() {
        return duration;
    }
}
