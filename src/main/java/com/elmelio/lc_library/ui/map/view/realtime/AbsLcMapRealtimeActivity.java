/*
 * An abstract map screen for one in-progress event. It loads the open events, lets the user pick
 * one and start or stop following it, and shows its handling timeline, its followers and
 * toggleable marker layers on an AMap map: events, enforcement, sanitation workers, managers,
 * teams, vehicles and sample frames. Requests go to the presenter with a string tag, and the
 * responses come back through showResult, which branches on that tag to update shared state,
 * adapters and the map. Subclasses supply the map setup and the drawing and removal of every
 * layer. A one-second RxJava tick started in isStart re-requests each kind of data once its own
 * timestamp is older than its interval. The text on the follow button doubles as the follow state.
 */
package com.elmelio.lc_library.ui.map.view.realtime;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.WeChatUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.CommonGaoDeAMap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.share.LcShareDialog;
import com.elmelio.lc_library.R;
import com.elmelio.lc_library.adapter.EventBtnMenuAdapter;
import com.elmelio.lc_library.adapter.EventPointAdapter;
import com.elmelio.lc_library.adapter.EventProcessAdapter;
import com.elmelio.lc_library.adapter.LcFollowPeopleAdapter;
import com.elmelio.lc_library.alive.LcAliveNotificationUtil;
import com.elmelio.lc_library.alive.LcKeepAliveService;
import com.elmelio.lc_library.bean.AttachmentListBean;
import com.elmelio.lc_library.bean.LcHwMenuBean;
import com.elmelio.lc_library.cluster.sample.LcClusterOverlayS;
import com.elmelio.lc_library.cluster.sample.LcClusterS;
import com.elmelio.lc_library.dialog.LcMenuPopWindow;
import com.elmelio.lc_library.dialog.LcUpdateEventNameDialog;
import com.elmelio.lc_library.dialog.SampleDialog;
import com.elmelio.lc_library.ui.map.presenter.ILcMapContract;
import com.elmelio.lc_library.ui.map.presenter.LcMapPresenter;
import com.elmelio.common_library.utils.BitmapUtil;
import com.elmelio.lc_library.utils.NavigationUtils;
import com.elmelio.network_library.model.LcCarList;
import com.elmelio.network_library.model.LcClosePermissionBean;
import com.elmelio.network_library.model.LcDictionaryBean;
import com.elmelio.network_library.model.LcEmpList;
import com.elmelio.network_library.model.LcEventIngListBean;
import com.elmelio.network_library.model.LcEventProcessBean;
import com.elmelio.network_library.model.LcFollowEventListBean;
import com.elmelio.network_library.model.LcLawListBean;
import com.elmelio.network_library.model.LcNotCloseEventListBean;
import com.elmelio.network_library.model.LcPhoneBean;
import com.elmelio.network_library.model.LcSampleListBean;
import com.elmelio.network_library.model.LcSampleStyleConfigBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.obravik.photo.view.ImageSelectorActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.permission.CameraPermissions;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
public abstract class AbsLcMapRealtimeActivity extends BaseMvpActivity<ILcMapContract.Presenter> implements ILcMapContract.View, IGaodeLocationListener {

    /**
     * Views are injected by Butter Knife from resource ids; onCreate still null-checks mapView
     * before forwarding its lifecycle call, so binding is not assumed there.
     */
    @BindView(5365)
    LinearLayout linBase;
    @BindView(5530)
    LinearLayout linLeft;
    @BindView(4557)
    DrawerLayout drawerLayout;
    @BindView(5013)
    ImageView iconMenu;


    @BindView(7091)
    TextView tvEventName;

    @BindView(7123)
    TextView tvFollowCount;
    @BindView(7124)
    TextView tvFollowState;
    @BindView(5494)
    LinearLayout linFollow;
    @BindView(5495)
    LinearLayout linFollowClose;
    @BindView(5003)
    ImageView iconFollowOpen;
    @BindView(6978)
    TextView tvCheckAddress;


    @BindView(7458)
    TextView tvSampleSiteType;
    @BindView(5620)
    LinearLayout linSampleSiteType;
    @BindView(4999)
    ImageView iconEventShow;


    @BindView(5546)
    LinearLayout linMenuSampleWindow;
    /**
     * Holds the four sanitation layer toggles built in initAdapterMenu; changeHwBg scans their
     * check flags to colour the sanitation button, so initAdapterMenu must run before isStart
     * calls changeHwBg.
     */
    EventBtnMenuAdapter adapterBtnMenu;
    @BindView(6324)
    RecyclerView rvListMenu;
    /**
     * Not assigned in this class, yet camera moves, location checks and the share screenshot use
     * it directly, so it must be set before those paths run; onDestroy tears it down only when it
     * is non-null.
     */
    CommonGaoDeAMap gaodeAmap;
    @BindView(5791)
    TextureMapView mapView;


    @BindView(5508)
    LinearLayout linHwNavigation;
    @BindView(5510)
    LinearLayout linHwTrack;


    @BindView(6323)
    RecyclerView rvListLeft;
    /**
     * Timeline adapter filled from the getEventProcess responses; smoothScrollToBottom and the
     * drawer's top and bottom buttons scroll the list it backs.
     */
    EventProcessAdapter adapterLeft;

    @BindView(6308)
    RecyclerView rvFollow;
    /**
     * Follower list adapter; each follower response replaces its data and pushes the current
     * hasPermission, which also gates its item clicks.
     */
    LcFollowPeopleAdapter adapterFollowPeople;

    @BindView(6315)
    RecyclerView rvList;
    /**
     * Open-event list adapter; its position marks the selected event, and -1 means none is
     * selected, which followEvent rejects.
     */
    EventPointAdapter adapterIngEvent;

    @BindView(7211)
    TextView tvMenuEvent;
    @BindView(7212)
    TextView tvMenuLaw;
    @BindView(7215)
    TextView tvMenuSanitation;
    @BindView(7214)
    TextView tvMenuSample;

    @BindView(6232)
    RelativeLayout msgHw;
    @BindView(6238)
    RelativeLayout msgLaw;
    @BindView(4828)
    FrameLayout msgCar;
    @BindView(6242)
    FrameLayout msgSample;

    //当前选中Marker
    Marker bigMarker;

    @BindView(7155)
    TextView tvHwPhone;
    @BindView(7154)
    TextView tvHwOrg;
    @BindView(7152)
    TextView tvHwName;
    @BindView(7151)
    TextView tvHwJob;
    @BindView(5006)
    ImageView iconHwPhoto;

    @BindView(7186)
    TextView tvLawPhone;
    @BindView(7185)
    TextView tvLawOrg;
    @BindView(7184)
    TextView tvLawName;
    @BindView(7183)
    TextView tvLawJob;
    @BindView(5008)
    ImageView iconLawPhoto;

    @BindView(6965)
    TextView tvCarPlate;
    @BindView(6968)
    TextView tvCarState;
    @BindView(6970)
    TextView tvCarTeam;
    @BindView(6972)
    TextView tvCarType;
    @BindView(6959)
    TextView tvCarDriver;
    @BindView(6961)
    TextView tvCarMile;
    @BindView(6967)
    TextView tvCarSpeed;
    @BindView(6957)
    TextView tvCarAddress;
    @BindView(6971)
    TextView tvCarTime;

    @BindView(7455)
    TextView tvSampleName;
    @BindView(7452)
    TextView tvSampleDate;
    @BindView(7454)
    TextView tvSampleDutyPerson;
    @BindView(7451)
    TextView tvSampleAddress;
    @BindView(7459)
    TextView tvSampleTime;

    @BindView(7453)
    TextView tvSampleDetail;
    @BindView(7457)
    TextView tvSampleSimple;
    @BindView(7460)
    TextView tvSampleVicinity;
    @BindView(7525)
    TextView tvSupplementImage;

    /**
     * URLs of uploaded images waiting to be attached to the current event; it is cleared before
     * each new pick and after a successful supplement, and supplementImage sends the whole list
     * each time.
     */
    private List<String> supplementImageList = new ArrayList<>();
    /**
     * Request code for the camera screen; onActivityResult only accepts it together with the
     * custom result code 1 that carries an already uploaded image.
     */
    private int PHOTO_TAG = 90;
    private int maxSelectPhoto = 3;//每次选择的最大图片数

    //样本框绘制类型(0: 简单样本框， 1：详细样本框, -1:全部不绘制)
    int sampleModel = -1;

    //跟进按钮状态文字
    private final String FOLLOW_STATE_START = "开始跟进";
    /**
     * These two labels are also the follow state itself: several methods compare tvFollowState's
     * text with them, so the shown text must stay identical to these constants or the back guard,
     * recentering and keep-alive logic stop matching.
     */
    private final String FOLLOW_STATE_FINISH = "结束跟进";

    /**
     * Expected to be created by the subclass's createSensor; onDestroy only drops the reference.
     */
    SensorManager sensorManager;
    /**
     * Sent as the angle in reportLocation; it stays -1 until something sets a heading.
     */
    float markerAngle = -1;
    /**
     * Sent as the direction in reportLocation, replaced by an empty string while it is null or
     * empty.
     */
    String markerDirection;
    //Marker跟进者
    List<Marker> markersFollow = new ArrayList<>();
    //Marker事件点
    List<Marker> markersEvent = new ArrayList<>();
    //Marker执法
    List<Marker> markersLaw = new ArrayList<>();
    //Marker工人
    List<Marker> markersHwWorker = new ArrayList<>();
    //Marker班长
    List<Marker> markersHwManager = new ArrayList<>();
    //Marker机动队
    List<Marker> markersHwTeams = new ArrayList<>();
    //Marker车辆
    List<Marker> markersHwCar = new ArrayList<>();
    //Marker当前人头像图标
    Marker markersFollowOwnPhoto;
    //Marker样本框中心点
    List<Marker> samplePoints = new ArrayList<>();
    //Marker线状样本框首尾点(首-尾)
    List<Marker> sampleLineStartPoints = new ArrayList<>();
    //Marker面状样本框顶点
    List<Marker> sampleAreaPoint = new ArrayList<>();
    //Marker当日采样分布点
    List<Marker> samplePointsTodayRecord = new ArrayList<>();
    //Polyline线状样本框
    List<Polyline> samplePolylines = new ArrayList<>();
    //Polygon面状样本框
    List<Polygon> samplePolygons = new ArrayList<>();
    //当前跟进事件主跟进人(跟进地址)
    private LcFollowEventListBean.EmployeeInfoListBean mainBean;
    //Marker当前人颜色背景
    Marker markersFollowOwnBg;
    /**
     * 轮询任务
     */
    Disposable taskInterval;
    //事件处理过程
    private LcEventProcessBean processBean;

    //跟进人列表信息
    private LcFollowEventListBean followBean;

    /**
     * Each interval* field holds the millisecond time of the last request of its kind, and the
     * matching INTERVAL_* is the poll period in seconds. The request methods stamp these fields
     * themselves, so a manual request also postpones the next poll. Starting at 0, the first tick
     * sees a span of decades and fires at once.
     */
    private long intervalIngEvent = 0;
    private long INTERVAL_ING_EVENT = 30;

    private long intervalFollow = 0;
    /**
     * The follower refresh period; a dictionary response with APP_REPORT_RATE overwrites it
     * together with the location upload period.
     */
    private long INTERVAL_FOLLOW = 30;

    private long intervalProcess = 0;
    private long INTERVAL_PROCESS = 30;

    private long intervalUploadLocation = 0;
    /**
     * Location reports run on this period even while the app is in the background, because
     * intervalTask does not check isAppShow for them.
     */
    private long INTERVAL_UPLOAD_LOCATION = 30;

    private long intervalEvent = 0;
    private long INTERVAL_EVENT = 30;

    private long intervalLaw = 0;
    private long INTERVAL_LAW = 30;

    private long intervalHwWorker = 0;
    private long INTERVAL_HW_WORKER = 30;

    private long intervalHwManager = 0;
    private long INTERVAL_HW_MANAGER = 30;

    private long intervalHwTeams = 0;
    private long INTERVAL_HW_TEAMS = 30;

    private long intervalCar = 0;
    private long INTERVAL_CAR = 30;

    private long intervalTodayRecordSample = 0;
    private long INTERVAL_TODAY_RECORD_SAMPLE = 30;



    //事件点
    List<LcNotCloseEventListBean> listEvent = new ArrayList<>();
    //执法点
    List<LcLawListBean> listLaw = new ArrayList<>();
    //环卫工人点
    List<LcEmpList> listHwWorker = new ArrayList<>();
    //机动班长点
    List<LcEmpList> listHwManager = new ArrayList<>();
    //机动队伍点
    List<LcEmpList> listHwTeams = new ArrayList<>();
    //车辆点
    List<LcCarList> listCars = new ArrayList<>();
    //是否已移动到事件位置
    private boolean isLocationEvent = false;

