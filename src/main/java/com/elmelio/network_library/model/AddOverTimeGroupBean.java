/*
 * Serializable holder for one overtime request covering a group of employees: handler,
 * organisation, task, mode, type, start and end times, day count, pay, remark, image URLs and
 * employee ids. It is a plain getter/setter bean with no validation or derived values.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

/**
 * No field has an initialiser, so strings and lists read as null and repeatFlag as false until
 * set.
 */
public class AddOverTimeGroupBean implements Serializable {

    private String handlerId;
    private String overtimeMode;
    /**
     * A primitive boolean, so it cannot be null and is false by default.
     */
    private boolean repeatFlag;
    private String orgId;
    private String overtimeType;
    /**
     * Like overtimeDays and overtimeSalary, a numeric-looking value held as text. Callers must
     * parse it, and null means never set.
     */
    private String overtimes;
    private String endOvertime;
    private String overtimeDays;
    private String remark;
    /**
     * Start and end times are free strings; nothing here checks that the end follows the start.
     */
    private String startOvertime;
    private String overtimeDate;
    private String taskId;
    /**
     * Held as a string, so no rounding or currency handling happens in this class.
     */
    private String overtimeSalary;
    private List<String> imgUrlList;
    /**
     * Stores the caller's list itself, and an empty list is kept as empty, not replaced by null.
     */
    private List<String> employeeIdList;

    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public String getOvertimeMode() {
        return overtimeMode;
    }

    public void setOvertimeMode(String overtimeMode) {
        this.overtimeMode = overtimeMode;
    }

    /**
     * The getter is named getRepeatFlag rather than isRepeatFlag, and it returns the primitive
     * value directly.
     */
    public boolean getRepeatFlag() {
        return repeatFlag;
    }

    public void setRepeatFlag(boolean repeatFlag) {
        this.repeatFlag = repeatFlag;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOvertimeType() {
        return overtimeType;
    }

    public void setOvertimeType(String overtimeType) {
        this.overtimeType = overtimeType;
    }

    public String getOvertimes() {
        return overtimes;
    }

    public void setOvertimes(String overtimes) {
        this.overtimes = overtimes;
    }

    public String getEndOvertime() {
        return endOvertime;
    }

    public void setEndOvertime(String endOvertime) {
        this.endOvertime = endOvertime;
    }

    public String getOvertimeDays() {
        return overtimeDays;
    }

    public void setOvertimeDays(String overtimeDays) {
        this.overtimeDays = overtimeDays;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartOvertime() {
        return startOvertime;
    }

    public void setStartOvertime(String startOvertime) {
        this.startOvertime = startOvertime;
    }

    public String getOvertimeDate() {
        return overtimeDate;
    }

    public void setOvertimeDate(String overtimeDate) {
        this.overtimeDate = overtimeDate;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getOvertimeSalary() {
        return overtimeSalary;
    }

    public void setOvertimeSalary(String overtimeSalary) {
        this.overtimeSalary = overtimeSalary;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public List<String> getEmployeeIdList() {
        return employeeIdList;
    }

    public void setEmployeeIdList(List<String> employeeIdList) {
        this.employeeIdList = employeeIdList;
    }
}
