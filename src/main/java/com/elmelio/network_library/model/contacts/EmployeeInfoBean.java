/*
 * Describes one employee's profile as a read-only Serializable bean: contact, job, organisation,
 * dates, labels, work state, personal details, bank and driving details and image URLs, all as
 * text, plus a nested EmpContractBean for contract terms. userGender is the only field this class
 * lets callers replace; every other value is set by means other than its methods.
 */
package com.elmelio.network_library.model.contacts;

import java.io.Serializable;

public class EmployeeInfoBean implements Serializable {

    /**
     * Every top-level field is a String, including ages, dates and flags, so callers must parse
     * values such as userAge or entryDate themselves and handle null or unexpected formats.
     */
    private String userContact;
    private String realName;
    private String photoUrl;
    private String jobCode;
    private String jobName;
    private String jobTypeName;
    private String jobLevel;
    private String enableFlag;
    /**
     * Null when no contract is present; check it before reading any EmpContractBean getter, or the
     * chained call throws NullPointerException.
     */
    private EmpContractBean empContract;
    private String departureDate;
    private String orgId;
    private String workNo;
    private String idLicense;
    private String entryDate;
    private String companyAge;
    private String subordinateOrg;
    private String basicLabel;
    private String orgLabel;
    private String papersLabel;
    private String contractLabel;
    /**
     * workStateStr and workState are two separate texts with no link enforced here; neither is
     * derived from the other by this class.
     */
    private String workStateStr;
    private String workState;
    private String address;
    private String birthday;
    private String racial;
    private String idcardImgUrl;
    private String orgName;
    private String idcardImgBackUrl;
    private String userAge;
    private String userGender;
    private String bankCard;
    private String bankName;
    private String drivingLicenseRankName;
    private String bankcardImgUrl;
    private String drivingLicenseImgUrl;
    /**
     * hasDriving is text rather than boolean, so a yes/no check has to compare it against the
     * expected value and treat null explicitly.
     */
    private String hasDriving;

    public String getUserContact() {
        return userContact;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getJobCode() {
        return jobCode;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public String getJobLevel() {
        return jobLevel;
    }

    public String getEnableFlag() {
        return enableFlag;
    }

    public EmpContractBean getEmpContract() {
        return empContract;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getWorkNo() {
        return workNo;
    }

    public String getIdLicense() {
        return idLicense;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getCompanyAge() {
        return companyAge;
    }

    public String getSubordinateOrg() {
        return subordinateOrg;
    }

    public String getBasicLabel() {
        return basicLabel;
    }

    public String getOrgLabel() {
        return orgLabel;
    }

    public String getPapersLabel() {
        return papersLabel;
    }

    public String getContractLabel() {
        return contractLabel;
    }

    public String getWorkStateStr() {
        return workStateStr;
    }

    public String getWorkState() {
        return workState;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRacial() {
        return racial;
    }

    public String getIdcardImgUrl() {
        return idcardImgUrl;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getIdcardImgBackUrl() {
        return idcardImgBackUrl;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserGender() {
        return userGender;
    }

    /**
     * Stores the given value as is, null included; the getter returns it unchanged, so any
     * formatting is up to the caller.
     */
    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDrivingLicenseRankName() {
        return drivingLicenseRankName;
    }

    public String getBankcardImgUrl() {
        return bankcardImgUrl;
    }

    public String getDrivingLicenseImgUrl() {
        return drivingLicenseImgUrl;
    }

    public String getHasDriving() {
        return hasDriving;
    }

    /**
     * Static and Serializable so it is written with the outer bean and carries no outer reference;
     * without Serializable, serializing an employee that has a contract would throw
     * NotSerializableException.
     */
    public static class EmpContractBean implements Serializable {

        private String contractNo;
        private String contractTypeName;
        private String contractCompanyName;
        private String contractStartDate;
        private String contractEndDate;
        /**
         * contractPeriod and contractProbationPeriod are text, so any date arithmetic with the
         * start, end or probation dates needs them parsed first.
         */
        private String contractPeriod;
        private String contractProbationPeriod;
        private String contractProbationDate;

        public String getContractNo() {
            return contractNo;
        }

        public String getContractTypeName() {
            return contractTypeName;
        }

        public String getContractCompanyName() {
            return contractCompanyName;
        }

        public String getContractStartDate() {
            return contractStartDate;
        }

        public String getContractEndDate() {
            return contractEndDate;
        }

        public String getContractPeriod() {
            return contractPeriod;
        }

        public String getContractProbationPeriod() {
            return contractProbationPeriod;
        }

        public String getContractProbationDate() {
            return contractProbationDate;
        }
    }
}
