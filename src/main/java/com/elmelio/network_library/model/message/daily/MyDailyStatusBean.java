/*
 * Links a date and a status to a dailyId, all read-only strings; dailyId is null when the source
 * omits it.
 */
package com.elmelio.network_library.model.message.daily;

import java.io.Serializable;

public class MyDailyStatusBean implements Serializable {

    private String date;
    private String status;
    private String dailyId;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getDailyId() {
        return dailyId;
    }
}
