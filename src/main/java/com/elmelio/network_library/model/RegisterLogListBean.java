/*
 * Holds one employee's register entry: identity and contact fields, a register type and status, a
 * second-level status with its name, four duration strings, four check flags and a list of
 * WorkcalendarInfoListBean settings. Identity, contact, check and calendar fields are read-only,
 * while type, status, second status, its name, the setting type and the durations have setters, so
 * a caller can edit an entry in place. settingTypeId and the four durations have setters but no
 * getters in this class.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class RegisterLogListBean implements Serializable {

    private String employeeName;
    private String workNo;
    private String userRank;
    private String userContact;
    private String photoUrl;
    /**
     * Primitive flag with a get-prefixed getter that defaults to false and sits beside userContact
     * without changing it.
     */
    private boolean trueUserContact;
    private String employeeId;
    /**
     * registerType, registerStatus and registerStatusSecond are plain strings; setting one never
     * updates another, and registerStatusSecondName must be set separately to stay in step with
     * registerStatusSecond.
     */
    private String registerType;
    private String registerStatus;
    /**
     * This settingTypeId is separate from each WorkcalendarInfoListBean's own settingTypeId, so
     * setting it does not change the list entries.
     */
    private String settingTypeId;
    /**
     * The four durations are text set one by one; nothing here sums them or checks their format.
     */
    private String morningDuration;
    private String forenoonDuration;
    private String afternoonDuration;
    private String nightDuration;
    /**
     * May be null, and its entries are the stored instances, so setSettingTime on one changes what
     * this bean returns.
     */
    private List<WorkcalendarInfoListBean> workcalendarInfoList;
    private String registerStatusSecond;
    /**
     * check0 through check3 are primitive, default to false, and have no setters here.
     */
    private boolean check0;
    private boolean check1;
    private boolean check2;
    private boolean check3;
    private String registerStatusSecondName;

    public String getEmployeeName() {
        return employeeName;
    }

    public String getWorkNo() {
        return workNo;
    }

    public String getUserRank() {
        return userRank;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean getTrueUserContact() {
        return trueUserContact;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setSettingTypeId(String settingTypeId) {
        this.settingTypeId = settingTypeId;
    }

    public void setMorningDuration(String morningDuration) {
        this.morningDuration = morningDuration;
    }

    public void setForenoonDuration(String forenoonDuration) {
        this.forenoonDuration = forenoonDuration;
    }

    public void setAfternoonDuration(String afternoonDuration) {
        this.afternoonDuration = afternoonDuration;
    }

    public void setNightDuration(String nightDuration) {
        this.nightDuration = nightDuration;
    }

    public List<WorkcalendarInfoListBean> getWorkcalendarInfoList() {
        return workcalendarInfoList;
    }

    public String getRegisterStatusSecond() {
        return registerStatusSecond;
    }

    public boolean isCheck0() {
        return check0;
    }

    public boolean isCheck1() {
        return check1;
    }

    public boolean isCheck2() {
        return check2;
    }

    public boolean isCheck3() {
        return check3;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    public void setRegisterStatusSecond(String registerStatusSecond) {
        this.registerStatusSecond = registerStatusSecond;
    }

    public void setRegisterStatusSecondName(String registerStatusSecondName) {
        this.registerStatusSecondName = registerStatusSecondName;
    }

    public String getRegisterStatusSecondName() {
        return registerStatusSecondName;
    }

    /**
     * One calendar setting made of a type id, a name, a time and an editable flag, where only the
     * time has a setter.
     */
    public static class WorkcalendarInfoListBean implements Serializable {

        private String settingTypeId;
        private String settingTime;
        /**
         * Defaults to false, and setSettingTime does not consult it, so the setter works whether
         * or not the entry is editable.
         */
        private boolean editable;
        private String settingname;

        public String getSettingTypeId() {
            return settingTypeId;
        }

        public String getSettingTime() {
            return settingTime;
        }

        /**
         * Stores the given string as is, null included.
         */
        public void setSettingTime(String settingTime) {
            this.settingTime = settingTime;
        }

        public boolean isEditable() {
            return editable;
        }

        public String getSettingname() {
            return settingname;
        }
    }
}
