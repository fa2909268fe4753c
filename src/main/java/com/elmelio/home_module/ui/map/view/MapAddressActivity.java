/*
 * Shows where one vehicle is on a map, with a popup of its details. isStart reads the vehicle id
 * from the intent extra "vbiId" and, through getData, asks MapPresenter for the car detail; the
 * presenter answers in showResult under its codeCarDetail tag. showResult keeps the bean, shows
 * the address, places a marker, moves the camera to the car and opens the marker's info window,
 * which the adapter set in initEventAndData fills through getInfoWindowView. Lifecycle calls are
 * passed on to GaodeAmap and the MapView, and the lin_location button recentres on the user's own
 * position.
 */
package com.elmelio.home_module.ui.map.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import permission.PermissionUtils2;
import common.view.helper.ImmersiveHelper;
import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.map.presenter.IMapContract;
import com.elmelio.home_module.ui.map.presenter.MapPresenter;
import com.elmelio.network_library.model.carinfo.VehEquipmentBean;
import com.elmelio.network_library.request.ApiUrls;

public class MapAddressActivity extends BaseMvpActivity<IMapContract.Presenter> implements IMapContract.View, IGaodeLocationListener {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private GaodeAmap gaodeAmap;
    /**
     * Set from the intent in isStart; when the extra is empty, no detail request is made.
     */
    private String vbiId = "";

    /**
     * Null until the detail response arrives; the info window reads it when the window is first
     * built.
     */
    private VehEquipmentBean carBean;

    /**
     * Inflated once and reused for every info window request; the text views below belong to it.
     */
    private View infoWindowLayout;
    private TextView text_car_no;//车牌号
    private TextView text_car_type_no;//车型号
    private TextView text_car_type;//车型
    private TextView text_taday;//当天行驶
    private TextView text_latLng;//经纬度
    private TextView text_direction;//车辆方向
    private TextView text_address;//车辆位置
    private TextView texr_speed;//速度
    private TextView text_times;//时间

