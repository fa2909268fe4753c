/*
 * Drives the attendance clock-in screen. It fetches the grid rules, tracks the device's location,
 * asks for the page detail for that position, and turns the reply into the clock button, the
 * address line, a ticking clock and the per-period record lists. isStart registers for events and
 * requests the grid detail; that reply draws the grid shapes and starts locationUtils, whose fixes
 * set mLatLng and address and request getClockPageDetail, which in turn fills clockPageDetailBean,
 * timePeriodId, clockType and isInArea. A button tap runs onViewClickedClockIn, clockInChecks and
 * clockInCheck, which either submit through submitInitiativeClock or save state with saveValue and
 * open a camera or field clock-in screen. Those screens answer with sticky events that onEvent
 * turns into a submission, and the getInitiativeClock reply locks the button for 15 seconds and
 * refreshes the page detail.
 */
package com.elmelio.message_module.ui.clockin.view.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.services.LocationService;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.DeviceUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StepCountUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.HeadImageView;
import com.elmelio.common_library.widgets.amap.CommonGaoDeAMap;
import com.elmelio.common_library.widgets.amap.LocationModuleUtil;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.ClockInDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.message_module.R;
import com.elmelio.message_module.R2;
import com.elmelio.message_module.ui.clockin.adapters.ClockInTimeAdapter;
import com.elmelio.message_module.ui.clockin.adapters.GridClockInTimeAdapter;
import com.elmelio.message_module.ui.clockin.adapters.IClockInOnClick;
import com.elmelio.message_module.ui.clockin.presenter.ClockInPresenter;
import com.elmelio.message_module.ui.clockin.presenter.IClockInContract;
import com.elmelio.message_module.ui.clockin.view.ClockInActivity;
import com.elmelio.message_module.ui.clockin.view.FieldClockInActivity;
import com.elmelio.network_library.model.clockin.CheckGridBean;
import com.elmelio.network_library.model.clockin.ClockInInfoBean;
import com.elmelio.network_library.model.clockin.ClockPageDetailBean;
import com.elmelio.network_library.model.clockin.GridClockDetailBean;
import com.elmelio.network_library.model.clockin.InitiativeClockBean;
import com.elmelio.network_library.model.clockin.PeriodBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter answers each request through showResult, carrying the tag the request was made
 * with, or through showError, so the tag strings used here must match the ones passed to
 * mPresenter. The fragment is also the map widget's location listener, though only
 * gaodeLocationSuccessful does any work in that role.
 */
public class ClockInFragment extends BaseFragment<IClockInContract.Presenter> implements IClockInContract.View, IGaodeLocationListener {


