/*
 * Carries the full detail of one maintenance record: status flags, ids, fee parts, four work
 * lists, a history list, images, and nested manufacturer and vehicle objects. Most fields have
 * setters, so callers can edit fees, lists, mileages, people and dates in place. The record id,
 * the status flags, the history, the order number, the process id and the nested objects have only
 * getters here. Setters keep the reference they are given and getters return the stored one
 * without copying, so a list passed in or read out stays shared with the bean.
 */
package com.elmelio.network_library.model;

import com.elmelio.network_library.model.maintain.HistoryBean;
import java.io.Serializable;
import java.util.List;

public class MaintainLogDetailBean implements Serializable {

    private String handlerUserCode;
    private String maintainType;
    /**
     * The withdraw, pass and submit flags, like abandonFlag, are strings with no conversion here,
     * so callers compare their text and must treat null as its own case.
     */
    private String isWithdraw;
    private String isPass;
    private String isSubmit;
    private String id;
    /**
     * Has no setter, and a null list is possible when the value is absent, so loops over it need a
     * guard.
     */
    private List<HistoryBean> historyList;
    private String equipmentType;
    private String manufactorId;
    private String supplierId;
    private String vehicleId;
    /**
     * Agent, exam, drag and other fees are four separate strings that nothing here sums, so any
     * total is computed by callers, who must parse each part and handle null or blank values.
     */
    private String agentFee;
    private String examFee;
    private String dragVehFee;
    private String otherFee;
    /**
     * Item lists and material lists each share one element type across maintain and repair, so the
     * same code can handle either kind, although the four lists are stored separately.
     */
    private List<UnityMaintProjectBean> maintainItemList;
    private List<UnityMaintMaterialBean> maintainMaterialList;
    private List<UnityMaintProjectBean> repairItemList;
    private List<UnityMaintMaterialBean> repairMaterialList;
    private String abandonFlag;
    private String supplierName;
    private String processId;
    private String repairType;
    /**
     * Mileage is held as text, so a caller comparing it with oldMaintainMileage must parse both
     * and handle null.
     */
    private String maintainMileage;
    private String applyUserName;
    private String applyUserPhone;
    private String maintainUserName;
    private String finishDate;
    /**
     * Has only a getter and is null when absent, so reading the manufacturer name needs a check.
     */
    private SysManufactorEntityBean sysManufactorEntity;
    private String maintainOrderType;
    private String maintainOrderTypeName;
    /**
     * This VehcileBean is nested here and is a different type from the vehicle classes in the list
     * beans, so a list row's vehicle cannot be passed where this one is expected.
     */
    private VehcileBean vehcileBean;
    private String maintainOrderNum;
    /**
     * Entry time is a settable string whose format is not checked here.
     */
    private String enterTime;
    private List<MaintainImgListBean> maintainImgList;
    /**
     * These two have setters, unlike the vehicle's lastMaintainMileage and lastEnterMileage, which
     * are read-only; the class itself never copies one pair into the other.
     */
    private String oldMaintainMileage;
    private String oldEnterMileage;

    public String getHandlerUserCode() {
        return handlerUserCode;
    }

