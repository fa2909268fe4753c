/*
 * Carries an overtime application whose fields mostly mirror OvertimeDetailBean under the same
 * names, plus processId, overtimes, overtimeType, imgUrlList and projectId. Callers fill it
 * through setters, and a group of getters at the end exposes overtimes, overtimeType, imgUrlList,
 * projectId and totalHours. Member entries reuse OvertimeDetailBean.OverTimeMemberListNewBean, so
 * the two beans' member lists need no conversion between them. Like the detail bean it declares no
 * serialVersionUID, so changing its fields changes the computed value.
 */
package com.elmelio.network_library.model;

import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import java.io.Serializable;
import java.util.List;

public class OvertimeListBean implements Serializable {

    /**
     * Getter only, since processId has no setter, so it is filled at field level rather than by
     * callers.
     */
    private String processId;
    private String orgId;
    /**
     * Dates and times are strings whose format and order are not checked here.
     */
    private String overtimeDate;
    private String overtimeCalc;
    private String overtimeDays;
    private String startOvertime;
    private String endOvertime;
    private String overtimeSalary;
    private String overtimeTypeCode;
    private String overtimeMode;
    private String remark;
    /**
     * imgList and imgUrlList are separate string lists, and setting one leaves the other
     * unchanged.
     */
    private List<String> imgList;
    private List<String> employeeIdList;
    /**
     * overtimes and overtimeType are separate from overtimeTypeCode and overtimeTypeName, each has
     * its own accessors, and nothing copies between them.
     */
    private String overtimes;
    private String overtimeType;
    private List<String> imgUrlList;
    /**
     * Written through its setter and read by the getter near the end of the class.
     */
    private String projectId;
    private String overtimeEndDate;
    /**
     * deleteFlag is a string flag with no fixed values checked here.
     */
    private String deleteFlag;
    private List<OvertimeOrgPhotoItemBean> photoList;
    private List<SubsitutePeopleListBean> postDetailList;
    /**
     * Setter only, since orgName has no getter here, unlike orgId.
     */
    private String orgName;
    /**
     * The same list type as in OvertimeDetailBean, so a list from one can be passed straight to
     * the other's setter.
     */
    private List<OvertimeDetailBean.OverTimeMemberListNewBean> overTimeMemberListNew;
    private String overtimeTypeName;
    /**
     * photoList and photoLists are two separate fields of the same item type, so use the accessor
     * pair for the intended list.
     */
    private List<OvertimeOrgPhotoItemBean> photoLists;
    private String overtimeMonths;
    private String startHalfDayFlag;
    private String endHalfDayFlag;
    /**
     * settlementType and uploadType are free strings, and nothing here restricts their values.
     */
    private String settlementType;
    /**
     * Boxed, so it is null when unset, and it needs a guard before use in a condition to avoid
     * NullPointerException on unboxing.
     */
    private Boolean hasLeave;
    private String uploadType;
    /**
     * Stores the caller's list reference unchanged, so later edits to that list show through this
     * bean.
     */
    private List<OvertimeGetEmpPhotoBean> empPhotoList;
    /**
     * Unlike OvertimeDetailBean, totalHours has a setter here, so the caller supplies the value.
     */
    private String totalHours;

