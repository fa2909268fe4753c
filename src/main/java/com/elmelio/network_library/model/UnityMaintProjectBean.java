/*
 * Maintenance work item with an id, type name, second name, platform type, work hours, price,
 * work-hour price and a haveChild marker, plus a check flag. Only check and workHourPrice have
 * setters. haveChild is a String, not a boolean, so it is tested by its text.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class UnityMaintProjectBean implements Serializable {

    private String workHour;
    private String price;
    private boolean check;
    private String id;
    private String platformType;
    private String typeName;
    private String haveChild;
    /**
     * Stored apart from workHour and price. This class does no derivation between them.
     */
    private String workHourPrice;
    private String secondName;

    public String getWorkHour() {
        return workHour;
    }

    public String getPrice() {
        return price;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getHaveChild() {
        return haveChild;
    }

    public String getWorkHourPrice() {
        return workHourPrice;
    }

    public void setWorkHourPrice(String workHourPrice) {
        this.workHourPrice = workHourPrice;
    }

    public String getSecondName() {
        return secondName;
    }
}
