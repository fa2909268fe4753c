/*
 * Holds one location fix as a mutable, serializable value: coordinates, accuracy, provider, error
 * code and message, weather, and an address split into country, province, city, district, street,
 * number and point-of-interest levels. Fields are filled through setters and read back through
 * getters, with no checks between them. Most string fields start as "" so unset values read as
 * empty, while weather and temperature start as null and the boxed accuracy and type fields stay
 * null until set. Some getters turn null into "" on read, but toString prints the raw fields, so
 * it can show null where a getter would return "".
 */
package com.elmelio.network_library.model.location;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 定位信息
 */
public class LocationInfo implements Serializable {
    private int errorCode;// gps 获取 到的最后结果
    private String errorMsg = "";// gps 获取 到的最后结果
    private String weather;//天气
    private String temperature;//气温
    private int gpsStatus;
    /**
     * Boxed so that an unset value is null; assigning getLocationAccuracy() to a float before
     * setLocationAccuracy has stored a value throws NullPointerException.
     */
    private Float locationAccuracy;
    /**
     * Same as locationAccuracy: null until set, so unboxing it to int throws NullPointerException
     * if no value was stored.
     */
    private Integer locationType;
    private String provider = "";
    private String address = "";//位置信息：北京市朝阳区XXX街道
    /**
     * lat and lon default to 0, so an object whose coordinates were never set reads as 0,0 instead
     * of being marked absent.
     */
    private double lat = 0;
    private double lon = 0;
    private String country = "";
    private String countrycode = "";
    private String provinceName = "";//省份级别区域
    private String cityName = "";//城市级别区域
    private String districtName = "";//区县级别区域
    private String street = "";//街道级别区域
    private String streetNum = "";//门号级别区域
    private String aoiName = "";//兴趣点级别区域
    private String coordType = "";

    public LocationInfo() {
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so a null address is replaced by "" and
     * written back to the field. This getter therefore changes state: toString called before it
     * prints address='null', and called after it prints address=''.
     */
    public String getAddress() {
        if (TextUtils.isEmpty(address))
            address = "";
        return address;
    }

    /**
     * No null substitution here: aoiName, coordType, country, countrycode, street and streetNum
     * return whatever the setter last stored, which may be null.
     */
    public String getAoiName() {
        return aoiName;
    }

    /**
     * Returns "" for null without touching the field, unlike getAddress, so after
     * setCityName(null) toString still prints cityName='null'. getDistrictName and getProvinceName
     * follow the same rule.
     */
    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public String getCoordType() {
        return coordType;
    }

    public String getCountry() {
        return country;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getGpsStatus() {
        return gpsStatus;
    }

    public double getLat() {
        return lat;
    }

    public Float getLocationAccuracy() {
        return locationAccuracy;
    }

    public Integer getLocationType() {
        return locationType;
    }

    public double getLon() {
        return lon;
    }

    public String getProvider() {
        return provider;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setGpsStatus(int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocationAccuracy(Float locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLocationType(Integer locationType) {
        this.locationType = locationType;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * Reads fields directly rather than through the getters, so the null-to-"" handling of the
     * address and region getters doesn't apply; boxed fields that were never set print as null.
     */
    @Override
    public String toString() {
        return "LocationInfo{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", weather='" + weather + '\'' +
                ", temperature='" + temperature + '\'' +
                ", gpsStatus=" + gpsStatus +
                ", locationAccuracy=" + locationAccuracy +
                ", locationType=" + locationType +
                ", provider='" + provider + '\'' +
                ", address='" + address + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", country='" + country + '\'' +
                ", countrycode='" + countrycode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", street='" + street + '\'' +
                ", streetNum='" + streetNum + '\'' +
                ", aoiName='" + aoiName + '\'' +
                ", coordType='" + coordType + '\'' +
                '}';
    }
}
