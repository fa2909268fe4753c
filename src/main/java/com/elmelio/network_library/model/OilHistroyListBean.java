/*
 * Holds one oil-add record for a vehicle: where it happened, which vehicle, who recorded it, the
 * amounts and cost, and photo links. Every field is private and has only a getter, so values are
 * set only by field-level writes such as Java deserialization, and callers can only read them.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class OilHistroyListBean implements Serializable {

    /**
     * Primitive doubles, so an unset position reads as 0.0 rather than null, and callers cannot
     * tell a missing coordinate from a real zero.
     */
    private double positionLat;
    private double positionLon;
    private String address;
    private String dataFlag;
    private String projectInnerNo;
    private String vehLicense;
    private String vehClassName;
    private String vtiName;
    private String vehSecondClassName;
    private String insertTime;
    private String oilAddTime;
    private String operator;
    private String facilityName;
    /**
     * Mileage, unit price, volume, cost and discount are text, so callers must parse them before
     * doing arithmetic and must handle null or non-numeric values.
     */
    private String mileage;
    private String oilAddPerCost;
    private String oilAddVolume;
    private String oilAddCost;
    private String oilCostDiscount;
    /**
     * Can be null as well as empty, because nothing here initializes it.
     */
    private List<String> photoUrlList;

    public double getPositionLat() {
        return positionLat;
    }

    public double getPositionLon() {
        return positionLon;
    }

    public String getAddress() {
        return address;
    }

    public String getDataFlag() {
        return dataFlag;
    }

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getVtiName() {
        return vtiName;
    }

    public String getVehSecondClassName() {
        return vehSecondClassName;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getOilAddTime() {
        return oilAddTime;
    }

    public String getOperator() {
        return operator;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getMileage() {
        return mileage;
    }

    public String getOilAddPerCost() {
        return oilAddPerCost;
    }

    public String getOilAddVolume() {
        return oilAddVolume;
    }

    public String getOilAddCost() {
        return oilAddCost;
    }

    public String getOilCostDiscount() {
        return oilCostDiscount;
    }

    public List<String> getPhotoUrlList() {
        return photoUrlList;
    }
}
