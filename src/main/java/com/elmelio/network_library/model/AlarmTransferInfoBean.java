/*
 * Holds only a handleUserName String, exposed through a getter without a setter.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class AlarmTransferInfoBean implements Serializable {

    private String handleUserName;

    public String getHandleUserName() {
        return handleUserName;
    }
}
