/*
 * Represents one employee row in a monthly clock list as a read-only Serializable bean; the count
 * is kept as text, so it needs parsing before arithmetic.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;

public class GetMonthClockEmployeeListBean implements Serializable {
    private String realName;
    private String userCode;
    private String orgId;
    private String count;

    public String getRealName() {
        return realName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getCount() {
        return count;
    }
}
