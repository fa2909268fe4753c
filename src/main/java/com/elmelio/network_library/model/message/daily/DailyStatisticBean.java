/*
 * Holds one entry with id, real name, creation date and authType, each a read-only string, null
 * unless set.
 */
package com.elmelio.network_library.model.message.daily;

import java.io.Serializable;

public class DailyStatisticBean implements Serializable {

    private String createDate;
    private String id;
    private String authType;

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getAuthType() {
        return authType;
    }

    private String realName;

    public String getRealName() {
        return realName;
    }
}
