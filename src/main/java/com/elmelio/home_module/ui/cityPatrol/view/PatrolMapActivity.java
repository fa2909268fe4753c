/*
 * Lets the user pick a point on an AMap map, which is the map under a needle marker pinned to the
 * screen centre, and returns that point with its address. When eventTag is -1, onCreate reads a
 * QualityAreaBean from the Intent and RegionType draws it as a circle or polygon fence. When a
 * camera move settles, a centre outside the fence snaps the camera back to the last accepted
 * latLng. A centre inside the fence, or any centre when there is no fence mode, becomes latLng and
 * is reverse-geocoded into tvAddress. Submit posts latLng and the shown address through EventBus
 * and closes, and the lifecycle overrides forward to the MapView.
 */
package com.elmelio.home_module.ui.cityPatrol.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.CircleBean;
import com.elmelio.network_library.model.enclosure.RegionRangeBean;
import com.elmelio.network_library.model.work.QualityAddressBean;
import com.elmelio.network_library.model.work.QualityAreaBean;

import java.util.ArrayList;
import java.util.List;

public class PatrolMapActivity extends AppCompatActivity {

    private MapView mapView;
    private AMap aMap;
    private TextView tvAddress;

    /**
     * Last accepted point, set from the area's lat/lon in RegionType and replaced by each settled
     * camera target that passes the fence check; it stays null until one of those sets it, and
     * submit sends it.
     */
    private LatLng latLng;

    private Marker screenMarker = null;
    /**
     * -1 selects fence mode, where the area is read and drawn and camera moves are checked against
     * it; any other value skips the area and accepts every camera position.
     */
    int eventTag = -1;
    /**
     * RegionType sets at most one of polygon and circle, chosen by areasShape; if the matching one
     * is still null, the camera check returns without touching latLng.
     */
    private Polygon polygon;
    private Circle circle;

    /**
     * Read only in fence mode; the camera listener reads its shape only in that same mode.
     */
    private QualityAreaBean qualityAreaBeanTo;

    /**
     * Centres the camera on the area at zoom 15 and shows its address, then parses areasRange as
     * JSON. Shape "0" uses the first CircleBean as the centre, shape "1" makes each
     * RegionRangeBean a polygon vertex in list order, and any other shape draws nothing.
     */
    private void RegionType() {
        latLng = new LatLng(qualityAreaBeanTo.getLat().doubleValue(),qualityAreaBeanTo.getLon().doubleValue());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        tvAddress.setText(StringUtils.isEmpty(qualityAreaBeanTo.getAreaAddress())?"":qualityAreaBeanTo.getAreaAddress());
        if ("0".equals(qualityAreaBeanTo.getAreasShape())){
            // An empty range returns after the camera and address are already set, leaving circle
            // null so later drags are not fenced.
            if (StringUtils.isEmpty(qualityAreaBeanTo.getAreasRange())){
                return;
            }
            //设置区域
            // 圆形
            List<CircleBean> circleBeanList = JSON.parseArray(qualityAreaBeanTo.getAreasRange(), CircleBean.class);
            if (circleBeanList == null || circleBeanList.size() == 0) {
                return;
            }
            CircleBean circleBean = circleBeanList.get(0);
            if (circleBean == null) {
                return;
            }
            //默认得数据
            LatLng sourceLatLng = new LatLng(circleBeanList.get(0).getLat().doubleValue(), circleBeanList.get(0).getLon().doubleValue());
            // The radius comes from the area, not the CircleBean: "250" gives 250, an empty value
            // gives 100, and text that is not a number throws NumberFormatException.
            double radio = StringUtils.isEmpty(qualityAreaBeanTo.getRadius()) ? 100 : Double.parseDouble(qualityAreaBeanTo.getRadius());

            CircleOptions circleOptions = new CircleOptions().center(sourceLatLng)
                    .radius(radio).strokeColor(Color.argb(255, 138, 147, 153))
                    .fillColor(Color.argb(180, 222, 232, 247))
                    .strokeWidth(10);
            circle = aMap.addCircle(circleOptions);

        }else if ("1".equals(qualityAreaBeanTo.getAreasShape())){
            List<LatLng>polygonLatLng=new ArrayList<>();
            List<RegionRangeBean> circleBeanList = JSON.parseArray(qualityAreaBeanTo.getAreasRange(), RegionRangeBean.class);
            if (circleBeanList == null || circleBeanList.size() == 0) {
                return;
            }
            for(RegionRangeBean regionRangeBean:circleBeanList){
                // Each coordinate is parsed from its string form, so a value that is null or does
                // not read as a number throws here and no polygon is drawn.
                double lat = Double.parseDouble(regionRangeBean.getLat().toString());
                double lon = Double.parseDouble(regionRangeBean.getLon().toString());
                LatLng list = new LatLng(lat,lon);
                polygonLatLng.add(list);
            }
            //填充颜色
            int colorFill = Color.argb(180, 222, 232, 247);
            int strokeColor = Color.argb(255, 138, 147, 153);
            polygon = aMap.addPolygon(new PolygonOptions()
                    .addAll(polygonLatLng)
                    .strokeWidth(5)
                    .strokeColor(strokeColor)
                    .fillColor(colorFill));
        }

    }

