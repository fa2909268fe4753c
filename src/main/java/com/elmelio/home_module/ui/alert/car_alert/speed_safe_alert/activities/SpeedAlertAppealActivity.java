/*
 * Shows the details of one speed-alarm record and lets the user submit an appeal against it.
 * initEventAndData first runs ARouter injection so the intent extras fill alarmId and the other
 * fields, then lets the base class continue, then builds the views. setDataToView fills the screen
 * from an AlarmDetail. For remind model "31" it also uses the map made in initMap to place a car
 * marker and two track polylines, whose point lists are built on an io thread and drawn on the
 * main thread. The lifecycle overrides forward resume, pause, save and destroy to the map, and
 * onDestroy disposes the track subscription and removes every overlay.
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertFeedBackActivity;
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.adapter.DriverAdapter;
import com.elmelio.home_module.ui.alert.widgets.MapContainer;
import com.elmelio.network_library.model.AlarmDetail;
import com.elmelio.network_library.model.AlarmTransferInfoBean;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.MarkersBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 超速报警申诉界面
 * 1、展示详情
 * 2、查看视频，位置信息
 * 3、提交申诉
 */
public class SpeedAlertAppealActivity extends AbstractAlertFeedBackActivity {
    /**
     * These five fields are filled from intent extras by ARouter injection in initEventAndData,
     * and the getters below pass them to the base class.
     */
    String alarmId;
    String projectId;
    String alarmRemindModel;
    String alarmRemindModelName;
    String sourceType;

    private String TAG = SpeedAlertAppealActivity.class.getSimpleName();
    @BindView(6447)
    TextView submitTitleView;
    @BindView(4088)
    LinearLayout bottomLinearLayout;
    @BindView(6149)
    EditText remarkEditText;
    @BindView(4375)
    TextView countTextView;
    @BindView(4032)
    AutoToolbar autoToolbar;
    @BindView(5992)
    RecyclerView photoRecyclerView;
    @BindView(4211)
    TextView carNoTextView;
    @BindView(6671)
    TextView timeTextView;
    @BindView(6439)
    Button submitButton;

    @BindView(6718)
    TextView topTextView;
    @BindView(4989)
    Button imageButton;
    @BindView(6710)
    ImageView topImageView;
    @BindView(7606)
    Button videoButton;


    @BindView(3986)
    TextView alertTypeTextView;
    @BindView(6041)
    TextView processTextView;
    @BindView(4216)
    TextView carProjectTextView;
    @BindView(5755)
    LinearLayout modelLinearLayout;
    @BindView(5750)
    TextView modeTextView;
    @BindView(3974)
    TextView addressTextView;
    @BindView(6411)
    TextView startTextView;
    @BindView(4558)
    TextView endTextView;
    @BindView(3976)
    TextView alarmStrategyNameTextView;
    @BindView(4507)
    LinearLayout driverLinearLayout;//司机li
    @BindView(6132)
    TextView regionNameTextView;
    @BindView(4511)
    RecyclerView driverRecyclerView;
    private DriverAdapter driverAdapter;
    @BindView(5844)
    TextView normalSpeedTextView;
    @BindView(6389)
    LinearLayout speedLinearLayout;
    @BindView(5932)
    TextView outSpeedTextView;
    @BindView(4074)
    TextView bindRegionFlagTextView;
    @BindView(5735)
    TextView maxSpeedTextView;
    /**
     * Not bound from the layout: initMap creates it in code, so it stays null for every model
     * except "31".
     */
    MapView mapView;
    @BindView(5700)
    MapContainer mapContainer;
    /**
     * Only set by initMap, so code that uses it must run under the "31" check or test for null.
     */
    private GaodeAmap gaodeAmap;
    private Polyline mPolyline;
    private Disposable trackDisposable;
    private Marker marker;
    /**
     * Kept from setDataToView so the image button handler can read the license and begin time
     * later.
     */
    private AlarmDetail alarmDetail;
    /**
     * Set in setDataToView; the video button does nothing while this is empty.
     */
    private String videoUrl;

