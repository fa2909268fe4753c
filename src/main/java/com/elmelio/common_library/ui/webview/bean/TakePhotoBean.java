/*
 * A plain data holder with no logic: ten private fields, each read and written only through its
 * own getter and setter.
 */
package com.elmelio.common_library.ui.webview.bean;

/**
 * The page's takePhoto call: what to shoot and where to upload.
 */
public class TakePhotoBean {
    private String moduleType;
    /**
     * A primitive int, so it reads 0 when never set, and a reader cannot tell an unset limit from
     * a limit of zero.
     */
    private int max;
    private String entryWater;
    private String userName;
    private String idCardType;
    /**
     * Kept as a String rather than a boolean, so it is null when never set, and any value the
     * sender uses passes through unchecked.
     */
    private String hasLocation;
    /**
     * The only boolean field; as a primitive it is false unless set.
     */
    private boolean continuous;
    private String uploadUrl;
    private String evaluateGroupName;
    /**
     * Like the other String fields, this stays null until its setter runs, so readers should
     * null-check before use.
     */
    private String evaluateEmpNum;

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getEntryWater() {
        return entryWater;
    }

    public void setEntryWater(String entryWater) {
        this.entryWater = entryWater;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getHasLocation() {
        return hasLocation;
    }

    public void setHasLocation(String hasLocation) {
        this.hasLocation = hasLocation;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getEvaluateGroupName() {
        return evaluateGroupName;
    }

    public void setEvaluateGroupName(String evaluateGroupName) {
        this.evaluateGroupName = evaluateGroupName;
    }

    public String getEvaluateEmpNum() {
        return evaluateEmpNum;
    }

    public void setEvaluateEmpNum(String evaluateEmpNum) {
        this.evaluateEmpNum = evaluateEmpNum;
    }
}
