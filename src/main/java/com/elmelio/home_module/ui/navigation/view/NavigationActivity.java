/*
 * Shows a map screen for one selected vehicle, with toggle buttons that add or remove facility
 * markers, the vehicle's planned task route, and today's driving and work trajectory. A click in
 * onViewClicked sends a presenter request labelled with a request tag ("DVLISTS", "DVLIST", "FAC",
 * "VTL" or "TT"). showResult branches on that tag to draw overlays and to switch on the matching
 * boolean flag and button styling. Each kind of overlay is kept in its own list of markers or
 * polylines, so its clear method can remove just that kind. gaodeAmap is created in
 * initEventAndData, and isStart, the click handlers, the location callbacks and the lifecycle
 * methods all go through it.
 */
package com.elmelio.home_module.ui.navigation.view;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import permission.PermissionUtils2;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.GaodeNgtAmap;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.amap.service.IMarkerCancelableCallback;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.navigation.presenter.INavigationContract;
import com.elmelio.home_module.ui.navigation.presenter.NavigationPresenter;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.navigation.TaskPlanLineBean;
import com.elmelio.network_library.model.navigation.TodayTraBean;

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

/**
 * Serves both as the presenter's view, which receives tagged results, and as the listener for
 * location success and failure.
 */
public class NavigationActivity extends BaseMvpActivity<INavigationContract.Presenter>
        implements INavigationContract.View , IGaodeLocationListener {

    /**
     * Filled by the router injection at the start of initEventAndData. When it equals 1, isStart
     * reuses a stored driver car instead of always requesting the vehicle list.
     */
    @Autowired(name = "tag")
    public int tag;
    /**
     * 设施设备点击状态
     */
    private boolean facilitiesTag = false;
    /**
     * 任务路线点击状态
     */
    private boolean taskTag = false;
    /**
     * 显示、隐藏任务 点击状态
     */
    private boolean tasksTag = false;
    /**
     * 车辆轨迹点击状态
     */
    private boolean trajectoryTag = false;
    /**
     * 是否为首次定位
     */
    private boolean locationChangedTag = true;
    /**
     * 地图路况
     */
    private boolean roadTag = true;
    @BindView(R.id.img_facilities)
    ImageView imgFacilities;
    @BindView(R.id.text_facilities)
    TextView textFacilities;
    @BindView(R.id.btn_facilities)
    LinearLayout btnFacilities;
    @BindView(R.id.img_task)
    ImageView imgTask;
    @BindView(R.id.text_task)
    TextView textTask;
    @BindView(R.id.btn_task)
    LinearLayout btnTask;
    @BindView(R.id.img_trajectory)
    ImageView imgTrajectory;
    @BindView(R.id.text_trajectory)
    TextView textTrajectory;
    @BindView(R.id.layout_trajectory)
    LinearLayout layoutTrajectory;
    @BindView(R.id.map_road)
    ImageView mapRoad;
    @BindView(R.id.layout_car)
    LinearLayout layoutCar;
    @BindView(R.id.text_car)
    TextView textCar;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.layout_lin)
    LinearLayout layoutLin;
    @BindView(R.id.text_lin_info1)
    TextView textLinInfo1;
    @BindView(R.id.text_lin_info2)
    TextView textLinInfo2;
    @BindView(R.id.img_tasks)
    ImageView imgTasks;
    @BindView(R.id.text_tasks)
    TextView textTasks;
    /**
     * Bound as an ImageView. Its image switches between two icons to show the show/hide-tasks
     * state held in tasksTag.
     */
    @BindView(R.id.layout_tasks)
    ImageView layoutTasks;
    @BindView(R.id.btn_location)
    LinearLayout btnLocation;

    /**
     * Assigned by findViewById in initEventAndData rather than by binding. onCreate dereferences
     * it right after super.onCreate, so it must already be set at that point.
     */
    MapView mapView;

    /**
     * Wraps the map instance (mAMap) that every overlay here is drawn on. onDestroy sets it to
     * null, which is why onPause and onResume check for null.
     */
    private GaodeNgtAmap gaodeAmap;
    /**
     * Vehicle picker built from a "DVLIST" result. A new one is created for each such result.
     */
    private PopUtil<DriverVehListBean> popProject;
    /**
     * Facility markers, which UtilMarker fills in the "FAC" branch and setClearMarker empties. It
     * is created in initEventAndData, and setClearMarker skips it while it is still null.
     */
    private List<Marker> listMarker;
    /**车辆唯一id*/
    private String vbiId = "";
    /**
     * Start and end markers from makeMarker. setRemovePolylines removes them together with the
     * trajectory lines.
     */
    private ArrayList<Marker> markerList=new ArrayList<>();
    //任务路线渐变线
    private List<Polyline> mPolylineBlue = new ArrayList<>();
    //轨迹纹理线
    private List<Polyline> mPolylineBlues = new ArrayList<>();
    //红色纹理线
    private List<Polyline> mPolylineRed = new ArrayList<>();
    //红色渐变线
    private List<Polyline> mPolylineReds = new ArrayList<>();
    //轨迹数据
    private TodayTraBean bean;
    /**
     * Copied from the "TT" result. addPolylineInPlayBlues checks it before drawing the work
     * segments.
     */
    List<List<TodayTraBean.WorkTrajectoryObjBean>> workTrajectoryObj;
    List<Integer> colorList = new ArrayList<>();
    List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
    int[] colors = {Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};

    /**
     * 任务计划路线
     */
    private void addPolylineInPlayBlue(List<LatLng> points) {
        // Draws one semi-transparent green line (alpha 178 of 255), width 18, for a single plan
        // segment. The line is stored so setRemovePolyline can take down all plan lines at once.
        Polyline mPolyline = gaodeAmap.mAMap.addPolyline((new PolylineOptions())
                .color(Color.argb(178,6,188,6))
                .addAll(points).useGradient(true)
                .width(18));
        mPolylineBlue.add(mPolyline);
    }


    /**
     * 车辆轨迹路线，起始点的图标
     */
    private void addPolylineInPlayBlues(List<LatLng> points) {
        // Puts the start icon (type 1) on the first point and the end icon on the last. points
        // must not be empty; the only caller draws only after more than two points have arrived.
        makeMarker(new LatLng(points.get(0).latitude, points.get(0).longitude), 1);
        makeMarker(new LatLng(points.get(points.size() - 1).latitude, points.get(points.size() - 1).longitude), 2);
            // Running trajectory drawn with a texture bitmap and stored in mPolylineBlues, so
            // setRemovePolylines can remove it.
            Polyline mPolyline = gaodeAmap.mAMap.addPolyline((new PolylineOptions())
                    .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture))
                    .addAll(points).useGradient(true)
                    .width(18));
            mPolylineBlues.add(mPolyline);
        // The work overlay is drawn only when the snapshot taken from the "TT" result has
        // segments. Each segment is emitted as its own list and drawn as a separate line.
        if (!ObjectUtils.isEmpty(workTrajectoryObj) &&workTrajectoryObj.size()>0){
            // Work points are converted on a new thread, and each segment list is then handled on
            // the main thread, where map lines have to be added.
            Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<LatLng>> emitter)  {
                    for (List<TodayTraBean.WorkTrajectoryObjBean> trajectoryObj : bean.getWorkTrajectoryObj()) {
                        List<LatLng> points = new ArrayList<>();
                        for (TodayTraBean.WorkTrajectoryObjBean objBean : trajectoryObj) {
                            points.add(new LatLng(objBean.getLat(), objBean.getLon()));
                        }
                        emitter.onNext(points);
                    }
                    emitter.onComplete();

                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<LatLng>>() {
                        @Override
                        public void accept(List<LatLng> objBeans) {
                            // A segment with fewer than three work points draws no red line and
                            // only the hint is shown. The textured trajectory line above stays on
                            // the map.
                            if (!ObjectUtils.isEmpty(objBeans) && objBeans.size() > 2) {
                                addPolylineInPlayRed(objBeans);
                            } else {
                                ToastUtils.show(getResources().getString(R.string.track_values_hint));
                            }
                        }
                    });
        }
    }


    /**
     * 车辆作业轨迹路线
     */
    private void addPolylineInPlayRed(List<LatLng> points) {
            // The red-textured work line is stored in mPolylineRed. setRemovePolylines removes
            // these lines along with the trajectory, so hiding the trajectory hides both.
            Polyline mPolyline = gaodeAmap.mAMap.addPolyline((new PolylineOptions())
                    .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_red))
                    .addAll(points).useGradient(true)
                    .width(18));
            mPolylineRed.add(mPolyline);
    }

    /**
     * 红色路线
     */
    private void addPolylineInPlayReds(List<LatLng> points) {
            Polyline mPolyline = gaodeAmap.mAMap.addPolyline((new PolylineOptions())
                    .color(Color.argb(255,227,64,54))
                    .addAll(points).useGradient(true)
                    .width(18));
            mPolylineReds.add(mPolyline);
    }



    /**
     * 添加起点（type为1）或终点标记
     */
    private void makeMarker(LatLng latLng, int type) {
        // The icon bitmap is decoded from resources on every call. setRemovePolylines later
        // recycles that descriptor before removing the marker.
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        if (type == 1) {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_icon)));
        } else {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_icon)));
        }
        // A 0.5, 0.5 anchor puts the centre of the icon on the point, and a flat marker lies on
        // the map plane when the map is rotated or tilted.
        options.anchor(0.5f, 0.5f);
        options.setFlat(true);
        options.title("");
        Marker marker = gaodeAmap.mAMap.addMarker(options);
        markerList.add(marker);
    }

    /**
     * Centres the camera at zoom 12 on the stored project's position, but only if both latitude
     * and longitude strings are non-empty and neither is the literal "0". For example, lat "30.5"
     * with lon "0" leaves the camera where it is.
     */
    private void moveToProjectCenter() {
        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
        if(!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon())
                && !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
            LatLng projectLatLng = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
            gaodeAmap.changeCameraLocation(projectLatLng, 12);
        }
    }

    /**
     * 清除地图上的标记
     */
    private void setClearMarker() {
        // Recycles each facility marker's icon before removing it and skips empty entries. It then
        // clears the list so the next "FAC" result starts with no markers.
        if (listMarker != null && listMarker.size() > 0) {
            for (int i = 0; i < listMarker.size(); i++) {
                if (!ObjectUtils.isEmpty(listMarker.get(i))) {
                    listMarker.get(i).getOptions().getIcon().recycle();
                    listMarker.get(i).remove();
                }
            }
            listMarker.clear();
        }
    }

    /**
     * 清除添加线路渐变线路
     */
    private void setRemovePolyline() {
        // Removes only the plan-route lines. It runs before a new plan is drawn, when the task
        // toggle is switched off and when another vehicle is picked.
        if (!ObjectUtils.isEmpty(mPolylineBlue)) {
            for (Polyline polyline : mPolylineBlue) {
                polyline.remove();
            }
            mPolylineBlue.clear();
        }
    }

    /**
     * 清除线路
     */
    private void setRemovePolylines() {
        // Removes trajectory texture lines, red work lines and start/end markers together, so one
        // call takes down the whole trajectory overlay.
        if (!ObjectUtils.isEmpty(mPolylineBlues)) {
            for (int i = 0; i < mPolylineBlues.size(); i++) {
                mPolylineBlues.get(i).remove();
            }
            mPolylineBlues.clear();
        }
        if (!ObjectUtils.isEmpty(mPolylineRed)) {
            for (int i = 0; i < mPolylineRed.size(); i++) {
                mPolylineRed.get(i).remove();
            }
            mPolylineRed.clear();
        }
        if (!ObjectUtils.isEmpty(markerList)) {
            for (Marker marker : markerList) {
                if (!ObjectUtils.isEmpty(marker)){
                    marker.getOptions().getIcon().recycle();
                    marker.remove();
                }
            }
            markerList.clear();
        }
    }

    @Override
    public void gaodeLocationFailt() {
        // Called when locating fails. It requests the location permission group with an empty
        // granted callback, so nothing is retried here after the grant.
        PermissionUtils2.requestPermission(atys, StringUtils.getString(R.string.permission_location), () -> {}, PermissionData.Group.LOCATION);
    }
    /**
     * 高德地图定位 回调 操作
     */
    @Override
    public void gaodeLocationSuccessful(AMapLocation location) {
        // The first fix only centres on the project; each later fix is passed to drawLines.
        // locationChangedTag starts true and this is its only assignment, so the centring happens
        // once per activity instance.
        if (locationChangedTag) {
            locationChangedTag = false;
            moveToProjectCenter();
        } else {
            gaodeAmap.drawLines(location);
        }
    }


    @Override
    protected INavigationContract.Presenter initPresenter() {
        return  new NavigationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_navigation;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Injection has to come first, so that tag holds the intent extra before isStart reads it.
        ARouter.getInstance().inject(this);
        listMarker = new ArrayList<>();
        mapView = (MapView) findViewById(R.id.map_view);
        gaodeAmap = new GaodeNgtAmap(this, mapView, this);
        // The show-tasks toggle also changes this flag, and onDestroy sets it back to false.
        gaodeAmap.setLocationChangedTag(true);
    }

    @Override
    protected void isStart() {
        // Traffic starts on to match roadTag's initial true, so the first map_road click turns it
        // off.
        gaodeAmap.mAMap.setTrafficEnabled(true);
        // With tag 1 and a stored driver car, that car becomes the current vehicle without any
        // request. In every other case a "DVLISTS" request is sent, and showResult picks the first
        // vehicle it returns.
        if (tag == 1) {
            if (ObjectUtils.isEmpty(Storage.getInstance().getDriverCar())) {
                mPresenter.getDriverVehList(new HashMap<String, Object>(), "DVLISTS");
            } else {
                DriverVehListBean bean = Storage.getInstance().getDriverCar();
                textCar.setText(StringUtils.isEmpty(bean.getVehLicense()) ?
                        bean.getProjectInnerNo() : bean.getVehLicense());
                vbiId = bean.getVbiId();
            }
        } else {
            mPresenter.getDriverVehList(new HashMap<String, Object>(), "DVLISTS");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved state to the map view, which needs this lifecycle call to create its
        // map.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every overlay list before the helper is destroyed. The whole teardown sits in a
        // try, so an exception here is printed instead of thrown out of onDestroy.
        try {
            setClearMarker();
            setRemovePolylines();
            setRemovePolyline();
            gaodeAmap.setLocationChangedTag(false);
            gaodeAmap.setRemovePolyline();
            if (gaodeAmap != null) {
                gaodeAmap.amapDestory();
            }
            // With both fields null, the null checks in onPause, onResume and onSaveInstanceState
            // skip the map after destruction.
            mapView =null;
            gaodeAmap =null;
        } catch (Exception e) {
            e.printStackTrace();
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
    protected void onResume() {
        super.onResume();
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @OnClick({R.id.btn_facilities, R.id.btn_location, R.id.btn_task, R.id.layout_tasks,
            R.id.layout_trajectory,R.id.layout_car, R.id.map_road})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped before any state changes or request.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // params is filled only for the task and trajectory requests; the other requests are sent
        // with fresh empty maps.
        Map<String, Object> params = new HashMap<>();
        int id = view.getId();
        // roadTag tracks whether the traffic layer is on, and the icon is swapped with it.
        if (id == R.id.map_road) {
                if (roadTag) {
                    roadTag = false;
                    mapRoad.setImageResource(R.mipmap.lukuang);
                    gaodeAmap.mAMap.setTrafficEnabled(false);
                } else {
                    roadTag = true;
                    mapRoad.setImageResource(R.mipmap.lukuang2);
                    gaodeAmap.mAMap.setTrafficEnabled(true);
                }
        } else if (id == R.id.layout_car) {
                // Uses "DVLIST" rather than "DVLISTS", so the result opens the picker popup
                // instead of silently selecting the first vehicle.
                mPresenter.getDriverVehList(new HashMap<String, Object>(), "DVLIST");
        } else if (id == R.id.btn_facilities) {
                // Switching on does not set facilitiesTag here. It becomes true only when the
                // "FAC" result is non-empty, so a request that returns nothing leaves the button
                // off.
                if (facilitiesTag) {
                    facilitiesTag = false;
                    imgFacilities.setImageResource(R.mipmap.facilities_img);
                    textFacilities.setTextColor(getResources().getColor(R.color.base_color_333333));
                    btnFacilities.setBackgroundColor(getResources().getColor(R.color.white));
                    setClearMarker();
                } else {
                    mPresenter.getFacilityList(new HashMap<String, Object>(), "FAC");
                }
        } else if (id == R.id.btn_location) {
                gaodeAmap.changeCameraLocation();
        } else if (id == R.id.btn_task) {
                // Vehicle guard. Without a selected vbiId there is nothing to request, so it
                // returns after the toast.
                if (StringUtils.isEmpty(vbiId)) {
                    ToastUtils.show("请选择车辆！");
                    return;
                }
                // As with facilities, taskTag becomes true only in the "VTL" branch of showResult.
                if (taskTag) {
                    taskTag = false;
                    imgTask.setImageResource(R.mipmap.task_img);
                    btnTask.setBackgroundColor(getResources().getColor(R.color.white));
                    textTask.setTextColor(getResources().getColor(R.color.base_color_333333));
                    layoutLin.setVisibility(View.GONE);
                    setRemovePolyline();
                } else {
                    params.put("vbiId", vbiId);
                    mPresenter.getVehicleTaskPlanLine(params, "VTL");
                }
        } else if (id == R.id.layout_tasks) {
                // Toggles locally with no request. On recentres the camera, enables gestures and
                // location tracking and passes 3 to setLocation. Off disables them, removes the
                // helper's own lines and passes 6.
                if (tasksTag) {
                    tasksTag = false;
                    layoutTasks.setImageResource(R.mipmap.new_work_to);
                    gaodeAmap.setLocationChangedTag(false);
                    gaodeAmap.setGestures(false);
                    gaodeAmap.setRemovePolyline();
                    gaodeAmap.setLocation(6);
                } else {
                    tasksTag = true;
                    layoutTasks.setImageResource(R.mipmap.new_work);
                    gaodeAmap.changeCameraLocation();
                    gaodeAmap.setGestures(true);
                    gaodeAmap.setLocationChangedTag(true);
                    gaodeAmap.setLocation(3);
                }
        } else if (id == R.id.layout_trajectory) {
                if (StringUtils.isEmpty(vbiId)) {
                    ToastUtils.show("请选择车辆！");
                    return;
                }
                // trajectoryTag becomes true only in the "TT" branch, and only when more than two
                // running points arrive.
                if (trajectoryTag) {
                    trajectoryTag = false;

                    imgTrajectory.setImageResource(R.mipmap.icon_trajectory);
                    layoutTrajectory.setBackgroundColor(getResources().getColor(R.color.white));
                    textTrajectory.setTextColor(getResources().getColor(R.color.base_color_333333));
                    setRemovePolylines();
                } else {
                    params.put("vbiId", vbiId);
                    mPresenter.getTodayTrajectory(params, "TT");
                }
        }
    }

    @Override
    public void showResult(Object object) {

    }

    /**
     * Branches on requestTag. Each branch casts object to the type its request returns, so every
     * tag must be paired with the matching presenter call.
     */
    @Override
    public void showResult(Object object, String requestTag) {
        // Auto-selects the first returned vehicle, showing its licence or, if that is empty, its
        // inner number. An empty list leaves vbiId unchanged.
        if (StringUtils.equals("DVLISTS", requestTag)) {
            if (!ObjectUtils.isEmpty(object)) {
                List<DriverVehListBean> beans = (List<DriverVehListBean>) object;
                if (!ObjectUtils.isEmpty(beans) && beans.size() > 0) {
                    textCar.setText(StringUtils.isEmpty(beans.get(0).getVehLicense()) ?
                            beans.get(0).getProjectInnerNo() : beans.get(0).getVehLicense());
                    vbiId = beans.get(0).getVbiId();
                }
            }
        } else if (StringUtils.equals("DVLIST", requestTag)) {
            if (!ObjectUtils.isEmpty(object)) {
                List<DriverVehListBean> beans = (List<DriverVehListBean>) object;
                if (!ObjectUtils.isEmpty(beans) && beans.size() > 0) {
                    // The popup is 150 px narrower than the screen and is anchored under the car
                    // selector.
                    popProject = new PopUtil(this, beans);
                    popProject.setWidth(ScreenUtils.getScreenWidth() - 150);
                    popProject.show(layoutCar);
                    popProject.setOnItemClickListener(new PopUtil.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int postion) {
                            // beans is the list captured from this result, so postion indexes the
                            // vehicles shown in this popup.
                            textCar.setText(StringUtils.isEmpty(beans.get(postion).getVehLicense()) ?
                                    beans.get(postion).getProjectInnerNo() : beans.get(postion).getVehLicense());
                            vbiId = beans.get(postion).getVbiId();

                            // Changing vehicle hides the previous vehicle's plan and trajectory
                            // overlays and resets both toggles, so the next click loads data for
                            // the new vehicle. Facility markers are left as they are.
                            taskTag = false;
                            imgTask.setImageResource(R.mipmap.task_img);
                            btnTask.setBackgroundColor(getResources().getColor(R.color.white));
                            textTask.setTextColor(getResources().getColor(R.color.base_color_333333));
                            layoutLin.setVisibility(View.GONE);
                            setRemovePolyline();

                            trajectoryTag = false;
                            imgTrajectory.setImageResource(R.mipmap.icon_trajectory);
                            layoutTrajectory.setBackgroundColor(getResources().getColor(R.color.white));
                            textTrajectory.setTextColor(getResources().getColor(R.color.base_color_333333));
                            setRemovePolylines();
                        }
                    });
                } else {
                    ToastUtils.show("未查询到车辆信息！");
                }
            } else {
                ToastUtils.show("未查询到车辆信息！");
            }

        } else if (StringUtils.equals("FAC", requestTag)) {
            if (!ObjectUtils.isEmpty(object)) {
                // Only a non-empty result switches the facility toggle on and restyles the button.
                facilitiesTag = true;
                imgFacilities.setImageResource(R.mipmap.facilities_img_to);
                textFacilities.setTextColor(getResources().getColor(R.color.white));
                btnFacilities.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
                List beans = (List) object;
                if (beans == null) return;
                // Markers go into listMarker so that setClearMarker can recycle and remove them
                // when the toggle is switched off.
                UtilMarker.addFacilityMarkerAnimateCamera(this, gaodeAmap.mAMap, beans, listMarker, new IMarkerCancelableCallback() {
                    @Override
                    public void onFinish(int row, int column, int width, int height, int max) {

                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                facilitiesTag = false;
                imgFacilities.setImageResource(R.mipmap.facilities_img);
                textFacilities.setTextColor(getResources().getColor(R.color.base_color_333333));
                btnFacilities.setBackgroundColor(getResources().getColor(R.color.white));
                ToastUtils.show("未查询到设施设备！");
            }

        } else if (StringUtils.equals("VTL", requestTag)) {
            // A non-empty result turns the task toggle on and shows the info panel even if it
            // carries no region points.
            if (!ObjectUtils.isEmpty(object)) {
                taskTag = true;
                imgTask.setImageResource(R.mipmap.task_img_to);
                btnTask.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
                textTask.setTextColor(getResources().getColor(R.color.white));
                // The previous plan is removed first, so repeated results never stack lines.
                setRemovePolyline();
                TaskPlanLineBean planLineBean = (TaskPlanLineBean) object;
                layoutLin.setVisibility(View.VISIBLE);
                textLinInfo1.setText(!StringUtils.isEmpty(planLineBean.getRegionName()) ?
                        "路线：" + planLineBean.getRegionName() : "路线：");
                textLinInfo2.setText(!StringUtils.isEmpty(planLineBean.getTaskPlanUpdateDate()) ?
                        "更新日期：" + planLineBean.getTaskPlanUpdateDate() : "更新日期：");
                // Each inner list becomes a separate line, while one bounds builder collects
                // points from all lists. The camera then fits the whole plan with 200 px padding.
                if (!ObjectUtils.isEmpty(planLineBean.getRegionRangeObj()) && planLineBean.getRegionRangeObj().size() > 0) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (List<TaskPlanLineBean.RegionRangeObjBean> objBeans : planLineBean.getRegionRangeObj()) {
                        List<LatLng> points =new ArrayList<>();
                        for (TaskPlanLineBean.RegionRangeObjBean objBean : objBeans) {
                            points.add(new LatLng(objBean.getLat(), objBean.getLon()));
                            builder.include(new LatLng(objBean.getLat(), objBean.getLon()));
                        }
                        addPolylineInPlayBlue(points);
                    }
                    gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                }
            } else {
                ToastUtils.show("未查询到任务路线！");
            }
        } else if (StringUtils.equals("TT", requestTag)) {
            if (!ObjectUtils.isEmpty(object)) {
                // Kept in a field because addPolylineInPlayBlues later reads its work segments on
                // a background thread.
                bean = (TodayTraBean) object;
                // More than two running points are needed: 3 points go on to drawing, while 2 show
                // the no-trajectory toast. The toggle turns on before the asynchronous drawing
                // finishes.
                if (!ObjectUtils.isEmpty(bean.getRunningTrajectoryObj()) && bean.getRunningTrajectoryObj().size() > 2) {
                    trajectoryTag = true;
                    imgTrajectory.setImageResource(R.mipmap.icon_trajectory_to);
                    layoutTrajectory.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
                    textTrajectory.setTextColor(getResources().getColor(R.color.white));
                    List<LatLng> points = new ArrayList<>();
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    workTrajectoryObj =bean.getWorkTrajectoryObj();
                    // Running points fill points and the bounds builder on a new thread and are
                    // delivered once to the main thread. There the camera fits the bounds before
                    // the lines are drawn.
                    Observable.create(new ObservableOnSubscribe<List<LatLng>>() {
                        @Override
                        public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<LatLng>> emitter)  {
                            for (TodayTraBean.RunningTrajectoryObjBean traBean : bean.getRunningTrajectoryObj()) {
                                points.add(new LatLng(traBean.getLat(), traBean.getLon()));
                                builder.include(new LatLng(traBean.getLat(), traBean.getLon()));
                            }
                            emitter.onNext(points);
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<LatLng>>() {
                                @Override
                                public void accept(List<LatLng> objBeans) {
                                    // Only trajectories of more than two points are drawn; the
                                    // start and end markers and the work segments follow from
                                    // addPolylineInPlayBlues.
                                    if (!ObjectUtils.isEmpty(objBeans) && objBeans.size() > 2) {
                                        gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                                        addPolylineInPlayBlues(points);
                                    } else {
                                        ToastUtils.show(getResources().getString(R.string.track_values_hint));
                                    }
                                }
                            });
                } else {
                    ToastUtils.show("未查询到轨迹数据！");
                }
            } else {
                ToastUtils.show("未查询到轨迹路线！");
            }
        }
    }

    /**
     * Errors produce nothing on screen. Toggles switch on only inside showResult, so a failed
     * request leaves them as they were.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void getMarkerClick(Marker marker) {

    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }
}
