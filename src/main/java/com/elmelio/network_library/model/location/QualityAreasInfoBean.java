/*
 * Holds one work area record: identity and project, a centre position, a range and shape, road
 * start and end points, display style, site type, supplementary staff lists, the administrative
 * region and an outside region, duty and event-handler contacts, idle days, an evaluation date,
 * two flags and a distance. It is a plain bean: setters store values unchanged and getters return
 * them, with no parsing, splitting or validation. Coordinates, colors, sizes and day counts are
 * all held as strings, so any numeric use needs conversion by whoever reads them. The object is
 * Serializable, and every field is a primitive, boxed value or String.
 */
package com.elmelio.network_library.model.location;

import java.io.Serializable;

/**
 * 作业区
 */
public class QualityAreasInfoBean implements Serializable {

    /**
     * id and projectId are primitives and read 0 when never set, so 0 can't be told apart from a
     * missing value.
     */
    private int id;
    private String keyAreasName;
    private int projectId;
    /**
     * The centre position is kept as text; nothing here parses it, so a caller needing numbers
     * must convert it and handle null or malformed strings.
     */
    private String lon;
    private String lat;
    /**
     * areasRange is raw text that this class doesn't interpret, and areasShape is an int code with
     * no values defined in this class.
     */
    private String areasRange;
    private int areasShape;
    private String address;
    /**
     * The road start and end points come as four separate coordinate strings, and each may be null
     * on its own.
     */
    private String roadStartLon;
    private String roadStartLat;
    private String roadFinallyLon;
    private String roadFinallyLat;
    /**
     * The style fields are strings, size and transparency included, so converting them to colors
     * or numbers is left to the reader of these values.
     */
    private String cssIcon;
    private String lineColor;
    private String fillColor;
    private String cssSize;
    private String transparency;
    private String siteTypeName;// 站点类型名称
    private String siteTypeNameAbbr;// 站点别称
    /**
     * These comma-joined lists are stored as single strings; nothing here splits them or checks
     * that bdEmpNames and bdUserCodes hold the same number of entries.
     */
    private String bdEmpNames;// 例：A,B,C	如果需要补充的信息存在于已有站点中，则有该信息,多个用逗号隔开
    private String bdType;//补充信息的属性 例：5	如果需要补充的信息存在于已有站点中，则有该信息
    private String bdUserCodes;// 例：1,2,3	如果需要补充的信息存在于已有站点中，则有该信息,多个用逗号隔开
    private String depId;// 行政区域ID
    private String depName;// 行政区域名称
    /**
     * The region type is a String, so the levels 1, 2 and 3 must be compared as the text "1", "2"
     * and "3", not as ints.
     */
    private String depType;// 行政区域类型 1 代表省级 2 代表市级 3 代表县级
    private String outsideDepId;//	外部行政区域ID
    private String outsideDepName;//	外部行政区域名称
    private String outsideDepType;//	外部行政区域类型 1 代表省级 2 代表市级 3 代表县级
    private String dutyMan;
    private String dutyPhone;
    private String eventHandler;//事件处理人ID
    private String eventHandlerName;
    private String dutyUserCode;
    private String keyAreasEmpNames;//	例：A,B,C	如果需要补充的信息存在于已有作业面中，则有该信息,多个用逗号隔开
    /**
     * Idle days and the evaluation date are unparsed text, so arithmetic or date comparison needs
     * conversion first.
     */
    private String offDescDays; //空闲天数
    private String evaluatDate;//评价日期  初评(考核)日期
    /**
     * Boxed Booleans are null when never set, so unboxing isToDay or isToDay5 in a condition
     * throws NullPointerException in that case.
     */
    private Boolean isToDay;
    private Boolean isToDay5;

    /**
     * Defaults to 0. Nothing in this class computes it, so it holds only what setDistance last
     * stored.
     */
    private float distance; //距离选中点距离
    public int getId() {
        return id;
    }

