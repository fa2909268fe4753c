/*
 * Shows one vehicle alarm in detail and hands its confirm and transfer buttons to the inherited
 * feedback base class. Intent extras are injected into the id and model fields first. initView
 * then builds the adapters and, for model 31 only, a map. setDataToView fills every section each
 * time an AlarmDetail arrives; for model 31 the driving track and the alarm-point track are
 * converted on background threads and drawn as two polylines on the main thread. An event with
 * code -1192 marks later loads as refreshes, and each such load posts event -1194 with the new
 * handling status. onDestroy disposes the latest track subscription and tears down the map.
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities;
import io.reactivex.schedulers.Schedulers;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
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
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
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
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.adapter.ProcessAdapter;
import com.elmelio.home_module.ui.alert.widgets.MapContainer;
import com.elmelio.network_library.model.AlarmAppealInfoBean;
import com.elmelio.network_library.model.AlarmDetail;
import com.elmelio.network_library.model.AlarmFeedbackInfoBean;
import com.elmelio.network_library.model.AlarmTransferInfoBean;
import com.elmelio.network_library.model.AppealRecordListBean;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.EventRefreshBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.MarkersBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc    : 安全告警详情页
 */
public class SafeAlertDetailsActivity extends AbstractAlertFeedBackActivity {
    private String TAG = SafeAlertDetailsActivity.class.getSimpleName();

    /**
     * Filled from the Intent extra of the same name by ARouter injection in initEventAndData, and
     * returned by getAlarmId.
     */
    String alarmId;
    /**
     * initView and setDataToView branch on codes 13 and 31. A null value makes the switch in
     * initView throw NullPointerException.
     */
    String alarmRemindModel;
    String alarmRemindModelName;
    /**
     * Starts as the Intent extra, but setDataToView overwrites it with the loaded detail's project
     * id, so goAppealFunction forwards the server value.
     */
    String projectId;
    /**
     * Set from readOnlyMode; when true, setDataToView never makes the bottom action bar visible.
     */
    boolean readOnly;
    /**
     * Filled from the alarmSourceType extra and returned by getAlarmSourceType.
     */
    String sourceType;

    @BindView(R2.id.address_text_view)
    TextView addressTextView;
    @BindView(R2.id.alert_type_text_view)
    TextView alertTypeTextView;
    @BindView(R2.id.appeal_button)
    Button appealButton;
    @BindView(R2.id.appeal_process_linear_layout)
    LinearLayout appealProcessLinearLayout;
    @BindView(R2.id.appeal_process_recycler_view) RecyclerView appealProcessRecyclerView;
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;


    @BindView(R2.id.car_no_text_view)
    TextView carNoTextView;
    @BindView(R2.id.car_project_text_view)
    TextView carProjectTextView;
    @BindView(R2.id.driver_linear_layout)
    LinearLayout driverLinearLayout;
    @BindView(R2.id.driver_recycler_view) RecyclerView driverRecyclerView;
    @BindView(R2.id.duration_linear_layout)
    LinearLayout durationLinearLayout;
    @BindView(R2.id.end_text_view)
    TextView endTextView;
    @BindView(R2.id.handle_linear_layout)
    LinearLayout handleLinearLayout;
    @BindView(R2.id.handle_name_linear_layout)
    LinearLayout handleNameLinearLayout;
    @BindView(R2.id.handle_name_text_view)
    TextView handleNameTextView;
    @BindView(R2.id.handle_time_linear_layout)
    LinearLayout handleTimeLinearLayout;
    @BindView(R2.id.handle_time_text_view)
    TextView handleTimeTextView;
    @BindView(R2.id.bottom_linear_layout)
    LinearLayout bottomLinearLayout;
    @BindView(R2.id.image_button)
    Button imageButton;
    @BindView(R2.id.map_container)
    MapContainer mapContainer;
    @BindView(R2.id.max_speed_text_view)
    TextView maxSpeedTextView;
    @BindView(R2.id.mode_text_view)
    TextView modeTextView;
    @BindView(R2.id.model_linear_layout)
    LinearLayout modelLinearLayout;
    @BindView(R2.id.normal_speed_text_view)
    TextView normalSpeedTextView;
    @BindView(R2.id.person_linear_layout)
    LinearLayout personLinearLayout;
    @BindView(R2.id.process_recycler_view) RecyclerView processRecyclerView;
    @BindView(R2.id.process_text_view)
    TextView processTextView;
    @BindView(R2.id.prove_recycler_view) RecyclerView proveRecyclerView;

