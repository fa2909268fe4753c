/*
 * Read-only list of coordinate points, one list per region, with each coordinate a primitive
 * double.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;
import java.util.List;

public class GetAuthOrgClockMapRangeBean implements Serializable {

    private List<RegionRange> regionRange;

    public List<RegionRange> getRegionRange() {
        return regionRange;
    }

    public static class RegionRange implements Serializable {

        /**
         * Primitive double, so an absent value reads 0.0 rather than null, and 0.0 is itself a
         * valid coordinate.
         */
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
