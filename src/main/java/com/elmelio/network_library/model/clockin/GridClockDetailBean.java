/*
 * Carries read-only settings for grid-based clocking in a Serializable bean: a text flag, a float
 * limit, a text accuracy limit and a list of ranges, each range giving a type, range and radius as
 * text.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;
import java.util.List;

public class GridClockDetailBean implements Serializable {

    private String gridClock;
    /**
     * gridClockLimit is the one primitive here and reads 0.0 when absent, unlike the text fields,
     * which read null.
     */
    private float gridClockLimit;
    private List<RangesBean> ranges;
    private String locationAccuracyLimit;

    public String getGridClock() {
        return gridClock;
    }

    public float getGridClockLimit() {
        return gridClockLimit;
    }

    public List<RangesBean> getRanges() {
        return ranges;
    }

    public String getLocationAccuracyLimit() {
        return locationAccuracyLimit;
    }

    public static class RangesBean implements Serializable {

        private String gridType;
        private String gridRange;
        private String gridRadius;

        public String getGridType() {
            return gridType;
        }

        public String getGridRange() {
            return gridRange;
        }

        public String getGridRadius() {
            return gridRadius;
        }
    }
}
