/*
 * Shows one user's attendance punches for a month in three parts: a collapsible calendar that
 * marks days by status, a list of the selected day's punches, and a map of where each punch
 * happened together with the clock-in regions. initEventAndData injects the routing extras,
 * derives searchMonth from workDate when workDate is given, and from searchMonth sets the month
 * label, the start and end dates and the first selected date. isStart requests the month's day
 * statuses. That result paints the calendar and starts the lookup for the selected day, which
 * either shows a rest-day remark or requests that day's punch list and map data. Each presenter
 * result comes back through showResult, keyed by the tag string passed with its request, and the
 * activity lifecycle callbacks are forwarded to the map.
 */
package com.elmelio.home_module.ui.attendance.view.punch;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.PunchRecordAAdapter;
import com.elmelio.home_module.ui.attendance.help.CustomInnerPainter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.attendances.GetAuthOrgClockMapBean;
import com.elmelio.network_library.model.attendances.GetAuthOrgClockMapClockBean;
import com.elmelio.network_library.model.attendances.GetAuthOrgClockMapRangeBean;
import com.elmelio.network_library.model.attendances.GetDayStatusListBean;
import com.elmelio.network_library.model.attendances.PeopleBean;
import com.elmelio.network_library.model.attendances.SelectHisByDateBean;
import com.elmelio.network_library.model.attendances.SelectHisByDateTimeBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Describe (打卡记录)
 */
public class PunchRecordActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View, IGaodeLocationListener {

    private String TAG = PunchRecordActivity.class.getSimpleName();
    /**
     * These four fields are package-private so the generated injector can assign them from intent
     * extras. They stay null until ARouter inject runs at the start of initEventAndData.
     */
    String orgId;//组织机构id
    String userCode;//用户编码

    /**
     * searchMonth is read as year-month and workDate as year-month-day text. When workDate is
     * present, its first two dash parts replace the injected searchMonth.
     */
    String searchMonth, workDate;
    /**
     * Holds only the injected orgId and is sent as orgIdList in the map request.
     */
    private List<String> orgIdList;

    private Miui10Calendar calendar;
    private TextView monthTextView;
    private ImageView pullImageView;
    private RecyclerView centerRecyclerView;
    private TextView emptyTextView;
    private PunchRecordAAdapter punchRecordAAdapter;

    /**
     * Makes initCalendar set the date range once: the first call clears the flag, and nothing sets
     * it back.
     */
    private boolean setRangerFlag = true;// 设置日期范围标识
    private String startDate;
    private String endDate;
    /**
     * The selected day, shared by selectHisByDate and getAuthOrgClockMap. Calendar changes are
     * compared to it so that reporting the same day again sends no request.
     */
    private String registerDate;//当前选中的日期

    /**
     * Day statuses from the last getDayStatusList response. While it is null, goToGetHisByDate
     * treats every date as a working day.
     */
    private List<GetDayStatusListBean> allCalendarList;

    private CustomInnerPainter innerPainter;// 自定义日历绘制器

    private TextureMapView mapView;//界面地图控件
    private GaodeAmap gaodeAmap;//高德地图控制类
    /**
     * Each marker built by makeMarker is appended here.
     */
    private List<Marker> markerList = new ArrayList<>();//存放地图上存在的标记集合

    /**
     * Inflated once by getInfoWindowView and reused for every marker. name, time and photo point
     * into this one view.
     */
    private View infoWindowLayout;
    private TextView name;
    private TextView time;
    private TextView photo;

