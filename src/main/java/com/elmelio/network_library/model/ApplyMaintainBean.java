package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class ApplyMaintainBean implements Serializable {

    private String taskStatus;
    private String vehicleId;
    private String id;
    private String isForceCommit;
    private String equipmentType;
    private String maintainOrderType;
    private List<ApplyImgListBean> applyImgList;
    private String manufactorId;
    private String maintainContent;

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsForceCommit(String isForceCommit) {
        this.isForceCommit = isForceCommit;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setMaintainOrderType(String maintainOrderType) {
        this.maintainOrderType = maintainOrderType;
    }

    public void setApplyImgList(List<ApplyImgListBean> applyImgList) {
        this.applyImgList = applyImgList;
    }

    public void setManufactorId(String manufactorId) {
        this.manufactorId = manufactorId;
    }

    public void setMaintainContent(String maintainContent) {
        this.maintainContent = maintainContent;
    }

    public static class ApplyImgListBean implements Serializable {

        private String imgUrl;
        private int imgType;
        private String imgName;

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public void setImgName(String imgName) {
            this.imgName = imgName;
        }
    }
}
