package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class OvertimeListBean implements Serializable {

    private String processId;
    private String orgId;
    private String overtimeDate;
    private String overtimeCalc;
    private String overtimeDays;
    private String startOvertime;
    private String endOvertime;
    private String overtimeSalary;
    private String overtimeTypeCode;
    private String overtimeMode;
    private String remark;
    private List<String> imgList;
    private List<String> employeeIdList;
    private String overtimes;
    private String overtimeType;
    private List<String> imgUrlList;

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

    public void setEmployeeIdList(List<String> employeeIdList) {
        this.employeeIdList = employeeIdList;
    }

    public void setOvertimes(String overtimes) {
        this.overtimes = overtimes;
    }

    public void setOvertimeType(String overtimeType) {
        this.overtimeType = overtimeType;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }
}
