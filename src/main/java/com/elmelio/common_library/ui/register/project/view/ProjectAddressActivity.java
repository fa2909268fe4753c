/*
 * Holds one chosen point and its address, fed from three sources: coordinates passed in the
 * extras, the first successful location fix, or a settled camera. Each new point starts an
 * asynchronous reverse geocode, and its answer in getGeocodeSearch fills address and city. confirm
 * refuses until both a point and a non-empty address exist, then sets the result, posts the event
 * and finishes. onResume, onPause and onDestroy forward the map's lifecycle to GaodeAmap.
 */
package com.elmelio.common_library.ui.register.project.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.network_library.model.work.LoactionBean;

import widget.ToastUtils;

/**
 * 选择项目地址：the map centre is the chosen point, its address is looked up as the map stops
 * moving. Confirm hands back PROJECT_LAT / PROJECT_LON / PROJECT_ADDRESS (result code 11 to
 * request 10) and posts the same as event -1186 (LoactionBean) for the H5 page that asked.
 */
public class ProjectAddressActivity extends BaseActivity implements IGaodeLocationListener {
    /**
     * Extra keys of the result Intent. Lat and lon are put as strings; for example 31.23 becomes
     * "31.23".
     */
    public static final String PROJECT_LAT = "PROJECT_LAT";
    public static final String PROJECT_LON = "PROJECT_LON";
    public static final String PROJECT_ADDRESS = "PROJECT_ADDRESS";
    /**
     * Taken from the geocode result, so it can still be null when confirm runs.
     */
    public static final String PROJECT_CITY = "PROJECT_CITY";
    public static final int REQUEST_CODE = 10;
    public static final int RESULT_CODE = 11;

    private TextureMapView mapView;
    private TextView tvAddress;
    private GaodeAmap gaodeAmap;
    /**
     * Null until set from the extras, the first location fix or a settled camera.
     */
    private LatLng center;
    /**
     * Starts empty, and confirm rejects an empty address, so no point can be returned before its
     * address has been looked up.
     */
    private String address = "";
    private String city;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ProjectAddressActivity.class), REQUEST_CODE);
    }

    /**
     * @param bundle lat, lon, address of a point already chosen (optional)
     */
    public static void start(Activity activity, Bundle bundle) {
        // initEventAndData reads the keys "lat" and "lon" with getDouble, so they must be put as
        // doubles (any other type reads as 0.0). "address" is optional.
        Intent intent = new Intent(activity, ProjectAddressActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_project_address;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        AutoToolbar autoToolbar = findViewById(R.id.autoToolbar);
        autoToolbar.setTitle("选择地址");
        mapView = findViewById(R.id.map_view);
        tvAddress = findViewById(R.id.tv_address);
        mapView.onCreate(null);
        // This activity is passed in as the IGaodeLocationListener, so location and geocode
        // callbacks arrive in the methods below.
        gaodeAmap = new GaodeAmap(this, mapView, this);
        Bundle extras = getIntent().getExtras();
        // Lat and lon must both be present to preset a point; an address alone is ignored. Once
        // center is set, gaodeLocationSuccessful no longer replaces it.
        if (extras != null && extras.containsKey("lat") && extras.containsKey("lon")) {
            center = new LatLng(extras.getDouble("lat"), extras.getDouble("lon"));
            address = extras.getString("address", "");
            tvAddress.setText(address);
            gaodeAmap.changeCameraLocation(center);
        }
        gaodeAmap.mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // Address and city are cleared before the lookup starts. Until the new address
                // arrives, confirm is refused instead of pairing the old address with the new
                // coordinates.
                center = position.target;
                address = "";
                city = null;
                regeocode(center);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    protected void isStart() {
    }

    private void regeocode(LatLng latLng) {
        GeocodeSearch search = gaodeAmap.getGeocodeSearch();
        // With no point or no search object, no lookup runs and the address stays empty. The query
        // asks for addresses within 200 metres of the point, in AMap coordinates.
        if (latLng != null && search != null) {
            search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP));
        }
    }

    private void confirm() {
        if (center == null || TextUtils.isEmpty(address)) {
            ToastUtils.show("请选择地址");
            return;
        }
        Intent data = new Intent();
        data.putExtra(PROJECT_LAT, String.valueOf(center.latitude));
        data.putExtra(PROJECT_LON, String.valueOf(center.longitude));
        data.putExtra(PROJECT_ADDRESS, address);
        data.putExtra(PROJECT_CITY, city);
        setResult(RESULT_CODE, data);
        // The event's LoactionBean carries the same address and string coordinates but no city,
        // unlike the result Intent.
        LoactionBean bean = new LoactionBean();
        bean.setTvAddress(address);
        bean.setLat(String.valueOf(center.latitude));
        bean.setLon(String.valueOf(center.longitude));
        EventBusUtils.post(-1186, bean);
        finish();
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        // Used only while no point exists yet and only for a fix whose error code is 0. Later
        // fixes are ignored, and the camera is not moved here.
        if (center == null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            center = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            regeocode(center);
        }
    }

    @Override
    public void gaodeLocationFailt() {
        ToastUtils.show("缺少定位权限、未开启定位服务！");
    }

    @Override
    public void getMarkerClick(Marker marker) {
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult result) {
        // A null result or address leaves address empty, so confirm stays refused.
        if (result != null && result.getRegeocodeAddress() != null) {
            address = result.getRegeocodeAddress().getFormatAddress();
            city = result.getRegeocodeAddress().getCity();
            tvAddress.setText(address);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        gaodeAmap.onResumeAmap();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gaodeAmap.onPauseAmap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // GaodeAmap is torn down after the activity's own onDestroy has run.
        gaodeAmap.amapDestory();
    }
}
