/*
 * Describes one fence: fenceName, address, regionId, regionType, regionRange and regionRadius as
 * text, plus two alarm flags, all read-only.
 */
package com.elmelio.network_library.model.enclosure;

import java.io.Serializable;

public class FenceBean implements Serializable {

    private String regionRange;
    private String regionType;
    private String fenceName;
    /**
     * The radius is a String, so callers must parse it before any arithmetic; a null or
     * non-numeric value fails there, not here.
     */
    private String regionRadius;
    private String regionId;
    private String address;
    /**
     * Both alarm flags read false unless assigned from outside, since the class has no setters for
     * them.
     */
    private boolean enterAlarm;
    private boolean leaveAlarm;

    public String getRegionRange() {
        return regionRange;
    }

    public String getRegionType() {
        return regionType;
    }

    public String getFenceName() {
        return fenceName;
    }

    public String getRegionRadius() {
        return regionRadius;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getAddress() {
        return address;
    }

    public boolean isEnterAlarm() {
        return enterAlarm;
    }

    public boolean isLeaveAlarm() {
        return leaveAlarm;
    }
}
