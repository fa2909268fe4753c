/*
 * Pairs a display-name field with a code field, both read-only Strings.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class FindDangerworkTypeSelectorBean implements Serializable {

    private String dicDateName;
    private String dicDataCode;

    public String getDicDateName() {
        return dicDateName;
    }

    public String getDicDataCode() {
        return dicDataCode;
    }
}