    @BindView(R2.id.remarks_view)
    TextView remarksView;
    @BindView(R2.id.speed_linear_layout)
    LinearLayout speedLinearLayout;
    @BindView(R2.id.start_text_view)
    TextView startTextView;
    @BindView(R2.id.submit_button)
    Button submitButton;
    @BindView(R2.id.submit_person_text_view)
    TextView submitPersonTextView;
    @BindView(R2.id.submit_time)
    TextView submitTime;
    @BindView(R2.id.submit_tips_text_view)
    TextView submitTipsTextView;
    @BindView(R2.id.time_text_view)
    TextView timeTextView;
    @BindView(R2.id.top_image_view)
    ImageView topImageView;
    @BindView(R2.id.top_text_view)
    TextView topTextView;
    @BindView(R2.id.transfer_button)
    Button transferButton;
    @BindView(R2.id.transfer_linear_layout)
    LinearLayout transferLinearLayout;
    @BindView(R2.id.transfer_person_text_view)
    TextView transferPersonTextView;
    @BindView(R2.id.video_button)
    Button videoButton;

    private DriverAdapter driverAdapter;
    /**
     * Lists the appeal handling records taken from the loaded detail's appeal info.
     */
    private ProcessAdapter appealProcessAdapter;

    /**
     * The last detail passed to setDataToView. It is null until the first load, which is the case
     * the track button checks for.
     */
    private AlarmDetail alarmDetail;
    /**
     * Shows feedback photos for handled alarms in processRecyclerView, while the inherited
     * processPhotoAdapter shows appeal photos in proveRecyclerView.
     */
    public GridPhotoAdapter feedBackProcessPhotoAdapter;
    /**
     * Created only for model 31 in initView and null otherwise, so every lifecycle hook checks it
     * first.
     */
    private MapView mapView;
    private GaodeAmap gaodeAmap;
    /**
     * The single car marker at the alarm position; it is replaced on each model-31 load and
     * removed in onDestroy.
     */
    private Marker marker;
    private Polyline mPolyline;
    private Polyline motherPolyline;
    /**
     * Holds only the most recent track subscription, and that one is what onDestroy disposes.
     */
    private Disposable trackDisposable;

    /**
     * Alarm-point coordinates kept for addPolylineInPlayGround. A later load with no alarm markers
     * leaves the earlier list in place.
     */
    private List<MarkersBean> alarmMarkers;

