/*
 * Shows one alarm's details above an appeal form, as a subclass of an alert feedback base
 * activity. initEventAndData injects the route extras, runs the base setup, and then shapes the
 * layout by remind model: model "31" gets a map with a car marker and up to two track polylines,
 * and model "13" gets a photo header. setDataToView fills the views once an AlarmDetail is handed
 * in. Track points are converted on an io thread and drawn on the main thread, and drawing the
 * first track starts the second. The overridden getters give the base class the ids, the remark
 * text, the photo list and the submit button, and the lifecycle overrides forward to the map when
 * one exists.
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

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.elmelio.home_module.R2;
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

public class SafeAppealActivity extends AbstractAlertFeedBackActivity {
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.img_button)
    Button imageButton;
    @BindView(R2.id.video_button)
    Button videoButton;
    @BindView(R2.id.top_image_view)
    ImageView topImageView;
    @BindView(R2.id.top_text_view)
    TextView topTextView;
    @BindView(R2.id.alert_type_text_view)
    TextView alertTypeTextView;
    @BindView(R2.id.car_project_text_view)
    TextView carProjectTextView;
    @BindView(R2.id.time_text_view)
    TextView timeTextView;
    @BindView(4211)
    TextView carNoTextView;
    @BindView(R2.id.driver_recycler_view)
    RecyclerView driverRecyclerView;
    @BindView(R2.id.remark_edit_text)
    EditText remarkEditText;
    @BindView(R2.id.count_text_view)
    TextView countTextView;
    @BindView(R2.id.photo_recycler_view)
    RecyclerView photoRecyclerView;
    @BindView(R2.id.driver_linear_layout)
    LinearLayout driverLinearLayout;
    @BindView(R2.id.start_text_view)
    TextView startTextView;   //开始时间
    @BindView(R2.id.end_text_view)
    TextView endTextView;     //结束时间
    @BindView(R2.id.address_text_view)
    TextView addressTextView;  //地址
    @BindView(R2.id.mapContainer)
    MapContainer mapContainer;
    @BindView(R2.id.modelLinearLayout)
    LinearLayout modelLinearLayout;
    @BindView(R2.id.mode_text_view)
    TextView modeTextView; //模式
    @BindView(R2.id.transfer_text_view)
    TextView transferPersonTextView; //申诉对象
    @BindView(R2.id.durationLinearLayout)
    LinearLayout durationLinearLayout; //告警时长
    @BindView(6389)
    LinearLayout speedLinearLayout; //速度linear
    @BindView(R2.id.normal_speed_text_view)
    TextView normalSpeedTextView; //正常速度
    @BindView(R2.id.max_speed_text_view)
    TextView maxSpeedTextView;    //最高速度
    @BindView(R2.id.submit_button)
    Button submitButton;
    @BindView(R2.id.submit_title_view)
    TextView submitTitleView;
    @BindView(6041)
    TextView processTextView;
    @BindView(R2.id.bottom_linear_layout)
    LinearLayout bottomLinearLayout;
    @BindView(R2.id.transfer_Linear_layout)
    LinearLayout transferLinearLayout;

    /**
     * These five fields are filled from Intent extras by the generated injector. projectId is
     * later replaced by the value in the loaded AlarmDetail.
     */
    @Autowired(name = "alarmId")
    String alarmId;
    @Autowired(name = "projectId")
    String projectId;
    @Autowired(name = "alarmRemindModel")
    String alarmRemindModel;
    @Autowired(name = "alarmRemindModelName")
    String alarmRemindModelName;
    @Autowired(name = "alarmSourceType")
    String sourceType;

    /*地图*/
    MapView mapView;
    /**
     * Only initMap creates the map helper, so it stays null unless the remind model is "31". Every
     * lifecycle method checks it for null.
     */
    private GaodeAmap gaodeAmap;
    private AlarmDetail alarmDetail;
    /**
     * mPolyline holds the driving track and motherPolyline the alarm-marker overlay. Each is
     * removed before it is redrawn and again in onDestroy.
     */
    private Polyline mPolyline, motherPolyline;
    private Marker marker;
    /**
     * The second track subscription in addPolylineInPlayGround overwrites this reference, so
     * onDestroy disposes whichever subscription was stored last.
     */
    private Disposable trackDisposable;

    private String TAG = SafeAppealActivity.class.getSimpleName();
    private DriverAdapter driverAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_appeal;
    }

    @Override
    protected void initEventAndData() {
        // Injection runs first so that the getters returning alarmId, projectId and the model hold
        // the route values before the base setup runs.
        ARouter.getInstance().inject(this);
        super.initEventAndData();
        initView();
        initEvent();
    }

    private void initEvent() {

        // This handler only acts in model "31". In model "13" the button is labelled as an image
        // button but does nothing here.
        imageButton.setOnClickListener(view -> {
            if (TextUtils.equals(getAlarmRemindModel(), "31")) {
                if (ObjectUtils.isEmpty(alarmDetail)) {
                    ToastUtils.show("车辆信息为空！");
                    return;
                }
                // The license extra prefers the manufacturing number and falls back to the plate
                // only when that number is empty. The alarm begin time is reformatted with
                // FORMAT1.
                ARouter.getInstance().build("/contacts/carTrackActivityTo")
                        .withString("license", !StringUtils.isEmpty(alarmDetail.getManufacturingNo()) ? alarmDetail.getManufacturingNo() : alarmDetail.getVbiLicense())
                        .withString("typeFlag", "1")
                        .withString("time", TimeUtil.dateString2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1))
                        .navigation(this);
            }

        });

        videoButton.setOnClickListener(view -> {
            // Rapid repeat taps are dropped before the URL is checked.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            // videoUrl stays null until setDataToView runs, so taps made before the details load
            // return here.
            if (StringUtils.isEmpty(videoUrl)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("business", "视频");
            bundle.putString("title", "视频");
            bundle.putString("toUrl", videoUrl);
            readyGo(WebViewActivity.class, bundle);
        });
    }

    private String videoUrl;

    /**
     * 初始化地图
     */
    private void initMap() {
        // The MapView is built in code instead of the layout, so mapView stays null for models
        // other than "31". The empty listener callbacks mean that taps, geocoding and location
        // results are all ignored.
        topImageView.setVisibility(View.GONE);
        imageButton.setText("轨迹");
        mapView = new MapView(this);
        mapContainer.addView(mapView);
        gaodeAmap = new GaodeAmap(this, mapView, new IGaodeLocationListener() {
            @Override
            public void getMarkerClick(Marker marker) {

            }

            @Override
            public void getGeocodeSearch(RegeocodeResult result) {

            }

            @Override
            public void gaodeLocationSuccessful(AMapLocation location) {

            }

            @Override
            public void gaodeLocationFailt() {

            }

        });
    }

    private void initView() {
        autoToolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
        // Switching on a String requires the remind model to be non-null. Models other than "31"
        // and "13" keep the layout defaults.
        switch (getAlarmRemindModel()) {
            case "31":
                submitTitleView.setText("申诉理由");
                initMap();
                break;
            case "13":
                topImageView.setVisibility(View.VISIBLE);
                imageButton.setText("图片");
                break;

        }
        driverAdapter = new DriverAdapter();
        driverRecyclerView.setAdapter(driverAdapter);
        // Passes the remark field and its character counter to the base class helper.
        setEditTextView(remarkEditText, countTextView);
    }

    @Override
    protected void setDataToView(AlarmDetail alarmDetail) {
        super.setDataToView(alarmDetail);
        this.alarmDetail = alarmDetail;
        // From here on getProjectId returns the server's project id rather than the route extra.
        projectId = alarmDetail.getProjectId();
        // Each part is added only when present. For example, speed "80", plate "A1" and a begin
        // time produce "速度：80km/h 车牌号：A1时间：…", with no space between the plate and the time.
        StringBuilder alarmMessage = new StringBuilder();
        if (!StringUtils.isEmpty(alarmDetail.getSpeed()))
            alarmMessage.append("速度：" + alarmDetail.getSpeed() + "km/h ");
        if (!StringUtils.isEmpty(alarmDetail.getVbiLicense()))
            alarmMessage.append("车牌号：" + alarmDetail.getVbiLicense());
        // A begin time of "0" is treated the same as a missing one, both here and for the start
        // label below.
        if (!StringUtils.isEmpty(alarmDetail.getAlarmBeginTime()) && !"0".equals(alarmDetail.getAlarmBeginTime()))
            alarmMessage.append("时间：" + TimeUtil.long2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1));
        topTextView.setText(alarmMessage.toString());
        String photoUrl = alarmDetail.getPhotoUrl();
        GlideUtils.getInstance().loadImage(this, topImageView, photoUrl);

        videoUrl = alarmDetail.getVideoUrl();
        // With no video, the image button takes the fully rounded background. Otherwise it takes
        // the left-rounded one so that it sits next to the visible video button.
        if (TextUtils.isEmpty(videoUrl)) {
            videoButton.setVisibility(View.GONE);
            imageButton.setBackgroundResource(R.drawable.common_bg_main_color_radius_9);
        } else {
            videoButton.setVisibility(View.VISIBLE);
            imageButton.setBackgroundResource(R.drawable.common_bg_main_color_left_radius_10);
        }

        alertTypeTextView.setText(StrUtil.getDefaultValue(alarmDetail.getAlarmTypeName(), ""));
        processTextView.setText("【" + StrUtil.getDefaultValue(alarmDetail.getCustomHandleName()) + "】");
        processTextView.setTextColor(StrUtil.getAlertTextColor(alarmDetail.getCustomHandleStatus()));
        carProjectTextView.setText(StrUtil.getDefaultValue(alarmDetail.getManufacturingNo(), ""));
        if (getAlarmRemindModel().equals("31")) {
            modelLinearLayout.setVisibility(View.VISIBLE);
            modeTextView.setText(StrUtil.getDefaultValue(alarmDetail.getVehType(), ""));
            speedLinearLayout.setVisibility(View.VISIBLE);
            normalSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(alarmDetail.getWorkMaxSpeed(), "km/h", ""));
            maxSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(alarmDetail.getActualMaxSpeed(), "km/h", ""));

            MarkerOptions markerOption = new MarkerOptions();
            markerOption.setFlat(true);
            Double lat;
            Double lat1;
            String lati;
            // An empty latitude or longitude becomes "0", so a missing coordinate places the
            // marker at 0 on that axis. lat1 holds the longitude.
            if (StringUtils.isEmpty(alarmDetail.getPositionLat())) {
                lati = "0";
            } else {
                lati = alarmDetail.getPositionLat();
            }
            lat = Double.parseDouble(lati);

            if (StringUtils.isEmpty(alarmDetail.getPositionLon())) {
                lati = "0";
            } else {
                lati = alarmDetail.getPositionLon();
            }
            lat1 = Double.parseDouble(lati);

            markerOption.position(new LatLng(lat, lat1));
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_green_s)));
            markerOption.title("");
            // The marker is kept so that onDestroy can remove it, and the camera is then moved to
            // the same point.
            marker = gaodeAmap.mAMap.addMarker(markerOption);
            gaodeAmap.changeCameraLocation(new LatLng(lat, lat1));

            // The tracks are drawn only when driving markers exist. The alarm markers are stored
            // first so that the callback of the first track can draw them as the second track.
            if (!ObjectUtils.isEmpty(alarmDetail.getDrivingMarkers())) {
                if (!ObjectUtils.isEmpty(alarmDetail.getAlarmMarkers()))
                    alarmMarkers = alarmDetail.getAlarmMarkers();

                // The points are appended to the listAllOther field on an io thread. That same
                // list is emitted to the main-thread consumer.
                trackDisposable = Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LatLng>> subscriber) {
                        for (MarkersBean marker : alarmDetail.getDrivingMarkers()) {
                            listAllOther.add(new LatLng(marker.getLat(), marker.getLng()));
                        }
                        subscriber.onNext(listAllOther);
                        subscriber.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<LatLng>>() {
                            @Override
                            public void accept(List<LatLng> points) {
                                // Dismisses the base class dialog, clears any earlier driving
                                // track, and then either draws the points or shows a hint toast
                                // when there are none.
                                getDialog().dismiss();
                                if (mPolyline != null) {
                                    mPolyline.remove();
                                }
                                if (points.size() > 0) {
                                    addPolylineInPlayGround(points);

                                } else {
                                    ToastUtils.show(getResources().getString(R.string.track_values_hint));
                                }
                            }
                        });
            }

        }
        carNoTextView.setText(StrUtil.getDefaultValue(alarmDetail.getVbiLicense(), ""));
        timeTextView.setText(StrUtil.getDefaultValue(alarmDetail.getAlarmDuration(), ""));
        if (StringUtils.isEmpty(alarmDetail.getAlarmBeginTime()) || "0".equals(alarmDetail.getAlarmBeginTime())) {
            startTextView.setText("");
        } else {
            startTextView.setText("开始时间【" + TimeUtil.long2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1) + "】");
        }

        // Model "13" hides both the duration row and the end time. The end time text below is
        // still set, but it is not visible.
        if (TextUtils.equals(getAlarmRemindModel(), "13")) {
            durationLinearLayout.setVisibility(View.GONE);
            endTextView.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(alarmDetail.getAlarmEndTime())) {
            endTextView.setText("");
        } else {
            endTextView.setText("结束时间【" + TimeUtil.long2String(alarmDetail.getAlarmEndTime(), TimeUtil.FORMAT1) + "】");
        }
        List<DriversBean> drivers = alarmDetail.getDrivers();
        // An empty or null driver list is swapped for an empty ArrayList so the adapter always
        // gets a list. The driver section is shown only when there are drivers.
        if (CollectionUtils.isEmpty(drivers)) {
            drivers = new ArrayList<>();
        } else {
            driverLinearLayout.setVisibility(View.VISIBLE);
        }
        driverAdapter.setNewData(drivers);
        addressTextView.setText(StrUtil.getDefaultValue(alarmDetail.getPositionAddress(), ""));
        //设置申诉填写模块
        if (alarmDetail.getAppealFlag() == 0) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
        }

        AlarmTransferInfoBean alarmTransferInfo = alarmDetail.getAlarmTransferInfo();
        // The transfer row appears only when transfer info exists. It shows the handler name, or
        // an empty string when that name is missing.
        if (alarmTransferInfo != null) {
            transferLinearLayout.setVisibility(View.VISIBLE);
            transferPersonTextView.setText(StrUtil.getDefaultValue(alarmTransferInfo.getHandleUserName(), ""));
        }
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is saved only when initMap created a view.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public RecyclerView setPhotoRecyclerView() {
        return photoRecyclerView;
    }

    @Override
    protected View getAppealButton() {
        return submitButton;
    }

    @Override
    protected String getAlarmId() {
        return alarmId;
    }

    @Override
    protected String getProjectId() {
        return projectId;
    }


    @Override
    protected String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    protected String getAlarmSourceType() {
        return sourceType;
    }

    @Override
    protected String getRemarkText() {
        // An empty remark is returned as null rather than as an empty string.
        return StringUtils.isEmpty(remarkEditText.getText()) ? null : remarkEditText.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Pending track work is disposed and the point lists are cleared before the map is torn
        // down. The view is removed from its container and then the map is cleared and destroyed
        // before the references are nulled.
        EventBusUtils.unregister(this);
        if (trackDisposable != null) trackDisposable.dispose();
        if (listAllOthers != null) listAllOthers.clear();
        if (listAllOther != null) listAllOther.clear();

        if (mapView != null) {
            if (mapContainer != null) mapContainer.removeView(mapView);
            if (gaodeAmap != null) {
                gaodeAmap.mAMap.clear();
                gaodeAmap.amapDestory();
            }
            mapView = null;
            gaodeAmap = null;
        }
        // The overlays are removed after the map has been cleared, using the references that are
        // still held.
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

    private List<LatLng> listAllOther = new ArrayList<>();
    private List<MarkersBean> alarmMarkers;
    private List<LatLng> listAllOthers = new ArrayList<>();

    /**
     * 画轨迹拐点
     */
    private void addPolylineInPlayGround(List<LatLng> points) {
        //增加过程点
        mPolyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture))
                .addAll(points)
                .useGradient(true)
                .width(18));


        if (!ObjectUtils.isEmpty(alarmMarkers) && alarmMarkers.size() > 0) {

            // This second subscription mirrors the first one but fills listAllOthers and replaces
            // motherPolyline.
            trackDisposable = Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                @Override
                public void subscribe(ObservableEmitter<List<LatLng>> subscriber) {
                    for (MarkersBean marker : alarmMarkers) {
                        listAllOthers.add(new LatLng(marker.getLat(), marker.getLng()));
                    }
                    subscriber.onNext(listAllOthers);
                    subscriber.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<LatLng>>() {
                        @Override
                        public void accept(List<LatLng> points) {
                            getDialog().dismiss();
                            if (motherPolyline != null) {
                                motherPolyline.remove();
                            }
                            if (points.size() > 0) {
                                addPolylineInPlayGroundOther(points);

                            } else {
                                ToastUtils.show(getResources().getString(R.string.track_values_hint));
                            }
                        }
                    });

        }
    }

    /**
     * Draws the alarm-marker segment with the red texture at the same width as the driving track,
     * so it overlays that part of the route.
     */
    private void addPolylineInPlayGroundOther(List<LatLng> points) {
        //增加过程点
        motherPolyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_red))
                .addAll(points)
                .useGradient(true)
                .width(18));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map is resumed and paused only in model "31", where gaodeAmap exists.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is non-null here only if initMap has already run by the time super.onCreate
        // returns, which happens when the base class calls initEventAndData during its onCreate.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }
}
