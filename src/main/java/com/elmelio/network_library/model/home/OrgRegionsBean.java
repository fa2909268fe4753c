/*
 * Holds a region as a list of points, each with latitude and longitude strings.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class OrgRegionsBean implements Serializable {

    private List<RegionRangeBean> regionRange;

    public List<RegionRangeBean> getRegionRange() {
        return regionRange;
    }

    public static class RegionRangeBean implements Serializable {

        /**
         * Coordinates are strings, so they need parsing to numbers before any map or distance use.
         */
        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
