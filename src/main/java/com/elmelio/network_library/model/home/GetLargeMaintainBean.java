/*
 * Holds one titled figure made of an amount, its unit and a date type, all strings that callers
 * parse themselves and may find null.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetLargeMaintainBean implements Serializable {

    private String dateType;
    private String amount;
    private String unit;
    private String title;

    public String getDateType() {
        return dateType;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public String getTitle() {
        return title;
    }
}
