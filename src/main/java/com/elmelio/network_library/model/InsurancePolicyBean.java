/*
 * Describes one insurance policy: its major type code and name, purchaser, company, price, start
 * and expiry dates, an expiry reminder flag and an operator.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class InsurancePolicyBean implements Serializable {

    private String majorType;
    private String majorTypeName;
    private String insurancePurchaser;
    private String insuranceCompany;
    private String price;
    private String insureDate;
    private String insureExpireDate;
    /**
     * False when never set.
     */
    private boolean expireRemind;
    private String operator;

    public String getMajorType() {
        return majorType;
    }

    /**
     * The only setter in the class, so a caller can change the type code while majorTypeName keeps
     * its old value; the two then no longer match unless the name is refreshed some other way.
     */
    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    public String getMajorTypeName() {
        return majorTypeName;
    }

    public String getInsurancePurchaser() {
        return insurancePurchaser;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public String getPrice() {
        return price;
    }

    public String getInsureDate() {
        return insureDate;
    }

    public String getInsureExpireDate() {
        return insureExpireDate;
    }

    public boolean isExpireRemind() {
        return expireRemind;
    }

    public String getOperator() {
        return operator;
    }
}
