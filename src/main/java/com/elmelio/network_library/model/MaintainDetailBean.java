/*
 * Holds one detailed record as a read-only tree. It contains top-level strings, flags and fee
 * values, two single nested objects, four lists of priced item or material lines and four lists of
 * image entries. MaintainItemListBean and RepairItemListBean share one field layout, as do
 * MaintainMaterialListBean and RepairMaterialListBean, yet they are distinct types, so code
 * handling both pairs must be written twice or convert between them. Every nested type is static
 * and Serializable, so the whole tree can pass through Java serialization when its lists are
 * serializable too. No setters exist, so values reach the fields only through reflection or
 * deserialization.
 */
package com.elmelio.network_library.model;

import com.elmelio.network_library.model.maintain.RepeatBean;
import java.io.Serializable;
import java.util.List;

public class MaintainDetailBean implements Serializable {

    private String applyUserName;
    /**
     * Each image list has its own element type, even where the fields match. An entry from one
     * list cannot be added to another without copying it into the other type.
     */
    private List<RepairContentImgListBean> repairContentImgList;
    private String maintainContent;
    /**
     * Single nested objects are null when absent. Chained calls such as
     * getSysManufactorEntity().getPhone() or getVehcileBean().getLastMaintainMileage() need a null
     * check on the outer value first.
     */
    private SysManufactorEntityBean sysManufactorEntity;
    private VehcileBeanBean vehcileBean;
    private String equipmentType;
    private String processId;
    private String vehicleId;
    /**
     * approvalStatus, finishFlag, isDirect, itemUpdateFlag and inspectRejectCheckFlag are strings,
     * so they are compared as text and may be null. handlerUser is the only primitive boolean
     * here.
     */
    private String approvalStatus;
    private String id;
    private String receiveId;
    /**
     * durationRate and totalDuration are both stored as received; nothing here derives the rate
     * from the duration.
     */
    private String durationRate;
    private String totalDuration;
    private String finishFlag;
    private String isDirect;
    /**
     * Primitive, so a missing value reads as false.
     */
    private boolean handlerUser;
    private String maintainType;
    private String maintainOrderNum;
    /**
     * An int that defaults to 0 when absent, so 0 cannot be told apart from a missing value.
     */
    private int isCivilWorks;
    private String maintainOrderTypeName;
    private String vehicileLisence;
    private String vehicleType;
    private String enterTime;
    private String applyUserPhone;
    private String remark;
    /**
     * Mileage is text. Comparing it with the nested vehcileBean mileages needs both parsed first,
     * since as text "900" sorts after "1000".
     */
    private String maintainMileage;
    private String rejectReply;
    /**
     * Maintain and repair lines are kept in four separate lists. Any total across them has to be
     * summed by the caller from each line's own price fields.
     */
    private List<MaintainItemListBean> maintainItemList;
    private List<MaintainMaterialListBean> maintainMaterialList;
    /**
     * Repair lists mirror the maintain lists in element shape but use their own classes, so a
     * repair line cannot be placed in maintainItemList or maintainMaterialList.
     */
    private List<RepairItemListBean> repairItemList;
    private List<RepairMaterialListBean> repairMaterialList;
    /**
     * The four extra fees and totalFee are separate strings. Nothing here checks that totalFee
     * matches the lines plus these fees, so recompute the sum where it matters.
     */
    private String agentFee;
    private String examFee;
    private String dragVehFee;
    private String otherFee;
    private List<MaintainImgListBean> maintainImgList;
    private List<FinalExamImgListBean> finalExamImgList;
    private List<RepairMerchantImgListBean> repairMerchantImgList;
    private String itemUpdateFlag;
    private String totalFee;
    private String inspectRejectCheckFlag;
    private String repairType;
    /**
     * projectId, processId and receiveId link to other records only by id string; nothing here
     * resolves or validates them.
     */
    private String projectId;

    public String getApplyUserName() {
        return applyUserName;
    }

    public List<RepairContentImgListBean> getRepairContentImgList() {
        return repairContentImgList;
    }

    public String getMaintainContent() {
        return maintainContent;
    }

    public SysManufactorEntityBean getSysManufactorEntity() {
        return sysManufactorEntity;
    }

