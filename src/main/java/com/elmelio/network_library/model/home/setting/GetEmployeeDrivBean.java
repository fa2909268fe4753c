/*
 * Read-only holder of six String values: it has getters but no setters or constructor, so only
 * code that writes fields directly, such as Java deserialization or a reflection-based reader, can
 * fill it.
 */
package com.elmelio.network_library.model.home.setting;

import java.io.Serializable;

public class GetEmployeeDrivBean implements Serializable {

    private String drivNumber;
    private String drivImgUrl;
    private String drivType;
    /**
     * Kept as text, so any date comparison needs parsing first; the class does not check its
     * format.
     */
    private String overdueDate;
    private String drivSign;
    private String id;

    public String getDrivNumber() {
        return drivNumber;
    }

    public String getDrivImgUrl() {
        return drivImgUrl;
    }

    public String getDrivType() {
        return drivType;
    }

    public String getOverdueDate() {
        return overdueDate;
    }

    public String getDrivSign() {
        return drivSign;
    }

    public String getId() {
        return id;
    }
}
