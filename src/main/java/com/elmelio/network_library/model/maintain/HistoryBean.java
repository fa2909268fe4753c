package com.elmelio.network_library.model.maintain;

import java.io.Serializable;

/**
 * One earlier handling of a maintenance record: who did it and when.
 */
public class HistoryBean implements Serializable {
    private String operateUser;
    private String updateDate;

    public String getOperateUser() {
        return operateUser;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
