/*
 * Pairs a data type with its default value, both read-only strings, with nothing here interpreting
 * either.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LcDictionaryBean implements Serializable {

    private String dataType;
    private String defaultValue;

    public String getDataType() {
        return dataType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
