package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintMaterialParam implements Serializable {

    private String page;
    private String limit;
    private String materialName;
    private String manufactorId;
    private String supplierId;
    private String vehId;
    private String projectId;
    private String materialTypeName;
    private String equipmentType;
    private String typeId;
    private int priceFlag;

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setManufactorId(String manufactorId) {
        this.manufactorId = manufactorId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setMaterialTypeName(String materialTypeName) {
        this.materialTypeName = materialTypeName;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setPriceFlag(int priceFlag) {
        this.priceFlag = priceFlag;
    }
}
