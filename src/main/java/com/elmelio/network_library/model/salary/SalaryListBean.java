/*
 * Serializable read-only row of an id, a process number, a salary month and a total salary, all
 * strings. None of them has a setter, so each stays null unless deserialization fills it.
 */
package com.elmelio.network_library.model.salary;

import java.io.Serializable;

public class SalaryListBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String processNo;

    public String getProcessNo() {
        return processNo;
    }

    private String salaryMonth;

    public String getSalaryMonth() {
        return salaryMonth;
    }

    private String totalSalary;

    public String getTotalSalary() {
        return totalSalary;
    }
}
