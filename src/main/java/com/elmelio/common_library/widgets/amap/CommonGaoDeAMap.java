/*
 * Wraps a TextureMapView's AMap and can run continuous location through LocationUtil, which calls
 * back into this class as an ILocationListener. Each good fix updates the stored position, moves
 * an optional position marker and, on the first fix only, optionally animates the camera; every
 * location callback, failure, marker tap and POI search result is then forwarded to the
 * IGaodeLocationListener. The owner must forward the host's resume, pause and destroy to
 * onResumeAmap, onPauseAmap and amapDestory, and the destroy call also releases location. Camera
 * helpers ignore a null target.
 */
package com.elmelio.common_library.widgets.amap;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.amap.service.IMapLoader;
import com.elmelio.common_library.widgets.dialog.PubDialog;

import permission.PermissionUtils2;
import permission.callback.PermissionCallback;

/**
 * 高德地图（通用）：map of a TextureMapView.
 * isLocation: locate the device and pass every fix to gaodeLocationSuccessful;
 * isBodyMarker: keep a marker on the device position;
 * isMoveCamera: move the camera to the first fix.
 * Marker taps reach getMarkerClick, searchPoi results getPoiResult, the map's load IMapLoader.
 */
public class CommonGaoDeAMap implements ILocationListener, AMap.OnMarkerClickListener {
    /**
     * Zoom used when a camera move does not give its own.
     */
    public static final float DEFAULT_ZOOM = 16f;

    public AMap mAMap;
    private final Context context;
    private final TextureMapView mapView;
    private final IGaodeLocationListener listener;
    private final boolean isBodyMarker;
    private final boolean isMoveCamera;
    /**
     * Null when the constructor's isLocation was false, and again after amapDestory; every use
     * checks it.
     */
    private LocationUtil locationUtil;
    /**
     * Last good fix; null until the first one, so changeCameraLocation() with no argument does
     * nothing before that.
     */
    private LatLng myLatLng;
    private Marker bodyMarker;
    /**
     * Set on the first good fix and never reset, so it records whether any fix has arrived.
     */
    private boolean locationIsSuccessful = false;
    private PubDialog permissionDialog;

    public CommonGaoDeAMap(Context context, TextureMapView mapView, boolean isLocation, boolean isBodyMarker, IGaodeLocationListener listener) {
        // The short constructor always moves the camera to the first fix and installs no map-load
        // callback.
        this(context, mapView, isLocation, isBodyMarker, true, listener, null);
    }

    public CommonGaoDeAMap(Context context, TextureMapView mapView, boolean isLocation, boolean isBodyMarker, boolean isMoveCamera,
                           IGaodeLocationListener listener, IMapLoader mapLoader) {
        this.context = context;
        this.mapView = mapView;
        this.listener = listener;
        this.isBodyMarker = isBodyMarker;
        this.isMoveCamera = isMoveCamera;
        mAMap = mapView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // Registering this object routes taps on every marker of this map to onMarkerClick.
        mAMap.setOnMarkerClickListener(this);
        if (mapLoader != null) {
            mAMap.setOnMapLoadedListener(mapLoader::onMapLoader);
        }
        if (isLocation) {
            locationUtil = new LocationUtil(this);
            // Location starts only here, when isLocation is true; the only other start is the
            // permission dialog's success path, which also needs locationUtil to exist.
            locationUtil.startContinueLocation();
        }
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // Error code 0 marks a usable fix; a failed fix skips the state changes but is still
        // passed on below, so the listener must check the code itself.
        if (aMapLocation.getErrorCode() == 0) {
            // Read before locationIsSuccessful is set, so it is true only for the first good fix.
            boolean first = !locationIsSuccessful;
            myLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            locationIsSuccessful = true;
            if (isBodyMarker) {
                createBodyMarkers(myLatLng);
            }
            // Only the first good fix moves the camera; later fixes leave the view where it is.
            if (first && isMoveCamera) {
                changeCameraLocation(myLatLng, DEFAULT_ZOOM);
            }
        }
        if (listener != null) {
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
    public boolean onMarkerClick(Marker marker) {
        if (listener != null) {
            listener.getMarkerClick(marker);
        }
        // Returning true marks the tap as handled, so the map's default handling of marker taps is
        // skipped.
        return true;
    }

    public boolean getLocationIsSuccessful() {
        return locationIsSuccessful;
    }

    /**
     * 自身位置标记
     */
    public void createBodyMarkers(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        // One marker is reused, created on the first call and moved afterwards, so repeated fixes
        // never stack markers; it is anchored at its centre.
        if (bodyMarker == null) {
            bodyMarker = mAMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f));
        } else {
            bodyMarker.setPosition(latLng);
        }
    }

