/*
 * Holds one clock-in location with latitude and longitude strings, a URL, an employee name and a
 * clock time, all read through getters.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class EmpClockAddressBean implements Serializable {

    private String clockLat;
    private String clockLon;
    private String url;
    private String empName;
    private String clockTime;

    public String getClockLat() {
        return clockLat;
    }

    public String getClockLon() {
        return clockLon;
    }

    public String getUrl() {
        return url;
    }

    public String getEmpName() {
        return empName;
    }

    public String getClockTime() {
        return clockTime;
    }
}
