/*
 * Groups one day's track summary: counters and mileages kept as strings, plus marker lists built
 * from the nested WorkingMarkers and FacsBean types. WorkingMarkers serves three fields: grouped
 * segments in workingMarkers, stop entries in stopTimeList and points in drivingMarkers, so
 * changing it affects all three. Both nested types are Serializable, so serializing the outer bean
 * can include its markers, provided the list objects themselves are serializable.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class CarTrackToBean implements Serializable {

    private String todayDrivingMileage;
    private String todayDrivingTimes;
    private String todayWorkMileage;
    private String subSystemCode;
    private String transshipmentCount;
    private String collectCount;
    private String todayWorkTimes;
    /**
     * A list of lists in which each inner list is one group of markers. For example,
     * workingMarkers.get(1).get(0) is the first marker of the second group. Either level may be
     * null or empty.
     */
    private List<List<WorkingMarkers>> workingMarkers;
    private List<WorkingMarkers> stopTimeList;
    private List<FacsBean> facs;
    private List<WorkingMarkers> drivingMarkers;

    public String getTodayDrivingMileage() {
        return todayDrivingMileage;
    }

    public String getTodayDrivingTimes() {
        return todayDrivingTimes;
    }

    public String getTodayWorkMileage() {
        return todayWorkMileage;
    }

    public String getSubSystemCode() {
        return subSystemCode;
    }

    public String getTransshipmentCount() {
        return transshipmentCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getTodayWorkTimes() {
        return todayWorkTimes;
    }

    public List<List<WorkingMarkers>> getWorkingMarkers() {
        return workingMarkers;
    }

    public List<WorkingMarkers> getStopTimeList() {
        return stopTimeList;
    }

    public List<FacsBean> getFacs() {
        return facs;
    }

    public List<WorkingMarkers> getDrivingMarkers() {
        return drivingMarkers;
    }

    public static class WorkingMarkers implements Serializable {

        private String todayMileage;
        private String speed;
        private String address;
        /**
         * Primitive coordinates default to 0.0 when absent, so a point with no position lands at
         * 0,0 instead of being null.
         */
        private double lat;
        private double lng;
        private String gpsTime;
        /**
         * A boxed Double, so angle can be null when no heading is given; unboxing it into a double
         * without a check throws NullPointerException.
         */
        private Double angle;
        private String diffTimes;
        private String startTime;
        private String endTime;

        public String getTodayMileage() {
            return todayMileage;
        }

        public String getSpeed() {
            return speed;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getGpsTime() {
            return gpsTime;
        }

        public Double getAngle() {
            return angle;
        }

        public String getDiffTimes() {
            return diffTimes;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    public static class FacsBean implements Serializable {

        /**
         * These coordinates are strings, unlike the doubles in WorkingMarkers, so they must be
         * parsed before any numeric use.
         */
        private String positionLat;
        private String positionLon;
        private String dutyStatusName;
        private String imageEmptyUrl;
        private String dutyStatus;
        private String workStatus;

        public String getPositionLat() {
            return positionLat;
        }

        public String getPositionLon() {
            return positionLon;
        }

        public String getDutyStatusName() {
            return dutyStatusName;
        }

        public String getImageEmptyUrl() {
            return imageEmptyUrl;
        }

        public String getDutyStatus() {
            return dutyStatus;
        }

        public String getWorkStatus() {
            return workStatus;
        }
    }
}
