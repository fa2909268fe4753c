/*
 * Carries six text values about one vehicle as a Serializable value object; each field is private
 * and has only a getter, so the class's own methods never change them.
 */
package com.elmelio.network_library.model.carinfo;

import java.io.Serializable;

public class CarYunBean implements Serializable {

    /**
     * All six start as null and stay null unless filled by means other than this class's methods,
     * so callers must null-check before use.
     */
    private String productSerialNo;
    private String vehClassName;
    private String vtiName;
    private String projectInnerNo;
    private String vehLicense;
    private String vehGroupName;

    public String getProductSerialNo() {
        return productSerialNo;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getVtiName() {
        return vtiName;
    }

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVehGroupName() {
        return vehGroupName;
    }
}
