/*
 * Shows a plain location map with no presenter or data request. The map view is looked up in
 * initEventAndData and wrapped in a GaodeAmap, with this activity as its location listener. A
 * location success recentres the camera and a location failure asks for the location permission.
 * The activity lifecycle calls are passed on to GaodeAmap or the MapView, so the map pauses,
 * resumes, saves and is torn down with the screen.
 */
package com.elmelio.home_module.ui.map.view;

import android.os.Bundle;
import android.view.View;

import permission.PermissionUtils2;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.home_module.R;

public class MapActivty extends BaseActivity implements IGaodeLocationListener {

    MapView mapView;

    private GaodeAmap gaodeAmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_activty;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        mapView = findViewById(R.id.map_view);
        gaodeAmap = new GaodeAmap(this, mapView, this);
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned only in initEventAndData, so this call needs that method to have run
        // inside super.onCreate; otherwise mapView is still null here.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        gaodeAmap.changeCameraLocation();
    }

    @Override
    public void gaodeLocationFailt() {
        // The callback run on a grant is empty, so nothing further happens here once the
        // permission is given.
        PermissionUtils2.requestPermission(this, StringUtils.getString(R.string.permission_location), () ->
        {
        }, PermissionData.Group.LOCATION);
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult result) {

    }

    @Override
    public void getMarkerClick(Marker marker) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gaodeAmap != null) {
            gaodeAmap.onPauseAmap();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }
        // Dropping both references after destroy lets the null checks in the other lifecycle
        // methods skip any late calls.
        mapView = null;
        gaodeAmap = null;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String tag) {

    }
}