    /**
     * Read once, when the activity instance is created, from stored project data, and sent with
     * each map request.
     */
    private String searchProjectId = Storage.getInstance().getProjectId();

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_punch_record;
    }


    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    public void getBundle(Bundle savedInstanceState) {
        super.getBundle(savedInstanceState);
        // getBundle is where savedInstanceState arrives, so the map view's onCreate is forwarded
        // here. GaodeAmap in initEventAndData is built on this same mapView.
        mapView = (TextureMapView) findViewById(R.id.mapView);//地图控件
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }


    @Override
    protected void initEventAndData() {
        //初始化路由注解
        ARouter.getInstance().inject(this);
        //初始化地图控制类
        gaodeAmap = new GaodeAmap(this, mapView, this);
        //设置信息窗口适配器
        gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);

        // initView must run before the month label and calendar code below, because those use
        // monthTextView, calendar and the adapter that initView looks up.
        initView();
        // The list is rebuilt around the just-injected orgId, so it holds exactly one entry, which
        // may be null.
        orgIdList = new ArrayList<>();
        orgIdList.add(orgId);

        // A workDate of the form Y-M-D splits into three parts, so searchMonth becomes Y-M. A
        // workDate without a dash leaves searchMonth as injected.
        if (!TextUtils.isEmpty(workDate)) {
            if (workDate.contains("-")) {
                String[] split = workDate.split("-");
                if (split.length > 1) {
                    searchMonth = split[0] + "-" + split[1];
                }
            }
        }

        MLog.e(TAG, "searchMonth:::" + searchMonth + ",workDate:::" + workDate);
        if (!TextUtils.isEmpty(searchMonth)) {
            if (searchMonth.contains("-")) {
                String[] split = searchMonth.split("-");
                if (split.length > 1) {
                    String month = split[1];
                    //"07"->7
                    if (!TextUtils.isEmpty(month)) {
                        // Only one leading zero is stripped: "07" shows 7月 and "10" stays 10月. If
                        // searchMonth is empty or has no dash, the label keeps its layout text.
                        String newMonth = month.startsWith("0") ? month.substring(1) : month;
                        monthTextView.setText(newMonth + "月");
                    }
                }
            }
        }


        // Order matters here. initData sets startDate and endDate from searchMonth, and
        // initCalendar then reads both of them along with searchMonth and workDate.
        initEvent();
        initData();
        initCalendar();
    }

    @Override
    protected void isStart() {
        // Every isStart call requests the month's statuses again, and each response repaints the
        // calendar marks and reloads the selected day.
        getDayStatusList();
    }


    private void initView() {
        // 获取ui
        calendar = (Miui10Calendar) findViewById(R.id.calendar);

        pullImageView = (ImageView) findViewById(R.id.pullImageView);
        monthTextView = (TextView) findViewById(R.id.monthTextView);
        // The painter is created here but is installed on the calendar only in setData2Calendar,
        // once statuses arrive.
        innerPainter = new CustomInnerPainter(this, calendar);
        centerRecyclerView = (RecyclerView) findViewById(R.id.centerRecyclerView);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);

        punchRecordAAdapter = new PunchRecordAAdapter();
        centerRecyclerView.setAdapter(punchRecordAAdapter);
    }

    /**
     * 日历部分回调初始化
     */
    private void initEvent() {
        calendar.setWeekHoldEnable(true);
        // Swaps the arrow image whenever the calendar folds to week view or unfolds to month view,
        // whether by tap or by drag.
        calendar.setOnCalendarStateChangedListener(calendarState -> {
            if (calendarState == CalendarState.MONTH) {
                //月视图，改变pullImageView的图标方向
                pullImageView.setBackgroundResource(R.mipmap.common_grey_up_width);
            } else {
                //周视图，改变pullImageView的图标方向
                pullImageView.setBackgroundResource(R.mipmap.common_grey_down_width);
            }
        });

        // Only a date that differs from registerDate triggers a lookup. registerDate is updated
        // first, so selectHisByDate and getAuthOrgClockMap read the new day.
        calendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, dateChangeBehavior) -> {
            if (null != localDate) {
                if (!TextUtils.equals(localDate.toString(), registerDate)) {
                    registerDate = localDate.toString();
                    goToGetHisByDate(registerDate);
                }
            }
        });

        // Tapping the frame toggles between week and month view. NoDoubleClickListener wraps the
        // handler for repeated taps.
        findViewById(R.id.exFrameLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (calendar.getCalendarState() == CalendarState.WEEK) {
                    //周视图转月视图
                    calendar.toMonth();
                } else {
                    //月视图转周视图
                    calendar.toWeek();
                }
            }
        });

        // A child click on a row opens that punch's image URLs in a viewer, each URL wrapped as a
        // LocalMedia. A row without images shows a toast instead.
        punchRecordAAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SelectHisByDateTimeBean t = punchRecordAAdapter.getItem(position);
            List<String> imgUrls = t.getImgUrls();
            if (CollectionUtils.isNotEmpty(imgUrls)) {
                List<LocalMedia> pictureHashMaps = new ArrayList<>();
                for (int j = 0; j < imgUrls.size(); j++) {
                    LocalMedia localMedia = new LocalMedia(0, "", "", imgUrls.get(j));
                    pictureHashMaps.add(localMedia);
                }
                new CommonImageDialog(this, pictureHashMaps).show();
            } else {
                ToastUtils.show("暂无图片");
            }
        });
    }

    /**
     * Parses searchMonth as a year and a month. If searchMonth is empty or has no dash, both stay
     * 0 and DateUtils is called with 0, 0. Any exception is swallowed, so a non-numeric part
     * leaves startDate and endDate null.
     */
    private void initData() {
        try {
            String split[] = null;
            int year = 0, month = 0;
            if (!TextUtils.isEmpty(searchMonth)) {
                 split = searchMonth.split("-");
                if (split != null) {
                    if(split.length>1){
                        year = Integer.parseInt(split[0]);
                        month = Integer.parseInt(split[1]);
                    }
                }
            }

            startDate = DateUtils.getFirstDayOfMonth(year, month);
            endDate = DateUtils.getLastDayOfMonth(year, month);
        } catch (Exception ignored) {

        }
    }

    /**
     * Runs its body at most once per activity, because setRangerFlag is cleared before anything
     * else.
     */
    private void initCalendar() {
        if (setRangerFlag) {
            setRangerFlag = false;

            try {
                //非当前月份则选中月初，否则选中今天并以今天为结束日期
                String format = "yyyy-MM";
                String currentMonth = TimeUtils.getNowString(new SimpleDateFormat(format));
                // When searchMonth equals the current yyyy-MM, today is selected and the range is
                // cut to end today. For any other month, the first day is selected and the whole
                // month is shown. A workDate extra overrides the selection in both cases.
                if (!TextUtils.equals(currentMonth, searchMonth)) {
                    registerDate = startDate;
                } else {
                    registerDate = DateUtils.getNowDate();
                    endDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
                }

                if (!TextUtils.isEmpty(workDate)) {
                    registerDate = workDate;
                }

                //设置日历可展示的日期范围
                calendar.setDateInterval(startDate, endDate, registerDate);
            } catch (Exception e) {
                // A failure is only logged. registerDate keeps whatever was assigned before the
                // exception.
                MLog.e("initCalendar异常：" + e);
            }
        }
    }

    /**
     * The tag string must match the first branch in showResult, which is where the response is
     * handled.
     */
    private void getDayStatusList() {
        Map<String, Object> map = new HashMap<>();
        map.put("endDate", endDate);//查询的结束日期
        map.put("startDate", startDate);//查询的开始日期
        map.put("userCode", userCode);//用户编码
        mPresenter.getDayStatusList(map, "getDayStatusList");
    }

    /**
     * clockTime carries the selected day, not a time of day.
     */
    private void selectHisByDate() {
        Map<String, Object> map = new HashMap<>();
        map.put("clockTime", registerDate);//打卡时间，查询的日期
        map.put("userCode", userCode);//用户编码
        mPresenter.selectHisByDate(map, "selectHisByDate");
    }

    /**
     * Sends the selected day, the stored project id, the one-entry org list and the user, so the
     * map shows only this user's punches within that scope.
     */
    private void getAuthOrgClockMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("registerDate", registerDate);//当前选中的日期
        map.put("searchProjectId", searchProjectId);//项目id
        map.put("orgIdList", orgIdList);//组织机构id列表
        map.put("userCode", userCode);//用户编号
        mPresenter.getAuthOrgClockMap(map, "getAuthOrgClockMap");
    }

    @Override
    public void showResult(Object t) {

    }

    @Override
    public void showResult(Object t, String tag) {
        // Each branch matches the tag passed by one request method. A result with an unknown tag,
        // or of an unexpected type in the last two branches, is ignored.
        if (TextUtils.equals(tag, "getDayStatusList")) {
            // This cast assumes the presenter delivers a List of GetDayStatusListBean for this
            // tag.
            List<GetDayStatusListBean> list = (List<GetDayStatusListBean>) t;
            //设置日历绘制器数据
            setData2Calendar(list);
            // allCalendarList is replaced before goToGetHisByDate so that the rest-day check sees
            // the new statuses.
            allCalendarList = list;
            goToGetHisByDate(registerDate);
        } else if (TextUtils.equals(tag, "selectHisByDate")) {
            if (t instanceof SelectHisByDateBean) {
                SelectHisByDateBean SelectHisByDateBean = (SelectHisByDateBean) t;
                // processList removes rows in place from the bean's own list. When every row lacks
                // a clock time, the empty text is shown instead.
                List<SelectHisByDateTimeBean> timeClockList = processList(SelectHisByDateBean.getTimeClockList());
                if (CollectionUtils.isEmpty(timeClockList)) {
                    showEmptyContent("无打卡记录");
                } else {
                    emptyTextView.setVisibility(View.GONE);
                    centerRecyclerView.setVisibility(View.VISIBLE);
                    punchRecordAAdapter.setNewData(timeClockList);
                }
            }
        } else if (TextUtils.equals(tag, "getAuthOrgClockMap")) {
            if (t instanceof GetAuthOrgClockMapBean) {
                GetAuthOrgClockMapBean selectHisByDateBean = (GetAuthOrgClockMapBean) t;
                setMap(selectHisByDateBean);
            }
        }
    }


    /**
     * Removes in place every entry whose clockTime is null or empty and returns the same list
     * object. A null or empty list is returned unchanged.
     */
    private List<SelectHisByDateTimeBean> processList(List<SelectHisByDateTimeBean> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            Iterator<SelectHisByDateTimeBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                SelectHisByDateTimeBean next = iterator.next();
                String clockTime = next.getClockTime();
                if (TextUtils.isEmpty(clockTime)) {
                    iterator.remove();
                }
            }
        }
        return list;
    }

    /**
     * Days with status "1" go to the first point list and days with status "2" to the second. Any
     * other status, including null, is not marked. Setting the painter again makes the calendar
     * redraw with the new marks.
     */
    private void setData2Calendar(List<GetDayStatusListBean> list) {
        List<String> pointList = new ArrayList<>();
        List<String> pointList2 = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(list)) {
            for (GetDayStatusListBean getDayStatusListBean : list) {
                String day = getDayStatusListBean.getTimeDate();
                String status = getDayStatusListBean.getStatus();
                if (TextUtils.equals("2", status)) {
                    pointList2.add(day);
                } else if (TextUtils.equals("1", status)) {
                    pointList.add(day);
                }
            }
        }
        //重新设置日历绘制器的标记日期
        innerPainter.setPointList(pointList, pointList2);
        //重新绘制
        calendar.setCalendarPainter(innerPainter);
    }

    /**
     * Clears the adapter and swaps visibility, so old punch rows never show beside the message.
     */
    private void showEmptyContent(String text) {
        emptyTextView.setVisibility(View.VISIBLE);
        centerRecyclerView.setVisibility(View.GONE);
        punchRecordAAdapter.setNewData(null);
        emptyTextView.setText(StrUtil.getDefaultValue(text));
    }


    @Override
    public void showError(String message) {

    }

    @Override
    public void showError(String message, String tag) {

    }

    /**
     * A day counts as rest only when its status entry exists and rest equals the text "true". In
     * that case the remark is shown and the map cleared, and no request is sent. A missing entry,
     * because no status list has arrived yet or the date is absent from it, falls through to both
     * requests.
     */
    private void goToGetHisByDate(String registerDate) {
        GetDayStatusListBean getDayStatusListBean = getDayStatusListBeanForDate(registerDate);
        if (getDayStatusListBean != null) {
            String rest = getDayStatusListBean.getRest();
            if (TextUtils.equals(rest, "true")) {
                //休息
                showEmptyContent(getDayStatusListBean.getRemark());
                gaodeAmap.mAMap.clear();
            } else {
                selectHisByDate();
                getAuthOrgClockMap();
            }
        } else {
            selectHisByDate();
            getAuthOrgClockMap();
        }
    }


    /**
     * Linear search by exact text match of timeDate. The first match wins, and a null or empty
     * date returns null at once.
     */
    private GetDayStatusListBean getDayStatusListBeanForDate(String registerDate) {
        if (CollectionUtils.isNotEmpty(allCalendarList) && !TextUtils.isEmpty(registerDate)) {
            for (GetDayStatusListBean getDayStatusListBean : allCalendarList) {
                String timeDate = getDayStatusListBean.getTimeDate();
                if (TextUtils.equals(timeDate, registerDate)) {
                    return getDayStatusListBean;
                }
            }
        }
        return null;
    }

    /**
     * Clears the map and caps zoom at 15, then adds a marker for each punch of each employee and
     * fits the camera to those points. Region polygons are drawn next. Their corners join the same
     * bounds builder, but the camera is refitted to them only when there were no punch points.
     * With no regions at all, the camera falls back to the stored project position.
     */
    private void setMap(GetAuthOrgClockMapBean bean) {
        gaodeAmap.mAMap.clear();
        gaodeAmap.mAMap.setMaxZoomLevel(15);
        List<LatLng> latLngList = new ArrayList<>();
        List<GetAuthOrgClockMapBean.EmployeeListBean> employeeList = bean.getEmployeeList();
        if (CollectionUtils.isNotEmpty(employeeList)) {
            for (int i = 0; i < employeeList.size(); i++) {
                GetAuthOrgClockMapBean.EmployeeListBean employeeListBean = employeeList.get(i);
                List<GetAuthOrgClockMapClockBean> clockList = employeeListBean.getClockList();
                if (CollectionUtils.isNotEmpty(clockList)) {
                    for (int j = 0; j < clockList.size(); j++) {
                        GetAuthOrgClockMapClockBean getAuthOrgClockMapClockBean = clockList.get(j);

                        // Coordinates pass through getDefaultValue with a "0" fallback before
                        // Double.parseDouble. Text that is not a number throws
                        // NumberFormatException here.
                        LatLng latLng = new LatLng(Double.parseDouble(StrUtil.getDefaultValue(getAuthOrgClockMapClockBean.getClockLat(), "0")), Double.parseDouble(StrUtil.getDefaultValue(getAuthOrgClockMapClockBean.getClockLon(), "0")));
                        //添加多个Marker
                        makeMarker(latLng,
                                getAuthOrgClockMapClockBean.getClockNode(),
                                getAuthOrgClockMapClockBean.getRealName(),
                                getAuthOrgClockMapClockBean.getClockTime(),
                                getAuthOrgClockMapClockBean.getClockImgUrl());

                        latLngList.add(latLng);

                    }
                }
            }
        }

        //生成一个地理坐标范围
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The camera is fitted only when at least one punch point exists. The 200 is the padding
        // around the bounds.
        if (CollectionUtils.isNotEmpty(latLngList)) {
            for (LatLng latLng : latLngList) {
                //把所有点都include进去（LatLng类型）
                builder.include(latLng);
            }
            //移动镜头以显示地理坐标范围内的所有点，参数为地理坐标范围对象和边距
            gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
        }

        List<GetAuthOrgClockMapRangeBean> regionList = bean.getRegionList();
        if (CollectionUtils.isNotEmpty(regionList)) {
            for (GetAuthOrgClockMapRangeBean getAuthOrgClockMapRangeBean : regionList) {
                List<LatLng> latLngs = new ArrayList<>();
                List<GetAuthOrgClockMapRangeBean.RegionRange> regionRange = getAuthOrgClockMapRangeBean.getRegionRange();
                // regionRange is iterated without a null check, so each region must carry a point
                // list.
                for (GetAuthOrgClockMapRangeBean.RegionRange getAuthOrgClockMapRangeRangeBean : regionRange) {
                    LatLng latLng = new LatLng(getAuthOrgClockMapRangeRangeBean.getLat(), getAuthOrgClockMapRangeRangeBean.getLon());
                    latLngs.add(latLng);
                    //改变地理坐标范围
                    builder.include(new LatLng(getAuthOrgClockMapRangeRangeBean.getLat(), getAuthOrgClockMapRangeRangeBean.getLon()));
                }
                // The border is opaque orange-red and the fill is green at alpha 100 of 255, so
                // the map stays visible under the region.
                int strokeColor = Color.argb(255, 255, 83, 6);//边框颜色
                int fillColor = Color.argb(100, 117, 209, 38);//多边形的填充色
                PolygonOptions polygonOption = new PolygonOptions().
                        addAll(latLngs).
                        strokeWidth(5).
                        strokeColor(strokeColor).
                        fillColor(fillColor);
                gaodeAmap.mAMap.addPolygon(polygonOption);
            }
            // If punch markers exist, the camera already fits them, so the regions extend the
            // bounds but do not move the camera.
            if (CollectionUtils.isEmpty(latLngList)) {
                gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
            }
        } else {
            // projectInfo is dereferenced directly, so stored project info must exist whenever a
            // response has no regions. Empty coordinates and the text "0" are both treated as
            // unset.
            LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
            if (!TextUtils.isEmpty(projectInfo.getPositionLat()) && !TextUtils.isEmpty(projectInfo.getPositionLon()) && !TextUtils.equals("0", projectInfo.getPositionLat()) && !TextUtils.equals("0", projectInfo.getPositionLon())) {
                LatLng latLng = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
                // Always true at this point, since latLngList is empty only when no punches were
                // drawn and the camera was not fitted above.
                if (CollectionUtils.isEmpty(latLngList)) {
                    gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                }
            }
        }
    }

    /**
     * 自定义信息窗口适配器
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        // 返回信息窗口视图
        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    // 生成信息窗口视图
    private View getInfoWindowView(Marker marker) {
        // Inflates and looks up the views only on the first call. Later calls refill the same
        // views, so only one info window's content is current at a time.
        if (infoWindowLayout == null) {
            infoWindowLayout = LayoutInflater.from(this).inflate(R.layout.common_people_infowindow, null);
            ImmersiveHelper.getInstance().apply(infoWindowLayout);
            name = (TextView) infoWindowLayout.findViewById(R.id.tv_name);
            time = (TextView) infoWindowLayout.findViewById(R.id.tv_time);
            photo = (TextView) infoWindowLayout.findViewById(R.id.tv_photo);
        }
        // The cast relies on makeMarker, which attaches a PeopleBean to each marker it adds.
        PeopleBean peopleBean = (PeopleBean) marker.getObject();
        if (name != null) {
            name.setText(StrUtil.getDefaultValue(peopleBean.getName()));
        }
        if (time != null) {
            time.setText(StrUtil.getDefaultValue(peopleBean.getTime()));
        }
        if (photo != null) {
            // A new listener replaces the previous one on each call, so the shared photo view
            // opens the images of the marker most recently rendered.
            photo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (CollectionUtils.isNotEmpty(peopleBean.getImgUrls())) {
                        List<LocalMedia> pictureHashMaps = new ArrayList<>();
                        for (int i = 0; i < peopleBean.getImgUrls().size(); i++) {
                            LocalMedia localMedia = new LocalMedia(0, "", "", peopleBean.getImgUrls().get(i));
                            pictureHashMaps.add(localMedia);
                        }
                        new CommonImageDialog(PunchRecordActivity.this, pictureHashMaps, 0).show();
                    } else {
                        ToastUtils.show("暂无图片");
                    }
                }
            });
        }
        return infoWindowLayout;
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult geocodeResult) {

    }

    @Override
    public void getMarkerClick(Marker marker) {
        // An already open window is left as it is, so a second tap on the same marker does nothing
        // here.
        if (!marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        }
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

    }

    @Override
    public void gaodeLocationFailt() {

    }

    //*********************************************************************************************在地图上添加点
    private void makeMarker(LatLng latLngR, String clockNode, String name, String time, List<String> imgUrls) {
        MarkerOptions mMarkerOptions = new MarkerOptions();
        //设置标记坐标
        mMarkerOptions.position(latLngR);

        View inflate = View.inflate(this, R.layout.common_view_marker_images, null);
        ImmersiveHelper.getInstance().apply(inflate);
        ImageView viewById = (ImageView) inflate.findViewById(R.id.icon_marker);
        // clockNode "1" picks the clock-on icon, "2" the clock-off icon and "0" the sign icon. Any
        // other value leaves the layout's default image.
        if (StringUtils.equals(clockNode, "1")) {
            //上班打卡
            viewById.setBackgroundResource(R.mipmap.common_clock_on_icon);
        } else if (StringUtils.equals(clockNode, "2")) {
            //下班打卡
            viewById.setBackgroundResource(R.mipmap.common_clock_down_icon);
        } else if (StringUtils.equals(clockNode, "0")) {
            viewById.setBackgroundResource(R.mipmap.common_clock_sign_icon);
        }

        //设置marker的图标
        mMarkerOptions.icon(
                //由视图生成图标
                BitmapDescriptorFactory.fromView(inflate)
        );


        // An empty title is set, and getMarkerClick opens the info window explicitly.
        mMarkerOptions.title("");

        //设置锚点
        mMarkerOptions.anchor(0.5f, 0.5f);

        //设置平贴地图
        mMarkerOptions.setFlat(true);

        // Data for the info window is attached after addMarker returns, so getInfoWindowView can
        // read name, time and image URLs back from the marker.
        Marker marker = gaodeAmap.mAMap.addMarker(mMarkerOptions);
        PeopleBean peopleBean = new PeopleBean();
        peopleBean.setName(name);
        peopleBean.setTime(time);
        peopleBean.setImgUrls(imgUrls);
        marker.setObject(peopleBean);

        markerList.add(marker);
    }

    @Override
    protected void onDestroy() {
        // The null checks here and in onResume and onPause cover calls made before
        // initEventAndData has created gaodeAmap.
        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }
        super.onDestroy();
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state into the same bundle that getBundle later passes to
        // mapView.onCreate.
        if (null != mapView) {
            //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
            mapView.onSaveInstanceState(outState);
        }
    }

}
