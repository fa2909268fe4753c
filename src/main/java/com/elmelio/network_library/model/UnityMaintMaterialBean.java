/*
 * Material line in a maintenance order. It holds identity fields (id, mergeId, materialCoding),
 * descriptive fields (name, specification, type, brand, supplier, platform type), quantity, unit
 * price, total price, a finish time and a check flag. Only check and totalPrice can be changed
 * through setters; every other field keeps whatever value was loaded.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class UnityMaintMaterialBean implements Serializable {

    private String materialQuantity;
    private String singlePrice;
    /**
     * Selection flag, false until setCheck is called. It is the only boolean field in the class.
     */
    private boolean check;
    private String mergeId;
    private String materialName;
    private String materialSpecification;
    private String finishTime;
    private String id;
    private String materialTypeName;
    private String platformType;
    private String materialBrand;
    /**
     * The total is a String stored apart from materialQuantity and singlePrice. This class never
     * derives it from them, so it changes only through setTotalPrice or outside filling.
     */
    private String totalPrice;
    private String supplierName;
    private String materialCoding;

    public String getMaterialQuantity() {
        return materialQuantity;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getMergeId() {
        return mergeId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialSpecification() {
        return materialSpecification;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getId() {
        return id;
    }

    public String getMaterialTypeName() {
        return materialTypeName;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getMaterialBrand() {
        return materialBrand;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getMaterialCoding() {
        return materialCoding;
    }
}
