/*
 * Holds one selectable filter option: a display title, a service type code, a checked flag, an
 * optional type and two free-form string slots (objStr1, objStr2) that callers fill through
 * setters. It implements Serializable, so any value stored in it must stay serializable. Each
 * constructor sets only some fields and leaves the rest null or false.
 */
package com.elmelio.common_library.widgets.bean;

import java.io.Serializable;

/**
 * 条件过滤Bean
 */
public class FilterBean implements Serializable {
    private String title;
    private String serviceType;
    /**
     * Selection state; false unless the boolean constructor passes true, and changed afterwards
     * through setCheck.
     */
    private boolean isCheck;
    private String type;
    private String objStr1;
    private String objStr2;

    public String getObjStr1() {
        return objStr1;
    }

    public String getObjStr2() {
        return objStr2;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Leaves isCheck false and both objStr fields null.
     */
    public FilterBean(String title, String serviceType, String type) {
        this.title = title;
        this.serviceType = serviceType;
        this.type = type;
    }

    /**
     * Leaves type, objStr1 and objStr2 null and isCheck false.
     */
    public FilterBean(String title, String serviceType) {
        this.title = title;
        this.serviceType = serviceType;
    }

    public FilterBean(String title, String serviceType, boolean isCheck) {
        this.title = title;
        this.serviceType = serviceType;
        this.isCheck = isCheck;
    }

    public void setObjStr1(String objStr1) {
        this.objStr1 = objStr1;
    }

    public void setObjStr2(String objStr2) {
        this.objStr2 = objStr2;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists all six fields and prints unset ones as the text null inside the quotes, e.g.
        // type='null'.
        return "FilterBean{" +
                "title='" + title + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", isCheck=" + isCheck +
                ", type='" + type + '\'' +
                ", objStr1='" + objStr1 + '\'' +
                ", objStr2='" + objStr2 + '\'' +
                '}';
    }

    public FilterBean() {
    }
}
