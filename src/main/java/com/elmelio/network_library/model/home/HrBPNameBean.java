/*
 * Holds one name string, read by getHRBPName.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class HrBPNameBean implements Serializable {

    private String HRBPName;

    public String getHRBPName() {
        return HRBPName;
    }
}
