/*
 * Wraps the AMap of either a MapView or a TextureMapView, whichever constructor was used, and
 * always starts continuous location in init with the built-in my-location layer on. Each callback
 * from LocationUtil stores good fixes and centres the camera on the first one. The
 * IGaodeLocationListener hears every callback up to the first good fix, and all later ones only
 * while locationChangedTag is set. It also keeps at most one circle and holds the track polyline
 * and points that the navigation subclass fills. Lifecycle calls must be forwarded to
 * onResumeAmap, onPauseAmap and amapDestory.
 */
package com.elmelio.common_library.widgets.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图：map of a MapView or TextureMapView that locates the device as soon as it is created.
 * The first good fix moves the camera there and reaches gaodeLocationSuccessful; later fixes reach
 * it only while setLocationChangedTag(true) is on. Marker taps reach getMarkerClick, reverse geocoding getGeocodeSearch.
 */
public class GaodeAmap implements ILocationListener, AMap.OnMarkerClickListener {
    public static final float DEFAULT_ZOOM = 16f;

    public AMap mAMap;
    protected final Context context;
    protected final IGaodeLocationListener listener;
    private MapView mapView;
    private TextureMapView textureMapView;
    private LocationUtil locationUtil;
    private GeocoderSearchUtils geocoderSearchUtils;
    /**
     * Last good fix, null until one arrives; protected so subclasses can read it.
     */
    protected LatLng myLatLng;
    /**
     * Off by default, so after the first good fix further callbacks stop here until
     * setLocationChangedTag(true).
     */
    private boolean locationChangedTag = false;
    private boolean locationIsSuccessful = false;
    /**
     * At most one circle at a time, because setCircle removes the previous one first.
     */
    private Circle circle;
    protected Polyline polyline;
    /**
     * Points of the drawn track, filled by the subclass and emptied by setRemovePolyline; the same
     * list object is kept for the object's life.
     */
    protected final List<LatLng> trackPoints = new ArrayList<>();

    public GaodeAmap(Context context, MapView mapView, IGaodeLocationListener listener) {
        this.context = context;
        this.listener = listener;
        this.mapView = mapView;
        // Only one of mapView and textureMapView is set; the lifecycle methods null-check both.
        init(mapView.getMap());
    }

    public GaodeAmap(Context context, TextureMapView mapView, IGaodeLocationListener listener) {
        this.context = context;
        this.listener = listener;
        this.textureMapView = mapView;
        init(mapView.getMap());
    }

    private void init(AMap aMap) {
        mAMap = aMap;
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // the blue dot: the screens read it back (getMyLocation) to centre on the person
        mAMap.setMyLocationEnabled(true);
        mAMap.setOnMarkerClickListener(this);
        // The geocoder helper gets the same listener that receives location and marker callbacks.
        geocoderSearchUtils = new GeocoderSearchUtils(context, listener);
        locationUtil = new LocationUtil(this);
        // Location starts as soon as the map is wrapped, and no method here starts it again after
        // stopLocation.
        locationUtil.startContinueLocation();
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // Computed before the error check and true until a good fix, so every callback up to and
        // including the first good one, failed ones too, reaches the listener even with the tag
        // off.
        boolean first = !locationIsSuccessful;
        if (aMapLocation.getErrorCode() == 0) {
            myLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            locationIsSuccessful = true;
            // Only the first good fix recentres; with the tag on, later fixes still reach the
            // listener but leave the camera alone.
            if (first) {
                changeCameraLocation(myLatLng, DEFAULT_ZOOM);
            }
        }
        // With the tag off and callbacks failed, good, good, the listener gets only the first two.
        if ((first || locationChangedTag) && listener != null) {
            listener.gaodeLocationSuccessful(aMapLocation);
        }
    }

    @Override
    public void gaodeLocationFailt() {
        if (listener != null) {
            listener.gaodeLocationFailt();
        }
    }

