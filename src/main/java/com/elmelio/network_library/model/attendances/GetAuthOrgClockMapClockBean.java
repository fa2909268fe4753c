/*
 * Read-only clock entry with coordinates, node, person name, time and a list of image urls.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;
import java.util.List;

public class GetAuthOrgClockMapClockBean implements Serializable {

    /**
     * Latitude and longitude are strings here, unlike the double coordinates in the range bean, so
     * they must be parsed before use and may be null.
     */
    private String clockLat;
    private String clockLon;
    private String clockNode;
    private String realName;
    private String clockTime;
    private List<String> clockImgUrl;

    public String getClockLat() {
        return clockLat;
    }

    public String getClockLon() {
        return clockLon;
    }

    public String getClockNode() {
        return clockNode;
    }

    public String getRealName() {
        return realName;
    }

    public String getClockTime() {
        return clockTime;
    }

    public List<String> getClockImgUrl() {
        return clockImgUrl;
    }
}
