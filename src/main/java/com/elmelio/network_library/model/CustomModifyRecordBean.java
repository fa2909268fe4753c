/*
 * Records one change made to an item: the operation, the operator, the date, and paired old and
 * new values for material and type names. Unlike CarKeepBean or CollectionBean, every field here
 * has both a getter and a setter, so the record can be built or rewritten field by field. Nothing
 * checks that a New value differs from its Old one.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class CustomModifyRecordBean implements Serializable {

    private String updateDate;
    /**
     * Kept as text, so a value such as "-12.50" must be parsed, for example with new BigDecimal,
     * before it is added to a price. Null or blank input fails that parse.
     */
    private String priceIncrement;
    private String showName;
    private String operationContent;
    private String operation;
    private String operateUser;
    private String itemType;
    private String maintainType;
    /**
     * materialNameNew and materialNameOld form a before-and-after pair. A change of material from
     * A to B stores B here and A in the next field, and typeNameNew and typeNameOld follow the
     * same layout.
     */
    private String materialNameNew;
    private String materialNameOld;
    private String taskId;
    private String typeNameNew;
    private String typeNameOld;

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getPriceIncrement() {
        return priceIncrement;
    }

    public void setPriceIncrement(String priceIncrement) {
        this.priceIncrement = priceIncrement;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getOperationContent() {
        return operationContent;
    }

    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOperateUser() {
        return operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public void setMaintainType(String maintainType) {
        this.maintainType = maintainType;
    }

    public String getMaterialNameNew() {
        return materialNameNew;
    }

    public void setMaterialNameNew(String materialNameNew) {
        this.materialNameNew = materialNameNew;
    }

    public String getMaterialNameOld() {
        return materialNameOld;
    }

    public void setMaterialNameOld(String materialNameOld) {
        this.materialNameOld = materialNameOld;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTypeNameNew() {
        return typeNameNew;
    }

    public void setTypeNameNew(String typeNameNew) {
        this.typeNameNew = typeNameNew;
    }

    public String getTypeNameOld() {
        return typeNameOld;
    }

    public void setTypeNameOld(String typeNameOld) {
        this.typeNameOld = typeNameOld;
    }
}
