/*
 * Drives an abstract AMap screen that shows people, vehicles and facilities as cluster overlays,
 * adds a quality-area layer that changes with zoom, and opens a bottom detail card for a tapped
 * marker. The first time the fragment becomes visible, onResumeFunction moves the camera to the
 * project centre, requests the three drawer filter lists, runs refresh and requests the quality
 * areas. The presenter's answers come back through showResult, keyed by a tag string, and build
 * the overlays or fill the filter trees. Drawer selections are kept in the select lists and
 * compared with the old snapshots when the drawer closes, which decides whether the map reloads. A
 * marker tap runs through clusterClickListener, getMarkerClick and setBeanAndBottomLayout, which
 * fills a card and recentres the camera. Subclasses supply message-mode drawing, grid layers, card
 * contents and navigation.
 */
package com.elmelio.location_module.ui.location.view;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.CommonGaoDeAMap;
import com.elmelio.common_library.widgets.amap.cluster.ClusterClickListener;
import com.elmelio.common_library.widgets.amap.cluster.ClusterUtils;
import com.elmelio.common_library.widgets.amap.cluster.car.ClusterC;
import com.elmelio.common_library.widgets.amap.cluster.facility.ClusterF;
import com.elmelio.common_library.widgets.amap.cluster.people.ClusterP;
import com.elmelio.common_library.widgets.amap.cluster.quality.ClusterQ;
import com.elmelio.common_library.widgets.amap.commons.LatLngBean;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.location_module.R;
import com.elmelio.location_module.R2;
import com.elmelio.location_module.ui.footprint.utils.FootPrintUtils;
import com.elmelio.location_module.ui.location.adapters.LocationCarFacilityTreeAdapter;
import com.elmelio.location_module.ui.location.adapters.LocationPeopleTreeAdapter;
import com.elmelio.location_module.ui.location.cluster.car.ClusterOverlayC;
import com.elmelio.location_module.ui.location.cluster.facility.ClusterOverlayF;
import com.elmelio.location_module.ui.location.cluster.people.ClusterOverlayP;
import com.elmelio.location_module.ui.location.cluster.quality.ClusterOverlayQ;
import com.elmelio.location_module.ui.location.presenter.ILocationContract;
import com.elmelio.location_module.ui.location.presenter.LocationPresenter;
import com.elmelio.location_module.ui.location.utils.AnimaUtils;
import com.elmelio.location_module.ui.location.utils.LocationModuleUtils;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.CarLocationBean;
import com.elmelio.network_library.model.EmpLocationBean;
import com.elmelio.network_library.model.EmpLocationBean.DataListBean;
import com.elmelio.network_library.model.FacTypeCountListBean;
import com.elmelio.network_library.model.GroupVehCountListBean;
import com.elmelio.network_library.model.LcPhoneBean;
import com.elmelio.network_library.model.OrgEmpCountListBean;
import com.elmelio.network_library.model.TreeItem;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.location.EmpClockInBean;
import com.elmelio.network_library.model.location.GetLocateSearchBean;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses implement the abstract hooks for message mode, the grid layers, card filling and
 * navigation. The presenter reports data through showResult(Object, String). Several
 * IGaodeLocationListener and View callbacks are left empty here.
 */
public abstract class AbsLocationFragment extends BaseFragment<ILocationContract.Presenter> implements ILocationContract.View, IGaodeLocationListener {
    /**
     * Uses the runtime subclass name, so log lines show the concrete screen rather than this base
     * class.
     */
    protected String TAG = getClass().getSimpleName();
    @BindView(R2.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R2.id.peopleTreeImageView)
    ImageView peopleTreeImageView;
    @BindView(R2.id.peopleTreeRedPointImageView)
    ImageView peopleTreeRedPointImageView;
    @BindView(R2.id.carTreeImageView)
    ImageView carTreeImageView;
    @BindView(R2.id.carTreeRedPointImageView)
    ImageView carTreeRedPointImageView;
    @BindView(R2.id.facilityTreeImageView)
    ImageView facilityTreeImageView;
    @BindView(R2.id.facilityTreeRedPointImageView)
    ImageView facilityTreeRedPointImageView;
    @BindView(R2.id.clearMenuTextView)
    TextView clearMenuTextView;//清除选择
    /**
     * map_current_state holds one of these two values. setMapState and refresh branch on it, and
     * the codeEmpLocation, "20" and "42" results are dropped unless it is MAP_INIT_STATE.
     */
    protected static final int MAP_INIT_STATE = 1;//改变地图状态--1级地图状态，地图初始状态
    protected static final int SHOW_MESSAGE_STATE = 2;//改变地图状态 --显示消息
    /**
     * 地图当前的状态
     * 默认当前是一级地图初始状态
     */
    protected int map_current_state = MAP_INIT_STATE;
    /**
     * 是否处于二级地图状态
     */
    protected boolean has_map_second_state = false;
    @BindView(R2.id.mapView)
    TextureMapView mapView;//高德地图控件
    /**
     * 高德地图对象
     */
    protected CommonGaoDeAMap gaodeAmap;
    @BindView(R2.id.menuLinearLayout)
    LinearLayout menuLinearLayout;//左边列表按钮
    @BindView(R2.id.showPersonTextView)
    TextView showPersonTextView;//显示人状态
    @BindView(R2.id.showCarTextView)
    TextView showCarTextView;//显示车状态
    @BindView(R2.id.showFacilitiesTextView)
    TextView showFacilitiesTextView;//显示设施状态
    @BindView(R2.id.showPersonGridTextView)
    TextView showPersonGridTextView;//显示人格状态
    @BindView(R2.id.showBrochureTextView)
    TextView showBrochureTextView;//显示小册子状态
    @BindView(R2.id.showClockMessageTextView)
    TextView showClockMessageTextView;//打卡消息模式
    @BindView(R2.id.showDistanceTextView)
    TextView showDistanceTextView;
    @BindView(R2.id.personGridLinearLayout)
    LinearLayout personGridLinearLayout;//人格模式列表显示状态
    @BindView(R2.id.gridRoadTextView)
    TextView gridRoadTextView;//显示道路按钮
    @BindView(R2.id.gridPeopleAreaTextView)
    TextView gridPeopleAreaTextView;//显示人格按钮
    @BindView(R2.id.gridFacilityAreaTextView)
    TextView gridFacilityAreaTextView;//显示设施按钮
    @BindView(R2.id.carTreeRecyclerView)
    RecyclerView carTreeRecyclerView;
    @BindView(R2.id.facilityTreeRecyclerView)
    RecyclerView facilityTreeRecyclerView;
    @BindView(R2.id.peopleTreeRecyclerView)
    RecyclerView peopleTreeRecyclerView;
    //========选择状态（组织/车组/设施类型）
    private LocationPeopleTreeAdapter locationPeopleTreeAdapter;//人树形目录
    /**
     * Unlike the people tree adapter, the car and facility adapters are created once in initEvent
     * and then only get new data. The showResult branches for their lists call them without a null
     * check.
     */
    private LocationCarFacilityTreeAdapter carTreeAdapter;
    private LocationCarFacilityTreeAdapter facilityTreeAdapter;
    /**
     * 人树形目录 深度
     */
    private int levelPeople = 0;
    //========选择卡片布局（人，车，设施，打卡消息）
    @BindView(R2.id.basicLinearLayout)
    LinearLayout basicLinearLayout;//基础人员信息布局
    @BindView(R2.id.clockContentLinearLayout)
    LinearLayout clockContentLinearLayout;//打卡布局
    @BindView(R2.id.screeningConstraintLayout)
    ConstraintLayout screeningConstraintLayout;//筛选布局
    @BindView(R2.id.screeningRedPointImageView)
    ImageView screeningRedPointImageView;//查询是否选择状态小圆点
    @BindView(R2.id.searchFrameLayout)
    FrameLayout searchFrameLayout;//搜索框
    @BindView(R2.id.carFrameLayout)
    FrameLayout carFrameLayout;
    @BindView(R2.id.facilityContentFrameLayout)
    FrameLayout facilityContentFrameLayout;
    @BindView(R2.id.sampleLayout)
    FrameLayout sampleLayout;//采样点布局
    @BindView(R2.id.linSampleSiteType)
    LinearLayout linSampleSiteType;//采样点类型布局
    @BindView(R2.id.lin_sample_phone)
    LinearLayout linSamplePhone;//电话布局
    @BindView(R2.id.tvSampleTime)
    TextView tvSampleTime;//采样时间
    @BindView(R2.id.tvSampleAddress)
    TextView tvSampleAddress;//采样点地址
    @BindView(R2.id.tvSampleName)
    TextView tvSampleName;//采样点联系人姓名
    @BindView(R2.id.tvSampleDutyPerson)
    TextView tvSampleDutyPerson;//采样点联系人电话
    @BindView(R2.id.tvSampleSiteType)
    TextView tvSampleSiteType;//采样点类型
    @BindView(R2.id.tvSampleDate)
    TextView tvSampleDate;//采样点采样时间
    @BindView(R2.id.clockImageView)
    ImageView clockImageView;
    @BindView(R2.id.clockNameTextView)
    TextView clockNameTextView;//人员姓名
    @BindView(R2.id.clockJobTextView)
    TextView clockJobTextView;//人员工种
    @BindView(R2.id.clockGroupTextView)
    TextView clockGroupTextView;//人员组别
    @BindView(R2.id.clockPhoneTextView)
    TextView clockPhoneTextView;//人员电话
    @BindView(R2.id.clockStateTextView)
    TextView clockStateTextView;//人员状态
    @BindView(R2.id.clockTimeTextView)
    TextView clockTimeTextView;//人员时间
    @BindView(R2.id.clockAddressTextView)
    TextView clockAddressTextView;//人员地址
    @BindView(R2.id.basicPersonImageView)
    ImageView basicPersonImageView;//人员基础信息头像
    @BindView(R2.id.clockPersonImageView)
    ImageView clockPersonImageView;//人员打卡信息头像
    @BindView(R2.id.voltageImageView)
    ImageView voltageImageView;//电量图标
    @BindView(R2.id.voltageTextViw)
    TextView voltageTextViw;//电量文字
    @BindView(R2.id.clockSeeMoreMsgTextView)
    TextView clockSeeMoreMsgTextView;//查看更多人员打卡消息
    @BindView(R2.id.iv_attendance)
    ImageView iconAttendance;//车辆打开详细页按钮icon
    @BindView(R2.id.iv_driver)
    ImageView iconDriver;//车辆司机详细页按钮icon
    @BindView(R2.id.basicSeeMoreMsgTextView)
    TextView basicSeeMoreMsgTextView;
    @BindView(R2.id.track_play_back)
    TextView trackPlayBackTextView;//轨迹回访按钮
    @BindView(R2.id.roleTv)
    TextView roleTv;
    /**
     * These hold the bean whose card was opened last. The card buttons in bottomDetailViewOnClick
     * act on them, and the codeAddAttention result edits beanCar in place.
     */
    private CarLocationBean beanCar;
    private FacilityInfoBean beanFacility;
    private DataListBean beanPeople;
    @BindView(R2.id.basicNameTextView)
    TextView basicNameTextView;
    @BindView(R2.id.basicJobTextView)
    TextView basicJobTextView;
    @BindView(R2.id.basicGroupTextView)
    TextView basicGroupTextView;
    @BindView(R2.id.basicPhoneTextView)
    TextView basicPhoneTextView;
    @BindView(R2.id.basicPersonCardView)
    CardView basicPersonCardView;
    @BindView(R2.id.tv_attendance)
    TextView tvAttendance;//车辆开勤
    @BindView(R2.id.tv_driver)
    TextView tvDriver;//司机名字
    @BindView(R2.id.tv_mile)
    TextView tvMile;//里程
    @BindView(R2.id.tv_plate)
    TextView tvPlate;//车牌号码
    @BindView(R2.id.tv_state)
    TextView tvState;//车辆运行状态
    @BindView(R2.id.tv_team)
    TextView tvTeam;//车辆所属班组
    @BindView(R2.id.tv_time)
    TextView tvTime;//时间
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;//地址
    @BindView(R2.id.tv_speed)
    TextView tvSpeed;
    @BindView(R2.id.tvCodeF)
    TextView tvCodeF;//设施名称前缀
    @BindView(R2.id.tvNameF)
    TextView tvNameF;//设施名称
    @BindView(R2.id.tvAddressF)
    TextView tvAddressF;//设施地址
    @BindView(R2.id.tvStateF)
    TextView tvStateF;//设施状态
    @BindView(R2.id.tvTimeF)
    TextView tvTimeF;//设施状态时间
    @BindView(R2.id.tvTypeF)
    TextView tvTypeF;//设施类型
    //========刷新
    @BindView(R2.id.pointLinearLayout)
    LinearLayout pointLinearLayout;//刷新按钮
    //===========
    /**
     * 是否显示车
     */
    private boolean isShowMapCar;

    /**
     * 是否显示设施
     */
    private boolean isShowMapFacility;
    /**
     * 是否显示人格网格
     */
    protected boolean isShowMapPersonGrid;

    /**
     * 是否点击打卡消息
     */
    private boolean isShowClockMessage;

    /**
     * 是否显示使用小册子
     */
    protected boolean isShowBrochure=true;

    /**
     * 是否查询首次加载数据
     */
    private boolean loadFirstData;

