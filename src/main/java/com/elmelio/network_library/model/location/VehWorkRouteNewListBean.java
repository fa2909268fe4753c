/*
 * Holds one planned work route for vehicles, with fields matching the JSON keys listed in the
 * comment below. Values go in through setters and come out through getters without conversion.
 * Numeric-looking fields such as workRouteLength, speedLimit and vehIds therefore stay strings,
 * while workId, workType, workNumber and roadId are ints and workPoint is a double. The class is
 * not Serializable, unlike LocationInfo and QualityAreasInfoBean.
 */
package com.elmelio.network_library.model.location;

/**
 * "workDate": "2017-08-07",
 "workRange": 起点, 终点, 途径点,
 "workNumber": 0,
 "workRoadName": 路段名称,
 "vehIds": "376183349560096988,376183208410406570",
 "workRouteLength": "1000"

 "workRouteLength": 计划作业长度(米),
 "planTotalMileage": 此参数APP不用处理,
 "speedLimit": 3,
 "workId": 41570819,
 "projectName": 作业区名称,
 "workPoint": 123.556177,
 "workTypeName": 计划类型,
 "workType": 1,
 "beltTypeName": 作业带宽(米),
 "roadCleanLevelName": 清洁等级名称,
 ——————————————
 "speedLimit": 显示单位: Km/h
 "roadId": 696539,
 "roadTypeName": 道路类型名称,
 *
 * 车辆工作路程列表
 */

public class VehWorkRouteNewListBean {

    /**
     * workId and roadId are ints, so they hold values up to 2147483647; the sample 41570819 fits.
     */
    private int workId;
    /**
     * The length is text, for example "1000" for 1000 m, so it must be parsed before any distance
     * arithmetic.
     */
    private String workRouteLength;
    private String planTotalMileage;
    /**
     * The limit is text, for example "3" meaning 3 km/h, so parse it before comparing it with a
     * measured speed.
     */
    private String speedLimit;
    private String projectName;
    /**
     * A double, as in the sample 123.556177, so it keeps fractional digits that an int field would
     * drop.
     */
    private double workPoint;
    private String workTypeName;
    /**
     * workType is the int code, and workTypeName is its display text stored separately; nothing
     * links the two.
     */
    private int workType;
    private String beltTypeName;
    private String roadCleanLevelName;
    private String workDate;
    /**
     * Holds start, end and via points together in one string; nothing in this class splits it.
     */
    private String workRange;
    /**
     * workNumber is a primitive, so an absent value reads as 0, the same as the sample's 0.
     */
    private int workNumber;
    private String workRoadName;
    /**
     * Several vehicle ids joined by commas in one String. The sample ids have 18 digits, which is
     * beyond int range but within long range, so split on "," and parse each part as a long.
     */
    private String vehIds;
    private int roadId;
    private String roadTypeName;

    public String getBeltTypeName() {
        return beltTypeName;
    }

    public String getPlanTotalMileage() {
        return planTotalMileage;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRoadCleanLevelName() {
        return roadCleanLevelName;
    }

    public int getRoadId() {
        return roadId;
    }

    public String getRoadTypeName() {
        return roadTypeName;
    }

    public String getSpeedLimit() {
        return speedLimit;
    }

    public String getVehIds() {
        return vehIds;
    }

    public String getWorkDate() {
        return workDate;
    }

    public int getWorkId() {
        return workId;
    }

    public int getWorkNumber() {
        return workNumber;
    }

    public double getWorkPoint() {
        return workPoint;
    }

    public String getWorkRange() {
        return workRange;
    }

    public String getWorkRoadName() {
        return workRoadName;
    }

    public String getWorkRouteLength() {
        return workRouteLength;
    }

    public int getWorkType() {
        return workType;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setBeltTypeName(String beltTypeName) {
        this.beltTypeName = beltTypeName;
    }

    public void setPlanTotalMileage(String planTotalMileage) {
        this.planTotalMileage = planTotalMileage;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRoadCleanLevelName(String roadCleanLevelName) {
        this.roadCleanLevelName = roadCleanLevelName;
    }

    public void setRoadId(int roadId) {
        this.roadId = roadId;
    }

    public void setRoadTypeName(String roadTypeName) {
        this.roadTypeName = roadTypeName;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }

    public void setVehIds(String vehIds) {
        this.vehIds = vehIds;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public void setWorkNumber(int workNumber) {
        this.workNumber = workNumber;
    }

    public void setWorkPoint(double workPoint) {
        this.workPoint = workPoint;
    }

    public void setWorkRange(String workRange) {
        this.workRange = workRange;
    }

    public void setWorkRoadName(String workRoadName) {
        this.workRoadName = workRoadName;
    }

    public void setWorkRouteLength(String workRouteLength) {
        this.workRouteLength = workRouteLength;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }
}