    @BindView(6738)
    TextView transferPersonTextView;
    @BindView(6737)
    LinearLayout transferLinearLayout;//转发信息li

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_appeal;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    public RecyclerView setPhotoRecyclerView() {
        return photoRecyclerView;
    }

    @Override
    protected String getAlarmSourceType() {
        return sourceType;
    }

    @Override
    protected String getAlarmId() {
        return alarmId;
    }

    @Override
    protected String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    protected String getProjectId() {
        return projectId;
    }

    /**
     * Runs after the base class has an AlarmDetail. It relies on initView having already made
     * driverAdapter and, for model "31", gaodeAmap.
     */
    @Override
    protected void setDataToView(AlarmDetail detail) {
        super.setDataToView(detail);
        this.alarmDetail = detail;
        // Replaces the injected project id with the server value, so getProjectId returns the
        // detail's id from here on.
        projectId = detail.getProjectId();
        //1、填充数据
        StringBuilder topBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(detail.getSpeed())) {
            topBuilder.append("速度：" + detail.getSpeed() + "km/h ");
        }
        if (!StringUtils.isEmpty(detail.getVbiLicense())) {
            topBuilder.append("车牌号：" + detail.getVbiLicense());
        }
        // A begin time of "0" is treated as missing, so the top line never shows a formatted zero
        // timestamp.
        if (!StringUtils.isEmpty(detail.getAlarmBeginTime()) && !"0".equals(detail.getAlarmBeginTime())) {
            topBuilder.append("时间：" + TimeUtil.long2String(detail.getAlarmBeginTime(), TimeUtil.FORMAT1));
        }

        topTextView.setText(topBuilder.toString());

        //2、加载图片
        String photoUrl = detail.getPhotoUrl();
        GlideUtils.getInstance().loadImage(this, topImageView, photoUrl);
        //3、视频
        videoUrl = detail.getVideoUrl();
        // With no video the video button is hidden and the image button gets the single-button
        // background. Otherwise it gets the left-side background to sit beside the video button.
        if (TextUtils.isEmpty(videoUrl)) {
            videoButton.setVisibility(View.GONE);
            imageButton.setBackgroundResource(R.drawable.common_bg_main_color_radius_9);
        } else {
            videoButton.setVisibility(View.VISIBLE);
            imageButton.setBackgroundResource(R.drawable.common_bg_main_color_left_radius_10);
        }
        alertTypeTextView.setText(StrUtil.getDefaultValue(detail.getAlarmTypeName(), ""));
        processTextView.setText("【" + StrUtil.getDefaultValue(detail.getCustomHandleName()) + "】");
        processTextView.setTextColor(StrUtil.getAlertTextColor(detail.getCustomHandleStatus()));
        carProjectTextView.setText(StrUtil.getDefaultValue(detail.getManufacturingNo()));

