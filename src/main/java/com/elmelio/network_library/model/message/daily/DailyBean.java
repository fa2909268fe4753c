package com.elmelio.network_library.model.message.daily;

import java.io.Serializable;

public class DailyBean implements Serializable {

    private String realName;
    private String isCanUpdate;

    public String getRealName() {
        return realName;
    }

    public String getIsCanUpdate() {
        return isCanUpdate;
    }
}
