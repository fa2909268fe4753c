/*
 * One date with its refuel cost, both held as Strings that can only be read here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class VehOilStatisticsListBean implements Serializable {

    private String searchDate;
    private String oilAddCost;

    public String getSearchDate() {
        return searchDate;
    }

    public String getOilAddCost() {
        return oilAddCost;
    }
}
