/*
 * Holds one list row with an id, a work name, a place name and a work time. Each field is declared
 * right above its read-only getter.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class FindDangerworkListBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String workName;

    public String getWorkName() {
        return workName;
    }

    private String placeName;

    public String getPlaceName() {
        return placeName;
    }

    private String workTime;

    public String getWorkTime() {
        return workTime;
    }
}