    public void setHandlerUserCode(String handlerUserCode) {
        this.handlerUserCode = handlerUserCode;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public void setMaintainType(String maintainType) {
        this.maintainType = maintainType;
    }

    public String getIsWithdraw() {
        return isWithdraw;
    }

    public String getIsPass() {
        return isPass;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public String getId() {
        return id;
    }

    public List<HistoryBean> getHistoryList() {
        return historyList;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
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

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getAgentFee() {
        return agentFee;
    }

    public void setAgentFee(String agentFee) {
        this.agentFee = agentFee;
    }

    public String getExamFee() {
        return examFee;
    }

    public void setExamFee(String examFee) {
        this.examFee = examFee;
    }

    public String getDragVehFee() {
        return dragVehFee;
    }

    public void setDragVehFee(String dragVehFee) {
        this.dragVehFee = dragVehFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public List<UnityMaintProjectBean> getMaintainItemList() {
        return maintainItemList;
    }

    /**
     * Keeps the given list reference, so a later change the caller makes to that list shows in the
     * bean, and passing null clears the field.
     */
    public void setMaintainItemList(List<UnityMaintProjectBean> maintainItemList) {
        this.maintainItemList = maintainItemList;
    }

    public List<UnityMaintMaterialBean> getMaintainMaterialList() {
        return maintainMaterialList;
    }

    public void setMaintainMaterialList(List<UnityMaintMaterialBean> maintainMaterialList) {
        this.maintainMaterialList = maintainMaterialList;
    }

    public List<UnityMaintProjectBean> getRepairItemList() {
        return repairItemList;
    }

    public void setRepairItemList(List<UnityMaintProjectBean> repairItemList) {
        this.repairItemList = repairItemList;
    }

    public List<UnityMaintMaterialBean> getRepairMaterialList() {
        return repairMaterialList;
    }

    public void setRepairMaterialList(List<UnityMaintMaterialBean> repairMaterialList) {
        this.repairMaterialList = repairMaterialList;
    }

    public String getAbandonFlag() {
        return abandonFlag;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getProcessId() {
        return processId;
    }

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public String getMaintainMileage() {
        return maintainMileage;
    }

    public void setMaintainMileage(String maintainMileage) {
        this.maintainMileage = maintainMileage;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyUserPhone() {
        return applyUserPhone;
    }

    public void setApplyUserPhone(String applyUserPhone) {
        this.applyUserPhone = applyUserPhone;
    }

    public String getMaintainUserName() {
        return maintainUserName;
    }

    public void setMaintainUserName(String maintainUserName) {
        this.maintainUserName = maintainUserName;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public SysManufactorEntityBean getSysManufactorEntity() {
        return sysManufactorEntity;
    }

    public String getMaintainOrderType() {
        return maintainOrderType;
    }

    public void setMaintainOrderType(String maintainOrderType) {
        this.maintainOrderType = maintainOrderType;
    }

    public String getMaintainOrderTypeName() {
        return maintainOrderTypeName;
    }

    public VehcileBean getVehcileBean() {
        return vehcileBean;
    }

    public String getMaintainOrderNum() {
        return maintainOrderNum;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public List<MaintainImgListBean> getMaintainImgList() {
        return maintainImgList;
    }

    /**
     * Like the other list setters, this one stores the list itself rather than a copy.
     */
    public void setMaintainImgList(List<MaintainImgListBean> maintainImgList) {
        this.maintainImgList = maintainImgList;
    }

    public String getOldMaintainMileage() {
        return oldMaintainMileage;
    }

    public void setOldMaintainMileage(String oldMaintainMileage) {
        this.oldMaintainMileage = oldMaintainMileage;
    }

    public String getOldEnterMileage() {
        return oldEnterMileage;
    }

    public void setOldEnterMileage(String oldEnterMileage) {
        this.oldEnterMileage = oldEnterMileage;
    }

    /**
     * One image entry with name, URL and type strings, all settable, so callers can build entries
     * before adding them to maintainImgList.
     */
    public static class MaintainImgListBean implements Serializable {

        private String imgName;
        private String imgUrl;
        private String imgType;

        public String getImgName() {
            return imgName;
        }

        public void setImgName(String imgName) {
            this.imgName = imgName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgType() {
            return imgType;
        }

        public void setImgType(String imgType) {
            this.imgType = imgType;
        }
    }

    /**
     * A manufacturer name and id pair with no setters, so it is filled only from outside this
     * class.
     */
    public static class SysManufactorEntityBean implements Serializable {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * A vehicle snapshot with licence, manufacturing number, type, group, project, enable flag,
     * last entry time and last mileages, all strings and none with a setter.
     */
    public static class VehcileBean implements Serializable {

        private String id;
        private String vbiLicense;
        private String manufacturingNo;
        private String vehTypeName;
        private String enableFlag;
        private String projectName;
        private String lastEnterTime;
        private String vehGroupName;
        private String lastMaintainMileage;
        private String lastEnterMileage;

        public String getId() {
            return id;
        }

        public String getVbiLicense() {
            return vbiLicense;
        }

        public String getManufacturingNo() {
            return manufacturingNo;
        }

        public String getVehTypeName() {
            return vehTypeName;
        }

        /**
         * enableFlag is text, not a boolean, so callers compare its value and treat null
         * separately.
         */
        public String getEnableFlag() {
            return enableFlag;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getLastEnterTime() {
            return lastEnterTime;
        }

        public String getVehGroupName() {
            return vehGroupName;
        }

        public String getLastMaintainMileage() {
            return lastMaintainMileage;
        }

        public String getLastEnterMileage() {
            return lastEnterMileage;
        }
    }
}
