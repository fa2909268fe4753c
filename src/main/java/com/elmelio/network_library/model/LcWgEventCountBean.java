/*
 * Holds two counts as strings and a manager flag. Only the flag has a setter, so code can override
 * it after the other values are filled.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcWgEventCountBean implements Serializable {

    private String handleNum;
    private String timeOutNum;
    private boolean manager;

    public String getHandleNum() {
        return handleNum;
    }

    public String getTimeOutNum() {
        return timeOutNum;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }
}
