/*
 * Read-only day entry holding a date, a status, a rest value and a remark, all strings with no
 * interpretation done here; unset fields read null.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;

public class GetDayStatusListBean implements Serializable {

    private String timeDate;
    private String status;
    private String rest;
    private String remark;

    public String getTimeDate() {
        return timeDate;
    }

    public String getStatus() {
        return status;
    }

    public String getRest() {
        return rest;
    }

    public String getRemark() {
        return remark;
    }
}
