package com.elmelio.network_library.model.attendances;

import java.io.Serializable;

public class GetAuthOrgClockMapRangeBean implements Serializable {

    private String regionRange;

    public String getRegionRange() {
        return regionRange;
    }

    public static class RegionRange implements Serializable {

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
