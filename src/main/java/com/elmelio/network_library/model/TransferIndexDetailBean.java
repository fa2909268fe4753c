/*
 * Detail row for one vehicle's transfer figures. The inner number, license and class name identify
 * the vehicle. Turn traffic, total frequency, driving mileage and driving time follow. All are
 * Strings, so sorting or totals need parsing, and unset values read null.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class TransferIndexDetailBean implements Serializable {

    private String projectInnerNo;
    private String vehLicense;
    private String vehClassName;
    private String turnTraffic;
    private String totalFrequency;
    private String driverMileage;
    private String driverTime;

    public String getProjectInnerNo() {
        return projectInnerNo;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getVehClassName() {
        return vehClassName;
    }

    public String getTurnTraffic() {
        return turnTraffic;
    }

    public String getTotalFrequency() {
        return totalFrequency;
    }

    public String getDriverMileage() {
        return driverMileage;
    }

    public String getDriverTime() {
        return driverTime;
    }
}
