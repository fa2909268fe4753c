/*
 * Describes one overtime application in full: the organization, dates and times, type and mode,
 * computed figures, members, photos and workflow handler. Most fields have both a getter and a
 * setter so screens can fill it field by field, but orgName, nextHandlerName, nextHandlerId,
 * overtimeList and totalHours have getters only, and repeatFlag has a setter only. The nested
 * OverTimeMemberListNewBean describes each member and is also used by OvertimeListBean, so a
 * change to it affects both. No serialVersionUID is declared, so adding or removing fields changes
 * the computed one and older serialized instances then fail to deserialize.
 */
package com.elmelio.network_library.model;

import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import java.io.Serializable;
import java.util.List;

public class OvertimeDetailBean implements Serializable {

    private String orgName;
    private String orgId;
    /**
     * Member entries, each holding costs and hours as text plus two display booleans.
     */
    private List<OverTimeMemberListNewBean> overTimeMemberListNew;
    /**
     * The start and end dates are separate strings, nothing here checks their order or format, and
     * overtimeMonths and overtimeDays are not derived from them.
     */
    private String overtimeDate;
    private String overtimeEndDate;
    private String nextHandlerName;
    private String nextHandlerId;
    private String overtimeTypeName;
    private String overtimeTypeCode;
    private String overtimeMode;
    /**
     * Times, computed hours, days and salary are all text set by the caller, and none is computed
     * from the others inside this class.
     */
    private String startOvertime;
    private String endOvertime;
    private String overtimeCalc;
    private String overtimeDays;
    private String overtimeSalary;
    /**
     * Plain image strings, kept apart from the photo item lists below, so filling one does not
     * fill the other.
     */
    private List<String> imgList;
    private String remark;
    private String taskId;
    private List<String> employeeIdList;
    private String overtimeMonths;
    /**
     * Nests beans of this same type, so one detail can hold several sub-entries, and code walking
     * it recursively must stop on null or empty lists.
     */
    private List<OvertimeDetailBean> overtimeList;
    /**
     * Primitive, so it is false until set, and it has a setter but no getter, so its value is read
     * only through field access such as serialization.
     */
    private boolean repeatFlag;
    /**
     * Half-day markers for the first and last day, held as strings with no fixed set of values
     * checked here.
     */
    private String startHalfDayFlag;
    private String endHalfDayFlag;
    private String deleteFlag;
    private List<SubsitutePeopleListBean> postDetailList;
    /**
     * Two separate lists of the same item type under near-identical names, and each getter and
     * setter touches only its own field, so use the matching pair.
     */
    private List<OvertimeOrgPhotoItemBean> photoList;
    private List<OvertimeOrgPhotoItemBean> photoLists;
    private String settlementType;
    /**
     * A boxed Boolean that can be null, and using it directly in a condition unboxes it and throws
     * NullPointerException when unset.
     */
    private Boolean hasLeave;
    private String uploadType;
    private List<OvertimeGetEmpPhotoBean> empPhotoList;
    /**
     * Getter only, with no setter here, unlike OvertimeListBean, so it is filled only by
     * field-level writes.
     */
    private String totalHours;

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public List<OverTimeMemberListNewBean> getOverTimeMemberListNew() {
        return overTimeMemberListNew;
    }

    public void setOverTimeMemberListNew(List<OverTimeMemberListNewBean> overTimeMemberListNew) {
        this.overTimeMemberListNew = overTimeMemberListNew;
    }

    public String getOvertimeDate() {
        return overtimeDate;
    }

    public void setOvertimeDate(String overtimeDate) {
        this.overtimeDate = overtimeDate;
    }

    public String getOvertimeEndDate() {
        return overtimeEndDate;
    }

    public void setOvertimeEndDate(String overtimeEndDate) {
        this.overtimeEndDate = overtimeEndDate;
    }

    public String getNextHandlerName() {
        return nextHandlerName;
    }

    public String getNextHandlerId() {
        return nextHandlerId;
    }

    public String getOvertimeTypeName() {
        return overtimeTypeName;
    }

    public void setOvertimeTypeName(String overtimeTypeName) {
        this.overtimeTypeName = overtimeTypeName;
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

    public String getOvertimeSalary() {
        return overtimeSalary;
    }

    public void setOvertimeSalary(String overtimeSalary) {
        this.overtimeSalary = overtimeSalary;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<String> getEmployeeIdList() {
        return employeeIdList;
    }

    public void setEmployeeIdList(List<String> employeeIdList) {
        this.employeeIdList = employeeIdList;
    }

    public String getOvertimeMonths() {
        return overtimeMonths;
    }

    public void setOvertimeMonths(String overtimeMonths) {
        this.overtimeMonths = overtimeMonths;
    }

    /**
     * Returns the stored list reference itself, so callers edit it in place, and there is no
     * setter.
     */
    public List<OvertimeDetailBean> getOvertimeList() {
        return overtimeList;
    }

    public void setRepeatFlag(boolean repeatFlag) {
        this.repeatFlag = repeatFlag;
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

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public List<SubsitutePeopleListBean> getPostDetailList() {
        return postDetailList;
    }

    public void setPostDetailList(List<SubsitutePeopleListBean> postDetailList) {
        this.postDetailList = postDetailList;
    }

    public List<OvertimeOrgPhotoItemBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<OvertimeOrgPhotoItemBean> photoList) {
        this.photoList = photoList;
    }

    public List<OvertimeOrgPhotoItemBean> getPhotoLists() {
        return photoLists;
    }

    public void setPhotoLists(List<OvertimeOrgPhotoItemBean> photoLists) {
        this.photoLists = photoLists;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }

    /**
     * Can return null, so test it with Boolean.TRUE.equals(...) to avoid an unboxing error.
     */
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

    public String getTotalHours() {
        return totalHours;
    }

    /**
     * Static and Serializable so member lists serialize with either outer bean, and it holds no
     * reference to an outer instance.
     */
    public static class OverTimeMemberListNewBean implements Serializable {

        /**
         * Primitive flags that default to false, where red has a setter and more has only an
         * is-getter.
         */
        private boolean red;
        private String employeeName;
        private String avgOvertimeHours;
        private String employeeId;
        private String dayConfCost;
        private String hourConfCost;
        /**
         * With no setter, more stays false unless it is written at field level, for example during
         * deserialization.
         */
        private boolean more;

        public boolean isRed() {
            return red;
        }

        public void setRed(boolean red) {
            this.red = red;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getAvgOvertimeHours() {
            return avgOvertimeHours;
        }

        public void setAvgOvertimeHours(String avgOvertimeHours) {
            this.avgOvertimeHours = avgOvertimeHours;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getDayConfCost() {
            return dayConfCost;
        }

        public void setDayConfCost(String dayConfCost) {
            this.dayConfCost = dayConfCost;
        }

        public String getHourConfCost() {
            return hourConfCost;
        }

        public void setHourConfCost(String hourConfCost) {
            this.hourConfCost = hourConfCost;
        }

        public boolean isMore() {
            return more;
        }
    }
}
