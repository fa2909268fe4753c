/*
 * GaodeAmap subclass for a MapView that appends each good fix passed to drawLines to the shared
 * track points and draws them as one polyline, and lets callers set the my-location display type
 * and turn all map gestures on or off.
 */
package com.elmelio.common_library.widgets.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;

/**
 * 导航地图：GaodeAmap that draws the route driven so far (drawLines) and switches the
 * my-location mode and the gestures.
 */
public class GaodeNgtAmap extends GaodeAmap {

    public GaodeNgtAmap(Context context, MapView mapView, IGaodeLocationListener listener) {
        super(context, mapView, listener);
    }

    /**
     * 绘制行驶轨迹
     */
    public void drawLines(AMapLocation location) {
        // Null or failed fixes are dropped, so bad positions never enter the track.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        trackPoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
        // The first point creates the polyline; later points replace its whole point list, so the
        // line always matches trackPoints, also after setRemovePolyline.
        if (polyline == null) {
            polyline = mAMap.addPolyline(new PolylineOptions().addAll(trackPoints).width(10).color(Color.parseColor("#1E88E5")));
        } else {
            polyline.setPoints(trackPoints);
        }
    }

    /**
     * 定位蓝点模式（MyLocationStyle 的类型）
     */
    public void setLocation(int type) {
        // type goes straight to myLocationType on a fresh MyLocationStyle, so other style settings
        // go back to the style's defaults on each call.
        mAMap.setMyLocationStyle(new MyLocationStyle().myLocationType(type));
        mAMap.setMyLocationEnabled(true);
    }

    public void setGestures(boolean enabled) {
        mAMap.getUiSettings().setAllGesturesEnabled(enabled);
    }
}
