/*
 * Wraps a GeocodeSearch for reverse geocoding and forwards its results to one listener. The search
 * object is made on the first getGeocodeSearch call, registered with this class as its listener,
 * and reused afterwards. Forward geocoding results arrive in onGeocodeSearched and are dropped.
 */
package com.elmelio.common_library.widgets.amap.location;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;

/**
 * Reverse geocoding: callers build a RegeocodeQuery and pass it to
 * getGeocodeSearch().getFromLocationAsyn; the result (null when the search failed) reaches
 * IGaodeLocationListener.getGeocodeSearch.
 */
public class GeocoderSearchUtils implements GeocodeSearch.OnGeocodeSearchListener {
    private final Context context;
    private final IGaodeLocationListener listener;
    private GeocodeSearch geocodeSearch;

    public GeocoderSearchUtils(Context context, IGaodeLocationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public GeocodeSearch getGeocodeSearch() {
        if (geocodeSearch == null) {
            try {
                geocodeSearch = new GeocodeSearch(context);
            } catch (AMapException e) {
                MLog.e("GeocoderSearchUtils", "逆地理编码初始化失败：" + e);
                // Nothing is stored on failure, so this call returns null, callers must check it,
                // and the next call tries to build the search again.
                return null;
            }
            // Registering here routes every search run on this object to onRegeocodeSearched
            // below.
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        return geocodeSearch;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (listener != null) {
            // Any code other than success passes null rather than a partial result, so the
            // listener tests only for null.
            listener.getGeocodeSearch(rCode == AMapException.CODE_AMAP_SUCCESS ? regeocodeResult : null);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }
}