    public String getProcessId() {
        return processId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOvertimeDate() {
        return overtimeDate;
    }

    public void setOvertimeDate(String overtimeDate) {
        this.overtimeDate = overtimeDate;
    }

    public String getOvertimeCalc() {
        return overtimeCalc;
    }

    public void setOvertimeCalc(String overtimeCalc) {
        this.overtimeCalc = overtimeCalc;
    }

    public String getOvertimeDays() {
        return overtimeDays;
    }

    public void setOvertimeDays(String overtimeDays) {
        this.overtimeDays = overtimeDays;
    }

    public String getStartOvertime() {
        return startOvertime;
    }

    public void setStartOvertime(String startOvertime) {
        this.startOvertime = startOvertime;
    }

    public String getEndOvertime() {
        return endOvertime;
    }

    public void setEndOvertime(String endOvertime) {
        this.endOvertime = endOvertime;
    }

    public String getOvertimeSalary() {
        return overtimeSalary;
    }

    public void setOvertimeSalary(String overtimeSalary) {
        this.overtimeSalary = overtimeSalary;
    }

    public String getOvertimeTypeCode() {
        return overtimeTypeCode;
    }

    public void setOvertimeTypeCode(String overtimeTypeCode) {
        this.overtimeTypeCode = overtimeTypeCode;
    }

    public String getOvertimeMode() {
        return overtimeMode;
    }

    public void setOvertimeMode(String overtimeMode) {
        this.overtimeMode = overtimeMode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getEmployeeIdList() {
        return employeeIdList;
    }

    public void setEmployeeIdList(List<String> employeeIdList) {
        this.employeeIdList = employeeIdList;
    }

    /**
     * Stores the text unchanged, with no parsing or range check.
     */
    public void setOvertimes(String overtimes) {
        this.overtimes = overtimes;
    }

    public void setOvertimeType(String overtimeType) {
        this.overtimeType = overtimeType;
    }

    /**
     * A null is stored as given, and getImgUrlList then returns null rather than an empty list.
     */
    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getOvertimeEndDate() {
        return overtimeEndDate;
    }

    public void setOvertimeEndDate(String overtimeEndDate) {
        this.overtimeEndDate = overtimeEndDate;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public List<OvertimeOrgPhotoItemBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<OvertimeOrgPhotoItemBean> photoList) {
        this.photoList = photoList;
    }

    public List<SubsitutePeopleListBean> getPostDetailList() {
        return postDetailList;
    }

    public void setPostDetailList(List<SubsitutePeopleListBean> postDetailList) {
        this.postDetailList = postDetailList;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<OvertimeDetailBean.OverTimeMemberListNewBean> getOverTimeMemberListNew() {
        return overTimeMemberListNew;
    }

    public void setOverTimeMemberListNew(List<OvertimeDetailBean.OverTimeMemberListNewBean> overTimeMemberListNew) {
        this.overTimeMemberListNew = overTimeMemberListNew;
    }

    public String getOvertimeTypeName() {
        return overtimeTypeName;
    }

    public void setOvertimeTypeName(String overtimeTypeName) {
        this.overtimeTypeName = overtimeTypeName;
    }

    public List<OvertimeOrgPhotoItemBean> getPhotoLists() {
        return photoLists;
    }

    public void setPhotoLists(List<OvertimeOrgPhotoItemBean> photoLists) {
        this.photoLists = photoLists;
    }

    public String getOvertimeMonths() {
        return overtimeMonths;
    }

    public void setOvertimeMonths(String overtimeMonths) {
        this.overtimeMonths = overtimeMonths;
    }

    public String getStartHalfDayFlag() {
        return startHalfDayFlag;
    }

    public void setStartHalfDayFlag(String startHalfDayFlag) {
        this.startHalfDayFlag = startHalfDayFlag;
    }

    public String getEndHalfDayFlag() {
        return endHalfDayFlag;
    }

    public void setEndHalfDayFlag(String endHalfDayFlag) {
        this.endHalfDayFlag = endHalfDayFlag;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }

    public Boolean getHasLeave() {
        return hasLeave;
    }

    public void setHasLeave(Boolean hasLeave) {
        this.hasLeave = hasLeave;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public List<OvertimeGetEmpPhotoBean> getEmpPhotoList() {
        return empPhotoList;
    }

    public void setEmpPhotoList(List<OvertimeGetEmpPhotoBean> empPhotoList) {
        this.empPhotoList = empPhotoList;
    }

    /**
     * Nothing checks that the string is numeric, and getTotalHours returns exactly what was set.
     */
    public void setTotalHours(String totalHours) {
        this.totalHours = totalHours;
    }

    // Read by the request's JSON (getters), as the sheets are posted.
    public String getOvertimes() {
        return overtimes;
    }

    public String getOvertimeType() {
        return overtimeType;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Returns null until setTotalHours is called.
     */
    public String getTotalHours() {
        return totalHours;
    }
}
