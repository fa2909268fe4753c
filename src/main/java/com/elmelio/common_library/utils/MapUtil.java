/*
 * Helpers around an AMap: reading the zoom, configuring the location layer and controls, moving
 * the camera and adding markers. The methods share no state; each acts directly on the AMap passed
 * in.
 */
package com.elmelio.common_library.utils;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class MapUtil {

    public static float getLevel(AMap aMap) {
        CameraPosition position = aMap.getCameraPosition();
        return position.zoom;
    }

    /**
     * 声明定位图标的样式
     */
    public static void initMap(AMap aMap) {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Location updates every 5000 ms.
        myLocationStyle.interval(5*1000);//设置连续定位模式下的定位间隔，单位为毫秒。
        // The accuracy circle's stroke and fill are both fully transparent, so only the location
        // icon is drawn.
        myLocationStyle.strokeColor(Color.argb(0,0,0,0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(5);

        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//控制是否显示缩放键
        // Compass stays on while zoom buttons and rotation gestures are off.
        aMap.getUiSettings().setCompassEnabled(true);
        //是否开启旋转手势
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        // 开启定位
        aMap.setMyLocationEnabled(true);
    }

    public static void setMapLevel(AMap aMap, LatLng latLng, float mapLevel) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mapLevel));
    }

    public static Marker buildDefaultMarker(AMap aMap, LatLng latLng, int iconRes) {
        // A coordinate below 1 on either axis counts as unset and yields null instead of a marker,
        // so callers must handle a null return.
        if (latLng.latitude < 1 || latLng.longitude < 1) {
            return null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(
                BitmapDescriptorFactory
                        .fromResource(iconRes)
        );
        return aMap.addMarker(markerOptions);
    }

}
