/*
 * Shows one abnormal-behaviour vehicle alarm: a summary line, a map with the car's position and,
 * for some alarms, a fence, the drivers, and any transfer or feedback already recorded.
 * initEventAndData copies the intent extras into fields, runs the parent setup, then builds the
 * lists and the map. When setDataToView receives an AlarmDetail, it fills every section and
 * decides which feedback and transfer controls to show. For remind model "15" it also requests the
 * fence, and showResult draws that fence once the reply comes back with tag "1". The getters hand
 * ids, the remark text and the buttons to the parent class, and the lifecycle overrides forward to
 * the map.
 */
package com.elmelio.home_module.ui.alert.car_alert.abnormal;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.UtilMarker;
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
import com.elmelio.network_library.model.enclosure.FenceBean;
import com.elmelio.network_library.model.enclosure.RegionRangeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 描述: 异常行为
 */
public class AbnormalDetailsActivity extends AbstractAlertFeedBackActivity {
    @BindView(R2.id.top_text_view)
    TextView topTextView;
    @BindView(R2.id.video_button)
    Button videoButton;
    @BindView(R2.id.image_button)
    Button imageButton;
    @BindView(R2.id.alert_type_text_view)
    TextView alertTypeTextView;
    @BindView(R2.id.time_text_view)
    TextView timeTextView;
    @BindView(R2.id.mode_text_view)
    TextView modeTextView;
    @BindView(R2.id.address_text_view)
    TextView addressTextView;
    @BindView(R2.id.start_text_view)
    TextView startTextView;
    @BindView(R2.id.end_text_view)
    TextView endTextView;
    @BindView(R2.id.max_speed_text_view)
    TextView maxSpeedTextView;
    @BindView(R2.id.normal_speed_text_view)
    TextView normalSpeedTextView;
    @BindView(R2.id.process_text_view)
    TextView processTextView;
    @BindView(R2.id.speed_linear_layout)
    LinearLayout speedLinearLayout;
    @BindView(R2.id.duration_linear_layout)
    LinearLayout durationLinearLayout;
    @BindView(R2.id.model_linear_layout)
    LinearLayout modelLinearLayout;
    @BindView(R2.id.remark_edit_text)
    EditText remarkEditText;
    @BindView(R2.id.submit_button)
    Button submitButton;
    @BindView(R2.id.photo_recycler_view)
    RecyclerView photoRecyclerView;
    @BindView(R2.id.bottom_linear_layout)
    LinearLayout bottomLinearLayout;
    @BindView(R2.id.time_view)
    TextView timeView;
    @BindView(R2.id.remarks_view)
    TextView remarksView;
    @BindView(R2.id.person_view)
    TextView personView;
    @BindView(R2.id.process_linear_layout)
    LinearLayout processLinearLayout;
    @BindView(R2.id.transfer_person_text_view)
    TextView transferPersonTextView;
    @BindView(R2.id.transfer_button)
    Button transferButton;
    @BindView(R2.id.transfer_linear_layout)
    LinearLayout transferLinearLayout;
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.driver_linear_layout)
    LinearLayout driverLinearLayout;
    @BindView(R2.id.driver_recycler_view)
    RecyclerView driverRecyclerView;
    @BindView(R2.id.process_recycler_view)
    RecyclerView processRecyclerView;
    @BindView(R2.id.car_no_text_view)
    TextView carNoTextView;
    @BindView(R2.id.countTextView)
    TextView countTextView;
    @BindView(R2.id.reasonLinearLayout)
    LinearLayout reasonLinearLayout;
    @BindView(R2.id.bottomSpace)
    Space bottomSpace;
    @BindView(R2.id.car_project_text_view)
    TextView carProjectTextView;
    @BindView(R2.id.mapContainer)
    MapContainer mapContainer;
    @BindView(R2.id.time_title_text_view)
    TextView timeTitleTextView;
    /**
     * These six fields are filled from intent extras by ARouter injection; projectId is
     * overwritten later with the value from the loaded alarm.
     */
    String alarmId;
    String projectId;
    String alarmRemindModel;
    String alarmRemindModelName;
    String sourceType;
    boolean readOnly;

    private String TAG = AbnormalDetailsActivity.class.getSimpleName();

    private DriverAdapter driverAdapter;
    private Marker marker;
    private GaodeAmap gaodeAmap;
    MapView mapView;
    private AlarmDetail alarmDetail;
    private List<LatLng> listAllOther = new ArrayList<>();
    private List<LatLng> listAllOthers = new ArrayList<>();
    /**
     * Set in setDataToView, with an empty coordinate parsed as 0, and reused by showResult to
     * place the fence marker, so showResult needs setDataToView to have run first.
     */
    private Double lat;
    private Double lon;
    private Polygon onePo;
    /**
     * The outline is fully opaque red; the fill below has alpha 100 of 255, so the map shows
     * through the fence area.
     */
    int redColors = Color.argb(255, 255, 0, 0); //轮廓线颜色
    int redColor = Color.argb(100, 247, 194, 175); //填充颜色
    private String videoUrl;

    @Override
    protected void initEventAndData() {
        // Injection comes before the parent setup, so the extra-backed fields are already set if
        // the parent reads them through getAlarmId and the other getters.
        ARouter.getInstance().inject(this);
        super.initEventAndData();
        initView();
        initEvent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_abnormal_details;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    private void initEvent() {
        // Opens track playback for the alarm's vehicle. The manufacturing number is sent when it
        // is non-empty, otherwise the licence plate, together with the alarm start time. Clicks do
        // nothing until an AlarmDetail has been loaded.
        imageButton.setOnClickListener(view -> {
            if (alarmDetail != null) {
                ARouter.getInstance().build("/contacts/carTrackActivityTo")
                        .withString("license", !StringUtils.isEmpty(alarmDetail.getManufacturingNo()) ? alarmDetail.getManufacturingNo() : alarmDetail.getVbiLicense())
                        .withString("typeFlag", "1")
                        .withString("time", TimeUtil.dateString2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1))
                        .navigation(AbnormalDetailsActivity.this);
            }
        });

        // Opens the alarm video in the in-app web view; repeated fast taps and a missing URL are
        // both ignored.
        videoButton.setOnClickListener(view -> {
            //防止连续点击事件
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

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

    private void initView() {
        autoToolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));

        driverAdapter = new DriverAdapter();
        driverRecyclerView.setAdapter(driverAdapter);

        //禁止滑动到顶部
        photoRecyclerView.setFocusable(false);
        // Both photo grids use 4 columns; photoAdapter and processPhotoAdapter are inherited
        // fields, not declared in this class.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        photoRecyclerView.setAdapter(photoAdapter);

        //禁止滑动到顶部
        processRecyclerView.setFocusable(false);
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        processRecyclerView.setAdapter(processPhotoAdapter);

        initMap();

        setEditTextView(remarkEditText, countTextView);
    }

    /**
     * The MapView is created in code and added to mapContainer, not inflated. All four listener
     * callbacks are empty, so location, marker-click and geocode events are ignored here.
     */
    private void initMap() {
        imageButton.setText("轨迹回放");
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
            public void getMarkerClick(Marker marker) {

            }

            @Override
            public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

            }
        });
    }

    @Override
    protected void setDataToView(AlarmDetail alarmDetail) {
        super.setDataToView(alarmDetail);

        this.alarmDetail = alarmDetail;
        this.projectId = alarmDetail.getProjectId();

        // The pieces are appended with no separator between plate and time. For example, speed
        // "60", plate "A1" and a start time give "速度：60km/h 车牌号：A1时间：…". A start time of "0"
        // counts as absent.
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(alarmDetail.getSpeed())) {
            stringBuilder.append("速度：" + alarmDetail.getSpeed() + "km/h" + " ");
        }
        if (!StringUtils.isEmpty(alarmDetail.getVbiLicense())) {
            stringBuilder.append("车牌号：" + alarmDetail.getVbiLicense());
        }
        if (!StringUtils.isEmpty(alarmDetail.getAlarmBeginTime()) && !"0".equals(alarmDetail.getAlarmBeginTime())) {
            stringBuilder.append("时间：" + TimeUtil.long2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT1));
        }
        topTextView.setText(stringBuilder.toString());

        videoUrl = alarmDetail.getVideoUrl();
        // Without a video, the video button is hidden and the track button gets the fully rounded
        // background; otherwise it gets the left-rounded one to sit beside the video button.
        if (TextUtils.isEmpty(videoUrl)) {
            videoButton.setVisibility(View.GONE);
            imageButton.setBackgroundResource(R.drawable.common_bg_main_color_radius_9);
        } else {
            videoButton.setVisibility(View.VISIBLE);
            imageButton.setBackgroundResource(R.drawable.common_bg_main_color_left_radius_10);
        }

        String typeName = alarmDetail.getAlarmTypeName();
        // When the alarm has no type name, the remind model name from the intent is shown instead.
        alertTypeTextView.setText("报警类型:" + StrUtil.getDefaultValue(typeName, alarmRemindModelName));

        processTextView.setText("【" + StrUtil.getDefaultValue(alarmDetail.getCustomHandleName()) + "】");
        processTextView.setTextColor(StrUtil.getAlertTextColor(alarmDetail.getCustomHandleStatus()));

        String manufacturingNo = alarmDetail.getManufacturingNo();
        carProjectTextView.setText(StrUtil.getDefaultValue(manufacturingNo, ""));

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(true);
        // An empty coordinate becomes 0, which places the marker at 0,0; a non-numeric string
        // would throw NumberFormatException.
        lat = Double.parseDouble(StringUtils.isEmpty(alarmDetail.getPositionLat()) ? "0" : alarmDetail.getPositionLat());
        lon = Double.parseDouble(StringUtils.isEmpty(alarmDetail.getPositionLon()) ? "0" : alarmDetail.getPositionLon());
        //显示经纬度
        markerOptions.position(new LatLng(lat, lon));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_green_s)));
        markerOptions.title("");
        // The marker reference is kept so onDestroy can remove it.
        marker = gaodeAmap.mAMap.addMarker(markerOptions);
        gaodeAmap.changeCameraLocation(new LatLng(lat, lon));
        Map<String, Object> params = new HashMap<>();
        params.put("alarmId", alarmId);

        // Only remind model "15" asks for a fence. The tag "1" passed here is the one showResult
        // checks for, and lat and lon are already set by this point.
        if (TextUtils.equals(alarmRemindModel, "15")) {
            mPresenter.getFenceByAlarm(params, "1");
        }

        carNoTextView.setText(StrUtil.getDefaultValue(alarmDetail.getVbiLicense(), ""));
        timeTextView.setText(StrUtil.getDefaultValue(alarmDetail.getAlarmDuration(), ""));
        // This hides the start line again when the begin time is empty or "0", matching the check
        // used for the summary line.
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

        // For remind model "18", the duration row is relabelled as offline days. The start line is
        // replaced by the last online time and the end line is hidden, overriding the values set
        // just above.
        if (TextUtils.equals(alarmRemindModel, "18")) {
            timeTitleTextView.setText("离线天数：");
            endTextView.setVisibility(View.GONE);
            if (StringUtils.isEmpty(alarmDetail.getLastOnlineTime())) {
                startTextView.setText("最后在线时间：");
            } else {
                startTextView.setText("最后在线时间：" + TimeUtil.dateString2String(alarmDetail.getLastOnlineTime(), TimeUtil.FORMAT1));
            }
        }

        // A null or empty driver list becomes an empty list so the adapter is cleared. The driver
        // section is only ever made visible here, never hidden.
        List<DriversBean> drivers = alarmDetail.getDrivers();
        if (CollectionUtils.isEmpty(drivers)) {
            drivers = new ArrayList<>();
        } else {
            driverLinearLayout.setVisibility(View.VISIBLE);
        }
        driverAdapter.setNewData(drivers);

        addressTextView.setText(StrUtil.getDefaultValue(alarmDetail.getPositionAddress(), ""));

        AlarmTransferInfoBean alarmTransferInfo = alarmDetail.getAlarmTransferInfo();
        if (alarmTransferInfo != null) {
            transferLinearLayout.setVisibility(View.VISIBLE);
            transferPersonTextView.setText(StrUtil.getDefaultValue(alarmTransferInfo.getHandleUserName(), ""));
        }

        //未反馈
        if (alarmDetail.getFeedbackFlag() == 0 && !readOnly) {
            reasonLinearLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }

        //未转交
        if (alarmDetail.getTransferFlag() == 0 && !readOnly) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
            transferButton.setVisibility(View.VISIBLE);
        }

        // The bottom spacer depends only on the two flags and ignores readOnly. It is shown only
        // when the alarm has neither feedback nor a transfer.
        if (alarmDetail.getTransferFlag() == 0 && alarmDetail.getFeedbackFlag() == 0) {//未反馈 未转交
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            bottomSpace.setVisibility(View.GONE);
        }

        AlarmFeedbackInfoBean alarmFeedbackInfo = alarmDetail.getAlarmFeedbackInfo();
        if (alarmFeedbackInfo != null) {
            processLinearLayout.setVisibility(View.VISIBLE);
            // The handler name and handle time come from alarmDetail itself, not from the feedback
            // object; only the remark and pictures come from alarmFeedbackInfo.
            personView.setText(StrUtil.getDefaultValue(alarmDetail.getHandleUserName()));
            timeView.setText(StrUtil.getDefaultValue(DateUtils.formatDateTime(alarmDetail.getAlarmHandleTime())));
            remarksView.setText(StrUtil.getDefaultValue(alarmFeedbackInfo.getRemark()));
            List<String> pictureUrlList = alarmFeedbackInfo.getPictureUrlList();
            if (CollectionUtils.isEmpty(pictureUrlList)) {
                processRecyclerView.setVisibility(View.GONE);
            } else {
                processRecyclerView.setVisibility(View.VISIBLE);
                // Each URL is wrapped in a LocalMedia and appended to whatever the adapter already
                // holds. The maximum selection is then set to the resulting item count.
                for (int i = 0; i < pictureUrlList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(pictureUrlList.get(i));
                    processPhotoAdapter.addData(localMedia);
                }
                processPhotoAdapter.setMaxSelect(processPhotoAdapter.getData().size());
                processPhotoAdapter.notifyDataSetChanged();
            }
        }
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
        // An empty remark is reported as null rather than an empty string.
        if (StringUtils.isEmpty(remarkEditText.getText())) {
            return null;
        }
        return remarkEditText.getText().toString();
    }

    @Override
    protected View getFeedBackButton() {
        return submitButton;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public RecyclerView setPhotoRecyclerView() {
        return photoRecyclerView;
    }

    /**
     * Tag "1" is the fence reply requested in setDataToView. Another car marker is added at the
     * same lat and lon; marker now points to this new one, while the first marker stays on the
     * map. The bounds start with the car position so the camera always keeps the car in view.
     */
    @Override
    public void showResult(Object bean, String tag) {
        super.showResult(bean, tag);
        if (TextUtils.equals(tag, "1")) {
            if (ObjectUtils.isNotEmpty(bean)) {
                FenceBean fenceBean = (FenceBean) bean;
                if (ObjectUtils.isNotEmpty(fenceBean)) {
                    List<FenceBean> fenceList = new ArrayList<>();
                    fenceList.add(fenceBean);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.setFlat(true);
                    markerOptions.position(new LatLng(lat, lon));
                    MLog.e(TAG, "围栏的坐标:" + lat + "," + lon);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_green_s)));
                    markerOptions.title("");
                    marker = gaodeAmap.mAMap.addMarker(markerOptions);
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(new LatLng(lat, lon));

                    String regionRange = fenceBean.getRegionRange();
                    // Region type "1" means regionRange is a JSON array of points, drawn as a
                    // polygon with every point added to the bounds. For example, four corners give
                    // bounds covering the car and all four corners. Any other type is drawn by
                    // UtilMarker.createFence, and only its first point is added to the bounds, so
                    // an empty list there throws IndexOutOfBoundsException.
                    if (StringUtils.equals("1", fenceBean.getRegionType())) {
                        List<RegionRangeBean> regionRangeBean = new Gson().fromJson(regionRange, new TypeToken<List<RegionRangeBean>>() {
                        }.getType());
                        List<LatLng> latLngs = new ArrayList<>();
                        for (RegionRangeBean regionRange1 : regionRangeBean) {
                            Double latitude = Double.parseDouble(regionRange1.getLat().toString());
                            // This local lon shadows the field of the same name inside the loop.
                            Double lon = Double.parseDouble(regionRange1.getLon().toString());
                            latLngs.add(new LatLng(latitude, lon));
                            builder.include(new LatLng(latitude, lon));
                        }
                        // Kept in onePo so onDestroy can remove the polygon.
                        onePo = gaodeAmap.mAMap.addPolygon(new PolygonOptions()
                                .addAll(latLngs)
                                .strokeWidth(5.0F)
                                .strokeColor(redColors)
                                .fillColor(redColor));
                    } else {
                        UtilMarker.createFence(this, gaodeAmap, gaodeAmap.mAMap, fenceList);

                        List<RegionRangeBean> regionRangeBean = new Gson().fromJson(regionRange, new TypeToken<List<RegionRangeBean>>() {
                        }.getType());
                        Double latitude = Double.parseDouble(regionRangeBean.get(0).getLat().toString());
                        Double lon = Double.parseDouble(regionRangeBean.get(0).getLon().toString());
                        builder.include(new LatLng(latitude, lon));
                    }

                    // Animates the camera to fit the car and the fence points, with 200 pixels of
                    // padding.
                    gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                }
            }
        }
    }

    @Override
    public Button getTransferButton() {
        return transferButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is only created in initMap, so the map gets onCreate only if that has already
        // happened by the time super.onCreate returns.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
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
    protected void onPause() {
        super.onPause();
        if (gaodeAmap != null) {
            gaodeAmap.onPauseAmap();
        }
    }

    /**
     * The map view is detached from its container before the map is cleared and destroyed. Nulling
     * mapView and gaodeAmap keeps the other lifecycle and save-state overrides from touching the
     * map afterwards. The marker and polygon are removed next, and super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        if (!(listAllOthers == null)) {
            listAllOthers.clear();
        }
        if (!(listAllOther == null)) {
            listAllOther.clear();
        }
        if (mapView != null) {
            if (null != mapContainer) {
                mapContainer.removeView(mapView);
            }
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
        if (onePo != null) {
            onePo.remove();
        }
        super.onDestroy();
    }
}