    // 用中心点添加一个marker
    private void addMarkerInScreenCenter() {
        // Converts the current camera target to screen pixels and pins the marker there by pixels,
        // so it stays at the screen centre while the map moves under it; it runs from onMapLoaded,
        // when the projection is ready.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        screenMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_needle)));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    private void addMarkersToMap() {
        addMarkerInScreenCenter();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, for example 10 dp at density
     * 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * mapView must already be set; aMap is taken from it once, and both listeners are installed
     * before RegionType moves the camera.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addMarkersToMap();
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // In fence mode the settled centre must lie inside whichever shape was drawn;
                // outside mode every settled centre is accepted and geocoded.
                if (eventTag==-1){
                    if ("0".equals(qualityAreaBeanTo.getAreasShape())){
                        if (circle == null) {
                            return;
                        }
                        if (!circle.contains(cameraPosition.target)) {
                            // Snaps back to the last accepted point while keeping the user's zoom;
                            // latLng is not changed, so submit still sends the last point that
                            // passed.
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, cameraPosition.zoom));
                            ToastUtils.show("拖动不能超出围栏区域范围！");
                        } else {
                            latLng=cameraPosition.target;
                            searchAddress();
                        }
                    }else if ("1".equals(qualityAreaBeanTo.getAreasShape())){
                        if (polygon == null) {
                            return;
                        }
                        if (!polygon.contains(cameraPosition.target)) {
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, cameraPosition.zoom));
                            ToastUtils.show("拖动不能超出围栏区域范围！");
                        } else {
                            latLng=cameraPosition.target;
                            searchAddress();
                        }
                    }else {
                        // Shapes other than "0" and "1" have no fence, so any position is
                        // accepted.
                        latLng=cameraPosition.target;
                        searchAddress();
                    }
                }else {
                    latLng=cameraPosition.target;
                    searchAddress();
                }

            }
        });
    }

    /**
     * Starts an asynchronous reverse-geocode of latLng. The callback replaces tvAddress only when
     * every part of the result is non-null and the queried latitude is non-zero, so a failed
     * lookup leaves the previous address shown.
     */
    private void searchAddress() {

        GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(this, new IGaodeLocationListener() {

            @Override
            public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null && regeocodeResult.getRegeocodeQuery() != null && regeocodeResult.getRegeocodeQuery().getPoint() != null && regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() != 0 && tvAddress != null) {
                    tvAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                }
            }

            @Override
            public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

            }

            @Override
            public void gaodeLocationFailt() {

            }

            @Override
            public void getMarkerClick(Marker marker) {

            }

            @Override
            public void getPoiResult(PoiResultV2 poiResultV2) {
                IGaodeLocationListener.super.getPoiResult(poiResultV2);
            }
        });
        // Queries within a radius of 200 using AMap coordinates, from the current latLng at call
        // time.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude,latLng.longitude), 200, GeocodeSearch.AMAP);
        geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patro_map);

        // Fence mode needs a Serializable QualityAreaBean under "qualityAreaBeanTo" in the Intent
        // extras, because RegionType and the camera listener read it.
        if (eventTag==-1){
            qualityAreaBeanTo = (QualityAreaBean) getIntent().getExtras().getSerializable("qualityAreaBeanTo");
        }

        mapView = findViewById(R.id.map_view);
        tvAddress = findViewById(R.id.tv_address);
        // The MapView gets the saved state before its map is configured; onResume, onPause,
        // onDestroy and onSaveInstanceState forward to it as well.
        mapView.onCreate(savedInstanceState);

        mapView.getMap().getUiSettings().setLogoPosition(0);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);     // 隐藏缩放按钮
        mapView.getMap().getUiSettings().setRotateGesturesEnabled(false);      // 禁用地图旋转
        mapView.getMap().getUiSettings().setTiltGesturesEnabled(false);        // 禁止倾斜手势

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored so only one result is posted before finish.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                QualityAddressBean qualityAddressBean = new QualityAddressBean();
                qualityAddressBean.setPositionLat(latLng.latitude);
                qualityAddressBean.setPositionLon(latLng.longitude);
                qualityAddressBean.setAddress(tvAddress.getText().toString());
                // Receivers listening for code -1228 get the chosen coordinates and the address
                // text as currently shown, which may still be the area address if no geocode has
                // returned.
                EventBusUtils.post(-1228, qualityAddressBean);
                finish();
            }
        });

        // init runs before RegionType so aMap exists and its listeners are set when the fence is
        // drawn and the camera moves.
        init();

        //填充区域围栏
        //区域类型  0：圆形  1：多边形
        if (eventTag==-1){
            RegionType();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
