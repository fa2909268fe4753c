/*
 * Serializable record of one accident entry, with string fields for identifiers, time, status,
 * location, vehicle class and the person who submitted it, plus lists of photo URLs and drivers.
 * Every string field starts as "" so it reads non-null until a setter passes null; both lists
 * start as null.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

/**
 * Carries no logic: each getter returns its field and each setter overwrites it.
 */
public class AccidentListBean implements Serializable {

    /**
     * Defaults to "", so an unset id is empty rather than null.
     */
    private String id = "";
    private String accidentNo = "";
    /**
     * Stored together with the readable name below; nothing here keeps the code and name
     * consistent.
     */
    private String accidentReasonType = "";
    private String accidentReasonTypeName = "";
    /**
     * Kept as text with no enforced format; parsing is left to callers.
     */
    private String accidentTime = "";
    private String accidentDescription = "";
    /**
     * Stored as text. The set of allowed values is not checked in this class.
     */
    private String eventStatus = "";
    private String insuranceNo = "";
    private String positionAddress = "";
    /**
     * Latitude and longitude are strings, so they must be parsed before any map or distance use,
     * and "" means not set.
     */
    private String positionLat = "";
    private String positionLon = "";
    private String vehProjectNo = "";
    private String vehType = "";
    private String vehLisence = "";
    private String vehSecondClassCode = "";
    private String vehSecondClassName = "";
    /**
     * The class code and name pair, like the second-class pair above, is stored without any
     * cross-check.
     */
    private String vehClassCode = "";
    private String vehClassName = "";
    /**
     * The name and number pair below is stored as received.
     */
    private String commintName = "";
    private String commintNo = "";
    /**
     * Null until set, unlike the string fields, so callers must check before iterating.
     */
    private List<String> photoUrl;
    /**
     * Holds DriversBean entries; null until set.
     */
    private List<DriversBean> drivers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccidentNo() {
        return accidentNo;
    }

    public void setAccidentNo(String accidentNo) {
        this.accidentNo = accidentNo;
    }

    public String getAccidentReasonType() {
        return accidentReasonType;
    }

    public void setAccidentReasonType(String accidentReasonType) {
        this.accidentReasonType = accidentReasonType;
    }

    public String getAccidentReasonTypeName() {
        return accidentReasonTypeName;
    }

    public void setAccidentReasonTypeName(String accidentReasonTypeName) {
        this.accidentReasonTypeName = accidentReasonTypeName;
    }

    public String getAccidentTime() {
        return accidentTime;
    }

    public void setAccidentTime(String accidentTime) {
        this.accidentTime = accidentTime;
    }

    public String getAccidentDescription() {
        return accidentDescription;
    }

    public void setAccidentDescription(String accidentDescription) {
        this.accidentDescription = accidentDescription;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public void setInsuranceNo(String insuranceNo) {
        this.insuranceNo = insuranceNo;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public void setPositionAddress(String positionAddress) {
        this.positionAddress = positionAddress;
    }

    public String getPositionLat() {
        return positionLat;
    }

    public void setPositionLat(String positionLat) {
        this.positionLat = positionLat;
    }

    public String getPositionLon() {
        return positionLon;
    }

    public void setPositionLon(String positionLon) {
        this.positionLon = positionLon;
    }

    public String getVehProjectNo() {
        return vehProjectNo;
    }

    public void setVehProjectNo(String vehProjectNo) {
        this.vehProjectNo = vehProjectNo;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getVehLisence() {
        return vehLisence;
    }

    public void setVehLisence(String vehLisence) {
        this.vehLisence = vehLisence;
    }

    public String getVehSecondClassCode() {
        return vehSecondClassCode;
    }

    public void setVehSecondClassCode(String vehSecondClassCode) {
        this.vehSecondClassCode = vehSecondClassCode;
    }

    public String getVehSecondClassName() {
        return vehSecondClassName;
    }

    public void setVehSecondClassName(String vehSecondClassName) {
        this.vehSecondClassName = vehSecondClassName;
    }

    public String getVehClassCode() {
        return vehClassCode;
    }

    public void setVehClassCode(String vehClassCode) {
        this.vehClassCode = vehClassCode;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public void setVehClassName(String vehClassName) {
        this.vehClassName = vehClassName;
    }

    public String getCommintName() {
        return commintName;
    }

    public void setCommintName(String commintName) {
        this.commintName = commintName;
    }

    public String getCommintNo() {
        return commintNo;
    }

    public void setCommintNo(String commintNo) {
        this.commintNo = commintNo;
    }

    /**
     * Can return null when no list was ever set.
     */
    public List<String> getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Keeps the given list reference itself, so changes the caller makes later show through this
     * bean.
     */
    public void setPhotoUrl(List<String> photoUrl) {
        this.photoUrl = photoUrl;
    }

    public List<DriversBean> getDrivers() {
        return drivers;
    }

    /**
     * Keeps the given list reference as is, including null.
     */
    public void setDrivers(List<DriversBean> drivers) {
        this.drivers = drivers;
    }
}
