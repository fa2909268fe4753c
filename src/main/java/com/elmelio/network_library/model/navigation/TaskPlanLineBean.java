/*
 * Carries a region's name, the date its task plan was last updated, and its outline as coordinate
 * lists. No setters exist, so within this class the values are read-only.
 */
package com.elmelio.network_library.model.navigation;

import java.io.Serializable;
import java.util.List;

public class TaskPlanLineBean implements Serializable {

    private String regionName;
    private String taskPlanUpdateDate;
    /**
     * The outer list holds separate runs of points, and each inner list is one run of
     * latitude/longitude pairs.
     */
    private List<List<RegionRangeObjBean>> regionRangeObj;

    public String getRegionName() {
        return regionName;
    }

    public String getTaskPlanUpdateDate() {
        return taskPlanUpdateDate;
    }

    public List<List<RegionRangeObjBean>> getRegionRangeObj() {
        return regionRangeObj;
    }

    public static class RegionRangeObjBean implements Serializable {

        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
