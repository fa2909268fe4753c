/*
 * Shows one alarm's details on a map screen: a vehicle marker placed from the intent's "lat"/"lon"
 * extras, the alarm fields in a slide-out panel, and, depending on the "tag" extra, either the
 * alarm's fence (tag 1) or a speeding track (tag 2). isStart sends the presenter requests, and
 * their answers come back through showResult(Object, String), keyed by flag: "1" for the fence,
 * "DTL" for the alarm detail and "RED" after the read mark. Paged vehicle trajectories come back
 * through showResult(Object) instead, which asks for the next 1000-row page until a shorter page
 * arrives. isStart depends on gaodeAmap and the presenter already existing, because it adds a
 * marker and sends requests straight away. Track and alarm points are built on an io thread into
 * the shared lists listAllOther and listAllOthers, then drawn as polylines on the main thread.
 */
package com.elmelio.contacts_module.ui.abnormal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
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
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CarTypeUtil;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.PropertyAnimation;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.adapters.CarDriverAdapter1;
import com.elmelio.contacts_module.ui.abnormal.presenter.AbnormalPresenter;
import com.elmelio.contacts_module.ui.abnormal.presenter.IAbnormalContract;
import com.elmelio.contacts_module.ui.track.view.CarTrackActivityTo;
import com.elmelio.network_library.model.AlarmDetail;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.MarkersBean;
import com.elmelio.network_library.model.enclosure.FenceBean;
import com.elmelio.network_library.model.enclosure.RegionRangeBean;
import com.elmelio.network_library.model.track.TrackCarInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 电子围栏详情
 */
