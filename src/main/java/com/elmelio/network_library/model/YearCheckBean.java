/*
 * Mutable record of one vehicle inspection entry: identifiers, vehicle labels, dates, price,
 * inspection company and description, two image url lists and several flags, each with a plain
 * getter and setter. Unlike most neighbouring beans it is fully writable, so callers can change
 * values such as allowHandle or showTop after loading. Setters store arguments as given without
 * checks. The list setters keep the caller's reference, so later changes to that list show up
 * here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class YearCheckBean implements Serializable {

    /**
     * Primitive booleans read false and ints read 0 when never assigned, so a missing value cannot
     * be told apart from an explicit false or 0.
     */
    private boolean allowHandle;
    private String regionProjectId;
    private String projectInnerNo;
    private String vehLicense;
    private String vehClassName;
    private String vtiName;
    private String vehGroupName;
    private String productSerialNo;
    private String billNum;
    /**
     * Dates are strings in whatever format they arrive in; nothing here parses or compares them,
     * so ordering inspectDate against inspectExpireDate needs parsing by the caller.
     */
    private String inspectDate;
    private String inspectExpireDate;
    /**
     * Plain int counter with no bounds; setRemindCount accepts any value, including negatives.
     */
    private int remindCount;
    /**
     * Price is text, not a number, so totals or comparisons need parsing and a null check.
     */
    private String price;
    private String inspectionCompany;
    private String inspectionDescription;
    /**
     * Both image lists may be null when unset, and the getters return the stored reference itself,
     * so editing a returned list changes this bean.
     */
    private List<String> driverLicenseImgList;
    private List<String> imgUrlList;
    private String inspectId;
    private boolean showTop;
    private String sourceType;
    private boolean whiteFlag;
    /**
     * Held as an int, so any integer value can be stored; nothing here restricts the range.
     */
    private int completeMaterial;

    public boolean isAllowHandle() {
        return allowHandle;
    }

    public void setAllowHandle(boolean allowHandle) {
        this.allowHandle = allowHandle;
    }

    public String getRegionProjectId() {
        return regionProjectId;
    }

    public void setRegionProjectId(String regionProjectId) {
        this.regionProjectId = regionProjectId;
    }

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public void setProjectInnerNo(String projectInnerNo) {
        this.projectInnerNo = projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public void setVehLicense(String vehLicense) {
        this.vehLicense = vehLicense;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public void setVehClassName(String vehClassName) {
        this.vehClassName = vehClassName;
    }

    public String getVtiName() {
        return vtiName;
    }

    public void setVtiName(String vtiName) {
        this.vtiName = vtiName;
    }

    public String getVehGroupName() {
        return vehGroupName;
    }

    public void setVehGroupName(String vehGroupName) {
        this.vehGroupName = vehGroupName;
    }

    public String getProductSerialNo() {
        return productSerialNo;
    }

    public void setProductSerialNo(String productSerialNo) {
        this.productSerialNo = productSerialNo;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public String getInspectDate() {
        return inspectDate;
    }

    public void setInspectDate(String inspectDate) {
        this.inspectDate = inspectDate;
    }

    public String getInspectExpireDate() {
        return inspectExpireDate;
    }

    public void setInspectExpireDate(String inspectExpireDate) {
        this.inspectExpireDate = inspectExpireDate;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInspectionCompany() {
        return inspectionCompany;
    }

    public void setInspectionCompany(String inspectionCompany) {
        this.inspectionCompany = inspectionCompany;
    }

    public String getInspectionDescription() {
        return inspectionDescription;
    }

    public void setInspectionDescription(String inspectionDescription) {
        this.inspectionDescription = inspectionDescription;
    }

    public List<String> getDriverLicenseImgList() {
        return driverLicenseImgList;
    }

    /**
     * Stores the given reference directly with no copy and no null check, so passing null clears
     * the list.
     */
    public void setDriverLicenseImgList(List<String> driverLicenseImgList) {
        this.driverLicenseImgList = driverLicenseImgList;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getInspectId() {
        return inspectId;
    }

    public void setInspectId(String inspectId) {
        this.inspectId = inspectId;
    }

    public boolean isShowTop() {
        return showTop;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isWhiteFlag() {
        return whiteFlag;
    }

    public void setWhiteFlag(boolean whiteFlag) {
        this.whiteFlag = whiteFlag;
    }

    public int getCompleteMaterial() {
        return completeMaterial;
    }

    public void setCompleteMaterial(int completeMaterial) {
        this.completeMaterial = completeMaterial;
    }
}