    /**
     * Driving-track points, filled on a background thread and emitted as this same list instance.
     */
    private List<LatLng> listAllOther = new ArrayList<>();
    /**
     * Alarm-point track points, filled the same way for the red polyline.
     */
    private List<LatLng> listAllOthers = new ArrayList<>();
    private String videoUrl;
    //是否需要刷新
    private boolean mustRefreshItem = false;
    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Injection runs before super.initEventAndData, so the fields read through the overridden
        // getters are already filled. It also runs before initView, which switches on the model.
        ARouter.getInstance().inject(this);
        super.initEventAndData();
        initView();
        initEvent();
    }

    private void initEvent() {
        imageButton.setOnClickListener(view->{
            // Only model 31 opens the track screen; for other models, including 13, a tap does
            // nothing here.
            if (TextUtils.equals(getAlarmRemindModel(), "31")){
                // The condition holds only when alarmDetail is null, so any loaded detail passes.
                if (alarmDetail==null&&ObjectUtils.isEmpty(alarmDetail)){
                    ToastUtils.show("车辆信息为空！");
                    return;
                }
                Postcard route = ARouter.getInstance().build("/contacts/carTrackActivityTo");
                // Prefers the manufacturing number as the license value and falls back to the
                // plate number when it is empty.
                route.withString( "license", StringUtils.isEmpty(alarmDetail.getManufacturingNo())? alarmDetail.getVbiLicense():alarmDetail.getManufacturingNo());
                route.withString( "typeFlag", "1");
                // Passes the alarm start time reformatted with FORMAT1.
                route.withString("time", TimeUtil.dateString2String(alarmDetail.getAlarmBeginTime(),TimeUtil.FORMAT1));
                route.navigation(this);
            }
        });

        // Appeal goes through the inherited checkBatchHandleAlarm with this tag instead of opening
        // a screen directly.
        appealButton.setOnClickListener(view -> checkBatchHandleAlarm("checkBatchHandleAlarmFeedBackAppeal"));

        videoButton.setOnClickListener(view->{
            // Without a video URL from the last load the tap is ignored; setDataToView also hides
            // this button in that case.
            if (StringUtils.isEmpty(videoUrl)){
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("business", "视频");
            bundle.putString("title", "视频");
            bundle.putString("toUrl", videoUrl);
            // Opens the video URL in the shared web view screen, with 视频 as both business and
            // title.
            readyGo(WebViewActivity.class, bundle);
        });
    }

    private void initView() {
        autoToolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
        // The model must be non-null here, since a switch on a null String throws. Codes other
        // than 13 and 31 leave the top image and the map untouched.
        switch (getAlarmRemindModel()){
            case "13":
                topImageView.setVisibility(View.VISIBLE);
                imageButton.setText("图片");
                break;
            case "31":
                topImageView.setVisibility(View.GONE);
                // The map view is created in code and added to the container, so mapView and
                // gaodeAmap exist only for model 31.
                mapView = new MapView(this);
                //将mapview添加到RelativeLayout中
                mapContainer.addView(mapView);
                imageButton.setText("轨迹");
                // All four location callbacks are empty; the wrapper is used for its map, camera
                // and lifecycle methods.
                gaodeAmap = new GaodeAmap(this, mapView, new IGaodeLocationListener() {
                    @Override
                    public void gaodeLocationFailt() {
                    }

                    @Override
                    public void gaodeLocationSuccessful(AMapLocation currentLocation) {
                    }

                    @Override
                    public void getGeocodeSearch(RegeocodeResult mRegeocodeAddressResult) {
                    }

                    @Override
                    public void getMarkerClick(Marker mMarker) {
                    }
                });
                break;
        }
        proveRecyclerView.setFocusable(false);
        // Four columns per row for the appeal proof pictures held by the inherited
        // processPhotoAdapter.
        proveRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        proveRecyclerView.setAdapter(processPhotoAdapter);

        driverAdapter = new DriverAdapter();
        driverRecyclerView.setAdapter(driverAdapter);

        appealProcessAdapter = new ProcessAdapter();
        appealProcessRecyclerView.setAdapter(appealProcessAdapter);

        processRecyclerView.setFocusable(false);
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        // Separate adapter for feedback photos. Preview opens the picture after a double-tap
        // check, add does nothing past that check, and delete is empty.
        feedBackProcessPhotoAdapter = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
            @Override
            public void onAdd() {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
            }

            @Override
            public void onPreview(int position, LocalMedia mediaBean) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                onMyPreview(feedBackProcessPhotoAdapter, position);
            }

            @Override
            public void onDelete(int position, LocalMedia mediaBean) {
            }
        });
        // Turns off editing on the appeal photo adapter; the feedback adapter created above is not
        // changed here.
        processPhotoAdapter.setEditModel(false);
        processRecyclerView.setAdapter(feedBackProcessPhotoAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_alert_details;
    }

    /**
     * Hands the transfer button to the base class; setDataToView sets its visibility from the
     * transfer flag.
     */
    @Override
    public Button getTransferButton() {
        return transferButton;
    }

    @Override
    protected View getConfirmButton() {
        return submitButton;
    }

    @Override
    protected String getRemarkText() {
        // This screen supplies no remark text to the base class.
        return null;
    }

    @Override
    protected String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    protected String getProjectId() {
        return projectId;
    }

    @Override
    protected String getAlarmId() {
        return alarmId;
    }

    @Override
    protected String getAlarmSourceType() {
        return sourceType;
    }

    @Override
    protected void goAppealFunction() {
        // Forwards the same extra keys this screen is injected from. The project id sent may have
        // been replaced by setDataToView, and readOnlyMode is not passed on.
        Postcard route = ARouter.getInstance().build("/home/car_alert/safeAppealActivity");
        route.withString( "alarmRemindModel", getAlarmRemindModel());
        route.withString("alarmRemindModelName", alarmRemindModelName);
        route.withString("alarmSourceType", getAlarmSourceType());
        route.withString("alarmId", getAlarmId());
        route.withString("projectId", getProjectId());
        route.navigation(this);
    }

    @Override
    protected void setDataToView(AlarmDetail alarmDetail) {
        // The base class handles the detail first, then this method fills the views.
        super.setDataToView(alarmDetail);
        MLog.e(TAG, "===获取到了数据===");
        this.alarmDetail = alarmDetail;
        // Set only by event -1192 and not cleared here, so every load after such an event posts
        // -1194 with the alarm id and the new handling status and name.
        if (mustRefreshItem) {
            EventBusUtils.post(-1194,
                    new EventRefreshBean(true, getAlarmId(), alarmDetail.getCustomHandleStatus(), alarmDetail.getCustomHandleName()));
        }
        // Replaces the injected project id with the server's, so later getProjectId calls use it.
        projectId = alarmDetail.getProjectId();
        StringBuilder sb = new StringBuilder();
        // Each part is added only when present, with no separator except the space after km/h. For
        // example, speed 45 and plate A12 give 速度：45km/h 车牌号：A12.
        if (!StringUtils.isEmpty(alarmDetail.getSpeed())) {
            sb.append("速度："+alarmDetail.getSpeed()+"km/h "); //设备速度
        }
        if (!StringUtils.isEmpty(alarmDetail.getVbiLicense())) {
            sb.append("车牌号："+alarmDetail.getVbiLicense());  //告警车编号
        }
        // An empty or 0 begin time counts as missing and adds nothing; otherwise it is converted
        // with long2String, unlike the start line below.
        if (!StringUtils.isEmpty(alarmDetail.getAlarmBeginTime())&&!"0".equals(alarmDetail.getAlarmBeginTime())) {
            sb.append("时间："+TimeUtil.long2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1)); //告警开始时间
        }

        topTextView.setText(sb.toString());

        String photoUrl = alarmDetail.getPhotoUrl();
        // The top image is loaded for every model, even though initView hides it for model 31.
        GlideUtils.getInstance().loadImage(this, topImageView, photoUrl);

        videoUrl = alarmDetail.getVideoUrl();
        // The video button's visibility and the image button's background change together. No URL
        // hides the video button and uses the radius_9 drawable; a URL shows it and uses the
        // left_radius_10 drawable.
        if (TextUtils.isEmpty(videoUrl)) {
            videoButton.setVisibility(View.GONE);
            imageButton.setBackgroundResource(R.drawable.common_bg_main_color_radius_9);
        } else {
            videoButton.setVisibility(View.VISIBLE);
            imageButton.setBackgroundResource(R.drawable.common_bg_main_color_left_radius_10);
        }

        alertTypeTextView.setText(StrUtil.getDefaultValue(alarmDetail.getAlarmTypeName(),""));

        //处理操作说明
        handleNameLinearLayout.setVisibility(View.GONE);
        // The handling name is wrapped in brackets and coloured by handling status through
        // StrUtil.
        processTextView.setText("【"+StrUtil.getDefaultValue(alarmDetail.getCustomHandleName())+"】");
        processTextView.setTextColor(StrUtil.getAlertTextColor(alarmDetail.getCustomHandleStatus()));

        //处理状态为6或7时显示处理人、处理时间和反馈信息
        if(alarmDetail.getCustomHandleStatus()==6||alarmDetail.getCustomHandleStatus()==7){
            // Only statuses 6 and 7 reveal the handler and handle time, plus the remark and photos
            // when feedback exists. For other statuses these views keep their current visibility.
            handleNameLinearLayout.setVisibility(View.VISIBLE);
            handleNameTextView.setText(StrUtil.getDefaultValue(alarmDetail.getHandleUserName(), ""));
            handleTimeTextView.setText(TimeUtil.long2String(alarmDetail.getAlarmHandleTime(), TimeUtil.FORMAT1));
            handleTimeLinearLayout.setVisibility(View.VISIBLE);
            AlarmFeedbackInfoBean alarmFeedbackInfo = alarmDetail.getAlarmFeedbackInfo();
            if(alarmFeedbackInfo!=null){
                handleLinearLayout.setVisibility(View.VISIBLE);
                remarksView.setText(alarmFeedbackInfo.getRemark());
                //获取反馈信息的图片，并添加到列表
                List<String> feedBackUrlList = alarmFeedbackInfo.getPictureUrlList();
                if (CollectionUtils.isEmpty(feedBackUrlList)) {
                    processRecyclerView.setVisibility(View.GONE);
                }else {
                    processRecyclerView.setVisibility(View.VISIBLE);
                    // The list is cleared before adding so a repeated load does not duplicate
                    // photos. With 3 URLs the adapter ends with 3 items and a max select of 3.
                    feedBackProcessPhotoAdapter.getData().clear();
                    for (int i = 0; i < feedBackUrlList.size(); i++) {
                        LocalMedia pictureBean = new LocalMedia();
                        pictureBean.setPathUrl(feedBackUrlList.get(i));
                        feedBackProcessPhotoAdapter.addData(pictureBean);
                    }
                    feedBackProcessPhotoAdapter.setMaxSelect(feedBackProcessPhotoAdapter.getData().size());
                    feedBackProcessPhotoAdapter.notifyDataSetChanged();
                }
            }
        }

        carProjectTextView.setText(StrUtil.getDefaultValue(alarmDetail.getManufacturingNo(),""));

        // Model 31 adds the vehicle type, the speed values and the map. gaodeAmap was created for
        // this model in initView, and the map calls below rely on that.
        if(getAlarmRemindModel().equals("31")){
            //设备类型
            modelLinearLayout.setVisibility(View.VISIBLE);
            // Because of the concatenation, a null vehicle type is shown as the text null.
            modeTextView.setText("" + alarmDetail.getVehType());
            speedLinearLayout.setVisibility(View.VISIBLE);
            normalSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(alarmDetail.getWorkMaxSpeed(), "km/h", ""));
            maxSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(alarmDetail.getActualMaxSpeed(), "km/h", ""));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.setFlat(true);// 设置marker平贴地图效果
            // An empty latitude or longitude becomes 0, so a missing position puts the marker at
            // 0,0. A non-numeric string makes parseDouble throw NumberFormatException.
            Double lat = Double.parseDouble(StringUtils.isEmpty(alarmDetail.getPositionLat()) ? "0" : alarmDetail.getPositionLat());
            Double lon = Double.parseDouble(StringUtils.isEmpty(alarmDetail.getPositionLon()) ? "0" : alarmDetail.getPositionLon());
            markerOptions.position(new LatLng(lat, lon));
            markerOptions.title("");
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                    R.mipmap.icon_car_green_s)));
            // Clearing the map and the point list first keeps a refreshed load from stacking a
            // second marker and track on top of the old ones.
            gaodeAmap.mAMap.clear();
            listAllOther.clear();
            marker = gaodeAmap.mAMap.addMarker(markerOptions);
            gaodeAmap.changeCameraLocation(new LatLng(lat, lon));

            // The track is built only when driving markers exist. Alarm markers are captured here
            // for the red line drawn after the first one.
            if (!ObjectUtils.isEmpty(alarmDetail.getDrivingMarkers())) {
                if (!ObjectUtils.isEmpty(alarmDetail.getAlarmMarkers())) { //获取告警点
                    alarmMarkers = alarmDetail.getAlarmMarkers();
                }
                // Points are converted on a new thread and the filled list is handled on the main
                // thread, where any earlier track line is removed before drawing.
                trackDisposable = Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LatLng>> e) throws Exception {

                        for (MarkersBean bean: alarmDetail.getDrivingMarkers()) {

                            listAllOther.add(new LatLng(bean.getLat(), bean.getLng()));
                        }
                        e.onNext(listAllOther);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<LatLng>>() {
                            @Override
                            public void accept(List<LatLng> list) throws Exception {
                                // Dismisses the inherited dialog when the list arrives. An empty
                                // point list shows the track hint toast instead of a line.
                                getDialog().dismiss();
                                if (mPolyline != null) {
                                    mPolyline.remove();
                                }

                                if (list.size() > 0) {

                                    addPolylineInPlayGround(list);
                                } else {
                                    ToastUtils.show(getResources().getString(R.string.track_values_hint));
                                }
                            }
                        });
            }
        }

        carNoTextView.setText(StrUtil.getDefaultValue(alarmDetail.getVbiLicense()));
        timeTextView.setText(StrUtil.getDefaultValue(alarmDetail.getAlarmDuration()));

        // Start time is parsed with dateString2String; an empty or "0" value gives blank text.
        if(StringUtils.isEmpty(alarmDetail.getAlarmBeginTime())||"0".equals(alarmDetail.getAlarmBeginTime())){
            startTextView.setText("");
        }else {
            startTextView.setText("开始时间【" + TimeUtil.dateString2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1) + "】");
        }

        // Model 13 hides the duration row and the end time; the end text below is still set but
        // stays hidden.
        if (TextUtils.equals(getAlarmRemindModel(),"13")) {
            durationLinearLayout.setVisibility(View.GONE);
            endTextView.setVisibility(View.GONE);
        }
        // Unlike the start time, a 0 end time is not treated as empty and is passed to
        // dateString2String.
        if(StringUtils.isEmpty(alarmDetail.getAlarmEndTime())){
            endTextView.setText("");
        }else {
            endTextView.setText("结束时间【" + TimeUtil.dateString2String(alarmDetail.getAlarmEndTime(), TimeUtil.FORMAT1) + "】");
        }


        List<DriversBean> driversBeans = alarmDetail.getDrivers();
        // A null or empty driver list is replaced by an empty one so the adapter is cleared. The
        // driver section is shown here but never hidden.
        if (CollectionUtils.isEmpty(driversBeans)) {
            driversBeans = new ArrayList<>();
        }else{
            driverLinearLayout.setVisibility(View.VISIBLE);
        }
        driverAdapter.setNewData(driversBeans);

        addressTextView.setText(StrUtil.getDefaultValue(alarmDetail.getPositionAddress(), ""));

        // If all three flags are 1, the bottom bar is hidden. Otherwise it is shown unless
        // readOnly, in which case its visibility is left as it was.
        if (alarmDetail.getConfirmFlag() == 1&&alarmDetail.getAppealFlag() == 1&&alarmDetail.getTransferFlag()==1) {
            bottomLinearLayout.setVisibility(View.GONE);
        }else{
            if(!readOnly){
                bottomLinearLayout.setVisibility(View.VISIBLE);
            }
        }

        //处理

        if(alarmDetail.getConfirmFlag()==0){
            // A flag value of 0 shows the matching button and any other value hides it; the appeal
            // and transfer buttons below follow the same rule.
            submitButton.setVisibility(View.VISIBLE);
        }else {
            submitButton.setVisibility(View.GONE);
        }

        //申诉
        if(alarmDetail.getAppealFlag()==0){
            appealButton.setText("申诉");
            appealButton.setVisibility(View.VISIBLE);
        }else {
            appealButton.setVisibility(View.GONE);
        }
        if(alarmDetail.getTransferFlag()==0){
            transferButton.setVisibility(View.VISIBLE);
        }else {
            transferButton.setVisibility(View.GONE);
        }

        //转单信息
        AlarmTransferInfoBean alarmTransferInfo = alarmDetail.getAlarmTransferInfo();
        // The transfer section appears only when transfer info exists, and a later load without
        // that info does not hide it again.
        if(alarmTransferInfo!=null){
            transferLinearLayout.setVisibility(View.VISIBLE);
            transferPersonTextView.setText(StrUtil.getDefaultValue(alarmTransferInfo.getHandleUserName(),""));
        }

        MLog.e(TAG, "===重新赋值了0===");
        //申诉过程
        AlarmAppealInfoBean alarmAppealInfo = alarmDetail.getAlarmAppealInfo();
        // The appeal section needs appeal process flag 0, appeal info and at least one record. The
        // first record supplies the submitter, time and remark.
        if(alarmDetail.getAppealProcessFlag()==0&&alarmAppealInfo!=null){
            List<AppealRecordListBean> appealRecordsList = alarmAppealInfo.getAlarmHandleRecordsList();
            if(!CollectionUtils.isEmpty(appealRecordsList)) {
                personLinearLayout.setVisibility(View.VISIBLE);
                AppealRecordListBean appealRecordListBean = appealRecordsList.get(0);
                submitPersonTextView.setText(StrUtil.getDefaultValue(appealRecordListBean.getUserName(),""));
                submitTime.setText(StrUtil.getDefaultValue(TimeUtil.long2String(appealRecordListBean.getCreateTime(), TimeUtil.FORMAT1),""));
                submitTipsTextView.setText(StrUtil.getDefaultValue(appealRecordListBean.getRemark(),""));
                List<String> pictureUrlList = alarmAppealInfo.getPictureUrlList();
                if (CollectionUtils.isEmpty(pictureUrlList)) {
                    // With no appeal pictures, the adapter is reset to an empty list and the grid
                    // is hidden.
                    processPhotoAdapter.setNewData(new ArrayList<LocalMedia>());
                    proveRecyclerView.setVisibility(View.GONE);
                } else {
                    proveRecyclerView.setVisibility(View.VISIBLE);
                    // Existing pictures are cleared and redrawn before the new ones are added,
                    // then max select is set to the count. For example, 2 URLs give 2 items and a
                    // limit of 2.
                    if (!CollectionUtils.isEmpty(processPhotoAdapter.getData())) {
                        processPhotoAdapter.getData().clear();
                        processPhotoAdapter.notifyDataSetChanged();
                    }
                    for (int i = 0; i < pictureUrlList.size(); i++) {
                        LocalMedia pictureBean = new LocalMedia();
                        pictureBean.setPathUrl(pictureUrlList.get(i));
                        processPhotoAdapter.addData(pictureBean);
                    }
                    processPhotoAdapter.setMaxSelect(processPhotoAdapter.getData().size());
                    processPhotoAdapter.notifyDataSetChanged();
                }
                appealProcessLinearLayout.setVisibility(View.VISIBLE);
                // The full record list, not just the first entry, goes to the process adapter.
                appealProcessAdapter.setNewData(appealRecordsList);
            }
        }

    }

    private void addPolylineInPlayGround(List<LatLng> list) {
        // Draws the driving track with the default texture, a gradient and width 18, then starts
        // the alarm-point conversion if any alarm markers are stored.
        mPolyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture))
                .addAll(list)
                .useGradient(true)
                .width(18));
        if(!ObjectUtils.isEmpty(alarmMarkers)&&alarmMarkers.size()>0) {
            listAllOthers.clear();
            // Replaces trackDisposable, so this later subscription is the one disposed in
            // onDestroy.
            trackDisposable = Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                @Override
                public void subscribe(ObservableEmitter<List<LatLng>> e) throws Exception {

                    for (MarkersBean bean: alarmMarkers) {

                        listAllOthers.add(new LatLng(bean.getLat(), bean.getLng()));
                    }
                    e.onNext(listAllOthers);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<LatLng>>() {
                        @Override
                        public void accept(List<LatLng> list) throws Exception {
                            getDialog().dismiss();
                            // Removes the previous red line before drawing; an empty list shows
                            // the same hint toast as the driving track.
                            if (motherPolyline != null) {
                                motherPolyline.remove();
                            }

                            if (list.size() > 0) {

                                addPolylineInPlayGroundOther(list);
                            } else {
                                ToastUtils.show(getResources().getString(R.string.track_values_hint));
                            }
                        }
                    });
        }
    }

    /**
     * Draws the alarm-point line with the red texture and the same width and gradient. It is kept
     * in motherPolyline so the next draw or onDestroy can remove it.
     */
    private void addPolylineInPlayGroundOther(List<LatLng> list) {
        //告警点轨迹
        motherPolyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_red))
                .addAll(list)
                .useGradient(true)
                .width(18));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // gaodeAmap is null for models other than 31 and after onDestroy, so the map pause and
        // resume calls are skipped then.
        if(gaodeAmap!=null) {
            gaodeAmap.onPauseAmap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(gaodeAmap!=null) {
            gaodeAmap.onResumeAmap();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView receives the saved state only if it already exists when this runs; it is null
        // for models other than 31.
        if(mapView!=null) {
            mapView.onCreate(savedInstanceState);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapView!=null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops the pending track callback from drawing on the map after the map
        // is destroyed below.
        if (trackDisposable != null) {
            trackDisposable.dispose();
        }

        if (this.listAllOthers!=null){
            listAllOthers.clear();
        }
        if (this.listAllOther!=null){
            listAllOther.clear();
        }

        if (this.marker!=null){
            marker.remove();
        }
        if (mPolyline!=null){
            mPolyline.remove();
        }
        if (motherPolyline!=null){
            motherPolyline.remove();
        }
        // Overlays are removed, the map view is detached from its container, and the map is
        // cleared and destroyed. Both references are then nulled so the lifecycle hooks skip them.
        if (mapView!=null){
            if(mapContainer!=null) {
                mapContainer.removeView(mapView);
            }
            if (gaodeAmap != null) {
                gaodeAmap.mAMap.clear();
                gaodeAmap.amapDestory();
            }

            mapView = null;
            gaodeAmap = null;
        }

        // Unregisters from EventBus before the base class tears down.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyEvent(AnyEventType event) {
        // Only code -1192 is handled: it marks later loaded details as refreshes, then calls the
        // inherited isStart.
        switch (event.getEventCode()) {
            case -1192:
                mustRefreshItem = true;
                isStart();
                break;
        }
    }
}
