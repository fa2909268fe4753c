package com.elmelio.network_library.model.main;

import java.io.Serializable;

public class GetWorkCalendarBean implements Serializable {

    private String workCalendarList;
    private String workCalendarVersion;

    public String getWorkCalendarList() {
        return workCalendarList;
    }

    public String getWorkCalendarVersion() {
        return workCalendarVersion;
    }
}
