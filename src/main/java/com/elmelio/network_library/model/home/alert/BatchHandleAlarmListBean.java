/*
 * Holds one alarm entry: a title, an id and a begin time, all strings.
 */
package com.elmelio.network_library.model.home.alert;

import java.io.Serializable;

public class BatchHandleAlarmListBean implements Serializable {

    private String title;
    private String alarmId;
    private String alarmBeginTime;

    public String getTitle() {
        return title;
    }

    /**
     * The only setter, so the title can be replaced while id and begin time stay as received.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmBeginTime() {
        return alarmBeginTime;
    }
}
