/*
 * Describes one customer-service entry as six strings: a view type, a phone number, a jump URL, a
 * type name, an icon and a description, all read through getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class CustomerServicePhoneBean implements Serializable {

    /**
     * A plain string with no values defined in this class, so any check on it must match the text
     * exactly.
     */
    private String serviceViewType;
    private String servicePhoneNum;
    private String serviceJumpUrl;
    private String serviceTypeName;
    private String serviceIcon;
    private String serviceDesc;

    public String getServiceViewType() {
        return serviceViewType;
    }

    public String getServicePhoneNum() {
        return servicePhoneNum;
    }

    public String getServiceJumpUrl() {
        return serviceJumpUrl;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }
}
