/*
 * Read-only clock entry linking a plan id and a clock id with a node, separate date and time
 * strings, a user code, one image url and creation details.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;

public class RegisterPointClockBean implements Serializable {

    private String planId;
    private String clockNode;
    /**
     * Date and time sit in two fields; combining or comparing them is left to callers, and either
     * may be null.
     */
    private String clockDate;
    private String clockTime;
    private String userCode;
    private String clockId;
    private String imgUrl;
    private String createTime;
    private String createUserName;

    public String getPlanId() {
        return planId;
    }

    public String getClockNode() {
        return clockNode;
    }

    public String getClockDate() {
        return clockDate;
    }

    public String getClockTime() {
        return clockTime;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getClockId() {
        return clockId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }
}
