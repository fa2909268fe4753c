package com.elmelio.network_library.model;

import java.io.Serializable;

/**
 * How many work orders are in one task status (the order tabs' badges).
 */
public class MaintainListCountBean implements Serializable {
    private String taskStatus;
    private String count;

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getCount() {
        return count;
    }
}
