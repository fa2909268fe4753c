/*
 * Holds one inventory plan: id, name, start and end time, each a read-only string declared beside
 * its getter.
 */
package com.elmelio.network_library.model.message.assetinventory;

import java.io.Serializable;

public class AssetInventoryPlanBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String planName;

    public String getPlanName() {
        return planName;
    }

    /**
     * The times are plain strings; parse them before any date comparison.
     */
    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    private String endTime;

    public String getEndTime() {
        return endTime;
    }
}
