/*
 * Read-only entry holding a clock time string and the list of image urls stored with it, either of
 * which may be null.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;
import java.util.List;

public class SelectHisByDateTimeBean implements Serializable {

    private List<String> imgUrls;
    private String clockTime;

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getClockTime() {
        return clockTime;
    }
}
