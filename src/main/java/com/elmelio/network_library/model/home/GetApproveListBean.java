/*
 * Holds a read-only realName and userCode, the same two person fields ClockRecordListBean carries.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetApproveListBean implements Serializable {

    private String realName;
    private String userCode;

    public String getRealName() {
        return realName;
    }

    public String getUserCode() {
        return userCode;
    }
}
