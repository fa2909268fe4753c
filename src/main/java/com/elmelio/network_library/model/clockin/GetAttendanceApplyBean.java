/*
 * Holds a Serializable, read-only pair of text values, an apply name and a URL, each null until
 * filled.
 */
package com.elmelio.network_library.model.clockin;

import java.io.Serializable;

public class GetAttendanceApplyBean implements Serializable {

    private String applyName;

    public String getApplyName() {
        return applyName;
    }

    private String url;

    public String getUrl() {
        return url;
    }
}
