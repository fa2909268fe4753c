/*
 * A mutable holder of page and limit strings, a type name, a parent id, a maintain type, an
 * equipment type and an int priceFlag, each with a getter and setter. Its paging and priceFlag
 * fields have the same shape as MaintMaterialParam, but the two classes share no code, so a change
 * to one is not reflected in the other.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintProjectParam implements Serializable {

    /**
     * Strings, not numbers; no check rejects empty, zero or non-numeric text.
     */
    private String page;
    private String limit;
    private String typeName;
    private String parentId;
    private String maintainType;
    private String equipmentType;
    /**
     * Defaults to 0 and cannot be null, so every instance carries some value.
     */
    private int priceFlag;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public void setMaintainType(String maintainType) {
        this.maintainType = maintainType;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public int getPriceFlag() {
        return priceFlag;
    }

    public void setPriceFlag(int priceFlag) {
        this.priceFlag = priceFlag;
    }
}
