/*
 * Describes one person's duty-day attendance entry: the date, record id, whether they punched in,
 * location, name, contact and work number. Every field is a plain value that is set and read
 * through accessor pairs, with no checks or derived values.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class PunchStatisticListBean implements Serializable {
    private String dutyDate; //值日日期
    private String id; //id
    /**
     * Defaults to false, so an entry that is never given a value reads as not punched.
     */
    private boolean isPunched; //是否已打卡
    private String positionAddress; //地址
    private String realName; //用户名称
    private String userContact; //联系方式
    private String workNo; //工号

    public PunchStatisticListBean() {
    }

    public String getDutyDate() {
        return dutyDate;
    }

    public String getId() {
        return id;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getWorkNo() {
        return workNo;
    }

    /**
     * Bean introspection maps both this getter and setIsPunched to a single property named
     * isPunched.
     */
    public boolean isIsPunched() {
        return isPunched;
    }

    public void setDutyDate(String dutyDate) {
        this.dutyDate = dutyDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPunched(boolean punched) {
        isPunched = punched;
    }

    public void setPositionAddress(String positionAddress) {
        this.positionAddress = positionAddress;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserContact(String userContact) {
        this.userContact = userContact;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }
}
