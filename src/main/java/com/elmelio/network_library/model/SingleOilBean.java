/*
 * Fuel-use detail for one vehicle. It holds identity and status fields, today's and average
 * oilwear, driving and working mileage and time, trip and collection counts, refuel and leak
 * tallies, tank and engine data, today's weather, and a dated oilwear series in oilConsumeList.
 * Every scalar is a String, including counts and quantities, so numeric work needs parsing first.
 * Only isUserAttended has a setter; every other field can only be read here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class SingleOilBean implements Serializable {

    private String vbiId;
    /**
     * This flag is a String rather than a boolean, so code compares its text. Its setter lets the
     * value change in place without touching any other field.
     */
    private String isUserAttended;
    private String vbiLicense;
    private String manufacturingNo;
    private String vtiVehTypeName;
    private String currentPosition;
    /**
     * The status values arrive as plain strings. This class does not map them to any fixed set of
     * states.
     */
    private String workStatus;
    private String enableStatus;
    private String onlineStatus;
    private String todayOilwear;
    private String avgOilwear;
    private String fuelForHundred;
    private String driverMileage;
    private String driverTime;
    private String systemCode;
    private String workMileage;
    private String workTime;
    private String todayTrips;
    private String collectNumber;
    /**
     * Refuel and leak counts and quantities are Strings, so totals or comparisons need each one
     * parsed. A null entry would fail at that step.
     */
    private String addOilCount;
    private String addOilQuantity;
    private String leakOilCount;
    private String leakOilQuantity;
    private String fuelLoad;
    private String breakInPeriod;
    private String displacement;
    private String oilType;
    /**
     * Today's weather is kept as text: an icon URL, a description, and minimum and maximum
     * temperatures.
     */
    private String weatherIconUrl;
    private String todayWeather;
    private String todayMinTemperature;
    private String todayMaxTemperature;
    private String currentDate;
    /**
     * Series of per-date oilwear entries. It is null when nothing was set, so check for null
     * before iterating.
     */
    private List<OilConsumeListBean> oilConsumeList;

    public String getVbiId() {
        return vbiId;
    }

    public String getIsUserAttended() {
        return isUserAttended;
    }

    public void setIsUserAttended(String isUserAttended) {
        this.isUserAttended = isUserAttended;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }

    public String getManufacturingNo() {
        return manufacturingNo;
    }

    public String getVtiVehTypeName() {
        return vtiVehTypeName;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getTodayOilwear() {
        return todayOilwear;
    }

    public String getAvgOilwear() {
        return avgOilwear;
    }

    public String getFuelForHundred() {
        return fuelForHundred;
    }

    public String getDriverMileage() {
        return driverMileage;
    }

    public String getDriverTime() {
        return driverTime;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public String getWorkMileage() {
        return workMileage;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getTodayTrips() {
        return todayTrips;
    }

    public String getCollectNumber() {
        return collectNumber;
    }

    public String getAddOilCount() {
        return addOilCount;
    }

    public String getAddOilQuantity() {
        return addOilQuantity;
    }

    public String getLeakOilCount() {
        return leakOilCount;
    }

    public String getLeakOilQuantity() {
        return leakOilQuantity;
    }

    public String getFuelLoad() {
        return fuelLoad;
    }

    public String getBreakInPeriod() {
        return breakInPeriod;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getOilType() {
        return oilType;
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

    /**
     * Returns the stored list reference, so any change made through it also changes this bean.
     */
    public List<OilConsumeListBean> getOilConsumeList() {
        return oilConsumeList;
    }

    /**
     * One point of the series: a search date and its oilwear, both Strings. Because the class is
     * static nested, it can be created without an outer SingleOilBean instance.
     */
    public static class OilConsumeListBean implements Serializable {

        private String searchDate;
        private String oilWear;

        public String getSearchDate() {
            return searchDate;
        }

        public String getOilWear() {
            return oilWear;
        }
    }
}
