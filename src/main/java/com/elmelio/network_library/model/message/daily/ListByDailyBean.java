/*
 * Holds one entry's real name, content and creation time, each a read-only string declared beside
 * its getter.
 */
package com.elmelio.network_library.model.message.daily;

import java.io.Serializable;

public class ListByDailyBean implements Serializable {

    private String realName;

    public String getRealName() {
        return realName;
    }

    private String content;

    public String getContent() {
        return content;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }
}
