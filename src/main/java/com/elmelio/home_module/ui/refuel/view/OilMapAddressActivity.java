/*
 * Shows where a fuel record was made on an AMap map, with the record's address beneath it. The
 * record arrives as the Serializable intent extra "bean" and may be either a
 * VehOilStatisticsHistoryBean or an OilHistroyListBean. GaodeAmap is created with this activity as
 * its listener, so location and search callbacks come back here. isStart adds a marker and, when
 * both coordinates are non-zero, centres the camera on the record and sets hasLocation. From then
 * on, device-location callbacks no longer move the camera. isStart relies on initEventAndData
 * having created gaodeAmap first, because it uses gaodeAmap.mAMap directly.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.refuel.presenter.IOilContract;
import com.elmelio.home_module.ui.refuel.presenter.OilPresenter;
import com.elmelio.network_library.model.OilHistroyListBean;
import com.elmelio.network_library.model.VehOilStatisticsHistoryBean;

import permission.PermissionUtils2;
/**
 * 地图定位地址(加油)
 */
public class OilMapAddressActivity extends BaseMvpActivity<IOilContract.Presenter> implements IOilContract.View, IGaodeLocationListener {

    @BindView(R.id.map_view)
    MapView mapView;
    private GaodeAmap gaodeAmap;
    /**
     * Markers for the two record types, kept so onDestroy can release whichever one was created.
     */
    Marker marker1;
    Marker marker2;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private VehOilStatisticsHistoryBean vehOilStatisticsHistoryBean;
    private OilHistroyListBean histroyListBean;
    //已移动到记录位置时不再跟随定位
    private boolean hasLocation;

    /**
     * Passes the saved state to MapView.onCreate, which the map view needs before it can draw; the
     * null check skips this if the view has not been bound yet.
     */
    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        if (mapView != null) {
            mapView.onCreate(bundle);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_map_address;
    }

    @Override
    protected void initEventAndData() {
        // Passes this activity as the listener, so location success and failure are delivered to
        // the gaodeLocation methods below.
        gaodeAmap = new GaodeAmap(this, mapView, this);
        tvAddress.setText("当前没有位置信息");
    }

    @Override
    protected IOilContract.Presenter initPresenter() {
        return new OilPresenter(this);
    }

    @Override
    protected void isStart() {
        // Both branches follow the same steps: read the extra, add a marker, skip the camera move
        // if either coordinate is exactly 0, otherwise centre at zoom 17 and show the address. If
        // the extra is absent, a toast is shown and the map stays unpositioned.
        if (getIntent() != null && getIntent().getSerializableExtra("bean") != null) {
            if (getIntent().getSerializableExtra("bean") instanceof VehOilStatisticsHistoryBean) {
                vehOilStatisticsHistoryBean = (VehOilStatisticsHistoryBean) getIntent().getSerializableExtra("bean");
                // The marker is added before the coordinate check, so a record at 0 latitude or
                // longitude still gets a marker.
                marker1 = UtilMarker.addOilAddressMarker(this, gaodeAmap.mAMap, vehOilStatisticsHistoryBean);
                double positionLat = vehOilStatisticsHistoryBean.getPositionLat();
                double positionLon = vehOilStatisticsHistoryBean.getPositionLon();
                LatLng latLng = new LatLng(positionLat, positionLon);
                // A zero coordinate counts as no position: the method returns with hasLocation
                // still false, so the device location can take over the camera.
                if (positionLat == 0 || positionLon == 0) {
                    return;
                }
                // Setting this before moving the camera stops gaodeLocationSuccessful from pulling
                // the view away from the record.
                hasLocation = true;
                // Zoom 17 is a close street-level view centred on the record's coordinates.
                gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                tvAddress.setText(vehOilStatisticsHistoryBean.getAddress());
            } else if (getIntent().getSerializableExtra("bean") instanceof OilHistroyListBean) {
                histroyListBean = (OilHistroyListBean) getIntent().getSerializableExtra("bean");
                marker2 = UtilMarker.addOilAddressMarker(this, gaodeAmap.mAMap, histroyListBean);
                double positionLat = histroyListBean.getPositionLat();
                double positionLon = histroyListBean.getPositionLon();
                if (positionLat == 0 || positionLon == 0) {
                    return;
                }
                LatLng latLng = new LatLng(positionLat, positionLon);
                hasLocation = true;
                gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                tvAddress.setText(histroyListBean.getAddress());
            }

        } else {
            ToastUtils.show("数据传递失败!");
        }
    }

    @Override
    public void getMarkerClick(Marker marker) {
    }

    @Override
    public void getPoiResult(PoiResultV2 poiResult) {
        // Defers to the interface's default implementation instead of handling POI results here.
        IGaodeLocationListener.super.getPoiResult(poiResult);
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        // Follows the device position only while no record position has been shown.
        if (!hasLocation) {
            gaodeAmap.changeCameraLocation();
        }
    }

    /**
     * When locating fails, this asks for the location permission group; the granted callback is
     * empty, so nothing retries here.
     */
    @Override
    public void gaodeLocationFailt() {
        //权限申请
        PermissionUtils2.request(this, StringUtils.getString(R.string.permission_location), () -> {
        }, PermissionData.Group.LOCATION);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * The MapView is destroyed before the activity's own teardown, and the markers are destroyed
     * after it.
     */
    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
        if (marker1 != null) {
            marker1.destroy();
        }
        if (marker2 != null) {
            marker2.destroy();
        }
    }
}
