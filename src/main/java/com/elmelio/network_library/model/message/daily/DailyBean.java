/*
 * Holds one daily entry: id, real name, creation date, todayWork text, readStatus and isCanUpdate,
 * each a read-only string declared near its getter.
 */
package com.elmelio.network_library.model.message.daily;

import java.io.Serializable;

public class DailyBean implements Serializable {

    private String realName;
    /**
     * A string, not a boolean, so callers compare its text; null when absent.
     */
    private String isCanUpdate;

    public String getRealName() {
        return realName;
    }

    public String getIsCanUpdate() {
        return isCanUpdate;
    }

    private String id;

    public String getId() {
        return id;
    }

    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    private String todayWork;

    public String getTodayWork() {
        return todayWork;
    }

    private String readStatus;

    public String getReadStatus() {
        return readStatus;
    }
}
