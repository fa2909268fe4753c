/*
 * Read-only set of six counters for tasks and photos, each stored as a string rather than a
 * number.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class InspectionCountBean implements Serializable {

    /**
     * Counts are strings, so arithmetic or a comparison such as executed tasks against all tasks
     * needs parsing first. Integer.parseInt throws on a null or empty value.
     */
    private String executeTaskCount;
    private String allTaskCount;
    private String photographCount;
    private String allPhotographCount;
    private String photosCount;
    private String unKeyAreaCount;

    public String getExecuteTaskCount() {
        return executeTaskCount;
    }

    public String getAllTaskCount() {
        return allTaskCount;
    }

    public String getPhotographCount() {
        return photographCount;
    }

    public String getAllPhotographCount() {
        return allPhotographCount;
    }

    public String getPhotosCount() {
        return photosCount;
    }

    public String getUnKeyAreaCount() {
        return unKeyAreaCount;
    }
}
