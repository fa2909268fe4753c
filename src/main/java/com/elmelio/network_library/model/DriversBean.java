/*
 * Holds one driver's name, phone number, sort letters and id, plus a select flag. Every field has
 * a setter, so the flag and the sort letters can change after the object is created.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class DriversBean implements Serializable {

    private String empName;
    private String phoneNum;
    private String sortLetters;
    /**
     * A primitive boolean, so a new or unfilled entry starts as false until setSelect(true) is
     * called.
     */
    private boolean select;
    private String id;

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
