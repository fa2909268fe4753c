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
