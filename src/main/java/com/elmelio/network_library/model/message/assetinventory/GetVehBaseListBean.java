/*
 * Describes one vehicle by licence and class name, plus a check flag that callers toggle through
 * setCheck.
 */
package com.elmelio.network_library.model.message.assetinventory;

import java.io.Serializable;

public class GetVehBaseListBean implements Serializable {

    /**
     * Primitive boolean, so it is false when constructed.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    private String vehLicense;

    public String getVehLicense() {
        return vehLicense;
    }

    private String vehClassName;

    public String getVehClassName() {
        return vehClassName;
    }
}
