/*
 * A mutable holder of paging values, a search name, several ids, a type name, an equipment type
 * and an int priceFlag, each with a getter and setter. Nothing is validated, and the only defaults
 * are Java's own: unset strings are null and priceFlag starts at 0.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class MaintMaterialParam implements Serializable {

    /**
     * Page and limit are strings, so values such as 2 and 20 are passed as the text "2" and "20".
     * No check stops zero, negative or non-numeric values.
     */
    private String page;
    private String limit;
    private String materialName;
    private String manufactorId;
    private String supplierId;
    private String vehId;
    private String projectId;
    private String materialTypeName;
    private String equipmentType;
    /**
     * Held next to materialTypeName, but the two are separate fields; setting one does not update
     * the other.
     */
    private String typeId;
    /**
     * Primitive int, so it is never null and is always sent as some value. A caller cannot tell an
     * unset 0 from an intended 0.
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

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getManufactorId() {
        return manufactorId;
    }

    public void setManufactorId(String manufactorId) {
        this.manufactorId = manufactorId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getVehId() {
        return vehId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getMaterialTypeName() {
        return materialTypeName;
    }

    public void setMaterialTypeName(String materialTypeName) {
        this.materialTypeName = materialTypeName;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getPriceFlag() {
        return priceFlag;
    }

    public void setPriceFlag(int priceFlag) {
        this.priceFlag = priceFlag;
    }
}
