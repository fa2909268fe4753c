/*
 * Holds nine text values, total, attendance, attendanceRate, missCard, leave, late, fieldwork,
 * rest and jodType, each with a setter.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetEmpCountListByEmpBean implements Serializable {

    /**
     * Every count is a String, so each setter accepts any text, including null or non-numeric
     * values, without checks.
     */
    private String total;
    private String attendance;
    /**
     * Stored beside total and attendance rather than derived from them; a caller that changes one
     * through its setter must update the others to keep them consistent.
     */
    private String attendanceRate;
    private String missCard;
    private String leave;
    private String late;
    private String fieldwork;
    private String rest;
    private String jodType;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getAttendanceRate() {
        return attendanceRate;
    }

    public void setAttendanceRate(String attendanceRate) {
        this.attendanceRate = attendanceRate;
    }

    public String getMissCard() {
        return missCard;
    }

    public void setMissCard(String missCard) {
        this.missCard = missCard;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getLate() {
        return late;
    }

    public void setLate(String late) {
        this.late = late;
    }

    public String getFieldwork() {
        return fieldwork;
    }

    public void setFieldwork(String fieldwork) {
        this.fieldwork = fieldwork;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public void setJodType(String jodType) {
        this.jodType = jodType;
    }
}
