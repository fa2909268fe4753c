/*
 * Holds an approver's handlerEmpName and handlerEmpId as Strings, readable only through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class ApproverListBean implements Serializable {

    private String handlerEmpName;
    private String handlerEmpId;

    public String getHandlerEmpName() {
        return handlerEmpName;
    }

    public String getHandlerEmpId() {
        return handlerEmpId;
    }
}
