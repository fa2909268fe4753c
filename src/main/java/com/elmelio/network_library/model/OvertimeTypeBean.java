/*
 * Read-only overtime type with a display name, a code and a default flag, whose toString yields
 * the name.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class OvertimeTypeBean implements Serializable {

    private String overtimeTypeName;
    private String overtimeTypeCode;
    /**
     * Primitive flag, so an unset value reads as false rather than null.
     */
    private boolean defaultFlag;

    public String getOvertimeTypeName() {
        return overtimeTypeName;
    }

    public String getOvertimeTypeCode() {
        return overtimeTypeCode;
    }

    public boolean getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * The name, as the single-choice pick dialogs list the bean.
     */
    @Override
    public String toString() {
        // Returns null when the name was never set, and concatenating the bean into a string then
        // yields the text "null".
        return overtimeTypeName;
    }
}
