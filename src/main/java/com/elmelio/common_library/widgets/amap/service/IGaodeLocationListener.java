package com.elmelio.common_library.widgets.amap.service;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;

/**
 * Callbacks of the map helpers (GaodeAmap, CommonGaoDeAMap, GeocoderSearchUtils): a location fix,
 * a failed location, a tapped marker, a reverse-geocode result and, for keyword searches, a POI
 * result.
 */
public interface IGaodeLocationListener {
    void gaodeLocationSuccessful(AMapLocation aMapLocation);

    void gaodeLocationFailt();

    void getMarkerClick(Marker marker);

    void getGeocodeSearch(RegeocodeResult result);

    default void getPoiResult(PoiResultV2 poiResultV2) {
    }
}
