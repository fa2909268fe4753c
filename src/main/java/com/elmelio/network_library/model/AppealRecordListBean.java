/*
 * Holds one appeal entry's user name, creation time and remark. All three are Strings with getters
 * only and no setters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class AppealRecordListBean implements Serializable {

    private String userName;
    private String createTime;
    private String remark;

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }
}
