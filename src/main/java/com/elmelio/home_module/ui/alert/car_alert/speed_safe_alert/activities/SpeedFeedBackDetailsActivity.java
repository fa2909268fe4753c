/*
 * Shows the detail page for one speeding alarm and lets the user submit feedback or transfer it.
 * Routing arguments are injected first, then the views and an AMap map view are built. The base
 * class later supplies an AlarmDetail to setDataToView, which fills the text fields, places a car
 * marker and draws the driving track. Where there are alarm points, it also draws a red overlay on
 * top of the track. The map's lifecycle is forwarded from the activity callbacks, and the track
 * conversion stream, overlays and map are torn down in onDestroy.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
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
import com.elmelio.common_library.utils.DateUtils;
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
import com.elmelio.network_library.model.AlarmFeedbackInfoBean;
import com.elmelio.network_library.model.AlarmTransferInfoBean;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.MarkersBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 超速反馈界面
 */
public class SpeedFeedBackDetailsActivity extends AbstractAlertFeedBackActivity {
    private String TAG = SpeedFeedBackDetailsActivity.class.getSimpleName();

    /**
     * The Autowired fields are filled by ARouter.inject in initEventAndData. The overridden
     * getters below return these values to the base class.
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

    /**
     * Starts as the routed project id. setDataToView replaces it with the id carried by the loaded
     * alarm detail.
     */
    @Override
    protected String getProjectId() {
        return projectId;
    }

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.top_textView)
    TextView topTextView;
    @BindView(R2.id.top_imageView)
    ImageView topImageView;
    @BindView(R2.id.alert_type_textView)
    TextView alertTypeTextView;
    @BindView(R2.id.process_textView)
    TextView processTextView;
    @BindView(R2.id.speed_linearLayout)
    LinearLayout speedLinearLayout;
    @BindView(R2.id.car_project_textView)
    TextView carProjectTextView;
    @BindView(R2.id.model_linearLayout)
    LinearLayout modelLinearLayout;
    @BindView(R2.id.mode_textView)
    TextView modeTextView;
    @BindView(R2.id.alarm_strategy_name_textView)
    TextView alarmStrategyNameTextView;
    @BindView(R2.id.max_speed_textView)
    TextView maxSpeedTextView;
    @BindView(R2.id.normal_speed_textView)
    TextView normalSpeedTextView;

    @BindView(R2.id.bind_region_flag_textView)
    TextView bindRegionFlagTextView;

    @BindView(R2.id.region_name_textView)
    TextView regionNameTextView;
    @BindView(R2.id.out_speed_textView)
    TextView outSpeedTextView;

    @BindView(R2.id.video_button)
    Button videoButton;
    @BindView(R2.id.image_button)
    Button imageButton;
    @BindView(R2.id.map_container)
    MapContainer mapContainer;
    @BindView(R2.id.car_no_textView)
    TextView carNoTextView;
    @BindView(R2.id.time_textView)
    TextView timeTextView;
    @BindView(R2.id.start_textView)
    TextView startTextView;
    @BindView(R2.id.end_textView)
    TextView endTextView;
    @BindView(R2.id.driver_linearLayout)
    LinearLayout driverLinearLayout;
    @BindView(R2.id.driver_recyclerView)
    RecyclerView driverRecyclerView;
    @BindView(R2.id.address_textView)
    TextView addressTextView;
    @BindView(R2.id.transfer_person_textView)
    TextView transferPersonTextView;
    @BindView(R2.id.transfer_linearLayout)
    LinearLayout transferLinearLayout;
    @BindView(R2.id.remark_editText)
    EditText remarkEditText;
    @BindView(R2.id.count_textView)
    TextView countTextView;
    @BindView(R2.id.photo_recyclerView)
    RecyclerView photoRecyclerView;
    @BindView(R2.id.process_linearLayout)
    LinearLayout processLinearLayout;
    @BindView(R2.id.process_recyclerView)
    RecyclerView processRecyclerView;
    @BindView(R2.id.person_view)
    TextView personView;
    @BindView(R2.id.time_view)
    TextView timeView;
    @BindView(R2.id.remarks_view)
    TextView remarksView;
    @BindView(R2.id.reason_linearLayout)
    LinearLayout reasonLinearLayout;
    @BindView(R2.id.bottom_linearLayout)
    LinearLayout bottomLinearLayout;
    @BindView(R2.id.transfer_button)
    Button transferButton;

    /**
     * Exposes the transfer button so the base class can work with it. setDataToView controls
     * whether it is visible.
     */
    @Override
    public Button getTransferButton() {
        return transferButton;
    }

    @BindView(R2.id.submit_button)
    Button submitButton;
    @BindView(R2.id.bottom_space)
    Space bottomSpace;

    /**
     * When true, setDataToView never shows the reason, submit or transfer controls, whatever the
     * alarm's flags are.
     */
    @Autowired(name = "readOnlyMode")
    boolean readOnly;

    /**
     * Taken from the alarm detail. While it is empty, clicks on the video button do nothing.
     */
    private String videoUrl;

    private GaodeAmap gaodeAmap;
    MapView mapView;
    private Marker marker;
    private DriverAdapter driverAdapter;
    /**
     * Set only when the detail has both driving markers and alarm markers. When set,
     * addPolylineInPlayGround draws these points as a second, red polyline.
     */
    private List<MarkersBean> alarmMarkers;//报警点的经纬度


    private AlarmDetail alarmDetail;
    /**
     * Holds the most recently started point-conversion stream. addPolylineInPlayGround reassigns
     * it, and onDestroy disposes whatever it holds at that time.
     */
    private Disposable trackDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_speed_feed_back_details;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Injection runs before super.initEventAndData so any base logic that calls getAlarmId,
     * getProjectId and the other getters sees the routed values rather than null.
     */
    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        super.initEventAndData();
        initView();
        initEvent();
    }

    /**
     * Wires the two media buttons. initMap has already relabelled the image button as the track
     * button.
     */
    private void initEvent() {
        imageButton.setOnClickListener(v -> {
            // Only remind models "31" and "12" open the track screen. For any other model, a click
            // on this button does nothing.
            if (TextUtils.equals(getAlarmRemindModel(), "31")
                    || TextUtils.equals(getAlarmRemindModel(), "12")) {///跳转到轨迹界面
                if (ObjectUtils.isEmpty(alarmDetail))
                    ToastUtils.show("车辆信息为空！");
                else {
                    // Identifies the vehicle by its manufacturing number, falling back to the
                    // licence plate when that is empty. It passes the alarm start time, formatted
                    // with FORMAT1, as the time to show.
                    ARouter.getInstance().build("/contacts/carTrackActivityTo")
                            .withString("license", !StringUtils.isEmpty(alarmDetail.getManufacturingNo()) ? alarmDetail.getManufacturingNo() : alarmDetail.getVbiLicense())
                            .withString("typeFlag", "1")
                            .withString("time", TimeUtil.dateString2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1))
                            .navigation(this);
                }
            }
        });
        videoButton.setOnClickListener(v -> {
            // Drops repeated taps so that a quick double tap does not open two web views.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (StringUtils.isEmpty(videoUrl)) {
                return;
            }
            // Opens the video URL inside the shared WebViewActivity, with both title and business
            // set to video.
            Bundle bundle = new Bundle();
            bundle.putString("business", "视频");
            bundle.putString("title", "视频");
            bundle.putString("toUrl", videoUrl);
            SpeedFeedBackDetailsActivity.this.readyGo(WebViewActivity.class, bundle);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Map callbacks are guarded because the map wrapper exists only after initMap has run, and
        // onDestroy sets it back to null.
        if (gaodeAmap != null)
            gaodeAmap.onPauseAmap();//必须要写
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view receives the saved state only if it already exists when super.onCreate
        // returns.
        if (mapView != null)
            mapView.onCreate(savedInstanceState);//必须要写
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gaodeAmap != null)
            gaodeAmap.onResumeAmap();//必须要写
    }

    @Override
    protected void onDestroy() {
        // The stream is disposed first so that no pending main-thread callback draws on the map
        // after it has been destroyed below.
        if (trackDisposable != null)
            trackDisposable.dispose();
        EventBusUtils.unregister(this);
        if (listAllOthers != null)
            listAllOthers.clear();
        if (listAllOther != null)
            listAllOther.clear();
        // Detaches the map view from its container, clears every overlay and destroys the map. The
        // references are then nulled so the lifecycle callbacks above skip the map from here on.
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
        // The marker and polylines are removed last, after the map itself has been torn down.
        if (marker != null)
            marker.remove();
        if (mPolyline != null)
            mPolyline.remove();
        if (motherPolyline != null)
            motherPolyline.remove();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);//必须要写
    }

    /**
     * Replaces the top photo with a live map and relabels the image button as the track button.
     * The location, marker-click and geocode callbacks are left empty because this screen only
     * draws on the map.
     */
    private void initMap() {
        topImageView.setVisibility(View.GONE);
        imageButton.setText("轨迹");
        mapView = new MapView(this);
        mapContainer.addView(mapView);
        gaodeAmap = new GaodeAmap(this, mapView, new IGaodeLocationListener() {
            @Override
            public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
            }

            @Override
            public void gaodeLocationFailt() {
            }

            @Override
            public void getMarkerClick(Marker arg0) {
            }

            @Override
            public void getGeocodeSearch(RegeocodeResult arg0) {
            }
        });
    }


    /**
     * Builds the lists and the map. setDataToView dereferences gaodeAmap.mAMap, so it depends on
     * initMap having run before it.
     */
    private void initView() {
        autoToolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
        driverAdapter = new DriverAdapter();
        driverRecyclerView.setAdapter(driverAdapter);

        photoRecyclerView.setFocusable(false);
        // The upload and processed photo grids each use four columns, fed by adapters inherited
        // from the base class.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        photoRecyclerView.setAdapter(photoAdapter);

        processRecyclerView.setFocusable(false);
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        processRecyclerView.setAdapter(processPhotoAdapter);

        initMap();

        setEditTextView(remarkEditText, countTextView);
    }

    /**
     * Fills every section from the loaded alarm. Sections whose data is absent keep their layout
     * default visibility.
     */
    @Override
    protected void setDataToView(AlarmDetail alarmDetail) {
        super.setDataToView(alarmDetail);
        this.alarmDetail = alarmDetail;
        projectId = alarmDetail.getProjectId();
        // Builds the header line from whichever parts are present. For example, speed 65 and plate
        // A1 give "速度：65km/h 车牌号：A1", with the start time appended directly after the plate and no
        // separator.
        StringBuilder tempStr = new StringBuilder();
        if (!StringUtils.isEmpty(alarmDetail.getSpeed()))
            tempStr.append("速度：" + alarmDetail.getSpeed() + "km/h ");
        if (!StringUtils.isEmpty(alarmDetail.getVbiLicense()))
            tempStr.append("车牌号：" + alarmDetail.getVbiLicense());
        // A start time that is empty or "0" is left out of the header, and the same check is used
        // for the start label further down.
        if (!StringUtils.isEmpty(alarmDetail.getAlarmBeginTime()) && !"0".equals(alarmDetail.getAlarmBeginTime()))
            tempStr.append("时间：" + TimeUtil.long2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1));
        topTextView.setText(tempStr.toString());
        String photoUrl = alarmDetail.getPhotoUrl();
        GlideUtils.getInstance().loadImage(this, topImageView, photoUrl);


        videoUrl = alarmDetail.getVideoUrl();
        // Without a video, the image button stands alone with fully rounded corners. With a video,
        // it gets left-only rounding so it sits beside the video button.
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

        modelLinearLayout.setVisibility(View.VISIBLE);
        modeTextView.setText(StrUtil.getDefaultValue(alarmDetail.getVtiVehTypeName()));

        speedLinearLayout.setVisibility(View.VISIBLE);
        alarmStrategyNameTextView.setText(StrUtil.getDefaultValue(alarmDetail.getAlarmStrategyName()));
        normalSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(alarmDetail.getWorkMaxSpeed(), "km/h", ""));
        maxSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(alarmDetail.getActualMaxSpeed(), "km/h", ""));

        // Only the exact value "1" shows yes. An empty, null or any other value shows no.
        bindRegionFlagTextView.setText(TextUtils.equals(alarmDetail.getBindRegionFlag(), "1") ? "是" : "否");
        regionNameTextView.setText(StrUtil.getDefaultValue(alarmDetail.getRegionName()));
        outSpeedTextView.setText(StrUtil.getDefaultValue(alarmDetail.getOutSpeed()));

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(true);
        // A missing coordinate becomes 0, so an alarm with no position puts the marker and the
        // camera at latitude 0, longitude 0. A non-numeric value makes parseDouble throw.
        Double latitude = Double.parseDouble(StringUtils.isEmpty(alarmDetail.getPositionLat()) ? "0" : alarmDetail.getPositionLat());
        Double longitude = Double.parseDouble(StringUtils.isEmpty(alarmDetail.getPositionLon()) ? "0" : alarmDetail.getPositionLon());
        markerOptions.position(new LatLng(latitude, longitude));
        String title = "";
        markerOptions.title(title);
        BitmapDescriptor dd = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_green_s));
        markerOptions.icon(dd);
        marker = gaodeAmap.mAMap.addMarker(markerOptions);
        gaodeAmap.changeCameraLocation(new LatLng(latitude, longitude));

        //轨迹集合
        if (!ObjectUtils.isEmpty(alarmDetail.getDrivingMarkers())) {
            if (!ObjectUtils.isEmpty(alarmDetail.getAlarmMarkers())) {
                //报警点的经纬度
                alarmMarkers = alarmDetail.getAlarmMarkers();
            }
            // Converts the driving markers to LatLng points on the io scheduler, then draws on the
            // main thread. Any earlier track polyline is removed first so redrawing never stacks
            // lines.
            trackDisposable = Observable.create((ObservableOnSubscribe<List<LatLng>>) emitter -> {
                List<LatLng> points = new ArrayList<>();
                for (MarkersBean bean : alarmDetail.getDrivingMarkers()) {
                    points.add(new LatLng(bean.getLat(), bean.getLng()));
                }
                emitter.onNext(points);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(latLngs -> {
                        // getDialog() is dismissed as soon as the points arrive.
                        getDialog().dismiss();
                        if (mPolyline != null) {
                            mPolyline.remove();
                        }
                        if (latLngs.size() > 0) {
                            addPolylineInPlayGround(latLngs);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.track_values_hint));
                        }

                    });
        }

        carNoTextView.setText(StrUtil.getDefaultValue(alarmDetail.getVbiLicense(), ""));

        timeTextView.setText(StrUtil.getDefaultValue(alarmDetail.getAlarmDuration(), ""));

        if (StringUtils.isEmpty(alarmDetail.getAlarmBeginTime()) || "0".equals(alarmDetail.getAlarmBeginTime())) {
            startTextView.setText("");
        } else {
            startTextView.setText("开始时间【" + TimeUtil.long2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1) + "】");
        }
        if (StringUtils.isEmpty(alarmDetail.getAlarmEndTime())) {
            endTextView.setText("");
        } else {
            endTextView.setText("结束时间【" + TimeUtil.long2String(alarmDetail.getAlarmEndTime(), TimeUtil.FORMAT1) + "】");
        }

        // An empty or null driver list is swapped for a new empty list so the adapter is always
        // given a list. The driver section is shown only when drivers exist.
        List<DriversBean> driversBeans = alarmDetail.getDrivers();
        if (CollectionUtils.isEmpty(driversBeans)) {
            driversBeans = new ArrayList<>();
        } else {
            driverLinearLayout.setVisibility(View.VISIBLE);
        }
        driverAdapter.setNewData(driversBeans);

        addressTextView.setText(StrUtil.getDefaultValue(alarmDetail.getPositionAddress(), ""));

        AlarmTransferInfoBean alarmTransferInfo = alarmDetail.getAlarmTransferInfo();
        // The transfer row appears only when the alarm carries transfer info.
        if (alarmTransferInfo != null) {
            transferLinearLayout.setVisibility(View.VISIBLE);
            transferPersonTextView.setText(StrUtil.getDefaultValue(alarmTransferInfo.getHandleUserName(), ""));
        }


        // Feedback controls appear only in editable mode and while the feedback flag is 0. For
        // example, readOnly false, feedbackFlag 0 and transferFlag 1 show reason, bottom bar and
        // submit, but no transfer button.
        if (!readOnly && alarmDetail.getFeedbackFlag() == 0) {
            reasonLinearLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }
        if (!readOnly && alarmDetail.getTransferFlag() == 0) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
            transferButton.setVisibility(View.VISIBLE);
        }

        // The spacer between the two bottom buttons is shown only when both submit and transfer
        // are visible.
        if (!readOnly && alarmDetail.getTransferFlag() == 0 && alarmDetail.getFeedbackFlag() == 0) {
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            bottomSpace.setVisibility(View.GONE);
        }

        AlarmFeedbackInfoBean alarmFeedbackInfo = alarmDetail.getAlarmFeedbackInfo();
        // The processing record takes its person and time from the alarm detail and its remark
        // from the feedback info. Long.valueOf throws if the handle time is null or not numeric.
        if (alarmFeedbackInfo != null) {
            processLinearLayout.setVisibility(View.VISIBLE);
            personView.setText(alarmDetail.getHandleUserName());
            timeView.setText(DateUtils.formatDateTime(Long.valueOf(alarmDetail.getAlarmHandleTime())));
            remarksView.setText(alarmFeedbackInfo.getRemark());

            List<String> photoList = alarmFeedbackInfo.getPictureUrlList();
            if (CollectionUtils.isEmpty(photoList)) {
                processRecyclerView.setVisibility(View.GONE);
            } else {
                processRecyclerView.setVisibility(View.VISIBLE);
                // Each picture URL is wrapped in a LocalMedia and appended to the processed-photo
                // adapter. Max select is then set to the resulting count so the grid holds exactly
                // what is already there.
                for (int i = 0; i < photoList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(photoList.get(i));
                    processPhotoAdapter.addData(localMedia);
                }
                processPhotoAdapter.setMaxSelect(processPhotoAdapter.getData().size());
                processPhotoAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected View getFeedBackButton() {
        return submitButton;
    }

    @Override
    protected String getAlarmId() {
        return alarmId;
    }

    /**
     * Returns null rather than an empty string when nothing has been typed.
     */
    @Override
    protected String getRemarkText() {
        return StringUtils.isEmpty(remarkEditText.getText()) ? null : remarkEditText.getText().toString();
    }

    @Override
    protected String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    protected String getAlarmSourceType() {
        return sourceType;
    }

    /**
     * Despite its name, this only returns the upload photo grid for the base class to use.
     */
    @Override
    public RecyclerView setPhotoRecyclerView() {
        return photoRecyclerView;
    }

    /**
     * The textured driving-track line. It is replaced on each redraw and removed in onDestroy.
     */
    private Polyline mPolyline;
    /**
     * Holds the converted alarm points. Points are appended without clearing, so the list grows
     * with every call to addPolylineInPlayGround. onDestroy clears it.
     */
    private List<LatLng> listAllOthers = new ArrayList<>();

    /**
     * Draws the driving track as an 18-pixel textured gradient line. When alarm markers exist, it
     * then converts them on the io scheduler and overlays them in red.
     */
    private void addPolylineInPlayGround(List<LatLng> list) {
        PolylineOptions ooPolyline = new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture)) //设置线段的纹理图片
                .addAll(list)
                .useGradient(true)
                .width(18f);   //设置线段的宽度
        mPolyline = gaodeAmap.mAMap.addPolyline(ooPolyline);
        if (!ObjectUtils.isEmpty(alarmMarkers) && alarmMarkers.size() > 0) {
            trackDisposable = Observable.create((ObservableOnSubscribe<List<LatLng>>) emitter -> {
                for (MarkersBean bean : alarmMarkers) {
                    listAllOthers.add(new LatLng(bean.getLat(), bean.getLng()));
                }
                emitter.onNext(listAllOthers);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listAllOthers -> {
                        getDialog().dismiss();
                        // Any earlier red overlay is removed before the new one is drawn.
                        if (motherPolyline != null) {
                            motherPolyline.remove();
                        }
                        if (listAllOthers.size() > 0) {
                            addPolylineInPlayGroundOther(listAllOthers);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.track_values_hint));
                        }
                    });
        }


    }

    /**
     * Cleared in onDestroy. Nothing shown here adds to it.
     */
    private List<LatLng> listAllOther = new ArrayList<>();
    private Polyline motherPolyline;

    /**
     * Draws the alarm points with the red texture, using the same width and gradient as the
     * driving track so the red stretch sits over it. The result is kept in motherPolyline so it
     * can be removed later.
     */
    private void addPolylineInPlayGroundOther(List<LatLng> list) {
        PolylineOptions ooPolyline = new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_red)) //设置线段的纹理图片
                .addAll(list)
                .useGradient(true)
                .width(18f);   //设置线段的宽度
        motherPolyline = gaodeAmap.mAMap.addPolyline(ooPolyline);

    }


}
