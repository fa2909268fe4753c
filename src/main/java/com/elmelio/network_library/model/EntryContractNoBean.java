/*
 * Describes one contract by its number, id, subject and type values with their names, and its
 * amount; all are strings read through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class EntryContractNoBean implements Serializable {

    private String contractNo;
    private String id;
    /**
     * contractSubjec and contractType each sit beside a matching name field. The same four fields
     * reappear in EntryEmployeeDetailsBean.EmpContractInfoBean.
     */
    private String contractSubjec;
    private String employeeContractSubjecName;
    private String contractType;
    private String employeeContractTypeName;
    private String contractMoney;

    public String getContractNo() {
        return contractNo;
    }

    public String getId() {
        return id;
    }

    public String getContractSubjec() {
        return contractSubjec;
    }

    public String getEmployeeContractSubjecName() {
        return employeeContractSubjecName;
    }

    public String getContractType() {
        return contractType;
    }

    public String getEmployeeContractTypeName() {
        return employeeContractTypeName;
    }

    public String getContractMoney() {
        return contractMoney;
    }
}
