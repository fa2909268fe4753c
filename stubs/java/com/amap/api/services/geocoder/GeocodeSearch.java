// Stand-in for the AMap search SDK: GeocodeSearch. A reverse geocode answers, on the main thread,
// with the place of the run's places file (com.amap.api.location.Places) nearest to the queried
// point within the query's radius; where none lies there, the address is empty, as the service
// answers for a point it has no address for.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.Places;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        LatLonPoint p = query.getPoint();
        String[] place = p == null ? null : Places.nearest(p.getLatitude(), p.getLongitude(), query.getRadius());
        if (place == null) return new RegeocodeAddress("", "", "", new StreetNumber("", ""), "");
        return new RegeocodeAddress(place[2], place[3], place[4], new StreetNumber(place[5], place[6]), place[8]);
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(() -> {
            if (listener == null) return;
            try {
                listener.onRegeocodeSearched(new RegeocodeResult(query, getFromLocation(query)), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onRegeocodeSearched(null, e.getErrorCode());
            }
        });
    }
}
