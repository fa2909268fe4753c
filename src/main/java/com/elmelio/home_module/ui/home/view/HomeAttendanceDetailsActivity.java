/*
 * Shows one project's attendance clock records for a single work date, as a list and as markers on
 * a map, limited to the employee groups picked by their jodType. isStart and every filter, date or
 * name change call getClockRecordList; the presenter answers through showResult, routed by tag. A
 * non-empty "getClockRecordList" reply fills the list and chains into
 * getClockRecordListByPosition, whose reply clears the map, asks for the region polygons and draws
 * one marker per located employee. workDate, realName and empIdList are shared by every request,
 * while markerList and polygonList track what is drawn so removeMap can clear it before each
 * redraw. Row taps and marker taps open dialogs or the shared info window.
 */
package com.elmelio.home_module.ui.home.view;

import common.view.helper.ImmersiveHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.interfaces.CommonSearchBarCallBack;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.adapters.AttendanceDetailsAdapter;
import com.elmelio.home_module.ui.home.dialog.ClockInRecordDialog;
import com.elmelio.home_module.ui.home.dialog.PersonnelBaseInfoDialog;
import com.elmelio.home_module.ui.home.presenter.HomePresenter;
import com.elmelio.home_module.ui.home.presenter.IHomeContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.attendances.PeopleBean;
import com.elmelio.network_library.model.home.ClockRecordListBean;
import com.elmelio.network_library.model.home.ClockRecordListByPositionBean;
import com.elmelio.network_library.model.home.EmpCountInfoBean;
import com.elmelio.network_library.model.home.GetEmpCountListByImportantJodBean;
import com.elmelio.network_library.model.home.OrgRegionsBean;
import com.elmelio.network_library.model.home.SelectHisByDatesBeans;
import com.elmelio.network_library.model.login.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAttendanceDetailsActivity extends BaseMvpActivity<IHomeContract.Presenter> implements IHomeContract.View, IGaodeLocationListener {
    private CommonSearchBar commonSearchBar;
    private CommonPullDownPopWindow commonPullDownMultPopWindow;
    private MapView mapView;
    private GaodeAmap gaodeAmap;
    private RecyclerView rvList;
    private AttendanceDetailsAdapter adapter;
    /**
     * Built once, on the first filter tap, from list, and handed to the pull-down popup; later
     * taps reuse the same beans and popup.
     */
    private List<FilterBean> filterBeans = new ArrayList<>();
    private String keyWords = "";
    /**
     * Every marker added by makeMarker or makeMarkers, each carrying a PeopleBean; read by the
     * tv_isPoint row click and emptied by removeMap.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Region polygons drawn from the "getOrgRegion" reply, kept so removeMap can take them off the
     * map.
     */
    private List<Polygon> polygonList = new ArrayList<>();
    /**
     * Starts as DateUtils.getNowDate() and is replaced by the date picked in the search bar; sent
     * with the list, position and clock history requests, and shown in the personnel dialog.
     */
    private String workDate = DateUtils.getNowDate();
    /**
     * Last reply to the position request; set only in showResult.
     */
    List<ClockRecordListByPositionBean> clockRecordListByPositionBeanList;
    /**
     * Holds jodType keys, not employee ids: it starts with the intent's jodType and calculateList
     * replaces it. getClockRecordList turns the keys into real employee ids through list and also
     * sends the keys themselves as "empIdLists".
     */
    private List<String> empIdList = new ArrayList<>();
    /**
     * Name search text from the search bar; an empty string is sent until the user searches.
     */
    private String realName = "";
    /**
     * A single info window view, inflated on first use and reused for every marker; name, time and
     * photo point into it.
     */
    private View infoWindowLayout;
    private TextView name, time, photo;
    /**
     * Groups passed in the intent, each with a jodType, a display name and its employee ids; used
     * to build the filter options and to map jodType keys to employee ids.
     */
    private List<GetEmpCountListByImportantJodBean> list;//删选用的集合集合
    private String jodType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_attendance_details;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // With no extras, jodType and list stay null and empIdList stays empty, so requests carry
        // no employee id filter.
        if (getIntent() != null && getIntent().getExtras() != null) {
            jodType = getIntent().getExtras().getString("jodType", "");
            list = (List<GetEmpCountListByImportantJodBean>) getIntent().getExtras().getSerializable("list");
            MLog.e("list==" + list.toString());
            // Seeds the selection with the caller's jodType, so the first request is already
            // limited to that group's employees.
            empIdList.add(jodType);
        }

        mapView = findViewById(R.id.map_view);
        // The activity is also passed as the location listener; marker taps come back through
        // getMarkerClick.
        gaodeAmap = new GaodeAmap(this, mapView, this);
        // Registered before any marker exists, so every info window is built by infoWindowAdapter.
        gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);
        iniView();
        initAdapter();
    }

    @Override
    protected IHomeContract.Presenter initPresenter() {
        return new HomePresenter();
    }

    /**
     * Runs the first load with a progress indicator, then points the camera at the project's
     * stored position.
     */
    @Override
    protected void isStart() {
        getClockRecordList(true);

        // The position is used only when both coordinates are non-empty and neither is the string
        // "0"; the zoom level is 15, the same as every other camera move here.
        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
        //地图中的虚拟点
        if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon()) &&
                !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
            LatLng latLng = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
            gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }

    /**
     * Wires the search bar: the filter button opens the group popup, a picked date reloads with
     * progress, and a search string reloads without it.
     */
    private void iniView() {
        commonSearchBar = findViewById(R.id.commonSearchBar);
        // Starts visible because the intent's jodType is already applied; calculateList later ties
        // it to whether any option is selected.
        commonSearchBar.setRedImageViewVisibility(true);
        commonSearchBar.setCommonSearchBarCallBack(new CommonSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // todo 先不考虑已加载的问题
                if (null == commonPullDownMultPopWindow) {
                    if (CollectionUtils.isNotEmpty(list)) {
                        for (GetEmpCountListByImportantJodBean bean : list) {
                            // Each group becomes an option of type "one"; calculateList later
                            // keeps only options of that type.
                            FilterBean filterBean = new FilterBean(bean.getName(), bean.getJodType(), "one");
                            // Pre-checks the option whose jodType matches the one from the intent,
                            // matching the seeded empIdList.
                            if (TextUtils.equals(bean.getJodType(), jodType)){
                                filterBean.setCheck(true);
                            }
                            filterBeans.add(filterBean);
                        }
                    }
                    setPop();
                } else {
                    commonPullDownMultPopWindow.show(commonSearchBar);
                }
            }

            @Override
            public void getDate(String date) {
                workDate = date;
                getClockRecordList(true);
            }

            @Override
            public void getSearchStr(String searchStr) {
                realName = searchStr;
                getClockRecordList(false);
            }
        });
    }

    /**
     * Sets up the record list and routes child-view taps in a row by view id to a dialog request
     * or a map jump.
     */
    private void initAdapter() {
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttendanceDetailsAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                ClockRecordListBean bean = (ClockRecordListBean) adapter.getData().get(position);
                // Both the on-duty and off-duty cells send the same request with the same
                // arguments, so both open the full clock history for that employee on workDate.
                if (view.getId() == R.id.tv_on1) {//上班
                    selectHisByDate(bean.getUserCode(), workDate, bean.getEmpId());
                } else if (view.getId() == R.id.tv_off1) {//下班
                    selectHisByDate(bean.getUserCode(), workDate, bean.getEmpId());
                } else if (view.getId() == R.id.tv_isPoint) {//在不在点
                    MLog.e("111peopleBean==" + bean.getUserCode());
                    MLog.e("111peopleBean==" + bean.getRealName());
                    MLog.e("111peopleBean==" + bean.getEmpId());

                    // Looks for the marker whose PeopleBean has the row's empId; the first match
                    // shows its info window and centers the map on it at zoom 15, and no match
                    // leaves the map unchanged.
                    for (Marker marker : markerList) {
                        PeopleBean peopleBean = (PeopleBean) marker.getObject();
                        MLog.e("222peopleBean==" + peopleBean.getUserCode());
                        MLog.e("222peopleBean==" + peopleBean.getName());
                        MLog.e("222peopleBean==" + peopleBean.getEmpId());
                        if (StringUtils.equals(bean.getEmpId(), peopleBean.getEmpId())) {
                            marker.showInfoWindow();
                            //点击图标跳转到对应位置并显示
                            gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15));
                            return;
                        }
                    }
                } else if (view.getId() == R.id.tv_name) {//基础个人信息
                    // Opens the personnel info dialog once the "getEmpCountInfo" reply arrives.
                    getEmpCountInfo(workDate, bean.getUserCode(), bean.getEmpId());
                }
            }
        });
    }

    /**
     * Builds the clock record query from the shared filter state; the reply comes back to
     * showResult with this tag.
     */
    private void getClockRecordList(boolean showProgress) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", Storage.getInstance().getProjectId());
        map.put("workDate", workDate);
        map.put("realName", realName);
        // Maps every jodType key to the employee ids of each group with that jodType. Example:
        // empIdList ["A","B"] with groups A→[e1,e2] and B→[e3] sends empIdList [e1,e2,e3]; a key
        // listed twice adds its ids twice.
        if (null != empIdList && empIdList.size() > 0) {
            List<String> empId = new ArrayList<>();
            for (String s : empIdList) {
                for (GetEmpCountListByImportantJodBean bean : list) {
                    if (TextUtils.equals(s, bean.getJodType())) {
                        empId.addAll(bean.getEmpIdList());
                    }
                }
            }
            map.put("empIdList", empId);
        }
        // The keys are sent as well, even when empty, in which case the "empIdList" entry above is
        // left out.
        map.put("empIdLists", empIdList);
        mPresenter.getClockRecordList(map, "getClockRecordList", showProgress);
    }

    /**
     * Asks for clock positions of exactly the employees in the latest list reply, with the same
     * jodType keys and workDate; no progress indicator, since it runs right after the list load.
     */
    private void getClockRecordListByPosition(List<String> empIdLists) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", Storage.getInstance().getProjectId());
        map.put("workDate", workDate);
        map.put("empIdList", empIdLists);
        map.put("empIdLists", empIdList);
        mPresenter.getClockRecordListByPosition(map, "getClockRecordListByPosition", false);
    }

    /**
     * The date goes under "startDate" here, unlike the "workDate" key of the other requests.
     */
    private void getEmpCountInfo(String date, String userCode, String empId) {
        Map<String, Object> map = new HashMap<>();
        map.put("startDate", date);
        map.put("userCode", userCode);
        map.put("empId", empId);
        mPresenter.getEmpCountInfo(map, "getEmpCountInfo", true);
    }

    /**
     * Requests the project's region outlines; the reply draws polygons in showResult.
     */
    private void getOrgRegion() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", Storage.getInstance().getProjectId());
        mPresenter.getOrgRegion(map, "getOrgRegion", false);
    }

    /**
     * Clears map overlays before a redraw or when a list reply is empty.
     */
    private void removeMap() {
        if (null != polygonList && polygonList.size() > 0) {
            for (Polygon polygon : polygonList) {
                polygon.remove();
            }
            polygonList.clear();
        }
        if (null != markerList && markerList.size() > 0) {
            for (Marker marker : markerList) {
                // Only markers with non-null options and icon get their icon bitmap recycled and
                // are removed; the list is emptied either way.
                if (null != marker && null != marker.getOptions() && null != marker.getOptions().getIcon()) {
                    marker.getOptions().getIcon().recycle();
                    marker.remove();
                }
            }
            markerList.clear();
        }
    }

    /**
     * Popup callback with the selected options: updates the red indicator, rebuilds empIdList from
     * the selected "one" options and reloads with progress.
     */
    private void calculateList(List<FilterBean> list) {
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
        empIdList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            for (FilterBean bean : list) {
                if (TextUtils.equals(bean.getType(), "one")) {
                    // StrUtil.getDefaultValue wraps the option's service type before it is stored
                    // as a key.
                    empIdList.add(StrUtil.getDefaultValue(bean.getServiceType()));
                }
            }
            getClockRecordList(true);
        } else {
            if (null != empIdList && empIdList.size() > 0) {
                for (GetEmpCountListByImportantJodBean s : this.list) {
                    empIdList.add(s.getJodType());
                }
            }
            getClockRecordList(true);
        }
    }

    /**
     * Requests one employee's clock history for the given date; the reply opens
     * ClockInRecordDialog.
     */
    private void selectHisByDate(String userCode, String workDate, String empId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("empId", empId);
        map.put("workDate", workDate);

        mPresenter.selectHisByDate(map, "selectHisByDate", true);
    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * Dispatches every presenter reply by the tag passed with its request.
     */
    @Override
    public void showResult(Object data, String tag) {
        if (TextUtils.equals(tag, "selectHisByDate")) {
            SelectHisByDatesBeans selectHisByDatesBeans = (SelectHisByDatesBeans) data;
            // The dialog opens only when the clock list is non-null and non-empty; otherwise the
            // tap has no visible result.
            if (null != selectHisByDatesBeans.getClockList() && selectHisByDatesBeans.getClockList().size() > 0) {
                new ClockInRecordDialog(this, selectHisByDatesBeans.getClockList()).show();
            }
        } else if (TextUtils.equals(tag, "getOrgRegion")) {
            List<OrgRegionsBean> orgRegionsBeans = (List<OrgRegionsBean>) data;
            if (null != orgRegionsBeans && orgRegionsBeans.size() > 0) {
                for (OrgRegionsBean bean : orgRegionsBeans) {
                    List<LatLng> latLngList = new ArrayList<>();
                    // Converts each region point from its string latitude and longitude into a
                    // LatLng, keeping the server's order as the outline order.
                    for (OrgRegionsBean.RegionRangeBean regionRangeBean : bean.getRegionRange()) {
                        LatLng latLng = new LatLng(Double.valueOf(regionRangeBean.getLat()).doubleValue(), Double.valueOf(regionRangeBean.getLon()).doubleValue());
                        latLngList.add(latLng);
                    }
                    // 设置多边形颜色、线条宽度和填充
                    int strokeColor = Color.argb(255, 255, 83, 6);
                    // The stroke is fully opaque; the fill has alpha 100 of 255, so the map stays
                    // visible under the region.
                    int fillColor = Color.argb(100, 117, 209, 38);
                    PolygonOptions polygonOptions = new PolygonOptions()
                            .addAll(latLngList)
                            .strokeWidth(5)
                            .strokeColor(strokeColor)
                            .fillColor(fillColor);
                    Polygon polygon = gaodeAmap.mAMap.addPolygon(polygonOptions);
                    // Tracked so the next removeMap takes the polygon off the map.
                    polygonList.add(polygon);
                }
            }
        } else if (TextUtils.equals(tag, "getEmpCountInfo")) {
            EmpCountInfoBean empCountInfoBean = (EmpCountInfoBean) data;
            if (null != empCountInfoBean) {
                new PersonnelBaseInfoDialog(this, empCountInfoBean, workDate).show();
            }
        } else if (TextUtils.equals(tag, "getClockRecordListByPosition")) {
            clockRecordListByPositionBeanList = (List<ClockRecordListByPositionBean>) data;

            // Old markers and polygons are removed before anything new is drawn; without this each
            // reload would stack duplicate overlays.
            removeMap();

            // 获取围栏
            getOrgRegion();

            // Regions are requested before the markers are drawn, but their polygons arrive later
            // in a separate "getOrgRegion" reply.
            if (null != clockRecordListByPositionBeanList && clockRecordListByPositionBeanList.size() > 0) {
                // 绘制人员标记位置
                makeMarkersTo(clockRecordListByPositionBeanList);

                // 获取人员位置列表中的第一个人员的经纬度作为中心点
                ClockRecordListByPositionBean firstPositionBean = clockRecordListByPositionBeanList.get(0);
                // The camera follows the first returned entry only when its coordinates are
                // non-empty; otherwise it stays where it was.
                if (!StringUtils.isEmpty(firstPositionBean.getClockLat()) && !StringUtils.isEmpty(firstPositionBean.getClockLon())) {
                    LatLng firstLatLng = new LatLng(Double.parseDouble(firstPositionBean.getClockLat()), Double.parseDouble(firstPositionBean.getClockLon()));
                    // 将地图的中心点移动到获取到的中心点位置
                    gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLatLng, 15));
                }
            } else {
                // 打卡报告接口中没有经纬度，获取项目配置的经纬度作为中心点
                LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
                // Same fallback rule as isStart: non-empty coordinates that are not "0".
                if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon()) &&
                        !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
                    LatLng latLng = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
                    gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                }
            }
        } else if (TextUtils.equals(tag, "getClockRecordList")) {
            List<ClockRecordListBean> clockRecordListBeans = (List<ClockRecordListBean>) data;

            // A non-empty reply fills the list and then loads positions for the same employees, in
            // list order.
            if (null != clockRecordListBeans && clockRecordListBeans.size() > 0) {
                if (null != adapter) {
                    adapter.setNewData(clockRecordListBeans);
                }
                List<String> empRa = new ArrayList<>();
                for (ClockRecordListBean clockRecordListBean : clockRecordListBeans) {
                    empRa.add(clockRecordListBean.getEmpId());
                }
                // 获取到人员列表后，进行地图定位
                getClockRecordListByPosition(empRa);
            } else {
                // An empty reply clears both the list and the map and requests no positions, so no
                // regions are drawn either.
                if (null != adapter) {
                    adapter.setNewData(new ArrayList<>());
                }

                // 删除地图上的标记
                removeMap();
            }
        }
    }

    /**
     * Adds one marker whose icon is the inflated marker view rendered to a bitmap, chosen by clock
     * node: "1" and "2" get the first icon set, "0" the sign icon, and any other value no
     * background. Attaches a PeopleBean for the info window and the row lookup.
     */
    private void makeMarker(LatLng latLng, String clockNode, String name, String time, List<String> imgUrl, String userCode, String empId) {
        LayoutInflater factory = LayoutInflater.from(this);
        final MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        View view = factory.inflate(R.layout.common_view_marker_images, null);
        ImmersiveHelper.getInstance().apply(view);
        ImageView icon_marker = view.findViewById(R.id.icon_marker);
        if (StringUtils.equals(clockNode, "1")) {
            icon_marker.setBackgroundResource(R.mipmap.common_clock_on_icon);
        } else if (StringUtils.equals(clockNode, "2")) {
            icon_marker.setBackgroundResource(R.mipmap.common_clock_down_icon);
        } else if (StringUtils.equals(clockNode, "0")) {
            icon_marker.setBackgroundResource(R.mipmap.common_clock_sign_icon);
        }
        markerOption.icon(BitmapDescriptorFactory.fromView(view));
        markerOption.title("");
        // 设置Marker的锚点
        markerOption.anchor(0.5f, 0.5f);
        // 标记不会随地图旋转
        markerOption.setFlat(true);
        Marker mMarker = gaodeAmap.mAMap.addMarker(markerOption);
        PeopleBean peopleBean = new PeopleBean();
        peopleBean.setName(name);
        peopleBean.setUserCode(userCode);
        peopleBean.setTime(time);
        peopleBean.setImgUrls(imgUrl);
        peopleBean.setEmpId(empId);
        mMarker.setObject(peopleBean);

        markerList.add(mMarker);
    }

    /**
     * Same as makeMarker except that nodes "1" and "2" use the alternate "_icons" images; node "0"
     * uses the same sign icon.
     */
    private void makeMarkers(LatLng latLng, String clockNode, String name, String time, List<String> imgUrl, String userCode, String empId) {
        LayoutInflater factory = LayoutInflater.from(this);
        final MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        View view = factory.inflate(R.layout.common_view_marker_images, null);
        ImmersiveHelper.getInstance().apply(view);
        ImageView icon_marker = view.findViewById(R.id.icon_marker);
        if (StringUtils.equals(clockNode, "1")) {
            icon_marker.setBackgroundResource(R.mipmap.common_clock_on_icons);
        } else if (StringUtils.equals(clockNode, "2")) {
            icon_marker.setBackgroundResource(R.mipmap.common_clock_down_icons);
        } else if (StringUtils.equals(clockNode, "0")) {
            icon_marker.setBackgroundResource(R.mipmap.common_clock_sign_icon);
        }
        markerOption.icon(BitmapDescriptorFactory.fromView(view));
        markerOption.title("");
        // 设置Marker的锚点
        markerOption.anchor(0.5f, 0.5f);
        // 标记不会随地图旋转
        markerOption.setFlat(true);
        Marker mMarker = gaodeAmap.mAMap.addMarker(markerOption);
        PeopleBean peopleBean = new PeopleBean();
        peopleBean.setName(name);
        peopleBean.setUserCode(userCode);
        peopleBean.setTime(time);
        peopleBean.setImgUrls(imgUrl);
        peopleBean.setEmpId(empId);
        mMarker.setObject(peopleBean);

        markerList.add(mMarker);
    }

    // 传入一个ClockRecordListByPositionBean对象的列表进行分组，将列表拆分为group类
    private List<List<ClockRecordListByPositionBean>> groupListTo(List<ClockRecordListByPositionBean> list) {
        List<List<ClockRecordListByPositionBean>> result = new ArrayList<>();
        // Cuts the list into groups of two with a shorter last group. Example: size 5 gives [0,2),
        // [2,4), [4,5); an empty list gives no groups.
        int size = list.size();
        int i = 0;
        while (i < list.size()) {
            int one = 2;//一个盒子容量为2
            if (i + one > size) one = size - i;//不足2时
            result.add(list.subList(i, i + one));
            i += one;
        }
        return result;
    }

    // 传入对象列表进行分组，将列表拆分为group类进行调用不同的makerMap方法
    private void makeMarkersTo(List<ClockRecordListByPositionBean> mList) {
        List<List<ClockRecordListByPositionBean>> arr = groupListTo(mList);
        for (int i = 0; i < arr.size(); i++){
            if (i % 2 == 0) {
                List<ClockRecordListByPositionBean> one = arr.get(i);
                for (ClockRecordListByPositionBean positionBean : one) {
                    // Entries with an empty latitude or longitude are skipped, so they appear in
                    // the list but get no marker.
                    if (!StringUtils.isEmpty(positionBean.getClockLat()) && !StringUtils.isEmpty(positionBean.getClockLon())) {
                        LatLng latLng = new LatLng(Double.valueOf(positionBean.getClockLat()).doubleValue(), Double.valueOf(positionBean.getClockLon()).doubleValue());
                        makeMarker(latLng, positionBean.getClockNode(), positionBean.getRealName(), positionBean.getClockTime(), positionBean.getImgUrls(), positionBean.getUserCode(), positionBean.getEmpId());
                    }
                }
            } else {
                List<ClockRecordListByPositionBean> two = arr.get(i);
                for (ClockRecordListByPositionBean positionBean : two) {
                    if (!StringUtils.isEmpty(positionBean.getClockLat()) && !StringUtils.isEmpty(positionBean.getClockLon())) {
                        LatLng latLng = new LatLng(Double.valueOf(positionBean.getClockLat()).doubleValue(), Double.valueOf(positionBean.getClockLon()).doubleValue());
                        makeMarkers(latLng, positionBean.getClockNode(), positionBean.getRealName(), positionBean.getClockTime(), positionBean.getImgUrls(), positionBean.getUserCode(), positionBean.getEmpId());
                    }
                }
            }
        }
    }

    @Override
    public void getMarkerClick(Marker marker) {
        // Only opens the window if it is not already open, so a second tap does not rebuild it.
        if (!marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        }
    }

    /**
     * Returning null from getInfoWindow keeps the map's default window frame, with the body
     * supplied by getInfoContents.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        // 监听自定义infowindow窗口的infocontents事件回调
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }

        // 监听自定义infowindow窗口的infowindow事件回调
        public View getInfoWindow(Marker marker) {
            return null;
        }
    };

    /**
     * 自定义infowindow窗口
     */
    private View getInfoWindowView(Marker marker) {
        if (infoWindowLayout == null) {
            infoWindowLayout = LayoutInflater.from(this).inflate(
                    R.layout.common_people_infowindow, null);
            ImmersiveHelper.getInstance().apply(infoWindowLayout);
            name = infoWindowLayout.findViewById(R.id.tv_name);
            time = infoWindowLayout.findViewById(R.id.tv_time);
            photo = infoWindowLayout.findViewById(R.id.tv_photo);
        }
        PeopleBean peopleBean = (PeopleBean) marker.getObject();

        if (name != null) {
            name.setText(peopleBean.getName());
        }

        if (time != null) {
            time.setText(peopleBean.getTime());
        }

        // The photo entry shows only when the marker has at least one image URL.
        if (!ObjectUtils.isEmpty(peopleBean.getImgUrls()) && peopleBean.getImgUrls().size() > 0) {
            photo.setVisibility(View.VISIBLE);
        } else {
            photo.setVisibility(View.GONE);
        }

        if (photo != null) {
            // The listener captures this marker's PeopleBean, so a tap opens that person's images
            // as LocalMedia items in CommonImageDialog, starting at index 0.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ObjectUtils.isEmpty(peopleBean.getImgUrls()) && peopleBean.getImgUrls().size() > 0) {
                        List<LocalMedia> localMedias = new ArrayList<>();
                        for (int i = 0; i < peopleBean.getImgUrls().size(); i++) {
                            localMedias.add(new LocalMedia(0, "", "", peopleBean.getImgUrls().get(i)));
                        }

                        CommonImageDialog commonPictureDialog = new CommonImageDialog(HomeAttendanceDetailsActivity.this, localMedias, 0);
                        commonPictureDialog.show();
                    } else {
                        ToastUtils.show("没有照片！");
                    }
                }
            });
        }

        return infoWindowLayout;
    }

    /**
     * Creates the multi-select popup over filterBeans and sends each confirmed selection to
     * calculateList.
     */
    private void setPop() {
        commonPullDownMultPopWindow = new CommonPullDownPopWindow(HomeAttendanceDetailsActivity.this, filterBeans, "岗位选择(可多选)", true);
        commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(list -> {
            calculateList(list);
        });
        commonPullDownMultPopWindow.show(commonSearchBar);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved state to the MapView so it follows the activity lifecycle; mapView must
        // already be assigned when super.onCreate returns.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers lifecycle calls that arrive before initEventAndData has created
        // the map wrapper.
        if (null != gaodeAmap) {
            gaodeAmap.onResumeAmap();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != gaodeAmap) {
            gaodeAmap.onPauseAmap();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle.
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, while the activity is still intact.
        if (null != gaodeAmap) {
            gaodeAmap.amapDestory();
        }

        super.onDestroy();
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

    }

    @Override
    public void gaodeLocationFailt() {

    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }
}