        // Model "31" is the only case that shows vehicle type and speed rows and draws on the map.
        // For any other model gaodeAmap is null, so this block must stay guarded.
        if (TextUtils.equals(getAlarmRemindModel(), "31")) {
            //车型
            modelLinearLayout.setVisibility(View.VISIBLE);
            modeTextView.setText(StrUtil.getDefaultValue(detail.getVtiVehTypeName()));
            //速度
            speedLinearLayout.setVisibility(View.VISIBLE);
            normalSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(detail.getWorkMaxSpeed(), "km/h", ""));
            maxSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(detail.getActualMaxSpeed(), "km/h", ""));

            //标记车辆
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.setFlat(true);
            // Empty coordinates fall back to "0", which puts the marker at 0.0, 0.0. A non-numeric
            // string makes parseDouble throw NumberFormatException.
            Double lat = Double.parseDouble(StringUtils.isEmpty(detail.getPositionLat()) ? "0" : detail.getPositionLat());
            Double lon = Double.parseDouble(StringUtils.isEmpty(detail.getPositionLon()) ? "0" : detail.getPositionLon());
            markerOption.position(new LatLng(lat, lon));
            markerOption.title("");
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_green_s)));
            marker = gaodeAmap.mAMap.addMarker(markerOption);
            //地图移动到经纬度
            gaodeAmap.changeCameraLocation(new LatLng(lat, lon));
            // The track is built only when driving markers exist. Alarm markers are copied into
            // the field first, so addPolylineInPlayGround can find them when the main track is
            // drawn.
            if (!ObjectUtils.isEmpty(detail.getDrivingMarkers())) {
                if (!ObjectUtils.isEmpty(detail.getAlarmMarkers())) {
                    alarmMarkers = detail.getAlarmMarkers();
                }
                //构造数据
                trackDisposable = Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LatLng>> emitter) {
                        for (MarkersBean markers : detail.getDrivingMarkers()) {
                            // Points are appended to the field list, and onDestroy clears that
                            // list.
                            listAllOther.add(new LatLng(markers.getLat(), markers.getLng()));
                        }
                        emitter.onNext(listAllOther);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<LatLng>>() {
                            @Override
                            public void accept(List<LatLng> list) {
                                // The first emission hides the base class dialog and removes any
                                // earlier track before drawing the new one.
                                getDialog().dismiss();
                                if (mPolyline != null) {
                                    //去除地图上的轨迹
                                    mPolyline.remove();
                                }
                                if (list.size() > 0) {//有轨迹点
                                    //绘制轨迹
                                    addPolylineInPlayGround(list);
                                } else {//无数据
                                    ToastUtils.show(getResources().getString(R.string.track_values_hint));
                                }
                            }
                        });
            }
        }

        carNoTextView.setText(StrUtil.getDefaultValue(detail.getVbiLicense(), ""));
        timeTextView.setText(StrUtil.getDefaultValue(detail.getAlarmDuration(), ""));//持续时间
        // Unlike the top line, this also blanks the start label when the begin time is "0".
        if (StringUtils.isEmpty(detail.getAlarmBeginTime()) || "0".equals(detail.getAlarmBeginTime())) {
            startTextView.setText("");
        } else {
            startTextView.setText("开始时间【" + TimeUtil.long2String(detail.getAlarmBeginTime(), TimeUtil.FORMAT1) + "】");
        }
        // Only an empty end time blanks the end label. Any other value, including "0", is
        // formatted.
        if (StringUtils.isEmpty(detail.getAlarmEndTime())) {
            endTextView.setText("");
        } else {
            endTextView.setText("结束时间【" + TimeUtil.long2String(detail.getAlarmEndTime(), TimeUtil.FORMAT1) + "】");
        }
        alarmStrategyNameTextView.setText(StrUtil.getDefaultValue(detail.getAlarmStrategyName()));
        // These speed fields are set here for every model, not only inside the "31" block above.
        normalSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(detail.getWorkMaxSpeed(), "km/h", ""));
        maxSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(detail.getActualMaxSpeed(), "km/h", ""));
        bindRegionFlagTextView.setText(TextUtils.equals(detail.getBindRegionFlag(), "1") ? "是" : "否");
        regionNameTextView.setText(StrUtil.getDefaultValue(detail.getRegionName()));
        outSpeedTextView.setText(StrUtil.getDefaultValue(detail.getOutSpeed()));
        List<DriversBean> listDrivers = detail.getDrivers();
        // An empty or null driver list becomes a new empty list, so the adapter never receives
        // null. The driver section is only made visible when there are drivers.
        if (CollectionUtils.isEmpty(listDrivers)) {
            listDrivers = new ArrayList<>();
        } else {//存在司机li
            driverLinearLayout.setVisibility(View.VISIBLE);
        }
        driverAdapter.setNewData(listDrivers);
        //获取地址
        addressTextView.setText(StrUtil.getDefaultValue(detail.getPositionAddress(), ""));
        // An appeal flag of 0 shows the bottom bar with the submit button. Any other value leaves
        // its visibility as set in the layout.
        if (detail.getAppealFlag() == 0) {//可编辑
            //底部按钮展示
            bottomLinearLayout.setVisibility(View.VISIBLE);
        }
        //是否存在中转信息?
        AlarmTransferInfoBean transferInfoBean = detail.getAlarmTransferInfo();
        // The transfer section appears only when the detail carries transfer info. The handler
        // name falls back to "" when empty.
        if (transferInfoBean != null) {
            transferLinearLayout.setVisibility(View.VISIBLE);
            //转发信息
            transferPersonTextView.setText(StrUtil.getDefaultValue(transferInfoBean.getHandleUserName(), ""));//姓名
        }
    }

    //轨迹点
    private List<LatLng> listAllOther = new ArrayList<>();
    /**
     * Holds the alarm points for the red overlay, filled on the io thread and cleared in
     * onDestroy.
     */
    private List<LatLng> listAllOthers = new ArrayList<>();
    //危险驾驶打点（红色轨迹）
    private Polyline motherPolyline;
    /**
     * Copied from the detail in setDataToView before the main track is drawn. A null or empty list
     * means no red overlay.
     */
    private List<MarkersBean> alarmMarkers; //报警点

    //绘制轨迹
    private void addPolylineInPlayGround(List<LatLng> list) {
        // Draws the full driving track with the default texture at width 18. The red alarm overlay
        // below is added after it.
        mPolyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture))
                .addAll(list)
                .useGradient(true)
                .width(18));
        // The alarm points go through the same io-to-main-thread chain as the main track. The new
        // subscription replaces trackDisposable, so onDestroy disposes this one.
        if (!ObjectUtils.isEmpty(alarmMarkers) && alarmMarkers.size() > 0) {
            //构造报警点数据
            trackDisposable = Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                                  @Override
                                  public void subscribe(ObservableEmitter<List<LatLng>> emitter) {
                                      for (MarkersBean markers : alarmMarkers) {
                                          listAllOthers.add(new LatLng(markers.getLat(), markers.getLng()));
                                      }
                                      emitter.onNext(listAllOthers);
                                      emitter.onComplete();
                                  }
                              }
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<LatLng>>() {
                        @Override
                        public void accept(List<LatLng> list) {
                            // Removes any earlier red overlay before drawing, so repeated
                            // emissions do not stack polylines.
                            getDialog().dismiss();
                            if (motherPolyline != null) {
                                //去除地图上的轨迹
                                motherPolyline.remove();
                            }
                            if (list.size() > 0) {//有轨迹点
                                //绘制轨迹
                                addPolylineInPlayGroundOther(list);
                            } else {//无数据
                                ToastUtils.show(getResources().getString(R.string.track_values_hint));
                            }
                        }
                    });
        }
    }

    //绘制危险驾驶点(红色)
    private void addPolylineInPlayGroundOther(List<LatLng> list) {
        // Draws the alarm points as a second polyline with the red texture, using the same width
        // and gradient as the main track.
        motherPolyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_red))
                .addAll(list)
                .useGradient(true)
                .width(18));
    }

    @Override
    protected void initEventAndData() {
        // Injection must come before super.initEventAndData so the getters already return the
        // intent values when the base class reads them.
        ARouter.getInstance().inject(this);
        super.initEventAndData();
        initView();
        initEvent();
    }

    private void initView() {
        autoToolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
        //顶部切换
        switch (getAlarmRemindModel()) {
            case "13":
                topImageView.setVisibility(View.VISIBLE);
                imageButton.setText("图片");
                break;
            case "31"://需要填充mapView数据
                submitTitleView.setText("申诉理由");
                initMap();
                break;
            default:
                break;
        }
        //超速动态，司机
        driverAdapter = new DriverAdapter();
        driverRecyclerView.setAdapter(driverAdapter);
        // Passes the remark box and its counter to the base class helper.
        setEditTextView(remarkEditText, countTextView);
    }

    /**
     * Hides the photo, relabels the image button, and adds a MapView made in code to the
     * container. The location, geocode and marker callbacks are left empty, so the map here only
     * displays data.
     */
    private void initMap() {
        topImageView.setVisibility(View.GONE);
        imageButton.setText("轨迹");
        mapView = new MapView(this);
        mapContainer.addView(mapView);
        gaodeAmap = new GaodeAmap(this, mapView, new IGaodeLocationListener() {
            @Override
            public void gaodeLocationFailt() {

            }

            @Override
            public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

            }

            @Override
            public void getGeocodeSearch(RegeocodeResult result) {

            }

            @Override
            public void getMarkerClick(Marker marker) {

            }
        });
    }

    private void initEvent() {
        //查看轨迹关联
        imageButton.setOnClickListener((v) -> {
            if (TextUtils.equals(getAlarmRemindModel(), "31")) {
                if (ObjectUtils.isEmpty(alarmDetail)) {
                    ToastUtils.show("车辆信息为空！");
                    return;
                }
                ARouter.getInstance().build("/contacts/carTrackActivityTo")
                        .withString("license", !StringUtils.isEmpty(alarmDetail.getManufacturingNo()) ? alarmDetail.getManufacturingNo() : alarmDetail.getVbiLicense())
                        .withString("typeFlag", "1")//车辆轨迹类型
                        .withString("time", TimeUtil.dateString2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1))
                        .navigation(this);
            }
        });

        //视频
        videoButton.setOnClickListener((v) -> {
            // Rapid repeat taps are dropped, and an empty video url is ignored, so at most one web
            // view opens per tap.
            if (NoDoubleClickUtils.isDoubleClick()) return;
            if (StringUtils.isEmpty(videoUrl)) return;
            Bundle videoBundle = new Bundle();
            // The video url is opened in WebViewActivity with "视频" as both the business and title
            // values.
            videoBundle.putString("business", "视频");
            videoBundle.putString("title", "视频");
            videoBundle.putString("toUrl", videoUrl);
            readyGo(WebViewActivity.class, videoBundle);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is non-null here only if initMap already ran during super.onCreate. Otherwise
        // the map never receives onCreate.
        if (mapView != null)
            mapView.onCreate(savedInstanceState);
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
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        // Disposing the subscription first stops a late emission from drawing on a map that is
        // about to be destroyed. The view is removed from its container and the map is cleared and
        // destroyed before the fields are nulled. super.onDestroy runs last.
        EventBusUtils.unregister(this);
        if (trackDisposable != null) {
            trackDisposable.dispose();
        }
        if (listAllOthers != null) {
            listAllOthers.clear();
        }
        if (listAllOther != null) {
            listAllOther.clear();
        }
        if (mapView != null) {
            if (mapContainer != null)
                mapContainer.removeView(mapView);
            if (gaodeAmap != null) {
                gaodeAmap.mAMap.clear();
                gaodeAmap.amapDestory();
            }
            mapView = null;
            gaodeAmap = null;
        }
        if (marker != null) {
            marker.remove();
        }
        if (mPolyline != null) {
            mPolyline.remove();
        }
        if (motherPolyline != null) {
            motherPolyline.remove();
        }
        super.onDestroy();
    }

    @Override
    protected String getRemarkText() {
        // An empty remark is reported as null rather than "", so the base class can tell that
        // nothing was typed.
        return StringUtils.isEmpty(remarkEditText.getText()) ? null : remarkEditText.getText().toString();
    }

    @Override
    protected View getAppealButton() {
        // Hands the submit button to the base class.
        return submitButton;
    }


}
