// Stand-in for the AMap search SDK: RegeocodeAddress, the address found at a point.
package com.amap.api.services.geocoder;

/**
 * Immutable holder. GeocodeSearch builds one with empty fields when no place lies within the
 * query's radius.
 */
public class RegeocodeAddress {
    private final String province, city, district, formatAddress;
    private final StreetNumber streetNumber;

    public RegeocodeAddress(String province, String city, String district, StreetNumber streetNumber, String formatAddress) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.streetNumber = streetNumber;
        this.formatAddress = formatAddress;
    }

    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public StreetNumber getStreetNumber() { return streetNumber; }
    public String getFormatAddress() { return formatAddress; }
}