    @Override
    public int bindLayout() {
        return R.layout.location_location_abs;
    }

    @Override
    protected ILocationContract.Presenter initPresenter() {
        return new LocationPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    /**
     * Call order matters here. EventBus is registered first. mapView.onCreate runs before
     * CommonGaoDeAMap wraps the view, because the AMap view needs its lifecycle started before the
     * map object is used. Listeners are attached next, and then initEvent, setMapState and
     * setRightViewState run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The check keeps a second initData call from registering the same subscriber twice.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
        //获取地图控件引用
        mapView.onCreate(savedInstanceState);

        //高德地图初始化
        gaodeAmap = new CommonGaoDeAMap(requireContext(), mapView, true, false, this);
        // Loads a custom map style from the two asset files. Both paths must exist in the module's
        // assets for the style to apply.
        gaodeAmap.mAMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleDataPath("file:///android_asset/style.data")
                .setStyleExtraPath("file:///android_asset/style_extra.data"));
        // Every marker tap goes to clusterClickListener. Returning true tells AMap the tap is
        // handled, so the map's default marker handling does not also run.
        gaodeAmap.mAMap.setOnMarkerClickListener(marker -> {
            clusterClickListener.onClick(marker);
            return true;
        });
        //视图地图移动监听事件
        gaodeAmap.mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // onCameraChange fires many times during one gesture. isFirstChange makes only the
                // first call record oldZoom, so the finish handler compares against the zoom from
                // before the gesture. In message mode nothing is recorded.
                if (!isShowClockMessage) {
                    if (!isFirstChange) {//手动放大和缩小才记录
                        isFirstChange = true;
                        oldZoom = cameraPosition.zoom;
                    }
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                MLog.e("拖动结束==" + cameraPosition.zoom + "=isShowClockMessage=" + isShowClockMessage);
                // In message mode each finished move redraws the circle at the new centre and
                // reloads the message data for it. The brochure layer and the zoom comparison are
                // skipped.
                if (isShowClockMessage) {
                    //画圆
                    drawGreenCircle(cameraPosition);
                    //根据半径，中心点画圆角
                    getMessageMapData();
                } else {
                    // Clearing the flag lets the next gesture record a fresh starting zoom.
                    isFirstChange = false;
                    // Only a zoom change closes the open card and posts event -1171. A pure pan
                    // keeps the card. For example, oldZoom 14 with a finish at 14 leaves the card
                    // open, while a finish at 16 hides it.
                    if (cameraPosition.zoom!=oldZoom) {
                        hiddenAllBottomLayoutAndAnimationMaker();
                        EventBusUtils.post(-1171, "");
                    }
                    // With the brochure on, showQuality(true) checks whether the new zoom left the
                    // current quality band and swaps clusters, icons or text labels as needed.
                    if(isShowBrochure)showQuality(true);
                }
            }
        });
        //地图点击监听事件
        gaodeAmap.mAMap.setOnMapClickListener(latLng -> {
            //隐藏所有卡片布局，并且动画缩小选中标注
            hiddenAllBottomLayoutAndAnimationMaker();
            // The cards are closed and the selected marker shrunk before the subclass handles the
            // tap, so aMapOnClick always starts with no card shown.
            aMapOnClick(latLng);
        });
        // initEvent must run before any car or facility list result arrives, because it creates
        // the adapters those results are written into.
        initEvent();
        setMapState();
        setRightViewState();
    }

    //===========================================效果start===========================================
    //===旗帜选中缩放=======
    private Animation expandAnimation;//放大
    private Animation reductionAnimation;//缩小

    protected Marker selectMarker;//记录选中放大状态的标注类

    /**
     * 放大标注类动画
     */
    protected void expandMarker() {
        MLog.e(TAG, "放大了动画");
        // The animation is built once and reused. With duration 0 the marker jumps straight to
        // 110% size rather than growing over time.
        if (selectMarker != null) {
            if (expandAnimation == null) {
                expandAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f);
                expandAnimation.setDuration(0);
                expandAnimation.setFillMode(1);
            }
            selectMarker.setAnimation(expandAnimation);
            selectMarker.startAnimation();
        }
    }

