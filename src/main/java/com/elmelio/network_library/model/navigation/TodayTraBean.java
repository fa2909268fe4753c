/*
 * Holds two coordinate sets: work points grouped into several lists, and running points in one
 * flat list. Both are exposed only through getters.
 */
package com.elmelio.network_library.model.navigation;

import java.io.Serializable;
import java.util.List;

public class TodayTraBean implements Serializable {

    /**
     * Nested lists keep each group of work points apart, unlike the running points below, which
     * form a single list.
     */
    private List<List<WorkTrajectoryObjBean>> workTrajectoryObj;
    private List<RunningTrajectoryObjBean> runningTrajectoryObj;

    public List<List<WorkTrajectoryObjBean>> getWorkTrajectoryObj() {
        return workTrajectoryObj;
    }

    public List<RunningTrajectoryObjBean> getRunningTrajectoryObj() {
        return runningTrajectoryObj;
    }

    /**
     * Both point classes implement Serializable, so the lists they fill can go through default
     * Java serialization with the outer object.
     */
    public static class WorkTrajectoryObjBean implements Serializable {

        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    public static class RunningTrajectoryObjBean implements Serializable {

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