    public VehcileBeanBean getVehcileBean() {
        return vehcileBean;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public String getProcessId() {
        return processId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getId() {
        return id;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getDurationRate() {
        return durationRate;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public String getFinishFlag() {
        return finishFlag;
    }

    public String getIsDirect() {
        return isDirect;
    }

    public boolean isHandlerUser() {
        return handlerUser;
    }

    public String getMaintainType() {
        return maintainType;
    }

    public String getMaintainOrderNum() {
        return maintainOrderNum;
    }

    public int getIsCivilWorks() {
        return isCivilWorks;
    }

    public String getMaintainOrderTypeName() {
        return maintainOrderTypeName;
    }

    public String getVehicileLisence() {
        return vehicileLisence;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public String getApplyUserPhone() {
        return applyUserPhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getMaintainMileage() {
        return maintainMileage;
    }

    public String getRejectReply() {
        return rejectReply;
    }

    public List<MaintainItemListBean> getMaintainItemList() {
        return maintainItemList;
    }

    public List<MaintainMaterialListBean> getMaintainMaterialList() {
        return maintainMaterialList;
    }

    public List<RepairItemListBean> getRepairItemList() {
        return repairItemList;
    }

    public List<RepairMaterialListBean> getRepairMaterialList() {
        return repairMaterialList;
    }

    public String getAgentFee() {
        return agentFee;
    }

    public String getExamFee() {
        return examFee;
    }

    public String getDragVehFee() {
        return dragVehFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public List<MaintainImgListBean> getMaintainImgList() {
        return maintainImgList;
    }

    public List<FinalExamImgListBean> getFinalExamImgList() {
        return finalExamImgList;
    }

    public List<RepairMerchantImgListBean> getRepairMerchantImgList() {
        return repairMerchantImgList;
    }

    public String getItemUpdateFlag() {
        return itemUpdateFlag;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getInspectRejectCheckFlag() {
        return inspectRejectCheckFlag;
    }

    public String getRepairType() {
        return repairType;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * One priced labor line. workHourPrice is a double, while price, actualPrice, workHour and
     * referencePrice are strings, so comparisons between them need parsing first. Nothing here
     * computes workHourPrice from workHour and price.
     */
    public static class MaintainItemListBean implements Serializable {

        /**
         * A primitive double that defaults to 0.0 when absent. Binary floating point cannot hold
         * most decimal amounts exactly; for instance, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double workHourPrice;
        private String contractType;
        private String feeRemark;
        private String typeName;
        private String price;
        private String actualPrice;
        private String workHour;
        private String platformType;
        private String referencePrice;
        /**
         * Stored independently of repeatList, so a nonzero flag does not guarantee a non-null or
         * non-empty list.
         */
        private int repeatFlag;
        private List<RepeatBean> repeatList;
        private String secondName;

        public double getWorkHourPrice() {
            return workHourPrice;
        }

        public String getContractType() {
            return contractType;
        }

        public String getFeeRemark() {
            return feeRemark;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getPrice() {
            return price;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getWorkHour() {
            return workHour;
        }

        public String getPlatformType() {
            return platformType;
        }

        public String getReferencePrice() {
            return referencePrice;
        }

        public int getRepeatFlag() {
            return repeatFlag;
        }

        public List<RepeatBean> getRepeatList() {
            return repeatList;
        }

        public String getSecondName() {
            return secondName;
        }
    }

    /**
     * One priced material line. totalPrice is a double, while quantity, singlePrice, actualPrice
     * and referencePrice are text. Nothing multiplies quantity by singlePrice: with quantity "3"
     * and singlePrice "2.5", totalPrice holds whatever was stored, not a computed 7.5.
     */
    public static class MaintainMaterialListBean implements Serializable {

        private double totalPrice;
        private String contractType;
        private String feeRemark;
        private String materialName;
        private String materialQuantity;
        private String singlePrice;
        private String actualPrice;
        private String platformType;
        private String materialBrand;
        private String referencePrice;
        private int repeatFlag;
        /**
         * Returned as stored without copying, so changes to the returned list alter this line.
         */
        private List<RepeatBean> repeatList;
        private String supplierName;
        private String materialSpecification;
        private String materialCoding;

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getContractType() {
            return contractType;
        }

        public String getFeeRemark() {
            return feeRemark;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getMaterialQuantity() {
            return materialQuantity;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getPlatformType() {
            return platformType;
        }

        public String getMaterialBrand() {
            return materialBrand;
        }

        public String getReferencePrice() {
            return referencePrice;
        }

        public int getRepeatFlag() {
            return repeatFlag;
        }

        public List<RepeatBean> getRepeatList() {
            return repeatList;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getMaterialSpecification() {
            return materialSpecification;
        }

        public String getMaterialCoding() {
            return materialCoding;
        }
    }

    /**
     * Has the same fields and getters as MaintainItemListBean but is a separate type. A field
     * added to or renamed in one layout must be repeated here to keep the two in step.
     */
    public static class RepairItemListBean implements Serializable {

        private double workHourPrice;
        private String contractType;
        private String feeRemark;
        private String typeName;
        private String price;
        private String actualPrice;
        private String workHour;
        private String platformType;
        private String referencePrice;
        private int repeatFlag;
        private List<RepeatBean> repeatList;
        private String secondName;

        public double getWorkHourPrice() {
            return workHourPrice;
        }

        public String getContractType() {
            return contractType;
        }

        public String getFeeRemark() {
            return feeRemark;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getPrice() {
            return price;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getWorkHour() {
            return workHour;
        }

        public String getPlatformType() {
            return platformType;
        }

        public String getReferencePrice() {
            return referencePrice;
        }

        public int getRepeatFlag() {
            return repeatFlag;
        }

        public List<RepeatBean> getRepeatList() {
            return repeatList;
        }

        public String getSecondName() {
            return secondName;
        }
    }

    /**
     * Has the same layout as MaintainMaterialListBean; keep the two in step when adding or
     * renaming fields.
     */
    public static class RepairMaterialListBean implements Serializable {

        private double totalPrice;
        private String contractType;
        private String feeRemark;
        private String materialName;
        private String materialQuantity;
        private String singlePrice;
        private String actualPrice;
        private String platformType;
        private String materialBrand;
        private String referencePrice;
        private int repeatFlag;
        private List<RepeatBean> repeatList;
        private String supplierName;
        private String materialSpecification;
        private String materialCoding;

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getContractType() {
            return contractType;
        }

        public String getFeeRemark() {
            return feeRemark;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getMaterialQuantity() {
            return materialQuantity;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getPlatformType() {
            return platformType;
        }

        public String getMaterialBrand() {
            return materialBrand;
        }

        public String getReferencePrice() {
            return referencePrice;
        }

        public int getRepeatFlag() {
            return repeatFlag;
        }

        public List<RepeatBean> getRepeatList() {
            return repeatList;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getMaterialSpecification() {
            return materialSpecification;
        }

        public String getMaterialCoding() {
            return materialCoding;
        }
    }

    /**
     * An image entry with a type, a URL and a name. It is the only image entry type here that also
     * carries imgType.
     */
    public static class RepairContentImgListBean implements Serializable {

        private String imgType;
        private String imgUrl;
        private String imgName;

        public String getImgType() {
            return imgType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgName() {
            return imgName;
        }
    }

    /**
     * A nested record of id, name and phone; the parent holds null here when the record is absent.
     */
    public static class SysManufactorEntityBean implements Serializable {

        private String id;
        private String name;
        private String phone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * A nested record of nine read-only strings. Its mileage and time values are separate from any
     * similar top-level values of the parent, and neither copy updates the other.
     */
    public static class VehcileBeanBean implements Serializable {

        private String manufacturingNo;
        private String vbiLicense;
        private String id;
        private String projectName;
        private String enableFlag;
        private String lastEnterTime;
        private String vehGroupName;
        /**
         * Mileages are strings, so parse both before comparing: as text, "95000" sorts after
         * "120000".
         */
        private String lastMaintainMileage;
        private String lastEnterMileage;

        public String getManufacturingNo() {
            return manufacturingNo;
        }

        public String getVbiLicense() {
            return vbiLicense;
        }

        public String getId() {
            return id;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getEnableFlag() {
            return enableFlag;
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

    /**
     * An image name and URL pair. This type, FinalExamImgListBean and RepairMerchantImgListBean
     * share these fields but not a type.
     */
    public static class MaintainImgListBean implements Serializable {

        private String imgName;
        private String imgUrl;

        public String getImgName() {
            return imgName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * Holds the same two strings as MaintainImgListBean, in a separate type used only by
     * finalExamImgList.
     */
    public static class FinalExamImgListBean implements Serializable {

        private String imgUrl;
        private String imgName;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgName() {
            return imgName;
        }
    }

    /**
     * Holds the same two strings as MaintainImgListBean, in a separate type used only by
     * repairMerchantImgList.
     */
    public static class RepairMerchantImgListBean implements Serializable {

        private String imgUrl;
        private String imgName;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgName() {
            return imgName;
        }
    }
}
