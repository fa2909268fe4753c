/*
 * Describes one facility with twelve text fields covering name, code, number, type and type name,
 * enable flag, icon URL, address, coordinates, id and creation time. Name, type, id, icon URL,
 * enable flag and both coordinates have setters; the other five are read-only here.
 */
package com.elmelio.network_library.model.facility;

import java.io.Serializable;

public class FacilityInfoBean implements Serializable {

    private String facilityName;
    /**
     * A String, so its getter is getIsEnable rather than a boolean is-getter, and callers compare
     * text, not true or false.
     */
    private String isEnable;
    private String facilityType;
    private String id;
    private String iconUrl;
    private String positionAddress;
    private String facilityCode;
    /**
     * No setter, so changing facilityType through setFacilityType leaves this name as it was; keep
     * the two in step when changing either.
     */
    private String facilityTypeName;
    private String createTime;
    /**
     * Coordinates are Strings with setters, so any text can be stored; nothing here checks that
     * they parse as numbers.
     */
    private String positionLat;
    private String positionLon;
    private String facilityNum;

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getFacilityType() {
        return facilityType;
    }

    public void setFacilityType(String facilityType) {
        this.facilityType = facilityType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getFacilityCode() {
        return facilityCode;
    }

    public String getFacilityNum() {
        return facilityNum;
    }

    public String getFacilityTypeName() {
        return facilityTypeName;
    }

    public String getCreateTime() {
        return createTime;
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
}
