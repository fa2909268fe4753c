/*
 * Pairs a list of calendar strings with a version string, both read-only.
 */
package com.elmelio.network_library.model.main;

import java.io.Serializable;
import java.util.List;

public class GetWorkCalendarBean implements Serializable {

    private List<String> workCalendarList;
    private String workCalendarVersion;

    /**
     * Returns the stored list, not a copy.
     */
    public List<String> getWorkCalendarList() {
        return workCalendarList;
    }

    public String getWorkCalendarVersion() {
        return workCalendarVersion;
    }
}
