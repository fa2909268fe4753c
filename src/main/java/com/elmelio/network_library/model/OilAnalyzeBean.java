/*
 * Gathers one snapshot of fuel, mileage, collection, weather and attendance figures, plus two
 * lists per subsystem, one for attendance counts and one for oil use. Most figures are strings
 * read only through getters, so callers parse them and handle null, while the attendance counts
 * are ints that read 0 when absent. No value is derived inside the class, so totals and rates are
 * returned as stored and are never computed from the other fields.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class OilAnalyzeBean implements Serializable {

    private String totalOilwear;
    private String avgOilwear;
    private String fuelForHundred;
    private String totalMileage;
    private String avgMileage;
    private String avgWorkMileage;
    private String avgCollectNumber;
    private String avgFrequency;
    private String oilwearCollectCount;
    private String chassisCollectCount;
    private String noOilwearCollectCount;
    /**
     * The weather icon URL, description and minimum and maximum temperatures are plain strings, so
     * the temperatures need parsing before any numeric comparison.
     */
    private String weatherIconUrl;
    private String todayWeather;
    private String todayMinTemperature;
    private String todayMaxTemperature;
    private String currentDate;
    private List<VehSubsystemDutyListBean> vehSubsystemDutyList;
    /**
     * Unlike vehTotalCount and attendRate, these are primitives, so an absent count cannot be told
     * apart from a real zero.
     */
    private int attendCount;
    private int unattendCount;
    private String vehTotalCount;
    /**
     * The rate is stored, not computed: a caller wanting it from attendCount 8 and unattendCount 2
     * would have to work out 8 / (8 + 2) = 0.8 itself, since nothing here relates the fields.
     */
    private String attendRate;
    private List<OilConsumeListBean> oilConsumeList;

    public String getTotalOilwear() {
        return totalOilwear;
    }

    public String getAvgOilwear() {
        return avgOilwear;
    }

    public String getFuelForHundred() {
        return fuelForHundred;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public String getAvgMileage() {
        return avgMileage;
    }

    public String getAvgWorkMileage() {
        return avgWorkMileage;
    }

    public String getAvgCollectNumber() {
        return avgCollectNumber;
    }

    public String getAvgFrequency() {
        return avgFrequency;
    }

    public String getOilwearCollectCount() {
        return oilwearCollectCount;
    }

    public String getChassisCollectCount() {
        return chassisCollectCount;
    }

    public String getNoOilwearCollectCount() {
        return noOilwearCollectCount;
    }

    public String getWeatherIconUrl() {
        return weatherIconUrl;
    }

    public String getTodayWeather() {
        return todayWeather;
    }

    public String getTodayMinTemperature() {
        return todayMinTemperature;
    }

    public String getTodayMaxTemperature() {
        return todayMaxTemperature;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public List<VehSubsystemDutyListBean> getVehSubsystemDutyList() {
        return vehSubsystemDutyList;
    }

    public int getAttendCount() {
        return attendCount;
    }

    public int getUnattendCount() {
        return unattendCount;
    }

    public String getVehTotalCount() {
        return vehTotalCount;
    }

    public String getAttendRate() {
        return attendRate;
    }

    public List<OilConsumeListBean> getOilConsumeList() {
        return oilConsumeList;
    }

    /**
     * Attendance for one subsystem, with its two counts as ints that default to 0, so a row with
     * only the name filled reports 0 attended and 0 unattended.
     */
    public static class VehSubsystemDutyListBean implements Serializable {

        private int attendanceNumber;
        private String vehSubsystemName;
        private int unattendedNumber;

        public int getAttendanceNumber() {
            return attendanceNumber;
        }

        public String getVehSubsystemName() {
            return vehSubsystemName;
        }

        public int getUnattendedNumber() {
            return unattendedNumber;
        }
    }

    /**
     * Oil figures for one system as strings, today's value and an average, both needing parsing;
     * this avgOilwear belongs to the row and is separate from the top-level avgOilwear.
     */
    public static class OilConsumeListBean implements Serializable {

        private String systemName;
        private String todayOilwear;
        private String avgOilwear;

        public String getSystemName() {
            return systemName;
        }

        public String getTodayOilwear() {
            return todayOilwear;
        }

        public String getAvgOilwear() {
            return avgOilwear;
        }
    }
}