    @BindView(R2.id.img_my_clock_in)
    ImageView imgMyClockIn;
    @BindView(R2.id.head_img)
    HeadImageView headImageView;
    @BindView(R2.id.tv_username)
    TextView tvUsername;
    @BindView(R2.id.tv_time_group_name)
    TextView tvTimeGroupName;
    @BindView(R2.id.tv_unusualCount)
    TextView tvUnusualCount;
    @BindView(R2.id.tv_clock_in_ok)
    TextView tvClockInOk;
    @BindView(R2.id.tv_clock_in_number)
    TextView tvClockInNumber;
    @BindView(R2.id.tv_lack)
    TextView tvLack;
    @BindView(R2.id.tv_lack_number)
    TextView tvLackNumber;
    @BindView(R2.id.lin_ClockIns)
    LinearLayout linClockIns;
    @BindView(R2.id.img_address)
    ImageView imgAddress;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_grid_type)
    TextView tvGridType;
    @BindView(R2.id.tv_grid_time)
    TextView tvGridTime;
    @BindView(R2.id.rv_clock_in)
    RecyclerView rvClockIn;
    @BindView(R2.id.map_view)//地理位置
    TextureMapView mapView;
    @BindView(R2.id.view_line)
    View viewLine;
    @BindView(R2.id.lin_abnormal)
    LinearLayout linAbnormal;
    @BindView(R2.id.lin_clock_ins)
    FrameLayout linClockIn;
    @BindView(R2.id.lin_grid_clock_ins)
    FrameLayout linGridClockIn;
    @BindView(R2.id.lin_inf)
    LinearLayout linInf;
    @BindView(R2.id.lin_address)
    LinearLayout linAddress;
    @BindView(R2.id.gird_rv_clock_in)
    RecyclerView gridRvClockIn;
    @BindView(R2.id.clock_in)
    RelativeLayout clockIn;
    @BindView(R2.id.grid_clock_in)
    RelativeLayout gridClockIn;
    @BindView(R2.id.lin_time)
    LinearLayout linTime;
    @BindView(R2.id.tv_sysTime)
    TextView tvSysTime;
    @BindView(R2.id.tv_myTime)
    TextView tvMyTime;
    @BindView(R2.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R2.id.lin_clockInTo)
    LinearLayout linClockInTo;

    /**
     * Log tag passed to MLog in isStart.
     */
    private String TAG = ClockInFragment.class.getSimpleName();
    /**
     * Shared dialog used for the GPS-off prompts in locationUtils and onViewClickedClockIn; each
     * prompt replaces the previous instance. The other dialogs in this class are locals.
     */
    PubDialog dialogs = null;
    private ClockInTimeAdapter adapter;
    private GridClockInTimeAdapter gridClockInTimeAdapter;
    /**
     * Record chosen from one of the record lists for an update. It is set by the adapters' update
     * callback and read by upDateClock and onEvent. It stays null on a fresh fragment, which is
     * why onEvent can rebuild it from the JSON that saveValue stored.
     */
    private PeriodBean periodBean;
    /**
     * Configured address of the current period, taken from the page detail and passed as a
     * Serializable extra to the field clock-in screen.
     */
    private ClockPageDetailBean.TimeCurrentPeriodBean.AddressBean addresses;
    /**
     * Attendance addresses of the time group. Each has a lat, a lon and a timeRange in metres; the
     * location callback compares the fix against them to detect entering or leaving the area.
     */
    private List<ClockPageDetailBean.TimeGroupCacheEntityBean.AddressesBean> beanList;
    protected CommonGaoDeAMap gaodeAmap;
    protected LocationService locationService;
    /**
     * Latest position fix. It is null until the first fix arrives, and upDateClock checks for that
     * before reading it. A fix without coordinates is stored as (0, 0).
     */
    private LatLng mLatLng;
    /**
     * Countdown for the map widget's own location updates. Starting at 5, successes one to six
     * bring it down to -1, and the seventh and every later success call stopLocation on the map.
     */
    private int stopLocationTag = 5;
    /**
     * True while the last distance check found the fix outside every attendance range (it starts
     * out true). The location callback requests fresh page detail only when this flips, so a user
     * standing still does not cause a request on every fix.
     */
    private boolean mContains = true;
    /**
     * Clock count of a timeGroupType "3" group; "1" makes the record list show a single entry.
     */
    private String clockCount = "";
    /**
     * Time group type from the page detail, compared with "1", "2" and "3" throughout. It defaults
     * to "1" and becomes "" when the server sends none.
     */
    private String timeGroupType = "1";
    /**
     * Clock type of the time group: "1" and "2" pick different paths in clockInCheck, and each
     * PeriodBean copies the value.
     */
    private String clockType = "";
    /**
     * Work type of the current period; "2" gives the rest-day button and lets clockInChecks clock
     * at once.
     */
    private String workType = "";
    /**
     * "1" when the server reports the position inside the attendance area; any other value,
     * including "", counts as outside in clockInCheck and upDateClock.
     */
    private String isInArea = "";
    /**
     * Address text shown and submitted. It is set from each location fix, from the full address or
     * from district, street and number.
     */
    String address = "";
    /**
     * Name of the current period's configured address. When it is set, clockInCheck and
     * upDateClock submit it instead of the located address.
     */
    private String addrName = "";
    /**
     * Id of the current time period, sent as timePeriodId by a normal clock-in. onEvent falls back
     * to the copy kept by saveValue when this field is empty.
     */
    private String timePeriodId = "";

    /**
     * Grid tolerance in metres from the grid detail. checkGrid counts a point within this distance
     * of a polygon edge, or of a circle's rim, as inside. It stays null unless gridClock is "1".
     */
    private Float gridClockLimit;
    /**
     * Local clock state, seeded from the page-detail time and advanced once a second by logic.
     */
    private int mSecond = 0;
    private int mMinute = 0;
    private int mHour = 0;
    /**
     * Clock-in button lock. The getInitiativeClock reply sets it to false and a 15-second delayed
     * post sets it back to true; showError also clears the lock.
     */
    private boolean btnTag = true;
    /**
     * Flag with no reads or writes in this class.
     */
    private boolean settingUpTag = false;
    /**
     * When true, the next page-detail reply reseeds and restarts the local clock, then clears the
     * flag. The getInitiativeClock reply sets it again.
     */
    private boolean isClock = true;
    /**
     * True while an update of an existing record is in progress. The adapters' update dialog sets
     * it, clockInChecks clears it, and saveValue persists it so that onEvent takes the update
     * path.
     */
    private boolean updateTag = false;
    /**
     * Last argument of each getClockPageDetail call. It starts true; the location callback sets it
     * to false after each request it makes outside the onPause branch, while the onPause and
     * getInitiativeClock refreshes pass its current value unchanged.
     */
    private boolean showTag = true;
    /**
     * Set by onPause. The next location fix clears it and requests fresh page detail whatever the
     * distance state, so the screen is refreshed after the fragment comes back.
     */
    private boolean onPause = false;
    /**
     * Set when the user is sent to the GPS settings. onResume clears it and restarts locationUtils
     * if location permission is granted by then.
     */
    private boolean isSettingsTag = false;
    /**
     * Becomes true once the step counter has delivered a reading; onResume then throttles re-reads
     * by stepCountTime instead of stepCountTimes.
     */
    private boolean stepCountTag = false;

    /**
     * Time of the last step reading, set in the StepCountUtils callback. onResume re-reads when it
     * is more than 150000 ms old.
     */
    private String stepCountTime = "";
    /**
     * Throttle time for step reads made before any reading has arrived. It starts at the
     * fragment's construction time and is moved forward on each re-read.
     */
    private String stepCountTimes = DateUtils.getFullNowTime();
    /**
     * Accuracy of the last fix within map coverage, as text; it is sent with every submission.
     */
    private String locationAccuracy = "";
    /**
     * Provider name plus locationTypeStr, sent with every submission.
     */
    private String locationType = "";
    /**
     * Readable suffix for the fix type. It is kept between fixes, so a type 2 fix or a fix without
     * a type keeps the previous suffix.
     */
    private String locationTypeStr = "";
    /**
     * Grid shapes currently drawn on the map. checkGrid tests against them, refCheckGrid recolours
     * them and removePolygon removes and clears them.
     */
    private List<Polygon> polygonList = new ArrayList<>();
    private List<Circle> circleList = new ArrayList<>();

    /**
     * "1" turns on grid clock-in: the grid card replaces the normal one, shapes are drawn, fixes
     * are filtered by accuracy and submissions carry toGridDistance.
     */
    private String gridClock = "0";
    /**
     * Result of the last checkGridView, used by refCheckGrid to pick the shape colours.
     */
    private Boolean checkGrid = false;
    /**
     * Smallest distance in metres by which the last checkGrid missed a shape, or -1 when nothing
     * was measured.
     */
    private Float outGridClockLimit = -1f;
    /**
     * Grid accuracy limit in metres. Only a value above 0 filters fixes, so the default of -1
     * accepts every accuracy.
     */
    private Float locationAccuracyLimit = -1f;
    /**
     * Last button label passed to checkClockInBtn; checkGridView restores it when the fix is back
     * inside the grid.
     */
    private String textName = "";
    /**
     * True when the last fix was outside AMap data coverage. submitInitiativeClock then adds
     * abroadClockTime with the phone's time.
     */
    private Boolean externalTag = Boolean.FALSE;

    /**
     * Subscription of the one-second ticker. It is disposed before each restart and in onDestroy,
     * so at most one ticker runs.
     */
    private Disposable disposable;
    /**
     * Result dialog from the last clock-in. onPause and onResume dismiss it if it is showing.
     */
    private ClockInDialog clockInDialogDialog;
    /**
     * Step counter helper. mStepCount creates it and the callback unregisters it after the first
     * reading; onResume registers it again.
     */
    private StepCountUtils stepCountUtils;
    /**
     * Latest page-detail reply, null until the first one arrives. The click and event paths read
     * it directly, and the location callback checks it to tell a first fix from later ones.
     */
    private ClockPageDetailBean clockPageDetailBean;

    /**
     * Zero-pads a clock field to two digits: 7 gives "07", while 10 and 23 are unchanged because
     * they exceed 9.
     */
    private String checkClock(int time) {
        String timeStr = null;
        if (time > 9) {
            timeStr = time + "";
        } else {
            timeStr = "0" + time;
        }
        return timeStr;
    }

    /**
     * Sets the label and background of the normal button. In grid mode it also sets the grid
     * button's background from the label (late, field or normal image) and then runs
     * checkGridView, which may replace that with the out-of-grid look. Whichever card matches
     * gridClock is shown and the other is hidden.
     */
    private void checkClockInBtn(String text, int resId) {

        textName = text;
        tvType.setText(text);
        clockIn.setBackground(getResources().getDrawable(resId));

        // textName is assigned above before checkGridView runs, so an inside-grid result can put
        // this same label back.
        if (StringUtils.equals("1", gridClock)) {
            //网格打卡
            tvGridType.setText(text);
            if (StringUtils.equals("迟到打卡", text)) {
                gridClockIn.setBackground(getResources().getDrawable(R.mipmap.common_grid_clockin_late));
            } else if (StringUtils.equals("外勤打卡", text)) {
                gridClockIn.setBackground(getResources().getDrawable(R.mipmap.common_grid_clockin_field));
            } else {
                gridClockIn.setBackground(getResources().getDrawable(R.mipmap.common_grid_clockin_normal));
            }
            //校验网格
            checkGridView();
        }

        if (StringUtils.equals("1", gridClock)) {
            linClockIn.setVisibility(View.GONE);
            linGridClockIn.setVisibility(View.VISIBLE);
        } else {
            linClockIn.setVisibility(View.VISIBLE);
            linGridClockIn.setVisibility(View.GONE);
        }
    }

    /**
     * 判断坐标是否在网格范围内，不在时记录到网格的最近距离
     *
     * @param latLng
     */
    private CheckGridBean checkGrid(LatLng latLng) {
        // Returns inside when the point lies in a polygon, is within gridClockLimit of its nearest
        // edge point, or is within the radius plus gridClockLimit of a circle's centre. Polygons
        // are tested before circles and the first hit returns. Otherwise it returns the smallest
        // miss distance as text. Example with a 50 m limit: an edge 30 m away is inside; 80 m and
        // 120 m misses leave "80.0".
        CheckGridBean checkGridBean = new CheckGridBean();
        outGridClockLimit = -1f;
        try {


            if (CollectionUtils.isNotEmpty(polygonList)) {
                Float aFloat = null;
                for (Polygon polygon : polygonList) {
                    List<LatLng> latLngs = polygon.getPoints();
                    if (Boolean.valueOf(LocationModuleUtil.isPtInPoly(latLng, latLngs))) {
                        checkGridBean.setCheckGrid(true);
                        return checkGridBean;
                    }
                    // The pair's second element is the point on the polygon outline nearest to
                    // latLng; its distance is compared with the tolerance.
                    Pair<Integer, LatLng> quadrilateralPointCoord = SpatialRelationUtil.calShortestDistancePoint(latLngs, latLng);
                    if (!ObjectUtils.isEmpty(quadrilateralPointCoord.second)) {
                        aFloat = AMapUtils.calculateLineDistance(latLng, quadrilateralPointCoord.second);
                        if (aFloat <= gridClockLimit) {
                            checkGridBean.setCheckGrid(true);
                            return checkGridBean;
                        } else {
                            // outGridClockLimit keeps the smallest miss distance in metres, with
                            // -1 meaning none measured yet. This method sets it back to -1 on
                            // each call, so it holds the minimum over the shapes of this check
                            // only.
                            if (outGridClockLimit < 0) {
                                outGridClockLimit = aFloat;
                            } else {
                                if (outGridClockLimit > aFloat) {
                                    outGridClockLimit = aFloat;
                                }
                            }
                        }
                    }
                }
            }
            // For circles the recorded miss is the distance to the centre, not to the rim. With
            // radius 100 and limit 50, 130 m is inside (130 <= 150), while 180 m records 180.0.
            if (CollectionUtils.isNotEmpty(circleList)) {
                for (Circle circle : circleList) {
                    Float aFloat = AMapUtils.calculateLineDistance(latLng, circle.getCenter());//到圆心的距离
                    Double circRadius = circle.getRadius();//圆半径 单位米
                    Double dd = Double.valueOf(gridClockLimit) + circRadius;
                    if (aFloat <= dd) {
                        checkGridBean.setCheckGrid(true);
                        return checkGridBean;
                    } else {
                        if (outGridClockLimit < 0) {
                            outGridClockLimit = aFloat;
                        } else {
                            if (outGridClockLimit > aFloat) {
                                outGridClockLimit = aFloat;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, including unboxing a null gridClockLimit, reports outside together
            // with whatever minimum had been found by then.
            checkGridBean.setCheckGrid(false);
            checkGridBean.setOutGridClockLimit(outGridClockLimit + "");
            return checkGridBean;
        }
        // With no shapes drawn, the miss distance stays -1 and the text is "-1.0".
        checkGridBean.setCheckGrid(false);
        checkGridBean.setOutGridClockLimit(outGridClockLimit + "");
        return checkGridBean;
    }

    /**
     * Tests mLatLng against the grid, recolours the shapes, and either restores the grid button
     * label or switches it to the field background with the out-of-grid label. It is called from
     * checkClockInBtn and from each grid-mode fix once page detail exists.
     */
    private void checkGridView() {
        checkGrid = checkGrid(mLatLng).getCheckGrid();
        refCheckGrid();
        if (checkGrid) {
            gridClockIn.setBackground(getResources().getDrawable(R.mipmap.common_grid_clockin_normal));
            tvGridType.setText(textName);
        } else {
            gridClockIn.setBackground(getResources().getDrawable(R.mipmap.common_grid_clockin_field));
            tvGridType.setText("网格外打卡");
        }
    }

    /**
     * The requested visibility applies only when the record-list permission code is held. Without
     * it the summary is made INVISIBLE, which keeps its space in the layout, even when GONE was
     * asked for.
     */
    private void linClockIns(int type) {
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150005")) {
            linClockIns.setVisibility(type);
        } else {
            linClockIns.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_clock_in;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
    }

    /**
     * Each of the three sections is shown only when the user holds its permission code; otherwise
     * it is made INVISIBLE so the layout keeps its space.
     */
    @Override
    public void doBusiness() {
//初始化基本权限
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150003")) {
            linInf.setVisibility(View.VISIBLE);
        } else {
            linInf.setVisibility(View.INVISIBLE);
        }
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150004")) {
            linAddress.setVisibility(View.VISIBLE);
        } else {
            linAddress.setVisibility(View.INVISIBLE);
        }
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150005")) {
            rvClockIn.setVisibility(View.VISIBLE);
        } else {
            rvClockIn.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Starts the request chain for the screen. Registering here lets sticky results from the
     * camera and field screens reach onEvent, and the grid-detail request with empty parameters
     * leads to the location start in showResult. mStepCount begins the first step reading.
     */
    @Override
    public void isStart() {
        MLog.e(TAG, "===============isStart==============");
        EventBusUtils.register(this);

        HashMap<String, Object> map = new HashMap<>();
        mPresenter.getGridClockDetail(map, "getGridClockDetail", true);

        mStepCount();
    }

    @Override
    protected IClockInContract.Presenter initPresenter() {
        return new ClockInPresenter();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showResult(Object object) {


    }

    /**
     * Dispatches on the tag given when the request was made: "getGridClockDetail",
     * "getInitiativeClock" or "getClockPageDetail"; other tags are ignored.
     */
    @Override
    public void showResult(Object result, String tag) {
        if (StringUtils.equals("getGridClockDetail", tag)) {
            GridClockDetailBean bean = (GridClockDetailBean) result;
            // An empty accuracy limit leaves the earlier value, -1 by default, which turns off
            // accuracy filtering.
            if (!StringUtils.isEmpty(bean.getLocationAccuracyLimit())) {
                locationAccuracyLimit = Float.valueOf(bean.getLocationAccuracyLimit());
            }
            gridClock = bean.getGridClock();
            if (StringUtils.equals("1", gridClock)) {
                gridClockLimit = bean.getGridClockLimit();
                // Removes the old shapes before drawing, so repeated grid replies replace shapes
                // instead of stacking them.
                removePolygon();
                if (CollectionUtils.isNotEmpty(bean.getRanges())) {
                    for (GridClockDetailBean.RangesBean range : bean.getRanges()) {
                        // Grid type "2" is a circle: gridRange holds its centre and gridRadius its
                        // radius in metres. Any other type is a polygon whose vertices are parsed
                        // from gridRange.
                        if (StringUtils.equals("2", range.getGridType())) {
                            String gridRange = range.getGridRange();

                            if (!TextUtils.isEmpty(gridRange)) {
                                LatLng latLng = LocationModuleUtil.str2LatLng(gridRange);
                                Double circleRadius = Double.valueOf(range.getGridRadius());
                                CircleOptions circleOptions = new CircleOptions()
                                        .center(latLng)
                                        .radius(circleRadius)
                                        .strokeColor(Color.parseColor("#45A9FF"))
                                        .fillColor(Color.parseColor("#2045A9FF"))
                                        .strokeWidth(10f);

                                if (circleOptions != null) {
                                    Circle polygon = gaodeAmap.mAMap.addCircle(circleOptions);
                                    circleList.add(polygon);
                                }
                            }
                        } else {
                            String gridRange = range.getGridRange();
                            if (!TextUtils.isEmpty(gridRange)) {
                                //获取多边形顶点集合
                                List<LatLng> latLngs = LocationModuleUtil.str2LatLngs(gridRange);
                                if (CollectionUtils.isNotEmpty(latLngs)) {
                                    Polygon mPolygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions().addAll(latLngs).strokeWidth(10f)
                                            .strokeColor(Color.parseColor("#45A9FF")).usePolylineStroke(true)
                                            .fillColor(Color.parseColor("#2045A9FF")));
                                    if (mPolygon != null) {
                                        polygonList.add(mPolygon);
                                    }
                                }
                            }
                        }
                    }
                    // Moves the camera to the first polygon's first vertex, or to the first
                    // circle's centre when there are no polygons.
                    if (CollectionUtils.isNotEmpty(polygonList)) {
                        gaodeAmap.changeCameraLocation(polygonList.get(0).getPoints().get(0));
                    } else if (CollectionUtils.isNotEmpty(circleList)) {
                        gaodeAmap.changeCameraLocation(circleList.get(0).getCenter());
                    }

                }
            } else {
                // Without grid clock-in, only the map widget's own location is stopped; positions
                // still come from the LocationService that locationUtils starts below.
                if (gaodeAmap != null) {
                    gaodeAmap.stopLocation();
                }
            }


            // Location starts only after permission is granted. The callback handles success only,
            // so a denial leaves the screen without fixes. Each call of locationUtils builds a new
            // LocationService.
            if (!PermissionUtils2.isGranted(requireActivity(), PermissionData.Group.LOCATION)) {
                PermissionUtils2.requestInFragment(this, Permission2MessageUtils.LOCATION_TIPS, new PermissionCallback() {

                    @Override
                    public void success() {
                        locationUtils();
                    }

                }, PermissionData.Group.LOCATION);
            } else {
                locationUtils();
            }


        } else if (StringUtils.equals("getInitiativeClock", tag)) {
            //主动打卡结果
            btnTag = false;
            // Locks the button for 15000 ms after every clock-in reply; clockInChecks shows a wait
            // toast in the meantime. A failed request goes through showError, which unlocks at
            // once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnTag = true;
                }
            }, 15000);
            if (!ObjectUtils.isEmpty(result)) {
                InitiativeClockBean model = (InitiativeClockBean) result;
                // Uses the abroad clock time when the reply carries one. The formatted time is
                // split on colons and the first two fields are shown, so "08:59:12" appears as
                // "08:59".
                String dtsjs = DateUtils.formatTime(DateUtils.parseDate(model.getClockTime()));
                if (!StringUtils.isEmpty(model.getAbroadClockTime())) {
                    dtsjs = DateUtils.formatTime(DateUtils.parseDate(model.getAbroadClockTime()));
                }
                String[] split = dtsjs.split(":");
                String hour = split[0];
                String minute = split[1];


                try {
                    // The dialog is shown only while the fragment has an activity; construction or
                    // display errors are printed and skipped.
                    clockInDialogDialog = new ClockInDialog(getActivity(), model.getResultType(), model.getClockNode(), model.getCreateType(), hour + ":" + minute, model.getElasticDisplay());
                    if (getActivity() != null) {
                        clockInDialogDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Refreshes the page detail for the last fix with isClock set, so the local clock
                // resyncs to the server time in the reply.
                HashMap<String, Object> map = new HashMap<>();
                map.put("clockLon", mLatLng.longitude);
                map.put("clockLat", mLatLng.latitude);
                isClock = true;
                mPresenter.getClockPageDetail(map, "getClockPageDetail", showTag);
            }
        } else if (StringUtils.equals("getClockPageDetail", tag)) {
            // The checks below read parts of the reply without their own null checks, so the
            // server is expected to send the time group and the current period.
            clockPageDetailBean = (ClockPageDetailBean) result;

            if (!ObjectUtils.isEmpty(clockPageDetailBean)) {
                //国内定位时，比较系统时间与手机时间
                if (!ObjectUtils.isEmpty(mLatLng)) {
                    // The drift check runs only for fixes inside map coverage. chaTime is server
                    // time minus phone time in milliseconds, and drift within ±300000 ms hides the
                    // warning. If the phone runs six minutes ahead, chaTime is -360000 and both
                    // times are shown.
                    if (CoordinateConverter.isAMapDataAvailable(mLatLng.latitude, mLatLng.longitude)) {
                        long chaTime = DateUtils.parseDateLong(clockPageDetailBean.getCurrentTime()) - DateUtils.parseDateLong(DateUtils.getFullNowTime());
                        if (0 >= chaTime && chaTime >= -1000 * 60 * 5) {
                            //手机时间超前系统时间5分钟内
                            linClockInTo.setVisibility(View.VISIBLE);
                            linTime.setVisibility(View.GONE);
                        } else if (0 <= chaTime && chaTime <= 1000 * 60 * 5) {
                            //手机时间滞后系统时间5分钟内
                            linClockInTo.setVisibility(View.VISIBLE);
                            linTime.setVisibility(View.GONE);
                        } else {
                            linClockInTo.setVisibility(View.GONE);
                            linTime.setVisibility(View.VISIBLE);
                            tvSysTime.setText("本地标准时间为" + clockPageDetailBean.getCurrentTime());
                            String fullNowTime = DateUtils.getFullNowTime();
                            tvMyTime.setText("你的手机时间为" + fullNowTime);
                        }
                    }
                }
                //获取打卡地点
                addresses = clockPageDetailBean.getTimeCurrentPeriod().getAddress();
                //判断是否在考勤范围内
                beanList = clockPageDetailBean.getTimeGroupCacheEntity().getAddresses();
                // Group type "3" is passed up to ClockInActivity and hides the abnormal-count row;
                // any other type shows it.
                this.timeGroupType = StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getTimeGroupType()) ? "" : clockPageDetailBean.getTimeGroupCacheEntity().getTimeGroupType();
                if (StringUtils.equals("3", timeGroupType)) {
                    ((ClockInActivity) getActivity()).setTimeGroupType(timeGroupType);
                    viewLine.setVisibility(View.GONE);
                    linAbnormal.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                    linAbnormal.setVisibility(View.VISIBLE);
                }
                // An empty unusual count is shown as "0".
                tvUnusualCount.setText(StringUtils.isEmpty(clockPageDetailBean.getUnusualCount()) ? "0" : clockPageDetailBean.getUnusualCount());

                // The clock starts from phone time, but from the server time when the fix is
                // inside map coverage.
                String gettime = DateUtils.getNowTime();
                if (!ObjectUtils.isEmpty(mLatLng)) {
                    if (CoordinateConverter.isAMapDataAvailable(mLatLng.latitude, mLatLng.longitude)) {
                        gettime = DateUtils.formatTime(DateUtils.parseDate(clockPageDetailBean.getCurrentTime()));
                    }
                }

                //本地走时
                if (isClock) {
                    // Only the first reply after isClock was set restarts the ticker. The old
                    // subscription is disposed first, so two tickers cannot advance the same
                    // fields.
                    isClock = false;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    tvTime.setText(gettime);
                    if (StringUtils.equals("1", gridClock)) {
                        tvGridTime.setText(gettime);
                    }
                    // gettime must be "H:M:S"; the three parts seed mHour, mMinute and mSecond,
                    // and logic advances them.
                    String[] split = gettime.split(":");
                    mHour = Integer.valueOf(split[0]);
                    mMinute = Integer.valueOf(split[1]);
                    mSecond = Integer.valueOf(split[2]);
                    // Ticks every second on an io thread and delivers on the main thread; each
                    // tick calls logic.
                    disposable = Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> logic());

                }

            }
            // An avatar URL containing "http" is used as is, an empty one shows the name only, and
            // any other value is completed through ImageUtils.urlPath. The real name is passed in
            // each case.
            if (!ObjectUtils.isEmpty(clockPageDetailBean.getPersonInfo())) {
                tvUsername.setText(StringUtils.isEmpty(clockPageDetailBean.getPersonInfo().getRealName()) ? "" : clockPageDetailBean.getPersonInfo().getRealName());

                //头像
                if (!StringUtils.isEmpty(clockPageDetailBean.getPersonInfo().getPhotoUrl()) && clockPageDetailBean.getPersonInfo().getPhotoUrl().contains("http")) {
                    headImageView.setImageUrl(clockPageDetailBean.getPersonInfo().getPhotoUrl(), StringUtils.isEmpty(clockPageDetailBean.getPersonInfo().getRealName()) ? "" : clockPageDetailBean.getPersonInfo().getRealName());
                } else if (StringUtils.isEmpty(clockPageDetailBean.getPersonInfo().getPhotoUrl())) {
                    headImageView.setImageUrl("", StringUtils.isEmpty(clockPageDetailBean.getPersonInfo().getRealName()) ? "" : clockPageDetailBean.getPersonInfo().getRealName());
                } else {
                    headImageView.setImageUrl(ImageUtils.urlPath(clockPageDetailBean.getPersonInfo().getPhotoUrl()), StringUtils.isEmpty(clockPageDetailBean.getPersonInfo().getRealName()) ? "" : clockPageDetailBean.getPersonInfo().getRealName());
                }
            }
            // Picks the button and the address line from four cases: inside the area on a rest
            // day, inside while working, outside with clock type "2", and outside otherwise. Every
            // case also sets timePeriodId for the next clock-in.
            if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod())) {
                // 是否是今日休息=1=否，2=是
                this.workType = StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getWorkType()) ? "" : clockPageDetailBean.getTimeGroupCacheEntity().getWorkType();
                // 获取是否在考勤范围内
                this.isInArea = StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getIsInArea()) ? "" : clockPageDetailBean.getTimeCurrentPeriod().getIsInArea();
                //是否在考勤范围内=0=否，1=是
                if (!StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getIsInArea()) && StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getIsInArea())) {
                    // Rest day inside the area: the summary is hidden and the button shows the
                    // rest-day label. The address line reads "your location" for clock type "2" or
                    // group type "2", and the highlighted in-range text for group type "1".
                    if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getWorkType()) && StringUtils.equals("2", clockPageDetailBean.getTimeGroupCacheEntity().getWorkType())) {
                        linClockIns(View.GONE);
                        checkClockInBtn("今日休息", R.mipmap.common_clock_in_icon);
                        if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getClockType()) && StringUtils.equals("2", clockPageDetailBean.getTimeGroupCacheEntity().getClockType())) {
                            tvAddress.setText("您的位置：" + (ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress()) ? address : clockPageDetailBean.getTimeCurrentPeriod().getAddress().getAddrName()));
                        } else if (StringUtils.equals(timeGroupType, "2")) {
                            tvAddress.setText("您的位置：" + (ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress()) ? address : clockPageDetailBean.getTimeCurrentPeriod().getAddress().getAddrName()));
                        } else if (StringUtils.equals(timeGroupType, "1")) {
                            tvAddress.setText(ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress()) ? Html.fromHtml("<font  color='#3370FF'>已进入考勤范围：</font>" + address) : Html.fromHtml("<font  color='#3370FF'>已进入考勤范围：</font>" + clockPageDetailBean.getTimeCurrentPeriod().getAddress().getAddrName()));
                        } else {
                            tvAddress.setText("您的位置：" + (ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress()) ? address : clockPageDetailBean.getTimeCurrentPeriod().getAddress().getAddrName()));
                        }
                        imgAddress.setImageResource(R.mipmap.common_clockin_position_t);
                        //主动打卡的时间ID
                        timePeriodId = clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId();
                        // addrName changes only when the period has a configured address;
                        // otherwise it keeps its earlier value.
                        if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress())) {
                            addrName = ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress()) ? "" : clockPageDetailBean.getTimeCurrentPeriod().getAddress().getAddrName();
                        }
                    } else {
                        //主动打卡的时间ID
                        timePeriodId = clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId();
                        // Time type "1": node "0" gives the sign-in label, "1" the on-duty label
                        // and anything else the off-duty label.
                        linClockIns(View.VISIBLE);
                        if (StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getTimeType())) {
                            if (StringUtils.equals("0", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                                //0=签到,1=上班,2=下班
                                checkClockInBtn("签到", R.mipmap.common_clock_in_icon);
                            } else {
                                checkClockInBtn(StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getNode()) ? "上班打卡" : "下班打卡", R.mipmap.common_clock_in_icon);
                            }
                        } else {
                            //固定班次是否可显示弹性
                            if (!ObjectUtils.isEmpty(clockPageDetailBean)) {
                                if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod())) {
                                    // Other time types show the flexible label only for an on-duty
                                    // node with elasticDisplay "1"; everything else gets the late
                                    // label and late icon.
                                    if (!StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getNode()) && StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getNode()) && StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getElasticDisplay())) {
                                        checkClockInBtn("弹性打卡", R.mipmap.common_clock_in_icon);
                                    } else {
                                        checkClockInBtn("迟到打卡", R.mipmap.common_clock_in_late_icon);
                                    }
                                } else {
                                    checkClockInBtn("迟到打卡", R.mipmap.common_clock_in_late_icon);
                                }
                            } else {
                                checkClockInBtn("迟到打卡", R.mipmap.common_clock_in_late_icon);
                            }


                        }
                        // Same address rule as the rest-day branch: addrName is replaced only when
                        // the period has a configured address.
                        if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress())) {
                            addrName = ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress()) ? "" : clockPageDetailBean.getTimeCurrentPeriod().getAddress().getAddrName();
                        }
                        // Clock type "2" shows "your location"; other types show the highlighted
                        // in-range text with the configured name when one exists.
                        if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getClockType()) && StringUtils.equals("2", clockPageDetailBean.getTimeGroupCacheEntity().getClockType())) {
                            if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress())) {
                                tvAddress.setText("您的位置：" + (StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress().getAddrName()) ? address : clockPageDetailBean.getTimeCurrentPeriod().getAddress().getAddrName()));
                            } else {
                                tvAddress.setText("您的位置：" + address);
                            }
                        } else {
                            if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress())) {
                                tvAddress.setText(Html.fromHtml("<font  color='#3370FF'>已进入考勤范围：</font>" + (ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress()) ? address : clockPageDetailBean.getTimeCurrentPeriod().getAddress().getAddrName())));
                            } else if (StringUtils.equals(timeGroupType, "2")) {
                                tvAddress.setText("您的位置：" + (ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) ? address : address));
                            } else if (StringUtils.equals(timeGroupType, "1")) {
                                tvAddress.setText(ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getAddress()) ? Html.fromHtml("<font  color='#3370FF'>已进入考勤范围：</font>" + address) : Html.fromHtml("<font  color='#3370FF'>已进入考勤范围：</font>" + clockPageDetailBean.getTimeCurrentPeriod().getAddress()));
                            } else {
                                tvAddress.setText("您的位置：" + (ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) ? address : address));
                            }
                        }

                        imgAddress.setImageResource(R.mipmap.common_clockin_position_t);


                    }
                } else {


                    //拍照打卡
                    if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getClockType()) && StringUtils.equals("2", clockPageDetailBean.getTimeGroupCacheEntity().getClockType())) {
                        // Outside the area with clock type "2", the labels follow the same rules
                        // as inside the area, but the address line always shows the located
                        // address.
                        if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getWorkType()) && StringUtils.equals("2", clockPageDetailBean.getTimeGroupCacheEntity().getWorkType())) {
                            linClockIns(View.GONE);
                            checkClockInBtn("今日休息", R.mipmap.common_clock_in_icon);
                            tvAddress.setText("您的位置：" + address);
                            imgAddress.setImageResource(R.mipmap.common_clockin_position_t);
                            //主动打卡的时间ID
                            timePeriodId = clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId();

                        } else {
                            //主动打卡的时间ID
                            timePeriodId = clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId();
                            linClockIns(View.VISIBLE);
                            if (StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getTimeType())) {
                                //0=签到,1=上班,2=下班
                                if (StringUtils.equals("0", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                                    checkClockInBtn("签到", R.mipmap.common_clock_in_icon);
                                } else {
                                    checkClockInBtn(StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getNode()) ? "上班打卡" : "下班打卡", R.mipmap.common_clock_in_icon);
                                }
                            } else {
                                //固定班次是否可显示弹性
                                if (!ObjectUtils.isEmpty(clockPageDetailBean)) {
                                    if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod())) {
                                        if (!StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getNode()) && StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getNode()) && StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getElasticDisplay())) {
                                            checkClockInBtn("弹性打卡", R.mipmap.common_clock_in_icon);
                                        } else {
                                            checkClockInBtn("迟到打卡", R.mipmap.common_clock_in_late_icon);
                                        }
                                    } else {
                                        checkClockInBtn("迟到打卡", R.mipmap.common_clock_in_late_icon);
                                    }
                                } else {
                                    checkClockInBtn("迟到打卡", R.mipmap.common_clock_in_late_icon);
                                }

                            }
                            tvAddress.setText("您的位置：" + address);
                            imgAddress.setImageResource(R.mipmap.common_clockin_position_t);
                        }
                    } else {
                        // Outside the area with other clock types, the button becomes the field
                        // clock-in (or rest day), the address is shown in the orange out-of-range
                        // style and the outside icon is used.
                        if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getWorkType()) && StringUtils.equals("2", clockPageDetailBean.getTimeGroupCacheEntity().getWorkType())) {
                            linClockIns(View.GONE);
                            checkClockInBtn("今日休息", R.mipmap.common_clock_in_icon);
                            tvAddress.setText(Html.fromHtml(StringUtils.isEmpty(address) ? "<font  color='#FF9345'>未在考勤范围：</font>" : "<font  color='#FF9345'>未在考勤范围：</font>" + address));
                            imgAddress.setImageResource(R.mipmap.common_clockin_position_f);
                            //主动打卡的时间ID
                            timePeriodId = clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId();
                        } else {
                            //主动打卡的时间ID
                            timePeriodId = clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId();
                            linClockIns(View.VISIBLE);
                            tvAddress.setText(Html.fromHtml(StringUtils.isEmpty(address) ? "<font  color='#FF9345'>未在考勤范围：</font>" : "<font  color='#FF9345'>未在考勤范围：</font>" + address));
                            imgAddress.setImageResource(R.mipmap.common_clockin_position_f);
                            checkClockInBtn("外勤打卡", R.mipmap.common_clock_in_field_icon);
                        }

                    }
                }

            }
            // Clock type "1" shows the clock-in record image and "2" hides it; any other value
            // leaves it as it was.
            if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity())) {
                tvTimeGroupName.setText(StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getTimeGroupName()) ? "" : clockPageDetailBean.getTimeGroupCacheEntity().getTimeGroupName());
                this.clockType = clockPageDetailBean.getTimeGroupCacheEntity().getClockType();
                if (StringUtils.equals("1", clockPageDetailBean.getTimeGroupCacheEntity().getClockType())) {
                    imgMyClockIn.setVisibility(View.VISIBLE);
                } else if (StringUtils.equals("2", clockPageDetailBean.getTimeGroupCacheEntity().getClockType())) {
                    imgMyClockIn.setVisibility(View.GONE);
                }
            }

            // Builds the record list. Each period gives a to-work entry (type "0") and an off-work
            // entry (type "1"), except the single-count case of group type "3". timeOk counts
            // entries with a clock date, and lack counts result type "0" entries that have no flow
            // type.
            if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList()) && clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().size() > 0) {
                List<PeriodBean> data = new ArrayList<>();
                clockCount = StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getClockCount()) ? "" : clockPageDetailBean.getTimeGroupCacheEntity().getClockCount();

                // Group types other than "3". This branch also has the group type "2" rule, which
                // the type "3" loop below lacks.
                if (!StringUtils.equals("3", timeGroupType)) {
                    int timeOk = 0;
                    int lack = 0;
                    for (int i = 0; i < clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().size(); i++) {
                        ClockPageDetailBean.TimeGroupCacheEntityBean.PeriodListBean periodListBean = clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().get(i);


                        PeriodBean periodBean = new PeriodBean();
                        periodBean.setWorkDate(periodListBean.getToWorkDate());
                        periodBean.setClockDate(periodListBean.getToClockDate());
                        periodBean.setResultType(periodListBean.getToResultType());
                        periodBean.setCreateType(periodListBean.getToCreateType());
                        periodBean.setClockType(clockType);
                        periodBean.setId(periodListBean.getId());
                        periodBean.setType("0");
                        periodBean.setFlowType(periodListBean.getToFlowType());
                        periodBean.setTimeGroupType(timeGroupType);
                        periodBean.setIsNext(periodListBean.getIsNext());
                        periodBean.setElasticDisplay(periodListBean.getElasticDisplay());
                        periodBean.setAbroadClockDate(periodListBean.getToAbroadClockDate());
                        // Update rules for the to-work entry are applied in order, and each later
                        // rule overrides the earlier ones. Outside the current period it is false.
                        // Inside it, a clock date gives false, but created type "2" with no
                        // off-clock makes it true. A future work time gives true, and a past one
                        // false. Group type "2" clocked in but not out gives true. Any flow type
                        // gives false.
                        if (!StringUtils.equals(periodListBean.getId(), StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId()) ? "" : clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId())) {
                            periodBean.setUpdate(false);
                        } else {
                            if (!StringUtils.isEmpty(periodListBean.getToClockDate())) {
                                //不能更新了
                                periodBean.setUpdate(false);
                                if (StringUtils.equals("2", periodListBean.getToCreateType()) && !StringUtils.isEmpty(periodListBean.getToClockDate())) {
                                    if (!StringUtils.isEmpty(periodListBean.getOffClockDate())) {
                                        periodBean.setUpdate(false);
                                    } else {
                                        periodBean.setUpdate(true);
                                    }

                                }
                            }
                            if ((StringUtils.equals("2", periodListBean.getToCreateType()) && !StringUtils.isEmpty(periodListBean.getToWorkDate()))) {
                                try {
                                    // Work time minus the current time. A parse failure is printed
                                    // and leaves the flag from the earlier rules.
                                    long estimateTime = DateUtils.parseDateLongs(periodListBean.getToWorkDate()) - DateUtils.parseDateLongs(DateUtils.getNowTimes());
                                    if (estimateTime > 0) {
                                        periodBean.setUpdate(true);
                                    } else {
                                        periodBean.setUpdate(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (StringUtils.equals("2", timeGroupType)) {
                                if (!StringUtils.isEmpty(periodListBean.getToClockDate()) && StringUtils.isEmpty(periodListBean.getOffClockDate())) {
                                    periodBean.setUpdate(true);
                                }
                            }

                            if (!StringUtils.isEmpty(periodListBean.getToFlowType())) {
                                periodBean.setUpdate(false);
                            }

                        }
                        if (!StringUtils.isEmpty(periodListBean.getToClockDate())) {
                            timeOk++;
                        }
                        // A missing record counts toward lack only when no flow type covers it.
                        if (StringUtils.equals(periodListBean.getToResultType(), "0")) {
                            if (StringUtils.isEmpty(periodListBean.getToFlowType())) {
                                lack++;
                            }
                        }

                        // The off-work entry does not carry elasticDisplay; only to-work entries
                        // do.
                        PeriodBean periodBean1 = new PeriodBean();
                        periodBean1.setWorkDate(periodListBean.getOffWorkDate());
                        periodBean1.setClockDate(periodListBean.getOffClockDate());
                        periodBean1.setResultType(periodListBean.getOffResultType());
                        periodBean1.setCreateType(periodListBean.getOffCreateType());
                        periodBean1.setClockType(clockType);
                        periodBean1.setId(periodListBean.getId());
                        periodBean1.setType("1");
                        periodBean1.setFlowType(periodListBean.getOffFlowType());
                        periodBean1.setTimeGroupType(timeGroupType);
                        periodBean1.setIsNext(periodListBean.getIsNext());
                        periodBean1.setAbroadClockDate(periodListBean.getOffAbroadClockDate());

                        // Entries are added to-work first, then off-work, so a list of n periods
                        // holds 2n entries in time order.
                        data.add(periodBean);
                        data.add(periodBean1);

                        if (!StringUtils.isEmpty(periodListBean.getOffClockDate())) {
                            timeOk++;
                        }
                        if (StringUtils.equals(periodListBean.getOffResultType(), "0")) {
                            //外勤不算做缺卡
                            if (StringUtils.isEmpty(periodListBean.getOffFlowType())) {
                                lack++;
                            }
                        }
                        // Off-work entry outside the current period: updatable when the list has
                        // one period, or when the next period is current and the server
                        // hour:minute comes before that period's work time. The string is built
                        // without padding, so 12:05 becomes "12:5". Any exception makes it not
                        // updatable.
                        if (!StringUtils.equals(periodListBean.getId(), StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId()) ? "" : clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId())) {
                            periodBean1.setUpdate(false);
                            if (clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().size() == 1) {
                                periodBean1.setUpdate(true);
                            } else {
                                periodBean1.setUpdate(false);
                            }
                            try {
                                if (i < clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().size() - 1) {
                                    if (StringUtils.equals(clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().get(i + 1).getId(), StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId()) ? "" : clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId())) {
                                        if (DateUtils.parseDateLongs(DateUtils.parseDate(clockPageDetailBean.getCurrentTime()).getHours() + ":" + DateUtils.parseDate(clockPageDetailBean.getCurrentTime()).getMinutes()) < DateUtils.parseDateLongs(clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().get(i + 1).getToWorkDate())) {
                                            periodBean1.setUpdate(true);
                                        } else {
                                            periodBean1.setUpdate(false);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                //无法更新
                                periodBean1.setUpdate(false);
                            }

                        } else {
                            if (!StringUtils.isEmpty(periodListBean.getOffFlowType())) {
                                periodBean.setUpdate(false);
                            }
                            // Inside the current period, an off-work entry that has a clock date
                            // and a result type other than "0" can be updated.
                            if (!StringUtils.equals("0", periodListBean.getOffResultType()) && !StringUtils.isEmpty(periodListBean.getOffClockDate())) {
                                periodBean1.setUpdate(true);
                            }

                        }

                    }
                    // The summary appears only with more than two entries, that is, two or more
                    // periods. Two periods with three clocks give "3" and "/4". The lack count is
                    // hidden when it is zero.
                    if (data.size() > 2) {
                        linClockIns(View.VISIBLE);
                        tvClockInOk.setText(timeOk + "");
                        tvClockInNumber.setText("/" + data.size());
                        if (lack == 0) {
                            tvLack.setVisibility(View.GONE);
                            tvLackNumber.setVisibility(View.GONE);
                        } else {
                            tvLack.setVisibility(View.VISIBLE);
                            tvLackNumber.setVisibility(View.VISIBLE);
                            tvLackNumber.setText(lack + "");
                        }
                    } else {
                        linClockIns(View.GONE);
                    }
                } else {


                    // Single-count groups show at most one entry, of type "3", built from the
                    // first period. It is added only after a to-work clock exists and is always
                    // updatable.
                    if (StringUtils.equals("1", this.clockCount)) {
                        //次数
                        linClockIns(View.GONE);
                        ClockPageDetailBean.TimeGroupCacheEntityBean.PeriodListBean periodListBean = clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().get(0);
                        if (!StringUtils.isEmpty(periodListBean.getToClockDate())) {
                            PeriodBean periodBean = new PeriodBean();
                            periodBean.setWorkDate(periodListBean.getToWorkDate());
                            periodBean.setClockDate(periodListBean.getToClockDate());
                            periodBean.setResultType(periodListBean.getToResultType());
                            periodBean.setCreateType(periodListBean.getToCreateType());
                            periodBean.setClockType(clockType);
                            periodBean.setId(periodListBean.getId());
                            periodBean.setType("3");
                            periodBean.setFlowType(periodListBean.getToFlowType());
                            periodBean.setTimeGroupType(timeGroupType);
                            periodBean.setClockCount(clockCount);
                            periodBean.setIsNext(periodListBean.getIsNext());
                            periodBean.setUpdate(true);
                            periodBean.setAbroadClockDate(periodListBean.getToAbroadClockDate());
                            data.add(periodBean);
                        }
                    } else {
                        // Same pairing as above, except that the group type "2" rule is absent
                        // because the group type here is "3".
                        int timeOk = 0;
                        int lack = 0;
                        for (int i = 0; i < clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().size(); i++) {
                            ClockPageDetailBean.TimeGroupCacheEntityBean.PeriodListBean periodListBean = clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().get(i);


                            PeriodBean periodBean = new PeriodBean();
                            periodBean.setWorkDate(periodListBean.getToWorkDate());
                            periodBean.setClockDate(periodListBean.getToClockDate());
                            periodBean.setResultType(periodListBean.getToResultType());
                            periodBean.setCreateType(periodListBean.getToCreateType());
                            periodBean.setClockType(clockType);
                            periodBean.setId(periodListBean.getId());
                            periodBean.setType("0");
                            periodBean.setFlowType(periodListBean.getToFlowType());
                            periodBean.setTimeGroupType(timeGroupType);
                            periodBean.setIsNext(periodListBean.getIsNext());
                            periodBean.setElasticDisplay(periodListBean.getElasticDisplay());
                            periodBean.setAbroadClockDate(periodListBean.getToAbroadClockDate());
                            if (!StringUtils.equals(periodListBean.getId(), StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId()) ? "" : clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId())) {
                                periodBean.setUpdate(false);
                            } else {
                                if (!StringUtils.isEmpty(periodListBean.getToClockDate())) {
                                    //不能更新了
                                    periodBean.setUpdate(false);
                                    if (StringUtils.equals("2", periodListBean.getToCreateType()) && !StringUtils.isEmpty(periodListBean.getToClockDate())) {
                                        if (!StringUtils.isEmpty(periodListBean.getOffClockDate())) {
                                            periodBean.setUpdate(false);
                                        } else {
                                            periodBean.setUpdate(true);
                                        }

                                    }
                                }
                                if (StringUtils.equals("2", periodListBean.getToCreateType()) && !StringUtils.isEmpty(periodListBean.getToWorkDate())) {
                                    try {
                                        long estimateTime = DateUtils.parseDateLongs(periodListBean.getToWorkDate()) - DateUtils.parseDateLongs(DateUtils.getNowTimes());
                                        if (estimateTime > 0) {
                                            periodBean.setUpdate(true);
                                        } else {
                                            periodBean.setUpdate(false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!StringUtils.isEmpty(periodListBean.getToFlowType())) {
                                    periodBean.setUpdate(false);
                                }

                            }
                            if (!StringUtils.isEmpty(periodListBean.getToClockDate())) {
                                timeOk++;
                            }
                            if (StringUtils.equals(periodListBean.getToResultType(), "0")) {
                                if (StringUtils.isEmpty(periodListBean.getToFlowType())) {
                                    lack++;
                                }
                            }

                            PeriodBean periodBean1 = new PeriodBean();
                            periodBean1.setWorkDate(periodListBean.getOffWorkDate());
                            periodBean1.setClockDate(periodListBean.getOffClockDate());
                            periodBean1.setResultType(periodListBean.getOffResultType());
                            periodBean1.setCreateType(periodListBean.getOffCreateType());
                            periodBean1.setClockType(clockType);
                            periodBean1.setId(periodListBean.getId());
                            periodBean1.setType("1");
                            periodBean1.setFlowType(periodListBean.getOffFlowType());
                            periodBean1.setIsNext(periodListBean.getIsNext());
                            periodBean1.setTimeGroupType(timeGroupType);
                            periodBean1.setAbroadClockDate(periodListBean.getOffAbroadClockDate());

                            data.add(periodBean);
                            data.add(periodBean1);

                            if (!StringUtils.isEmpty(periodListBean.getOffClockDate())) {
                                timeOk++;
                            }
                            if (StringUtils.equals(periodListBean.getOffResultType(), "0")) {
                                //外勤不算做缺卡
                                if (StringUtils.isEmpty(periodListBean.getOffFlowType())) {
                                    lack++;
                                }
                            }
                            if (!StringUtils.equals(periodListBean.getId(), StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId()) ? "" : clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId())) {
                                periodBean1.setUpdate(false);
                                if (clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().size() == 1) {
                                    periodBean1.setUpdate(true);
                                } else {
                                    periodBean1.setUpdate(false);
                                }
                                try {
                                    if (i < clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().size() - 1) {
                                        if (StringUtils.equals(clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().get(i + 1).getId(), StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId()) ? "" : clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getId())) {
                                            if (DateUtils.parseDateLongs(DateUtils.parseDate(clockPageDetailBean.getCurrentTime()).getHours() + ":" + DateUtils.parseDate(clockPageDetailBean.getCurrentTime()).getMinutes()) < DateUtils.parseDateLongs(clockPageDetailBean.getTimeGroupCacheEntity().getPeriodList().get(i + 1).getToWorkDate())) {
                                                periodBean1.setUpdate(true);
                                            } else {
                                                periodBean1.setUpdate(false);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    //无法更新
                                    periodBean1.setUpdate(false);
                                }

                            } else {
                                if (!StringUtils.isEmpty(periodListBean.getOffFlowType())) {
                                    periodBean.setUpdate(false);
                                }
                                if (!StringUtils.equals("0", periodListBean.getOffResultType()) && !StringUtils.isEmpty(periodListBean.getOffClockDate())) {
                                    periodBean1.setUpdate(true);
                                }

                            }

                        }
                        if (data.size() > 2) {
                            linClockIns(View.VISIBLE);
                            tvClockInOk.setText(timeOk + "");
                            tvClockInNumber.setText("/" + data.size());
                            if (lack == 0) {
                                tvLack.setVisibility(View.GONE);
                                tvLackNumber.setVisibility(View.GONE);
                            } else {
                                tvLack.setVisibility(View.VISIBLE);
                                tvLackNumber.setVisibility(View.VISIBLE);
                                tvLackNumber.setText(lack + "");
                            }
                        } else {
                            linClockIns(View.GONE);
                        }
                    }
                }
                // The adapter and its listeners are created once; later replies only replace the
                // data. Confirming an update stores the chosen entry, sets updateTag and calls
                // upDateClock. A tap on an item opens the statistics page when the permission code
                // allows.
                if (adapter == null) {
                    rvClockIn.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    adapter = new ClockInTimeAdapter(new IClockInOnClick() {
                        @Override
                        public void setonClick(PeriodBean periodBean) {
                            ClockInFragment.this.periodBean = periodBean;
                            updateTag = true;
                            PubDialog dialogs = new PubDialog(getActivity(), false);
                            dialogs.show();
                            dialogs.setTitle("更新打卡");
                            final String clockDate = ClockInFragment.this.periodBean.getClockDate();
                            // The message shows the abroad clock date when there is one, otherwise
                            // the local clock date.
                            dialogs.setMessage("是否确认将打卡时间由【" + (StringUtils.isEmpty(ClockInFragment.this.periodBean.getAbroadClockDate()) ? clockDate : ClockInFragment.this.periodBean.getAbroadClockDate()) + "已打卡】更新为当前时间");
                            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                                @Override
                                public void onConfirmListener() {
                                    dialogs.dismiss();
                                    upDateClock();
                                }
                            });
                        }
                    });
                    rvClockIn.setAdapter(adapter);
                    MLog.e("数据结果=" + new Gson().toJson(data));
                    adapter.setNewData(data);
                    adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {

                            if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150001")) {
                                String pStatistics = UrlPath.getInstance().getPStatistics();
                                HybridWebViewActivity.start(getActivity(), pStatistics);
                            }
                        }
                    });
                } else {
                    adapter.setNewData(data);
                }

                // In grid mode, the same list also feeds the vertical grid adapter, which has the
                // same update dialog and item click.
                if (StringUtils.equals("1", gridClock)) {
                    //网格打卡

                    if (gridClockInTimeAdapter == null) {
                        gridRvClockIn.setLayoutManager(new LinearLayoutManager(getActivity()));
                        gridClockInTimeAdapter = new GridClockInTimeAdapter(new IClockInOnClick() {
                            @Override
                            public void setonClick(PeriodBean periodBean) {
                                ClockInFragment.this.periodBean = periodBean;
                                updateTag = true;
                                PubDialog dialogs = new PubDialog(getActivity(), false);
                                dialogs.show();
                                dialogs.setTitle("更新打卡");
                                final String clockDate = ClockInFragment.this.periodBean.getClockDate();
                                dialogs.setMessage("是否确认将打卡时间由【" + (StringUtils.isEmpty(ClockInFragment.this.periodBean.getAbroadClockDate()) ? clockDate : ClockInFragment.this.periodBean.getAbroadClockDate()) + "已打卡】更新为当前时间");
                                dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                                    @Override
                                    public void onConfirmListener() {
                                        dialogs.dismiss();
                                        upDateClock();
                                    }
                                });
                            }
                        });
                        gridRvClockIn.setAdapter(gridClockInTimeAdapter);
                        gridClockInTimeAdapter.setNewData(data);
                        gridClockInTimeAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                                if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150001")) {
                                    String pStatistics = UrlPath.getInstance().getPStatistics();
                                    HybridWebViewActivity.start(getActivity(), pStatistics);
                                }
                            }
                        });
                    } else {
                        gridClockInTimeAdapter.setNewData(data);
                    }

                }

            }
        }

    }

    /**
     * 提交主动打卡
     **/
    private void submitInitiativeClock(Double lat, Double lng, String timePeriodId, String clockUpdate, List<String> imgUrls, String remark, String step, String locationAccuracy, String locationType, String clockAddress, String createType) {
        // Builds the clock-in request. clockUpdate, imgUrls, remark and createType are left out
        // when empty, while step, accuracy and type are always sent. Without a usable clockAddress
        // the coordinates are reverse-geocoded first, and the request goes out only once an
        // address is found.
        HashMap<String, Object> map = new HashMap<>();
        map.put("clockLon", lng);
        map.put("clockLat", lat);
        map.put("timePeriodId", timePeriodId);
        if (!StringUtils.isEmpty(clockUpdate)) {
            map.put("clockUpdate", clockUpdate);
        }
        if (CollectionUtils.isNotEmpty(imgUrls)) {
            map.put("imgUrls", imgUrls);
        }
        if (!StringUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        map.put("step", step);
        map.put("locationAccuracy", locationAccuracy);
        map.put("locationType", locationType);
        if (!StringUtils.isEmpty(createType)) {
            map.put("createType", createType);
        }
        // In grid mode, toGridDistance is added: "-1" inside the grid, otherwise the smallest miss
        // distance for the submitted point.
        if (StringUtils.equals("1", gridClock)) {
            //网格打卡
            putCheckGrid(map, new LatLng(lat, lng));
        }
        // Positions outside map coverage also send the phone's current full time as
        // abroadClockTime.
        if (externalTag) {
            map.put("abroadClockTime", DateUtils.getFullNowTime());
        }
        //防止位置服务未提供
        if (!StringUtils.isEmpty(clockAddress) && !StringUtils.isEmpty(clockAddress.replace("·", ""))) {
            // An address made only of "·" separators counts as missing: "·" becomes "" after the
            // replace and goes to reverse geocoding.
            map.put("clockAddress", clockAddress);
            mPresenter.getInitiativeClock(map, "getInitiativeClock");
        } else {
            geocoderSearchUtils(map, lat, lng);
        }
    }


    /**
     * 位置反转
     *
     * @param map
     * @param lat
     * @param lng
     */
    private void geocoderSearchUtils(HashMap<String, Object> map, Double lat, Double lng) {
        //创建反地理编码对象
        GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(getActivity(), new IGaodeLocationListener() {
            // On geocoding failure only a retry toast is shown and nothing is submitted.
            @Override
            public void gaodeLocationFailt() {
                ToastUtils.show("逆地理编码失败，请重新再试！");
            }

            @Override
            public void getGeocodeSearch(RegeocodeResult result) {


                MLog.e("走逆向地址编码");
                // The request is sent only when the reply has a formatted address and a query
                // point with a non-zero latitude; any other reply is dropped without a message.
                if (result != null) {
                    if (result.getRegeocodeAddress() != null) {
                        if (result.getRegeocodeAddress().getFormatAddress() != null) {
                            if (result.getRegeocodeQuery() != null) {
                                if (result.getRegeocodeQuery().getPoint() != null) {
                                    if (result.getRegeocodeQuery().getPoint().getLatitude() != 0) {
                                        String resultAddress = result.getRegeocodeAddress().getFormatAddress();
                                        map.put("clockAddress", resultAddress);
                                        mPresenter.getInitiativeClock(map, "getInitiativeClock");
                                    }
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void gaodeLocationSuccessful(AMapLocation amapLocation) {
            }

            @Override
            public void getMarkerClick(Marker marker) {
            }
        });
        // Searches within 200 metres of the point, using the map's own coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 200, "autonavi");
        geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
    }

    @Override
    public void showError(String errorMessage) {
        MLog.e("errorMessage" + errorMessage);
        // Any failure unlocks the button, so the user can retry at once.
        btnTag = true;
        // Error code "SALARY_66": after confirmation, the whole error message is parsed as a JSON
        // object, isForceClock is set to "1" and the map is sent again as the request.
        if (!StringUtils.isEmpty(errorMessage) && errorMessage.contains("SALARY_66")) {
            PubDialog dialogs = new PubDialog(getActivity(), false);
            dialogs.show();
            dialogs.setTitle("系统警示");
            dialogs.setTitleColor(R.color.base_color_red);
            dialogs.setMessage("系统检测出此次考勤打卡使用的手机为非常用机型，是否继续打卡！");
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialogs.dismiss();
                    Map map = new Gson().fromJson(errorMessage, new TypeToken<Map<Object, Object>>() {
                    }.getType());
                    map.put("isForceClock", "1");//是否强制打卡
                    mPresenter.getInitiativeClock(map, "getInitiativeClock");
                }
            });
        } else if (!StringUtils.isEmpty(errorMessage) && errorMessage.contains("SALARY_68")) {
            // Error code "SALARY_68": after confirmation, opens the field clock-in screen with
            // created type "2", passing the addresses, the position and a flowType flag when the
            // current node's flow type is "2" or "5".
            PubDialog dialogs = new PubDialog(getActivity(), false);
            dialogs.show();
            dialogs.setTitle("提示");
            dialogs.setTitleColor(R.color.base_color_red);
            dialogs.setMessage("检测出此次考勤打卡不在考勤范围内，是否继续打外勤卡！");
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialogs.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addresses", addresses);
                    bundle.putSerializable("beanList", (Serializable) beanList);
                    bundle.putString("mLat", mLatLng.latitude + "");
                    bundle.putString("mLng", mLatLng.longitude + "");
                    bundle.putString("createType", "2");
                    if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) && StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                        if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType())) {
                            if (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()) || StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType())) {
                                bundle.putBoolean("flowType", true);
                            }
                        }
                    } else if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) && StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                        if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType())) {
                            if (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()) || StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType())) {
                                bundle.putBoolean("flowType", true);
                            }
                        }
                    }
                    // Pending state is persisted before leaving, so onEvent can finish the
                    // clock-in after the field screen returns.
                    saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                    readyGo(FieldClockInActivity.class, bundle);
                }
            });
        }

    }

    /**
     * 定位
     */
    private void locationUtils() {
        // With GPS off, a prompt is shown. Confirming sends the user to settings and sets
        // isSettingsTag while GPS is still off, so onResume retries; if GPS has been turned on by
        // then, locationUtils runs again at once.
        if (!LocationServiceUtils.getGpsStatus(getContext())) {
            dialogs = new PubDialog(getActivity(), true);
            dialogs.show();
            dialogs.setTitle("当前缺少定位权限或者服务");
            dialogs.setMessage("请允许“员工考勤”模块使用您的定位，请开启通知栏的定位服务！");
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialogs.dismiss();
                    if (getContext() != null) {
                        if (!LocationServiceUtils.getGpsStatus(getContext())) {
                            isSettingsTag = true;
                            LocationServiceUtils.getToOpenGps(getContext());
                        } else {
                            locationUtils();
                        }
                    }
                }
            });
        } else {


            // Each fix goes through the callback below, which updates the location state and
            // decides whether to request page detail.
            locationService = new LocationService(getActivity(), true, 2, aMapLocation -> {
                try {
                    //判断是不是国内
                    if (!ObjectUtils.isEmpty(aMapLocation) && CoordinateConverter.isAMapDataAvailable(aMapLocation.getLat(), aMapLocation.getLon())) {
                        // Accuracy is recorded before the grid filter, so a fix that gets dropped
                        // still updates locationAccuracy.
                        locationAccuracy = aMapLocation.getLocationAccuracy() + "";
                        MLog.e("aMapLocation.getAccuracy()=" + aMapLocation.getLocationAccuracy() + "=locationAccuracyLimit=" + locationAccuracyLimit);
                        //网格打卡时，定位精度超过限制值则不使用此次位置（限制值大于0时生效）
                        if (StringUtils.equals("1", gridClock) && locationAccuracyLimit > 0) {
                            // In grid mode with a positive limit, a fix less accurate than the
                            // limit is ignored completely: mLatLng and the page stay as they were.
                            // With a 30 m limit, an accuracy of 45 m is skipped.
                            if (aMapLocation.getLocationAccuracy() > locationAccuracyLimit) {
                                return;
                            }
                        }
                        // The fix type becomes a readable suffix: 1 GPS, 4 cached, 5 Wi-Fi, 6 cell
                        // tower, 11 approximate, and other codes are shown as the number. Type 2
                        // keeps the previous suffix.
                        if (!ObjectUtils.isEmpty(aMapLocation.getLocationType())) {
                            int locationTypes = aMapLocation.getLocationType();
                            if (locationTypes == 1) {
                                locationTypeStr = ",GPS定位";
                            } else if (locationTypes != 2) {
                                if (locationTypes == 4) {
                                    locationTypeStr = ",缓存定位";
                                } else if (locationTypes == 5) {
                                    locationTypeStr = ",Wifi定位";
                                } else if (locationTypes == 6) {
                                    locationTypeStr = ",基站定位";
                                } else if (locationTypes == 11) {
                                    locationTypeStr = ",模糊定位大致位置";
                                } else {
                                    locationTypeStr = ",类型code码" + locationTypes;
                                }
                            }
                        }

                        locationType = aMapLocation.getProvider() + locationTypeStr;
                        String district = StringUtils.isEmpty(aMapLocation.getDistrictName()) ? "" : aMapLocation.getDistrictName();
                        String street = StringUtils.isEmpty(aMapLocation.getStreet()) ? "" : aMapLocation.getStreet();
                        String streetNumber = StringUtils.isEmpty(aMapLocation.getStreetNum()) ? "" : aMapLocation.getStreetNum();
                        String aoiName = StringUtils.isEmpty(aMapLocation.getAoiName()) ? "" : aMapLocation.getAoiName();

                        // Stores "city·district+street+number" and the AOI name in the default
                        // preferences. The shown address prefers the provider's full address and
                        // falls back to district, street and number.
                        String dtwz = district + street + streetNumber;
                        String wz = aMapLocation.getCityName() + "·" + dtwz;
                        SPUtils.getInstance().put("locationaddress", wz);
                        SPUtils.getInstance().put("locationAoiName", aoiName);
                        if (!StringUtils.isEmpty(aMapLocation.getAddress())) {
                            address = aMapLocation.getAddress();
                        } else {
                            address = dtwz;
                        }
                        externalTag = false;
                    } else {
                        //国外
                        externalTag = true;
                        //国外容错处理
                        if (!StringUtils.isEmpty(aMapLocation.getAddress())) {
                            // Outside coverage the address is replaced only when the fix provides
                            // one, and accuracy and type keep their last values.
                            address = aMapLocation.getAddress();
                        }
                    }
                    // Missing coordinates give (0, 0), so the later steps always have a position
                    // to use.
                    if (ObjectUtils.isEmpty(aMapLocation.getLat()) || ObjectUtils.isEmpty(aMapLocation.getLon())) {
                        mLatLng = new LatLng(0, 0);
                    } else {
                        mLatLng = new LatLng(aMapLocation.getLat(), aMapLocation.getLon());
                    }
                    //创建自身位置标记
                    if (StringUtils.equals("1", gridClock)) {
                        // In grid mode the user's marker is placed. The grid check waits for page
                        // detail, because checkClockInBtn has to have set the label that
                        // checkGridView restores.
                        if (gaodeAmap != null) {
                            gaodeAmap.createBodyMarkers(mLatLng);
                        }
                        //校验网格
                        if (clockPageDetailBean != null) {
                            checkGridView();
                        }
                    }
                    // The request parameters and the stored preferences carry the same position as
                    // mLatLng.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("clockLon", mLatLng.longitude);
                    map.put("clockLat", mLatLng.latitude);
                    SPUtils.getInstance().put("locationLatitude", mLatLng.latitude + "");
                    SPUtils.getInstance().put("locationLongitude", mLatLng.longitude + "");
                    // The first fix after onPause always refreshes the page, whatever the range
                    // state.
                    if (onPause) {
                        onPause = false;
                        mPresenter.getClockPageDetail(map, "getClockPageDetail", showTag);

                    } else {
                        if (clockPageDetailBean != null) {
                            // When the server asks for distance checks, requests are sent only on
                            // range changes; otherwise every fix requests page detail.
                            if (clockPageDetailBean.getChekcDistance()) {
                                if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getAddresses()) && clockPageDetailBean.getTimeGroupCacheEntity().getAddresses().size() > 0) {

                                    for (ClockPageDetailBean.TimeGroupCacheEntityBean.AddressesBean addressesBean : beanList) {
                                        double dis = UtilMarker.getDis(addressesBean.getLat(), addressesBean.getLon(), mLatLng.latitude, mLatLng.longitude);//米单位
                                        // Distance to each attendance address in metres against
                                        // its timeRange. With a 300 m range, 250 m while mContains
                                        // is true requests and flips it, a later 260 m sends
                                        // nothing, and 400 m requests again and flips it back.
                                        if (dis <= Double.valueOf(addressesBean.getTimeRange())) {

                                            if (mContains) {
                                                //第一次在范围内请求
                                                mContains = false;
                                                mPresenter.getClockPageDetail(map, "getClockPageDetail", showTag);
                                                showTag = false;
                                                break;
                                            }
                                        } else {
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            });
                                            // Leaving range is reported once: the flag flips back
                                            // to true and the loop stops after the request.
                                            if (!mContains) {
                                                //离开范围时请求
                                                mContains = true;
                                                mPresenter.getClockPageDetail(map, "getClockPageDetail", showTag);
                                                showTag = false;
                                                break;
                                            }
                                        }
                                    }

                                }
                            } else {
                                mPresenter.getClockPageDetail(map, "getClockPageDetail", showTag);
                                showTag = false;
                            }
                        } else {
                            //第一次进入
                            mPresenter.getClockPageDetail(map, "getClockPageDetail", showTag);
                            // First fix ever: page detail is requested unconditionally.
                            showTag = false;
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    // Any error while handling a fix is shown as a toast with the exception
                    // message.
                    ToastUtils.show("定位成功走Detail异常:" + e.getMessage());
                }
            });
            // Starts positioning; fixes arrive through the lambda above.
            locationService.execute();
        }

    }

    @OnClick({R2.id.clock_in, R2.id.grid_clock_in})
    public void onViewClickedClockIn(View view) {
        // Taps that come too soon after the last one are ignored.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // With GPS off, confirming goes to settings. If GPS is already on, location permission is
        // requested with an empty callback, so the user has to tap again to clock in.
        if (!LocationServiceUtils.getGpsStatus(getContext())) {
            dialogs = new PubDialog(getActivity(), true);
            dialogs.show();
            dialogs.setTitle("当前缺少定位权限或者服务");
            dialogs.setMessage("请允许“员工考勤”模块使用您的定位，请开启通知栏的定位服务或者点击确认权限");
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialogs.dismiss();
                    if (getContext() != null) {
                        if (!LocationServiceUtils.getGpsStatus(getContext())) {
                            isSettingsTag = true;
                            LocationServiceUtils.getToOpenGps(getContext());
                        } else {
                            PermissionUtils2.request(getContext(), getResources().getString(R.string.permission_location), () -> {

                            }, PermissionData.Group.LOCATION);
                        }

                    }
                }
            });
        } else {
            // When APP_MANF matches one of six fixed values, the emulator check is skipped; for
            // any other value an emulator is refused with a dialog and no clock-in happens.
            if (StringUtils.equals(SPUtils.getInstance("Const").getString("APP_MANF", ""), "HUAWEI")) {
                clockInChecks();
            } else if (StringUtils.equals(SPUtils.getInstance("Const").getString("APP_MANF", ""), "Homecare")) {
                clockInChecks();
            } else if (StringUtils.equals(SPUtils.getInstance("Const").getString("APP_MANF", ""), "4G")) {
                clockInChecks();
            } else if (StringUtils.equals(SPUtils.getInstance("Const").getString("APP_MANF", ""), "SOP")) {
                clockInChecks();
            } else if (StringUtils.equals(SPUtils.getInstance("Const").getString("APP_MANF", ""), "ZTE")) {
                clockInChecks();
            } else if (StringUtils.equals(SPUtils.getInstance("Const").getString("APP_MANF", ""), "Everest")) {
                clockInChecks();
            } else {
                //判断是不是模拟器
                if (DeviceUtil.isEmulator()) {

                    PubDialog alertDialog = new PubDialog(getActivity(), false);
                    alertDialog.show();
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("检测到您使用模拟器进行打卡！无法进行打卡！");
                    alertDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                            alertDialog.dismiss();

                        }
                    });
                } else {
                    clockInChecks();
                }
            }
        }


    }


    /**
     * 打卡检查
     */
    private void clockInChecks() {
        // A button tap is a new clock-in, not an update, so updateTag is cleared before any screen
        // can persist it.
        updateTag = false;
        try {
            // While the 15-second lock is on, the tap shows a toast and stops.
            if (!btnTag) {
                ToastUtils.show("15秒后才可打卡！");
                return;
            }
            // Group type "1" needs extra checks only on the off-work node (node "2"). All other
            // nodes clock in directly.
            if (StringUtils.equals(timeGroupType, "1")) {
                // = 0=签到 1=上班 2=下班
                String node = StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getNode()) ? "" : clockPageDetailBean.getTimeCurrentPeriod().getNode();
                // 判断是否是下班节点
                if (StringUtils.equals("2", node)) {
                    // 判断是否是休息=1=否，2=是
                    if (StringUtils.equals(workType, "2")) {
                        //休息直接打卡
                        clockInCheck();
                    } else {
                        // 判断下班时间是否为空
                        if (!StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getWorkDate())) {
                            // An overnight shift clocks in directly. Otherwise the phone time is
                            // compared with the elastic time, or with the work time when no
                            // elastic time exists, and ":00" is added to match the seconds. With a
                            // work time of "18:00" and a current time of 17:45:10, the early-leave
                            // confirmation appears first.
                            if (clockPageDetailBean.getTimeCurrentPeriod().getIsNext() != null && StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getIsNext())) {
                                //班次是否跨夜=0=否，1=是=直接打卡
                                clockInCheck();
                            } else {
                                /*
                                 *  下班时间存在，判断ElasticDate,逻辑是：
                                 *  1、下班时间存在，
                                 *  ElasticDate存在，判断是否已到弹性下班时间，
                                 *  2、下班时间存在，ElasticDate不存在，判断是否已到下班时间
                                 * */
                                // 判断ElasticDate是否为空
                                if (!StringUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getElasticDate())) {
                                    // 判断是否已到弹性下班时间=ElasticDate
                                    if (DateUtils.parseDateLongTime(DateUtils.getNowTime()) > DateUtils.parseDateLongTime(clockPageDetailBean.getTimeCurrentPeriod().getElasticDate() + ":00")) {
                                        //直接打卡=超过了弹性下班时间
                                        clockInCheck();
                                    } else {
                                        // 提示下班未到弹性时间
                                        PubDialog dialogs = new PubDialog(getActivity(), false);
                                        // Before the elastic off time, the user has to confirm an
                                        // early off-work clock-in.
                                        dialogs.show();
                                        dialogs.setTitle("提示");
                                        dialogs.setMessage("还未到弹性下班时间，是否打下班卡");
                                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                                            @Override
                                            public void onConfirmListener() {
                                                dialogs.dismiss();
                                                clockInCheck();
                                            }
                                        });
                                    }
                                } else {
                                    // 判断是否已到下班时间
                                    if (DateUtils.parseDateLongTime(DateUtils.getNowTime()) < DateUtils.parseDateLongTime(clockPageDetailBean.getTimeCurrentPeriod().getWorkDate() + ":00")) {
                                        // 不能直接打卡,提示打早退卡
                                        PubDialog dialogs = new PubDialog(getActivity(), false);
                                        // Before the off-work time, the early-leave confirmation
                                        // is shown; confirming continues to clockInCheck.
                                        dialogs.show();
                                        dialogs.setTitle("提示");
                                        dialogs.setMessage("请确认是否打早退卡");
                                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                                            @Override
                                            public void onConfirmListener() {
                                                dialogs.dismiss();
                                                clockInCheck();
                                            }
                                        });
                                    } else {
                                        //直接打卡=超过了下班时间
                                        clockInCheck();
                                    }
                                }
                            }
                        } else {
                            // 直接打卡
                            clockInCheck();
                        }
                    }
                } else {
                    // 直接打卡
                    clockInCheck();
                }
            } else if (StringUtils.equals(timeGroupType, "3")) {
                // Group type "3" always clocks in with a photo: after camera permission, the state
                // is saved and the camera screen opens with typeTag 3.
                PermissionUtils2.request(getActivity(), getActivity().getResources().getString(R.string.permission_camera), () -> {

                    saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                    Postcard routerPostcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                    routerPostcard.withInt("typeTag", 3);
                    routerPostcard.navigation(requireActivity());
                }, PermissionData.Group.CAMERA);
            } else {
                // Group type "2" and any other type skip the off-work checks.
                clockInCheck();
            }
        } catch (Exception e) {
            // Errors, for example when no page detail has arrived yet, are printed and the tap
            // does nothing.
            e.printStackTrace();
        }
    }

    /**
     * 打卡检查
     */
    private void clockInCheck() {

        // Chooses how to clock in from clockType and isInArea: the field screen when outside the
        // area, the camera screen when a photo is needed, a late confirmation for time type "2"
        // without flexible time, or a direct submission.
        if (StringUtils.equals(clockType, "1")) {
            if (StringUtils.isEmpty(isInArea) || !StringUtils.equals("1", isInArea)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("addresses", addresses);
                bundle.putSerializable("beanList", (Serializable) beanList);
                bundle.putString("mLat", mLatLng.latitude + "");
                bundle.putString("mLng", mLatLng.longitude + "");
                // A photo flag of "1" asks the field screen for a photo (type "2") whatever the
                // clock type.
                if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag()) && StringUtils.equals("1", clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())) {
                    //无论是否在网点范围内都拍照=是否网点拍照=0=否，1=是
                    bundle.putString("type", "2");
                } else {
                    bundle.putString("type", clockType);
                }

                // flowType is set when the current node's flow type is "2" or "5"; the to-work
                // flow type is used for node "1" and the off-work one for node "2".
                if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) && StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                    if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType())) {
                        //上班打卡
                        if (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()) || StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType())) {
                            bundle.putBoolean("flowType", true);
                        }
                    }
                } else if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) && StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                    //下班打卡
                    if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType())) {
                        if (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()) || StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType())) {
                            bundle.putBoolean("flowType", true);
                        }
                    }
                }
                saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                readyGo(FieldClockInActivity.class, bundle);
            } else {
                //范围内
                if (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimeType()) && !StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getElasticDisplay())) {
                    //不可显示弹性时走迟到打卡
                    getLate();
                    // Time type "2" without flexible display goes through the late confirmation
                    // instead of a direct clock-in.
                    return;
                }
                // Inside the area with the photo flag, the camera screen opens with typeTag 1;
                // without it, the clock-in is submitted at once, preferring the configured address
                // name.
                if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag()) && StringUtils.equals("1", clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())) {
                    PermissionUtils2.request(getActivity(), getActivity().getResources().getString(R.string.permission_camera), () -> {
                        saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                        Postcard routerPostcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                        routerPostcard.withInt("typeTag", 1);
                        routerPostcard.navigation(requireActivity());
                    }, PermissionData.Group.CAMERA);
                } else {
                    submitInitiativeClock(mLatLng.latitude, mLatLng.longitude, timePeriodId, "", null, "", SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "", locationAccuracy, locationType, StringUtils.isEmpty(addrName) ? (StringUtils.isEmpty(address) ? "" : address) : addrName, "");
                }
            }

        } else if (StringUtils.equals(clockType, "2")) {

            // Clock type "2" applies the same late rule, then always takes a photo.
            if (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimeType()) && !StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getElasticDisplay())) {
                //不可显示弹性时走迟到打卡
                getLate();
                return;
            }

            PermissionUtils2.request(getActivity(), getActivity().getResources().getString(R.string.permission_camera), () -> {
                saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                Postcard routerPostcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                routerPostcard.withInt("typeTag", 1);
                routerPostcard.navigation(requireActivity());
            }, PermissionData.Group.CAMERA);

        } else {
            // Other clock types submit directly with the located address and no area check.
            submitInitiativeClock(mLatLng.latitude, mLatLng.longitude, timePeriodId, "", null, "", SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "", locationAccuracy, locationType, address, "");
        }

    }

    @OnClick({R2.id.lin_abnormal, R2.id.tv_statistics})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Only the abnormal row is handled here; it opens the abnormal statistics web page.
        if (view.getId() == R.id.lin_abnormal) {
            //点击打开打卡异常统计
            String abnormalStatistics = UrlPath.getInstance().getAbnormalStatistics();
            HybridWebViewActivity.start(getActivity(), abnormalStatistics);
        }
    }

    /**
     * 迟到打卡
     */
    private void getLate() {
        // Asks for confirmation, then opens the field clock-in screen with tag 1 and the same
        // bundle rules as clockInCheck.
        PubDialog dialogs = new PubDialog(getActivity(), false);
        dialogs.show();
        dialogs.setTitle("提示");
        dialogs.setMessage("请确认是否提交迟到打卡");
        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialogs.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("addresses", addresses);
                bundle.putSerializable("beanList", (Serializable) beanList);
                bundle.putString("mLat", mLatLng.latitude + "");
                bundle.putString("mLng", mLatLng.longitude + "");
                bundle.putInt("tag", 1);
                if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag()) && StringUtils.equals("1", clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())) {
                    //无论是否在网点范围内都拍照=是否网点拍照=0=否，1=是
                    bundle.putString("type", "2");
                } else {
                    bundle.putString("type", clockType);
                }

                if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) && StringUtils.equals("1", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                    if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType())) {
                        //上班打卡
                        if (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType()) || StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getToFlowType())) {
                            bundle.putBoolean("flowType", true);
                        }
                    }
                } else if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod()) && StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getNode())) {
                    //下班打卡
                    if (!ObjectUtils.isEmpty(clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType())) {
                        if (StringUtils.equals("2", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType()) || StringUtils.equals("5", clockPageDetailBean.getTimeCurrentPeriod().getTimePeriodCacheEntity().getOffFlowType())) {
                            bundle.putBoolean("flowType", true);
                        }
                    }
                }
                saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                readyGo(FieldClockInActivity.class, bundle);
            }
        });

    }


    @Override
    public void gaodeLocationSuccessful(AMapLocation amapLocation) {
        MLog.e("定位成功！");
        // Counts successful fixes of the map widget down from stopLocationTag and stops its
        // location once the counter is below zero.
        if (stopLocationTag < 0) {
            gaodeAmap.stopLocation();
        } else {
            --stopLocationTag;
        }
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult result) {
    }


    @Override
    public void gaodeLocationFailt() {
    }

    @Override
    public void getMarkerClick(Marker marker) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The map view has to receive onCreate with the saved state before the wrapper uses mAMap.
        mapView.onCreate(savedInstanceState);
        gaodeAmap = new CommonGaoDeAMap(requireContext(), mapView, true, true, this);
        // Applies a custom map style read from two asset files.
        gaodeAmap.mAMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleDataPath("file:///android_asset/style.data")
                .setStyleExtraPath("file:///android_asset/style_extra.data"));
    }

    /**
     * 本地时钟每秒走时
     */
    private void logic() {

        // Carries seconds into minutes and minutes into hours, and wraps at 24, so 23:59:59
        // becomes 00:00:00.
        if (++mSecond == 60) {
            mSecond = 0;
            if (++mMinute == 60) {
                mMinute = 0;
                if (++mHour == 24) {
                    mHour = 0;
                }
            }
        }
        // Both clocks show the same zero-padded time; the grid clock only in grid mode.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTime.setText(checkClock(mHour) + ":" + checkClock(mMinute) + ":" + checkClock(mSecond));
                if (StringUtils.equals("1", gridClock)) {
                    tvGridTime.setText(checkClock(mHour) + ":" + checkClock(mMinute) + ":" + checkClock(mSecond));
                }
            }
        });

    }

    /**
     * Sends an update for periodBean. A missing position stops with a toast. Group type "3" always
     * takes a photo. Otherwise the entry's clock type picks the path: "1" uses the field screen
     * when outside and the camera or a direct submit when inside, "2" uses the camera, and "3"
     * submits directly. Entry type "0" is sent as clockUpdate "1" and "1" as "2".
     */
    private void upDateClock() {
        if (ObjectUtils.isEmpty(mLatLng) || ObjectUtils.isEmpty(mLatLng.latitude)) {
            ToastUtils.show("经纬度不能为空，请开启定位权限或者定位服务！");
            return;
        }
        // The position is turned into strings for the bundle and parsed back into doubles for
        // submitInitiativeClock.
        String lng = mLatLng.longitude + "";
        String lat = mLatLng.latitude + "";
        //不定点打卡
        if (StringUtils.equals(timeGroupType, "3")) {
            PermissionUtils2.request(getActivity(), StringUtils.getString(R.string.permission_camera), () -> {

                saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                Postcard routerPostcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                routerPostcard.withInt("typeTag", 3);
                routerPostcard.navigation(requireActivity());
            }, PermissionData.Group.CAMERA);
        } else {
            // The group type "2" branch and the other-types branch below follow the same steps.
            if (StringUtils.equals(timeGroupType, "2")) {
                if (StringUtils.equals("1", periodBean.getClockType())) {
                    if (StringUtils.isEmpty(isInArea) || !StringUtils.equals("1", isInArea)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addresses", addresses);
                        bundle.putSerializable("beanList", (Serializable) beanList);
                        bundle.putString("mLat", lat);
                        bundle.putString("mLng", lng);
                        if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag()) && StringUtils.equals("1", clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())) {
                            //无论是否在网点范围内都拍照=是否网点拍照=0=否，1=是
                            bundle.putString("type", "2");
                        } else {
                            bundle.putString("type", periodBean.getClockType());
                        }
                        // flowType comes from the chosen entry: its own flow type "2" or "5", for
                        // a to-work (type "0") or off-work (type "1") entry.
                        if (!ObjectUtils.isEmpty(periodBean) && StringUtils.equals("0", periodBean.getType())) {
                            //上班打卡
                            if (!ObjectUtils.isEmpty(periodBean.getFlowType())) {
                                if (StringUtils.equals("2", periodBean.getFlowType()) || StringUtils.equals("5", periodBean.getFlowType())) {
                                    bundle.putBoolean("flowType", true);
                                }
                            }
                        } else if (!ObjectUtils.isEmpty(periodBean) && StringUtils.equals("1", periodBean.getType())) {
                            //下班打卡
                            if (!ObjectUtils.isEmpty(periodBean.getFlowType())) {
                                if (StringUtils.equals("2", periodBean.getFlowType()) || StringUtils.equals("5", periodBean.getFlowType())) {
                                    bundle.putBoolean("flowType", true);
                                }
                            }
                        }
                        saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                        readyGo(FieldClockInActivity.class, bundle);
                    } else {
                        //范围内
                        if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag()) && StringUtils.equals("1", clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())) {
                            PermissionUtils2.request(getActivity(), StringUtils.getString(R.string.permission_camera), () -> {
                                saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                                Postcard routerPostcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                                routerPostcard.withInt("typeTag", 1);
                                routerPostcard.navigation(requireActivity());
                            }, PermissionData.Group.CAMERA);
                            return;
                        }
                        String type = "";
                        if (StringUtils.equals("0", periodBean.getType())) {
                            type = "1";
                        } else if (StringUtils.equals("1", periodBean.getType())) {
                            type = "2";
                        }
                        // The entry's id is sent instead of timePeriodId, so the update targets
                        // the chosen record.
                        submitInitiativeClock(Double.valueOf(lat), Double.valueOf(lng), periodBean.getId(), type, null, "", SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "", locationAccuracy, locationType, StringUtils.isEmpty(addrName) ? address : addrName, "");
                    }
                } else if (StringUtils.equals("2", periodBean.getClockType())) {
                    PermissionUtils2.request(getActivity(), StringUtils.getString(R.string.permission_camera), () -> {
                        saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                        Postcard routerPostcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                        routerPostcard.withInt("typeTag", 1);
                        routerPostcard.navigation(requireActivity());
                    }, PermissionData.Group.CAMERA);
                } else if (StringUtils.equals("3", periodBean.getClockType())) {
                    String type = "";
                    if (StringUtils.equals("0", periodBean.getType())) {
                        type = "1";
                    } else if (StringUtils.equals("1", periodBean.getType())) {
                        type = "2";
                    }
                    submitInitiativeClock(Double.valueOf(lat), Double.valueOf(lng), periodBean.getId(), type, null, "", SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "", locationAccuracy, locationType, address, "");
                }
            } else {
                // Logs the entry's clock type before branching on it.
                MLog.e("periodBean.getClockType()==" + periodBean.getClockType());
                if (StringUtils.equals("1", periodBean.getClockType())) {

                    if (StringUtils.isEmpty(isInArea) || !StringUtils.equals("1", isInArea)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addresses", addresses);
                        bundle.putSerializable("beanList", (Serializable) beanList);
                        bundle.putString("mLat", lat);
                        bundle.putString("mLng", lng);
                        if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag()) && StringUtils.equals("1", clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())) {
                            //无论是否在网点范围内都拍照=是否网点拍照=0=否，1=是
                            bundle.putString("type", "2");
                        } else {
                            bundle.putString("type", periodBean.getClockType());
                        }
                        if (!ObjectUtils.isEmpty(periodBean) && StringUtils.equals("0", periodBean.getType())) {
                            //上班打卡
                            if (!ObjectUtils.isEmpty(periodBean.getFlowType())) {
                                if (StringUtils.equals("2", periodBean.getFlowType()) || StringUtils.equals("5", periodBean.getFlowType())) {
                                    bundle.putBoolean("flowType", true);
                                }
                            }
                        } else if (!ObjectUtils.isEmpty(periodBean) && StringUtils.equals("1", periodBean.getType())) {
                            if (!ObjectUtils.isEmpty(periodBean.getFlowType())) {
                                if (StringUtils.equals("2", periodBean.getFlowType()) || StringUtils.equals("5", periodBean.getFlowType())) {
                                    bundle.putBoolean("flowType", true);
                                }
                            }
                        }
                        saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                        readyGo(FieldClockInActivity.class, bundle);
                    } else {
                        //范围内
                        if (!StringUtils.isEmpty(clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag()) && StringUtils.equals("1", clockPageDetailBean.getTimeGroupCacheEntity().getAddressPhotoFlag())) {
                            PermissionUtils2.request(getActivity(), StringUtils.getString(R.string.permission_camera), () -> {
                                saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                                Postcard routerPostcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                                routerPostcard.withInt("typeTag", 1);
                                routerPostcard.navigation(requireActivity());
                            }, PermissionData.Group.CAMERA);
                            return;
                        }
                        String type = "";
                        if (StringUtils.equals("0", periodBean.getType())) {
                            type = "1";
                        } else if (StringUtils.equals("1", periodBean.getType())) {
                            type = "2";
                        }
                        submitInitiativeClock(Double.valueOf(lat), Double.valueOf(lng), periodBean.getId(), type, null, "", SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "", locationAccuracy, locationType, StringUtils.isEmpty(addrName) ? address : addrName, "");
                    }
                } else if (StringUtils.equals("2", periodBean.getClockType())) {
                    PermissionUtils2.request(getActivity(), StringUtils.getString(R.string.permission_camera), () -> {
                        saveValue(updateTag, address, timePeriodId, periodBean, SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0));
                        Postcard routerPostcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                        routerPostcard.withInt("typeTag", 1);
                        routerPostcard.navigation(requireActivity());
                    }, PermissionData.Group.CAMERA);
                } else if (StringUtils.equals("3", periodBean.getClockType())) {
                    //0=上班，1=下班
                    String type = "";
                    if (StringUtils.equals("0", periodBean.getType())) {
                        type = "1";
                    } else if (StringUtils.equals("1", periodBean.getType())) {
                        type = "2";
                    }
                    submitInitiativeClock(Double.valueOf(lat), Double.valueOf(lng), periodBean.getId(), type, null, "", SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "", locationAccuracy, locationType, address, "");
                }
            }
        }
    }


    /**
     * 更新则录下数据
     */
    private void saveValue(boolean updateTag, String address, String timePeriodId, PeriodBean PeriodBean, Integer step) {
        // Persists the pending clock-in in the "clockIn" preferences so onEvent can finish it
        // after the camera or field screen returns. The record is stored as JSON only when it is
        // non-null, so a null leaves the previous JSON in place.
        SPUtils.getInstance("clockIn").put("updateTag", updateTag);
        SPUtils.getInstance("clockIn").put("address", address);
        SPUtils.getInstance("clockIn").put("timePeriodId", timePeriodId);
        SPUtils.getInstance("clockIn").put("step", step);
        if (PeriodBean != null) {
            SPUtils.getInstance("clockIn").put("periodBean", JSON.toJSONString(PeriodBean));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AnyEventType event) {
        // The update flag and the record are read from preferences, since the fragment may have
        // lost its fields while the other screen was shown.
        Boolean updateTag = SPUtils.getInstance("clockIn").getBoolean("updateTag");
        String json = SPUtils.getInstance("clockIn").getString("periodBean", "");
        // Events -1216, -1225 and -1212 carry the results from the other screens; any other code
        // is ignored.
        if (event.getEventCode() == -1216) {
            if (updateTag) {
                ClockInInfoBean clockInInfoBean = (ClockInInfoBean) event.getAnyData();

                // Without an in-memory record, the entry is rebuilt from the saved JSON. A missing
                // or unparsable JSON leaves an empty PeriodBean, so id and type are empty. The
                // saved step count is used in this case.
                if (periodBean == null) {
                    PeriodBean periodBeans = new PeriodBean();
                    if (!StringUtils.isEmpty(json)) {
                        try {
                            periodBeans = JSON.parseObject(json, PeriodBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    int step = SPUtils.getInstance("clockIn").getInt("step", 0);
                    String type = "";
                    //时间类型:0=上班，1=下班
                    if (StringUtils.equals("0", periodBeans.getType())) {
                        type = "1";
                    } else if (StringUtils.equals("1", periodBeans.getType())) {
                        type = "2";
                    }
                    // Entry type "0" maps to clockUpdate "1" and "1" to "2"; any other type sends
                    // no clockUpdate.
                    submitInitiativeClock(Double.valueOf(clockInInfoBean.getClockLat()), Double.valueOf(clockInInfoBean.getClockLon()), periodBeans.getId(), type, clockInInfoBean.getListUrl(), clockInInfoBean.getRemark(), step + "", locationAccuracy, locationType, clockInInfoBean.getAddress(), "");
                } else {
                    String type = "";
                    //时间类型:0=上班，1=下班
                    if (StringUtils.equals("0", periodBean.getType())) {
                        type = "1";
                    } else if (StringUtils.equals("1", periodBean.getType())) {
                        type = "2";
                    }
                    submitInitiativeClock(Double.valueOf(clockInInfoBean.getClockLat()), Double.valueOf(clockInInfoBean.getClockLon()), periodBean.getId(), type, clockInInfoBean.getListUrl(), clockInInfoBean.getRemark(), SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "", locationAccuracy, locationType, address, "");
                }
            } else {
                // Without an update, the current timePeriodId is used together with the live step
                // count; if the id is empty, both the id and the step come from preferences.
                ClockInInfoBean clockInInfoBean = (ClockInInfoBean) event.getAnyData();
                String timePeriodIds = "";
                String step = "";
                if (!StringUtils.isEmpty(timePeriodId)) {
                    timePeriodIds = timePeriodId;
                    step = SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "";
                } else {
                    timePeriodIds = SPUtils.getInstance("clockIn").getString("timePeriodId", "");
                    step = SPUtils.getInstance("clockIn").getInt("step", 0) + "";
                }
                //补卡打卡
                submitInitiativeClock(Double.valueOf(clockInInfoBean.getClockLat()), Double.valueOf(clockInInfoBean.getClockLon()), timePeriodIds, "", clockInInfoBean.getListUrl(), clockInInfoBean.getRemark(), step, locationAccuracy, locationType, clockInInfoBean.getAddress(), "");

            }
        } else if (event.getEventCode() == -1225) {
            // This event always submits a new clock-in: the id comes from the field or from
            // preferences, and the step from the live count.
            ClockInInfoBean clockInInfoBean = (ClockInInfoBean) event.getAnyData();

            String timePeriodIds = "";
            if (!StringUtils.isEmpty(timePeriodId)) {
                timePeriodIds = timePeriodId;
            } else {
                timePeriodIds = SPUtils.getInstance("clockIn").getString("timePeriodId", "");
            }
            //补卡打卡
            submitInitiativeClock(Double.valueOf(clockInInfoBean.getClockLat()), Double.valueOf(clockInInfoBean.getClockLon()), timePeriodIds, "", clockInInfoBean.getListUrl(), clockInInfoBean.getRemark(), SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "", locationAccuracy, locationType, clockInInfoBean.getAddress(), "");


        } else if (event.getEventCode() == -1212) {
            // Same handling as the first event, except that the live step count is always used and
            // createType "2" is sent when the in-memory record exists.
            if (updateTag) {
                if (periodBean == null) {
                    PeriodBean periodBeans = new PeriodBean();
                    if (!StringUtils.isEmpty(json)) {
                        try {
                            periodBeans = JSON.parseObject(json, PeriodBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    int step = SPUtils.getInstance("clockIn").getInt("step", 0);
                    ClockInInfoBean clockInInfoBean = (ClockInInfoBean) event.getAnyData();
                    String type = "";
                    //时间类型:0=上班，1=下班
                    if (StringUtils.equals("0", periodBeans.getType())) {
                        type = "1";
                    } else if (StringUtils.equals("1", periodBeans.getType())) {
                        type = "2";
                    }
                    submitInitiativeClock(Double.valueOf(clockInInfoBean.getClockLat()), Double.valueOf(clockInInfoBean.getClockLon()), periodBeans.getId(), type, clockInInfoBean.getListUrl(), clockInInfoBean.getRemark(), SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "", locationAccuracy, locationType, clockInInfoBean.getAddress(), "");
                } else {
                    ClockInInfoBean clockInInfoBean = (ClockInInfoBean) event.getAnyData();

                    String type = "";
                    //时间类型:0=上班，1=下班
                    if (StringUtils.equals("0", periodBean.getType())) {
                        type = "1";
                    } else if (StringUtils.equals("1", periodBean.getType())) {
                        type = "2";
                    }
                    submitInitiativeClock(Double.valueOf(clockInInfoBean.getClockLat()), Double.valueOf(clockInInfoBean.getClockLon()), periodBean.getId(), type, clockInInfoBean.getListUrl(), clockInInfoBean.getRemark(), SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "", locationAccuracy, locationType, clockInInfoBean.getAddress(), "2");
                }
            } else {
                // Non-update case: the id comes from the field or from preferences, and createType
                // is "2".
                ClockInInfoBean clockInInfoBean = (ClockInInfoBean) event.getAnyData();
                String timePeriodIds = "";
                if (!StringUtils.isEmpty(timePeriodId)) {
                    timePeriodIds = timePeriodId;
                } else {
                    timePeriodIds = SPUtils.getInstance("clockIn").getString("timePeriodId", "");
                }
                //补卡打卡
                submitInitiativeClock(Double.valueOf(clockInInfoBean.getClockLat()), Double.valueOf(clockInInfoBean.getClockLon()), timePeriodIds, "", clockInInfoBean.getListUrl(), clockInInfoBean.getRemark(), SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "", locationAccuracy, locationType, clockInInfoBean.getAddress(), "2");

            }

        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Map and location follow the fragment's visibility, resuming when it is shown and pausing
        // when it is hidden.
        if (!isHidden()) {
            onResumeFunction();
            if (locationService != null) {
                locationService.onResumeFunction();
            }
        } else {
            onPauseFunction();
            if (locationService != null) {
                locationService.onPauseFunction();
            }
        }
    }

    @Override
    public void onPause() {
        // A result dialog still showing is closed when the fragment pauses.
        if (clockInDialogDialog != null) {
            if (clockInDialogDialog.isShowing()) {
                clockInDialogDialog.dismiss();
            }
        }
        if (locationService != null) {
            locationService.onPauseFunction();
        }
        // Marks the pause, so the next fix refreshes the page detail.
        onPause = true;
        onPauseFunction();
        super.onPause();
    }

    @Override
    public void onResume() {
        // A result dialog is also closed when the fragment resumes.
        if (clockInDialogDialog != null) {
            if (clockInDialogDialog.isShowing()) {
                clockInDialogDialog.dismiss();
            }
        }

        //从设置页返回后重新判断权限
        {
            // After returning from the settings screen, location restarts only if permission is
            // granted by now.
            if (isSettingsTag) {
                isSettingsTag = false;
                if (AndPermission.hasPermissions(requireActivity(), PermissionData.Group.LOCATION)) {
                    locationUtils();
                }
            }
            // Step counts are re-read at most every 150000 ms (2.5 minutes). A last reading at
            // 09:00:00 and a resume at 09:03:00 give 180000 ms, so the counter is registered
            // again.
            if (stepCountTag) {
                // 数据更新
                if (DateUtils.parseDateLong(DateUtils.getFullNowTime()) - DateUtils.parseDateLong(stepCountTime) > 2.5 * 60 * 1000) {
                    if (stepCountUtils == null) {
                        mStepCount();
                    } else {
                        stepCountUtils.registerStepCount();
                    }
                }

            } else {
                // Before any reading has arrived, a re-read needs the activity-recognition
                // permission and uses the stepCountTimes throttle, which is moved forward on each
                // attempt.
                if (AndPermission.hasPermissions(ClockInFragment.this, "android.permission.ACTIVITY_RECOGNITION")) {
                    if (DateUtils.parseDateLong(DateUtils.getFullNowTime()) - DateUtils.parseDateLong(stepCountTimes) > 2.5 * 60 * 1000) {
                        stepCountTimes = DateUtils.getFullNowTime();
                        if (stepCountUtils == null) {
                            mStepCount();
                        } else {
                            stepCountUtils.registerStepCount();
                        }
                    }
                }

            }
        }
        // Location resumes here only when the host reports true from getClockInLinearLayout; the
        // host has to be a ClockInActivity for this cast.
        ClockInActivity clockInActivity = (ClockInActivity) getActivity();
        if (clockInActivity != null) {
            if (clockInActivity.getClockInLinearLayout()) {
                if (locationService != null) {
                    locationService.onResumeFunction();
                }
            }
        }
        onResumeFunction();
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Releases in order the ticker, the location service, the drawn shapes and the map
        // wrapper.
        super.onDestroy();
        MLog.e("onSaveInstanceState==onDestroy");
        if (disposable != null) {
            disposable.dispose();
        }
        //释放资源
        if (locationService != null) {
            locationService.destroy();
        }
        removePolygon();
        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears every sticky event on the default bus before unregistering, so a stale result
        // cannot reach a later instance.
        EventBus.getDefault().removeAllStickyEvents();
        EventBusUtils.unregister(this);
        super.onDestroyView();

    }

    private void mStepCount() {
        // The callback saves the step count as STEP_COUNT in the "StepCount" preferences, which
        // all submissions read, and then unregisters after that single reading.
        stepCountUtils = new StepCountUtils(getActivity(), new StepCountUtils.IStepCountResultCallBack() {
            @Override
            public void sensorNumber(Integer step) {
                // 是否获取过步数
                stepCountTag = true;
                stepCountTime = DateUtils.getFullNowTime();
                MLog.e("获取步数==" + step);
                SPUtils.getInstance("StepCount").put("STEP_COUNT", step);
                if (stepCountUtils != null) {
                    stepCountUtils.unregisterStepCount();
                }
            }
        });
    }

    private void onPauseFunction() {
        // Map lifecycle pass-through, safe before initData has run.
        if (gaodeAmap != null) {
            gaodeAmap.onPauseAmap();
        }
    }

    private void onResumeFunction() {
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }
    }

    public void onActivityResultValue(int requestCode, int resultCode, Intent data) {
        try {
            // Called by the host with its activity result. Request code 1000 is treated as the
            // HealthKit authorisation reply and handed to huaweiCheck; errors are printed.
            if (stepCountUtils != null && requestCode == 1000) {
                HealthKitAuthResult result = stepCountUtils.getmSettingController().parseHealthKitAuthResultFromIntent(data);
                stepCountUtils.huaweiCheck(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void removePolygon() {


        // Removes each shape from the map, then clears both lists so checkGrid and refCheckGrid
        // see no stale shapes.
        if (CollectionUtils.isNotEmpty(polygonList)) {
            for (Polygon polygon : polygonList) {
                polygon.remove();
            }
        }

        if (CollectionUtils.isNotEmpty(circleList)) {
            for (Circle circle : circleList) {
                circle.remove();
            }
        }
        polygonList.clear();
        circleList.clear();
    }

    private void putCheckGrid(HashMap<String, Object> map, LatLng latLng) {
        // Writes toGridDistance as "-1" inside the grid or as the miss text, for example "182.5".
        // The coordinates are written again with the same values.
        CheckGridBean checkGridBean = checkGrid(latLng);
        if (checkGridBean.getCheckGrid()) {
            map.put("toGridDistance", "-1");
        } else {
            map.put("toGridDistance", checkGridBean.getOutGridClockLimit());
        }
        map.put("clockLon", latLng.longitude);
        map.put("clockLat", latLng.latitude);
    }

    private void refCheckGrid() {
        // Inside the grid, shapes get the darker blue stroke and fill; outside, they go back to
        // the colours they were drawn with.
        if (CollectionUtils.isNotEmpty(polygonList)) {

            for (Polygon polygon : polygonList) {
                if (checkGrid) {
                    polygon.setFillColor(Color.parseColor("#203370FF"));
                    polygon.setStrokeColor(Color.parseColor("#3370FF"));
                } else {
                    polygon.setFillColor(Color.parseColor("#2045A9FF"));
                    polygon.setStrokeColor(Color.parseColor("#45A9FF"));
                }

            }
        }


        if (CollectionUtils.isNotEmpty(circleList)) {

            for (Circle circle : circleList) {
                if (checkGrid) {
                    circle.setFillColor(Color.parseColor("#203370FF"));
                    circle.setStrokeColor(Color.parseColor("#3370FF"));
                } else {
                    circle.setFillColor(Color.parseColor("#2045A9FF"));
                    circle.setStrokeColor(Color.parseColor("#45A9FF"));

                }

            }


        }
    }

}
