package com.elmelio.network_library.model.upload;

import java.io.Serializable;

/**
 * Serializable record of twenty string fields grouped by prefix: idcard, driving licence, bank
 * card, licence plate and oil cost values, plus url, racial, issuanceAuthority and
 * recognitionAbnormal. Only idcardGender and idcardExpireType have setters, so those two can be
 * rewritten after the object is received, while the rest stay as delivered.
 */
public class UploadOcrBean implements Serializable {

    /**
     * recognitionAbnormal is a string, not a boolean, so callers compare its text, and it is null
     * when unset.
     */
    private String recognitionAbnormal;
    /**
     * The two oil cost values are strings, so parse both before any arithmetic. Double.parseDouble
     * throws on null or non-numeric text.
     */
    private String oilAddCost;
    private String oilAddPerCost;
    private String url;
    private String drivingLicenseNumber;
    private String drivingLicenseExpireDate;
    private String drivingLicenseClass;
    private String idcardName;
    private String idcardNumber;
    private String idcardAddress;
    /**
     * idcardBirthday, idcardAge and the effective and expiry dates are independent strings.
     * Nothing here checks that the age matches the birthday or that the effective date comes
     * before the expiry date.
     */
    private String idcardBirthday;
    private String racial;
    private String idcardAge;
    /**
     * idcardGender and idcardExpireType can be overwritten through their setters, which replace
     * the delivered value without any check.
     */
    private String idcardGender;
    private String idcardExpireType;
    /**
     * Numbers such as bankcardNumber and idcardNumber are held as strings, so leading zeros
     * survive; "0123" stays four characters, while a numeric type would turn it into 123.
     */
    private String bankcardNumber;
    private String idcardEffectiveDate;
    private String idcardExpireDate;
    private String issuanceAuthority;
    private String licensePlate;

    public String getRecognitionAbnormal() {
        return recognitionAbnormal;
    }

    public String getOilAddCost() {
        return oilAddCost;
    }

    public String getOilAddPerCost() {
        return oilAddPerCost;
    }

    public String getUrl() {
        return url;
    }

    public String getDrivingLicenseNumber() {
        return drivingLicenseNumber;
    }

    public String getDrivingLicenseExpireDate() {
        return drivingLicenseExpireDate;
    }

    public String getDrivingLicenseClass() {
        return drivingLicenseClass;
    }

    public String getIdcardName() {
        return idcardName;
    }

    public String getIdcardNumber() {
        return idcardNumber;
    }

    public String getIdcardAddress() {
        return idcardAddress;
    }

    public String getIdcardBirthday() {
        return idcardBirthday;
    }

    public String getRacial() {
        return racial;
    }

    public String getIdcardAge() {
        return idcardAge;
    }

    public String getIdcardGender() {
        return idcardGender;
    }

    public void setIdcardGender(String idcardGender) {
        this.idcardGender = idcardGender;
    }

    public String getIdcardExpireType() {
        return idcardExpireType;
    }

    public void setIdcardExpireType(String idcardExpireType) {
        this.idcardExpireType = idcardExpireType;
    }

    public String getBankcardNumber() {
        return bankcardNumber;
    }

    public String getIdcardEffectiveDate() {
        return idcardEffectiveDate;
    }

    public String getIdcardExpireDate() {
        return idcardExpireDate;
    }

    public String getIssuanceAuthority() {
        return issuanceAuthority;
    }

    public String getLicensePlate() {
        return licensePlate;
    }
}
