/*
 * Holds the state of one tab in a top navigation bar: its title, a service type key, whether it is
 * selected, whether a red badge dot is shown, and a badge count kept as a string. It is
 * Serializable, and none of the constructors set the badge fields, so the count starts null and
 * the dot hidden.
 */
package com.elmelio.common_library.widgets.bean;

import java.io.Serializable;

/**
 * navigation处的标题栏实体
 */

public class TopNavBarBean implements Serializable {
    private String title;
    /**
     * Kept as text rather than a number, so any label can be stored; null until setRedCount is
     * called.
     */
    private String redCount;
    private boolean isCheck;
    private boolean showRedPoint;//是否显示小红点
    private String serviceType;

    public String getRedCount() {
        return redCount;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setRedCount(String redCount) {
        this.redCount = redCount;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TopNavBarBean(String title, String serviceType) {
        this.title = title;
        this.serviceType = serviceType;
    }

    public TopNavBarBean(String title, String serviceType, boolean isCheck) {
        this.title = title;
        this.isCheck = isCheck;
        this.serviceType = serviceType;
    }

    public TopNavBarBean() {

    }
}
