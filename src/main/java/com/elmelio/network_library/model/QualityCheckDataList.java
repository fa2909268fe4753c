/*
 * Holds one quality-check task row: the area and project it belongs to, the task's name, id, time
 * window and rate, and the needed and reported counts of employees and photos. Every value,
 * including counts and times, is kept as a string, so any arithmetic on the counts means parsing
 * them first. Fields are only stored and returned, and nothing here validates them or ties them
 * together.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

@SuppressWarnings("unused")
public class QualityCheckDataList implements Serializable {
    /**
     * The class declares no constructor, so Java supplies a public no-argument one and every field
     * starts null.
     */
    private String areasId;
    private String areasName;
    /**
     * These needed counts pair with reportEmpNum and reportPhotoNum below. Compare them only after
     * parsing, because as text "10" sorts before "9".
     */
    private String needEmpNum;
    private String needPhotoNum;
    private String projectName;
    private String reportDuration;
    private String reportEmpNum;
    private String reportPhotoNum;
    /**
     * Start time, end time and period are stored exactly as given, and their format is not checked
     * here.
     */
    private String taskEndTime;
    private String taskId;
    private String taskName;
    /**
     * The rate is also text, and no range is enforced.
     */
    private String taskRate;
    private String taskStartTime;
    private String taskTimePeriod;
    private String walkingTime;

    public String getAreasId() {
        return areasId;
    }

    public String getAreasName() {
        return areasName;
    }

    public String getNeedEmpNum() {
        return needEmpNum;
    }

    public String getNeedPhotoNum() {
        return needPhotoNum;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getReportDuration() {
        return reportDuration;
    }

    public String getReportEmpNum() {
        return reportEmpNum;
    }

    public String getReportPhotoNum() {
        return reportPhotoNum;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskRate() {
        return taskRate;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public String getTaskTimePeriod() {
        return taskTimePeriod;
    }

    public String getWalkingTime() {
        return walkingTime;
    }

    /**
     * Every setter accepts any string, including null or empty, and overwrites the previous value.
     */
    public void setAreasId(String areasId) {
        this.areasId = areasId;
    }

    public void setAreasName(String areasName) {
        this.areasName = areasName;
    }

    public void setNeedEmpNum(String needEmpNum) {
        this.needEmpNum = needEmpNum;
    }

    public void setNeedPhotoNum(String needPhotoNum) {
        this.needPhotoNum = needPhotoNum;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReportDuration(String reportDuration) {
        this.reportDuration = reportDuration;
    }

    public void setReportEmpNum(String reportEmpNum) {
        this.reportEmpNum = reportEmpNum;
    }

    public void setReportPhotoNum(String reportPhotoNum) {
        this.reportPhotoNum = reportPhotoNum;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskRate(String taskRate) {
        this.taskRate = taskRate;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public void setTaskTimePeriod(String taskTimePeriod) {
        this.taskTimePeriod = taskTimePeriod;
    }

    public void setWalkingTime(String walkingTime) {
        this.walkingTime = walkingTime;
    }
}
