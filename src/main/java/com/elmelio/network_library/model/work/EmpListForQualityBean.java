/*
 * Describes one employee in a selectable list: name, user code, org and login, plus a grouping
 * letter and a selection flag. Only name, code, letters and selection have setters. The id, login
 * and org name are read-only here.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class EmpListForQualityBean implements Serializable {

    private String sortLetters;
    /**
     * Starts false with either constructor and changes only through setSelect.
     */
    private boolean select;
    private String realName;
    private String loginname;
    private String orgName;
    private String id;
    private String userCode;

    /**
     * Fills only the name and the code. Every other string stays null and select stays false.
     */
    public EmpListForQualityBean(String realName, String userCode) {
        this.realName = realName;
        this.userCode = userCode;
    }

    /**
     * Leaves every field at its default: null strings and select false.
     */
    public EmpListForQualityBean() {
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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getId() {
        return id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
