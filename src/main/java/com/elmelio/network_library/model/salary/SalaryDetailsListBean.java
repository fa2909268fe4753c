/*
 * Serializable read-only row holding a name, a post name and a total salary. The total is a
 * string, so it must be parsed before any summing.
 */
package com.elmelio.network_library.model.salary;

import java.io.Serializable;

public class SalaryDetailsListBean implements Serializable {

    private String realName;

    public String getRealName() {
        return realName;
    }

    private String postName;

    public String getPostName() {
        return postName;
    }

    private String totalSalary;

    public String getTotalSalary() {
        return totalSalary;
    }
}