    /**
     * Both adapter methods return the same cached view, so the popup looks the same whichever one
     * the map asks for.
     */
    private AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);

        }
    };

    private View getInfoWindowView(Marker marker) {
        // Texts are filled only on this first inflation, so later calls return the same view with
        // the values it got then; if carBean is still null at that moment, the texts keep their
        // layout defaults.
        if (infoWindowLayout == null) {
            infoWindowLayout = LayoutInflater.from(this).inflate(R.layout.view_cartrak_popupwindow, null);
            ImmersiveHelper.getInstance().adaptView(infoWindowLayout);
            text_car_no = infoWindowLayout.findViewById(R.id.text_car_no);
            text_car_type_no = infoWindowLayout.findViewById(R.id.text_car_type_no);
            text_car_type = infoWindowLayout.findViewById(R.id.text_car_type);
            text_taday = infoWindowLayout.findViewById(R.id.text_taday);
            text_latLng = infoWindowLayout.findViewById(R.id.text_latLng);
            text_direction = infoWindowLayout.findViewById(R.id.text_direction);
            text_address = infoWindowLayout.findViewById(R.id.text_address);
            texr_speed = infoWindowLayout.findViewById(R.id.texr_speed);
            text_times = infoWindowLayout.findViewById(R.id.text_times);


            if (carBean != null) {
                // Each line shows its label alone when the field is empty, and the label plus the
                // value otherwise.
                text_address.setText(StringUtils.isEmpty(carBean.getAddress()) ? "位置：" : "位置：" + carBean.getAddress());
                text_latLng.setText(StringUtils.isEmpty("" + carBean.getShiftLat()) ? "经纬度：" + "0,0:" : "经纬度：" + carBean.getShiftLat() + "，" + carBean.getShiftLon());

                text_car_no.setText(StringUtils.isEmpty("" + carBean.getLicense()) ? "车牌：" : "车牌：" + carBean.getLicense());
                text_car_type_no.setText(StringUtils.isEmpty("" + carBean.getVehTypeName()) ? "型号：" : "型号：" + carBean.getVehTypeName());
                text_car_type.setText(StringUtils.isEmpty("" + carBean.getVehClass()) ? "车型：" : "车型：" + carBean.getVehClass());
                text_times.setText(StringUtils.isEmpty(carBean.getRecentAcconTime()) ? "时间：" : "时间：" + carBean.getRecentAcconTime());
                String directionStr = "";

                // With the fixed value 320.0, the north test fails and the chain reaches the last
                // branch because 292 < 320 < 337, so the label reads 东北.
                Double direction = 320.0;
                //判断方向
                if (direction > 338 || direction < 22) {
                    directionStr = "北";
                } else {
                    if (direction > 23 && direction <= 67) {
                        directionStr = "西北";
                    } else if (direction > 68 && direction <= 112) {
                        directionStr = "西";
                    } else if (direction > 113 && direction <= 157) {
                        directionStr = "西南";
                    } else if (direction > 158 && direction <= 201) {
                        directionStr = "南";
                    } else if (direction > 202 && direction <= 247) {
                        directionStr = "东南";
                    } else if (direction > 248 && direction <= 291) {
                        directionStr = "东";
                    } else if (direction > 292 && direction < 337) {
                        directionStr = "东北";
                    }
                }
                text_direction.setText("方向：" + directionStr);
            }

        }
        return infoWindowLayout;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_address;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Needs mapView already bound; the adapter has to be in place before showResult calls
        // showInfoWindow, so that the popup uses view_cartrak_popupwindow.
        gaodeAmap = new GaodeAmap(this, mapView, this);
        gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    @Override
    protected void isStart() {
        // A missing intent or an empty vbiId extra only shows a toast, and no request is sent.
        if (getIntent() == null || StringUtils.isEmpty(getIntent().getStringExtra("vbiId"))) {
            ToastUtils.show("车辆信息获取失败!");
        } else {
            vbiId = getIntent().getStringExtra("vbiId");
            getData();
        }
    }

    private void getData() {
        // The only parameter is vbiId; the presenter encrypts this map before sending it.
        HttpParams params = new HttpParams(ApiUrls.CAR_DETAIL);
        params.put("vbiId", vbiId);
        mPresenter.getCarDetail(params);
    }

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mapView.onCreate(bundle);
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        // Only recentres the camera; the returned location itself is not used.
        gaodeAmap.changeCameraLocation();
    }

    @Override
    public void gaodeLocationFailt() {
        // A location failure asks for the location permission group with a grant callback that
        // does nothing.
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
            // The references are cleared only when gaodeAmap was set, so the null checks in
            // onResume and onPause skip any later calls.
            gaodeAmap.amapDestory();
            mapView = null;
            gaodeAmap = null;
        }
    }

    @OnClick(R.id.lin_location)
    void onMyLocation() {
        if (gaodeAmap != null) {
            // Zoom 15 for the user's position, which is wider than the zoom 17 used for the car.
            gaodeAmap.changeCameraLocation(15f);
        }
    }

    @Override
    protected IMapContract.Presenter initPresenter() {
        return new MapPresenter();
    }


    @Override
    public void showResult(Object data, String tag) {
        // Results under any other tag are ignored.
        if (MapPresenter.codeCarDetail.equals(tag)) {
            carBean = (VehEquipmentBean) data;
            tvAddress.setText(carBean.getAddress());
            // UtilMarker builds the marker from the bean; a null return skips opening the info
            // window below.
            Marker electronicFenceCenterMarker = UtilMarker.addOnlyMarker(this, gaodeAmap.mAMap, carBean);
            // The shifted coordinates arrive as strings; a missing or non-numeric value makes
            // parseDouble throw before the camera moves.
            double lat = Double.parseDouble(carBean.getShiftLat());
            double lon = Double.parseDouble(carBean.getShiftLon());
            LatLng latLng = new LatLng(lat, lon);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17f);
            gaodeAmap.mAMap.moveCamera(cameraUpdate);
            if (electronicFenceCenterMarker != null) {
                // Opening the info window makes the map call infoWindowAdapter, which builds the
                // popup from the carBean set just above.
                electronicFenceCenterMarker.showInfoWindow();
            }
        }
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String msg) {

    }
}
