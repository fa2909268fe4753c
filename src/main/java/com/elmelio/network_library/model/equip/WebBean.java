/*
 * Holds one h5Url string, read-only and null until assigned from outside the class.
 */
package com.elmelio.network_library.model.equip;

import java.io.Serializable;

public class WebBean implements Serializable {

    private String h5Url;

    public String getH5Url() {
        return h5Url;
    }
}
