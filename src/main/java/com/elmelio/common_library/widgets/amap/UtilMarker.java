package com.elmelio.common_library.widgets.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.MarkerIconUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elmelio.common_library.widgets.amap.infowindow.view.PointMarkerView;
import com.elmelio.common_library.widgets.amap.service.IMarkerCancelableCallback;
import com.elmelio.network_library.model.CarTrackToBean;
import com.elmelio.network_library.model.CarLocationBean;
import com.elmelio.network_library.model.OilHistroyListBean;
import com.elmelio.network_library.model.VehOilStatisticsHistoryBean;
import com.elmelio.network_library.model.carinfo.VehEquipmentBean;
import com.elmelio.network_library.model.enclosure.FenceBean;
import com.elmelio.network_library.model.enclosure.RegionRangeBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Puts the app's beans on the map as markers. Each marker carries its bean as object; markers of
 * a list carry their index as z-index, which is how the screens find the marker again. A marker
 * tapped is drawn half again as large and shrinks back when another is tapped.
 */
public class UtilMarker {
    /** The icon each marker was drawn with, so it can be drawn again enlarged or plain. */
    private static final Map<Marker, Integer> ICONS = new WeakHashMap<>();

    private static Marker add(AMap aMap, LatLng latLng, int icon, Object object, float zIndex) {
        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(icon)).zIndex(zIndex));
        marker.setObject(object);
        ICONS.put(marker, icon);
        return marker;
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The one vehicle of a map screen, at its shifted position. */
    public static Marker addOnlyMarker(Context context, AMap aMap, VehEquipmentBean bean) {
        return add(aMap, new LatLng(parse(bean.getShiftLat()), parse(bean.getShiftLon())), R.mipmap.cartrack_car_icon, bean, 0);
    }

    /** Where a refuelling took place. */
    public static Marker addOilAddressMarker(Context context, AMap aMap, VehOilStatisticsHistoryBean bean) {
        return add(aMap, new LatLng(bean.getPositionLat(), bean.getPositionLon()), R.mipmap.common_ic_location_top, bean, 0);
    }

    public static Marker addOilAddressMarker(Context context, AMap aMap, OilHistroyListBean bean) {
        return add(aMap, new LatLng(bean.getPositionLat(), bean.getPositionLon()), R.mipmap.common_ic_location_top, bean, 0);
    }

    /** The markers a list held are taken off the map: the list's markers are drawn anew. */
    private static void replace(List<Marker> markers) {
        for (Marker marker : markers) {
            if (marker != null) {
                marker.remove();
            }
        }
        markers.clear();
    }

    /**
     * Vehicles by their state's icon, in place of the list's markers; the callback hears (status,
     * count, count, 0, 0) when all are on: status 1, or 0 when there were none.
     */
    public static void addCarMarker(Context context, AMap aMap, List<CarLocationBean> beans, List<Marker> markers, IMarkerCancelableCallback callback) {
        replace(markers);
        for (int i = 0; i < beans.size(); i++) {
            CarLocationBean bean = beans.get(i);
            markers.add(add(aMap, new LatLng(bean.getVcpShiftLat(), bean.getVcpShiftLon()), MarkerIconUtil.getCarIcon(bean), bean, i));
        }
        callback.onFinish(beans.isEmpty() ? 0 : 1, beans.size(), beans.size(), 0, 0);
    }

    /** Facilities by their type's icon, in place of the list's markers; the callback as for vehicles. */
    public static void addFacilityMarker(Context context, AMap aMap, List<FacilityInfoBean> beans, List<Marker> markers, IMarkerCancelableCallback callback) {
        replace(markers);
        for (int i = 0; i < beans.size(); i++) {
            FacilityInfoBean bean = beans.get(i);
            markers.add(add(aMap, new LatLng(parse(bean.getPositionLat()), parse(bean.getPositionLon())), MarkerIconUtil.getFacilityIcon(bean), bean, i));
        }
        callback.onFinish(beans.isEmpty() ? 0 : 1, beans.size(), beans.size(), 0, 0);
    }

    /** One facility by its type's icon. */
    public static Marker addFacility(Context context, AMap aMap, FacilityInfoBean bean) {
        return add(aMap, new LatLng(parse(bean.getPositionLat()), parse(bean.getPositionLon())), MarkerIconUtil.getFacilityIcon(bean), bean, 0);
    }

    /** Facilities as above, then the camera moves to show them all. */
    public static void addFacilityMarkerAnimateCamera(Context context, AMap aMap, List<FacilityInfoBean> beans, List<Marker> markers, IMarkerCancelableCallback callback) {
        addFacilityMarker(context, aMap, beans, markers, callback);
        if (!beans.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : markers) {
                builder.include(marker.getPosition());
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        }
    }

    /**
     * A track's stops: one marker each, carrying its stop as object and its index as z-index, kept
     * with its info window in views; the callback as for vehicles.
     */
    public static void timeMarker(Context context, AMap aMap, List<CarTrackToBean.WorkingMarkers> stops, List<PointMarkerView<String>> views, IMarkerCancelableCallback callback) {
        for (int i = 0; i < stops.size(); i++) {
            CarTrackToBean.WorkingMarkers stop = stops.get(i);
            views.add(new PointMarkerView<>(add(aMap, new LatLng(stop.getLat(), stop.getLng()), R.mipmap.stop_img, stop, i)));
        }
        callback.onFinish(stops.isEmpty() ? 0 : 1, stops.size(), stops.size(), 0, 0);
    }

    /** Draws the marker half again as large (true) or at its own size (false). */
    public static void getAmplificationOrNarrow(Context context, Marker marker, boolean amplification) {
        Integer icon = ICONS.get(marker);
        if (icon == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), icon);
        if (bitmap == null) {
            return;
        }
        if (amplification) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 3 / 2, bitmap.getHeight() * 3 / 2, true);
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    /**
     * 两点间距离（米），参数依次为第一点纬度、经度，第二点纬度、经度
     */
    public static Double getDis(double lat1, double lon1, double lat2, double lon2) {
        return (double) AMapUtils.calculateLineDistance(new LatLng(lat1, lon1), new LatLng(lat2, lon2));
    }

    /** Fences drawn by createFence: polygons with their beans in the same order, circles by index. */
    public static List<Polygon> polygonList = new ArrayList<>();
    public static List<FenceBean> fenceBeanList = new ArrayList<>();
    public static List<Circle> circleList = new ArrayList<>();
    private static final List<Marker> FENCE_MARKERS = new ArrayList<>();

    /** A photo place of the property patrol; the title holds its photo count, the snippet its area. */
    public static Marker createPropertyPatrolMarker(AMap aMap, LatLng latLng, Context context, String photoCount, String areasId) {
        Marker marker = add(aMap, latLng, R.mipmap.common_ic_location_top, null, 0);
        marker.setTitle(photoCount);
        marker.setSnippet(areasId);
        return marker;
    }

    /** Where a project lies. */
    public static Marker createProjectMarker(AMap aMap, LatLng latLng) {
        return add(aMap, latLng, R.mipmap.common_ic_location_top, null, 0);
    }

    /** Where the user stands on the field clock-in map. */
    public static Marker createClockInMarker(AMap aMap, LatLng latLng, Context context) {
        return add(aMap, latLng, R.mipmap.common_ic_location_top, null, 0);
    }

    /** A clock-in area: a circle of its range (metres) round the place, kept in circleList with the others. */
    public static Circle createClockInFence(GaodeAmap gaodeAmap, LatLng latLng, String range) {
        Circle circle = gaodeAmap.mAMap.addCircle(new CircleOptions().center(latLng).radius(parse(range))
                .strokeWidth(2).strokeColor(Color.parseColor("#1E88E5")).fillColor(Color.argb(50, 30, 136, 229)));
        circleList.add(circle);
        return circle;
    }

    /** The centre of a fence being drawn. */
    public static Marker createEnclosureMarker(AMap aMap, LatLng latLng) {
        return add(aMap, latLng, R.mipmap.common_ic_location_top, null, 0);
    }

    /**
     * Draws the fences: regionType "1" as a polygon of all its points (kept in polygonList, its bean
     * at the same index in fenceBeanList), any other as a circle of regionRadius metres round its
     * first point, with a marker carrying the bean whose z-index is the circle's index in circleList.
     */
    public static void createFence(Context context, GaodeAmap gaodeAmap, AMap aMap, List<FenceBean> fences) {
        for (FenceBean fence : fences) {
            List<RegionRangeBean> points = new Gson().fromJson(fence.getRegionRange(), new TypeToken<List<RegionRangeBean>>() {
            }.getType());
            if (points == null || points.isEmpty()) {
                continue;
            }
            List<LatLng> latLngs = new ArrayList<>();
            for (RegionRangeBean point : points) {
                latLngs.add(new LatLng(parse(String.valueOf(point.getLat())), parse(String.valueOf(point.getLon()))));
            }
            if ("1".equals(fence.getRegionType())) {
                polygonList.add(aMap.addPolygon(new PolygonOptions().addAll(latLngs).strokeWidth(5)
                        .strokeColor(Color.parseColor("#1E88E5")).fillColor(Color.argb(50, 30, 136, 229))));
                fenceBeanList.add(fence);
            } else {
                circleList.add(aMap.addCircle(new CircleOptions().center(latLngs.get(0)).radius(parse(fence.getRegionRadius()))
                        .strokeWidth(2).strokeColor(Color.parseColor("#1E88E5")).fillColor(Color.argb(50, 30, 136, 229))));
                FENCE_MARKERS.add(add(aMap, latLngs.get(0), R.mipmap.common_ic_location_top, fence, circleList.size() - 1));
            }
        }
    }

    public static void clearCircleListData() {
        for (Circle circle : circleList) {
            circle.remove();
        }
        circleList.clear();
    }

    public static void clearFenceMarkerData() {
        for (Marker marker : FENCE_MARKERS) {
            marker.remove();
        }
        FENCE_MARKERS.clear();
        for (Polygon polygon : polygonList) {
            polygon.remove();
        }
        polygonList.clear();
        fenceBeanList.clear();
    }
}
