/*
 * Serializable wrapper whose only content is a list of SalaryListBean rows. getRows returns null
 * if the list was never set.
 */
package com.elmelio.network_library.model.salary;

import java.io.Serializable;
import java.util.List;

public class SalaryBean implements Serializable {

    private List<SalaryListBean> rows;

    public List<SalaryListBean> getRows() {
        return rows;
    }
}
