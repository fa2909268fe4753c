/*
 * Describes one vehicle's equipment record as a Serializable value object, covering location,
 * identifiers, status texts and a list of assigned drivers. Almost every field is read through a
 * getter only; isUserAttended is the one value this class lets callers replace.
 */
package com.elmelio.network_library.model.carinfo;

import com.elmelio.network_library.model.DriversBean;
import java.io.Serializable;
import java.util.List;

public class VehEquipmentBean implements Serializable {

    private String address;
    /**
     * Coordinates are held as text, so any map or distance calculation must parse shiftLat and
     * shiftLon and handle null or non-numeric values first.
     */
    private String shiftLat;
    private String shiftLon;
    private String license;
    private String vehTypeName;
    private String vehClass;
    private String recentAcconTime;
    private String productSerialNo;
    private String frameNo;
    private String manufacturingNo;
    private String vehGroupName;
    private String applyVehTime;
    private String chassisNo;
    private String viceEngineNo;
    /**
     * Java serialization of this bean also writes this list, so the list's runtime type and every
     * DriversBean in it must be serializable, or writing fails with NotSerializableException.
     */
    private List<DriversBean> drivers;
    private String isUserAttended;
    private String enableStatus;
    private String workStatus;
    private String vehStatus;
    private String vbiId;

    public String getAddress() {
        return address;
    }

    public String getShiftLat() {
        return shiftLat;
    }

    public String getShiftLon() {
        return shiftLon;
    }

    public String getLicense() {
        return license;
    }

    public String getVehTypeName() {
        return vehTypeName;
    }

    public String getVehClass() {
        return vehClass;
    }

    public String getRecentAcconTime() {
        return recentAcconTime;
    }

    public String getProductSerialNo() {
        return productSerialNo;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public String getManufacturingNo() {
        return manufacturingNo;
    }

    public String getVehGroupName() {
        return vehGroupName;
    }

    public String getApplyVehTime() {
        return applyVehTime;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public String getViceEngineNo() {
        return viceEngineNo;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show up in
     * this bean; it is null if the list was never filled.
     */
    public List<DriversBean> getDrivers() {
        return drivers;
    }

    public String getIsUserAttended() {
        return isUserAttended;
    }

    public void setIsUserAttended(String isUserAttended) {
        this.isUserAttended = isUserAttended;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public String getVehStatus() {
        return vehStatus;
    }

    public String getVbiId() {
        return vbiId;
    }
}
