/*
 * Read-only record of one mark: coordinates as doubles, an image URL, address, name, remark, its
 * own id and a drawId.
 */
package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;

public class QuerySurveyMapMarkByDrawBean implements Serializable {

    /**
     * Primitive doubles, so missing coordinates read as 0.0, not null, and callers cannot tell a
     * missing value from a real zero.
     */
    private double lat;
    private double lon;
    private String markImgUrl;
    private String address;
    private String markName;
    private String markRemark;
    private String id;
    private String drawId;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMarkImgUrl() {
        return markImgUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getMarkName() {
        return markName;
    }

    public String getMarkRemark() {
        return markRemark;
    }

    public String getId() {
        return id;
    }

    public String getDrawId() {
        return drawId;
    }
}
