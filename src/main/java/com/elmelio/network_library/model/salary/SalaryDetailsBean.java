/*
 * Serializable wrapper holding a list of SalaryDetailsListBean rows, returned as the stored list
 * itself.
 */
package com.elmelio.network_library.model.salary;

import java.io.Serializable;
import java.util.List;

public class SalaryDetailsBean implements Serializable {

    private List<SalaryDetailsListBean> rows;

    public List<SalaryDetailsListBean> getRows() {
        return rows;
    }
}
