/*
 * Holds one maintenance record: plate number, money, creation time and process id, all strings
 * read through getters and null until filled.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class MaintainListsBean implements Serializable {
    private String plateNumber;
    private String money;
    private String createTime;
    private String processId;

    public String getProcessId() {
        return processId;
    }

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
