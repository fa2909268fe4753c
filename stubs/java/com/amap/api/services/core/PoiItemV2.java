// Stand-in for the AMap search SDK: PoiItemV2, one point of interest found by a search.
package com.amap.api.services.core;

/**
 * Immutable: every value is fixed by the constructor, and the getters return them as given.
 */
public class PoiItemV2 {
    private final String poiId, title, snippet, provinceName, cityName, adName;
    private final LatLonPoint latLonPoint;

    public PoiItemV2(String poiId, LatLonPoint point, String title, String snippet, String provinceName, String cityName, String adName) {
        this.poiId = poiId;
        this.latLonPoint = point;
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
    }

    public String getPoiId() { return poiId; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getProvinceName() { return provinceName; }
    public String getCityName() { return cityName; }
    public String getAdName() { return adName; }
}
