/*
 * Describes one step of an event's progress: who acted, when, the process name, an interval and a
 * list of message lines, all exposed read-only.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class EventProgressRecordBean implements Serializable {

    private String realName;
    private String createTime1;
    private String processName;
    private List<String> messages;
    private String interval;

    public String getRealName() {
        return realName;
    }

    public String getCreateTime1() {
        return createTime1;
    }

    public String getProcessName() {
        return processName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this record's messages.
     */
    public List<String> getMessages() {
        return messages;
    }

    public String getInterval() {
        return interval;
    }
}
