/*
 * Holds one value, unHandleCount, as a String that callers must parse.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class AlarmHandleCountBean implements Serializable {

    private String unHandleCount;

    public String getUnHandleCount() {
        return unHandleCount;
    }
}