    /**
     * 缩小标注动画
     */
    private void reductionMarker() {
        MLog.e(TAG, "点击缩小了动画" + selectMarker);
        // The reverse of expandMarker, from 1.1 back to 1.0. It also forgets selectMarker, so the
        // next tap is treated as a new selection.
        if (selectMarker != null) {
            if (reductionAnimation == null) {
                reductionAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f);
                reductionAnimation.setDuration(0);
                reductionAnimation.setFillMode(1);
            }
            selectMarker.setAnimation(reductionAnimation);
            selectMarker.startAnimation();
            // getMarkerClick relies on this reset. After shrinking the previous marker,
            // selectMarker is null and the tapped marker becomes the new selection.
            selectMarker = null;
        }
    }
    //===========================================效果end===========================================


    //===========================================按钮事件start===========================================

    /**
     * 筛选抽屉布局列表数据初始化
     */
    private void initDrawerLayoutData() {
        //初始化查询人列表
        getDrawerPeopleList();
        //初始化查询车列表
        getDrawerCarList();
        //初始化查询设施列表
        getDrawerFacilityList();
    }

    /**
     * 获取人树形列表
     */
    private void getDrawerPeopleList() {
        //人列表查询
        selectOrgEmpCountListBeanList.clear();
        // The response is handled by showResult's codeOrgEmpCountList branch, which rebuilds the
        // people tree. The selection list is cleared first because the old org ids may not exist
        // in the new tree.
        HttpParams params = new HttpParams(ApiUrls.ORG_EMP_COUNT_LIST);
        params.put("selectAll", false);
        params.put("isPersonnel", true);
        params.put("showUnOrg", "0");//是否显示未分配组织
        mPresenter.getOrgEmpCountList(params, false);
    }

    /**
     * 获取车组列表
     */
    private void getDrawerCarList() {
        //查询列表
        selectGroupVehCountListBeanList.clear();
        // Here the selection is cleared even when there is no presenter, so an early call still
        // resets the car filter.
        if (mPresenter == null) return;
        HttpParams params = new HttpParams(ApiUrls.GROUP_VEH_COUNT_LIST);
        mPresenter.getGroupVehCountList(params, false);
    }

    /**
     * 获取设施列表
     */
    private void getDrawerFacilityList() {
        // Clears the facility type filter before asking for the type list again. showResult's
        // codeFacTypeCountList branch puts the result into facilityTreeAdapter.
        selectFacTypeCountListBeanList.clear();
        HttpParams params = new HttpParams(ApiUrls.FAC_TYPE_COUNT_LIST);
        mPresenter.getFacTypeCountList(params, false);
    }

    /**
     * treeItem  层级数据处理
     *
     * @param ifl    list
     * @param treeIt treeItem
     * @param leve   层
     */
    private void treeChids(List<OrgEmpCountListBean> ifl, TreeItem treeIt, int leve) {
        // Recursively turns the org hierarchy into TreeItem children, one level deeper per call.
        // An empty or null list adds nothing.
        List<OrgEmpCountListBean> infoList = ifl;
        if (CollectionUtils.isNotEmpty(infoList)) {
            for (OrgEmpCountListBean bean : infoList) {
                TreeItem item = new TreeItem();
                item.setLevel(leve);
                item.setOrgId(bean.getId());
                item.setOrgName(bean.getOrgName());
                item.setEmpCount(bean.getEmpCount());
                item.setEmpSumAll(bean.getEmpSumAll());
                // hasNext is false for both a null and an empty child list, so the adapter shows
                // no expand control in either case.
                item.setHasNext(!ObjectUtils.isEmpty(bean.getChildList()));
                // Depth is recorded for any non-null child list, even an empty one. For roots at
                // level 0, children at level 1 and leaves at level 2 with null children,
                // levelPeople ends at 1.
                if (bean.getChildList() != null) {
                    treeChids(bean.getChildList(), item, leve + 1);
                    levelPeople = Math.max(levelPeople, leve);
                }
                treeIt.addSubItem(item);
            }
        }
    }

    /**
     * 初始化人树形目录
     */
    private void initPeopleTree(List<MultiItemEntity> list) {
        peopleTreeRecyclerView.setFocusable(false);
        // The adapter receives the number of levels it must render. In the three-level example
        // levelPeople is 1, so the adapter is built with 3.
        locationPeopleTreeAdapter = new LocationPeopleTreeAdapter(levelPeople + 2);
        peopleTreeRecyclerView.setAdapter(locationPeopleTreeAdapter);
        locationPeopleTreeAdapter.setNewData(list);
        // The adapter reports a finished selection here. adaptersChange then copies the selected
        // org ids into selectOrgEmpCountListBeanList and updates the drawer dots.
        locationPeopleTreeAdapter.setOnLastClickListener(() -> {
            adaptersChange("peopleTree");
        });
    }

    /**
     * 初始化人树形目录适配器数据
     */
    private void initPeopleTreeAdapter(List<OrgEmpCountListBean> listBeans) {
        // An empty result clears any existing tree rather than leaving stale orgs selectable. No
        // adapter is created in that case.
        if (CollectionUtils.isEmpty(listBeans)) {
            if (locationPeopleTreeAdapter != null)
                locationPeopleTreeAdapter.setNewData(null);
            return;
        }
        // The depth is reset before every rebuild, so a shallower new tree does not keep the depth
        // of an earlier one.
        levelPeople = 0;
        List<MultiItemEntity> treeItems = new ArrayList<>();
        for (OrgEmpCountListBean bean : listBeans) {
            TreeItem item = new TreeItem();
            item.setLevel(0);
            item.setOrgId(bean.getId());
            item.setOrgName(bean.getOrgName());
            item.setEmpCount(bean.getEmpCount());
            item.setEmpSumAll(bean.getEmpSumAll());
            item.setHasNext(!ObjectUtils.isEmpty(bean.getChildList()));
            // Any non-empty result has at least two levels, so the adapter depth is always 3 or
            // more.
            levelPeople = Math.max(levelPeople, 1);
            treeChids(bean.getChildList(), item, 1);
            treeItems.add(item);
        }
        initPeopleTree(treeItems);
    }
    //===========标签状态切换=============
    /**
     * 设置地图状态
     */
    protected void setMapState() {
        //全部隐藏
        menuLinearLayout.setVisibility(View.GONE);
        screeningConstraintLayout.setVisibility(View.GONE);//筛选
        pointLinearLayout.setVisibility(View.GONE);//刷新
        searchFrameLayout.setVisibility(View.GONE);//搜索
        showClockMessageTextView.setVisibility(View.GONE);//打卡
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//锁定关闭侧滑
        // Everything was hidden above; each state then turns back on only its own controls.
        // SHOW_MESSAGE_STATE shows only the refresh point and leaves the drawer locked closed, so
        // the filters cannot be changed in message mode.
        switch (map_current_state) {
            case MAP_INIT_STATE://默认是初始化状态
                searchFrameLayout.setVisibility(View.VISIBLE);//搜索
                //显示列表--筛选
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);//非锁定侧滑状态
                menuLinearLayout.setVisibility(View.VISIBLE);
                screeningConstraintLayout.setVisibility(View.VISIBLE);//筛选
                // Only the initial state resets has_map_second_state.
                has_map_second_state = false;
                break;
            case SHOW_MESSAGE_STATE:
                //显示刷新
                pointLinearLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Syncs the right-hand toggle buttons with the show flags. Call it after any change to
     * isShowMapPerson, isShowMapCar, isShowMapFacility, isShowMapPersonGrid or isShowBrochure.
     */
    private void setRightViewState() {
        //1级菜单---人
        showPersonTextView.setSelected(isShowMapPerson);
        showPersonTextView.getPaint().setFakeBoldText(isShowMapPerson);
        //2级菜单---车
        showCarTextView.setSelected(isShowMapCar);
        showCarTextView.getPaint().setFakeBoldText(isShowMapCar);
        //2级菜单---设施
        showFacilitiesTextView.setSelected(isShowMapFacility);
        showFacilitiesTextView.getPaint().setFakeBoldText(isShowMapFacility);
        //---人格网格
        showPersonGridTextView.setSelected(isShowMapPersonGrid);
        //---使用小册子
        showBrochureTextView.setSelected(isShowBrochure);
        showPersonGridTextView.getPaint().setFakeBoldText(isShowMapPersonGrid);
        // The three grid sub-buttons are shown only when both people and the person grid are on.
        // Turning people off hides them even if the grid flag is still set.
        if (isShowMapPerson) {
            personGridLinearLayout.setVisibility(isShowMapPersonGrid ? View.VISIBLE : View.GONE);
        } else {
            personGridLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示应急--人格三个按钮道路选中方法
     */
    protected boolean showGridRoad = true;
    protected boolean showGridPeopleArea = true;
    protected boolean showGridFacilityArea = true;

    /**
     * These three flags start true and are set back to true on a project switch in refreshList.
     */
    private void setPersonGridViewState() {
        gridRoadTextView.setSelected(showGridRoad);
        gridPeopleAreaTextView.setSelected(showGridPeopleArea);
        gridFacilityAreaTextView.setSelected(showGridFacilityArea);
    }

    /**
     * 显示指定的底部卡片布局，隐藏其余卡片布局
     *
     * @param view 要显示的布局
     */
    protected void showBottomViewVisibility(View view) {
        // Each card is compared with the target. The one with the same id is shown and all others
        // are hidden, so at most one card is visible afterwards.
        setBottomViewVisibility(view, basicLinearLayout);
        setBottomViewVisibility(view, carFrameLayout);
        setBottomViewVisibility(view, facilityContentFrameLayout);
        setBottomViewVisibility(view, clockContentLinearLayout);
        setBottomViewVisibility(view, sampleLayout);
    }

    /**
     * 设置小布局刷选
     *
     * @param layout1 点击状态布局
     * @param layout2 对应布局
     */
    private void setBottomViewVisibility(View layout1, View layout2) {
        // Views are matched by id rather than by reference. The slide-in animation runs only when
        // the card was not already visible, so tapping another marker of the same kind does not
        // replay it.
        if (layout1 == null || layout2 == null) return;
        if (layout1.getId() == layout2.getId()) {
            if (layout2.getVisibility() != View.VISIBLE) {
                layout2.setVisibility(View.VISIBLE);
                //进入动画
                AnimaUtils.getInstance().animateMoveIn(layout2);
            }
        } else {
            if (layout2.getVisibility() != View.GONE) {
                layout2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏所有和缩回选中标注
     */
    private void hiddenAllBottomLayoutAndAnimationMaker() {
        // The selected marker is shrunk before the cards close, so no enlarged marker is left
        // behind without a card.
        if (selectMarker != null) reductionMarker();
        //显示隐藏
        if (basicLinearLayout.getVisibility() == View.VISIBLE)
            basicLinearLayout.setVisibility(View.GONE);
        if (carFrameLayout.getVisibility() == View.VISIBLE)
            carFrameLayout.setVisibility(View.GONE);
        if (facilityContentFrameLayout.getVisibility() == View.VISIBLE)
            facilityContentFrameLayout.setVisibility(View.GONE);
        if (clockContentLinearLayout.getVisibility() == View.VISIBLE)
            clockContentLinearLayout.setVisibility(View.GONE);
        if (sampleLayout.getVisibility() == View.VISIBLE)
            sampleLayout.setVisibility(View.GONE);
    }

    /**
     * 记录旧选择条件值
     */
    private List<String> oldSelectOrgEmpCountListBeanList = new ArrayList<>();
    /**
     * These snapshots are taken in onDrawerOpened and compared in onDrawerClosed. The map reloads
     * only if a people, car or facility selection actually changed while the drawer was open.
     */
    private List<String> oldSelectGroupVehCountListBeanList = new ArrayList<>();
    private List<String> oldSelectFacTypeCountListBeanList = new ArrayList<>();

    /**
     * 人车设施选择相关树形目录选择条件
     */
    private List<String> selectOrgEmpCountListBeanList = new ArrayList<>();
    /**
     * The current filter ids. adaptersChange fills them from the adapters, the clear methods empty
     * them, and the map requests read the car and facility ones.
     */
    private List<String> selectGroupVehCountListBeanList = new ArrayList<>();
    private List<String> selectFacTypeCountListBeanList = new ArrayList<>();

    /**
     * 是否显示人
     * 默认显示
     */
    private boolean isShowMapPerson = true;

    /**
     * 是否已记录本次地图移动前的缩放级别
     */
    private boolean isFirstChange = false;

    /**
     * The zoom at the start of the current camera gesture. onCameraChangeFinish compares it with
     * the final zoom.
     */
    private float oldZoom;

    //右侧按钮、筛选、定位、刷新和搜索点击事件
    @OnClick({R2.id.pointLinearLayout, R2.id.screeningConstraintLayout,
            R2.id.showPersonTextView, R2.id.showCarTextView,
            R2.id.showFacilitiesTextView, R2.id.showPersonGridTextView,
            R2.id.gridRoadTextView, R2.id.gridPeopleAreaTextView,
            R2.id.gridFacilityAreaTextView, R2.id.showBrochureTextView,
            R2.id.locationFrameLayout, R2.id.refreshFrameLayout,
            R2.id.searchFrameLayout, R2.id.showClockMessageTextView})
    @Override
    public void onClick(View v) {
        //防止重复点击
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Every button first closes the open card and shrinks the selected marker, so no card
        // refers to data that the button is about to reload or remove.
        hiddenAllBottomLayoutAndAnimationMaker();//隐藏所有卡片布局并且收回显示标注
        int id = v.getId();
        if (id == R.id.showClockMessageTextView) {
            // map_current_state is switched before refresh, because refresh chooses between the
            // initial layers and message data by that state. setMapState then updates the visible
            // controls.
            isShowClockMessage = !isShowClockMessage;
            showClockMessageTextView.setSelected(isShowClockMessage);
            showClockMessageTextView.getPaint().setFakeBoldText(isShowClockMessage);
            //设置显示消息状态
            if (isShowClockMessage) {
                //改变地图为显示消息状态
                map_current_state = SHOW_MESSAGE_STATE;
                // Clears the map and loads message data and near-grid data, then draws the circle
                // at the current camera position.
                refresh();
                //绘制绿色圆圈
                drawGreenCircle(gaodeAmap.mAMap.getCameraPosition());
            } else {
                //恢复初始状态
                map_current_state = MAP_INIT_STATE;
                //获取全部数据
                refresh();
            }
            //设置地图状态
            setMapState();

        } else if (id == R.id.screeningConstraintLayout) {//图层
            // Opening the drawer triggers onDrawerOpened, which snapshots the current filters for
            // comparison when it closes.
            BuryingPointUtils.onEventObject(requireActivity(), BuryingPointConstant.LOC_LAYER_CLICK);
            //打开筛选抽屉
            drawerLayout.openDrawer(GravityCompat.END);
        } else if (id == R.id.pointLinearLayout) {
            //刷新
            pointLinearLayoutOnClick(gaodeAmap.mAMap.getCameraPosition());
        } else if (id == R.id.showPersonTextView) {
            //人按钮处理
            BuryingPointUtils.onEventObject(requireActivity(), BuryingPointConstant.LOC_PERSON_CLICK);
            removeSearchMarker();//移除搜索标注
            // Turning people on reloads people, and also the grid when the grid flag is set.
            // Turning it off clears the people filter, its drawer dot, the people clusters and all
            // grid layers.
            isShowMapPerson = !isShowMapPerson;
            setRightViewState();
            if (isShowMapPerson) {
                //获取地图人数据
                getMapPeopleData();
                //获取应急人格数据
                if (isShowMapPersonGrid) getGridData();
            } else {
                clearPersonTreeSelect();//清除人选择条件
                changeDrawerLayoutChildViewState();//改变筛选抽屉子按钮状态
                removeMarkerP();//移除人标注标记
                removeGridData();//移除网格类集合数据
            }
        } else if (id == R.id.showCarTextView) {
            //车按钮处理
            BuryingPointUtils.onEventObject(requireActivity(), BuryingPointConstant.LOC_VEHICLE_CLICK);
            removeSearchMarker();//移除搜索标注
            // Same pattern for vehicles. Turning them off clears the car group filter so it does
            // not apply again later.
            isShowMapCar = !isShowMapCar;
            setRightViewState();
            //是否显示地图车数据
            if (isShowMapCar) {
                getMapCarData();
            } else {
                clearCarTreeSelect();//清除车选择条件
                changeDrawerLayoutChildViewState();//改变筛选抽屉子按钮状态
                removeMarkerC();//移除车数据列表
            }
        } else if (id == R.id.showFacilitiesTextView) {
            //设施按钮处理
            BuryingPointUtils.onEventObject(requireActivity(), BuryingPointConstant.LOC_FACILITIES_CLICK);
            removeSearchMarker();//移除搜索标注
            // Same pattern for facilities. The facility type filter is cleared when the layer is
            // switched off.
            isShowMapFacility = !isShowMapFacility;
            setRightViewState();
            //是否显示设施地图数据
            if (isShowMapFacility) {
                getMapFacilityData();
            } else {
                clearFacTypeSelect();//清除设施样选择条件
                changeDrawerLayoutChildViewState();//改变筛选抽屉子按钮状态
                removeMarkerF();//移除设施数据列表
            }
        } else if (id == R.id.showBrochureTextView) {
            //小册子
            removeSearchMarker();//移除搜索标注
            // Turning the brochure back on redraws the layer for the current band through
            // refQuality. Turning it off removes the cluster overlay, the polygons and polylines,
            // and the icon or text markers.
            isShowBrochure = !isShowBrochure;
            setRightViewState();
            //是否显示小册子数据
            if (isShowBrochure) {
                refQuality();
            } else {
                removeMarkerQ();
                removeMarkersQ();
                removeMarkersQList();
            }
        } else if (id == R.id.showPersonGridTextView) {
            //应急网格按钮处理
            isShowMapPersonGrid = !isShowMapPersonGrid;
            // Toggling the person grid fetches or removes all three grid layers together. Each
            // sub-button below toggles only its own layer.
            setRightViewState();
            if (isShowMapPersonGrid) {
                getGridData();
            } else {
                removeGridData();//移除网格类集合数据
            }
        } else if (id == R.id.gridRoadTextView) {
            //道路
            showGridRoad = !showGridRoad;
            // Refreshes the three grid sub-buttons before the layer is fetched or removed.
            setPersonGridViewState();
            //是不是显示应急网格数据
            if (showGridRoad) {
                getGridRoadData();
            } else {
                removeGridRoadData();
            }
        } else if (id == R.id.gridPeopleAreaTextView) {
            //人格
            showGridPeopleArea = !showGridPeopleArea;
            setPersonGridViewState();
            //是不是显示应急网格数据
            if (showGridPeopleArea) {
                getGridPeopleAreaData();
            } else {
                removeGridPeopleAreaData();
            }
        } else if (id == R.id.gridFacilityAreaTextView) {
            //设施
            showGridFacilityArea = !showGridFacilityArea;
            setPersonGridViewState();
            //是不是显示应急网格数据
            if (showGridFacilityArea) {
                getGridFacilityAreaData();
            } else {
                removeGridFacilityAreaData();
            }
        } else if (id == R.id.locationFrameLayout) {//定位
            //显示定位
            if (gaodeAmap.getLocationIsSuccessful()) {
                // Without a successful fix the permission dialog is shown instead of moving the
                // camera.
                gaodeAmap.changeCameraLocation();
            } else {
                gaodeAmap.showPermissionDialog(true);
            }
        } else if (id == R.id.refreshFrameLayout) {//刷新定位
            // refresh runs at once, and the tag set in lockView10Seconds makes further taps on
            // this button do nothing for 10 seconds.
            lockView10Seconds(findViewById(R.id.refreshFrameLayout), 10, this::refresh);
        } else if (id == R.id.searchFrameLayout) {//搜索
            // LogisticsCenter.completion fills in the postcard's destination class and extras.
            // That lets a plain Intent be started for a result from this fragment with request
            // code 100, which onActivityResult checks.
            Postcard postcard = ARouter.getInstance().build("/location/locationSearchActivity");
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(getActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            startActivityForResult(intent, 100);
        }

    }

    //========车基础详细消息按钮=============
    @OnClick({R2.id.lin_attendance, R2.id.lin_driver, R2.id.tv_track, R2.id.tv_navigation, R2.id.tv_navigation_facility,
            R2.id.lin_sample_nav, R2.id.lin_sample_phone})
    public void bottomDetailViewOnClick(View v) {
        // The car buttons pass a type code to carBottomDetailsFunction: 1 attendance, 2 driver, 3
        // track playback, 4 navigation. All of them act on the last car card's bean.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        int id = v.getId();
        //车辆详细页点击事件处理
        if (id == R.id.lin_attendance) {//考勤
            carBottomDetailsFunction(beanCar, 1);
        } else if (id == R.id.lin_driver) {//驾驶信息
            carBottomDetailsFunction(beanCar, 2);
        } else if (id == R.id.tv_track) {//轨迹回放
            carBottomDetailsFunction(beanCar, 3);
        } else if (id == R.id.tv_navigation) {//导航
            carBottomDetailsFunction(beanCar, 4);
        } else if (id == R.id.tv_navigation_facility) {//设施导航
            facilityNavigationFunction(beanFacility);
        } else if (id == R.id.lin_sample_nav) {
            //采样点导航
            if (qualityAreasInfoBean != null)
                navigationFunction(qualityAreasInfoBean.getLat(), qualityAreasInfoBean.getLon(),
                        qualityAreasInfoBean.getAddress());
        } else if (id == R.id.lin_sample_phone) {
            //采样点电话
            MLog.e("电话对象", new Gson().toJson(qualityAreasInfoBean));
            // With no phone number a toast is shown and nothing is dialled.
            if (qualityAreasInfoBean == null || StringUtils.isEmpty(qualityAreasInfoBean.getDutyPhone())) {
                ToastUtils.show("没有手机号码，请联系管理员配置!");
                return;
            }
            //点击拨打电话
            try {
                List<LcPhoneBean> al = new ArrayList<>();
                if (!StringUtils.isEmpty(qualityAreasInfoBean.getDutyPhone())) {
                    // Names and phones are comma-separated and paired by position. With names
                    // "A,B" and phones "111,,222" the phones split into three parts, the empty
                    // middle one is skipped, and the pairs are A/111 and ""/222, because there is
                    // no third name.
                    String[] dutyName = StrUtil.getDefaultValue(qualityAreasInfoBean.getDutyMan(), "").split(",");
                    String[] dutyPhone = qualityAreasInfoBean.getDutyPhone().split(",");
                    if (dutyName != null && dutyName.length > 0 && dutyPhone != null && dutyPhone.length > 0) {
                        for (int i = 0; i < dutyPhone.length; i++) {
                            if(!StringUtils.isEmpty(dutyPhone[i])){
                                LcPhoneBean bean = new LcPhoneBean();
                                bean.setName(i < dutyName.length ? dutyName[i] : "");
                                bean.setPhone(dutyPhone[i]);
                                al.add(bean);
                            }
                        }
                    }
                }
                // One number is dialled directly, and two or more open a picker that dials the
                // chosen entry. If every part was empty, nothing happens.
                if (al.size() == 1) {
                    PhoneUtils.dial(al.get(0).getPhone());
                } else if (al.size() > 1) {
                    MySelectDialog<LcPhoneBean> mySelectDialog = new MySelectDialog<>(getContext());
                    mySelectDialog.setSearchShow(false);
                    mySelectDialog.setEtHintText("");
                    mySelectDialog.setData(al);
                    mySelectDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                            PhoneUtils.dial(((LcPhoneBean) data.get(position)).getPhone());
                        }
                    });
                    mySelectDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }

    @Override
    public void getPoiResult(PoiResultV2 poiResultV2) {
        IGaodeLocationListener.super.getPoiResult(poiResultV2);
    }

    @Override
    public void isStart() {

    }

    //==========================================数据加载start============================
    protected abstract void pointLinearLayoutOnClick(CameraPosition position);

    /**
     * The single marker added for a search result. removeSearchMarker removes it, and clearMap and
     * the people, car, facility and brochure toggles all call removeSearchMarker.
     */
    private Marker searchMarker;

    /**
     * 刷新
     */
    protected void refresh() {
        // clearMap runs first, so a refresh never stacks new overlays on old ones. It also closes
        // any open card.
        clearMap();//地图统一清理

        //加载两级地图数据
        if (map_current_state == MAP_INIT_STATE) {
            // In the initial state only the enabled layers are requested. The brochure is redrawn
            // only when quality data has already arrived, because refQuality reads
            // qualityAreasInfoBeanList directly.
            getOneLevelMapData();
            //重绘小册子质量图层
            if (isShowBrochure && CollectionUtils.isNotEmpty(qualityAreasInfoBeanList)) refQuality();
        } else if (map_current_state == SHOW_MESSAGE_STATE) {
            //刷新消息
            getMessageMapData();
            //刷新网格
            getNearGridData();
        }
    }

    /**
     * 获取一级地图数据
     */
    protected void getOneLevelMapData() {
        //显示人数据(聚合点)
        if (isShowMapPerson) {
            //获取人聚合点数据(人根据组织) 显示选择的组织
            getMapPeopleData();
            //聚合点网格数据查询
            if (isShowMapPersonGrid) getGridData();//显示应急网格数据
        }
        //显示车数据(聚合点)
        if (isShowMapCar) getMapCarData();
        //显示设施数据(聚合点)
        if (isShowMapFacility) getMapFacilityData();
    }

    //二级地图消息 绘制圆段
    protected abstract void drawGreenCircle(CameraPosition position);


    /**
     * 聚合点个数大于1时放大到聚合点可视区域
     *
     * @param latLngBounds 聚合点范围
     */
    protected void clusterClickAnimateCamera(LatLngBounds.Builder latLngBounds) {
        //聚合点个数大于1的时候放大聚合点可视区域 适应地图大小
        LatLngBounds build = latLngBounds.build();
        // Fits the camera to all points of a cluster with 200 pixels of padding on each side.
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newLatLngBounds(build, 200);
        gaodeAmap.mAMap.animateCamera(cameraUpdate);
    }

    /**
     * 获取人地图数据
     */
    private void getMapPeopleData() {
        // Old people clusters are removed before the request. The presenter answers in
        // showResult's codeEmpLocation branch, which builds a new ClusterOverlayP.
        if (mPresenter == null) return;
        //移除人数据(聚合点)
        removeMarkerP();
        //获取人聚合点数据(人根据组织) 显示选择的组织
        HttpParams params = new HttpParams(ApiUrls.EMP_LOCATION);
        // The org ids are read from the tree adapter itself. With no selection, or before the tree
        // exists, the request has no orgIdList and so no org filter.
        if (locationPeopleTreeAdapter != null && !ObjectUtils.isEmpty(locationPeopleTreeAdapter.getSelectList())) {
            params.put("orgIdList", locationPeopleTreeAdapter.getSelectList());
        }
        mPresenter.getEmpLocation(params);
    }

    /**
     * 获取车地图数据
     */
    private void getMapCarData() {
        if (mPresenter == null) return;
        //移除车数据(聚合点)
        removeMarkerC();
        // The car group ids are passed as a new list. Without a selection no vehGroupIdList is
        // sent. The result arrives in showResult under tag "20".
        HttpParams params = new HttpParams(ApiUrls.VEH_LOCATION);
        List<String> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectGroupVehCountListBeanList)) {
            list.addAll(selectGroupVehCountListBeanList);
            if (CollectionUtils.isNotEmpty(list)) params.put("vehGroupIdList", list);
        }
        mPresenter.getVehLocation(params);
    }

    private void getMapFacilityData() {
        if (mPresenter == null) return;
        //移除设施数据
        removeMarkerF();
        // The facility types are passed the same way as typeList. The result arrives in showResult
        // under tag "42".
        HttpParams params = new HttpParams(ApiUrls.FACILITY_LIST);
        List<String> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectFacTypeCountListBeanList)) {
            list.addAll(selectFacTypeCountListBeanList);
            if (CollectionUtils.isNotEmpty(list)) params.put("typeList", list);
        }
        mPresenter.getFacilityList(params);
    }

    /**
     * Called by the person and grid toggles and by getOneLevelMapData while both people and the
     * grid are enabled.
     */
    protected abstract void getGridData();

    protected abstract void getNearGridData();

    /**
     * Called from refresh in message state and after each camera move while clock messages are on.
     */
    protected abstract void getMessageMapData();

    /**
     * 移除网格数据
     */
    protected void removeGridData() {
        // Removes all three grid layers together.
        removeGridRoadData();
        removeGridPeopleAreaData();
        removeGridFacilityAreaData();
    }

    /**
     * 地图统一清理
     */
    protected void clearMap() {
        // Clears every overlay this class or a subclass can draw: the clusters, circle, grids,
        // message and near-grid data, search marker and all quality layers. It closes the cards
        // last.
        removeMarkerP();
        removeMarkerC();
        removeMarkerF();
        removeCircle();
        removeGridData();
        removeMessageMapData();
        removeNearGridData();
        removeSearchMarker();
        removeMarkerQ();
        removeMarkersQ();
        removeMarkersQList();
        hiddenAllBottomLayoutAndAnimationMaker();
    }

    /**
     * selectMarker is dropped as well, because the search marker is selected through
     * getMarkerClick right after it is added in onActivityResult.
     */
    private void removeSearchMarker() {
        if (searchMarker != null) {
            searchMarker.remove();
            searchMarker = null;
            selectMarker = null;
        }
    }

    /**
     * Does nothing here. clearMap calls it, so a subclass that draws the message circle can
     * override it to remove the circle.
     */
    protected void removeCircle() {

    }

    /**
     * Each grid layer has its own remove hook, used by the sub-buttons and, through
     * removeGridData, by clearMap and the person toggles.
     */
    protected abstract void removeGridRoadData();

    protected abstract void removeGridPeopleAreaData();

    protected abstract void removeGridFacilityAreaData();

    protected abstract void removeMessageMapData();

    protected abstract void removeNearGridData();

    //==========================================数据加载end============================

    @Override
    public void doBusiness() {

    }

    /**
     * Receives map taps after all cards have closed.
     */
    protected abstract void aMapOnClick(LatLng latLng);

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

    }

    @Override
    public void gaodeLocationFailt() {

    }

    /**
     * 获取树形聚合类点击标注处理
     */
    private ClusterClickListener clusterClickListener = marker -> {
        //获取类型转换全部
        Object object = marker.getObject();
        //如果是光环不处理
        if (object instanceof ClusterQ) return;

        // Clock markers (ClusterQ) were ignored above. For people, a cluster of one opens the
        // card. A larger cluster zooms to the bounds of its members instead.
        if (object instanceof ClusterP) {
            List<DataListBean> listP = ((ClusterP) marker.getObject()).getClusterItems();
            if (CollectionUtils.size(listP) == 1) {
                getMarkerClick(marker);//直接点击逻辑
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (DataListBean bean : listP) {
                    // Missing coordinates default to "0", so such a person is included in the
                    // bounds at 0,0.
                    double mark_lat = Double.parseDouble(StrUtil.getDefaultValue(bean.getPositionLat(),"0"));
                    double mark_lng = Double.parseDouble(StrUtil.getDefaultValue(bean.getPositionLon(),"0"));
                    builder.include(new LatLng(mark_lat, mark_lng));
                }
                clusterClickAnimateCamera(builder);
            }
        } else if (object instanceof ClusterC) {
            List<CarLocationBean> listP = ((ClusterC) marker.getObject()).getClusterItems();
            if (CollectionUtils.size(listP) == 1) {
                getMarkerClick(marker);//直接点击逻辑
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (CarLocationBean bean : listP) {
                    // Vehicle coordinates are already numbers and are used as they are.
                    double mark_lat = bean.getVcpShiftLat();
                    double mark_lng = bean.getVcpShiftLon();
                    builder.include(new LatLng(mark_lat, mark_lng));
                }
                clusterClickAnimateCamera(builder);
            }
        } else if (object instanceof ClusterF) {
            List<FacilityInfoBean> listP = ((ClusterF) marker.getObject()).getClusterItems();
            if (CollectionUtils.size(listP) == 1) {
                getMarkerClick(marker);//直接点击逻辑
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (FacilityInfoBean bean : listP) {
                    // Facility coordinates are strings like people's, with the same "0" default.
                    double mark_lat = Double.parseDouble(StrUtil.getDefaultValue(bean.getPositionLat(), "0"));
                    double mark_lng = Double.parseDouble(StrUtil.getDefaultValue(bean.getPositionLon(), "0"));
                    builder.include(new LatLng(mark_lat, mark_lng));
                }
                clusterClickAnimateCamera(builder);
            }
        } else {
            // Markers without a cluster object, such as the search marker or quality markers, go
            // straight to the selection logic.
            getMarkerClick(marker);
        }
    };


    //==================标注点击事件start==============================
    @Override
    public void getMarkerClick(Marker marker) {
        MLog.e("点击Marker");
        // The previous selection is shrunk only if it is a different marker. Tapping the selected
        // marker again returns early, so its card and size stay as they are.
        Object object = marker.getObject();
        //如果上一次选中marker != 这次的marker
        if (this.selectMarker != null && !TextUtils.equals(this.selectMarker.getId(), marker.getId())) {
            //缩小上一次选中的标注
            reductionMarker();
        }
        //相同的相同状态操作
        if (this.selectMarker != null && TextUtils.equals(this.selectMarker.getId(), marker.getId()))
            return;

        if (object instanceof ClusterP) {
            //人
            ClusterP op = (ClusterP) marker.getObject();
            if (CollectionUtils.isNotEmpty(op.getClusterItems())) {
                // Only a one-item cluster reaches this point from clusterClickListener, so the
                // first item is that cluster's only item.
                setBeanAndBottomLayout(op.getClusterItems().get(0));
            }
        } else if (object instanceof ClusterC) {
            //车
            ClusterC op = (ClusterC) marker.getObject();
            if (CollectionUtils.isNotEmpty(op.getClusterItems())) {
                setBeanAndBottomLayout(op.getClusterItems().get(0));
            }
        } else if (object instanceof ClusterF) {
            //设施
            ClusterF op = (ClusterF) marker.getObject();
            if (CollectionUtils.isNotEmpty(op.getClusterItems())) {
                setBeanAndBottomLayout(op.getClusterItems().get(0));
            }
        } else if (object instanceof DataListBean || object instanceof CarLocationBean
                || object instanceof FacilityInfoBean) {
            // Plain beans come from markers that carry the bean directly rather than a cluster.
            setBeanAndBottomLayout(object);
        } else if (object instanceof EmpClockInBean) {
            // Markers whose object is a clock-in record are left to the subclass.
            getExMarkerClick(marker);
        }
        if (marker != null) {
            // Quality markers built in showResult carry their index in qualityAreasInfoBeanList as
            // the snippet. For example, snippet "3" opens the sample card for
            // qualityAreasInfoBeanList.get(3).
            if (!ObjectUtils.isEmpty(marker.getOptions().getSnippet())) {
                int areaId = Integer.valueOf(marker.getOptions().getSnippet());
                QualityAreasInfoBean bean = qualityAreasInfoBeanList.get(areaId);
                setBeanAndBottomLayout(bean);
            }
        }
        // The tapped marker is stored and scaled to 110%. After a reduction selectMarker is null,
        // so this branch always runs for a new marker.
        if (this.selectMarker == null || !TextUtils.equals(this.selectMarker.getId(), marker.getId())) {
            //重新赋值
            this.selectMarker = marker;
            //放大选中标注
            this.expandMarker();
        }
    }

    /**
     * Handles taps on markers whose object is an EmpClockInBean.
     */
    protected abstract void getExMarkerClick(Marker marker);
    /**
     * The last opened sampling point. The sample navigation and phone buttons read it.
     */
    private QualityAreasInfoBean qualityAreasInfoBean;

    /**
     * The card is filled through the matching abstract setter before it is shown. The camera then
     * centres on the item at the current zoom. Items without coordinates open the card without
     * moving the camera.
     */
    private void setBeanAndBottomLayout(Object object) {
        LatLng latLng = null;

        if (object instanceof DataListBean) {
            //人
            beanPeople = (DataListBean) object;
            //人基础信息 需要请求详情
            setPeopleBasicLayoutDetails(beanPeople);
            //显示人基础布局
            showBottomViewVisibility(basicLinearLayout);
            if (!TextUtils.isEmpty(beanPeople.getPositionLat()) && !TextUtils.isEmpty(beanPeople.getPositionLon())) {
                latLng = new LatLng(Double.parseDouble(beanPeople.getPositionLat()), Double.parseDouble(beanPeople.getPositionLon()));
            }
        } else if (object instanceof CarLocationBean) {
            //车
            beanCar = (CarLocationBean) object;
            setCarLayoutDetails(beanCar);
            //显示车详细信息
            showBottomViewVisibility(carFrameLayout);
            // A vehicle with latitude or longitude exactly 0 counts as having no position.
            if (beanCar.getVcpShiftLat() == 0 || beanCar.getVcpShiftLon() == 0) {
                latLng = null;
            } else {
                latLng = new LatLng(beanCar.getVcpShiftLat(), beanCar.getVcpShiftLon());
            }

        } else if (object instanceof FacilityInfoBean) {
            //设施
            beanFacility = (FacilityInfoBean) object;
            setFacilityLayoutDetails(beanFacility);
            //显示设施详细信息
            showBottomViewVisibility(facilityContentFrameLayout);
            if (!TextUtils.isEmpty(beanFacility.getPositionLat()) && !TextUtils.isEmpty(beanFacility.getPositionLon())) {
                latLng = new LatLng(Double.parseDouble(beanFacility.getPositionLat()), Double.parseDouble(beanFacility.getPositionLon()));
            } else {
                latLng = null;
            }
        } else if (object instanceof QualityAreasInfoBean) {
            //采样点
            qualityAreasInfoBean = (QualityAreasInfoBean) object;
            setSampleLayoutDetails(qualityAreasInfoBean);
            //显示采样点详细信息
            showBottomViewVisibility(sampleLayout);
            if (!TextUtils.isEmpty(qualityAreasInfoBean.getLat()) && !TextUtils.isEmpty(qualityAreasInfoBean.getLon())) {
                latLng = new LatLng(Double.parseDouble(qualityAreasInfoBean.getLat()), Double.parseDouble(qualityAreasInfoBean.getLon()));
            } else {
                latLng = null;
            }
        }

        // Only the centre changes; the current zoom is passed back as the target zoom.
        if (latLng != null) {
            gaodeAmap.changeCameraLocation(latLng, gaodeAmap.mAMap.getCameraPosition().zoom);
        }
    }

    /**
     * Each setter fills its card from the bean just before setBeanAndBottomLayout shows that card.
     */
    protected abstract void setPeopleBasicLayoutDetails(DataListBean beanPeople);

    protected abstract void setCarLayoutDetails(CarLocationBean beanCar);

    protected abstract void setFacilityLayoutDetails(FacilityInfoBean facilityInfoBean);

    protected abstract void setSampleLayoutDetails(QualityAreasInfoBean qualityAreasInfoBean);

    /**
     * 汽车点击详细页
     *
     * @param beanCar type  详细页类型 1-考勤 ，2--司机， 3--轨迹 ，4--导航
     */
    protected abstract void carBottomDetailsFunction(CarLocationBean beanCar, int type);

    /**
     * 设施导航
     *
     * @param beanFacility 设施
     */
    protected abstract void facilityNavigationFunction(FacilityInfoBean beanFacility);

    /**
     * 导航
     *
     * @param la   纬度
     * @param ln   经度
     * @param name 地址名称
     */
    protected abstract void navigationFunction(String la, String ln, String name);
    //==================标注点击事件end==============================


    //===========================================按钮事件end===========================================


    /**
     * 检查列表数据的变化刷新按钮圆点状态
     */
    private void changeDrawerLayoutChildViewState() {
        //显示隐藏小圆点
        peopleTreeRedPointImageView.setVisibility(CollectionUtils.isEmpty(selectOrgEmpCountListBeanList) ? View.INVISIBLE : View.VISIBLE);
        // The per-tree dots use INVISIBLE and keep their space in the header. The screening dot
        // below uses GONE, and the clear button is enabled only while any filter is set.
        carTreeRedPointImageView.setVisibility(CollectionUtils.isEmpty(selectGroupVehCountListBeanList) ? View.INVISIBLE : View.VISIBLE);
        facilityTreeRedPointImageView.setVisibility(CollectionUtils.isEmpty(selectFacTypeCountListBeanList) ? View.INVISIBLE : View.VISIBLE);
        //显示隐藏清除按钮
        if (CollectionUtils.isNotEmpty(selectOrgEmpCountListBeanList)
                || CollectionUtils.isNotEmpty(selectGroupVehCountListBeanList)
                || CollectionUtils.isNotEmpty(selectFacTypeCountListBeanList)) {
            clearMenuTextView.setSelected(true);
            clearMenuTextView.setEnabled(true);
            //筛选按钮显示小红点
            screeningRedPointImageView.setVisibility(View.VISIBLE);
        } else {
            clearMenuTextView.setSelected(false);
            clearMenuTextView.setEnabled(false);
            //筛选按钮隐藏小红点
            screeningRedPointImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 检查各树形目录状态变化刷新地图数据
     */
    private void adaptersChange(String key) {
        // The people ids come from the adapter's own selection. The car and facility ids are
        // collected from the checked flags on the adapter data. Only the tree named by key is
        // rebuilt.
        if (TextUtils.equals(key, "peopleTree")) {
            selectOrgEmpCountListBeanList.clear();
            if (locationPeopleTreeAdapter != null) {
                List<String> list = locationPeopleTreeAdapter.getSelectList();
                if (CollectionUtils.isNotEmpty(list)) selectOrgEmpCountListBeanList.addAll(list);//更新选中条件列表
            }
        }
        if (TextUtils.equals(key, "carTree")) {
            selectGroupVehCountListBeanList.clear();
            if (carTreeAdapter != null) {
                List<GroupVehCountListBean> list = carTreeAdapter.getData();
                if (CollectionUtils.isNotEmpty(list)) {
                    for (GroupVehCountListBean bean : list) {
                        if (bean.isChecked()) selectGroupVehCountListBeanList.add(bean.getVehGroupId());
                    }
                }
            }
        }
        if (TextUtils.equals(key, "facilityTree")) {
            selectFacTypeCountListBeanList.clear();
            if (facilityTreeAdapter != null) {
                List<FacTypeCountListBean> list = facilityTreeAdapter.getData();
                if (CollectionUtils.isNotEmpty(list)) {
                    for (FacTypeCountListBean bean : list) {
                        if (bean.isChecked()) selectFacTypeCountListBeanList.add(bean.getFacilityType());
                    }
                }
            }
        }
        //显示隐藏小圆点
        changeDrawerLayoutChildViewState();
    }

    /**
     * Each header click expands or collapses its list and flips the arrow. The clear item resets
     * all three filters.
     */
    @OnClick({R2.id.peopleTreeLinearLayout, R2.id.carTreeLinearLayout,
            R2.id.facilityTreeLinearLayout, R2.id.clearMenuTextView})
    public void drawerLayoutViewOnClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.peopleTreeLinearLayout) {
            if (peopleTreeRecyclerView.getVisibility() == View.VISIBLE) {
                peopleTreeRecyclerView.setVisibility(View.GONE);
                peopleTreeImageView.setBackgroundResource(R.drawable.common_path_down_c5c5c5_3);
            } else {
                peopleTreeRecyclerView.setVisibility(View.VISIBLE);
                peopleTreeImageView.setBackgroundResource(R.drawable.common_path_up_c5c5c5_3);
            }
        } else if (id == R.id.carTreeLinearLayout) {
            if (carTreeRecyclerView.getVisibility() == View.VISIBLE) {
                carTreeRecyclerView.setVisibility(View.GONE);
                carTreeImageView.setBackgroundResource(R.drawable.common_path_down_c5c5c5_3);
            } else {
                carTreeRecyclerView.setVisibility(View.VISIBLE);
                carTreeImageView.setBackgroundResource(R.drawable.common_path_up_c5c5c5_3);
            }
        } else if (id == R.id.facilityTreeLinearLayout) {
            if (facilityTreeRecyclerView.getVisibility() == View.VISIBLE) {
                facilityTreeRecyclerView.setVisibility(View.GONE);
                facilityTreeImageView.setBackgroundResource(R.drawable.common_path_down_c5c5c5_3);
            } else {
                facilityTreeRecyclerView.setVisibility(View.VISIBLE);
                facilityTreeImageView.setBackgroundResource(R.drawable.common_path_up_c5c5c5_3);
            }
        } else if (id == R.id.clearMenuTextView) {
            clearAllTreeSelect();
        }
    }


    /**
     * 清除所有选择项
     */
    private void clearAllTreeSelect() {
        // The map is not reloaded here. onDrawerClosed sees the changed lists and reloads when the
        // drawer closes.
        clearPersonTreeSelect();
        clearCarTreeSelect();
        clearFacTypeSelect();
        //显示隐藏按钮
        changeDrawerLayoutChildViewState();
    }

    /**
     * 清除人树形目录
     */
    private void clearPersonTreeSelect() {
        // The adapter is cleared only when the list had entries, so an already empty filter does
        // nothing.
        if (CollectionUtils.isNotEmpty(selectOrgEmpCountListBeanList)) {
            selectOrgEmpCountListBeanList.clear();
            if (locationPeopleTreeAdapter != null) {
                locationPeopleTreeAdapter.clearSelect();
            }
        }
    }

    /**
     * 清除车树形目录
     */
    private void clearCarTreeSelect() {
        if (CollectionUtils.isNotEmpty(selectGroupVehCountListBeanList)) {
            selectGroupVehCountListBeanList.clear();
            if (carTreeAdapter != null) {
                carTreeAdapter.clearSelect();
            }
        }
    }

    /**
     * 清除设施类型树形目录
     */
    private void clearFacTypeSelect() {
        if (CollectionUtils.isNotEmpty(selectFacTypeCountListBeanList)) {
            selectFacTypeCountListBeanList.clear();
            if (facilityTreeAdapter != null) {
                facilityTreeAdapter.clearSelect();
            }
        }
    }

    //===========================网格相关事件===============================
    protected abstract void getGridRoadData();

    protected abstract void getGridFacilityAreaData();

    protected abstract void getGridPeopleAreaData();

    /**
     * Wires the drawer's open and close comparison, the slide effect, and tap handling for the car
     * and facility lists.
     */
    protected void initEvent() {
        //==============================抽屉树形目录事件
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                super.onDrawerClosed(drawerView);
                // If any filter changed, a layer is shown exactly when its filter is non-empty.
                // For example, choosing two car groups with no orgs shows cars only and hides
                // people and facilities, then reloads the map.
                if (!LocationModuleUtils.listIsEquals(selectOrgEmpCountListBeanList, oldSelectOrgEmpCountListBeanList)
                        || !LocationModuleUtils.listIsEquals(selectGroupVehCountListBeanList, oldSelectGroupVehCountListBeanList)
                        || !LocationModuleUtils.listIsEquals(selectFacTypeCountListBeanList, oldSelectFacTypeCountListBeanList)) {
                    //根据选择的条件是否
                    isShowMapPerson = CollectionUtils.isNotEmpty(selectOrgEmpCountListBeanList);//是否显示人
                    isShowMapCar = CollectionUtils.isNotEmpty(selectGroupVehCountListBeanList);//是否显示车
                    isShowMapFacility = CollectionUtils.isNotEmpty(selectFacTypeCountListBeanList);//显示设施
                    //隐藏当前卡片
                    hiddenAllBottomLayoutAndAnimationMaker();
                    setRightViewState();//刷新右侧按钮状态
                    refresh();//刷新整个地图
                }
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                super.onDrawerOpened(drawerView);
                // The snapshot is a copy of the ids, so later edits to the select lists do not
                // change it.
                oldSelectOrgEmpCountListBeanList.clear();
                oldSelectGroupVehCountListBeanList.clear();
                oldSelectFacTypeCountListBeanList.clear();
                oldSelectOrgEmpCountListBeanList.addAll(selectOrgEmpCountListBeanList);
                oldSelectGroupVehCountListBeanList.addAll(selectGroupVehCountListBeanList);
                oldSelectFacTypeCountListBeanList.addAll(selectFacTypeCountListBeanList);
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // The offset works out to minus the drawer width times slideOffset. For a
                // 300-pixel drawer at half open (0.5) the content moves 150 pixels left.
                super.onDrawerSlide(drawerView, slideOffset);
                //使视图水平偏移产生视觉差
                drawerLayout.getChildAt(0).setTranslationX(-drawerView.getMeasuredWidth() * (1 - (1 - slideOffset)));
            }
        });
        //车树形目录
        carTreeAdapter = new LocationCarFacilityTreeAdapter();
        carTreeRecyclerView.setAdapter(carTreeAdapter);
        // A tap flips the checked flag, redraws that row and rebuilds the car filter. The map
        // reloads only when the drawer closes.
        carTreeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object entity = carTreeAdapter.getItem(position);
            if (entity instanceof GroupVehCountListBean) {
                GroupVehCountListBean bean = (GroupVehCountListBean) entity;
                // The checked state lives on the list bean itself, which is why adaptersChange
                // reads it back from getData.
                bean.setChecked(!bean.isChecked());
                carTreeAdapter.notifyItemChanged(position);
                adaptersChange("carTree");
            }
        });
        //设施树形结构
        facilityTreeAdapter = new LocationCarFacilityTreeAdapter();
        facilityTreeRecyclerView.setAdapter(facilityTreeAdapter);
        facilityTreeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object entity = facilityTreeAdapter.getItem(position);
            if (entity instanceof FacTypeCountListBean) {
                FacTypeCountListBean bean = (FacTypeCountListBean) entity;
                bean.setChecked(!bean.isChecked());
                facilityTreeAdapter.notifyItemChanged(position);
                adaptersChange("facilityTree");
            }
        });
        //===================抽屉树形目录事件end======================
    }

    /**
     * 开启倒计时锁定按钮功能
     *
     * @param v      点击view
     * @param second 间隔秒
     * @param doSth  执行runnable
     */
    protected void lockView10Seconds(View v, int second, Runnable doSth) {
        // The view's tag is the lock. While it is "running", further calls do nothing. doSth runs
        // once, at once.
        if (v.getTag() == null) {
            v.setTag("running");
            doSth.run();
            // A one-thread scheduler clears the tag after second seconds on the UI thread. The
            // first scheduled run shuts the scheduler down, so it fires once. With second 10, taps
            // are ignored for 10 seconds.
            ScheduledExecutorService lockView = Executors.newScheduledThreadPool(1);
            lockView.scheduleAtFixedRate(() -> {
                lockView.shutdown();
                ThreadUtils.runOnUiThread(() -> v.setTag(null));
            }, second, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * 移动地图到指定位置，结束后显示底部布局
     *
     * @param cameraUpdate 地图移动目标
     * @param visiView     移动结束后显示的布局
     */
    protected void moveToCenter(CameraUpdate cameraUpdate, View visiView) {
        //移动跳转到对应中心点
        if (cameraUpdate != null) {
            // A duration of 0 moves the camera without animation. The card is shown only in
            // onFinish, so a move that is cancelled opens no card.
            gaodeAmap.mAMap.animateCamera(cameraUpdate, 0, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    //跳转后显示底部按钮
                    if (visiView != null) {
                        showBottomViewVisibility(visiView);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's result, request 100 with result code 200, is handled. Before
        // the found item is shown, all filters and layers are turned off and the map is cleared.
        if (requestCode == 100 && resultCode == 200) {
            if (data == null) return;
            clearAllTreeSelect();
            isShowMapPerson = false;
            isShowMapCar = false;
            isShowMapFacility = false;
            isShowMapPersonGrid = false;
            setRightViewState();
            clearMap();
            // The result is serialized to JSON and read back as the bean type named by searchType,
            // so the marker gets a full people, car or facility bean.
            Serializable model = data.getSerializableExtra("result");
            if (model instanceof GetLocateSearchBean) {
                String jsonString = GsonUtils.toJson(model);
                if (TextUtils.isEmpty(jsonString)) return;
                //1-人，2-车，3-设施
                GetLocateSearchBean gBean = (GetLocateSearchBean) model;
                // Other searchType values add no marker, leaving an empty map.
                String type = gBean.getSearchType();
                try {
                    if (TextUtils.equals(type, "1")) {
                        DataListBean bean = GsonUtils.fromJson(jsonString, DataListBean.class);
                        if (bean != null)
                            searchMarker = LocationModuleUtils.addSingleObjectMarker(requireActivity(), bean, gaodeAmap.mAMap);
                    } else if (TextUtils.equals(type, "2")) {
                        CarLocationBean bean = GsonUtils.fromJson(jsonString, CarLocationBean.class);
                        if (bean != null)
                            searchMarker = LocationModuleUtils.addSingleObjectMarker(requireActivity(), bean, gaodeAmap.mAMap);
                    } else if (TextUtils.equals(type, "3")) {
                        FacilityInfoBean bean = GsonUtils.fromJson(jsonString, FacilityInfoBean.class);
                        if (bean != null)
                            searchMarker = LocationModuleUtils.addSingleObjectMarker(requireActivity(), bean, gaodeAmap.mAMap);
                    }
                    // Selecting the new marker opens its card and centres the camera on it.
                    if (searchMarker != null)
                        getMarkerClick(searchMarker);
                } catch (Exception e) {
                    MLog.e(TAG, "搜索返回解析异常：" + e);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The Rx work is disposed and the map cleared before the AMap instance is destroyed, so no
        // subscriber touches a destroyed map.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
        if (disposableMarkerOptions != null) disposableMarkerOptions.dispose();
        if (disposableMarkerOption != null) disposableMarkerOption.dispose();
        qualityDisposables.dispose();
        if (gaodeAmap != null) {
            clearMap();
            gaodeAmap.amapDestory();
        }
        super.onDestroy();
    }


    /**
     * Event -888, logged as a project switch, resets the screen to its defaults. It is ignored
     * until the first load has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventType event) {
        if (event == null) return;
        if (event.getEventCode() == -888) {
            MLog.e(TAG, "===收到了切换项目===");
            // Before the first load there is nothing to reset, because onResumeFunction will load
            // from scratch anyway.
            if (!loadFirstData) return;
            if (locationPeopleTreeAdapter != null) {
                locationPeopleTreeAdapter.setNewData(null);
            }
            if (carTreeAdapter != null) {
                carTreeAdapter.setNewData(null);
            }
            if (facilityTreeAdapter != null) {
                facilityTreeAdapter.setNewData(null);
            }
            clearAllTreeSelect();//清楚所有
            // The state is reset before setMapState so the initial controls return. People go on,
            // the other layers and clock messages go off, and the map is cleared.
            map_current_state = MAP_INIT_STATE;
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawers();
            }
            setMapState();
            isShowMapPerson = true;
            isShowMapCar = false;
            isShowMapFacility = false;
            isShowMapPersonGrid = false;
            setRightViewState();
            showGridRoad = true;
            showGridPeopleArea = true;
            showGridFacilityArea = true;
            setPersonGridViewState();
            isShowClockMessage = false;
            clearMap();
            // Clearing the flag makes the next onResumeFunction repeat the full first load for the
            // new project, including moving to its centre.
            loadFirstData = false;
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showResult(Object obj) {

    }

    /**
     * 恢复停止
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment pauses the map like onPause, and showing it again runs the same
        // resume path as onResume.
        if (!isHidden()) { //从停止变为可见 显示
            onResumeFunction();
        } else {
            onPauseFunction();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseFunction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume of a hidden fragment does nothing. The work waits for onHiddenChanged(false).
        if (isVisible()) {
            onResumeFunction();
        }
    }

    /**
     * 暂停统一操作
     */
    private void onPauseFunction() {
        // The map is paused only after the first load has run.
        if (loadFirstData) {
            if (gaodeAmap != null) {
                gaodeAmap.onPauseAmap();
            }
        }
    }

    /**
     * 恢复统一操作
     */
    private void onResumeFunction() {
        //地图恢复，数据回显示或刷新
        if (!loadFirstData) {
            // The flag is set first, so a resume that follows at once does not repeat the load.
            // The calls move the camera, fill the drawer, load the map layers and request the
            // quality areas.
            loadFirstData = true;
            moveToProjectCenter();//移动到项目中心点
            initDrawerLayoutData();//加载分类地图数据
            refresh();//刷新地图
            getQualityAreasInfo();//小册子的质量数据
        }
        // The map is resumed on every visible resume, not only the first.
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }
    }

    /**
     * 移动到项目中心点
     */
    protected void moveToProjectCenter() {
        // Zero or empty coordinates leave the camera where it is. Zoom 13.5 is below 15, so the
        // brochure starts in the cluster band.
        LoginBean.ProjectListBean bean = Storage.getInstance().getProjectInfo();
        if (!TextUtils.isEmpty(bean.getPositionLat()) && !TextUtils.isEmpty(bean.getPositionLon())) {
            if (!TextUtils.equals("0", bean.getPositionLat()) && !TextUtils.equals("0", bean.getPositionLon())) {
                LatLng latLng = new LatLng(Double.parseDouble(bean.getPositionLat()), Double.parseDouble(bean.getPositionLon()));
                if (gaodeAmap != null) {
                    gaodeAmap.changeCameraLocation(latLng, 13.5f);
                }
            }
        }
    }


    //==============================质量展示模块
    private List<QualityAreasInfoBean> qualityAreasInfoBeanList;//点面线集合
    /**
     * The drawn polygons and polylines. Their emptiness tells refQuality, showQuality and the draw
     * subscribers whether shapes still need drawing.
     */
    private List<Polygon> qualityAreasInfoPolygonList = new ArrayList<>();
    private List<Polyline> qualityAreasInfoPolylineList = new ArrayList<>();
    /**
     * One list for both kinds of quality markers: icons in band 1 and text labels in band 2. Every
     * band change empties it through removeMarkersQList before the other kind is added.
     */
    private ArrayList<Marker> listMarker = new ArrayList<>();
    /**
     * Icon options for band 1 and text options for band 2. Both are built off the main thread in
     * showResult and only added to the map later.
     */
    private ArrayList<MarkerOptions> listMarkerOptions = new ArrayList<>();
    private ArrayList<MarkerOptions> listMarkerOptionsText = new ArrayList<>();
    private List<PolylineOptions> polylineOptionsList = new ArrayList<>();
    private List<PolygonOptions> polygonOptionsList = new ArrayList<>();

    /**
     * These lists are cleared in removeMarkerP, removeMarkerC and removeMarkerF alongside their
     * overlays.
     */
    private List<Marker> listMarkerPeople = new ArrayList<>();
    private List<Marker> listMarkerCar = new ArrayList<>();
    private List<Marker> listMarkerFacility = new ArrayList<>();
    /**
     * Each overlay is replaced by a new one in showResult. The remove methods call onDestroy but
     * keep the reference.
     */
    private ClusterOverlayP mClusterOverlayP;
    private ClusterOverlayC mClusterOverlayC;
    private ClusterOverlayF mClusterOverlayF;

    /**
     * The two marker-option builds are kept separately; getQualityAreasInfo disposes them before a
     * new request.
     */
    private Disposable disposableMarkerOptions;
    private Disposable disposableMarkerOption;
    private final CompositeDisposable qualityDisposables = new CompositeDisposable();

    /**
     * The quality band currently shown: 0 means clusters below zoom 15, 1 means icons with shapes
     * between 15 and 19, and 2 means text labels with shapes above 19. Zoom exactly 15 or 19
     * matches no band, so the band stays as it was.
     */
    private Integer qualityTag = 0;
    /**
     * Set when band 2 is entered and cleared on entering band 0, or on returning to band 1 with
     * icon options ready. While it is set, the band-1 paths keep existing shapes and the band-1
     * shape subscribers skip drawing.
     */
    private Boolean qualityFinallyTag = false;

    /**
     * 清除质量范围展示并重新获取数据
     */
    private void getQualityAreasInfo() {
        // Clears all quality layers and cancels the two marker builds before asking the presenter
        // again, so an old build cannot replace the new options later.
        removeMarkersQ();
        removeMarkerQ();
        removeMarkersQList();
        if (disposableMarkerOptions != null) {
            disposableMarkerOptions.dispose();
            disposableMarkerOptions = null;
        }
        if (disposableMarkerOption != null) {
            disposableMarkerOption.dispose();
            disposableMarkerOption = null;
        }
        mPresenter.getQualityAreasInfo("getQualityAreasInfo");
    }

    @Override
    public void showResult(Object obj, String tag) {
        // The quality list is kept for later lookups: getMarkerClick resolves marker snippets
        // against it, and refQuality and showQuality rebuild from it.
        if (TextUtils.equals("getQualityAreasInfo", tag)) {
            qualityAreasInfoBeanList = (List<QualityAreasInfoBean>) obj;
            // An empty result returns before the old option lists are cleared, so earlier options
            // stay.
            if (CollectionUtils.isEmpty(qualityAreasInfoBeanList)) return;
            // The cluster overlay is built at once only while the brochure is on and the layer is
            // still in band 0 below zoom 15. The other bands are drawn by the subscribers below
            // once their options are ready.
            if (isShowBrochure && qualityTag == 0 && gaodeAmap.mAMap.getCameraPosition().zoom < 15) {
                mClusterOverlayQ = new ClusterOverlayQ(gaodeAmap.mAMap, qualityAreasInfoBeanList,
                        ClusterUtils.dp2px(requireActivity().getApplicationContext(), 80),
                        requireActivity().getApplicationContext());
            }
            // The options are cleared here and filled again by the four background builds below,
            // each in its own time.
            listMarkerOptions.clear();
            listMarkerOptionsText.clear();
            polylineOptionsList.clear();
            polygonOptionsList.clear();
            // Builds one icon marker option per shape 1, 2 or 3 item that has coordinates. A
            // failure on one item only skips that item. The snippet is the item's index, so a tap
            // can find it.
            disposableMarkerOption = Observable.create(new ObservableOnSubscribe<ArrayList<MarkerOptions>>() {
                @Override
                public void subscribe(ObservableEmitter<ArrayList<MarkerOptions>> emitter) {
                    ArrayList<MarkerOptions> listMarkerOptions = new ArrayList<>();
                    for (int i = 0; i < qualityAreasInfoBeanList.size(); i++) {
                        QualityAreasInfoBean bean = qualityAreasInfoBeanList.get(i);
                        if (bean.getAreasShape() == 1) {
                            try {
                                if (!StringUtils.isEmpty(bean.getLat()) && !StringUtils.isEmpty(bean.getLon())) {
                                    MarkerOptions options = markerOptions(bean.getLat(), bean.getLon(), 1);
                                    options.snippet(i + "");
                                    listMarkerOptions.add(options);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (bean.getAreasShape() == 2) {
                            try {
                                if (!StringUtils.isEmpty(bean.getLat()) && !StringUtils.isEmpty(bean.getLon())) {
                                    MarkerOptions options = markerOptions(bean.getLat(), bean.getLon(), 2);
                                    options.snippet(i + "");
                                    listMarkerOptions.add(options);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (bean.getAreasShape() == 3) {
                            try {
                                if (!StringUtils.isEmpty(bean.getLat()) && !StringUtils.isEmpty(bean.getLon())) {
                                    MarkerOptions options = markerOptions(bean.getLat(), bean.getLon(), 3);
                                    options.snippet(i + "");
                                    listMarkerOptions.add(options);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    emitter.onNext(listMarkerOptions);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<MarkerOptions>>() {
                        @Override
                        public void accept(ArrayList<MarkerOptions> markerOptions) {
                            // The new icons are added at once only when the layer is already in
                            // band 1, inside the band's zoom range and the brochure is on.
                            // Otherwise the next showQuality or refQuality adds them.
                            listMarkerOptions = markerOptions;
                            if (qualityTag == 1) {
                                float zoom = gaodeAmap.mAMap.getCameraPosition().zoom;
                                if (zoom > 15 && zoom < 19 && isShowBrochure) {
                                    showQuality(true);
                                }
                            }
                        }
                    });
            // Same as the icon build, but each marker shows "abbreviation:name" text for band 2.
            disposableMarkerOptions = Observable.create(new ObservableOnSubscribe<ArrayList<MarkerOptions>>() {
                @Override
                public void subscribe(ObservableEmitter<ArrayList<MarkerOptions>> emitter) {
                    ArrayList<MarkerOptions> listMarkerOptions = new ArrayList<>();
                    for (int i = 0; i < qualityAreasInfoBeanList.size(); i++) {
                        QualityAreasInfoBean bean = qualityAreasInfoBeanList.get(i);
                        if (bean.getAreasShape() == 1) {
                            try {
                                if (!StringUtils.isEmpty(bean.getLat()) && !StringUtils.isEmpty(bean.getLon())) {
                                    // For example, abbreviation "W" and name "North Gate" give the
                                    // label "W:North Gate".
                                    String text = bean.getSiteTypeNameAbbr() + ":" + bean.getKeyAreasName();
                                    MarkerOptions options = markerOptionsText(bean.getLat(), bean.getLon(), text, 1);
                                    options.snippet(i + "");
                                    listMarkerOptions.add(options);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (bean.getAreasShape() == 2) {
                            try {
                                if (!StringUtils.isEmpty(bean.getLat()) && !StringUtils.isEmpty(bean.getLon())) {
                                    String text = bean.getSiteTypeNameAbbr() + ":" + bean.getKeyAreasName();
                                    MarkerOptions options = markerOptionsText(bean.getLat(), bean.getLon(), text, 2);
                                    options.snippet(i + "");
                                    listMarkerOptions.add(options);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (bean.getAreasShape() == 3) {
                            try {
                                if (!StringUtils.isEmpty(bean.getLat()) && !StringUtils.isEmpty(bean.getLon())) {
                                    String text = bean.getSiteTypeNameAbbr() + ":" + bean.getKeyAreasName();
                                    MarkerOptions options = markerOptionsText(bean.getLat(), bean.getLon(), text, 3);
                                    options.snippet(i + "");
                                    listMarkerOptions.add(options);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    emitter.onNext(listMarkerOptions);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<MarkerOptions>>() {
                        @Override
                        public void accept(ArrayList<MarkerOptions> markerOptions) {
                            // Text labels are added at once only in band 2 above zoom 19 with the
                            // brochure on.
                            listMarkerOptionsText = markerOptions;
                            if (qualityTag == 2) {
                                float zoom = gaodeAmap.mAMap.getCameraPosition().zoom;
                                if (zoom > 19 && isShowBrochure) {
                                    showQuality(true);
                                }
                            }
                        }
                    });
            // Builds polygon options for shape 1 items from their range JSON. The shapes are drawn
            // later by showPolygon.
            qualityDisposables.add(Observable.create(new ObservableOnSubscribe<List<PolygonOptions>>() {
                @Override
                public void subscribe(ObservableEmitter<List<PolygonOptions>> emitter) {
                    List<PolygonOptions> polygonOptionsList = new ArrayList<>();
                    for (QualityAreasInfoBean bean : qualityAreasInfoBeanList) {
                        if (bean.getAreasShape() == 1) {
                            // areasRange is a list of rings. Each inner list becomes one polygon,
                            // so a range with two rings gives two PolygonOptions. Unparseable or
                            // missing ranges make listL null and the item is skipped.
                            List<List<LatLngBean>> listL = GsonUtils.fromJson(bean.getAreasRange(),
                                    new TypeToken<List<List<LatLngBean>>>() {
                                    }.getType());
                            if (listL == null) continue;
                            // The stroke width defaults to 10. When cssSize is set it is scaled
                            // through ImmersiveHelper.
                            int cssSize = 10;
                            if (!StringUtils.isEmpty(bean.getCssSize()))
                                cssSize = ImmersiveHelper.getInstance().scale(Integer.valueOf(bean.getCssSize()));
                            // The fill colour combines the item's fill colour with its
                            // transparency. The stroke uses the line colour.
                            int fillColor = FootPrintUtils.str2AlphaColor(bean.getFillColor(), bean.getTransparency());
                            int lineColor = FootPrintUtils.str2Color(bean.getLineColor());
                            for (List<LatLngBean> list : listL) {
                                List<LatLng> laList = new ArrayList<>();
                                for (LatLngBean laBean : list) {
                                    laList.add(new LatLng(laBean.getLat(), laBean.getLng()));
                                }
                                PolygonOptions options = new PolygonOptions()
                                        .addAll(laList)
                                        .strokeWidth(cssSize)
                                        .strokeColor(lineColor)
                                        .fillColor(fillColor);
                                polygonOptionsList.add(options);
                            }
                        }
                    }
                    emitter.onNext(polygonOptionsList);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<PolygonOptions>>() {
                        @Override
                        public void accept(List<PolygonOptions> options) {
                            polygonOptionsList = options;
                            // In band 1 the polygons are drawn only when the layer did not come
                            // from band 2 and none are drawn yet. In band 2 they are drawn
                            // whenever none are on the map.
                            if (qualityTag == 1) {
                                float zoom = gaodeAmap.mAMap.getCameraPosition().zoom;
                                if (zoom > 15 && zoom < 19) {
                                    if (!qualityFinallyTag && CollectionUtils.isEmpty(qualityAreasInfoPolygonList)
                                            && CollectionUtils.isNotEmpty(polygonOptionsList)) {
                                        showPolygon();
                                    }
                                }
                            }

                            if (qualityTag == 2 && gaodeAmap.mAMap.getCameraPosition().zoom > 19) {
                                if (CollectionUtils.isEmpty(qualityAreasInfoPolygonList)
                                        && CollectionUtils.isNotEmpty(polygonOptionsList)) {
                                    showPolygon();
                                }
                            }
                        }
                    }, Throwable::printStackTrace));
            qualityDisposables.add(Observable.create(new ObservableOnSubscribe<List<PolylineOptions>>() {
                @Override
                public void subscribe(ObservableEmitter<List<PolylineOptions>> emitter) {
                    List<PolylineOptions> polylineOptionsList = new ArrayList<>();
                    for (QualityAreasInfoBean bean : qualityAreasInfoBeanList) {
                        if (bean.getAreasShape() == 2) {
                            // Shape 2 items become polylines, one per inner list of the range.
                            // They use the same width rule as polygons and the line colour only.
                            List<List<LatLngBean>> listL = GsonUtils.fromJson(bean.getAreasRange(),
                                    new TypeToken<List<List<LatLngBean>>>() {
                                    }.getType());
                            if (listL == null) continue;
                            int cssSize = 10;
                            if (!StringUtils.isEmpty(bean.getCssSize()))
                                cssSize = ImmersiveHelper.getInstance().scale(Integer.valueOf(bean.getCssSize()));
                            int lineColor = FootPrintUtils.str2Color(bean.getLineColor());
                            for (List<LatLngBean> list : listL) {
                                List<LatLng> laList = new ArrayList<>();
                                for (LatLngBean laBean : list) {
                                    laList.add(new LatLng(laBean.getLat(), laBean.getLng()));
                                }
                                PolylineOptions options = new PolylineOptions()
                                        .addAll(laList)
                                        .width(cssSize)
                                        .color(lineColor);
                                polylineOptionsList.add(options);
                            }
                        }
                    }
                    emitter.onNext(polylineOptionsList);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<PolylineOptions>>() {
                        @Override
                        public void accept(List<PolylineOptions> options) {
                            // The same drawing rules as the polygon subscriber, except the band-1
                            // check does not require the option list to be non-empty.
                            polylineOptionsList = options;
                            if (qualityTag == 1) {
                                float zoom = gaodeAmap.mAMap.getCameraPosition().zoom;
                                if (zoom > 15 && zoom < 19) {
                                    if (!qualityFinallyTag
                                            && CollectionUtils.isEmpty(qualityAreasInfoPolylineList)) {
                                        showPolyline();
                                    }
                                }
                            }
                            if (qualityTag == 2 && gaodeAmap.mAMap.getCameraPosition().zoom > 19) {
                                if (CollectionUtils.isEmpty(qualityAreasInfoPolylineList)) {
                                    showPolyline();
                                }
                            }
                        }
                    }, Throwable::printStackTrace));
        } else if (TextUtils.equals("codeOrgEmpCountList", tag)) {
            //初始化人树形目录数据
            List<OrgEmpCountListBean> list = (List<OrgEmpCountListBean>) obj;
            // The people tree is rebuilt from scratch for each result.
            initPeopleTreeAdapter(list);
        } else if (TextUtils.equals("codeGroupVehCountList", tag)) {
            List<GroupVehCountListBean> list = (List<GroupVehCountListBean>) obj;
            // The car and facility trees replace their data. Their checked flags come from the new
            // beans.
            carTreeAdapter.setNewData(list);
        } else if (TextUtils.equals("codeFacTypeCountList", tag)) {
            List<FacTypeCountListBean> list = (List<FacTypeCountListBean>) obj;
            facilityTreeAdapter.setNewData(list);
        } else if (TextUtils.equals("codeEmpLocation", tag)) {
            //人--地图显示
            if (map_current_state != MAP_INIT_STATE) return;
            // People results are dropped in message state and when empty. Otherwise a new cluster
            // overlay is built with an 80dp cluster size.
            EmpLocationBean list = (EmpLocationBean) obj;
            if (null == list) {
                return;
            }
            List<DataListBean> listP = list.getDataList();
            if (CollectionUtils.isEmpty(listP))
                return;
            mClusterOverlayP = new ClusterOverlayP(gaodeAmap.mAMap, listP,
                    ClusterUtils.dp2px(requireActivity().getApplicationContext(), 80),
                    requireActivity().getApplicationContext());
        } else if (TextUtils.equals("20", tag)) {
            //车--地图显示
            if (map_current_state != MAP_INIT_STATE) return;
            // Vehicle clusters use the same rules and size as people clusters.
            List<CarLocationBean> listC = (List<CarLocationBean>) obj;
            if (CollectionUtils.isEmpty(listC)) return;
            mClusterOverlayC = new ClusterOverlayC(gaodeAmap.mAMap, listC,
                    ClusterUtils.dp2px(requireActivity().getApplicationContext(), 80),
                    requireActivity().getApplicationContext());
        } else if (TextUtils.equals("42", tag)) {
            //设施--地图显示
            if (map_current_state != MAP_INIT_STATE) return;
            // Facility clusters use the same rules and size.
            List<FacilityInfoBean> listF = (List<FacilityInfoBean>) obj;
            if (CollectionUtils.isEmpty(listF)) return;
            mClusterOverlayF = new ClusterOverlayF(gaodeAmap.mAMap, listF,
                    ClusterUtils.dp2px(requireActivity().getApplicationContext(), 80),
                    requireActivity().getApplicationContext());
        } else if (TextUtils.equals("codeAddAttention", tag)) {
            // The attention flag is flipped locally between "1" and "0", and any value other than
            // "1" becomes "1". The car card is then redrawn from the changed bean.
            if (beanCar != null) {
                if (TextUtils.equals("1", beanCar.getIsUserAttended())) {
                    beanCar.setIsUserAttended("0");
                } else {
                    beanCar.setIsUserAttended("1");
                }
                setCarLayoutDetails(beanCar);
            }
        }
    }

    /**
     * Adds the polylines, then checks on the main thread whether they are still wanted. They are
     * removed again if the brochure is off, the layer is back in band 0, or another batch was
     * stored first, so two overlapping calls leave one set.
     */
    private void showPolyline() {
        qualityDisposables.add(Observable.create(new ObservableOnSubscribe<List<Polyline>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Polyline>> emitter) {
                List<Polyline> list = new ArrayList<>();
                for (PolylineOptions options : polylineOptionsList) {
                    Polyline polyline = gaodeAmap.mAMap.addPolyline(options);
                    list.add(polyline);
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Polyline>>() {
                    @Override
                    public void accept(List<Polyline> polylines) {
                        if (!isShowBrochure || qualityTag == 0
                                || CollectionUtils.isNotEmpty(qualityAreasInfoPolylineList)) {
                            for (Polyline polyline : polylines) polyline.remove();
                            return;
                        }
                        qualityAreasInfoPolylineList = polylines;
                    }
                }));
    }

    /**
     * Same add-then-check flow as showPolyline, applied to polygons.
     */
    private void showPolygon() {
        qualityDisposables.add(Observable.create(new ObservableOnSubscribe<List<Polygon>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Polygon>> emitter) {
                List<Polygon> list = new ArrayList<>();
                for (PolygonOptions options : polygonOptionsList) {
                    Polygon polygon = gaodeAmap.mAMap.addPolygon(options);
                    list.add(polygon);
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Polygon>>() {
                    @Override
                    public void accept(List<Polygon> polygons) {
                        if (!isShowBrochure || qualityTag == 0
                                || CollectionUtils.isNotEmpty(qualityAreasInfoPolygonList)) {
                            for (Polygon polygon : polygons) polygon.remove();
                            return;
                        }
                        qualityAreasInfoPolygonList = polygons;
                    }
                }));
    }

    /**
     * Types 1 and 2 share one layout with different icons, and type 3 uses its own layout.
     * ImmersiveHelper adjusts the view before it is rendered into the marker bitmap.
     */
    private MarkerOptions markerOptions(String lat, String lng, int type) {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        MarkerOptions options = new MarkerOptions();
        options.setFlat(true);
        // 指定Marker的位置
        options.position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        View view = null;
        if (type == 1) {
            view = factory.inflate(R.layout.location_view_cluster_quality_line, null);
            ImageView img = view.findViewById(R.id.img);
            img.setImageResource(R.mipmap.common_location_quality_surface);
        } else if (type == 2) {
            view = factory.inflate(R.layout.location_view_cluster_quality_line, null);
            ImageView img = view.findViewById(R.id.img);
            img.setImageResource(R.mipmap.common_location_quality_lin_start);
        } else if (type == 3) {
            view = factory.inflate(R.layout.location_view_cluster_qualitys, null);
        }
        ImmersiveHelper.getInstance().apply(view);
        options.icon(BitmapDescriptorFactory.fromView(view));
        return options;
    }

    /**
     * Same icons as markerOptions plus the text label. Every layout used here must contain a view
     * with id text.
     */
    private MarkerOptions markerOptionsText(String lat, String lng, String text, int type) {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        MarkerOptions options = new MarkerOptions();
        options.setFlat(true);
        // 指定Marker的位置
        options.position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        View view = null;
        if (type == 1) {
            view = factory.inflate(R.layout.location_view_cluster_quality_line, null);
            ImageView img = view.findViewById(R.id.img);
            img.setImageResource(R.mipmap.common_location_quality_surface);
        } else if (type == 2) {
            view = factory.inflate(R.layout.location_view_cluster_quality_line, null);
            ImageView img = view.findViewById(R.id.img);
            img.setImageResource(R.mipmap.common_location_quality_lin_start);
        } else if (type == 3) {
            view = factory.inflate(R.layout.location_view_cluster_qualitys, null);
        }
        TextView textView = view.findViewById(R.id.text);
        textView.setText(text);
        ImmersiveHelper.getInstance().apply(view);
        options.icon(BitmapDescriptorFactory.fromView(view));
        return options;
    }

    /**
     * The band-0 cluster overlay. It is created in showResult, refQuality and showQuality, and
     * destroyed by removeMarkerQ.
     */
    private ClusterOverlayQ mClusterOverlayQ;//聚合点重叠类

    /**
     * Redraws the layer for the stored band without changing the band. In band 0 a new cluster
     * overlay is made only if none exists. In bands 1 and 2 it adds the matching markers and any
     * missing shapes.
     */
    private void refQuality() {
        float zoom = gaodeAmap.mAMap.getCameraPosition().zoom;
        if (qualityTag == 0) {
            if (zoom < 15 && mClusterOverlayQ == null) {
                mClusterOverlayQ = new ClusterOverlayQ(gaodeAmap.mAMap, qualityAreasInfoBeanList,
                        ClusterUtils.dp2px(requireActivity().getApplicationContext(), 80),
                        requireActivity().getApplicationContext());
            }
        } else if (qualityTag == 1) {
            if (zoom > 15 && zoom < 19) {
                if (CollectionUtils.isEmpty(listMarker)) {
                    removeMarkersQList();
                    listMarker = gaodeAmap.mAMap.addMarkers(listMarkerOptions, false);
                }
                if (CollectionUtils.isEmpty(qualityAreasInfoPolygonList)
                        && CollectionUtils.isNotEmpty(polygonOptionsList)) {
                    showPolygon();
                }
                if (CollectionUtils.isEmpty(qualityAreasInfoPolylineList)
                        && CollectionUtils.isNotEmpty(polylineOptionsList)) {
                    showPolyline();
                }
            }
        } else if (qualityTag == 2) {
            if (zoom > 19) {
                if (CollectionUtils.isEmpty(listMarker)) {
                    removeMarkersQList();
                    listMarker = gaodeAmap.mAMap.addMarkers(listMarkerOptionsText, false);
                }
                if (CollectionUtils.isEmpty(qualityAreasInfoPolygonList)
                        && CollectionUtils.isNotEmpty(polygonOptionsList)) {
                    showPolygon();
                }
                if (CollectionUtils.isEmpty(qualityAreasInfoPolylineList)
                        && CollectionUtils.isNotEmpty(polylineOptionsList)) {
                    showPolyline();
                }
            }
        }
    }

    /**
     * Decides the band from the current zoom and swaps layers. Quality data must already be
     * loaded.
     */
    private void showQuality(Boolean isCamera) {
        if (CollectionUtils.isEmpty(qualityAreasInfoBeanList)) return;
        float zoom = gaodeAmap.mAMap.getCameraPosition().zoom;
        // On a camera move that stays inside the current band, the method only makes sure that
        // band's markers are present and returns. For example, band 1 at zoom 16 moving to 17
        // changes nothing else.
        if (isCamera) {
            if (qualityTag == 0) {
                if (zoom < 15) {
                    return;
                }
            } else if (qualityTag == 1) {
                if (zoom > 15 && zoom < 19) {
                    if (CollectionUtils.isEmpty(listMarker)) {
                        removeMarkersQList();
                        listMarker = gaodeAmap.mAMap.addMarkers(listMarkerOptions, false);
                    }
                    return;
                }
            } else if (qualityTag == 2) {
                if (zoom > 19) {
                    if (CollectionUtils.isEmpty(listMarker)) {
                        removeMarkersQList();
                        listMarker = gaodeAmap.mAMap.addMarkers(listMarkerOptionsText, false);
                    }
                    return;
                }
            }
        }

        // Going below 15 removes shapes, clusters and markers and builds a fresh cluster overlay.
        // For example, a move from zoom 20 to 14 ends here.
        if (zoom < 15) {
            qualityTag = 0;
            qualityFinallyTag = false;
            removeMarkersQ();
            removeMarkerQ();
            removeMarkersQList();
            mClusterOverlayQ = new ClusterOverlayQ(gaodeAmap.mAMap, qualityAreasInfoBeanList,
                    ClusterUtils.dp2px(requireActivity().getApplicationContext(), 80),
                    requireActivity().getApplicationContext());
        }
        if (zoom > 15 && zoom < 19) {
            qualityTag = 1;
            // Coming back from band 2 with icon options ready keeps the drawn shapes and only
            // swaps text labels for icons. Coming from band 0 removes everything first.
            if (qualityFinallyTag && CollectionUtils.isNotEmpty(listMarkerOptions)) {
                removeMarkerQ();
                removeMarkersQList();
                qualityFinallyTag = false;
            } else {
                removeMarkersQ();
                removeMarkerQ();
                removeMarkersQList();
            }

            // Icons are added only when the shared marker list is empty and icon options have
            // arrived.
            if (CollectionUtils.isEmpty(listMarker) && CollectionUtils.isNotEmpty(listMarkerOptions)) {
                listMarker = gaodeAmap.mAMap.addMarkers(listMarkerOptions, false);
            }
            if (CollectionUtils.isEmpty(qualityAreasInfoPolygonList)
                    && CollectionUtils.isNotEmpty(polygonOptionsList)) {
                showPolygon();
            }
            if (CollectionUtils.isEmpty(qualityAreasInfoPolylineList)
                    && CollectionUtils.isNotEmpty(polylineOptionsList)) {
                showPolyline();
            }
        } else if (zoom > 19) {
            // Entering band 2 keeps any drawn polygons and polylines. Only the clusters and band-1
            // icons are removed before the text labels are added.
            qualityTag = 2;
            qualityFinallyTag = true;
            removeMarkerQ();
            removeMarkersQList();
            if (CollectionUtils.isEmpty(listMarker)
                    && CollectionUtils.isNotEmpty(listMarkerOptionsText)
                    && qualityTag == 2) {
                listMarker = gaodeAmap.mAMap.addMarkers(listMarkerOptionsText, false);
            }
            if (CollectionUtils.isEmpty(qualityAreasInfoPolygonList)
                    && CollectionUtils.isNotEmpty(polygonOptionsList)) {
                showPolygon();
            }
            if (CollectionUtils.isEmpty(qualityAreasInfoPolylineList)
                    && CollectionUtils.isNotEmpty(polylineOptionsList)) {
                showPolyline();
            }
        }
    }

    /**
     * Destroys the cluster overlay and nulls it, so refQuality's null check can create a new one.
     */
    private void removeMarkerQ() {
        if (mClusterOverlayQ != null) {
            mClusterOverlayQ.onDestroy();
            mClusterOverlayQ = null;
        }
    }

    /**
     * Each marker's icon bitmap is recycled before the marker is removed. The list is cleared
     * afterwards, so the band code sees it as empty.
     */
    private void removeMarkersQList() {
        if (CollectionUtils.isNotEmpty(listMarker)) {
            for (Marker marker : listMarker) {
                if (marker != null && marker.getOptions() != null && marker.getOptions().getIcon() != null) {
                    marker.getOptions().getIcon().recycle();
                    marker.remove();
                }
            }
            listMarker.clear();
        }
    }

    /**
     * Removes the people markers held in the list, then destroys the current people cluster
     * overlay.
     */
    private void removeMarkerP() {
        if (listMarkerPeople != null) {
            for (Marker marker : listMarkerPeople) {
                if (marker != null && marker.getOptions() != null && marker.getOptions().getIcon() != null) {
                    marker.getOptions().getIcon().recycle();
                    marker.remove();
                }
            }
        }
        if (mClusterOverlayP != null) {
            mClusterOverlayP.onDestroy();
        }
    }

    private void removeMarkerC() {
        if (listMarkerCar != null) {
            for (Marker marker : listMarkerCar) {
                if (marker != null && marker.getOptions() != null && marker.getOptions().getIcon() != null) {
                    marker.getOptions().getIcon().recycle();
                    marker.remove();
                }
            }
        }
        if (mClusterOverlayC != null) {
            mClusterOverlayC.onDestroy();
        }
    }

    /**
     * The facility marker loop runs only while a facility overlay exists. The overlay is then
     * destroyed.
     */
    private void removeMarkerF() {
        if (mClusterOverlayF != null) {
            for (Marker marker : listMarkerFacility) {
                if (marker != null && marker.getOptions() != null && marker.getOptions().getIcon() != null) {
                    marker.getOptions().getIcon().recycle();
                    marker.remove();
                }
            }
        }
        if (mClusterOverlayF != null) {
            mClusterOverlayF.onDestroy();
        }
    }

    /**
     * Removes the drawn polygons and polylines and empties their lists, so the next band change or
     * refQuality draws them again from the stored options.
     */
    private void removeMarkersQ() {
        if (CollectionUtils.isNotEmpty(qualityAreasInfoPolygonList)) {
            for (Polygon polygon : qualityAreasInfoPolygonList) {
                polygon.remove();
            }
            qualityAreasInfoPolygonList.clear();
        }
        if (CollectionUtils.isNotEmpty(qualityAreasInfoPolylineList)) {
            for (Polyline polyline : qualityAreasInfoPolylineList) {
                polyline.remove();
            }
            qualityAreasInfoPolylineList.clear();
        }
    }
}