public class FenceByAlarmActivity extends BaseMvpActivity<IAbnormalContract.Presenter> implements IAbnormalContract.View, IGaodeLocationListener {


    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.abnormal_type_tv)
    TextView abnormalTypeTv;
    @BindView(R2.id.text_9)
    TextView text9;
    @BindView(R2.id.start_date_tv)
    TextView startDateTv;
    @BindView(R2.id.end_date_tv)
    TextView endDateTv;
    @BindView(R2.id.license_tv)
    TextView licenseTv;
    @BindView(R2.id.driver_adapter)
    RecyclerView rvDriver;
    @BindView(R2.id.mode_tv)
    TextView modeTv;
    @BindView(R2.id.duration_tv)
    TextView durationTv;
    @BindView(R2.id.normal_speed_tv)
    TextView normalSpeedTv;
    @BindView(R2.id.max_speed_tv)
    TextView maxSpeedTv;
    @BindView(R2.id.address_tv)
    TextView addressTv;
    @BindView(R2.id.tv_time_title)
    TextView tvTimeTitle;
    /**
     * Bound by ButterKnife and looked up again in initEventAndData before GaodeAmap is built on
     * it; onCreate calls mapView.onCreate right after super.onCreate, so the field must be set by
     * the time super.onCreate returns.
     */
    @BindView(R2.id.map_view)
    MapView mapView;
    @BindView(R2.id.lin_detail)
    LinearLayout linDetail;
    @BindView(R2.id.layout_speed)
    LinearLayout layoutSpeed;
    @BindView(R2.id.imageControl)
    ImageView imageControl;
    @BindView(R2.id.role_tv)
    TextView roleTv;
    @BindView(R2.id.no_tv)
    TextView noTv;
    @BindView(R2.id.tv_solve_state)
    TextView tvSolveState;
    @BindView(R2.id.tv_solve_people)
    TextView tvSolvePeople;
    @BindView(R2.id.tv_solve_time)
    TextView tvSolveTime;
    @BindView(R2.id.tv_solve_desc)
    TextView tvSolveDesc;
    @BindView(R2.id.lin_solve_msg)
    LinearLayout linSolveMsg;
    @BindView(R2.id.tv_solve)
    TextView tvSolve;
    @BindView(R2.id.tv_track)
    TextView tvTrack;



    /**
     * List position of this alarm from the "position" extra (default -1); it is only read when the
     * "RED" result posts event -1132.
     */
    private int position;
    /**
     * alarmTypeName becomes the toolbar title. alarmId is the only key put into the detail, fence
     * and read requests, and the solve dialog receives it too.
     */
    private String alarmTypeName = "告警信息", alarmId;
    /**
     * Drives the vertical slide of linDetail in setViewGone and setViewVisibility.
     */
    private PropertyAnimation animation;
    /**
     * Map wrapper whose mAMap receives every marker, polygon and polyline here; onDestroy destroys
     * it and then sets it to null.
     */
    private GaodeAmap gaodeAmap;
    /**
     * 车辆位置标记
     */
    private Marker marker;
    /**
     * mPolyline is the speeding-alarm driving track. motherPolyline is the red overlay used for
     * alarm markers and for paged trajectories; each redraw removes the previous one first.
     */
    private Polyline mPolyline;
    private AlarmDetail detail;
    private CarDriverAdapter1 adapterDriver;
    /**
     * Only assigned when a detail has non-empty alarm markers, so a later detail without them
     * leaves the earlier list in place.
     */
    private List<MarkersBean> alarmMarkers;
    /**
     * 向下展开的高度
     */
    private int animationHight;
    /**
     * True while the panel is expanded. setViewGone clears it only when its animation ends, while
     * setViewVisibility sets it at once.
     */
    private boolean isViewShow;
    /**
     * Polygon fence drawn for region type "1". Circular fences go through UtilMarker.createFence,
     * and nothing from that call is kept here.
     */
    private Polygon onePo;
    private Polyline motherPolyline;

    /**
     * Current trajectory page, starting at 1 and raised each time showResult(Object) receives a
     * full 1000-row page.
     */
    private int pages = 1;
    /**
     * 告警类型标记，未传时为 -1
     */
    private int mAlarmTag = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_fence_by_alarm;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Sets up the map wrapper, the panel animation and the arrow icon; isStart relies on gaodeAmap
     * existing.
     */
    @Override
    protected void initEventAndData() {
        // Fills any ARouter-injected fields from the launching route before the rest of setup.
        ARouter.getInstance().inject(this);
        mapView = findViewById(R.id.map_view);
        gaodeAmap = new GaodeAmap(this, mapView, this);
        animation = new PropertyAnimation(this, linDetail);
        // The panel starts expanded, so the arrow shows the "down" image that collapses it on the
        // first tap.
        isViewShow = true;
        imageControl.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_down));
    }

    /**
     * Reads the launch extras, fills the static views, places the vehicle marker and sends the
     * fence, detail and read requests; the last two are sent for every tag.
     */
    @Override
    protected void isStart() {
        EventBusUtils.register(this);
        // Missing "position" and "tag" extras fall back to -1, which matches neither tag 1 nor tag
        // 2, so no fence is requested and no speeding track is drawn.
        position = getIntent().getExtras().getInt("position", -1);
        mAlarmTag = getIntent().getExtras().getInt("tag", -1);
        alarmTypeName = getIntent().getExtras().getString("alarmTypeName", "告警信息");
        alarmId = getIntent().getExtras().getString("alarmId");
        autoToolbar.titleContent.setText(alarmTypeName);
        roleTv.setText(CarTypeUtil.getDriverRole2());
        initDriverAdapter();
        Map<String, Object> map = new HashMap<>();
        map.put("alarmId", alarmId);
        // Only fence alarms (tag 1) ask for the fence; its answer arrives in showResult with flag
        // "1".
        if (mAlarmTag == 1) {
            mPresenter.getFenceByAlarm(map, "1");
        }

        MarkerOptions option = new MarkerOptions();
        option.setFlat(true);
        // An empty or missing "lat" or "lon" string becomes "0". For example, lat "" and lon
        // "116.4" give a marker at (0.0, 116.4). A string that is not a number makes parseDouble
        // throw NumberFormatException.
        Double lat = Double.parseDouble(StringUtils.isEmpty(getIntent().getExtras().getString("lat")) ? "0" : getIntent().getExtras().getString("lat"));
        Double lon = Double.parseDouble(StringUtils.isEmpty(getIntent().getExtras().getString("lon")) ? "0" : getIntent().getExtras().getString("lon"));
        option.position(new LatLng(lat, lon));
        option.title("");
        option.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_green_s)));
        // Adds the car marker and keeps it in the field; later results add further markers and
        // overwrite this reference.
        marker = gaodeAmap.mAMap.addMarker(option);
        gaodeAmap.changeCameraLocation(new LatLng(lat, lon));
        // Detail request; its answer fills the panel through the "DTL" branch of showResult.
        mPresenter.getAlarmDetail(map, "DTL");



        // Builds a separate map with the same alarmId for the read-status update.
        Map<String, Object> maps = new HashMap<>();
        maps.put("alarmId", alarmId);
        mPresenter.updateAlarmRead(maps);
    }

    /**
     * Toggles the panel by the current isViewShow value.
     */
    @OnClick(R2.id.imageControl)
    void onControl() {
        if (isViewShow) {
            setViewGone();
        } else {
            setViewVisibility();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Tears down the map wrapper, removes the overlays still referenced by the fields, drops the
     * map references and unregisters from EventBus, which isStart registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }
        if (marker != null) {
            marker.remove();
        }
        if (onePo != null) {
            onePo.remove();
        }

        if (mPolyline != null) {
            mPolyline.remove();
        }
        if (motherPolyline != null) {
            motherPolyline.remove();
        }
        mapView = null;
        gaodeAmap = null;
        EventBusUtils.unregister(this);
    }

    /**
     * Forwards the pause to the map wrapper; the null check covers calls that come after onDestroy
     * has cleared it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (gaodeAmap != null) {
            gaodeAmap.onPauseAmap();
        }
    }

    /**
     * Event code -1142 reloads the detail. This runs the whole "DTL" branch again, including
     * another layout listener and, for tag 2, another track drawing.
     */
    @Subscribe
    public void onRefreshMsg(AnyEventType event) {
        if (event.getEventCode() == -1142) {
            Map<String, Object> map = new HashMap<>();
            map.put("alarmId", alarmId);
            mPresenter.getAlarmDetail(map, "DTL");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }
    }

    /**
     * Lets the MapView save its own state once mapView is non-null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * The solve dialog needs an alarm id, so an empty id shows a toast and the dialog is not
     * opened.
     */
    @OnClick(R2.id.tv_solve)
    public void onSolve() {
        if (StringUtils.isEmpty(alarmId)) {
            ToastUtils.show("异常ID获取失败!");
            return;
        }
        AbnormalSolveDialog dialog = new AbnormalSolveDialog(this, alarmId);
        dialog.show();
    }

    /**
     * Opens the track screen for this vehicle, guarded by NoDoubleClickUtils so that repeated taps
     * are ignored.
     */
    @OnClick(R2.id.tv_track)
    public void onViewClicked() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // In practice this passes whenever detail is non-null, so the track button does
            // nothing useful until the "DTL" result has arrived.
            if (detail != null || !ObjectUtils.isEmpty(detail)) {
                Bundle bundle = new Bundle();
                // The manufacturing number is preferred as the "license" key, and the plate is
                // used only when that number is empty.
                bundle.putString("license", !StringUtils.isEmpty(detail.getManufacturingNo()) ? detail.getManufacturingNo() : detail.getVbiLicense());
                bundle.putString("typeFlag", "1");
                if (!StringUtils.isEmpty(detail.getAlarmBeginTime())) {
                    // The begin time is passed only when present, reformatted with
                    // TimeUtil.FORMAT1.
                    bundle.putString("time", TimeUtil.dateString2String(detail.getAlarmBeginTime(), TimeUtil.FORMAT1));
                }
                readyGo(CarTrackActivityTo.class, bundle);
            } else {
                ToastUtils.show("车辆信息为空！");
            }
        }
    }

    /**
     * 一段线
     */
    private void addPolylineInPlayGround(List<LatLng> listTo) {
        // Draws the driving track with the default texture at width 18, then overlays the alarm
        // points in red when there are any.
        mPolyline = gaodeAmap.mAMap.addPolyline(
                new PolylineOptions()
                        .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture))
                        .addAll(listTo)
                        .useGradient(true)
                        .width(18));
        // With no alarm markers only the driving track is drawn, and the loading dialog is not
        // dismissed on this path.
        if (!ObjectUtils.isEmpty(alarmMarkers) && alarmMarkers.size() > 0) {
            Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                @Override
                public void subscribe(ObservableEmitter<List<LatLng>> emitter) throws Exception {
                    // Cleared on each call, so the red overlay shows only the current alarm
                    // markers and not markers from earlier calls.
                    listAllOthers.clear();
                    for (MarkersBean markersBean : alarmMarkers) {
                        listAllOthers.add(new LatLng(markersBean.getLat(), markersBean.getLng()));
                    }
                    emitter.onNext(listAllOthers);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<LatLng>>() {
                @Override
                public void accept(List<LatLng> list) {
                    // Runs on the main thread, because observeOn moves the map work there; it
                    // removes the old red overlay before drawing the new one.
                    getDialog().dismiss();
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
     * 轨迹
     */
    private void addPolylineInPlayGroundOther(List<LatLng> listTo) {
        // Red-textured polyline kept in motherPolyline so that the next redraw or onDestroy can
        // remove it.
        motherPolyline = gaodeAmap.mAMap.addPolyline(
                new PolylineOptions()
                        .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_red))
                        .addAll(listTo)
                        .useGradient(true)
                        .width(18));
    }

    /**
     * listAllOther holds the driving or trajectory points and listAllOthers holds the alarm
     * points. Each detail load clears them before adding; trajectory pages append to what is
     * already there.
     */
    List<LatLng> listAllOther = new ArrayList<>();
    List<LatLng> listAllOthers = new ArrayList<>();

    /**
     * Any presenter error only cancels the loading dialog; the views keep whatever they showed
     * before.
     */
    @Override
    public void showError(String errorMsg) {
        getDialog().cancel();
    }

    /**
     * Handles each page of vehicle trajectory points: it appends them, asks for the next page
     * while pages come back full, and draws the collected points once a shorter page arrives.
     */
    @Override
    public void showResult(Object obj) {
        // Adds another car marker at the intent position on every page and recentres the camera
        // there.
        MarkerOptions option = new MarkerOptions();
        option.setFlat(true);
        Double lat = Double.parseDouble(StringUtils.isEmpty(getIntent().getExtras().getString("lat")) ? "0" : getIntent().getExtras().getString("lat"));
        Double lon = Double.parseDouble(StringUtils.isEmpty(getIntent().getExtras().getString("lon")) ? "0" : getIntent().getExtras().getString("lon"));
        option.position(new LatLng(lat, lon));
        option.title("");
        option.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_green_s)));
        marker = gaodeAmap.mAMap.addMarker(option);
        gaodeAmap.changeCameraLocation(new LatLng(lat, lon));
        //车辆定位轨迹
        if (!ObjectUtils.isEmpty(obj)) {
            List<TrackCarInfoBean> list = (List<TrackCarInfoBean>) obj;
            if (!ObjectUtils.isEmpty(list) && list.size() > 0) {
                Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LatLng>> emitter) throws Exception {
                        for (TrackCarInfoBean trackCarInfoBean : list) {
                            // listAllOther is not cleared here. Each page's points are appended to
                            // the points of earlier pages, and to any points added by the
                            // speeding-track path in the "DTL" branch.
                            listAllOther.add(new LatLng(trackCarInfoBean.getLat(), trackCarInfoBean.getLng()));
                        }
                        // A page of exactly 1000 rows is taken as full. The next page is requested
                        // from inside subscribe, on the io thread, and nothing is emitted, so the
                        // drawing waits for a later page. For example, 1000, 1000 and then 230
                        // rows draw one line of 2230 points.
                        if (list.size() == 1000) {
                            pages++;
                            Map<String, Object> map = new HashMap<>();
                            Long time = getIntent().getExtras().getLong("time");
                            map.put("vbiId", StringUtils.isEmpty(getIntent().getExtras().getString("vbiId")) ? "" : getIntent().getExtras().getString("vbiId"));
                            // The window is the "time" extra plus or minus 600000 ms (ten
                            // minutes). For time = 1,000,000 it is 400,000 to 1,600,000.
                            map.put("startTime", (time - (60 * 10) * 1000));
                            map.put("endTime", (time + ((60 * 10) * 1000)));
                            map.put("current", pages);
                            map.put("rowCount", 1000);
                            mPresenter.getVehTrajectorys(map);
                        } else {
                            // Emits the whole accumulated list and not just this page.
                            emitter.onNext(listAllOther);
                            emitter.onComplete();
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<LatLng>>() {
                    @Override
                    public void accept(List<LatLng> list) {
                        getDialog().dismiss();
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
            } else {
                // An empty page only warns when it is the first page (pages == 1); an empty later
                // page just closes the dialog.
                getDialog().dismiss();
                if (pages == 1) {
                    ToastUtils.show(getResources().getString(R.string.track_values_hint));
                }
            }

        } else {
            // A null or empty result closes the dialog and shows the "no track" hint.
            getDialog().dismiss();
            ToastUtils.show(getResources().getString(R.string.track_values_hint));
        }

    }

    /**
     * Vertical driver list; the "DTL" branch fills it and attaches the call-on-tap handler.
     */
    private void initDriverAdapter() {
        rvDriver.setLayoutManager(new LinearLayoutManager(this));
        adapterDriver = new CarDriverAdapter1();
        rvDriver.setAdapter(adapterDriver);
    }

    /**
     * 隐藏底部信息详情
     */
    private void setViewGone() {
        // Slides the panel out by toPixels(animationHight - 90). Before the first "DTL" layout
        // animationHight is 0, so the offset is toPixels(-90).
        animation.animateMoveOut(linDetail, 0, ImmersiveHelper.getInstance().toPixels(animationHight - 90), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isViewShow = false;
                imageControl.setBackground(ContextCompat.getDrawable(FenceByAlarmActivity.this, R.mipmap.home_up));
            }
        });
    }

    /**
     * 展开底部信息详情
     */
    private void setViewVisibility() {
        // Slides the panel back by the same distance that setViewGone used; the flag and arrow
        // change without waiting for the animation.
        animation.animateMoveIn(linDetail, 0, ImmersiveHelper.getInstance().toPixels(animationHight - 90));
        isViewShow = true;
        imageControl.setBackground(ContextCompat.getDrawable(FenceByAlarmActivity.this, R.mipmap.home_down));
    }

    /**
     * The presenter that runs the fence, detail, read and trajectory requests whose answers arrive
     * in showResult.
     */
    @Override
    protected IAbnormalContract.Presenter initPresenter() {
        return new AbnormalPresenter();
    }

    /**
     * Chooses the work by flag: "1" draws the fence, "DTL" fills the panel and may draw a speeding
     * track, and "RED" posts event -1132 with position. Any other flag, or flag "1" with an empty
     * object, does nothing.
     */
    @Override
    public void showResult(Object obj, String flag) {
        // The fence result is a single FenceBean; it is wrapped in a one-item list because
        // UtilMarker.createFence takes a list.
        if ("1".equals(flag) && !ObjectUtils.isEmpty(obj)) {
            FenceBean fenceBean = (FenceBean) obj;
            if (!ObjectUtils.isEmpty(fenceBean)) {
                List<FenceBean> fenceBeans = new ArrayList<>();
                fenceBeans.add(fenceBean);
                //绘制车辆所在标记
                MarkerOptions option = new MarkerOptions();
                option.setFlat(true);
                // Same parsing as in isStart, so a missing position again becomes (0, 0) and is
                // included in the camera bounds.
                Double lat = Double.parseDouble(StringUtils.isEmpty(getIntent().getExtras().getString("lat")) ? "0" : getIntent().getExtras().getString("lat"));
                Double lon = Double.parseDouble(StringUtils.isEmpty(getIntent().getExtras().getString("lon")) ? "0" : getIntent().getExtras().getString("lon"));
                option.position(new LatLng(lat, lon));
                option.title("");
                option.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_green_s)));
                marker = gaodeAmap.mAMap.addMarker(option);
                // The bounds start at the car position and grow with each fence point, so the
                // later camera move frames both the car and the fence.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(lat, lon));

                //绘制获取围栏
                String regionRangeStr = fenceBean.getRegionRange();
                // Region type "1" means a polygon whose regionRange JSON lists every vertex; any
                // other type goes to UtilMarker.createFence.
                if (StringUtils.equals("1", fenceBean.getRegionType())) {
                    //多边形
                    Gson gson = new Gson();
                    List<RegionRangeBean> list = gson.fromJson(regionRangeStr, new TypeToken<List<RegionRangeBean>>() {
                    }.getType());

                    List<LatLng> listLatLng = new ArrayList<>();
                    for (RegionRangeBean regionRangeBean : list) {
                        Double latA = Double.parseDouble(regionRangeBean.getLat().toString());
                        Double lonA = Double.parseDouble(regionRangeBean.getLon().toString());
                        listLatLng.add(new LatLng(latA, lonA));
                        builder.include(new LatLng(latA, lonA));
                    }
                    // Opaque red 5-width outline with a translucent fill, kept in onePo so that
                    // onDestroy can remove it.
                    onePo = gaodeAmap.mAMap.addPolygon(new PolygonOptions()
                            .addAll(listLatLng)
                            .strokeWidth(5)
                            .strokeColor(redColors)
                            .fillColor(redColor));
                } else {
                    //圆形
                    UtilMarker.createFence(this, gaodeAmap,gaodeAmap.mAMap, fenceBeans);
                    Gson gson = new Gson();
                    List<RegionRangeBean> list = gson.fromJson(regionRangeStr, new TypeToken<List<RegionRangeBean>>() {
                    }.getType());
                    // For the non-polygon case only the first entry of the range is added to the
                    // bounds.
                    Double latA = Double.parseDouble(list.get(0).getLat().toString());
                    Double lonA = Double.parseDouble(list.get(0).getLon().toString());
                    builder.include(new LatLng(latA, lonA));
                }

                //设置地图的缩放中心点为围栏+当前位置的中点
                LatLngBounds bounds = builder.build();
                // Moves the camera to fit the bounds with a padding of 200. A lone car point with
                // a polygon gives a box spanning every vertex plus the car.
                gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
            }

        } else if (StringUtils.equals("DTL", flag)) {
            //获取告警明细
            if (!ObjectUtils.isEmpty(obj)) {
                // Stores the detail for the track button, then sets the solve widgets by alarm
                // type and handling status.
                detail = (AlarmDetail) obj;
                abnormalTypeTv.setText(detail.getAlarmTypeName());
                //处理状态
                if (detail.getAlarmTypeId().equals("61")) {
                    //离线告警
                    linSolveMsg.setVisibility(View.GONE);
                    tvSolve.setVisibility(View.GONE);
                    tvSolveState.setVisibility(View.INVISIBLE);
                } else {
                    //处理状态1-已处理,0-未处理
                    if (detail.getHandleStatus().equals("1")) {
                        // Handled alarms show who handled them, when and how. A handle time of 0
                        // leaves the time text empty instead of formatting epoch zero.
                        linSolveMsg.setVisibility(View.VISIBLE);
                        tvSolve.setVisibility(View.GONE);
                        tvSolveState.setVisibility(View.VISIBLE);
                        tvSolveState.setText("已处理");
                        tvSolveState.setTextColor(ContextCompat.getColor(this, R.color.base_color_999999));
                        tvSolvePeople.setText(detail.getHandlerEmpName());
                        tvSolveTime.setText(detail.getAlarmHandleTime() == 0 ? "" : TimeUtils.millis2String(detail.getAlarmHandleTime()));
                        tvSolveDesc.setText(detail.getHandleContent());
                    } else if (detail.getHandleStatus().equals("0")) {
                        tvSolveState.setVisibility(View.VISIBLE);
                        tvSolveState.setText("未处理");
                        tvSolveState.setTextColor(ContextCompat.getColor(this, R.color.base_color_ff0000));
                        // Unhandled alarms show the solve button only to users for whom
                        // checkRoleCode("10002") returns false.
                        if (PermissionCodeUtils.checkRoleCode("10002")) {
                            linSolveMsg.setVisibility(View.GONE);
                            tvSolve.setVisibility(View.GONE);
                        } else {
                            linSolveMsg.setVisibility(View.GONE);
                            tvSolve.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any status other than "0" or "1" hides every solve widget and blanks the
                        // state text.
                        linSolveMsg.setVisibility(View.GONE);
                        tvSolve.setVisibility(View.GONE);
                        tvSolveState.setText("");
                        tvSolveState.setVisibility(View.INVISIBLE);
                    }
                }

                // Records the panel height after the next layout pass, then removes the listener
                // so that only that first measurement is kept for the slide distance.
                linDetail.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            public void onGlobalLayout() {
                                linDetail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                animationHight = linDetail.getHeight();
                            }
                        });

                // Offline alarms (type "61") show the last online time in place of a start and end
                // time and hide the end-time view.
                if (StringUtils.equals(detail.getAlarmTypeId(), "61")) {
                    tvTimeTitle.setText("离线天数：");
                    endDateTv.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(detail.getLastOnlineTime())) {
                        startDateTv.setText("最后在线时间：");
                    } else {
                        startDateTv.setText("最后在线时间：" + TimeUtil.dateString2String(detail.getLastOnlineTime(), TimeUtil.FORMAT1));
                    }
                } else {
                    endDateTv.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(detail.getAlarmBeginTime())) {
                        startDateTv.setText("开始时间：");
                    } else {
                        startDateTv.setText("开始时间：" + TimeUtil.dateString2String(detail.getAlarmBeginTime(), TimeUtil.FORMAT1));
                    }
                    if (StringUtils.isEmpty(detail.getAlarmEndTime())) {
                        endDateTv.setText("结束时间：");
                    } else {
                        endDateTv.setText("结束时间：" + TimeUtil.dateString2String(detail.getAlarmEndTime(), TimeUtil.FORMAT1));
                    }
                }
                // Fills the fixed fields. The speed values go through
                // StrUtil.getDefaultValueExcpetUnit with the "km/h" unit.
                noTv.setText(detail.getManufacturingNo());
                licenseTv.setText(detail.getVbiLicense());
                modeTv.setText(detail.getVtiVehTypeName());
                durationTv.setText(detail.getAlarmDuration());
                normalSpeedTv.setText(StrUtil.getDefaultValueExcpetUnit(detail.getWorkMaxSpeed(), "km/h", ""));
                maxSpeedTv.setText(StrUtil.getDefaultValueExcpetUnit(detail.getActualMaxSpeed(), "km/h", ""));
                addressTv.setText(detail.getPositionAddress());
                // When there are more than three drivers the list height is fixed at 160 px, so
                // the list scrolls instead of growing the panel.
                adapterDriver.setNewData(detail.getDrivers());
                if (adapterDriver.getData().size() > 3) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvDriver.getLayoutParams();
                    layoutParams.height = 160;
                    rvDriver.setLayoutParams(layoutParams);
                }
                // Tapping a driver opens a dialog with the phone number; confirm dials it and
                // cancel does nothing. Taps caught by NoDoubleClickUtils are ignored.
                adapterDriver.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        // Taken from the adapter data at tap time, so it follows the most recent
                        // setNewData call.
                        DriversBean benn = adapterDriver.getData().get(position);
                        PubDialog dialog = new PubDialog(FenceByAlarmActivity.this, false);
                        dialog.setTitle("联系电话").setMessage(StringUtils.isEmpty(benn.getPhoneNum()) ? "" : benn.getPhoneNum()).setConfirm("呼叫").setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                PhoneUtils.dial(benn.getPhoneNum());
                                dialog.dismiss();
                            }
                        }).setCancelCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {

                            }
                        });
                        dialog.show();
                    }
                });

                // The speed rows are shown only for tag 2.
                if (mAlarmTag == 2) {
                    //超速告警
                    layoutSpeed.setVisibility(View.VISIBLE);
                } else {
                    layoutSpeed.setVisibility(View.GONE);
                }
                //超速告警绘制轨迹
                if (mAlarmTag == 2 && !ObjectUtils.isEmpty(detail.getDrivingMarkers())) {
                    // Alarm markers are saved before the driving track is built, because
                    // addPolylineInPlayGround reads alarmMarkers after drawing that track.
                    if (!ObjectUtils.isEmpty(detail.getAlarmMarkers())) {
                        alarmMarkers = detail.getAlarmMarkers();
                    }

                    Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<LatLng>> emitter) throws Exception {
                            // Cleared so that a reload from event -1142 replaces the driving track
                            // instead of extending it.
                            listAllOther.clear();
                            for (MarkersBean markersBean : detail.getDrivingMarkers()) {
                                listAllOther.add(new LatLng(markersBean.getLat(), markersBean.getLng()));
                            }
                            emitter.onNext(listAllOther);
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<LatLng>>() {
                        @Override
                        public void accept(List<LatLng> list) {
                            // Removes the previous driving track before drawing the new one; an
                            // empty marker list leaves only the hint toast.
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

        } else if (StringUtils.equals("RED", flag)) {
            //告警标志已读完成
            EventBusUtils.post(-1132, position);
        }


    }

    /**
     * Opaque red outline for polygon fences; redColor below is a salmon fill with alpha 100 of
     * 255, so the map stays visible through it.
     */
    int redColors = Color.argb(255, 255, 0, 0);
    int redColor = Color.argb(100, 247, 194, 175);


    /**
     * The location, geocode and marker callbacks are required by IGaodeLocationListener but left
     * empty; this screen positions everything from intent extras and presenter results.
     */
    @Override
    public void gaodeLocationSuccessful(AMapLocation amapLocation) {

    }

    @Override
    public void gaodeLocationFailt() {

    }

    /**
     * Falls back to the interface's default POI handling.
     */
    @Override
    public void getPoiResult(PoiResultV2 poiResultV2) {
        IGaodeLocationListener.super.getPoiResult(poiResultV2);
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }

    @Override
    public void getMarkerClick(Marker marker) {

    }
}