    /**
     * 未定位成功时提示开启定位权限
     */
    public void showPermissionDialog(boolean show) {
        // Does nothing for false or when the context is not an Activity, because both the dialog
        // and the permission request need one.
        if (!show || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // Created once and reused, with the texts and callback set again on each show.
        if (permissionDialog == null) {
            permissionDialog = new PubDialog(activity, true);
        }
        permissionDialog.show();
        permissionDialog.setTitle("当前缺少定位权限");
        permissionDialog.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
        permissionDialog.setConfirmCallback(() -> {
            permissionDialog.dismiss();
            // Confirm closes the dialog and requests the location permission group; on success
            // location restarts, but only if it was enabled at construction.
            PermissionUtils2.request(activity, "您需要开启定位权限", new PermissionCallback() {
                @Override
                public void success() {
                    if (locationUtil != null) {
                        locationUtil.startContinueLocation();
                    }
                }
            }, PermissionData.Group.LOCATION);
        });
    }

    /**
     * 关键字搜索
     */
    public void searchPoi(Activity activity, String keyWord) {
        // Empty category and city strings, with page number 1 and at most 20 items per page.
        PoiSearchV2.Query query = new PoiSearchV2.Query(keyWord, "", "");
        query.setPageSize(20);
        query.setPageNum(1);
        try {
            PoiSearchV2 poiSearch = new PoiSearchV2(activity, query);
            poiSearch.setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResultV2 poiResult, int rCode) {
                    // The result goes to the listener whatever rCode is; the code itself is not
                    // forwarded.
                    if (listener != null) {
                        listener.getPoiResult(poiResult);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItemV2 poiItem, int rCode) {
                }
            });
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            MLog.e("CommonGaoDeAMap", "搜索失败：" + e);
        }
    }

    /**
     * Pans keeping the current zoom, unlike changeCameraLocation, which also sets a zoom.
     */
    public void animateCamera(LatLng latLng) {
        if (latLng != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    /**
     * Moves to the last fix at the default zoom; before the first fix nothing happens.
     */
    public void changeCameraLocation() {
        changeCameraLocation(myLatLng, DEFAULT_ZOOM);
    }

    public void changeCameraLocation(LatLng latLng) {
        changeCameraLocation(latLng, DEFAULT_ZOOM);
    }

    public void changeCameraLocation(LatLng latLng, float zoom) {
        if (latLng != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    /**
     * Pauses updates but keeps locationUtil, so the permission dialog's success path can restart
     * it.
     */
    public void stopLocation() {
        if (locationUtil != null) {
            locationUtil.stopContinueLocation();
        }
    }

    public void onResumeAmap() {
        mapView.onResume();
    }

    public void onPauseAmap() {
        mapView.onPause();
    }

    /**
     * locationUtil is released and nulled, so a later stopLocation or permission success does
     * nothing; the map view is destroyed last.
     */
    public void amapDestory() {
        if (locationUtil != null) {
            locationUtil.onDestroy();
            locationUtil = null;
        }
        mapView.onDestroy();
    }
}
