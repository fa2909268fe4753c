/*
 * Holds an organisation name and a work date as strings, read through getters and never assigned
 * here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ClockRegisterMonthListBean implements Serializable {

    private String orgName;

    private String workDate;

    public String getOrgName() {
        return orgName;
    }

    public String getWorkDate() {
        return workDate;
    }
}
