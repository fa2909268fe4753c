/*
 * Records one photo as a read-only Serializable bean, holding its time, address and URL as text;
 * each is null until filled.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;

public class OvertimePhotoListBean implements Serializable {

    private String photoTime;

    public String getPhotoTime() {
        return photoTime;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
