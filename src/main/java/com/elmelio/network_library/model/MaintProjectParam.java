package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintProjectParam implements Serializable {

    private String page;
    private String limit;
    private String typeName;
    private String parentId;
    private String maintainType;
    private String equipmentType;
    private int priceFlag;

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setMaintainType(String maintainType) {
        this.maintainType = maintainType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setPriceFlag(int priceFlag) {
        this.priceFlag = priceFlag;
    }
}
