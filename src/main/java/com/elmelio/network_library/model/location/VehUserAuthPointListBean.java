/*
 * Holds one vehicle point record: an id, a licence string, a vehicle type name, a work number, an
 * operation action as both an int code and a display name, coordinates as doubles, a type code,
 * creation time and user, and an address. It is a plain bean of getters and setters with no
 * checks, and unlike the other location beans beside it, it is not Serializable.
 */
package com.elmelio.network_library.model.location;

/**
 * 车辆权限点
 */
public class VehUserAuthPointListBean {
    /**
     * operationAction and operationActionName are set independently; nothing here keeps the code
     * and the name consistent.
     */
    private int operationAction;
    private int id;
    private String vbiLicense;
    private String vehTypeName;
    private int workNumber;
    private String operationActionName;
    /**
     * Coordinates are doubles that default to 0.0 when never set, unlike the string coordinates in
     * QualityAreasInfoBean.
     */
    private double lon;
    private double lat;
    private int type;
    /**
     * createTime is kept as unparsed text.
     */
    private String createTime;
    private String createUserName;
    private String address;

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getOperationAction() {
        return operationAction;
    }

    public String getOperationActionName() {
        return operationActionName;
    }

    public int getType() {
        return type;
    }

    public String getVbiLicense() {
        return vbiLicense;
    }

    public String getVehTypeName() {
        return vehTypeName;
    }

    public int getWorkNumber() {
        return workNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setOperationAction(int operationAction) {
        this.operationAction = operationAction;
    }

    public void setOperationActionName(String operationActionName) {
        this.operationActionName = operationActionName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVbiLicense(String vbiLicense) {
        this.vbiLicense = vbiLicense;
    }

    public void setVehTypeName(String vehTypeName) {
        this.vehTypeName = vehTypeName;
    }

    public void setWorkNumber(int workNumber) {
        this.workNumber = workNumber;
    }
}
