/*
 * Holds an insurance type string and a select flag; the flag, false by default, is the only field
 * that can be changed.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class InsuranceTypeListBean implements Serializable {

    private boolean select;
    private String insuranceType;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getInsuranceType() {
        return insuranceType;
    }
}
