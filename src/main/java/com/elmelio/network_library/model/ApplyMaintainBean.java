/*
 * Holds a maintenance application as a mutable bean: every field has a getter and setter, so
 * callers fill it one value at a time. All scalar values, including taskStatus, isForceCommit and
 * the ids, are Strings. Images are kept as a list of ApplyImgListBean entries, each holding a URL,
 * an int type and a name.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class ApplyMaintainBean implements Serializable {

    private String taskStatus;
    private String vehicleId;
    private String id;
    /**
     * isForceCommit is a String, not a boolean, so whoever writes and reads it must agree on its
     * text values.
     */
    private String isForceCommit;
    private String equipmentType;
    private String maintainOrderType;
    /**
     * setApplyImgList stores the given list itself, so later changes to that list show here. For
     * Java serialization the list instance must be serializable.
     */
    private List<ApplyImgListBean> applyImgList;
    private String manufactorId;
    private String maintainContent;

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsForceCommit() {
        return isForceCommit;
    }

    public void setIsForceCommit(String isForceCommit) {
        this.isForceCommit = isForceCommit;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getMaintainOrderType() {
        return maintainOrderType;
    }

    public void setMaintainOrderType(String maintainOrderType) {
        this.maintainOrderType = maintainOrderType;
    }

    public List<ApplyImgListBean> getApplyImgList() {
        return applyImgList;
    }

    public void setApplyImgList(List<ApplyImgListBean> applyImgList) {
        this.applyImgList = applyImgList;
    }

    public String getManufactorId() {
        return manufactorId;
    }

    public void setManufactorId(String manufactorId) {
        this.manufactorId = manufactorId;
    }

    public String getMaintainContent() {
        return maintainContent;
    }

    public void setMaintainContent(String maintainContent) {
        this.maintainContent = maintainContent;
    }

    /**
     * Static nested, so instances need no outer ApplyMaintainBean. imgType is an int that reads 0
     * when never set, and imgUrl and imgName stay null until set.
     */
    public static class ApplyImgListBean implements Serializable {

        private String imgUrl;
        private int imgType;
        private String imgName;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public String getImgName() {
            return imgName;
        }

        public void setImgName(String imgName) {
            this.imgName = imgName;
        }
    }
}
