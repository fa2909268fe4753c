/*
 * Shows the details of one speed alert. setDataToView receives an AlarmDetail and fills the text
 * fields, photos, driver list, appeal records and action buttons from it. For remind model "31" it
 * also places a car marker and draws the driving track on an AMap map. initEventAndData fills the
 * route fields first, then runs the base setup, then initView (map and adapters) and initEvent
 * (button listeners). Track points are turned into LatLng on a new thread with RxJava and drawn on
 * the main thread, and the alert segment is drawn only after the main track. An EventBus event
 * -1192 sets mustRefreshItem and calls isStart, so later loads post code -1194 with the new handle
 * status. onDestroy disposes the track task and tears down the map overlays.
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities;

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
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedAlertDetailsActivity extends AbstractAlertFeedBackActivity {
    /**
     * Tag for the MLog calls in setDataToView.
     */
    private String TAG = SpeedAlertDetailsActivity.class.getSimpleName();

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.image_button)
    Button imageButton;
    @BindView(R2.id.video_button)
    Button videoButton;
    @BindView(R2.id.top_image_view)
    ImageView topImageView;
    @BindView(R2.id.top_text_view)
    TextView topTextView;
    @BindView(R2.id.alert_type_tv)
    TextView alertTypeTextView;
    @BindView(R2.id.remarks_tv)
    TextView remarksView;
    @BindView(R2.id.handle_name_tv)
    TextView handleNameTextView;
    @BindView(R2.id.handle_nameLL)
    LinearLayout handleNameLinearLayout;
    @BindView(R2.id.handleLL)
    LinearLayout handleLinearLayout;
    @BindView(R2.id.handle_timeLL)
    LinearLayout handleTimeLinearLayout;
    @BindView(R2.id.handle_time_tv)
    TextView handleTimeTextView;
    @BindView(R2.id.process_tv)
    TextView processTextView;
    @BindView(R2.id.process_recycler_view)
    RecyclerView processRecyclerView;
    @BindView(R2.id.car_no_text_view)
    TextView carNoTextView;
    @BindView(R2.id.time_text_view)
    TextView timeTextView;
    @BindView(R2.id.start_text_view)
    TextView startTextView;
    @BindView(R2.id.end_text_view)
    TextView endTextView;
    @BindView(R2.id.alarm_strategy_name_text_view)
    TextView alarmStrategyNameTextView;
    @BindView(R2.id.address_text_view)
    TextView addressTextView;
    @BindView(R2.id.car_project_text_view)
    TextView carProjectTextView;
    @BindView(R2.id.bottom_ll)
    LinearLayout bottomLinearLayout;
    @BindView(R2.id.search_time_ll)
    LinearLayout transferLinearLayout;// 转发人和时间布局
    @BindView(R2.id.transfer_person_tv)
    TextView transferPersonTextView;// 转发人
    @BindView(R2.id.confirm_handler)
    Button submitButton;
    @BindView(R2.id.appeal_btn)
    Button appealButton;
    @BindView(R2.id.transfer_handler)
    Button transferButton;

    // 机型
    @BindView(R2.id.model_ll)
    LinearLayout modelLinearLayout;
    @BindView(R2.id.mode_text_view)
    TextView modeTextView;
    // 车速
    @BindView(R2.id.speed_ll)
    LinearLayout speedLinearLayout;
    @BindView(R2.id.high_speed_text_view)
    TextView normalSpeedTextView;
    @BindView(R2.id.max_speed_text_view)
    TextView maxSpeedTextView;
    // 绑定区域
    @BindView(R2.id.bind_region_flag_text_view)
    TextView bindRegionFlagTextView;// 绑定区域标识
    @BindView(R2.id.region_name_text_view)
    TextView regionNameTextView;// 区域名
    // 超速时间
    @BindView(R2.id.out_speed_text_view)
    TextView outSpeedTextView;
    // 驾驶员
    @BindView(R2.id.driver_recycler_view)
    RecyclerView driverRecyclerView;
    @BindView(R2.id.driver_ll)
    LinearLayout driverLinearLayout;

    // 提交人布局
    @BindView(R2.id.person_ll)
    LinearLayout personLinearLayout;// 提交人和时间布局
    @BindView(R2.id.appeal_process_ll)
    LinearLayout appealProcessLinearLayout;// 申诉处理流程
    @BindView(R2.id.appeal_process_recycler_view)
    RecyclerView appealProcessRecyclerView; // 申诉处理流程
    @BindView(R2.id.submit_person_tv)
    TextView submitPersonTextView;// 提交人
    @BindView(R2.id.submit_time)
    TextView submitTime;// 提交时间
    @BindView(R2.id.submit_tips_text_view)
    TextView submitTipsTextView;// 提交问题备注
    @BindView(R2.id.prove_recycler_view)
    RecyclerView proveRecyclerView;// 申诉提交的图片

    // 路由参数
    String alarmId;
    /**
     * Starts as the route extra, but setDataToView overwrites it with the project id from the
     * loaded detail. Later calls to getProjectId, such as the one in goAppealFunction, return the
     * loaded value.
     */
    String projectId;
    String alarmRemindModel;
    String alarmRemindModelName;
    /**
     * Filled from the extra "alarmSourceType" and returned by getAlarmSourceType.
     */
    String sourceType;

    // 判断是否是只读模式
    boolean readOnly;

    // 存放数据
    private AlarmDetail alarmDetail;
    // 地图和轨迹
    MapView mapView;
    @BindView(R2.id.map_container)
    MapContainer mapContainer;
    // 地图
    private GaodeAmap gaodeAmap;
    /**
     * Driving-track points, filled on a worker thread. It is cleared before each rebuild so a
     * reload does not append to old points, and cleared again in onDestroy.
     */
    private List<LatLng> listAllOther = new ArrayList<>();
    /**
     * Alert-segment points, built by addPolylineInPlayGround after the main track is drawn.
     */
    private List<LatLng> listAllOthers = new ArrayList<>();
    /**
     * Kept so that the previous line can be removed before a redraw, and again in onDestroy.
     */
    private Polyline polyline, polylineOthers;
    /**
     * Reassigned by each track task, so it refers to whichever task was started last. onDestroy
     * disposes that task.
     */
    private Disposable trackDisposable;
    private Marker marker;

    // 告警轨迹点
    private List<MarkersBean> alarmMarkers;
    // 远程视频URL
    private String videoUrl;

    /**
     * Once event -1192 sets this flag, nothing resets it, so every later setDataToView call posts
     * the -1194 refresh event.
     */
    private boolean mustRefreshItem = false;

    // 放数据时，处理
    @Override
    protected void setDataToView(AlarmDetail data) {
        super.setDataToView(data);
        MLog.e(TAG, "===获取到了数据===");
        // Kept for the image-button click handler, which builds the track route from it.
        this.alarmDetail = data;
        // 刷新当前数据
        if (mustRefreshItem) {
            // Sends the alarm id, the numeric handle status and the status name under event code
            // -1194. This only happens after a reload that event -1192 triggered.
            EventBusUtils.post(-1194, new EventRefreshBean(true,
                    getAlarmId(), data.getCustomHandleStatus(), data.getCustomHandleName()));
        }
        // 项目Id
        this.projectId = data.getProjectId();
        // 设置顶部内容
        StringBuilder mTopText = new StringBuilder();
        // Parts are appended without separators unless they carry their own. For example, speed
        // "60" and plate "X1" give "速度：60km/h 车牌号：X1", and the formatted time follows directly
        // after the plate.
        if (!StringUtils.isEmpty(data.getSpeed())) { // 车速
            mTopText.append("速度：" + data.getSpeed() + "km/h ");
        }
        if (!StringUtils.isEmpty(data.getVbiLicense())) { // 车牌号
            mTopText.append("车牌号：" + data.getVbiLicense());
        }
        // A begin time of "0" counts as missing, so no time is appended.
        if (!StringUtils.isEmpty(data.getAlarmBeginTime()) && !"0".equals(data.getAlarmBeginTime())) { // 发生时间
            mTopText.append("时间：" + TimeUtil.long2String(data.getAlarmBeginTime(), TimeUtil.FORMAT1));
        }
        topTextView.setText(mTopText.toString());

        // 远程照片的赋值
        String url = data.getPhotoUrl();
        GlideUtils.getInstance().loadImage(this, topImageView, url);
        // 远程视频的赋值
        this.videoUrl = data.getVideoUrl();
        // With no video URL, the video button is hidden. The image button's background switches
        // between two drawables, depending on whether the video button is shown next to it.
        if (TextUtils.isEmpty(videoUrl)) {
            videoButton.setVisibility(View.GONE);
            imageButton.setBackgroundResource(R.drawable.common_bg_main_color_radius_9);
        } else {
            videoButton.setVisibility(View.VISIBLE);
            imageButton.setBackgroundResource(R.drawable.common_bg_main_color_left_radius_10);
        }
        // 警告类型
        alertTypeTextView.setText(StrUtil.getDefaultValue(data.getAlarmTypeName(), ""));
        // 设置处理人和处理时间
        handleNameLinearLayout.setVisibility(View.GONE);
        // The status name is shown in brackets, in a color that StrUtil picks from the numeric
        // status.
        processTextView.setText("【" + StrUtil.getDefaultValue(data.getCustomHandleName()) + "】");
        processTextView.setTextColor(StrUtil.getAlertTextColor(data.getCustomHandleStatus()));
        // Only statuses 6 and 7 show the handler name, the handle time and the feedback block. For
        // any other status, handleNameLinearLayout stays hidden because it was set to GONE just
        // above.
        if (data.getCustomHandleStatus() == 6 || data.getCustomHandleStatus() == 7) {
            handleNameLinearLayout.setVisibility(View.VISIBLE);
            handleNameTextView.setText(StrUtil.getDefaultValue(data.getHandleUserName(), ""));     // 处理人
            handleTimeTextView.setText(TimeUtil.long2String(data.getAlarmHandleTime(), TimeUtil.FORMAT1));     // 处理时间
            handleTimeLinearLayout.setVisibility(View.VISIBLE); // 显示处理完成时间布局
            // 只有处理完成才有
            AlarmFeedbackInfoBean alarmFeedbackInfoBean = data.getAlarmFeedbackInfo();
            if (alarmFeedbackInfoBean != null) {
                handleLinearLayout.setVisibility(View.VISIBLE);
                remarksView.setText(alarmFeedbackInfoBean.getRemark()); // 备注
                // 图片显示
                List<String> pictures = alarmFeedbackInfoBean.getPictureUrlList();
                if (CollectionUtils.isEmpty(pictures)) {
                    processRecyclerView.setVisibility(View.GONE);
                } else {
                    processRecyclerView.setVisibility(View.VISIBLE);
                    // The old entries are cleared before re-adding, so repeated loads do not
                    // duplicate photos.
                    feedBackProcessPhotoAdapter.getData().clear();
                    // 添加图片
                    for (int i = 0; i < pictures.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPathUrl(pictures.get(i));
                        feedBackProcessPhotoAdapter.addData(localMedia);
                    }
                    // The selection limit is set to exactly the number of loaded pictures, for
                    // example 3 for three URLs.
                    feedBackProcessPhotoAdapter.setMaxSelect(feedBackProcessPhotoAdapter.getData().size());
                    feedBackProcessPhotoAdapter.notifyDataSetChanged();
                }
            }
        }
        // 出厂编号
        carProjectTextView.setText(StrUtil.getDefaultValue(data.getManufacturingNo(), ""));
        // 判断若为超速 显示机型和车速信息
        if (getAlarmRemindModel().equals("31")) {
            // 机型
            modelLinearLayout.setVisibility(View.VISIBLE);
            modeTextView.setText(StrUtil.getDefaultValue(data.getVtiVehTypeName()));
            // 车速
            speedLinearLayout.setVisibility(View.VISIBLE);
            normalSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(data.getWorkMaxSpeed(), "km/h", ""));
            maxSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(data.getActualMaxSpeed(), "km/h", ""));
            // 地图初始化
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.setFlat(true);
            // An empty coordinate string is replaced by "0" and parses to 0.0. Any non-numeric
            // string would throw NumberFormatException.
            Double positionLat = Double.parseDouble(StringUtils.isEmpty(data.getPositionLat()) ? "0" : data.getPositionLat());
            Double positionLon = Double.parseDouble(StringUtils.isEmpty(data.getPositionLon()) ? "0" : data.getPositionLon());
            markerOption.position(new LatLng(positionLat, positionLon));
            markerOption.title("");
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_green_s));
            markerOption.icon(icon);
            // Clearing the map drops the previous marker and polylines before the new marker is
            // added. Clearing listAllOther keeps the worker from appending to the last load's
            // points.
            this.gaodeAmap.mAMap.clear();   // 清除地图图标
            listAllOther.clear();
            marker = gaodeAmap.mAMap.addMarker(markerOption);

            // 地图默认位置
            gaodeAmap.changeCameraLocation(new LatLng(positionLat, positionLon));
            // 行驶轨迹点
            if (!ObjectUtils.isEmpty(data.getDrivingMarkers())) {
                // 轨迹处理 需要放在子线程执行
                if (!ObjectUtils.isEmpty(data.getAlarmMarkers())) {
                    // If this detail has no alarm markers, the field keeps the list from an
                    // earlier load.
                    this.alarmMarkers = data.getAlarmMarkers();
                }
                // 轨迹
                trackDisposable = Observable.create((ObservableOnSubscribe<List<LatLng>>) emitter -> {
                    for (MarkersBean bean : data.getDrivingMarkers()) {
                        listAllOther.add(new LatLng(bean.getLat(), bean.getLng()));
                    }
                    emitter.onNext(listAllOther);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                    // The dialog is dismissed once the points are ready, before drawing starts.
                    getDialog().dismiss();
                    // 清除原来轨迹
                    if (polyline != null) {
                        polyline.remove();
                    }
                    // 画轨迹
                    if (list.size() > 0) {
                        addPolylineInPlayGround(list);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.track_values_hint));
                    }
                });
            }
        }
        // 车牌号
        carNoTextView.setText(StrUtil.getDefaultValue(data.getVbiLicense()));
        // 超速时长
        timeTextView.setText(StrUtil.getDefaultValue(data.getAlarmDuration()));
        // 开始时间
        if (StringUtils.isEmpty(data.getAlarmBeginTime()) || "0".equals(data.getAlarmBeginTime())) {
            startTextView.setText("");
        } else {
            startTextView.setText("开始时间【" + TimeUtil.dateString2String(data.getAlarmBeginTime(), TimeUtil.FORMAT1) + "】");
        }
        // 结束时间
        if (StringUtils.isEmpty(data.getAlarmEndTime())) {
            endTextView.setText("");
        } else {
            endTextView.setText("结束时间【" + TimeUtil.dateString2String(data.getAlarmEndTime(), TimeUtil.FORMAT1) + "】");
        }
        // 规则名
        alarmStrategyNameTextView.setText(StrUtil.getDefaultValue(data.getAlarmStrategyName()));

        // 正常车速和最高车速
        normalSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(data.getWorkMaxSpeed(), "km/h", ""));
        maxSpeedTextView.setText(StrUtil.getDefaultValueExcpetUnit(data.getActualMaxSpeed(), "km/h", ""));

        // 绑定区域标识 0.否 1.是
        bindRegionFlagTextView.setText(TextUtils.equals(data.getBindRegionFlag(), "1") ? "是" : "否");
        // 区域名
        regionNameTextView.setText(StrUtil.getDefaultValue(data.getRegionName()));

        // 超速时间
        outSpeedTextView.setText(StrUtil.getDefaultValue(data.getOutSpeed()));

        // 驾驶员信息 添加数据到驾驶员界面
        List<DriversBean> drivers = data.getDrivers();
        // A null or empty driver list is replaced by an empty list, so the adapter is cleared. The
        // driver section is made visible only when drivers exist and is never hidden here.
        if (CollectionUtils.isEmpty(drivers)) {
            drivers = new ArrayList<>();
        } else {
            driverLinearLayout.setVisibility(View.VISIBLE);
        }
        driverAdapter.setNewData(drivers);

        // ======地址=========
        addressTextView.setText(StrUtil.getDefaultValue(data.getPositionAddress(), ""));


        // 刷新按钮
        if (data.getConfirmFlag() == 1 && data.getAppealFlag() == 1 && data.getTransferFlag() == 1) {
            bottomLinearLayout.setVisibility(View.GONE);
        } else if (!readOnly) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
        }
        // 刷新确认按钮
        if (data.getConfirmFlag() == 0) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }
        // 刷新申诉按钮
        if (data.getAppealFlag() == 0) {
            // The label is set again on each load before the button is shown.
            appealButton.setText("申诉");
            appealButton.setVisibility(View.VISIBLE);
        } else {
            appealButton.setVisibility(View.GONE);
        }
        // 刷新转发按钮
        if (data.getTransferFlag() == 0) {
            transferButton.setVisibility(View.VISIBLE);
        } else {
            transferButton.setVisibility(View.GONE);
        }
        // 转发信息
        AlarmTransferInfoBean transferInfoBean = data.getAlarmTransferInfo();
        // The transfer row is shown when transfer info exists. It is not hidden again when a later
        // load has none.
        if (transferInfoBean != null) {
            transferLinearLayout.setVisibility(View.VISIBLE);
            transferPersonTextView.setText(StrUtil.getDefaultValue(transferInfoBean.getHandleUserName(), ""));  // 转发人
        }

        // 申诉进度查看
        MLog.e(TAG, "===重新赋值了0===");
        AlarmAppealInfoBean alarmAppealInfoBean = data.getAlarmAppealInfo();
        // Appeal progress appears only when appealProcessFlag is 0, the appeal info exists and it
        // has at least one record. The first record supplies the submitter, time and remark, and
        // the full list feeds appealProcessAdapter.
        if (data.getAppealProcessFlag() == 0 && alarmAppealInfoBean != null) {
            List<AppealRecordListBean> appealRecordListBeans = alarmAppealInfoBean.getAlarmHandleRecordsList();
            if (!CollectionUtils.isEmpty(appealRecordListBeans)) {
                personLinearLayout.setVisibility(View.VISIBLE);
                AppealRecordListBean appealRecordListBean = appealRecordListBeans.get(0);
                submitPersonTextView.setText(StrUtil.getDefaultValue(appealRecordListBean.getUserName(), ""));
                submitTime.setText(StrUtil.getDefaultValue(TimeUtil.long2String(appealRecordListBean.getCreateTime(), TimeUtil.FORMAT1), ""));
                submitTipsTextView.setText(StrUtil.getDefaultValue(appealRecordListBean.getRemark(),""));
                List<String> pictures = alarmAppealInfoBean.getPictureUrlList();
                if (CollectionUtils.isEmpty(pictures)) {
                    processPhotoAdapter.setNewData(new ArrayList<>());
                    proveRecyclerView.setVisibility(View.GONE);
                } else {
                    proveRecyclerView.setVisibility(View.VISIBLE);
                    // Existing proof photos are cleared and the view is notified before the new
                    // URLs are added, so a reload replaces them instead of appending.
                    if (!CollectionUtils.isEmpty(processPhotoAdapter.getData())) {
                        processPhotoAdapter.getData().clear();
                        processPhotoAdapter.notifyDataSetChanged();
                    }
                    // 添加图片
                    for (int i = 0; i < pictures.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPathUrl(pictures.get(i));
                        processPhotoAdapter.addData(localMedia);
                    }
                    processPhotoAdapter.setMaxSelect(processPhotoAdapter.getData().size());
                    processPhotoAdapter.notifyDataSetChanged();
                }

                // 申诉处理过程
                appealProcessLinearLayout.setVisibility(View.VISIBLE);
                appealProcessAdapter.setNewData(appealRecordListBeans);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_alert_details;
    }

    @Override
    protected View getStatusBarView() {
        return this.findViewById(R.id.auto_toolbar);
    }

    @Override
    protected String getAlarmId() {
        return this.alarmId;
    }

    @Override
    protected String getProjectId() {
        return projectId;
    }

    @Override
    protected String getAlarmRemindModel() {
        return this.alarmRemindModel;
    }

    @Override
    protected String getAlarmSourceType() {
        return this.sourceType;
    }

    /**
     * Hands submitButton to the base activity as its confirm control.
     */
    @Override
    protected View getConfirmButton() {
        return submitButton;
    }

    @Override
    public Button getTransferButton() {
        return transferButton;
    }

    // 添加主轨迹和告警轨迹
    private void addPolylineInPlayGround(List<LatLng> list) {
        // 绘制轨迹
        polyline = this.gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture)) // 设置轨迹纹理
                .addAll(list)
                .useGradient(true)
                .width(18));
        // 次轨迹
        if (!ObjectUtils.isEmpty(alarmMarkers) && alarmMarkers.size() > 0) {
            // Cleared before the task starts so that only the current alarm markers are drawn.
            listAllOthers.clear();
            trackDisposable = Observable.create((ObservableOnSubscribe<List<LatLng>>) emitter -> {
                for (MarkersBean bean : alarmMarkers) {
                    // Appends to listAllOthers, which is emptied before this task starts.
                    listAllOthers.add(new LatLng(bean.getLat(), bean.getLng()));
                }
                emitter.onNext(listAllOthers);
                emitter.onComplete();
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(listOthers -> {
                // Dismissed again here, because this second task finishes after the first
                // subscriber has already returned.
                getDialog().dismiss();
                // 清除原来轨迹
                if (polylineOthers != null) {
                    polylineOthers.remove();
                }
                // 画轨迹
                if (listOthers.size() > 0) {
                    addPolylineInPlayGroundOther(listOthers);
                } else {
                    ToastUtils.show(getResources().getString(R.string.track_values_hint));
                }
            });
        }
    }

    // 添加次轨迹
    private void addPolylineInPlayGroundOther(List<LatLng> list) {
        // 绘制轨迹
        polylineOthers = this.gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_red)) // 设置轨迹纹理
                .addAll(list)
                .useGradient(true)
                .width(18));
    }

    // 初始化适配器
    private DriverAdapter driverAdapter;
    /**
     * Set in initView and filled with the complete appeal record list in setDataToView.
     */
    private ProcessAdapter appealProcessAdapter;
    /**
     * Created in initView. setDataToView fills it with the feedback photos shown in
     * processRecyclerView.
     */
    public GridPhotoAdapter feedBackProcessPhotoAdapter;

    @Override
    protected void initEventAndData() {
        // 注入路由参数
        ARouter.getInstance().inject(this);
        super.initEventAndData();
        // 初始化View
        initView();
        // 初始化事件监听
        initEvent();
    }

    /**
     * Sets the title, builds the view for the remind model and creates the adapters for the photo
     * grids, drivers and appeal records.
     */
    private void initView() {
        autoToolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));    // 标题初始化
        switch (getAlarmRemindModel()) {
            // Model "13" shows the top photo and no map.
            case "13":  // 照片
                // 不显示地图，显示顶部图片
                topImageView.setVisibility(View.VISIBLE);
                imageButton.setText("图片");
                break;
            // Model "31" hides the top photo, creates a MapView in code and adds it to
            // mapContainer. It then wraps the view in GaodeAmap, whose listener callbacks are
            // empty apart from the default POI handling.
            case "31":
                topImageView.setVisibility(View.GONE);
                // 初始化地图信息
                this.mapView = new MapView(this);
                mapContainer.addView(mapView);  // 添加地图view
                imageButton.setText("轨迹");
                gaodeAmap = new GaodeAmap(SpeedAlertDetailsActivity.this, mapView, new IGaodeLocationListener() {
                    @Override
                    public void getPoiResult(PoiResultV2 poiResultV2) {
                        IGaodeLocationListener.super.getPoiResult(poiResultV2);
                    }

                    @Override
                    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

                    }

                    @Override
                    public void gaodeLocationFailt() {

                    }

                    @Override
                    public void getMarkerClick(Marker result) {

                    }

                    @Override
                    public void getGeocodeSearch(RegeocodeResult result) {

                    }
                });
                break;
            // For any other model, neither the map nor the top image is changed.
            default:
                break;
        }
        // 凭证
        proveRecyclerView.setFocusable(false);
        // Four photos per row.
        proveRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        proveRecyclerView.setAdapter(processPhotoAdapter);

        // 驾驶员
        driverAdapter = new DriverAdapter();
        driverRecyclerView.setAdapter(driverAdapter);

        // 申诉处理过程
        appealProcessAdapter = new ProcessAdapter();
        appealProcessRecyclerView.setAdapter(appealProcessAdapter);

        // 进度查看适配器
        processRecyclerView.setFocusable(false);
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // onAdd does nothing beyond the double-click check. onPreview opens the tapped photo
        // through onMyPreview unless it is a repeated click.
        feedBackProcessPhotoAdapter = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
            @Override
            public void onAdd() {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
            }

            @Override
            public void onDelete(int position, LocalMedia item) {

            }

            @Override
            public void onPreview(int position, LocalMedia item) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                onMyPreview(feedBackProcessPhotoAdapter, position);
            }
        });
        processPhotoAdapter.setEditModel(false);
        processRecyclerView.setAdapter(feedBackProcessPhotoAdapter);
    }

    // 初始化事件监听
    private void initEvent() {
        // Acts only for model "31". It opens the car-track route with typeFlag "1" and the begin
        // time, formatted.
        imageButton.setOnClickListener(v -> {
            // 轨迹
            if (TextUtils.equals(getAlarmRemindModel(), "31")) {
                if (alarmDetail != null || !ObjectUtils.isEmpty(alarmDetail)) {
                    ARouter.getInstance().build("/contacts/carTrackActivityTo")
                            .withString("license", !StringUtils.isEmpty(alarmDetail.getManufacturingNo()) ? alarmDetail.getManufacturingNo() : alarmDetail.getVbiLicense())
                            .withString("typeFlag", "1")
                            .withString("time", TimeUtil.dateString2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1))
                            .navigation(this);
                } else {
                    ToastUtils.show("车辆信息为空！");
                }
            }
        });

        // 申诉按钮
        appealButton.setOnClickListener(v -> {
            // Passes this string to the inherited checkBatchHandleAlarm.
            checkBatchHandleAlarm("checkBatchHandleAlarmFeedBackAppeal");
        });
        // 远程视频按钮
        videoButton.setOnClickListener(v -> {
            // 判断是否存在视频链接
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


    @Override
    protected String getRemarkText() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map exists only for model "31". Pause and resume are forwarded to it only when it is
        // present.
        if (gaodeAmap != null) {
            gaodeAmap.onPauseAmap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state is saved into the same bundle as the activity's state.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only if mapView already exists when super.onCreate returns.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        // The track task is disposed first, so no pending subscriber runs against overlays that
        // are removed below.
        if (trackDisposable != null) {
            trackDisposable.dispose();
        }
        if (listAllOthers != null) {
            listAllOthers.clear();
        }
        if (listAllOther != null) {
            listAllOther.clear();
        }
        if (marker != null) {
            marker.remove();
        }
        if (polyline != null) {
            polyline.remove();
        }
        if (polylineOthers != null) {
            polylineOthers.remove();
        }

        // The map view is detached from its container, then the map is cleared and destroyed, and
        // both fields are nulled.
        if (mapView != null) {
            if (mapContainer != null) {
                mapContainer.removeView(mapView);
            }
            if (gaodeAmap != null) {
                gaodeAmap.mAMap.clear();
                gaodeAmap.amapDestory();
            }
            mapView = null;
            gaodeAmap = null;
        }
        // Unregisters this activity from EventBus, so onMyEvent stops receiving events.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void goAppealFunction() {
        // Sends the appeal screen the same keys the injector reads, including "alarmSourceType".
        // The projectId sent may be the value from the loaded detail rather than the original
        // extra.
        Postcard routerPostcard = ARouter.getInstance().build("/home/car_alert/speedAppealActivity");
        routerPostcard.withString("alarmRemindModel", getAlarmRemindModel());
        routerPostcard.withString("alarmRemindModelName", alarmRemindModelName);
        routerPostcard.withString("alarmSourceType", getAlarmSourceType());
        routerPostcard.withString("alarmId", getAlarmId());
        routerPostcard.withString("projectId", getProjectId());
        routerPostcard.navigation(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyEvent(AnyEventType event) {
        // Runs on the main thread. Only code -1192 is handled: it marks the next load to post the
        // refresh event and calls isStart.
        int eventCode = event.getEventCode();
        if (eventCode == -1192) {
            mustRefreshItem = true;
            isStart();
        }
    }
}