    public String getKeyAreasName() {
        return keyAreasName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyAreasName(String keyAreasName) {
        this.keyAreasName = keyAreasName;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAreasRange() {
        return areasRange;
    }

    public void setAreasRange(String areasRange) {
        this.areasRange = areasRange;
    }

    public int getAreasShape() {
        return areasShape;
    }

    public void setAreasShape(int areasShape) {
        this.areasShape = areasShape;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRoadStartLon() {
        return roadStartLon;
    }

    public void setRoadStartLon(String roadStartLon) {
        this.roadStartLon = roadStartLon;
    }

    public String getRoadStartLat() {
        return roadStartLat;
    }

    public void setRoadStartLat(String roadStartLat) {
        this.roadStartLat = roadStartLat;
    }

    public String getRoadFinallyLon() {
        return roadFinallyLon;
    }

    public void setRoadFinallyLon(String roadFinallyLon) {
        this.roadFinallyLon = roadFinallyLon;
    }

    public String getRoadFinallyLat() {
        return roadFinallyLat;
    }

    public void setRoadFinallyLat(String roadFinallyLat) {
        this.roadFinallyLat = roadFinallyLat;
    }

    public String getCssIcon() {
        return cssIcon;
    }

    public void setCssIcon(String cssIcon) {
        this.cssIcon = cssIcon;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public String getCssSize() {
        return cssSize;
    }

    public void setCssSize(String cssSize) {
        this.cssSize = cssSize;
    }

    public String getTransparency() {
        return transparency;
    }

    public void setTransparency(String transparency) {
        this.transparency = transparency;
    }

    public String getSiteTypeName() {
        return siteTypeName;
    }

    public void setSiteTypeName(String siteTypeName) {
        this.siteTypeName = siteTypeName;
    }

    public String getSiteTypeNameAbbr() {
        return siteTypeNameAbbr;
    }

    public void setSiteTypeNameAbbr(String siteTypeNameAbbr) {
        this.siteTypeNameAbbr = siteTypeNameAbbr;
    }

    public String getBdEmpNames() {
        return bdEmpNames;
    }

    public void setBdEmpNames(String bdEmpNames) {
        this.bdEmpNames = bdEmpNames;
    }

    public String getBdType() {
        return bdType;
    }

    public void setBdType(String bdType) {
        this.bdType = bdType;
    }

    public String getBdUserCodes() {
        return bdUserCodes;
    }

    public void setBdUserCodes(String bdUserCodes) {
        this.bdUserCodes = bdUserCodes;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getDepType() {
        return depType;
    }

    public void setDepType(String depType) {
        this.depType = depType;
    }

    public String getOutsideDepId() {
        return outsideDepId;
    }

    public void setOutsideDepId(String outsideDepId) {
        this.outsideDepId = outsideDepId;
    }

    public String getOutsideDepName() {
        return outsideDepName;
    }

    public void setOutsideDepName(String outsideDepName) {
        this.outsideDepName = outsideDepName;
    }

    public String getOutsideDepType() {
        return outsideDepType;
    }

    public void setOutsideDepType(String outsideDepType) {
        this.outsideDepType = outsideDepType;
    }

    public String getDutyMan() {
        return dutyMan;
    }

    public void setDutyMan(String dutyMan) {
        this.dutyMan = dutyMan;
    }

    public String getDutyPhone() {
        return dutyPhone;
    }

    public void setDutyPhone(String dutyPhone) {
        this.dutyPhone = dutyPhone;
    }

    public String getEventHandler() {
        return eventHandler;
    }

    public void setEventHandler(String eventHandler) {
        this.eventHandler = eventHandler;
    }

    public String getEventHandlerName() {
        return eventHandlerName;
    }

    public void setEventHandlerName(String eventHandlerName) {
        this.eventHandlerName = eventHandlerName;
    }

    public String getDutyUserCode() {
        return dutyUserCode;
    }

    public void setDutyUserCode(String dutyUserCode) {
        this.dutyUserCode = dutyUserCode;
    }

    public String getEventHandlerUserCode() {
        return eventHandlerUserCode;
    }

    public void setEventHandlerUserCode(String eventHandlerUserCode) {
        this.eventHandlerUserCode = eventHandlerUserCode;
    }

    /**
     * Declared after its accessors, which Java allows; like the other reference fields it stays
     * null until set.
     */
    private String eventHandlerUserCode;


    public String getKeyAreasEmpNames() {
        return keyAreasEmpNames;
    }

    public void setKeyAreasEmpNames(String keyAreasEmpNames) {
        this.keyAreasEmpNames = keyAreasEmpNames;
    }

    public String getOffDescDays() {
        return offDescDays;
    }

    public void setOffDescDays(String offDescDays) {
        this.offDescDays = offDescDays;
    }

    public String getEvaluatDate() {
        return evaluatDate;
    }

    public void setEvaluatDate(String evaluatDate) {
        this.evaluatDate = evaluatDate;
    }

    /**
     * The accessor names drop the "is" prefix: getToDay and setToDay map to isToDay, and getToDay5
     * and setToDay5 map to isToDay5. This matters to any tool that derives property names from
     * accessors.
     */
    public Boolean getToDay() {
        return isToDay;
    }

    public void setToDay(Boolean toDay) {
        isToDay = toDay;
    }

    public Boolean getToDay5() {
        return isToDay5;
    }

    public void setToDay5(Boolean toDay5) {
        isToDay5 = toDay5;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Prints identity, position, shape, road, style, site type, duty and event-handler fields
     * only. The staff lists, region fields, eventHandlerUserCode, keyAreasEmpNames, idle days,
     * evaluation date, flags and distance don't appear in it, so logs built from it won't show
     * them.
     */
    @Override
    public String toString() {
        return "QualityAreasInfoBean{" +
                "id=" + id +
                ", keyAreasName='" + keyAreasName + '\'' +
                ", projectId=" + projectId +
                ", lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", areasRange='" + areasRange + '\'' +
                ", areasShape=" + areasShape +
                ", address='" + address + '\'' +
                ", roadStartLon='" + roadStartLon + '\'' +
                ", roadStartLat='" + roadStartLat + '\'' +
                ", roadFinallyLon='" + roadFinallyLon + '\'' +
                ", roadFinallyLat='" + roadFinallyLat + '\'' +
                ", cssIcon='" + cssIcon + '\'' +
                ", lineColor='" + lineColor + '\'' +
                ", fillColor='" + fillColor + '\'' +
                ", cssSize='" + cssSize + '\'' +
                ", transparency='" + transparency + '\'' +
                ", siteTypeName='" + siteTypeName + '\'' +
                ", siteTypeNameAbbr='" + siteTypeNameAbbr + '\'' +
                ", dutyMan='" + dutyMan + '\'' +
                ", dutyPhone='" + dutyPhone + '\'' +
                ", eventHandlerName='" + eventHandlerName + '\'' +
                ", eventHandler='" + eventHandler + '\'' +
                ", dutyUserCode='" + dutyUserCode + '\'' +
                '}';
    }
}
