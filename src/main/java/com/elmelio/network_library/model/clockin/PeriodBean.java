/*
 * Holds one clock point of a period as a mutable Serializable bean, with a getter and setter for
 * each of its fourteen fields. Its clockDate, workDate, resultType, createType, flowType and
 * abroadClockDate match the names PeriodListBean carries twice under to and off prefixes, and id,
 * isNext and elasticDisplay match that class's unprefixed fields; clockType, timeGroupType and
 * clockCount also appear on TimeGroupCacheEntityBean.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;

public class PeriodBean implements Serializable {

    private String clockType;
    private String type;
    private String timeGroupType;
    /**
     * The only primitive field: it reads false until setUpdate(true) is called, while every String
     * field starts as null.
     */
    private boolean update;
    private String clockCount;
    private String clockDate;
    private String abroadClockDate;
    private String flowType;
    private String id;
    private String workDate;
    private String resultType;
    private String createType;
    private String isNext;
    private String elasticDisplay;

    public String getClockType() {
        return clockType;
    }

    /**
     * Setters store whatever they receive, null included, with no checks, so the bean keeps no
     * invariant between fields; clockType and timeGroupType, for example, can be set independently
     * and may disagree.
     */
    public void setClockType(String clockType) {
        this.clockType = clockType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimeGroupType() {
        return timeGroupType;
    }

    public void setTimeGroupType(String timeGroupType) {
        this.timeGroupType = timeGroupType;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getClockCount() {
        return clockCount;
    }

    /**
     * clockCount is text, so setClockCount("3") followed by a numeric use needs Integer.parseInt,
     * which throws NumberFormatException for null or non-digits.
     */
    public void setClockCount(String clockCount) {
        this.clockCount = clockCount;
    }

    public String getClockDate() {
        return clockDate;
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

    public String getAbroadClockDate() {
        return abroadClockDate;
    }

    public void setAbroadClockDate(String abroadClockDate) {
        this.abroadClockDate = abroadClockDate;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public String getIsNext() {
        return isNext;
    }

    public void setIsNext(String isNext) {
        this.isNext = isNext;
    }

    public String getElasticDisplay() {
        return elasticDisplay;
    }

    public void setElasticDisplay(String elasticDisplay) {
        this.elasticDisplay = elasticDisplay;
    }
}