    /**
     * 地图最大缩放
     */
    final float MAX_ZOOM = 18;

    /**
     * 地图最大缩放(样本框)
     */
    final float MAX_ZOOM_SAMPLE = 15;
    //聚合类
    LcClusterOverlayS mClusterOverlayS;

    //当前选中的事件ID
    String eventId = "";
    /**
     * The selected event's code, which is shown as its name, passed to the rename dialog and used
     * in share titles; it is cleared whenever the selected event is found missing or closed.
     */
    private String eventCode = "";
    private String eventSubmitName = "";
    //判断当前app是否在前后台(false：后台；true：前台)
    private boolean isAppShow = true;
    /**
     * Intent of the keep-alive service started when the app goes to the background while
     * following; onForeground stops the service only if this is non-null.
     */
    private Intent lcKeepAliveService;
    //是否绘制跟进人标记
    boolean isDrawFollow;
    //是否绘制事件点标记
    boolean isDrawEvent;
    //是否绘制执法点标记
    boolean isDrawLaw;
    //是否绘制工人点标记
    boolean isDrawWorker;
    //是否绘制班长点标记
    boolean isDrawManager;
    //是否绘制机动队点标记
    boolean isDrawTeam;
    //是否绘制车辆点标记
    boolean isDrawCar;
    //是否绘制样本框点标记
    boolean isDrawSample;
    //是否显示事件清单
    boolean isClickIngEvent;
    //是否显示事件点(初始都要勾选)
    boolean isCheckEvent;
    //是否显示执法点(初始都要勾选)
    boolean isCheckLaw;
    //是否显示工人点(初始都要勾选)
    boolean isCheckHwWorker;
    //是否显示班长点(初始都要勾选)
    boolean isCheckHwManager;
    //是否显示队伍点(初始都要勾选)
    boolean isCheckHwTeam;
    //是否显示车辆点(初始都要勾选)
    boolean isCheckCar;
    //是否显示样本框
    boolean isCheckSample;
    //是否查询附近样本框
    private boolean isCheckSampleVicinity;
    //是否绘制当日采样分布点
    boolean isDrawTodaySample;
    //所有的当日采样记录列表
    List<LcSampleListBean> sampleTodayRecordList;
    /**
     * 所有的样本框数据
     */
    List<LcSampleListBean> sampleListBeans;
    /**
     * 样本框配置信息
     */
    List<LcSampleStyleConfigBean> sampleListStyleBeans;
    /**
     * 当前选中的样本框Marker
     */
    Marker markerSampleSelected;
    /**
     * 样本框查询范围半径
     */
    private String sampleQueryRange = "100000";

    /**
     * 是否有关闭事件权限
     */
    private boolean hasPermission;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lc_map_realtime;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    /**
     * The presenter created here receives every mPresenter call below and answers through
     * showResult with the tag it was given.
     */
    @Override
    protected ILcMapContract.Presenter initPresenter() {
        return new LcMapPresenter();
    }

    /**
     * The AMap TextureMapView needs onCreate and onSaveInstanceState forwarded from the activity
     * for its own state; the null check covers a view that was not bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != mapView) {
            mapView.onCreate(savedInstanceState);
        }
    }

    /**
     * Sets up the screen before isStart begins loading data: it registers with EventBus (undone in
     * onDestroy), makes the status bar transparent with dark icons, reads the event id passed in,
     * and then builds the map and the four adapters.
     */
    @Override
    protected void initEventAndData() {
        //注册EventBus
        EventBusUtils.register(this);

        //沉浸式
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);

