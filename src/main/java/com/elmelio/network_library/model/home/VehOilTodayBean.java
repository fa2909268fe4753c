/*
 * Holds one oil record of plate number, money and creation time, all strings read through getters.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class VehOilTodayBean implements Serializable {
    private String plateNumber;
    private String money;
    private String createTime;

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getMoney() {
        return money;
    }

    public String getCreateTime() {
        return createTime;
    }
}
