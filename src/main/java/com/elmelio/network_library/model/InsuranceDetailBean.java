/*
 * Gathers a list of policy image URLs and a list of insurance entries, each entry a nested
 * InsuranceListBean with type name, type id, price, sum insured and insurance id.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class InsuranceDetailBean implements Serializable {

    private List<String> policyImgUrlList;
    /**
     * Inside this class the simple name InsuranceListBean resolves to the nested class below, not
     * the top-level model class of the same name, so code elsewhere must import the one it means.
     */
    private List<InsuranceListBean> insuranceList;

    public List<String> getPolicyImgUrlList() {
        return policyImgUrlList;
    }

    public List<InsuranceListBean> getInsuranceList() {
        return insuranceList;
    }

    /**
     * Static, so entries need no outer instance; every field but insuranceId has a setter, letting
     * callers edit an entry after it is filled.
     */
    public static class InsuranceListBean implements Serializable {

        private String insuranceTypeName;
        private String insuranceTypeId;
        private String price;
        private String suminsured;
        private String insuranceId;

        public String getInsuranceTypeName() {
            return insuranceTypeName;
        }

        public void setInsuranceTypeName(String insuranceTypeName) {
            this.insuranceTypeName = insuranceTypeName;
        }

        public String getInsuranceTypeId() {
            return insuranceTypeId;
        }

        public void setInsuranceTypeId(String insuranceTypeId) {
            this.insuranceTypeId = insuranceTypeId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSuminsured() {
            return suminsured;
        }

        public void setSuminsured(String suminsured) {
            this.suminsured = suminsured;
        }

        public String getInsuranceId() {
            return insuranceId;
        }
    }
}