        //接收跳转过来的参数
        if (null != getIntent()) {
            // The extra may be absent, leaving eventId null; the StringUtils.isEmpty checks used
            // by the request methods treat null like an empty string and send nothing.
            eventId = getIntent().getStringExtra("eventId");
        }
        initMap();
        initAdapterLeft();
        initAdapterIngList();
        initAdapterMenu();
        initFollowPeopleAdapter();
        //改变跟进状态样式
        changeFollowStateStyle(1);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Forwards the saved state to the map view so it can store its own state alongside the
     * activity's.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (null != mapView) {
            mapView.onSaveInstanceState(savedInstanceState);
        }
    }


    /**
     * 初始化地图
     */
    protected abstract void initMap();

    /**
     * 创建传感器
     */
    protected abstract void createSensor();

    /**
     * 改变跟进的状态样式
     * @param state 状态类型(1:开始跟进，其他：结束跟进)
     */
    private void changeFollowStateStyle(int state) {
        // Any state other than 1 shows the finish label in orange, which means the user is
        // currently following; callers pass 0 for that case.
        if (state == 1) {
            tvFollowState.setText(FOLLOW_STATE_START);
            //主成色
            tvFollowState.setBackgroundColor(ContextCompat.getColor(this, R.color.base_color_main_color));
        } else {
            tvFollowState.setText(FOLLOW_STATE_FINISH);
            tvFollowState.setBackgroundColor(Color.parseColor("#FF5306"));
        }
    }

    @Override
    public void getMarkerClick(Marker marker) {
        if (null == marker) {
            return;
        }
        if (null == marker.getObject()) {
            return;
        }
        Object o = marker.getObject();
        // Only sample cluster markers are handled here: a cluster with at least one item whose
        // first item is non-null makes the sample detail panel visible, and marker objects of any
        // other type are ignored.
        if (o instanceof LcClusterS) {
            LcClusterS beans = (LcClusterS) o;
            if (ObjectUtils.isEmpty(beans.mClusterItems)) {
                return;
            }
            LcSampleListBean lcSampleListBeans = beans.mClusterItems.get(0);
            if (null == lcSampleListBeans) {
                return;
            }
            msgSample.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上报位置
     */
    public void reportLocation() {
        // Builds the periodic position report from the cached location in Storage. employeeId and
        // gpsTime are sent empty, and the angle is sent as is, -1 before any heading is known. The
        // presenter answers with the reportLocatin tag, which showResult has no branch for.
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", "");
        map.put("lat", locationInfo.getLat());
        map.put("lon", locationInfo.getLon());
        map.put("direction", StringUtils.isEmpty(markerDirection) ? "" : markerDirection);
        //角度
        map.put("angle", markerAngle);
        map.put("gpsTime", "");
        map.put("address", locationInfo.getAddress());
        mPresenter.reportLocatin(map, "reportLocatin");
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        // Responses are told apart only by tag, and each branch casts the result to the type its
        // request returns, so a new request needs a unique tag or a branch that can take its
        // payload.
        if (StringUtils.equals(tag, "dictionary")) {
            //根据配置信息设置轮询间隔
            List<LcDictionaryBean> list = (List<LcDictionaryBean>) result;
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            for (LcDictionaryBean bean : list) {
                if (StringUtils.equals(bean.getDataType(), "APP_REPORT_RATE")) {
                    if (!StringUtils.isEmpty(bean.getDefaultValue())) {
                        INTERVAL_UPLOAD_LOCATION = Integer.parseInt(bean.getDefaultValue());
                        INTERVAL_FOLLOW = Integer.parseInt(bean.getDefaultValue());
                    }
                }
            }
        } else if (StringUtils.equals(tag, "dictionarySampleRange")) {
            //样本框查询范围半径
            List<LcDictionaryBean> list = (List<LcDictionaryBean>) result;
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            // Only the first entry is examined; a non-empty value replaces the default radius
            // string, which is later handed unchanged to SampleDialog.
            if (StringUtils.equals(list.get(0).getDataType(), "SELECT_PERIPHERY_SAMPLE_RADIUS")) {
                if (!StringUtils.isEmpty(list.get(0).getDefaultValue())) {
                    sampleQueryRange = list.get(0).getDefaultValue();
                }
            }
        } else if (StringUtils.equals(tag, "hasClosePermission")) {
            // The flag is "1" for allowed and anything else for denied; it gates the close option
            // in the popup menu and setting the main follower from the follower list.
            LcClosePermissionBean closePermissionBean = (LcClosePermissionBean) result;
            //是否有操作关闭事件权限(1/0)
            if (StringUtils.equals("1", closePermissionBean.getCloseHtEvent())) {
                hasPermission = true;
            } else {
                hasPermission = false;
            }
            if (null != adapterFollowPeople) {
                adapterFollowPeople.setHasPermission(hasPermission);
            }
        } else if (StringUtils.equals(tag, "uploadPhotos")) {
            if (result == null) {
                return;
            }
            // Appends the new URLs to any already pending and submits the whole list through
            // supplementImage; the supplementImage response then clears it.
            List<UploadBean> list = (List<UploadBean>) result;
            if (CollectionUtils.isNotEmpty(list)) {
                for (UploadBean uploadBean : list) {
                    supplementImageList.add(uploadBean.getUrl());
                }
            }
            if (!ObjectUtils.isEmpty(supplementImageList)) {
                supplementImage();
            }
        } else if (StringUtils.equals(tag, "supplementImage")) {
            // A successful supplement empties the pending list and reloads the timeline with the
            // loading dialog so the new images show up.
            supplementImageList.clear();
            getEventProcessList(true);
        } else if (StringUtils.equals(tag, "getEventIngList")) {
            // Tag from getEventIngList, used on the first load, after a follow ends and when the
            // user opens an empty list. It looks up the current eventId in the fresh list, for
            // example eventId "e2" in [e1, e2] gives position 1. It reselects that event, or
            // treats the event as closed when it is missing.
            List<LcEventIngListBean> list = (List<LcEventIngListBean>) result;
            // The list is only collapsed and the empty toast shown when the user asked for it, so
            // the silent loads at startup and after a follow ends do not show it.
            if (isClickIngEvent) {
                if (ObjectUtils.isEmpty(list)) {
                    ToastUtils.show("当前未查询到进行中的环提事件！");
                    rvList.setVisibility(View.GONE);
                    iconEventShow.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_down));
                }
            }
            adapterIngEvent.setNewData(list);
            // The highlight is cleared before the search so a list without the current event shows
            // nothing selected.
            adapterIngEvent.setPosition(-1);
            int position = -1;
            // The emptiness test inside the loop condition also covers a null list, leaving
            // position at -1.
            for (int i = 0; !ObjectUtils.isEmpty(list) && i < list.size(); i++) {
                if (StringUtils.equals(eventId, list.get(i).getId())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                tvEventName.setText(StrUtil.getDefaultValue(list.get(position).getEventCode(), ""));
                eventId = list.get(position).getId();
                eventCode = list.get(position).getEventCode();
                eventSubmitName = list.get(position).getReportPersonName();
                adapterIngEvent.setPosition(position);

                if (list.get(position).isUserIsFollowup()) {
                    //已跟进(跟进中)
                    changeFollowStateStyle(0);
                } else {
                    //未跟进(未跟进)
                    changeFollowStateStyle(1);
                }
                // Dropping the process and follower snapshots and isLocationEvent lets
                // changeEventLocation center the map once both fresh responses have arrived.
                tvCheckAddress.setText("");
                mainBean = null;
                processBean = null;
                followBean = null;
                isLocationEvent = false;
                getEventProcessList(true);
                removeFollowMarkers();
                getFollowEventList();
                if (isClickIngEvent) {
                    onPointShowChange();
                }
            } else {
                tvEventName.setText("");
                eventId = "";
                eventCode = "";
                eventSubmitName = "";
            }
            // A missing event is treated as closed. The screen resets, posts event code -1301 on
            // EventBus and finishes. If this activity is the only one in the stack, the main route
            // is opened first so the app does not simply close.
            if (ObjectUtils.isEmpty(list) || position == -1) {
                //当前事件已被关闭
                ToastUtils.show("当前事件已被关闭");
                adapterIngEvent.setPosition(-1);
                eventId = "";
                eventCode = "";
                eventSubmitName = "";
                tvEventName.setText("");
                changeFollowStateStyle(1);
                EventBusUtils.post(-1301);

                //没有其他页面时跳转到首页
                if (!ObjectUtils.isEmpty(ActivityUtils.getActivityList())) {
                    if (ActivityUtils.getActivityList().size() <= 1) {
                        ARouter.getInstance().build("/main_module/mainActivity").navigation();
                    }
                }
                finish();
            }
        } else if (StringUtils.equals(tag, "getEventIngLists")) {
            // Tag from the polling variant. It repeats the reselection above but keeps the process
            // and follower snapshots and isLocationEvent, and it reloads the timeline without a
            // dialog. Each poll therefore refreshes the data without moving the map back to the
            // event.
            List<LcEventIngListBean> list = (List<LcEventIngListBean>) result;
            adapterIngEvent.setNewData(list);
            adapterIngEvent.setPosition(-1);
            int position = -1;
            for (int i = 0; !ObjectUtils.isEmpty(list) && i < list.size(); i++) {
                if (StringUtils.equals(eventId, list.get(i).getId())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                tvEventName.setText(StrUtil.getDefaultValue(list.get(position).getEventCode(), ""));
                eventId = list.get(position).getId();
                eventCode = list.get(position).getEventCode();
                eventSubmitName = list.get(position).getReportPersonName();
                adapterIngEvent.setPosition(position);

                if (list.get(position).isUserIsFollowup()) {
                    //已跟进(跟进中)
                    changeFollowStateStyle(0);
                } else {
                    //未跟进(未跟进)
                    changeFollowStateStyle(1);
                }
                tvCheckAddress.setText("");
                // mainBean is cleared on every poll; the follower response that follows sets it
                // again if some follower is marked as main.
                mainBean = null;
                getEventProcessList(false);
                removeFollowMarkers();
                getFollowEventLists();
            } else {
                tvEventName.setText("");
                eventId = "";
                eventCode = "";
                eventSubmitName = "";
            }
            if (ObjectUtils.isEmpty(list) || position == -1) {
                //当前事件已被关闭
                ToastUtils.show("当前事件已被关闭");
                adapterIngEvent.setPosition(-1);
                eventId = "";
                eventCode = "";
                eventSubmitName = "";
                tvEventName.setText("");
                changeFollowStateStyle(1);
                EventBusUtils.post(-1301);

                //没有其他页面时跳转到首页
                if (!ObjectUtils.isEmpty(ActivityUtils.getActivityList())) {
                    if (ActivityUtils.getActivityList().size() <= 1) {
                        ARouter.getInstance().build("/main_module/mainActivity").navigation();
                    }
                }
                finish();
            }
        } else if (StringUtils.equals(tag, "getFollowEventList")) {
            List<LcFollowEventListBean.EmployeeInfoListBean> beans = new ArrayList<>();
            LcFollowEventListBean followEventListBean = (LcFollowEventListBean) result;
            beans = followEventListBean.getEmployeeInfoList();
            adapterFollowPeople.setNewData(beans);
            adapterFollowPeople.setHasPermission(hasPermission);
            if (!ObjectUtils.isEmpty(beans)) {
                tvFollowCount.setText("(" + beans.size() + ")");
                linFollow.setVisibility(View.VISIBLE);
            } else {
                tvFollowCount.setText("");
                linFollow.setVisibility(View.GONE);
            }
            // A null response is stored as an empty bean so changeEventLocation sees the followers
            // as loaded. Whichever of the follower and process responses arrives second is the one
            // that can move the camera.
            followBean = followEventListBean != null ? followEventListBean : new LcFollowEventListBean();
            changeEventLocation();
            //设置主跟进地址
            if (null != followEventListBean) {
                List<LcFollowEventListBean.EmployeeInfoListBean> employees = followEventListBean.getEmployeeInfoList();
                if (ObjectUtils.isEmpty(employees)) {
                    tvCheckAddress.setText("");
                    mainBean = null;
                } else {
                    // The first follower whose isMain is "1" supplies the shown address and
                    // mainBean. If none is marked, both keep their earlier values, which the event
                    // selection cleared.
                    for (LcFollowEventListBean.EmployeeInfoListBean bean : employees) {
                        //是否主要跟进人(1是 0否)
                        if (StringUtils.equals("1", bean.getIsMain())) {
                            tvCheckAddress.setText(bean.getAddress());
                            mainBean = bean;
                            break;
                        }
                    }
                }
            }
            // Follower markers are rebuilt from the fresh list, or all removed when it is empty,
            // so markers never outlive the current follower set.
            if (null != followEventListBean && !ObjectUtils.isEmpty(followEventListBean.getEmployeeInfoList())) {
                createFollowMarkers(followEventListBean.getEmployeeInfoList());
            } else {
                removeFollowMarkers();
            }
        } else if (StringUtils.equals(tag, "getFollowEventLists")) {
            // Same handling as the branch above, for the tag used by polling and by the refresh
            // after setting a main follower.
            List<LcFollowEventListBean.EmployeeInfoListBean> beans = new ArrayList<>();
            LcFollowEventListBean followEventListBean = (LcFollowEventListBean) result;
            beans = followEventListBean.getEmployeeInfoList();
            adapterFollowPeople.setNewData(beans);
            adapterFollowPeople.setHasPermission(hasPermission);
            if (!ObjectUtils.isEmpty(beans)) {
                tvFollowCount.setText("(" + beans.size() + ")");
                linFollow.setVisibility(View.VISIBLE);
            } else {
                tvFollowCount.setText("");
                linFollow.setVisibility(View.GONE);
            }
            followBean = followEventListBean != null ? followEventListBean : new LcFollowEventListBean();
            changeEventLocation();
            //设置主跟进地址
            if (null != followEventListBean) {
                List<LcFollowEventListBean.EmployeeInfoListBean> employees = followEventListBean.getEmployeeInfoList();
                if (ObjectUtils.isEmpty(employees)) {
                    tvCheckAddress.setText("");
                    mainBean = null;
                } else {
                    for (LcFollowEventListBean.EmployeeInfoListBean bean : employees) {
                        //是否主要跟进人(1是 0否)
                        if (StringUtils.equals("1", bean.getIsMain())) {
                            tvCheckAddress.setText(bean.getAddress());
                            mainBean = bean;
                            break;
                        }
                    }
                }
            }
            if (null != followEventListBean && !ObjectUtils.isEmpty(followEventListBean.getEmployeeInfoList())) {
                createFollowMarkers(followEventListBean.getEmployeeInfoList());
            } else {
                removeFollowMarkers();
            }
        } else if (StringUtils.equals("setMainFollow", tag)) {
            //设置主跟进人
            getFollowEventLists();
        } else if (StringUtils.equals(tag, "getEventProcess")) {
            //获取事件详情
            LcEventProcessBean rows = (LcEventProcessBean) result;
            // A null timeline is also stored as an empty bean so the centering logic is not left
            // waiting; an empty response then returns early and leaves the previous rows in the
            // adapter.
            processBean = rows != null ? rows : new LcEventProcessBean();
            changeEventLocation();
            if (null == rows) {
                return;
            }
            if (ObjectUtils.isEmpty(rows.getRows())) {
                return;
            }
            adapterLeft.setNewData(rows.getRows());
            smoothScrollToBottom();
        } else if (StringUtils.equals(tag, "getEventProcesss")) {
            //获取事件详情
            LcEventProcessBean rows = (LcEventProcessBean) result;
            // Polling variant of the timeline response: it updates the rows without scrolling, so
            // a periodic refresh does not move the list the user is reading.
            processBean = rows != null ? rows : new LcEventProcessBean();
            changeEventLocation();
            if (null == rows) {
                return;
            }
            if (ObjectUtils.isEmpty(rows.getRows())) {
                return;
            }
            adapterLeft.setNewData(rows.getRows());
        } else if (StringUtils.equals(tag, "getNotCloseEventList")) {
            //获取事件绘制
            List<LcNotCloseEventListBean> borderBeans = (List<LcNotCloseEventListBean>) result;
            // Event and enforcement results are stored as returned, even when empty or null, and
            // the subclass redraw is left to cope with that.
            listEvent = borderBeans;
            createEventMarkers();
        } else if (StringUtils.equals(tag, "getLawList")) {
            //获取执法绘制
            List<LcLawListBean> borderBeans = (List<LcLawListBean>) result;
            listLaw = borderBeans;
            createLawMarkers();
        } else if (StringUtils.equals(tag, "getEmpList1")) {
            //工人绘制
            List<LcEmpList> borderBeans = (List<LcEmpList>) result;
            // An empty worker, manager, team or vehicle result nulls its list and clears its
            // markers, so vanished points leave the map; the subclass create methods therefore
            // only ever see a non-empty list.
            if (ObjectUtils.isEmpty(borderBeans)) {
                listHwWorker = null;
                removeHwWorkerMarkers();
                return;
            }
            listHwWorker = borderBeans;
            createHwWorkerMarkers();
        } else if (StringUtils.equals(tag, "getEmpList2")) {
            //班长绘制
            List<LcEmpList> borderBeans = (List<LcEmpList>) result;
            if (ObjectUtils.isEmpty(borderBeans)) {
                listHwManager = null;
                removeHwManagerMarkers();
                return;
            }
            listHwManager = borderBeans;
            createHwManagerMarkers();
        } else if (StringUtils.equals(tag, "getEmpList3")) {
            //机动队伍绘制
            List<LcEmpList> borderBeans = (List<LcEmpList>) result;
            if (ObjectUtils.isEmpty(borderBeans)) {
                listHwTeams = null;
                removeHwTeamsMarkers();
                return;
            }
            listHwTeams = borderBeans;
            createHwTeamsMarkers();
        } else if (StringUtils.equals(tag, "getEmpLists1")) {
            //工人绘制
            List<LcEmpList> borderBeans = (List<LcEmpList>) result;
            if (ObjectUtils.isEmpty(borderBeans)) {
                listHwWorker = null;
                removeHwWorkerMarkers();
                return;
            }
            listHwWorker = borderBeans;
            createHwWorkerMarkers();
        } else if (StringUtils.equals(tag, "getEmpLists2")) {
            //班长绘制
            List<LcEmpList> borderBeans = (List<LcEmpList>) result;
            if (ObjectUtils.isEmpty(borderBeans)) {
                listHwManager = null;
                removeHwManagerMarkers();
                return;
            }
            listHwManager = borderBeans;
            createHwManagerMarkers();
        } else if (StringUtils.equals(tag, "getEmpLists3")) {
            //机动队伍绘制
            List<LcEmpList> borderBeans = (List<LcEmpList>) result;
            if (ObjectUtils.isEmpty(borderBeans)) {
                listHwTeams = null;
                removeHwTeamsMarkers();
                return;
            }
            listHwTeams = borderBeans;
            createHwTeamsMarkers();
        } else if (StringUtils.equals(tag, "getCarList")) {
            //车辆绘制
            List<LcCarList> borderBeans = (List<LcCarList>) result;
            if (ObjectUtils.isEmpty(borderBeans)) {
                listCars = null;
                removeHwCarMarkers();
                return;
            }
            listCars = borderBeans;
            createHwCarMarkers();
        } else if (StringUtils.equals(tag, "getCarLists")) {
            //车辆绘制
            List<LcCarList> borderBeans = (List<LcCarList>) result;
            if (ObjectUtils.isEmpty(borderBeans)) {
                listCars = null;
                removeHwCarMarkers();
                return;
            }
            listCars = borderBeans;
            createHwCarMarkers();
        } else if (StringUtils.equals(tag, "getSampleStyleConfig")) {
            //样本框配置信息查询请求响应
            sampleListStyleBeans = (List<LcSampleStyleConfigBean>) result;
            // Loading sample frames takes two requests: a non-empty style config triggers
            // getSampleList, and its non-empty result draws the frames; either step stops with a
            // toast when its data is empty.
            if (ObjectUtils.isEmpty(sampleListStyleBeans)) {
                ToastUtils.show("未查询到样本框配置数据");
                return;
            }
            getSampleList();
        } else if (StringUtils.equals(tag, "getSampleList")) {
            //查询所有样本框
            sampleListBeans = (List<LcSampleListBean>) result;
            if (ObjectUtils.isEmpty(sampleListBeans)) {
                ToastUtils.show("未查询到样本框数据");
                return;
            }
            createSampleAreas2();
        } else if (StringUtils.equals(tag, "getTodayRecordSampleList")) {
            //当日采样分布点
            sampleTodayRecordList = (List<LcSampleListBean>) result;
            // Today's sample records are stored as returned and redrawn by the subclass; both
            // variants of the request share this tag.
            createSampleTodayRecord();
        } else if (StringUtils.equals(tag, "followEvent")) {
            // The follow request carries no direction back, so the button label tells which way
            // just succeeded. Start switches to following and reloads the event's data with
            // recentering. Finish clears the timeline and follower markers and reloads the event
            // list silently.
            if (StringUtils.equals(FOLLOW_STATE_START, tvFollowState.getText().toString())) {
                ToastUtils.show("已开始跟进中！");
                changeFollowStateStyle(0);
                processBean = null;
                followBean = null;
                isLocationEvent = false;
                getEventProcessList(true);
                removeFollowMarkers();
                getFollowEventList();
            } else {
                ToastUtils.show("已结束跟进！");
                changeFollowStateStyle(1);
                adapterLeft.setNewData(null);
                removeFollowMarkers();
                followBean = null;
                processBean = null;
                isLocationEvent = false;
                // Reset so the reload of the event list cannot toggle or collapse the visible
                // list.
                isClickIngEvent = false;
                getEventIngList();
            }
        } else if (StringUtils.equals(tag, "updateEventName")) {
            //修改事件名称
            intervalIngEvent = 0;
            // Resetting intervalIngEvent to 0 makes the next tick's time span huge, so the renamed
            // event list is fetched again within a second; the rename is also posted on EventBus
            // as event code -1308.
            EventBusUtils.post(-1308);
        } else if (StringUtils.equals(tag, "closeEvent")) {
            // After a successful close, every panel is hidden, the event list collapses, event
            // code -1301 is posted on EventBus and the screen finishes.
            ToastUtils.show("关闭成功");
            hideHwMenuWindow();
            hideSampleMenuWindow();
            hideMarkerDetailInfo();
            if (rvList.getVisibility() == View.VISIBLE) {
                iconEventShow.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_down));
                rvList.setVisibility(View.GONE);
            }

            changeFollowStateStyle(1);
            EventBusUtils.post(-1301);
            finish();
        }
    }

    public void getFollowEventList() {
        // The timestamp is stamped before the empty-id check, so with no event selected the tick
        // still waits a full period instead of retrying every second.
        intervalFollow = System.currentTimeMillis();
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        //环提事件id
        map.put("eventId", eventId);
        mPresenter.getFollowEventList(map, "getFollowEventList");
    }

    public void getFollowEventLists() {
        // Quiet twin of getFollowEventList, used by polling and after a main follower change; its
        // response takes the getFollowEventLists branch.
        intervalFollow = System.currentTimeMillis();
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        //环提事件id
        map.put("eventId", eventId);
        mPresenter.getFollowEventLists(map, "getFollowEventLists");
    }

    /**
     * 获取事件处理过程
     */
    public void getEventProcessList(boolean isShowDialog) {
        // Stamped first for the same reason as the follower requests. Page 1 with limit 9999 asks
        // for the whole timeline in one page. The flag picks the dialog or the quiet presenter
        // call, and each has its own response branch.
        intervalProcess = System.currentTimeMillis();
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        //环提事件id
        map.put("eventId", eventId);
        map.put("page", 1);
        map.put("limit", 9999);
        if (isShowDialog) {
            mPresenter.getEventProcess(map, "getEventProcess");
        } else {
            mPresenter.getEventProcesss(map, "getEventProcesss");
        }
    }

    /**
     * 定位成功回调
     */
    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        try {
            // While isDrawFollow is false, each fix moves the user's own background and photo
            // markers to the new position; any exception from the location or markers is printed
            // and ignored.
            if (!isDrawFollow) {
                LatLng newP = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (null != AbsLcMapRealtimeActivity.this.markersFollowOwnBg) {
                    markersFollowOwnBg.setPosition(newP);
                }
                if (null != AbsLcMapRealtimeActivity.this.markersFollowOwnPhoto) {
                    markersFollowOwnPhoto.setPosition(newP);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位失败回调
     */
    @Override
    public void gaodeLocationFailt() {

    }

    /**
     * Delegates to the listener interface's default method.
     */
    @Override
    public void getPoiResult(PoiResultV2 poiResult) {
        IGaodeLocationListener.super.getPoiResult(poiResult);
    }

    /**
     * 创建跟进者点
     */
    protected abstract void createFollowMarkers(List<LcFollowEventListBean.EmployeeInfoListBean> list);

    /**
     * 移除跟进者点
     */
    protected abstract void removeFollowMarkers();

    /**
     * 创建事件绘制
     */
    protected abstract void createEventMarkers();

    /**
     * 移除事件点
     */
    protected abstract void removeEventMarkers();

    /**
     * 创建执法点
     */
    protected abstract void createLawMarkers();

    /**
     * 移除执法点
     */
    protected abstract void removeLawMarkers();


    /**
     * 创建工人点
     */
    protected abstract void createHwWorkerMarkers();

    /**
     * 移除工人点
     */
    protected abstract void removeHwWorkerMarkers();

    /**
     * 创建班长点
     */
    protected abstract void createHwManagerMarkers();

    /**
     * 移除班长点
     */
    protected abstract void removeHwManagerMarkers();

    /**
     * 创建机动队伍点
     */
    protected abstract void createHwTeamsMarkers();

    /**
     * 移除机动队伍点
     */
    protected abstract void removeHwTeamsMarkers();

    /**
     * 创建车辆点
     */
    protected abstract void createHwCarMarkers();

    /**
     * 移除车辆点
     */
    protected abstract void removeHwCarMarkers();

    /**
     * 创建样本框
     */
    protected abstract void createSampleAreas2();

    /**
     * 创建当日采样分布点
     */
    protected abstract void createSampleTodayRecord();

    /**
     * 删除样本框点
     */
    protected abstract void removeSamplePoints();

    /**
     * 删除当日采样分布点
     */
    protected abstract void removeSamplePointsToday();

    /**
     * 删除当日采样记录
     */
    protected abstract void removeSampleTodayRecord();

    /**
     * 删除样本框线首尾点
     */
    protected abstract void removeSampleLineStartPoints();

    /**
     * 删除样本框面顶点
     */
    protected abstract void removeSampleAreaPoint();

    /**
     * 删除样本框Polyline
     */
    protected abstract void removeSamplePolyLines();

    /**
     * 删除样本框Polygon
     */
    protected abstract void removeSamplePolygons();

    /**
     * 删除当前选中样本框中心点
     */
    protected abstract void removeSampleCenterMarker();

    /**
     * 设置当前事件主跟进人
     * @param userCode    人员code
     * @param userName 人员名称
     */
    public void setMainFollow(String userCode, String userName) {
        // Needs a selected event. The success response only re-requests the followers, so the new
        // main follower appears after that refresh. It is called from the follower list, which
        // already requires hasPermission.
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        //eventId 环提事件id handleUserCode 事件主跟进人员code handleUserName 事件主跟进人员名称
        map.put("eventId", eventId);
        map.put("handleUserCode", userCode);
        map.put("handleUserName", userName);
        mPresenter.setMainFollow(map, "setMainFollow");

    }

    @Override
    public void getGeocodeSearch(RegeocodeResult result) {

    }


    /**
     * 删除所有机动指挥在线数据
     */
    protected abstract void destroyClean();

    /**
     * Teardown: stop app-state callbacks, dispose the polling tick so no more presenter calls are
     * made after destruction, let the subclass clear its overlays, destroy the map, and leave
     * EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterAppStatusChangedListener(appStatusChangedListener);
        //关闭轮询任务
        if (taskInterval != null && !taskInterval.isDisposed()) {
            taskInterval.dispose();
        }
        destroyClean();
        if (null != gaodeAmap) {
            gaodeAmap.amapDestory();
        }
        if (!ObjectUtils.isEmpty(sensorManager)) {
            sensorManager = null;
        }
        EventBusUtils.unregister(this);
    }
    /**
     * Starts all loading once the screen is up. It registers the foreground and background
     * listener, asks for the close permission and polling periods, loads the event list, starts
     * the sensor, and switches every layer on with a first request. Each of those requests stamps
     * its timer, so the one-second tick started afterwards does not repeat them for a full period.
     */
    @Override
    protected void isStart() {
        AppUtils.registerAppStatusChangedListener(appStatusChangedListener);
        //查询是否有关闭事件权限
        Map<String, Object> map = new HashMap<>();
        mPresenter.hasClosePermission(map, "hasClosePermission");
        //轮询时间配置
        dictionary();
        // A startup load must not toggle the event list, so the user-click flag is cleared before
        // requesting.
        isClickIngEvent = false;
        //事件清单
        getEventIngList();
        //启动传感器
        createSensor();
        //显示事件点(接口请求)
        isCheckEvent = true;
        // The button colours are set by hand here because the event and enforcement layers start
        // checked without going through onMenu.
        tvMenuEvent.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_main_color));
        tvMenuEvent.setTextColor(ContextCompat.getColor(this, R.color.white));
        getNotCloseEventList();
        //显示执法点(接口请求)
        isCheckLaw = true;
        tvMenuLaw.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_a182fb));
        tvMenuLaw.setTextColor(ContextCompat.getColor(this, R.color.white));
        getLawList();
        //显示工人点(接口请求)
        isCheckHwWorker = true;
        // Type codes 1, 2 and 3 map to workers, managers and teams; their response tags are
        // "getEmpList" plus the code.
        getEmpList(1);
        //班长点(接口请求)
        isCheckHwManager = true;
        getEmpList(2);
        //队伍点(接口请求)
        isCheckHwTeam = true;
        getEmpList(3);
        //车辆点(接口请求)
        isCheckCar = true;
        getCarList();
        // Matches the sanitation button to the menu items, which initAdapterMenu created all
        // checked, in line with the four flags set just above.
        changeHwBg();


        //显示样本框
        isCheckSample = true;
        // Samples start enabled, so the button is coloured and the cached data is drawn, or the
        // style config and frames are fetched.
        changeSampleBg1();
        getSampleKeepInfo();
        //当日采样分布点
        getTodayRecordSampleList(true);

        //启动轮询接口
        taskInterval = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // observeOn puts each tick on the main thread, so intervalTask can touch
                        // views. With an initial delay of 0 the first tick runs at once, then one
                        // runs every second until onDestroy disposes the task.
                        intervalTask();
                    }
                });

        //样本框查询范围半径接口
        dictionarySampleRange();

        // Sends a view record for the current event, which may still be empty because the event
        // list has not answered yet.
        userView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two image paths arrive here. The camera screen returns custom result code 1 with an
        // UploadBean whose URL is already uploaded, so it is queued and submitted at once. The
        // image selector returns RESULT_OK with request code 66 and local file paths, which must
        // be compressed and uploaded first.
        if (resultCode == 1) {
            if (requestCode == PHOTO_TAG) {
                // getUrl is checked for emptiness, and an empty URL only shows a toast; nothing is
                // added to the pending list.
                UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");
                if (TextUtils.isEmpty(uploadBean.getUrl())) {
                    ToastUtils.show("图片不存在");
                } else {
                    supplementImageList.add(uploadBean.getUrl());
                    if (!ObjectUtils.isEmpty(supplementImageList)) {
                        supplementImage();
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            //选择图片
            if (requestCode == 66) {
                List<String> outputList = (List<String>) data.getSerializableExtra("outputList");
                if (CollectionUtils.isEmpty(outputList)) {
                    return;
                }
                handlePhoto(outputList);
            }
        }
    }

    /**
     * 处理相册图片
     */
    private void handlePhoto(List<String> outputList) {
        // Shows the upload dialog, compresses the picked files with LuBanUtils and turns the
        // results into multipart parts. The upload response comes back on the "uploadPhotos" tag,
        // which queues the returned URLs and submits the supplement.
        if (CollectionUtils.isEmpty(outputList)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(com.elmelio.common_library.R.string.base_dialog_upload)).show();
        // Both callbacks dismiss the dialog; when compression returns no files, nothing is
        // uploaded and no message is shown.
        LuBanUtils.getInstance().compress(atys, outputList, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(com.elmelio.common_library.R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> files) {
                getDialog().dismiss();
                if (CollectionUtils.isNotEmpty(files)) {
                    List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                    mPresenter.uploadPhotos(parts, "uploadPhotos");

                }
            }
        });
    }

    /**
     * 轮询任务
     */
    private void intervalTask() {
        // Runs every second. Each block computes the absolute span in whole seconds between a
        // last-request stamp and now and re-requests once it reaches the period. For example, a
        // stamp 30 s old with a period of 30 fires, while one 29 s old waits. Most blocks also
        // require isAppShow and their layer's check flag.
        long intervalNow = System.currentTimeMillis();
        if (isAppShow) {
            //事件清单
            if (Math.abs(TimeUtils.getTimeSpan(intervalIngEvent, intervalNow, TimeConstants.SEC)) >= INTERVAL_ING_EVENT) {
                getEventIngLists();
            }
        }

        //上报位置
        if (Math.abs(TimeUtils.getTimeSpan(intervalUploadLocation, intervalNow, TimeConstants.SEC)) >= INTERVAL_UPLOAD_LOCATION) {
            // Unlike the other blocks, this one stamps its own timer because reportLocation does
            // not.
            intervalUploadLocation = intervalNow;
            reportLocation();
        }

        //跟进位置
        if (Math.abs(TimeUtils.getTimeSpan(intervalFollow, intervalNow, TimeConstants.SEC)) >= INTERVAL_FOLLOW) {
            // Follower positions refresh whether or not the app is in the foreground, and
            // getFollowEventLists stamps the timer even when no event is selected.
            getFollowEventLists();
        }

        //跟进事件详情
        if (isAppShow) {
            // The quiet timeline variant is used so polling neither shows a dialog nor scrolls the
            // list.
            if (Math.abs(TimeUtils.getTimeSpan(intervalProcess, intervalNow, TimeConstants.SEC)) >= INTERVAL_PROCESS) {
                getEventProcessList(false);
            }
        }

        //事件点绘制
        if (isAppShow) {
            // A layer that is switched off is not polled at all, so turning it back on through the
            // menu issues a fresh request immediately.
            if (isCheckEvent) {
                if (Math.abs(TimeUtils.getTimeSpan(intervalEvent, intervalNow, TimeConstants.SEC)) >= INTERVAL_EVENT) {
                    getNotCloseEventLists();
                }
            }
        }

        //执法点绘制
        if (isAppShow) {
            if (isCheckLaw) {
                if (Math.abs(TimeUtils.getTimeSpan(intervalLaw, intervalNow, TimeConstants.SEC)) >= INTERVAL_LAW) {
                    getLawLists();
                }
            }
        }

        //工人绘制
        if (isAppShow) {
            if (isCheckHwWorker) {
                if (Math.abs(TimeUtils.getTimeSpan(intervalHwWorker, intervalNow, TimeConstants.SEC)) >= INTERVAL_HW_WORKER) {
                    getEmpLists(1);
                }
            }
        }

        //班长绘制
        if (isAppShow) {
            if (isCheckHwManager) {
                if (Math.abs(TimeUtils.getTimeSpan(intervalHwManager, intervalNow, TimeConstants.SEC)) >= INTERVAL_HW_MANAGER) {
                    getEmpLists(2);
                }
            }
        }

        //机动队伍绘制
        if (isAppShow) {
            if (isCheckHwTeam) {
                if (Math.abs(TimeUtils.getTimeSpan(intervalHwTeams, intervalNow, TimeConstants.SEC)) >= INTERVAL_HW_TEAMS) {
                    getEmpLists(3);
                }
            }
        }

        //车辆绘制
        if (isAppShow) {
            if (isCheckCar) {
                if (Math.abs(TimeUtils.getTimeSpan(intervalCar, intervalNow, TimeConstants.SEC)) >= INTERVAL_CAR) {
                    getCarLists();
                }
            }
        }

        //当日采样分布点
        if (isAppShow) {
            if (isCheckSample) {
                // Today's records are polled under the sample layer's flag, not isDrawTodaySample.
                if (Math.abs(TimeUtils.getTimeSpan(intervalTodayRecordSample, intervalNow, TimeConstants.SEC)) >= INTERVAL_TODAY_RECORD_SAMPLE) {
                    getTodayRecordSampleList(false);
                }
            }
        }
    }

    /**
     * 将地图移动到当前事件位置(选择事件后只移动一次)
     */
    private void changeEventLocation() {
        // Moves the camera at most once per selection; isLocationEvent is set only after an actual
        // move, so a call that cannot find a position yet leaves it false and a later response
        // tries again.
        if (isLocationEvent) {
            return;
        }
        //跟进中时移动到当前人位置
        if (StringUtils.equals(FOLLOW_STATE_FINISH, tvFollowState.getText().toString())) {
            //当前人点(移动到视图中心)
            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
            // While following, the map centers on the user's cached position, and a latitude of
            // exactly 0 is treated as having no fix yet.
            if (null != locationInfo) {
                if (locationInfo.getLat() != 0) {
                    LatLng latLng = new LatLng(locationInfo.getLat(), locationInfo.getLon());
                    gaodeAmap.animateCamera(latLng);
                    isLocationEvent = true;
                }
            }
        } else {
            // When not following, both the follower and the process snapshots must have arrived,
            // which is why both response branches call this method.
            if (null == followBean) {
                return;
            }
            if (null == processBean) {
                return;
            }
            // With no followers, the timeline is searched from its last row backwards, and the
            // first row whose handleAction is "4" or "1" gives the position.
            if (ObjectUtils.isEmpty(followBean.getEmployeeInfoList())) {
                if (ObjectUtils.isEmpty(processBean.getRows())) {
                    return;
                }
                // For example, actions [1, 2, 4, 3] are checked at index 3 ("3", skipped) and then
                // index 2 ("4"), so the map moves to that row. Its latitude and longitude strings
                // go through Double.parseDouble.
                for (int index = processBean.getRows().size() - 1; index >= 0; index--) {
                    if (StringUtils.equals("4", processBean.getRows().get(index).getHandleAction())) {
                        LatLng latLng = new LatLng(Double.parseDouble(processBean.getRows().get(index).getPositionLat()), Double.parseDouble(processBean.getRows().get(index).getPositionLon()));
                        gaodeAmap.animateCamera(latLng);
                        isLocationEvent = true;
                        return;
                    } else if (StringUtils.equals("1", processBean.getRows().get(index).getHandleAction())) {
                        LatLng latLng = new LatLng(Double.parseDouble(processBean.getRows().get(index).getPositionLat()), Double.parseDouble(processBean.getRows().get(index).getPositionLon()));
                        //移动到视图中心
                        gaodeAmap.animateCamera(latLng);
                        isLocationEvent = true;
                        return;
                    }

                }
            } else {
                // Otherwise the first follower marked as main gives the position; if none is
                // marked, the camera stays put and the flag stays false.
                for (LcFollowEventListBean.EmployeeInfoListBean bean : followBean.getEmployeeInfoList()) {
                    if (StringUtils.equals("1", bean.getIsMain())) {
                        //主跟进人点(移动到视图中心)
                        LatLng latLng = new LatLng(bean.getLat(), bean.getLon());
                        gaodeAmap.animateCamera(latLng);
                        isLocationEvent = true;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Handles the bottom menu buttons. Event and enforcement buttons flip their layer flags, then
     * request the layer or remove its markers. The sanitation button shows or hides the layer
     * submenu, the sample button toggles every sample overlay, the location button recenters, and
     * the last opens the sample collection dialog.
     */
    @OnClick({7211, 7212, 7215, 7214, 5543, 5545})
    public void onMenu(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.tv_menu_event) {
            hideHwMenuWindow();
            hideSampleMenuWindow();
            hideMarkerDetailInfo();
            // While the subclass flags the layer as being drawn, the tap is ignored so the flag
            // cannot flip in the middle of a redraw.
            if (isDrawEvent) {
                return;
            }
            isCheckEvent = !isCheckEvent;
            if (isCheckEvent) {
                tvMenuEvent.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_main_color));
                tvMenuEvent.setTextColor(ContextCompat.getColor(this, R.color.white));
                getNotCloseEventList();
            } else {
                tvMenuEvent.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_d7dadb));
                tvMenuEvent.setTextColor(ContextCompat.getColor(this, R.color.base_color_8A9399));
                removeEventMarkers();
            }
        } else if (view.getId() == R.id.tv_menu_law) {
            hideHwMenuWindow();
            hideSampleMenuWindow();
            hideMarkerDetailInfo();
            if (isDrawLaw) {
                return;
            }
            isCheckLaw = !isCheckLaw;
            if (isCheckLaw) {
                tvMenuLaw.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_a182fb));
                tvMenuLaw.setTextColor(ContextCompat.getColor(this, R.color.white));
                getLawList();
            } else {
                tvMenuLaw.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_d7dadb));
                tvMenuLaw.setTextColor(ContextCompat.getColor(this, R.color.base_color_8A9399));
                removeLawMarkers();
            }
        } else if (view.getId() == R.id.tv_menu_sanitation) {
            hideSampleMenuWindow();
            hideMarkerDetailInfo();
            if (rvListMenu.getVisibility() == View.VISIBLE) {
                rvListMenu.setVisibility(View.GONE);
            } else {
                rvListMenu.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.tv_menu_sample) {
            hideHwMenuWindow();
            //显示(样本框)
            removeSampleCenterMarker();
            hideMarkerDetailInfo();
            if (isDrawSample) {
                return;
            }
            isCheckSample = !isCheckSample;
            changeSampleBg1();
            if (isCheckSample) {
                getSampleKeepInfo();
            } else {
                // Turning samples off hides the panel and removes the cluster overlay, center and
                // today points, lines, line end points, area vertices and polygons; the cached
                // sample data is kept, so turning samples on again redraws without a request.
                msgSample.setVisibility(View.GONE);
                removeClusterOverlayS();
                removeSamplePoints();
                removeSamplePointsToday();
                removeSamplePolyLines();
                removeSampleLineStartPoints();
                removeSampleAreaPoint();
                removeSamplePolygons();
            }
        } else if (view.getId() == R.id.lin_menu_location) {
            hideHwMenuWindow();
            hideSampleMenuWindow();
            hideMarkerDetailInfo();
            //回到当前位置(未定位成功时提示权限)
            if (gaodeAmap.getLocationIsSuccessful()) {
                // A failed fix is taken to mean missing permission, so the map's permission dialog
                // is offered instead of moving the camera.
                gaodeAmap.changeCameraLocation();
            } else {
                gaodeAmap.showPermissionDialog(true);
            }
        } else if (view.getId() == R.id.lin_menu_sample) {
            hideHwMenuWindow();
            hideSampleMenuWindow();
            hideMarkerDetailInfo();
            //样本采集层
            if (StringUtils.isEmpty(eventId)) {
                ToastUtils.show("缺少事件id");
                return;
            }
            // The dialog gets the event id and the configured search radius; its confirm callback
            // reloads the timeline with a dialog and today's sample points.
            SampleDialog sampleDialog = new SampleDialog(this, eventId, sampleQueryRange);
            sampleDialog.setOnConfirmCallback(listBeans -> {
                getEventProcessList(true);
                getTodayRecordSampleList(true);
            });
            sampleDialog.show();

        }
    }

    /**
     * 切换按钮样式
     * @param model 类型(0: 简单样本框， 1：详细样本框)
     */
    private void changeSampleBg(int model) {
        // sampleModel works as a three-way toggle. Tapping the active mode turns it off (-1), and
        // tapping the other mode switches to it. For example, from 0, tapping simple gives -1 and
        // tapping detail gives 1. The non-selected label is always reset to grey.
        if (model == 0) {
            tvSampleDetail.setTextColor(ContextCompat.getColor(this, R.color.base_color_8A9399));
            if (sampleModel == 0) {
                tvSampleSimple.setTextColor(ContextCompat.getColor(this, R.color.base_color_8A9399));
                sampleModel = -1;
            } else {
                tvSampleSimple.setTextColor(ContextCompat.getColor(this, R.color.base_color_65AA2A));
                sampleModel = 0;
            }
        } else if (model == 1) {
            tvSampleSimple.setTextColor(ContextCompat.getColor(this, R.color.base_color_8A9399));
            if (sampleModel == 1) {
                tvSampleDetail.setTextColor(ContextCompat.getColor(this, R.color.base_color_8A9399));
                sampleModel = -1;
            } else {
                tvSampleDetail.setTextColor(ContextCompat.getColor(this, R.color.base_color_65AA2A));
                sampleModel = 1;
            }
        }
        // The main sample button turns grey only when no mode is active and the vicinity search is
        // off.
        if (sampleModel == -1 && !isCheckSampleVicinity) {
            tvMenuSample.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_d7dadb));
            tvMenuSample.setTextColor(ContextCompat.getColor(this, R.color.base_color_8A9399));
            //点击两次，就是去掉当前勾选
        } else {
            tvMenuSample.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_main_color));
            tvMenuSample.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * 切换按钮样式
     */
    private void changeSampleBg1() {
        // Colours the main sample button from isCheckSample alone, unlike changeSampleBg, which
        // uses the sub-mode.
        if (!isCheckSample) {
            tvMenuSample.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_d7dadb));
            tvMenuSample.setTextColor(ContextCompat.getColor(this, R.color.base_color_8A9399));
        } else {
            tvMenuSample.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_main_color));
            tvMenuSample.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * 切换按钮样式
     */
    private void changeHwBg() {
        // The sanitation button shows as active when at least one of the menu items is checked,
        // and as grey when none is or the menu is empty.
        boolean isCheck = false;
        List<LcHwMenuBean> beans = adapterBtnMenu.getData();
        for (LcHwMenuBean bean:beans) {
            if (bean.isCheck()) {
                isCheck = true;
                break;
            }
        }
        if (isCheck) {
            tvMenuSanitation.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_main_color));
            tvMenuSanitation.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            tvMenuSanitation.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_d7dadb));
            tvMenuSanitation.setTextColor(ContextCompat.getColor(this, R.color.base_color_8A9399));
        }
    }

    /**
     * Sample sub-menu: the simple and detail modes redraw or clear the sample overlays depending
     * on whether the tap turned the mode on or off. The surrounding windows are hidden even when
     * the double-click guard then drops the tap.
     */
    @OnClick({7457, 7453, 7460})
    public void onSampleWindow(View view) {
        hideSampleMenuWindow();
        hideHwMenuWindow();
        hideMarkerDetailInfo();
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.tv_sample_simple) {
            changeSampleBg(0);
            //改变选中按钮的样式(重新初始化地图样本框相关点)
            if (sampleModel == 0) {
                getSampleKeepInfo();
            } else {
                msgSample.setVisibility(View.GONE);
                removeClusterOverlayS();
                removeSamplePoints();
                removeSamplePointsToday();
                removeSamplePolyLines();
                removeSampleLineStartPoints();
                removeSampleAreaPoint();
                removeSamplePolygons();
            }
        } else if (view.getId() == R.id.tv_sample_detail) {
            changeSampleBg(1);
            // Detail mode needs at least zoom 15 (MAX_ZOOM_SAMPLE), so a lower zoom such as 12 is
            // raised to 15 around the current center, while 16 is left unchanged.
            if (gaodeAmap.mAMap.getCameraPosition().zoom < MAX_ZOOM_SAMPLE) {
                LatLng target = gaodeAmap.mAMap.getCameraPosition().target;
                gaodeAmap.changeCameraLocation(target, MAX_ZOOM_SAMPLE);
            }
            //改变选中按钮的样式(重新初始化地图样本框相关点)
            if (sampleModel == 1) {
                getSampleKeepInfo();
            } else {
                msgSample.setVisibility(View.GONE);
                removeClusterOverlayS();
                removeSamplePoints();
                removeSamplePointsToday();
                removeSamplePolyLines();
                removeSampleLineStartPoints();
                removeSampleAreaPoint();
                removeSamplePolygons();
            }
        } else if (view.getId() == R.id.tv_sample_vicinity) {
            ToastUtils.show("开发中");
        }
    }

    /**
     * 隐藏样本框窗口
     */
    public void hideSampleMenuWindow() {
        linMenuSampleWindow.setVisibility(View.GONE);
    }

    /**
     * 隐藏环卫点菜单窗口
     */
    public void hideHwMenuWindow() {
        rvListMenu.setVisibility(View.GONE);
    }

    /**
     * Asks for the APP_REPORT_RATE entry; the "dictionary" branch turns it into the location and
     * follower poll periods.
     */
    public void dictionary() {
        Map<String, Object> map = new HashMap<>();
        //轮询时间配置
        map.put("dataType", "APP_REPORT_RATE");
        mPresenter.dictionary(map, "dictionary");
    }

    /**
     * 样本框查询范围半径
     */
    public void dictionarySampleRange() {
        // Same dictionary endpoint with a different data type and tag, so its answer updates only
        // the sample search radius.
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "SELECT_PERIPHERY_SAMPLE_RADIUS");
        mPresenter.dictionary(map, "dictionarySampleRange");
    }

    /**
     * 已有样本框配置和数据时直接绘制，否则重新查询
     */
    private void getSampleKeepInfo() {
        // Redraws from the cache only when both the style config and the frame list are non-empty;
        // otherwise the config request starts the two-step load again.
        if (!ObjectUtils.isEmpty(sampleListStyleBeans) && !ObjectUtils.isEmpty(sampleListBeans)) {
            createSampleAreas2();
        } else {
            getSampleStyleConfig();
        }
    }

    /**
     * 查询所有样本框
     */
    private void getSampleList() {
        // Like the other project-scoped requests, it reads projectId from SharedPreferences and
        // falls back to an empty string when none is stored.
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        mPresenter.getSampleList(map, "getSampleList");
    }

    /**
     * 查询样本框配置信息
     */
    private void getSampleStyleConfig() {
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        mPresenter.getSampleStyleConfig(map, "getSampleStyleConfig");
    }

    /**
     * 查询当日采样分布点
     */
    private void getTodayRecordSampleList(boolean isShowDialog) {
        // Both the dialog and quiet presenter calls answer on the same "getTodayRecordSampleList"
        // tag, so one response branch serves both.
        intervalTodayRecordSample = System.currentTimeMillis();
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        if (isShowDialog) {
            mPresenter.getTodayRecordSampleList(map, "getTodayRecordSampleList");
        } else {
            mPresenter.getTodayRecordSampleLists(map, "getTodayRecordSampleList");
        }
    }

    /**
     * Destroys the current sample cluster overlay and drops the reference, so the next draw has to
     * build a new one; calling it with no overlay is harmless.
     */
    public void removeClusterOverlayS() {
        if (null != mClusterOverlayS) {
            mClusterOverlayS.onDestroy();
        }
        mClusterOverlayS = null;
    }

    /**
     * 获取执法点
     */

    public void getLawList() {
        // Stamps the enforcement poll timer and loads the enforcement points with the default
        // presenter call.
        intervalLaw = System.currentTimeMillis();
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        mPresenter.getLawList(map, "getLawList");
    }

    /**
     * 获取执法点
     */

    public void getLawLists() {
        intervalLaw = System.currentTimeMillis();
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        // The quiet variant reuses the "getLawList" tag, so polled and manual loads land in the
        // same branch.
        mPresenter.getLawLists(map, "getLawList");
    }



    /**
     * Initial and user-triggered event list load; its branch may reselect the event with
     * recentering and toggle the list.
     */
    public void getEventIngList() {
        intervalIngEvent = System.currentTimeMillis();
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        mPresenter.getEventIngList(map, "getEventIngList");
    }

    /**
     * Polling variant; its branch refreshes the selection without recentering or touching the
     * list's visibility.
     */
    public void getEventIngLists() {
        intervalIngEvent = System.currentTimeMillis();
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        mPresenter.getEventIngLists(map, "getEventIngLists");
    }

    //是否跟进
    private void followEvent(boolean isFollow) {
        // Requires a loaded list with a highlighted item. The user name falls back from the
        // employer name to the nickname, and the cached location is sent as the event position.
        // followUpType "1" starts following and "0" ends it.
        if (ObjectUtils.isEmpty(adapterIngEvent.getData()) || adapterIngEvent.getPosition() == -1) {
            ToastUtils.show("请先选择需跟进的环提事件");
            return;
        }
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        String currentUser = StrUtil.getDefaultValue(loginInfo.getEmployerName(), loginInfo.getNickName());
        String projectId = SPUtils.getInstance().getString("projectId", "");
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        //事件Id
        map.put("eventId", eventId);
        //姓名
        map.put("handleUserName", currentUser);
        //经纬度
        map.put("eventLon", locationInfo.getLon());
        map.put("eventlat", locationInfo.getLat());
        map.put("eventAddress", locationInfo.getAddress());
        //操作标识(0-结束跟进 1-开始跟进)
        map.put("followUpType", isFollow ? "1" : "0");
        mPresenter.followEvent(map, "followEvent");
    }

    /**
     * Stamps the vehicle poll timer and loads the vehicles with the default presenter call.
     */
    public void getCarList() {
        intervalCar = System.currentTimeMillis();
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        mPresenter.getCarList(map, "getCarList");
    }

    /**
     * Polling variant; its getCarLists branch handles the data exactly like getCarList's.
     */
    public void getCarLists() {
        intervalCar = System.currentTimeMillis();
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        mPresenter.getCarLists(map, "getCarLists");
    }

    /**
     * 获取环卫工人/班长数据
     * @param typeOfWorker 1：环卫工人 2：班长 3:机动队伍
     */
    public void getEmpList(int typeOfWorker) {
        // Only codes 1 to 3 stamp a timer; the response tag is "getEmpList" plus the code, for
        // example 2 gives "getEmpList2", the manager branch.
        if (typeOfWorker == 1) {
            intervalHwWorker = System.currentTimeMillis();
        } else if (typeOfWorker == 2) {
            intervalHwManager = System.currentTimeMillis();
        } else if (typeOfWorker == 3) {
            intervalHwTeams = System.currentTimeMillis();
        }
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        //1：工人 2：班长 3:机动队伍
        map.put("typeOfWorker", typeOfWorker);
        mPresenter.getEmpList(map, "getEmpList" + typeOfWorker);
    }

    /**
     * 获取环卫工人/班长数据
     * @param typeOfWorker 1：环卫工人 2：班长 3:机动队伍
     */
    public void getEmpLists(int typeOfWorker) {
        // Polling twin of getEmpList with "getEmpLists" tags, for example 3 gives "getEmpLists3",
        // the team branch.
        if (typeOfWorker == 1) {
            intervalHwWorker = System.currentTimeMillis();
        } else if (typeOfWorker == 2) {
            intervalHwManager = System.currentTimeMillis();
        } else if (typeOfWorker == 3) {
            intervalHwTeams = System.currentTimeMillis();
        }
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        //1：工人 2：班长 3:机动队伍
        map.put("typeOfWorker", typeOfWorker);
        mPresenter.getEmpLists(map, "getEmpLists" + typeOfWorker);
    }

    /**
     * 环提事件点绘制
     */
    public void getNotCloseEventList() {
        // Stamps the event poll timer and loads the open events for the project.
        intervalEvent = System.currentTimeMillis();
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        mPresenter.notCloseEventList(map, "getNotCloseEventList");
    }

    public void getNotCloseEventLists() {
        intervalEvent = System.currentTimeMillis();
        String projectId = SPUtils.getInstance().getString("projectId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        // Both variants reuse the "getNotCloseEventList" tag and so share a response branch.
        mPresenter.notCloseEventLists(map, "getNotCloseEventList");
    }

    @OnClick(5607)
    public void onPageReturn() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Leaving is blocked while following so the user has to stop following explicitly;
        // onKeyDown blocks the back key the same way.
        if (StringUtils.equals(FOLLOW_STATE_FINISH, tvFollowState.getText().toString())) {
            ToastUtils.show("请先停止跟进");
            return;
        }
        finish();
    }

    /**
     * 切换列表显示隐藏
     */
    private void onPointShowChange() {
        // Flips the event list's visibility and swaps the arrow icon to match.
        if (rvList.getVisibility() == View.VISIBLE) {
            iconEventShow.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_down));
            rvList.setVisibility(View.GONE);
        } else {
            iconEventShow.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_lc_up));
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(5479)
    public void onPointShow() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        hideHwMenuWindow();
        hideSampleMenuWindow();
        hideMarkerDetailInfo();
        if (StringUtils.equals(FOLLOW_STATE_FINISH, tvFollowState.getText().toString())) {
            ToastUtils.show("请先停止跟进");
            return;
        }
        //没有事件清单时先查询
        if (ObjectUtils.isEmpty(adapterIngEvent.getData())) {
            // With no list loaded, it is fetched with the click flag set; the response opens the
            // list only if the current event is found in it.
            isClickIngEvent = true;
            getEventIngList();
            return;
        }
        onPointShowChange();
    }

    /**
     * 初始化菜单按钮
     */
    private void initAdapterMenu() {
        // The sanitation menu is a horizontal list, hidden until the sanitation button is tapped.
        // A tap flips the item's check, redraws that row, recolours the button and maps the item
        // to a layer by its display name. The names compared here must therefore match the items
        // created below.
        LinearLayoutManager layoutManagerOne = new LinearLayoutManager(this);
        layoutManagerOne.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvListMenu.setLayoutManager(layoutManagerOne);
        adapterBtnMenu = new EventBtnMenuAdapter(this);
        rvListMenu.setAdapter(adapterBtnMenu);
        rvListMenu.setVisibility(View.GONE);
        adapterBtnMenu.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            LcHwMenuBean bean = adapterBtnMenu.getItem(position);
            bean.setCheck(!bean.isCheck());
            adapterBtnMenu.notifyItemChanged(position);

            //点击改变菜单按钮颜色
            changeHwBg();

            if (StringUtils.equals("工人", bean.getName())) {
                isCheckHwWorker = bean.isCheck();
                if (bean.isCheck()) {
                    getEmpList(1);
                } else {
                    removeHwWorkerMarkers();
                }
            } else if (StringUtils.equals("班长", bean.getName())) {
                isCheckHwManager = bean.isCheck();
                if (bean.isCheck()) {
                    getEmpList(2);
                } else {
                    removeHwManagerMarkers();
                }
            } else if (StringUtils.equals("机动队", bean.getName())) {
                isCheckHwTeam = bean.isCheck();
                if (bean.isCheck()) {
                    getEmpList(3);
                } else {
                    removeHwTeamsMarkers();
                }
            } else if (StringUtils.equals("车辆", bean.getName())) {
                isCheckCar = bean.isCheck();
                if (bean.isCheck()) {
                    getCarList();
                } else {
                    removeHwCarMarkers();
                }
            }

        });
        // All four items start checked, in line with the layer flags isStart switches on.
        List<LcHwMenuBean> lcHwMenuBeans = new ArrayList<>();
        lcHwMenuBeans.add(new LcHwMenuBean("工人", true));
        lcHwMenuBeans.add(new LcHwMenuBean("班长", true));
        lcHwMenuBeans.add(new LcHwMenuBean("机动队", true));
        lcHwMenuBeans.add(new LcHwMenuBean("车辆", true));
        adapterBtnMenu.setNewData(lcHwMenuBeans);
    }

    /**
     * 初始化事件清单
     */
    private void initAdapterIngList() {
        // Tapping an event selects it. The pending images are dropped, the ids and title are
        // updated, the list collapses, and the follow style follows the item. The snapshots and
        // recentering flag are reset before the timeline and followers are reloaded, and a view
        // record is sent.
        LinearLayoutManager layoutManagerThree= new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManagerThree);
        adapterIngEvent = new EventPointAdapter(this);
        rvList.setAdapter(adapterIngEvent);
        adapterIngEvent.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            supplementImageList.clear();
            adapterIngEvent.setPosition(position);
            LcEventIngListBean ingListBean = adapterIngEvent.getItem(position);
            tvEventName.setText(StrUtil.getDefaultValue(ingListBean.getEventCode(), ""));
            eventId = ingListBean.getId();
            eventCode = ingListBean.getEventCode();
            eventSubmitName = ingListBean.getReportPersonName();
            //收起列表
            onPointShowChange();
            //已跟进(跟进中)
            if (adapterIngEvent.getItem(position).isUserIsFollowup()) {
                changeFollowStateStyle(0);
            } else {
                //未跟进(未跟进)
                changeFollowStateStyle(1);
            }
            tvCheckAddress.setText("");
            mainBean = null;
            processBean = null;
            followBean = null;
            isLocationEvent = false;
            getEventProcessList(true);
            removeFollowMarkers();
            getFollowEventList();

            userView();
        });
    }

    /**
     * 初始化跟进人列表
     */
    private void initFollowPeopleAdapter() {
        // Without close permission, taps do nothing. With it, the map centers on the tapped
        // follower and that follower is made the main follower of the event.
        rvFollow.setLayoutManager(new LinearLayoutManager(this));
        adapterFollowPeople = new LcFollowPeopleAdapter(this);
        rvFollow.setAdapter(adapterFollowPeople);
        adapterFollowPeople.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (!hasPermission) {
                return;
            }
            LcFollowEventListBean.EmployeeInfoListBean item = adapterFollowPeople.getItem(position);
            LatLng latLng = new LatLng(item.getLat(), item.getLon());
            //移动到视图中心
            gaodeAmap.animateCamera(latLng);

            setMainFollow(item.getUserCode(), item.getRealName());
        });
    }

    /**
     * 初始化事件处理详情左侧列表
     */
    private void initAdapterLeft() {
        // Sets up the timeline list; item taps pass only the double-click guard and trigger no
        // action.
        rvListLeft.setLayoutManager(new LinearLayoutManager(this));
        adapterLeft = new EventProcessAdapter(this);
        rvListLeft.setAdapter(adapterLeft);
        adapterLeft.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
        });
    }

    /**
     * Closes the timeline drawer after hiding the floating windows; onDrawerRight does the same
     * for its own view.
     */
    @OnClick(5422)
    public void onCloseDrawer() {
        hideSampleMenuWindow();
        hideHwMenuWindow();
        hideMarkerDetailInfo();
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        drawerLayout.closeDrawer(linLeft);
    }

    @OnClick(6229)
    public void onDrawerRight() {
        hideSampleMenuWindow();
        hideHwMenuWindow();
        hideMarkerDetailInfo();
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        drawerLayout.closeDrawer(linLeft);
    }

    /**
     * The two drawer buttons jump the timeline to its first or last row.
     */
    @OnClick({5044, 5043})
    public void onDrawerToTop(View view) {
        hideSampleMenuWindow();
        hideHwMenuWindow();
        hideMarkerDetailInfo();
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.icon_to_top) {
            rvListLeft.smoothScrollToPosition(0);
        } else if (view.getId() == R.id.icon_to_bottom) {
            smoothScrollToBottom();
        }
    }

    /**
     * Scrolls to the last row, index size - 1, and does nothing while the timeline is empty.
     */
    private void smoothScrollToBottom() {
        if (null != rvListLeft && !ObjectUtils.isEmpty(adapterLeft.getData())) {
            rvListLeft.smoothScrollToPosition(adapterLeft.getData().size() - 1);
        }
    }

    /**
     * 隐藏标记点详情信息窗口
     */
    public void hideMarkerDetailInfo() {
        // Hides all four marker detail panels. Most handlers call this together with the two
        // menu-hide methods, so a new action never leaves an old panel open.
        msgHw.setVisibility(View.GONE);
        msgLaw.setVisibility(View.GONE);
        msgCar.setVisibility(View.GONE);
        msgSample.setVisibility(View.GONE);
    }

    /**
     * Collapses the follower list and shows the expand icon; onFollowOpen reverses both.
     */
    @OnClick(5495)
    public void onFollowClose() {
        rvFollow.setVisibility(View.GONE);
        iconFollowOpen.setVisibility(View.VISIBLE);
        linFollowClose.setVisibility(View.GONE);
    }

    @OnClick(5496)
    public void onFollowOpen() {
        rvFollow.setVisibility(View.VISIBLE);
        iconFollowOpen.setVisibility(View.GONE);
        linFollowClose.setVisibility(View.VISIBLE);
    }

    /**
     * 更新事件名称
     */
    private void updateEventName(String eventName) {
        // Sends the new name for the current event; success forces the event list to reload on the
        // next tick.
        Map<String, Object> map = new HashMap<>();
        //环提事件id
        map.put("eventId", eventId);
        //环提事件名称
        map.put("eventName", eventName);
        mPresenter.updateEventName(map, "updateEventName");
    }

    @Override
    public void showError(String tag) {
        if (StringUtils.equals(tag, "followEvent")) {
        }
    }

    /**
     * 关闭事件
     */
    private void closeEvent() {
        // Does nothing without a selected event. Otherwise it sends the reporter name (falling
        // back from employer name to nickname), the cached location and the project; success
        // finishes the screen.
        if (ObjectUtils.isEmpty(eventId)) {
            return;
        }
        String projectId = SPUtils.getInstance().getString("projectId", "");
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        String currentUserId = StrUtil.getDefaultValue(loginBean.getEmployerName(), loginBean.getNickName());
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        Map<String, Object> map = new HashMap<>();
        //上报人姓名
        map.put("reportPersonName", currentUserId);
        //经纬度
        map.put("eventLon", locationInfo.getLon());
        map.put("eventlat", locationInfo.getLat());
        //地址
        map.put("eventAddress", locationInfo.getAddress());
        map.put("projectId", projectId);
        //环提事件id
        map.put("eventId", eventId);
        mPresenter.closeEvent(map, "closeEvent");
    }

    //跟进状态开始
    @OnClick(7124)
    public void onFollowState() {
        hideSampleMenuWindow();
        hideHwMenuWindow();
        hideMarkerDetailInfo();

        // The label decides the action. From the start label, Android 10 (Q) and later first ask
        // for background location through PermissionUtils2, and the start dialog follows from its
        // callback. From the finish label, a dialog confirms stopping.
        if (StringUtils.equals(FOLLOW_STATE_START, tvFollowState.getText().toString())) {
            //开始跟进(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionUtils2.request(ActivityUtils.getTopActivity(), "是否开启后台定位权限", () -> {
                    startFollow();
                }, "android.permission.ACCESS_BACKGROUND_LOCATION");
            } else {
                startFollow();
            }
        } else {
            PubDialog dialog = new PubDialog(this);
            //结束跟进对话框
            dialog.setTitle("提示").setMessage("是否结束当前事件的跟进").setConfirm("确认").setCancel("取消").setConfirmCallback(() -> {
                dialog.dismiss();
                //是否结束跟进
                followEvent(false);
            }).setCancelCallback(() -> dialog.dismiss()).show();
        }
    }

    /**
     * Asks for confirmation before sending the start request; the "followEvent" response then
     * flips the label.
     */
    private void startFollow() {
        PubDialog dialog = new PubDialog(this);
        dialog.setTitle("提示").setMessage("是否开始当前事件的跟进").setConfirm("确认").setCancel("取消").setConfirmCallback(() -> {
            dialog.dismiss();
            //是否开始跟进
            followEvent(true);
        }).setCancelCallback(() -> dialog.dismiss()).show();
    }

    @OnClick(5013)
    public void onIconMenuPop() {
        List<String> menuList = new ArrayList<>();
        menuList.add("修改名称");
        if (hasPermission) {
            menuList.add("关闭事件");
        }
        // LcMenuPopWindow is given hasPermission and returns the chosen position: 0 renames the
        // event, 1 confirms and closes it, and 2 navigates to the main follower.
        new LcMenuPopWindow(this, hasPermission, position -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (position == 0) {
                new LcUpdateEventNameDialog(this, eventCode, eventName -> updateEventName(eventName)).show();
            } else if (position == 1) {
                hideHwMenuWindow();
                hideSampleMenuWindow();
                hideMarkerDetailInfo();
                PubDialog dialog = new PubDialog(this);
                dialog.setTitle("提示")
                        .setMessage("您确定环提人员已离开龙城，且要关闭此次环提吗？")
                        .setConfirm("确认").setCancel("取消").setConfirmCallback(() -> {
                    closeEvent();
                    dialog.dismiss();
                }).setCancelCallback(() -> dialog.dismiss());
                dialog.show();
            } else if (position == 2) {
                // Navigation is refused when no main follower is known or when it is the logged-in
                // employee. Inside the permission callback mainBean is read and null-checked
                // again, because a follower poll can clear it before the callback runs.
                LoginBean loginInfo = Storage.getInstance().getLoginInfo();
                LcFollowEventListBean.EmployeeInfoListBean mainBean = this.mainBean;
                if (mainBean == null) {
                    ToastUtils.show("当前事件跟进人数据为空！");
                    return;
                }
                if (loginInfo != null && StringUtils.equals(mainBean.getEmployeeId(), loginInfo.getEmployerId())) {
                    ToastUtils.show("当前跟进人是自己，无需进行导航！");
                    return;
                }
                //导航到主跟进人位置
                PermissionUtils2.request(this, Permission2MessageUtils.LOCATION_TIPS, () -> {
                    if (null != this.mainBean) {
                        NavigationUtils.navigationMap(this, this.mainBean.getLat(), this.mainBean.getLon(),
                                this.mainBean.getAddress());
                    }
                }, CameraPermissions.LOCATION);
            }
        }).showAsDropDown(iconMenu, -15, 0, Gravity.RIGHT);
    }

    //是否上报
    public void userView() {
        // Reports that the logged-in user viewed the current event; eventId may be empty when
        // called before any event is selected.
        String projectId = SPUtils.getInstance().getString("projectId", "");
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("htEventId", eventId);
        map.put("userName", StrUtil.getDefaultValue(loginBean.getEmployerName()));
        mPresenter.userView(map, "userView");
    }

    /**
     * Swallows the back key while following, in line with onPageReturn, and passes every other key
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (StringUtils.equals(FOLLOW_STATE_FINISH, tvFollowState.getText().toString())) {
                ToastUtils.show("请先停止跟进");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    /**
     * Dials the number shown in the enforcement detail panel, and skips it when the text is empty.
     */
    @OnClick(7186)
    public void onLawCallPhone() {
        if (!StringUtils.isEmpty(tvLawPhone.getText().toString())) {
            PhoneUtils.dial(tvLawPhone.getText().toString());
        }
    }

    @OnClick(7187)
    public void onLawTrack() {
        Marker marker = bigMarker;
        if (null != marker && !(marker.getObject() instanceof LcEmpList)) {
        }
    }

    /**
     * Acts only when the selected marker carries a vehicle. The phone button dials the driver, and
     * the track button opens the track route with the licence plate. The navigate button needs
     * both shift coordinate strings, which go through Double.parseDouble.
     */
    @OnClick({5381, 5382, 5378})
    public void onCarMsgClick(View view) {
        if (null == bigMarker || !(bigMarker.getObject() instanceof LcCarList)) {
            return;
        }
        LcCarList carBean = (LcCarList) bigMarker.getObject();
        if (view.getId() == R.id.lin_car_phone) {
            if (!StringUtils.isEmpty(carBean.getDriverContact())) {
                PhoneUtils.dial(carBean.getDriverContact());
            }
        } else if (view.getId() == R.id.lin_car_track) {
            Postcard postcard = ARouter.getInstance().build("/contacts/carTrackActivityTo");
            postcard.withString("license", carBean.getVehLicense());
            postcard.navigation();
        } else if (view.getId() == R.id.lin_car_nav && !StringUtils.isEmpty(carBean.getVcpShiftLat())
                && !StringUtils.isEmpty(carBean.getVcpShiftLon())) {
            NavigationUtils.navigationMap(this, Double.parseDouble(carBean.getVcpShiftLat()),
                    Double.parseDouble(carBean.getVcpShiftLon()), carBean.getPositionAddress());
        }
    }

    @OnClick({7454, 5618})
    public void onSampleMsgClick(View view) {
        // Acts only when the selected sample marker carries its sample bean. Navigation uses the
        // marker's own position and the bean's address.
        if (null == markerSampleSelected || !(markerSampleSelected.getObject() instanceof LcSampleListBean)) {
            return;
        }
        LcSampleListBean sampleBean = (LcSampleListBean) markerSampleSelected.getObject();
        if (view.getId() == R.id.tv_sample_duty_person) {
            try {
                //责任人及电话(逗号分隔)
                List<LcPhoneBean> phoneBeans = new ArrayList<>();
                if (!StringUtils.isEmpty(sampleBean.getDutyPhone())) {
                    // Names and phones are comma-separated and paired by index, for example "A,B"
                    // with "111,222". Empty phone slots are skipped, and a phone without a
                    // matching name is shown with "-". One phone dials directly, several open a
                    // chooser, none does nothing.
                    String[] names = StrUtil.getDefaultValue(sampleBean.getDutyMan(), "").split(",");
                    String[] phones = sampleBean.getDutyPhone().split(",");
                    if (names.length > 0 && phones.length > 0) {
                        for (int i = 0; i < phones.length; i++) {
                            if (!StringUtils.isEmpty(phones[i])) {
                                LcPhoneBean phoneBean = new LcPhoneBean();
                                phoneBean.setName(i < names.length ? names[i] : "-");
                                phoneBean.setPhone(phones[i]);
                                phoneBeans.add(phoneBean);
                            }
                        }
                    }
                }
                if (phoneBeans.size() == 1) {
                    PhoneUtils.dial(phoneBeans.get(0).getPhone());
                } else if (phoneBeans.size() > 1) {
                    MySelectDialog dialog = new MySelectDialog<>(this);
                    dialog.setSearchShow(false);
                    dialog.setEtHintText("");
                    dialog.setData(phoneBeans);
                    dialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                            PhoneUtils.dial(((LcPhoneBean) list.get(position)).getPhone());
                        }
                    });
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.lin_sample_nav) {
            if (markerSampleSelected.getPosition() == null) {
                return;
            }
            NavigationUtils.navigationMap(this, markerSampleSelected.getPosition().latitude,
                    markerSampleSelected.getPosition().longitude, sampleBean.getAddress());
        }
    }

    //分享
    @OnClick(5036)
    public void onPageShare() {
        // Share dialog. Options 0 and 1 take a map screenshot, save it as a PNG and share it as a
        // picture or as a mini-program card. Option 2 shares an H5 link for the event.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        hideHwMenuWindow();
        hideSampleMenuWindow();
        hideMarkerDetailInfo();
        LcShareDialog dialog = new LcShareDialog(this);
        dialog.setShowSharePhoto(true);
        dialog.setOnItemClickListener(new LcShareDialog.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //截屏当前页面(微信,朋友圈)
                if (position == 0 || position == 1) {
                    PermissionUtils2.request(atys, Permission2MessageUtils.LOCATION_TIPS, new PermissionCallback() {
                        @Override
                        public void success() {
                            getDialog("加载中...").show();
                            AMap mMap = gaodeAmap.mAMap;
                            mMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                                @Override
                                public void onMapScreenShot(Bitmap screenShot) {
                                }

                                @Override
                                public void onMapScreenShot(Bitmap screenShot, int status) {
                                    // The screenshot arrives asynchronously; without a bitmap,
                                    // only the loading dialog is closed.
                                    if (screenShot == null) {
                                        hiddenDialog();
                                        return;
                                    }
                                    try {
                                        // The file is named after the current time to the second,
                                        // so two shares within the same second reuse one path.
                                        SimpleDateFormat simpleD = new SimpleDateFormat(
                                                "yyyyMMddHHmmss");
                                        String filename1 = getExternalCacheDir()
                                                + "/lc_share_screen/"
                                                + simpleD.format(new Date());
                                        String filename = filename1
                                                + ".png";
                                        FileUtils.createOrExistsFile(filename);
                                        FileOutputStream out = new FileOutputStream(filename);
                                        screenShot.compress(Bitmap.CompressFormat.PNG, 100, out);
                                        try {
                                            out.flush();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            out.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        // The card thumbnail is the screenshot center-cropped to
                                        // 4:3 and compressed to at most 100 * 1024 = 102400 bytes;
                                        // option 0 shares the uncropped screenshot instead.
                                        byte[] bytes = ImageUtils.compressByQuality(BitmapUtil.centerCrop4To3(screenShot), 100 * 1024L, true);

                                        hiddenDialog();
                                        if (position == 0) {
                                            WeChatUtil.openSharePics(AbsLcMapRealtimeActivity.this, 0, screenShot, "");
                                        } else if (position == 1) {
                                            // The mini-program page path carries the project and
                                            // event ids as query parameters.
                                            String path1 = "pages/huanti/huanti?projectId="
                                                    + SPUtils.getInstance().getString("projectId", "")
                                                    +"&eventId=" + eventId;
                                            String title = "环提进行中 " + eventCode;
                                            WeChatUtil.shareLcMiniProgram(AbsLcMapRealtimeActivity.this, 0,
                                                    path1, title, bytes);
                                        }
                                    } catch (FileNotFoundException e) {
                                        hiddenDialog();
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }, com.yanzhenjie.permission.Permission.Group.STORAGE);

                } else if (position == 2) {
                    //h5页面跳转参数
                    String path = "/longcheng/LcMapRealtimeActivity";
                    // URL_SAFE avoids '+' and '/' and NO_WRAP avoids line breaks, so the encoded
                    // route can sit as a query parameter.
                    String encode = Base64.encodeToString(path.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                    String projectId = SPUtils.getInstance().getString("projectId", "");
                    String h5Url = "http://share.example:8681/h5/appCallDist/index.html?h5launch=ButlerDetailVC&androidlaunch=htevent" + "&projectId=" + projectId + "&eventId=" + eventId + "&isHasLocation=true" + "&jumpPage=" + encode;

                    WeChatUtil.shareLcH5(AbsLcMapRealtimeActivity.this, h5Url, "环提事件", eventCode);
                }
            }
        });
        dialog.show();
    }
    //时间历程
    @OnClick(6243)
    public void onTimeProcess() {
        // Opens the drawer that holds the event timeline after closing the floating windows.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        hideHwMenuWindow();
        hideSampleMenuWindow();
        hideMarkerDetailInfo();
        drawerLayout.openDrawer(linLeft);
    }

    //图片补录
    @OnClick(7525)
    public void onSupplementImage() {
        // Needs a selected event; the pending list is emptied so only the images from this pick
        // are submitted.
        hideSampleMenuWindow();
        hideHwMenuWindow();
        hideMarkerDetailInfo();
        if (StringUtils.isEmpty(eventId)) {
            ToastUtils.show("缺少事件id");
            return;
        }
        supplementImageList.clear();
        BottomChooseDialogs chooseDialogs = new BottomChooseDialogs(this);
        chooseDialogs.show();

        chooseDialogs.cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDialogs.dismiss();
                // The camera screen is started for PHOTO_TAG, so its uploaded image comes back
                // through onActivityResult with result code 1.
                PermissionUtils2.request(atys, getResources().getString(R.string.permission_camera), () -> {
                    Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
                    postcard.withInt("setType", 20);
                    postcard.withInt("eventTag", 20);
                    postcard.navigation(atys, PHOTO_TAG);
                }, CameraPermissions.CAMERA);
            }
        });

        chooseDialogs.photoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDialogs.dismiss();
                //未授权
                if (!com.yanzhenjie.permission.AndPermission.hasPermissions(AbsLcMapRealtimeActivity.this, CameraPermissions.STORAGE)) {
                    // Without storage access, an explanation dialog comes first, and the
                    // permission request and the selector (at most maxSelectPhoto images) start
                    // only after it is confirmed.
                    PubDialog dialog = new PubDialog(AbsLcMapRealtimeActivity.this);
                    dialog.setTitle(Permission2MessageUtils.STORAGE_TTL)
                            .setMessage(Permission2MessageUtils.STORAGE_TO_TIPS)
                            .setConfirmCallback(() -> {
                                dialog.dismiss();
                                PermissionUtils2.request(atys, Permission2MessageUtils.CAMERA_TTL, () -> {
                                    ImageSelectorActivity.start(atys, maxSelectPhoto, 1, false, true, true);
                                }, CameraPermissions.STORAGE);
                            })
                            .show();
                } else {
                    ImageSelectorActivity.start(AbsLcMapRealtimeActivity.this, maxSelectPhoto, 1, false, true, true);
                }
            }
        });
    }

    /**
     * Wraps every pending URL as an attachment and sends it with the reporter name, cached
     * location, project and event. Success clears the list, so a later submit does not send the
     * same images again.
     */
    private void supplementImage() {
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        String currentUser = StrUtil.getDefaultValue(loginInfo.getEmployerName(), loginInfo.getNickName());
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        String projectId = SPUtils.getInstance().getString("projectId", "");
        List<AttachmentListBean> list = new ArrayList<>();
        for (String imageUrl:supplementImageList) {
            AttachmentListBean bean = new AttachmentListBean();
            bean.setAttachmentUrl(imageUrl);
            list.add(bean);
        }


        Map<String, Object> map = new HashMap<>();
        //上报人姓名
        map.put("reportPersonName", currentUser);
        //经纬度
        map.put("eventLon", locationInfo.getLon());
        map.put("eventlat", locationInfo.getLat());
        //地址
        map.put("eventAddress", locationInfo.getAddress());
        map.put("projectId", projectId);
        //环提事件id
        map.put("eventId", eventId);
        //图片list
        map.put("attachmentList", list);
        mPresenter.supplementImage(map, "supplementImage");
    }


    /**
     * EventBus event code -1304 brings an UploadBean from another screen. Its URL joins the
     * pending list, and the whole list is submitted at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        final int eventCode = event.getEventCode();
        if (-1304 == eventCode) {
            //图片补录回调
            final UploadBean mainEventBean = (UploadBean) event.getAnyData();
            supplementImageList.add(mainEventBean.getUrl());
            if (!ObjectUtils.isEmpty(supplementImageList)) {
                supplementImage();
            }
        }
    }

    @OnClick(4828)
    public void onFlCarMsg() {
    }

    @OnClick(6232)
    public void onRelHwMsg() {
    }

    @OnClick(6238)
    public void onRelLawMsg() {
    }

    @OnClick(6242)
    public void onRelSampleMsg() {
    }


    //后台保活操作开始
    private Utils.OnAppStatusChangedListener appStatusChangedListener = new Utils.OnAppStatusChangedListener() {
        // Registered in isStart and removed in onDestroy. Coming back to the foreground re-enables
        // polling and, while following, stops the keep-alive service and removes its notification
        // if the service was started.
        @Override
        public void onForeground(Activity activity) {
            isAppShow = true;
            if (StringUtils.equals(FOLLOW_STATE_FINISH, tvFollowState.getText().toString())) {
                if (null != lcKeepAliveService) {
                    stopService(lcKeepAliveService);
                    LcAliveNotificationUtil.deleteNotification(AbsLcMapRealtimeActivity.this);
                }
            }
        }

        @Override
        public void onBackground(Activity activity) {
            // Going to the background pauses most polling; while following, the keep-alive service
            // is started and its intent is kept so onForeground can stop it.
            isAppShow = false;
            if (StringUtils.equals(FOLLOW_STATE_FINISH, tvFollowState.getText().toString())) {
                //开启service
                lcKeepAliveService = new Intent(AbsLcMapRealtimeActivity.this, LcKeepAliveService.class);
                startService(lcKeepAliveService);
            }
        }
    };

}