    @Override
    public boolean onMarkerClick(com.amap.api.maps.model.Marker marker) {
        if (listener != null) {
            listener.getMarkerClick(marker);
        }
        // Returning true marks the tap as handled, so the map's default handling of marker taps is
        // skipped.
        return true;
    }

    /**
     * 是否把每次位置变化都交给监听
     */
    public void setLocationChangedTag(boolean locationChangedTag) {
        this.locationChangedTag = locationChangedTag;
    }

    public boolean getLocationIsSuccessful() {
        return locationIsSuccessful;
    }

    public GeocodeSearch getGeocodeSearch() {
        return geocoderSearchUtils.getGeocodeSearch();
    }

    /**
     * 移到当前位置
     */
    public void changeCameraLocation() {
        // Keeps a closer zoom the user chose: at zoom 18 it stays 18, at 12 it becomes 16; with no
        // camera position it uses the default.
        changeCameraLocation(mAMap.getCameraPosition() == null ? DEFAULT_ZOOM : Math.max(mAMap.getCameraPosition().zoom, DEFAULT_ZOOM));
    }

    public void changeCameraLocation(float zoom) {
        if (myLatLng != null) {
            changeCameraLocation(myLatLng, zoom);
        } else {
            // Before any fix only the zoom changes, instantly rather than animated, and the centre
            // stays.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    public void changeCameraLocation(LatLng latLng) {
        changeCameraLocation(latLng, DEFAULT_ZOOM);
    }

    public void changeCameraLocation(LatLng latLng, float zoom) {
        if (latLng != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    public Circle setCircle(LatLng latLng) {
        // Default radius of 100 metres.
        return setCircle(latLng, 100);
    }

    /**
     * 画圆（半径单位米），替换上一个
     */
    public Circle setCircle(LatLng latLng, double radius) {
        // The previous circle is removed first, so the field always refers to the circle on
        // screen.
        removeCircle();
        // The fill uses the same red, green and blue values as the stroke colour, at alpha 50 of
        // 255.
        circle = mAMap.addCircle(new CircleOptions().center(latLng).radius(radius)
                .fillColor(Color.argb(50, 30, 136, 229)).strokeColor(Color.parseColor("#1E88E5")).strokeWidth(2));
        return circle;
    }

    public void setRadius(int radius) {
        // Resizes the current circle; does nothing when there is none.
        setRadius(circle, radius);
    }

    /**
     * Lets callers resize a circle kept from setCircle; null is ignored.
     */
    public void setRadius(Circle circle, int radius) {
        if (circle != null) {
            circle.setRadius(radius);
        }
    }

    public void removeCircle() {
        if (circle != null) {
            circle.remove();
            circle = null;
        }
    }

    public void setRemovePolyline() {
        // The points are cleared too, so the next drawLines starts a new track instead of joining
        // the old one.
        trackPoints.clear();
        if (polyline != null) {
            polyline.remove();
            // Nulled so the subclass adds a fresh polyline with the next point.
            polyline = null;
        }
    }

    public void stopLocation() {
        // Stops updates; the location helper stays until amapDestory, but nothing here restarts
        // it.
        if (locationUtil != null) {
            locationUtil.stopContinueLocation();
        }
    }

    public void onResumeAmap() {
        if (mapView != null) {
            mapView.onResume();
        }
        if (textureMapView != null) {
            textureMapView.onResume();
        }
    }

    public void onPauseAmap() {
        if (mapView != null) {
            mapView.onPause();
        }
        if (textureMapView != null) {
            textureMapView.onPause();
        }
    }

    /**
     * Afterwards locationUtil is null, so stopLocation does nothing; only the view that was
     * wrapped is destroyed.
     */
    public void amapDestory() {
        if (locationUtil != null) {
            locationUtil.onDestroy();
            locationUtil = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (textureMapView != null) {
            textureMapView.onDestroy();
        }
    }
}
