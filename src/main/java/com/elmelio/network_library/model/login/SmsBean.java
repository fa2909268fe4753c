/*
 * Holds one SMS identifier, exposed read-only through a single getter.
 */
package com.elmelio.network_library.model.login;

import java.io.Serializable;

public class SmsBean implements Serializable {

    private String smsId;

    public String getSmsId() {
        return smsId;
    }
}
