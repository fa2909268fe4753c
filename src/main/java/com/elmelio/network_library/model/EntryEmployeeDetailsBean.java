/*
 * Carries one employee's entry profile: contact and identity data, ID card, bank and driving
 * licence details, image URLs, rank, insurance and employment details, organisation, clothing and
 * shoe sizes, and a nested contract object. Every value is a String except empContractInfo, which
 * is the nested EmpContractInfoBean. Nearly every field is read-only through a getter. userGender
 * and idcardExpireType are the only fields with setters, so only those two can be replaced after
 * the object is filled.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class EntryEmployeeDetailsBean implements Serializable {

    private String userContact;
    private String realName;
    private String photoUrl;
    private String userRankName;
    private String workNo;
    private String enableFlag;
    private String insuranceTypeName;
    private String entryDate;
    private String departureDate;
    private String startContract;
    /**
     * Never assigned here, so it is null unless filled from outside. Calling
     * getEmpContractInfo().getContractNo() on a null value throws NullPointerException.
     */
    private EmpContractInfoBean empContractInfo;
    /**
     * Several values come as a code and a Name pair, such as workInfoFlag with workInfoFlagName
     * and certificateFlag with certificateFlagName. The class keeps both and never derives one
     * from the other, so the two can disagree if they are filled inconsistently.
     */
    private String workInfoFlagName;
    private String workInfoFlag;
    private String certificateFlagName;
    private String certificateFlag;
    private String idLicense;
    /**
     * birthday and userAge are stored separately. Nothing here computes the age from the birthday,
     * so both must be read as given.
     */
    private String birthday;
    private String userAge;
    /**
     * Has a setter, so code holding this bean can overwrite the value, and every other reader of
     * the same object then sees the new text.
     */
    private String userGender;
    private String contactAddress;
    /**
     * Settable like userGender. It sits beside the effective and expire dates, but no code here
     * checks those dates against it.
     */
    private String idcardExpireType;
    private String idcardEffectiveDate;
    private String idcardExpireDate;
    private String idcardIssuingAuthority;
    private String bankCard;
    private String bankName;
    private String drivingLicense;
    /**
     * drivingLicenseRankName pairs with drivingLicenseRank further down, as userRankName pairs
     * with userRank. Each pair is kept as two separate strings, and no link between them is
     * enforced.
     */
    private String drivingLicenseRankName;
    private String drivingLicenseExpireDate;
    /**
     * The four image fields are URL strings, not image data, so showing an image needs a separate
     * load from that URL.
     */
    private String idcardImgUrl;
    private String idcardImgBackUrl;
    private String bankcardImgUrl;
    private String driverLicenseFrontUrl;
    private String racial;
    private String drivingLicenseRank;
    private String userRank;
    private String emergencyContact;
    private String familyContact;
    private String insuranceType;
    private String employType;
    private String oldCompany;
    private String oldLeader;
    private String remark;
    private String orgName;
    private String orgId;
    /**
     * clothesSize and clothesSizeName use the same field names as ClothesSizeBean, and shoeSize
     * with shoeSizeName follows the same pattern.
     */
    private String clothesSizeName;
    private String clothesSize;
    private String customize;
    private String shoeSizeName;
    private String shoeSize;

    public String getUserContact() {
        return userContact;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUserRankName() {
        return userRankName;
    }

    public String getWorkNo() {
        return workNo;
    }

    public String getEnableFlag() {
        return enableFlag;
    }

    public String getInsuranceTypeName() {
        return insuranceTypeName;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getStartContract() {
        return startContract;
    }

    public EmpContractInfoBean getEmpContractInfo() {
        return empContractInfo;
    }

    public String getWorkInfoFlagName() {
        return workInfoFlagName;
    }

    public String getWorkInfoFlag() {
        return workInfoFlag;
    }

    public String getCertificateFlagName() {
        return certificateFlagName;
    }

    public String getCertificateFlag() {
        return certificateFlag;
    }

    public String getIdLicense() {
        return idLicense;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getIdcardExpireType() {
        return idcardExpireType;
    }

    public void setIdcardExpireType(String idcardExpireType) {
        this.idcardExpireType = idcardExpireType;
    }

    public String getIdcardEffectiveDate() {
        return idcardEffectiveDate;
    }

    public String getIdcardExpireDate() {
        return idcardExpireDate;
    }

    public String getIdcardIssuingAuthority() {
        return idcardIssuingAuthority;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public String getDrivingLicenseRankName() {
        return drivingLicenseRankName;
    }

    public String getDrivingLicenseExpireDate() {
        return drivingLicenseExpireDate;
    }

    public String getIdcardImgUrl() {
        return idcardImgUrl;
    }

    public String getIdcardImgBackUrl() {
        return idcardImgBackUrl;
    }

    public String getBankcardImgUrl() {
        return bankcardImgUrl;
    }

    public String getDriverLicenseFrontUrl() {
        return driverLicenseFrontUrl;
    }

    public String getRacial() {
        return racial;
    }

    public String getDrivingLicenseRank() {
        return drivingLicenseRank;
    }

    public String getUserRank() {
        return userRank;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getFamilyContact() {
        return familyContact;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public String getEmployType() {
        return employType;
    }

    public String getOldCompany() {
        return oldCompany;
    }

    public String getOldLeader() {
        return oldLeader;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getClothesSizeName() {
        return clothesSizeName;
    }

    public String getClothesSize() {
        return clothesSize;
    }

    public String getCustomize() {
        return customize;
    }

    public String getShoeSizeName() {
        return shoeSizeName;
    }

    public String getShoeSize() {
        return shoeSize;
    }

    /**
     * A nested contract record with the same number, subject, type and amount fields as
     * EntryContractNoBean, plus a status, an id and a list of contract URLs.
     */
    public static class EmpContractInfoBean implements Serializable {

        private String contractNo;
        private String employeeContractSubjecName;
        private String employeeContractTypeName;
        private String contractMoney;
        /**
         * A list, so one contract can reference several URLs. The getter returns the stored list
         * itself, which may be null or empty.
         */
        private List<String> contractUrl;
        private String contractStatus;
        private String contractId;
        private String contractSubjec;
        private String contractType;

        public String getContractNo() {
            return contractNo;
        }

        public String getEmployeeContractSubjecName() {
            return employeeContractSubjecName;
        }

        public String getEmployeeContractTypeName() {
            return employeeContractTypeName;
        }

        public String getContractMoney() {
            return contractMoney;
        }

        public List<String> getContractUrl() {
            return contractUrl;
        }

        public String getContractStatus() {
            return contractStatus;
        }

        public String getContractId() {
            return contractId;
        }

        public String getContractSubjec() {
            return contractSubjec;
        }

        public String getContractType() {
            return contractType;
        }
    }
}
