/*
 * Serializable holder of one string, qysQrCode, with a getter and no setter.
 */
package com.elmelio.network_library.model.seal;

import java.io.Serializable;

public class QysQrCodeBean implements Serializable {

    private String qysQrCode;

    public String getQysQrCode() {
        return qysQrCode;
    }
}
