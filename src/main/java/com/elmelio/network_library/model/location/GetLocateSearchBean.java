package com.elmelio.network_library.model.location;

import java.io.Serializable;

public class GetLocateSearchBean implements Serializable {

    private String searchType;
    private String realName;
    private String userRankName;
    private String vehLicense;
    private String productSerialNo;
    private String facilityName;
    private String positionAddress;
    // The map turns a chosen result back into its kind's bean (person, car, facility) through its
    // JSON, so the result keeps the place and the card's fields of that bean.
    private String positionLat;
    private String positionLon;
    private double vcpShiftLat;
    private double vcpShiftLon;
    private String workNo;
    private String userContact;
    private String orgName;
    private String employeeId;

    public String getSearchType() {
        return searchType;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserRankName() {
        return userRankName;
    }

    public String getVehLicense() {
        return vehLicense;
    }

    public String getProductSerialNo() {
        return productSerialNo;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getPositionAddress() {
        return positionAddress;
    }
}
