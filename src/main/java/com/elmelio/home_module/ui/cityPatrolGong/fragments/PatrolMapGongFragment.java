/*
 * Shows a patrol map in an AMap view with three layers the user can switch on and off: grid areas
 * (markers, polygons and polylines styled from a downloaded settings list), events for one
 * selected day, and patrol areas with photo markers. Every request goes through the presenter with
 * a string tag. Each answer comes back through showResult(Object, String), which branches on that
 * tag and often sends the next request, giving the chains getAreasInfoSetting → getAreasInfoList
 * and getPatrolAreasList(s) → getProGroupPhotoList(s). Marker and shape building runs on an io
 * thread and is delivered on the main thread, where overlays are added only if their layer is
 * still switched on. The isShow flags, the cached option lists and the overlay lists are shared
 * state: the removal helpers take overlays off the map and empty their lists, and onDestroy
 * disposes pending work before tearing down the map.
 */
package com.elmelio.home_module.ui.cityPatrolGong.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.commons.LatLngBean;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownMultPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.PatroMapPhotoPreviewDialog;
import com.elmelio.location_module.ui.footprint.utils.FootPrintUtils;
import com.elmelio.home_module.ui.cityPatrolGong.view.CityPatrolGongManagerActivity;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.IPropertyManagerPatrolContract;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.PropertyManagerPatrolPresenter;
import com.elmelio.network_library.model.AreasInfoSettingBean;
import com.elmelio.network_library.model.CircleBean;
import com.elmelio.network_library.model.EventClasspageBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.RowsResultBean;
import com.elmelio.network_library.model.enclosure.RegionRangeBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.PatrolAreasListBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.PatrolConditionBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.ProGroupPhotoListBean;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.upload.UploadBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Map fragment that acts both as the presenter's view, receiving every tagged result in
 * showResult, and as the GaodeAmap location listener, receiving location failures and marker
 * clicks. It casts its host to CityPatrolGongManagerActivity to read the current group id, so it
 * must be hosted by that activity.
 */
public class PatrolMapGongFragment extends BaseFragment<IPropertyManagerPatrolContract.Presenter> implements IPropertyManagerPatrolContract.View, IGaodeLocationListener {

    //地图
    private MapView mapView;
    /**
     * Wraps the MapView; most drawing goes straight to its mAMap field, and onDestroy releases it
     * through amapDestory.
     */
    private GaodeAmap gaodeAmap;
    /**
     * Layer switches: grid areas and events start visible and patrol areas start hidden. Every
     * result handler checks the matching flag again before drawing, because the user can switch a
     * layer off while a request or a background build is still running.
     */
    protected boolean isShowBrochure = true;
    protected boolean isShowEvent = true;
    protected boolean isShowPatrol = false;
    /**
     * Toggle buttons whose selected state selectBtn copies from the three isShow flags after each
     * change.
     */
    @BindView(R2.id.showBrochureTextView)
    TextView showBrochureTextView;
    @BindView(R2.id.showEventTextView)
    TextView showEventTextView;
    @BindView(R2.id.showPatrolTextView)
    TextView showPatrolTextView;


    /**
     * The one day used as both beginTime and endTime of the event query, and as searchDate of the
     * photo query; it starts as today and changes through the search bar's date callback.
     */
    private String searchDate = DateUtils.getNowDate();
    /**
     * Set only by the time-range filter in calculateList, and only when both ends are given; both
     * filter recalculations reset them to null, so a query carries either a full range or none.
     */
    private String startTime;
    private String endTime;

    private CommonSearchBar commonSearchBar;

    /**
     * Built lazily from the first server answer (event classes or patrol conditions) and reused on
     * later filter taps; patrol() sets it back to null so the next tap builds it again for the new
     * group.
     */
    private CommonPullDownMultPopWindow commonPullDownMultPopWindow;

    /**
     * Event filter values gathered by calculateFilterList from chips of type "one", "two" and
     * "three"; getEventList sends each one only when it is non-empty.
     */
    private List<String> checkStatusList = new ArrayList<>();
    private List<String> timeOutStatusList = new ArrayList<>();
    private List<String> typeStatusList = new ArrayList<>();

    // 网点icon
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Style settings from the getAreasInfoSetting answer; getConfig reads them, so the grid area
     * list is requested only after they arrive.
     */
    private List<AreasInfoSettingBean> areasInfoSettingBeanList;
    /**
     * Group id whose data is on the map. It starts as "", so the first getData or patrol call with
     * any other id loads everything.
     */
    private String proGroupId = "";

    private FilterLayout filterLayout;
    private List<FilterBean> filterBeans;
    /**
     * Patrol areas from the latest area answer, kept so the photo answer can move the camera onto
     * an area when there are no photo groups.
     */
    private List<PatrolAreasListBean> patrolAreasListBeanList;
    /**
     * True until the first photo answer after a group change; only then does an empty result fall
     * back to centring on the project position, so later refreshes do not move the camera.
     */
    private boolean isStart = true;
    /**
     * Set when the user was sent to system settings from a permission request, so onResume asks
     * for the location permission again on return.
     */
    private boolean settingUpTag = false;
    /**
     * Location-permission dialog, created once on the first location failure and shown again by
     * onResume after permission is granted.
     */
    PubDialog dialogs = null;
    /**
     * Event rows from the latest event answer; event markers store their position in this list as
     * their snippet, so it must be replaced only together with those markers.
     */
    private List<EventGongBean> rows;
    /**
     * Refresh lock: false for 10 seconds after a refresh tap, and onClick refuses another refresh
     * while it is false.
     */
    private boolean btnTag = true;

    @Override
    protected IPropertyManagerPatrolContract.Presenter initPresenter() {
        return new PropertyManagerPatrolPresenter();
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_patrol_map_gong;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }


    @Override
    public void doBusiness() {
        // Search bar and filter chips are wired here, after initData has set up the map.
        iniView();
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 地图相关
        mapView = (MapView) findViewById(R.id.map_view);
        // AMap's MapView must receive the lifecycle state in onCreate before its map is used, so
        // this comes before GaodeAmap is built on top of it.
        mapView.onCreate(savedInstanceState);
        // Passing this fragment as the listener routes location failures and marker clicks to
        // gaodeLocationFailt and getMarkerClick.
        gaodeAmap = new GaodeAmap(getContext(), mapView, this);
        // Loads a custom map style from two asset files bundled with the app.
        gaodeAmap.mAMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleDataPath("file:///android_asset/style.data")
                .setStyleExtraPath("file:///android_asset/style_extra.data")
        );
        // Only the end of a camera move is handled, so the grid marker set is swapped at most once
        // per gesture rather than on every frame.
        gaodeAmap.mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                showQuality();
            }
        });
        // Makes the toggle buttons match the starting flags before any data arrives.
        selectBtn();
    }


    protected void moveToProjectCenter() {
        // The project position is stored as strings; an empty value or the literal "0" means no
        // position was set, and then the camera stays where it is.
        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
        if (!TextUtils.isEmpty(projectInfo.getPositionLat()) && !TextUtils.isEmpty(projectInfo.getPositionLon())
                && !TextUtils.equals("0", projectInfo.getPositionLat()) && !TextUtils.equals("0", projectInfo.getPositionLon())) {
            LatLng latlng = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
            if (gaodeAmap != null) {
                // Zoom 13.5 shows the area around the project; patrol() and the photo answer use
                // zoom 15 for the same position instead.
                gaodeAmap.changeCameraLocation(latlng, 13.5f);
            }
        }
    }


    private void iniView() {
        // Search bar callbacks: the text search does nothing here, the filter button opens the
        // event filter popup, and a date pick reloads events.
        commonSearchBar = (CommonSearchBar) findViewById(R.id.commonSearchBar);

        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {

            @Override
            public void getSearchStr(String searchStr) {
            }

            @Override
            public void filterOnClick() {
                // The first tap has no popup yet, so it asks for event classes; the
                // "getEventClasspage" answer builds the popup with setPop and shows it. Later taps
                // reuse that popup, so its groups are not rebuilt.
                if (commonPullDownMultPopWindow == null) {
                    mPresenter.getEventClasspage("getEventClasspage");
                } else {
                    commonPullDownMultPopWindow.show(commonSearchBar);
                }
            }

            @Override
            public void getDate(String selectedDate) {
                // A new date is stored even while the event layer is hidden, so switching the
                // layer on later queries the chosen day.
                searchDate = selectedDate;
                //获取事件列表
                if (isShowEvent) {
                    getEventList();
                }
            }
        });
        filterLayout = (FilterLayout) findViewById(R.id.filterLayout);
        // Fires when the chip row changes; the popup is told the new list first so its own
        // selection matches the chips, then the filters are recalculated.
        filterLayout.setFilterLayoutItemClickListener(list -> {
            commonPullDownMultPopWindow.notifyAdapterData(list);
            calculateFilterList(list);
        });
    }

    private void calculateFilterList(List<FilterBean> list) {
        // Shows the search bar's red mark whenever at least one filter chip is active.
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
        // Rebuilds every filter list from scratch, so a removed chip drops its value. For example,
        // chips (已解决,"1","one") and (已超时,"1","two") give checkStatusList ["1"], timeOutStatusList
        // ["1"] and an empty typeStatusList.
        checkStatusList.clear();
        timeOutStatusList.clear();
        typeStatusList.clear();
        startTime = null;
        endTime = null;
        if (CollectionUtils.isNotEmpty(list)) {
            for (FilterBean filterBean : list) {
                if (TextUtils.equals(filterBean.getType(), "one")) {
                    checkStatusList.add(StrUtil.getDefaultValue(filterBean.getServiceType()));
                } else if (TextUtils.equals(filterBean.getType(), "two")) {
                    timeOutStatusList.add(StrUtil.getDefaultValue(filterBean.getServiceType()));
                } else if (TextUtils.equals(filterBean.getType(), "three")) {
                    typeStatusList.add(StrUtil.getDefaultValue(filterBean.getServiceType()));
                }
            }
        }
        // Event markers are reloaded only when their layer is visible; the new filters are still
        // kept for the next time it is switched on.
        if (isShowEvent) {
            //获取事件列表
            getEventList();
        }
    }

    private void setPop(List<EventClasspageBean> eventClasspageBeans) {
        // Builds the event filter popup: check status ("1" resolved, "0" unresolved, type "one"),
        // time-out status ("1" timed out, "0" not, type "two"), and event classes with their ids
        // (type "three"). The type strings are what calculateFilterList sorts on.
        List<FilterTitleBean> filterTitleBeans = new ArrayList<>();
        List<FilterBean> filterBeanList = new ArrayList<>();
        FilterTitleBean one = new FilterTitleBean();
        one.setMulSelect(true);
        one.setTitle("抽查状态(可多选)");
        filterBeanList.add(new FilterBean("已解决", "1", "one"));
        filterBeanList.add(new FilterBean("未解决", "0", "one"));
        one.setFilterBeanList(filterBeanList);
        filterTitleBeans.add(one);

        List<FilterBean> two_filterBeanList = new ArrayList<>();
        FilterTitleBean two = new FilterTitleBean();
        two.setMulSelect(true);
        two.setTitle("超时状态(可多选)");
        two_filterBeanList.add(new FilterBean("已超时", "1", "two"));
        two_filterBeanList.add(new FilterBean("未超时", "0", "two"));
        two.setFilterBeanList(two_filterBeanList);
        filterTitleBeans.add(two);
        // The event-class group is added only when the server returned classes, so an empty answer
        // gives a popup with two groups.
        if (CollectionUtils.isNotEmpty(eventClasspageBeans)) {
            List<FilterBean> three_filterBeanList = new ArrayList<>();
            FilterTitleBean three = new FilterTitleBean();
            three.setTitle("事件类型(可多选)");
            three.setMulSelect(true);
            for (EventClasspageBean bean : eventClasspageBeans) {
                three_filterBeanList.add(new FilterBean(bean.getNodeName(), bean.getId(), "three"));
            }
            three.setFilterBeanList(three_filterBeanList);
            filterTitleBeans.add(three);
        }

        // A new popup replaces any earlier one; its confirm callback fills the chip row and
        // recalculates just as a chip removal does.
        commonPullDownMultPopWindow = new CommonPullDownMultPopWindow(requireActivity(), filterTitleBeans);
        commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(filterBeans -> {
            filterLayout.setList(filterBeans);
            calculateFilterList(filterBeans);
        });
        commonPullDownMultPopWindow.show(commonSearchBar);

    }


    private void getEventList() {
        // Builds the event query sent with tag "getEventList"; its answer is drawn in the matching
        // showResult branch.
        HashMap<String, Object> map = new HashMap<>();
        // searchStatus is always "1" here; beginTime and endTime are both searchDate, so the query
        // covers a single day.
        map.put("searchStatus", "1");
        map.put("beginTime", searchDate);
        map.put("endTime", searchDate);
        // Each filter key is sent only when its list has values, joined by StrUtil.list2Strs; with
        // no filters the query carries just the status and the date.
        if (CollectionUtils.isNotEmpty(checkStatusList)) {
            map.put("checkStatus", StrUtil.list2Strs(checkStatusList));
        }
        if (CollectionUtils.isNotEmpty(typeStatusList)) {
            map.put("eventTypeList", StrUtil.list2Strs(typeStatusList));
        }
        if (CollectionUtils.isNotEmpty(timeOutStatusList)) {
            map.put("timeOutStatus", StrUtil.list2Strs(timeOutStatusList));
        }
        mPresenter.getEventList(map, true, "getEventList");
    }

    /**
     * Event markers on the map, together with the pending background build that will produce the
     * next set; disposing that build keeps a late result from adding markers after they were
     * removed.
     */
    private ArrayList<Marker> eventMarkerList = new ArrayList<>();
    private Disposable eventMarkerDisposable;
    /**
     * Holds the four grid-area builds started by the "getAreasInfoList" answer; it is disposed
     * only in onDestroy, so pending builds cannot reach a destroyed map.
     */
    private final CompositeDisposable gridDisposables = new CompositeDisposable();

    // 网格区域的面
    private List<PolygonOptions> polygonOptionsListAll = new ArrayList<>();

    /**
     * Cached polygon and polyline options for grid areas, kept while the layer is hidden so
     * switching it on redraws them without a new request; onDestroy sets both to null.
     */
    private List<PolylineOptions> polylineOptionsListAll = new ArrayList<>();

    /**
     * Grid markers currently on the map: either the plain set or the labelled set, never both, as
     * chosen by showQuality from the zoom.
     */
    private ArrayList<Marker> qualityAreasInfoMarkerList = new ArrayList<>();
    private List<Polyline> listPolyline = new ArrayList<>();

    // 移除网格区域的面和折线
    private void removeQualityAreasInfoPolList() {
        // Removes the grid polygons and polylines from the map but keeps their cached options, so
        // showPolygon and showPolyline can draw them again.
        if (CollectionUtils.isNotEmpty(qualityAreasInfoPolygonList)) {
            for (Polygon polygon : qualityAreasInfoPolygonList) {
                polygon.remove();
            }
            qualityAreasInfoPolygonList.clear();
        }
        if (CollectionUtils.isNotEmpty(listPolyline)) {
            for (Polyline polyline : listPolyline) {
                polyline.remove();
            }
            listPolyline.clear();
        }
    }

    private List<Polygon> qualityAreasInfoPolygonList = new ArrayList<>();

    /**
     * Copies the three layer flags onto the toggle buttons' selected state.
     */
    private void selectBtn() {
        showBrochureTextView.setSelected(isShowBrochure);
        showEventTextView.setSelected(isShowEvent);
        showPatrolTextView.setSelected(isShowPatrol);
    }

    private void showPolygon() {
        // Has no scheduler, so in RxJava the body runs at once on the calling thread; the callers
        // are on the main thread, where AMap overlays are added. Each call adds new Polygon
        // objects for every cached option and replaces the tracked list with them.
        Observable.create(new ObservableOnSubscribe<List<Polygon>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Polygon>> emitter) {
                List<Polygon> polygonList = new ArrayList<>();
                for (PolygonOptions option : polygonOptionsListAll) {
                    Polygon polygon = gaodeAmap.mAMap.addPolygon(option);
                    polygonList.add(polygon);
                }
                emitter.onNext(polygonList);
                emitter.onComplete();
            }
        }).subscribe(new Consumer<List<Polygon>>() {
                    @Override
                    public void accept(List<Polygon> polygonList) {
                        qualityAreasInfoPolygonList = polygonList;
                    }
                });
    }

    private void showPolyline() {
        // Same pattern as showPolygon for the grid polylines: runs synchronously on the caller's
        // thread, adds one polyline per cached option and replaces listPolyline.
        Observable.create(new ObservableOnSubscribe<List<Polyline>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Polyline>> emitter) {
                List<Polyline> polylineList = new ArrayList<>();
                for (PolylineOptions option : polylineOptionsListAll) {
                    Polyline polyline = gaodeAmap.mAMap.addPolyline(option);
                    polylineList.add(polyline);
                }
                emitter.onNext(polylineList);
                emitter.onComplete();
            }
        }).subscribe(new Consumer<List<Polyline>>() {
                    @Override
                    public void accept(List<Polyline> polylineList) {
                        listPolyline = polylineList;
                    }
                });
    }

    /**
     * Two prebuilt marker sets for the same grid areas: icons without names for zoom below 19, and
     * icons with names for zoom 19 and above. qualityTag records which set was added last: 0 for
     * plain, 1 for labelled.
     */
    private ArrayList<MarkerOptions> listMarkerOptions = new ArrayList<>();
    private ArrayList<MarkerOptions> listMarkerOptionsText = new ArrayList<>();
    private Integer qualityTag = 0;

    // 缩放级别跨过19时切换带名称和不带名称的图标
    private void showQuality() {
        // Runs after each camera move and swaps the grid markers only when the zoom crosses 19.
        // With tag 0 and zoom 18.5 it returns at once. If the zoom then becomes 19.2, the plain
        // markers are removed, the tag becomes 1 and the labelled ones are added. Back at 18.7,
        // the reverse swap happens.
        if (!isShowBrochure) {
            return;
        }
        // Zoom of the camera position after the move that just finished.
        float zoom = gaodeAmap.mAMap.getCameraPosition().zoom;
        // Early exits when the shown set already fits the zoom. Zoom exactly 19 with tag 1 does
        // not exit, so the labelled set is removed and added again.
        if (qualityTag == 0) {
            if (zoom < 19) {
                return;
            }
        } else if (qualityTag == 1 && zoom > 19) {
            return;
        }
        // The old set must go before the new one is added, otherwise both would stay on the map.
        removeQualityAreasInfoMarkerList();
        // Below 19 the plain set is used; from 19 up the labelled set. An empty cached set leaves
        // the map without grid markers but still updates the tag.
        if (zoom < 19) {
            qualityTag = 0;
            if (CollectionUtils.isNotEmpty(listMarkerOptions)) {
                qualityAreasInfoMarkerList = gaodeAmap.mAMap.addMarkers(listMarkerOptions, false);
            }
        } else {
            qualityTag = 1;
            if (CollectionUtils.isNotEmpty(listMarkerOptionsText)) {
                qualityAreasInfoMarkerList = gaodeAmap.mAMap.addMarkers(listMarkerOptionsText, false);
            }
        }
    }

    private void removeEventMarkerList() {
        // Stops a running event icon build first, so it cannot add markers after this clean-up.
        if (eventMarkerDisposable != null) {
            eventMarkerDisposable.dispose();
        }
        if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(eventMarkerList)) {
            for (Marker marker : eventMarkerList) {
                // Recycles each marker's icon bitmap before removing the marker, freeing the
                // bitmap made from the inflated view. Markers without options or icon are skipped,
                // and the list is emptied afterwards.
                if (marker != null && marker.getOptions() != null && marker.getOptions().getIcon() != null) {
                    marker.getOptions().getIcon().recycle();
                    marker.remove();
                }
            }
            eventMarkerList.clear();
        }
    }

    /**
     * Handles the location button, the refresh button and the three layer toggles. A shared
     * double-click check drops quick repeated taps on any of them.
     */
    @Override
    @OnClick({R2.id.locationFrameLayout, R2.id.refreshFrameLayout, R2.id.showBrochureTextView, R2.id.showEventTextView, R2.id.showPatrolTextView})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        // Location button: recentres through GaodeAmap's no-argument changeCameraLocation.
        if (id == R.id.locationFrameLayout) {
            //定位
            gaodeAmap.changeCameraLocation();
        } else if (id == R.id.refreshFrameLayout) {
            // A second refresh within 10 seconds shows a toast and does nothing else.
            if (!btnTag) {
                ToastUtils.showShort("防止频繁操作，请10秒后点击刷新！");
                return;
            }
            // Refreshes only the visible layers. Grid refresh starts with the settings, because
            // their answer clears the old grid and then requests the area list. Patrol refresh
            // removes the old shapes and photo markers first, so they disappear before the new
            // answer arrives.
            if (btnTag) {
                // 先刷新网格信息图标在刷新网格区域信息
                if (isShowBrochure) {
                    getAreasInfoSetting();
                }
                if (isShowEvent) {
                    getEventList();
                }
                if (isShowPatrol) {
                    removeAreasShape();
                    removeMarker();
                    getArea();
                }
            }
            // Locks refresh; a Handler built without a looper uses the current thread's looper,
            // here the main one, and clears the lock after 10000 ms.
            btnTag = false;
            // 10秒后解锁
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnTag = true;
                }
            }, 10000);
        } else if (id == R.id.showBrochureTextView) {
            // Grid toggle: switching on picks the marker set by zoom, as showQuality does, and
            // redraws shapes from the cached options without a new request; switching off removes
            // markers and shapes but keeps the caches.
            isShowBrochure = !isShowBrochure;
            selectBtn();
            if (isShowBrochure) {
                // Sets qualityTag so the next camera move compares against the set added here.
                if (gaodeAmap.mAMap.getCameraPosition().zoom < 19) {
                    qualityTag = 0;
                    if (CollectionUtils.isNotEmpty(listMarkerOptions)) {
                        qualityAreasInfoMarkerList = gaodeAmap.mAMap.addMarkers(listMarkerOptions, false);
                    }
                } else {
                    qualityTag = 1;
                    if (CollectionUtils.isNotEmpty(listMarkerOptionsText)) {
                        qualityAreasInfoMarkerList = gaodeAmap.mAMap.addMarkers(listMarkerOptionsText, false);
                    }
                }
                // Polygons and polylines come from the last "getAreasInfoList" build, so they are
                // empty until that answer has arrived.
                showPolygon();
                showPolyline();
            } else {
                removeQualityAreasInfoPolList();
                removeQualityAreasInfoMarkerList();
            }
        } else if (id == R.id.showEventTextView) {
            // Event toggle: there is no cache for events, so switching on always queries the
            // server again with the current date and filters.
            isShowEvent = !isShowEvent;
            selectBtn();
            if (isShowEvent) {
                getEventList();
            } else {
                removeEventMarkerList();
            }
        } else if (id == R.id.showPatrolTextView) {
            // Patrol toggle: old shapes and photo markers are removed in both directions;
            // switching on then fetches areas, whose answer leads on to the photo request.
            isShowPatrol = !isShowPatrol;
            selectBtn();
            removeAreasShape();
            removeMarker();
            if (isShowPatrol) {
                // 展示巡更列表
                getArea();
            }
        }
    }

    /**
     * Photo-group query for the current group, date and filters; its answer, tagged
     * "getProGroupPhotoList", draws the photo markers and moves the camera.
     */
    public void getProGroupPhotoList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("proGroupId", ((CityPatrolGongManagerActivity) getActivity()).getProGroupId());
        map.put("searchDate", searchDate);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // Region and site-type lists are sent as list objects, unlike the event filters, which are
        // joined into strings.
        map.put("localeIdList", localeIdList);//区域集
        map.put("siteTypeList", siteTypeList);//场所类型
        map.put("keywords", keyWords);
        mPresenter.getProGroupPhotoList(map, "getProGroupPhotoList");
    }

    /**
     * Same parameters as getProGroupPhotoList but through the presenter's getProGroupPhotoLists;
     * it uses the same tag, so its answer is handled by the same branch.
     */
    public void getProGroupPhotoLists() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("proGroupId", ((CityPatrolGongManagerActivity) getActivity()).getProGroupId());
        map.put("searchDate", searchDate);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("localeIdList", localeIdList);//区域集
        map.put("siteTypeList", siteTypeList);//场所类型
        map.put("keywords", keyWords);
        mPresenter.getProGroupPhotoLists(map, "getProGroupPhotoList");
    }

    /**
     * Patrol-area query for the current group with region, site-type and keyword filters but no
     * date; the "getPatrolAreasList" answer draws the areas and then calls getProGroupPhotoList.
     */
    public void getArea() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("proGroupId", ((CityPatrolGongManagerActivity) getActivity()).getProGroupId());
        map.put("localeIdList", localeIdList);
        map.put("siteTypeList", siteTypeList);
        map.put("keywords", keyWords);
        mPresenter.getPatrolAreasList(map, "getPatrolAreasList");
    }

    /**
     * Same query through getPatrolAreasLists; its "getPatrolAreasLists" answer draws the same
     * shapes and then calls getProGroupPhotoLists.
     */
    public void getAreas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("proGroupId", ((CityPatrolGongManagerActivity) getActivity()).getProGroupId());
        map.put("localeIdList", localeIdList);
        map.put("siteTypeList", siteTypeList);
        map.put("keywords", keyWords);
        mPresenter.getPatrolAreasLists(map, "getPatrolAreasLists");
    }

    // 项目组变化时重新加载地图数据
    public void getData() {
        // Reloads only when the host activity's group id differs from the one already loaded, so
        // repeated calls for the same group do nothing.
        CityPatrolGongManagerActivity activity = (CityPatrolGongManagerActivity) getActivity();
        // Stores the new id first, then requests data for each visible layer; hidden layers load
        // when switched on. Filters are left unchanged here.
        if (!StringUtils.equals(activity.getProGroupId(), proGroupId)) {
            proGroupId = activity.getProGroupId();
            if (isShowEvent) {
                getEventList();
            }
            if (isShowBrochure) {
                getAreasInfoSetting();
            }
            if (isShowPatrol) {
                getArea();
            }
            // Centres on the project position at zoom 13.5, if one is stored.
            moveToProjectCenter();
        }
    }

    private void patrol() {
        // Applies a group change for the patrol layer and resets its filters.
        CityPatrolGongManagerActivity activity = (CityPatrolGongManagerActivity) getActivity();
        // With no group selected, the filters and chips are cleared, the popup is dropped so it is
        // rebuilt later, and the camera moves to the project position at zoom 15; nothing is
        // loaded.
        if (StringUtils.isEmpty(activity.getProGroupId())) {
            filterLayout.setList(new ArrayList<>());
            siteTypeList.clear();
            localeIdList.clear();
            commonSearchBar.setRedImageViewVisibility(false);
            commonPullDownMultPopWindow = null;
            LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
            if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon())
                    && !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
                LatLng latLng = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
                mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
            return;
        }
        // On a new group id the same reset happens, isStart turns true so the first photo answer
        // may fall back to the project position, and patrol areas are fetched.
        if (!StringUtils.equals(activity.getProGroupId(), proGroupId)) {
            filterLayout.setList(new ArrayList<>());
            siteTypeList.clear();
            localeIdList.clear();
            commonSearchBar.setRedImageViewVisibility(false);
            commonPullDownMultPopWindow = null;
            proGroupId = activity.getProGroupId();
            isStart = true;
            getArea();
        }
    }

    //搜索关键词
    private String keyWords = "";
    //场所类型
    private List<String> siteTypeList = new ArrayList<>();


    /**
     * Region ids chosen in the patrol filter popup (type "two"), sent with area and photo
     * requests.
     */
    private List<String> localeIdList = new ArrayList<>();//区域集

    /**
     * 筛选列表添加场所类型和区域集
     *
     * @param qualityEvaluateTypeList
     */
    private void setPop(List<PatrolConditionBean.QualityEvaluateTypeListBean> qualityEvaluateTypeList, List<PatrolConditionBean.QualityLocaleListBean> qualityLocaleList) {
        // Builds the patrol filter popup: site types as type "one", regions as type "two" (each
        // group only when the server sent values), and a time-range group that is always present.
        List<FilterTitleBean> filterTitleBeans = new ArrayList<>();
        List<FilterBean> filterBeanList;
        if (CollectionUtils.isNotEmpty(qualityEvaluateTypeList)) {
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setTitle("场所类型(可多选)");
            filterBeanList = new ArrayList<>();
            for (PatrolConditionBean.QualityEvaluateTypeListBean qualityEvaluateTypeListBean : qualityEvaluateTypeList) {
                filterBeanList.add(new FilterBean(qualityEvaluateTypeListBean.getEvaluateTypeName(), qualityEvaluateTypeListBean.getEvaluateType(), "one"));
            }
            filterTitleBean.setMulSelect(true);
            filterTitleBean.setFilterBeanList(filterBeanList);
            filterTitleBeans.add(filterTitleBean);
        }
        if (CollectionUtils.isNotEmpty(qualityLocaleList)) {
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setTitle("区域集(可多选)");
            filterBeanList = new ArrayList<>();
            for (PatrolConditionBean.QualityLocaleListBean qualityLocaleListBean : qualityLocaleList) {
                filterBeanList.add(new FilterBean(qualityLocaleListBean.getLocalName(), qualityLocaleListBean.getLocalId(), "two"));
            }
            filterTitleBean.setMulSelect(true);
            filterTitleBean.setFilterBeanList(filterBeanList);
            filterTitleBeans.add(filterTitleBean);
        }
        // The time group holds one blank entry of type "time_hour_minutes"; calculateList reads
        // the chosen start and end from that entry's ObjStr1 and ObjStr2.
        FilterTitleBean filterTitleBean = new FilterTitleBean();
        filterTitleBean.setType("time_hour_minutes");
        filterTitleBean.setTitle("选择时间范围");
        filterBeanList = new ArrayList<>();
        filterBeanList.add(new FilterBean("", "", filterTitleBean.getType()));
        filterTitleBean.setFilterBeanList(filterBeanList);
        filterTitleBeans.add(filterTitleBean);

        // Confirming the popup fills the chip row and recalculates the patrol filters through
        // calculateList, which then requests the areas.
        commonPullDownMultPopWindow = new CommonPullDownMultPopWindow(requireActivity(), filterTitleBeans);
        commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(filterBeans -> {
            filterLayout.setList(filterBeans);
            calculateList(filterBeans);
        });
        commonPullDownMultPopWindow.show(commonSearchBar);
    }

    private void calculateList(List<FilterBean> filterBeans) {
        // Rebuilds site types, regions and the time range from the chosen chips. For example, a
        // site type chip, a region chip and a time entry with both ends set give one value in each
        // list plus startTime and endTime. If only one end is set, both times stay null.
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(filterBeans));
        siteTypeList.clear();
        localeIdList.clear();
        startTime = null;
        endTime = null;
        if (CollectionUtils.isNotEmpty(filterBeans)) {
            for (FilterBean filterBean : filterBeans) {
                // Checked first because the time entry's values sit in ObjStr1 and ObjStr2, while
                // the other chips use serviceType.
                if (TextUtils.equals(filterBean.getType(), "time_hour_minutes")) {
                    if (!TextUtils.isEmpty(filterBean.getObjStr1()) && !TextUtils.isEmpty(filterBean.getObjStr2())) {
                        startTime = filterBean.getObjStr1();
                        endTime = filterBean.getObjStr2();
                    }
                } else if (TextUtils.equals(filterBean.getType(), "one")) {
                    siteTypeList.add(StrUtil.getDefaultValue(filterBean.getServiceType()));
                } else if (TextUtils.equals(filterBean.getType(), "two")) {
                    localeIdList.add(StrUtil.getDefaultValue(filterBean.getServiceType()));
                }
            }
        }
        // Always requests the areas, even while the patrol layer is hidden; the answer then draws
        // shapes on the map.
        getArea();
    }


    //获取图标信息
    private void getAreasInfoSetting() {
        // Starts the grid chain: the "getAreasInfoSetting" answer stores the styles, clears the
        // old grid overlays and requests the area list.
        mPresenter.getAreasInfoSetting("getAreasInfoSetting");
    }

    /**
     * 根据区域的类型确定区域样式
     *
     * @param areasShape
     * @param isToDay
     * @param isToDay5
     * @return
     */
    private AreasInfoSettingBean.CssListBean getConfig(Integer areasShape, Boolean isToDay, Boolean isToDay5) {
        // Returns the first style whose cssNameType fits the status. If none fits, the method
        // returns the last style it looked at, because cssListBean keeps the last value from the
        // loop; it returns null when no settings entry matches the shape or the matching style
        // lists are empty.
        AreasInfoSettingBean.CssListBean cssListBean = null;
        // areasInfoSettingBeanList must already hold the getAreasInfoSetting result here. Within the
        // shape's styles, cssNameType "3" is for areas due today, "2" within five days, "1" the rest.
        for (AreasInfoSettingBean areasBean : areasInfoSettingBeanList) {
            // Shapes map to style groups as follows: shape 1 to cssType 3, shape 3 to cssType 1,
            // shape 2 to cssType 2. areasShape is unboxed here, so it must not be null.
            if (areasShape == 1 && areasBean.getCssType() == 3) {
                Iterator<AreasInfoSettingBean.CssListBean> iterator = areasBean.getCssList().iterator();
                while (iterator.hasNext()) {
                    cssListBean = iterator.next();
                    // Today wins over five days: isToDay true picks "3" even when isToDay5 is also
                    // true, isToDay false with isToDay5 true picks "2", and both false pick "1".
                    // Both flags are unboxed, so neither may be null.
                    if (StringUtils.equals(isToDay ? "3" : isToDay5 ? "2" : "1", cssListBean.getCssNameType())) {
                        return cssListBean;
                    }
                }
            }
            if (areasShape == 3 && areasBean.getCssType() == 1) {
                Iterator<AreasInfoSettingBean.CssListBean> iterator = areasBean.getCssList().iterator();
                while (iterator.hasNext()) {
                    cssListBean = iterator.next();
                    if (StringUtils.equals(isToDay ? "3" : isToDay5 ? "2" : "1", cssListBean.getCssNameType())) {
                        return cssListBean;
                    }
                }
            }
            if (areasShape == 2 && areasBean.getCssType() == 2) {
                Iterator<AreasInfoSettingBean.CssListBean> iterator = areasBean.getCssList().iterator();
                while (iterator.hasNext()) {
                    cssListBean = iterator.next();
                    if (StringUtils.equals(isToDay ? "3" : isToDay5 ? "2" : "1", cssListBean.getCssNameType())) {
                        return cssListBean;
                    }
                }
            }

        }
        // Reached when no style matched; see the fallback described at the start of this method.
        return cssListBean;
    }

    private void removeQualityAreasInfoMarkerList() {
        // Same clean-up as the event markers: recycles each icon bitmap, removes the marker, and
        // empties the list.
        if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(qualityAreasInfoMarkerList)) {
            for (Marker marker : qualityAreasInfoMarkerList) {
                if (marker != null && marker.getOptions() != null && marker.getOptions().getIcon() != null) {
                    marker.getOptions().getIcon().recycle();
                    marker.remove();
                }
            }
            qualityAreasInfoMarkerList.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending grid builds are disposed before overlays are removed and the caches set to null,
        // so no background result is delivered to the torn-down map.
        gridDisposables.dispose();
        removeAreasShape();
        removeMarker();
        removeQualityAreasInfoMarkerList();
        removeQualityAreasInfoPolList();
        removeEventMarkerList();
        // 网格区域
        polygonOptionsListAll.clear();
        polylineOptionsListAll.clear();
        // After this, the grid option caches are null, so grid drawing code must not run once the
        // fragment is destroyed.
        polygonOptionsListAll = null;
        polylineOptionsListAll = null;
        listMarkerOptions.clear();
        listMarkerOptionsText.clear();
        listMarkerOptions = null;
        listMarkerOptionsText = null;
        if (gaodeAmap != null) {
            // Releases the map through the wrapper before the references are dropped.
            gaodeAmap.amapDestory();
        }
        mapView = null;
        gaodeAmap = null;
    }

    // 巡更区域
    private List<Circle> listCircle = new ArrayList<>();
    /**
     * Circles and polygons drawn for patrol areas, separate from the grid-area overlays.
     */
    private List<Polygon> listPolygon = new ArrayList<>();


    // 移除巡更区域的圆和多边形
    private void removeAreasShape() {
        // Removes every patrol circle and polygon from the map and empties both lists; photo
        // markers are removed separately by removeMarker.
        if (listCircle != null) {
            for (int i = 0; i < listCircle.size(); i++) {
                listCircle.get(i).remove();
            }
            listCircle.clear();
        }
        if (listPolygon != null) {
            for (int i = 0; i < listPolygon.size(); i++) {
                listPolygon.get(i).remove();
            }
            listPolygon.clear();
        }
    }

    private void removeMarker() {
        // Photo-group markers: each icon bitmap is recycled, the marker removed, and the list
        // emptied.
        if (markerList != null) {
            for (Marker marker : markerList) {
                if (marker != null && marker.getOptions() != null && marker.getOptions().getIcon() != null) {
                    marker.getOptions().getIcon().recycle();
                    marker.remove();
                }
            }
            markerList.clear();
        }
    }


    @Override
    public void showResult(Object result) {

    }

    @Override
    public void onResume() {
        // The flag is cleared before asking, so each return from settings leads to one new
        // request. If the user is sent to settings again, the settingUp callback sets it anew.
        if (settingUpTag) {
            settingUpTag = false;
            // Once permission is granted, the location dialog is shown again if it was created
            // earlier.
            UtilPermission.requestPermission(getContext(), getResources().getString(R.string.permission_location), new IPermissionService() {
                @Override
                public void Successful() {
                    if (dialogs != null) {
                        dialogs.show();
                    }
                }

                @Override
                public void settingUp() {
                    settingUpTag = true;
                }
            }, PermissionData.Group.LOCATION);
        }
        super.onResume();
    }

    @Override
    public void showError(String msg) {
        // Any failed request dismisses the dialog returned by the base fragment's getDialog.
        getDialog().dismiss();
    }

    @Override
    public void getPoiResult(PoiResultV2 poiResultV2) {
        IGaodeLocationListener.super.getPoiResult(poiResultV2);
    }

    @Override
    public void isStart() {

    }

    @Override
    public void gaodeLocationFailt() {
        // The dialog is created only on the first failure; later failures reuse the existing one
        // instead of building another.
        if (dialogs == null) {
            dialogs = new PubDialog(getActivity(), true);
            dialogs.show();
            dialogs.setTitle("当前缺少定位权限");
            dialogs.setMessage("请允许使用您的定位，方便您正常使用地图功能");
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialogs.dismiss();
                    // Location services off: the user is sent to turn them on. Location on: the
                    // permission is requested, and a trip to settings is recorded for onResume.
                    if (!LocationServiceUtils.getGpsStatus(getContext())) {
                        LocationServiceUtils.getToOpenGps(getContext());
                    } else {
                        UtilPermission.requestPermission(getContext(), getResources().getString(R.string.permission_location), new IPermissionService() {
                            @Override
                            public void Successful() {

                            }

                            @Override
                            public void settingUp() {
                                settingUpTag = true;
                            }
                        }, PermissionData.Group.LOCATION);
                    }
                }
            });
        }
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }

    /**
     * Single entry point for every presenter answer: the tag chooses the branch, and several
     * branches start the next request in their chain.
     */
    @Override
    public void showResult(Object obj, String tag) {
        // Grid answer: four independent background builds turn the same area list into plain
        // markers, labelled markers, polygons (shape 1) and polylines (shape 2). Each build looks
        // up the style again and writes it back onto the beans.
        if (StringUtils.equals(tag, "getAreasInfoList")) {
            // 展示图标信息

            if (ObjectUtils.isEmpty(obj)) {
                return;
            }
            // 接口返回的数据
            List<QualityAreasInfoBean> qualityAreasInfoBeanList = (List<QualityAreasInfoBean>) obj;

            // An empty list leaves the grid as it is; the settings branch already removed the old
            // overlays before this request.
            if (CollectionUtils.isEmpty(qualityAreasInfoBeanList)) {
                return;
            }

            // Plain markers: one icon per area that has both a style and coordinates.
            gridDisposables.add(Observable.create(new ObservableOnSubscribe<ArrayList<MarkerOptions>>() {
                @Override
                public void subscribe(ObservableEmitter<ArrayList<MarkerOptions>> emitter) {
                    ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
                    for (QualityAreasInfoBean bean : qualityAreasInfoBeanList) {
                        AreasInfoSettingBean.CssListBean cssListBean = getConfig(bean.getAreasShape(), bean.getToDay(), bean.getToDay5());
                        // Areas with no matching style are skipped in all four builds, so they get
                        // neither icon nor shape.
                        if (cssListBean == null) continue;
                        bean.setCssSize(cssListBean.getCssSize());
                        bean.setTransparency(cssListBean.getTransparency());
                        bean.setLineColor(cssListBean.getLineColor());
                        bean.setFillColor(cssListBean.getFillColor());
                        // 根据未过期、已过期和今日过期获取图标信息
                        if (!StringUtils.isEmpty(bean.getLat()) && !StringUtils.isEmpty(bean.getLon())) {
                            MarkerOptions markerOptions = markerOptions(bean.getAreasShape(), bean.getLat(), bean.getLon(), bean.getToDay(), bean.getToDay5(), false, "");
                            markerOptionsList.add(markerOptions);
                        }
                    }
                    emitter.onNext(markerOptionsList);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())//在后台线程执行
                    .observeOn(AndroidSchedulers.mainThread())//在主线程更新界面
                    .subscribe(new Consumer<ArrayList<MarkerOptions>>() {
                        @Override
                        public void accept(ArrayList<MarkerOptions> markerOptionsList) {
                            // Cached even while the layer is hidden, so showQuality and the toggle
                            // can add the markers later.
                            listMarkerOptions = markerOptionsList;
                            // Added only below zoom 19. At exactly 19 neither build adds its set,
                            // and no grid markers appear until the camera moves.
                            if (gaodeAmap.mAMap.getCameraPosition().zoom < 19) {
                                qualityTag = 0;
                                if (CollectionUtils.isNotEmpty(listMarkerOptions)) {
                                    if (isShowBrochure) {
                                        qualityAreasInfoMarkerList = gaodeAmap.mAMap.addMarkers(listMarkerOptions, false);
                                    }

                                }
                            }
                        }
                    }));

            gridDisposables.add(Observable.create(new ObservableOnSubscribe<ArrayList<MarkerOptions>>() {
                @Override
                public void subscribe(ObservableEmitter<ArrayList<MarkerOptions>> emitter) {
                    ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
                    for (QualityAreasInfoBean bean : qualityAreasInfoBeanList) {
                        // Labelled markers: same icons with a name drawn under them.
                        AreasInfoSettingBean.CssListBean cssListBean = getConfig(bean.getAreasShape(), bean.getToDay(), bean.getToDay5());
                        if (cssListBean == null) continue;
                        bean.setCssSize(cssListBean.getCssSize());
                        bean.setTransparency(cssListBean.getTransparency());
                        bean.setLineColor(cssListBean.getLineColor());
                        bean.setFillColor(cssListBean.getFillColor());
                        // The name is "abbreviation：area name" (full-width colon) when both exist,
                        // otherwise whichever one exists, otherwise empty.
                        String name = "";
                        if (!StringUtils.isEmpty(bean.getSiteTypeNameAbbr()) && !StringUtils.isEmpty(bean.getKeyAreasName())) {
                            name = bean.getSiteTypeNameAbbr() + "：" + bean.getKeyAreasName();
                        } else if (!StringUtils.isEmpty(bean.getKeyAreasName())) {
                            name = bean.getKeyAreasName();
                        } else if (!StringUtils.isEmpty(bean.getSiteTypeNameAbbr())) {
                            name = bean.getSiteTypeNameAbbr();
                        }
                        // 根据未过期、已过期和今日过期获取图标信息
                        if (!StringUtils.isEmpty(bean.getLat()) && !StringUtils.isEmpty(bean.getLon())) {
                            MarkerOptions markerOptions = markerOptions(bean.getAreasShape(), bean.getLat(), bean.getLon(), bean.getToDay(), bean.getToDay5(), true, name);
                            markerOptionsList.add(markerOptions);
                        }
                    }
                    emitter.onNext(markerOptionsList);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())//在后台线程执行
                    .observeOn(AndroidSchedulers.mainThread())//在主线程更新界面
                    .subscribe(new Consumer<ArrayList<MarkerOptions>>() {
                        @Override
                        public void accept(ArrayList<MarkerOptions> markerOptionsList) {
                            listMarkerOptionsText = markerOptionsList;
                            // Added only above zoom 19; see the plain build for the exact-19 case.
                            if (gaodeAmap.mAMap.getCameraPosition().zoom > 19) {
                                qualityTag = 1;
                                if (CollectionUtils.isNotEmpty(listMarkerOptionsText)) {
                                    if (isShowBrochure) {
                                        qualityAreasInfoMarkerList = gaodeAmap.mAMap.addMarkers(listMarkerOptionsText, false);
                                    }
                                }
                            }
                        }
                    }));

            //面
            gridDisposables.add(Observable.create(new ObservableOnSubscribe<List<PolygonOptions>>() {
                @Override
                public void subscribe(ObservableEmitter<List<PolygonOptions>> emitter) {
                    // 获取面
                    List<PolygonOptions> polygonOptionsList = new ArrayList<>();
                    for (QualityAreasInfoBean bean : qualityAreasInfoBeanList) {
                        AreasInfoSettingBean.CssListBean cssListBean = getConfig(bean.getAreasShape(), bean.getToDay(), bean.getToDay5());
                        if (cssListBean == null) continue;
                        bean.setCssSize(cssListBean.getCssSize());
                        bean.setTransparency(cssListBean.getTransparency());
                        bean.setLineColor(cssListBean.getLineColor());
                        bean.setFillColor(cssListBean.getFillColor());
                        // Shape 1 areas become polygons; other shapes add nothing in this build.
                        if (bean.getAreasShape() == 1) {
                            // areasRange holds a JSON list of point lists; each inner list becomes
                            // one polygon, so one area can draw several.
                            List<List<LatLngBean>> latLngBeanList = GsonUtils.fromJson(bean.getAreasRange(), new TypeToken<List<List<LatLngBean>>>() {
                            }.getType());
                            // Line width defaults to 10 pixels; a configured cssSize is taken as
                            // dp and converted to pixels.
                            int cssSize = 10;
                            if (!StringUtils.isEmpty(bean.getCssSize())) {
                                cssSize = ImmersiveHelper.getInstance().dp2px(Integer.valueOf(bean.getCssSize()));
                            }
                            // Fill colour comes from the style's fill colour and transparency; the
                            // outline uses the line colour without extra alpha.
                            int fillColor = FootPrintUtils.str2AlphaColor(bean.getFillColor(), bean.getTransparency());

                            int strokeColor = FootPrintUtils.str2Color(bean.getLineColor());
                            for (List<LatLngBean> latLngBeans : latLngBeanList) {
                                List<LatLng> latLngsList = new ArrayList<>();
                                for (LatLngBean latLngBean : latLngBeans) {
                                    latLngsList.add(new LatLng(latLngBean.getLat(), latLngBean.getLng()));
                                }

                                PolygonOptions polygonOptions = (new PolygonOptions()).addAll(latLngsList);
                                //线的粗细
                                polygonOptions.strokeWidth(cssSize);
                                polygonOptions.strokeColor(strokeColor);
                                polygonOptions.fillColor(fillColor);

                                polygonOptionsList.add(polygonOptions);
                            }
                        }
                    }
                    emitter.onNext(polygonOptionsList);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())//在后台线程执行
                    .observeOn(AndroidSchedulers.mainThread())//在主线程更新界面
                    .subscribe(new Consumer<List<PolygonOptions>>() {
                        @Override
                        public void accept(List<PolygonOptions> polygonOptionsList) {
                            // Cached for the toggle, and drawn at once only if the grid layer is
                            // visible.
                            polygonOptionsListAll = polygonOptionsList;
                            if (isShowBrochure) {
                                showPolygon();
                            }

                        }
                    }));

            //线
            gridDisposables.add(Observable.create(new ObservableOnSubscribe<List<PolylineOptions>>() {
                @Override
                public void subscribe(ObservableEmitter<List<PolylineOptions>> emitter) {
                    // 获取折线
                    List<PolylineOptions> polylineOptionsList = new ArrayList<>();
                    for (QualityAreasInfoBean bean : qualityAreasInfoBeanList) {
                        AreasInfoSettingBean.CssListBean cssListBean = getConfig(bean.getAreasShape(), bean.getToDay(), bean.getToDay5());
                        if (cssListBean == null) continue;
                        bean.setCssSize(cssListBean.getCssSize());
                        bean.setTransparency(cssListBean.getTransparency());
                        bean.setLineColor(cssListBean.getLineColor());
                        bean.setFillColor(cssListBean.getFillColor());
                        // Shape 2 areas become polylines, one per inner point list, with the same
                        // default width of 10 pixels or the dp-converted cssSize.
                        if (bean.getAreasShape() == 2) {
                            List<List<LatLngBean>> latLngBeanList = GsonUtils.fromJson(bean.getAreasRange(), new TypeToken<List<List<LatLngBean>>>() {
                            }.getType());
                            int cssSize = 10;
                            if (!StringUtils.isEmpty(bean.getCssSize())) {
                                cssSize = ImmersiveHelper.getInstance().dp2px(Integer.valueOf(bean.getCssSize()));
                            }

                            int strokeColor = FootPrintUtils.str2Color(bean.getLineColor());
                            for (List<LatLngBean> latLngBeans : latLngBeanList) {
                                List<LatLng> latLngsList = new ArrayList<>();
                                for (LatLngBean latLngBean : latLngBeans) {
                                    latLngsList.add(new LatLng(latLngBean.getLat(), latLngBean.getLng()));
                                }
                                PolylineOptions polylineOptions = (new PolylineOptions()).addAll(latLngsList);
                                //线的粗细
                                polylineOptions.width(cssSize);
                                polylineOptions.color(strokeColor);

                                polylineOptionsList.add(polylineOptions);
                            }
                        }
                    }
                    emitter.onNext(polylineOptionsList);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())//在后台线程执行
                    .observeOn(AndroidSchedulers.mainThread())//在主线程更新界面
                    .subscribe(new Consumer<List<PolylineOptions>>() {
                        @Override
                        public void accept(List<PolylineOptions> polylineOptionsList) {
                            // Cached for the toggle, and drawn at once only if the grid layer is
                            // visible.
                            polylineOptionsListAll = polylineOptionsList;
                            if (isShowBrochure) {
                                showPolyline();
                            }
                        }
                    }));

        } else if (StringUtils.equals(tag, "getAreasInfoSetting")) {
            // An empty settings answer keeps the previous styles and overlays, and the area list
            // is not requested.
            if (ObjectUtils.isEmpty(obj)) {
                return;
            }
            // Stored before the area list is requested, because every grid build calls getConfig,
            // which reads this list.
            areasInfoSettingBeanList = (List<AreasInfoSettingBean>) obj;
            // 移除所有地图上的元素
            removeQualityAreasInfoPolList();
            // Old grid markers and shapes go first; the area list request follows, and its answer
            // draws the new grid.
            removeQualityAreasInfoMarkerList();
            // 重新获取网格区域数据
            mPresenter.getAreasInfoList("getAreasInfoList");
        } else if (TextUtils.equals(tag, "getEventList")) {
            // Any answer other than a RowsResultBean is ignored and the current event markers
            // stay.
            if (!(obj instanceof RowsResultBean)) {
                return;
            }
            // The old markers are removed before rows is replaced, so marker snippets never point
            // into a newer list.
            removeEventMarkerList();
            rows = ((RowsResultBean) obj).getRows();
            // With no rows, the map is left without event markers.
            if (CollectionUtils.isEmpty(rows)) {
                return;
            }
            // 生成事件图标
            final List<EventGongBean> eventRows = rows;
            eventMarkerDisposable = Observable.create(new ObservableOnSubscribe<ArrayList<MarkerOptions>>() {
                @Override
                public void subscribe(ObservableEmitter<ArrayList<MarkerOptions>> emitter) {
                    ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
                    for (int i = 0, size = eventRows.size(); i < size; i++) {
                        EventGongBean bean = eventRows.get(i);
                        // Timeout state 0 gets the normal icon and 1 the timed-out icon; any other
                        // state gets no marker.
                        if (bean.getTimeoutState() == 0) {
                            // 未超时
                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                            View view = inflater.inflate(R.layout.home_patrol_event_marker, null);
                            ImageView img = (ImageView) view.findViewById(R.id.img);
                            img.setImageResource(R.mipmap.home_patrol_event_icon);
                            ImmersiveHelper.getInstance().measureView(view);
                            BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);
                            MarkerOptions option = new MarkerOptions();
                            option.setFlat(true);
                            // Event positions arrive as strings and are parsed here.
                            Double lat = Double.parseDouble(bean.getPositionLat());
                            Double lng = Double.parseDouble(bean.getPositionLon());
                            option.position(new LatLng(lat, lng));
                            option.icon(icon);
                            // The snippet is the row index; i counts skipped rows too, so index 3
                            // always means rows.get(3) in getMarkerClick.
                            option.snippet(i + "");
                            markerOptionsList.add(option);
                        } else if (bean.getTimeoutState() == 1) {
                            // 已超时
                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                            View view = inflater.inflate(R.layout.home_patrol_event_marker, null);
                            ImageView img = (ImageView) view.findViewById(R.id.img);
                            // Same marker as above, but with the timed-out icon.
                            img.setImageResource(R.mipmap.home_patrol_events_icon);
                            ImmersiveHelper.getInstance().measureView(view);
                            BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);
                            MarkerOptions option = new MarkerOptions();
                            option.setFlat(true);
                            Double lat = Double.parseDouble(bean.getPositionLat());
                            Double lng = Double.parseDouble(bean.getPositionLon());
                            option.position(new LatLng(lat, lng));
                            option.icon(icon);
                            option.snippet(i + "");
                            markerOptionsList.add(option);
                        }
                    }
                    emitter.onNext(markerOptionsList);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())//在后台线程执行
                    .observeOn(AndroidSchedulers.mainThread())//在主线程更新界面
                    .subscribe(new Consumer<ArrayList<MarkerOptions>>() {
                        @Override
                        public void accept(ArrayList<MarkerOptions> markerOptionsList) {
                            // Checked at delivery time, because the user may have hidden the event
                            // layer while the icons were being built.
                            if (isShowEvent) {
                                eventMarkerList = gaodeAmap.mAMap.addMarkers(markerOptionsList, false);
                            }
                        }
                    });
        } else if (StringUtils.equals("getPatrolAreasLists", tag)) {
            //巡更区域范围-地图上显示范围
            removeAreasShape();
            // The photo request is sent before the null check, so photo markers are refreshed even
            // when no areas came back.
            patrolAreasListBeanList = (List<PatrolAreasListBean>) obj;
            getProGroupPhotoLists();
            if (patrolAreasListBeanList == null) {
                return;
            }
            for (PatrolAreasListBean patrolAreasListBeanList : patrolAreasListBeanList) {
                // Shape "0" is a circle and "1" is a polygon; other codes draw nothing.
                if (StringUtils.equals("0", patrolAreasListBeanList.getAreasShape())) {
                    //circle
                    if (!StringUtils.isEmpty(patrolAreasListBeanList.getAreasRange())) {
                        // The range is a JSON array parsed with fastjson; the first entry is the
                        // centre, and an empty or null parse skips the area.
                        List<CircleBean> circleBeanList = JSON.parseArray(patrolAreasListBeanList.getAreasRange(), CircleBean.class);
                        if (circleBeanList == null || circleBeanList.size() == 0 || circleBeanList.get(0) == null) {
                            continue;
                        }
                        LatLng latLng = new LatLng(circleBeanList.get(0).getLat(), circleBeanList.get(0).getLon());
                        double areasSize;
                        // No radius means 100; AMap circle radii are in metres.
                        if (StringUtils.isEmpty(patrolAreasListBeanList.getRadius())) {
                            areasSize = 100;
                        } else {
                            areasSize = Double.parseDouble(patrolAreasListBeanList.getRadius());
                        }
                        // Stroke colour #3288FA has the RGB values 0x32=50, 0x88=136 and 0xFA=250,
                        // so the fill below is the same colour with alpha 100 of 255, about 39%
                        // opaque.
                        int strokeColor = Color.parseColor("#3288FA"); //边框颜色
                        int fillColor = Color.argb(100, 50, 136, 250);//内部填充色
                        CircleOptions circleOptions = (new CircleOptions()).center(latLng)
                                // 设置半径
                                .radius(ObjectUtils.isEmpty(areasSize) ? 100 : areasSize)
                                // 设置边框的宽度，单位像素
                                .strokeWidth(5.0F)
                                // 设置边框的颜色
                                .strokeColor(strokeColor)
                                .fillColor(fillColor);
                        // Each circle is kept in listCircle so removeAreasShape can take it off
                        // later.
                        if (circleOptions != null) {
                            Circle circle = gaodeAmap.mAMap.addCircle(circleOptions);
                            circle.setVisible(true);
                            listCircle.add(circle);
                        }
                    }
                } else {
                    //面
                    if (StringUtils.equals("1", patrolAreasListBeanList.getAreasShape())) {
                        //获取多个经纬度值
                        ArrayList<LatLng> arrayList = new ArrayList();
                        // Polygon vertices come from a fastjson array; lat and lon go through
                        // toString and parseDouble, so they must print as plain numbers.
                        List<RegionRangeBean> regionRangeBeanList = JSON.parseArray(patrolAreasListBeanList.getAreasRange(), RegionRangeBean.class);
                        if (regionRangeBeanList == null || regionRangeBeanList.size() == 0) {
                            continue;
                        }
                        for (RegionRangeBean regionRangeBean : regionRangeBeanList) {
                            double pointLat = Double.parseDouble(regionRangeBean.getLat().toString());
                            double pointLon = Double.parseDouble(regionRangeBean.getLon().toString());
                            arrayList.add(new LatLng(pointLat, pointLon));
                        }
                        //创建一个多边形选项，并配置相关参数
                        int strokeColor = Color.parseColor("#3288FA"); //边框颜色
                        // Same stroke and fill colours as the circles.
                        int fillColor = Color.argb(100, 50, 136, 250);//内部填充色
                        PolygonOptions polygonOptions = (new PolygonOptions())
                                .addAll(arrayList);
                        //线的粗细
                        polygonOptions.strokeWidth(5.0F);
                        polygonOptions.strokeColor(strokeColor);
                        polygonOptions.fillColor(fillColor);

                        Polygon polygon = gaodeAmap.mAMap.addPolygon(polygonOptions);
                        polygon.setVisible(true);
                        listPolygon.add(polygon);
                    }
                }
            }
        } else if (StringUtils.equals("getPatrolAreasList", tag)) {
            //巡更区域范围-地图上显示范围
            removeAreasShape();
            // Same drawing as the "getPatrolAreasLists" branch; the only difference is that it
            // follows with getProGroupPhotoList.
            patrolAreasListBeanList = (List<PatrolAreasListBean>) obj;
            getProGroupPhotoList();
            if (patrolAreasListBeanList == null) {
                return;
            }
            for (PatrolAreasListBean patrolAreasListBeanList : patrolAreasListBeanList) {
                if (StringUtils.equals("0", patrolAreasListBeanList.getAreasShape())) {
                    //circle
                    if (!StringUtils.isEmpty(patrolAreasListBeanList.getAreasRange())) {
                        List<CircleBean> circleBeanList = JSON.parseArray(patrolAreasListBeanList.getAreasRange(), CircleBean.class);
                        if (circleBeanList == null || circleBeanList.size() == 0 || circleBeanList.get(0) == null) {
                            continue;
                        }
                        LatLng latLng = new LatLng(circleBeanList.get(0).getLat(), circleBeanList.get(0).getLon());
                        double areasSize;
                        if (StringUtils.isEmpty(patrolAreasListBeanList.getRadius())) {
                            areasSize = 100;
                        } else {
                            areasSize = Double.parseDouble(patrolAreasListBeanList.getRadius());
                        }
                        int strokeColor = Color.parseColor("#3288FA"); //边框颜色
                        int fillColor = Color.argb(100, 50, 136, 250);//内部填充色
                        CircleOptions circleOptions = (new CircleOptions()).center(latLng)
                                // 设置半径
                                .radius(ObjectUtils.isEmpty(areasSize) ? 100 : areasSize)
                                // 设置边框的宽度，单位像素
                                .strokeWidth(5.0F)
                                // 设置边框的颜色
                                .strokeColor(strokeColor)
                                .fillColor(fillColor);
                        if (circleOptions != null) {
                            Circle circle = gaodeAmap.mAMap.addCircle(circleOptions);
                            circle.setVisible(true);
                            listCircle.add(circle);
                        }
                    }
                } else {
                    //面
                    if (StringUtils.equals("1", patrolAreasListBeanList.getAreasShape())) {
                        //获取多个经纬度值
                        ArrayList<LatLng> arrayList = new ArrayList();
                        List<RegionRangeBean> regionRangeBeanList = JSON.parseArray(patrolAreasListBeanList.getAreasRange(), RegionRangeBean.class);
                        if (regionRangeBeanList == null || regionRangeBeanList.size() == 0) {
                            continue;
                        }
                        for (RegionRangeBean regionRangeBean : regionRangeBeanList) {
                            double pointLat = Double.parseDouble(regionRangeBean.getLat().toString());
                            double pointLon = Double.parseDouble(regionRangeBean.getLon().toString());
                            arrayList.add(new LatLng(pointLat, pointLon));
                        }
                        //创建一个多边形选项，并配置相关参数
                        int strokeColor = Color.parseColor("#3288FA"); //边框颜色
                        int fillColor = Color.argb(100, 50, 136, 250);//内部填充色
                        PolygonOptions polygonOptions = (new PolygonOptions())
                                .addAll(arrayList);
                        //线的粗细
                        polygonOptions.strokeWidth(5.0F);
                        polygonOptions.strokeColor(strokeColor);
                        polygonOptions.fillColor(fillColor);

                        Polygon polygon = gaodeAmap.mAMap.addPolygon(polygonOptions);
                        polygon.setVisible(true);
                        listPolygon.add(polygon);
                    }
                }
            }

        } else if (StringUtils.equals("getEventClasspage", tag)) {
            // First filter tap after start or reset: builds and shows the event filter popup from
            // the classes.
            List<EventClasspageBean> eventClasspageBeans = ((List<EventClasspageBean>) obj);
            setPop(eventClasspageBeans);
        } else if (StringUtils.equals("getPatrolCondition", tag)) {
            // Builds and shows the patrol filter popup from site types and regions.
            PatrolConditionBean patrolConditionBean = (PatrolConditionBean) obj;
            setPop(patrolConditionBean.getQualityEvaluateTypeList(), patrolConditionBean.getQualityLocaleList());
        } else if (StringUtils.equals("getProGroupPhotoList", tag)) {
            // 地图网点的图标
            removeMarker();
            // Photo answer: the old photo markers were removed just before this, then one marker
            // is added per photo group.
            List<ProGroupPhotoListBean> list = (List<ProGroupPhotoListBean>) obj;
            if (CollectionUtils.isNotEmpty(list)) {
                // 网点
                for (ProGroupPhotoListBean proGroupPhotoListBean : list) {
                    // Group coordinates are strings; parsing throws if one is not numeric.
                    LatLng latLng = new LatLng(Double.valueOf(proGroupPhotoListBean.getLat()), Double.valueOf(proGroupPhotoListBean.getLon()));
                    // UtilMarker draws the marker with the group's photo count and area id.
                    Marker marker = UtilMarker.createPropertyPatrolMarker(gaodeAmap.mAMap, latLng, getContext(), proGroupPhotoListBean.getPhotoCount(), proGroupPhotoListBean.getAreasId());
                    // The photo list is attached to the marker, so getMarkerClick can tell photo
                    // markers from event markers by this object.
                    marker.setObject(proGroupPhotoListBean.getPhotoList());
                    markerList.add(marker);
                }
                // With photo groups present, the camera centres on the first group at zoom 15.
                if (list.size() > 0) {
                    // 移动地图
                    LatLng latLng = new LatLng(Double.parseDouble(list.get(0).getLat()), Double.parseDouble(list.get(0).getLon()));
                    gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                } else {
                    if (CollectionUtils.isNotEmpty(patrolAreasListBeanList)) {
                        if (patrolAreasListBeanList.size() > 0) {
                            for (PatrolAreasListBean patrolAreasListBean : patrolAreasListBeanList) {
                                List<LatLng> arrayList = new ArrayList();
                                if (StringUtils.equals("0", patrolAreasListBean.getAreasShape())) {
                                    // 圆
                                    List<CircleBean> circleBeanList = JSON.parseArray(patrolAreasListBean.getAreasRange(), CircleBean.class);
                                    if (circleBeanList == null || circleBeanList.size() == 0 || circleBeanList.get(0) == null) {
                                        continue;
                                    }
                                    LatLng latLng = new LatLng(circleBeanList.get(0).getLat(), circleBeanList.get(0).getLon());
                                    gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                    break;
                                } else if (StringUtils.equals("1", patrolAreasListBean.getAreasShape())) {
                                    // 面
                                    List<RegionRangeBean> regionRangeBeanList = JSON.parseArray(patrolAreasListBean.getAreasRange(), RegionRangeBean.class);
                                    if (regionRangeBeanList == null || regionRangeBeanList.size() <= 0) {
                                        continue;
                                    }

                                    LatLngBounds.Builder latlngBoundBuilder = new LatLngBounds.Builder();
                                    for (RegionRangeBean regionRangeBean : regionRangeBeanList) {
                                        double pointLat = Double.parseDouble(regionRangeBean.getLat().toString());
                                        double pointLon = Double.parseDouble(regionRangeBean.getLon().toString());
                                        latlngBoundBuilder.include(new com.amap.api.maps.model.LatLng(pointLat, pointLon));
                                    }
                                    //给地图设置显示的范围
                                    mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(latlngBoundBuilder.build(), 200));
                                    break;
                                }
                            }
                        }
                    } else {
                        if (isStart) {
                            LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
                            if (StringUtils.isEmpty(projectInfo.getPositionLat()) || StringUtils.isEmpty(projectInfo.getPositionLon()) || "0".equals(projectInfo.getPositionLat()) || "0".equals(projectInfo.getPositionLon())) {
                            } else {
                                LatLng latLng = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
                                gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                            }
                        }
                    }
                }
            } else {
                // No photo groups: the camera goes to the first patrol area it can parse. A circle
                // is centred at zoom 15; a polygon is fitted with 200 pixels of padding and an
                // animation. The loop stops at the first usable area.
                if (CollectionUtils.isNotEmpty(patrolAreasListBeanList)) {
                    if (patrolAreasListBeanList.size() > 0) {
                        for (PatrolAreasListBean patrolAreasListBean : patrolAreasListBeanList) {
                            List<LatLng> arrayList = new ArrayList();
                            if (StringUtils.equals("0", patrolAreasListBean.getAreasShape())) {
                                // 圆
                                List<CircleBean> circleBeanList = JSON.parseArray(patrolAreasListBean.getAreasRange(), CircleBean.class);
                                if (circleBeanList == null || circleBeanList.size() == 0 || circleBeanList.get(0) == null) {
                                    continue;
                                }
                                // Only the circle's centre is used; its radius does not affect the
                                // zoom.
                                LatLng latLng = new LatLng(circleBeanList.get(0).getLat(), circleBeanList.get(0).getLon());
                                gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                break;
                            } else if (StringUtils.equals("1", patrolAreasListBean.getAreasShape())) {
                                // 面
                                List<RegionRangeBean> regionRangeBeanList = JSON.parseArray(patrolAreasListBean.getAreasRange(), RegionRangeBean.class);
                                if (regionRangeBeanList == null || regionRangeBeanList.size() <= 0) {
                                    continue;
                                }

                                // The bounds include every vertex, so the whole polygon fits in
                                // view.
                                LatLngBounds.Builder latlngBoundBuilder = new LatLngBounds.Builder();
                                for (RegionRangeBean regionRangeBean : regionRangeBeanList) {
                                    double pointLat = Double.parseDouble(regionRangeBean.getLat().toString());
                                    double pointLon = Double.parseDouble(regionRangeBean.getLon().toString());
                                    latlngBoundBuilder.include(new com.amap.api.maps.model.LatLng(pointLat, pointLon));
                                }
                                //给地图设置显示的范围
                                mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(latlngBoundBuilder.build(), 200));
                                break;
                            }
                        }
                    }
                } else {
                    // With no areas either, the camera moves to the project position only on the
                    // first answer after a group change.
                    if (isStart) {
                        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
                        if (StringUtils.isEmpty(projectInfo.getPositionLat()) || StringUtils.isEmpty(projectInfo.getPositionLon()) || "0".equals(projectInfo.getPositionLat()) || "0".equals(projectInfo.getPositionLon())) {
                        } else {
                            LatLng latLng = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
                            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                        }
                    }
                }
            }
            // Cleared after every photo answer, so later refreshes keep the user's camera when
            // nothing is found.
            isStart = false;
        }
    }

    /**
     * 根据区域类型和过期状态生成网格区域图标
     */
    private MarkerOptions markerOptions(int type, String lat, String lon, Boolean
            isToDay, Boolean isToDay5, boolean is, String name) {

        // Builds one grid marker: type 1 (area), 2 (line start) and 3 (point) pick their icon set,
        // with a separate layout for points; today beats five days, which beats normal. With is
        // set, the name goes into tv_name. The view is measured and turned into the marker bitmap.
        // lat and lon must be numeric strings.
        View view = null;
        // 创建一个View对象
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(true);
        // Parsed here, so a non-numeric coordinate throws inside the background build.
        Double latValue = Double.parseDouble(lat);
        Double lonValue = Double.parseDouble(lon);
        markerOptions.position(new LatLng(latValue, lonValue));
        // Only types 1, 2 and 3 inflate a view.
        if (type == 1) {
            //面
            view = inflater.inflate(R.layout.home_cluster_quality_layout, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            // isToDay and isToDay5 are unboxed, so neither may be null.
            if (isToDay) {
                img.setImageResource(R.mipmap.icon_lc_area_point_today);
            } else if (isToDay5) {
                img.setImageResource(R.mipmap.icon_lc_area_point_five_day);
            } else {
                img.setImageResource(R.mipmap.icon_lc_area_point);
            }
        } else if (type == 2) {
            //线
            view = inflater.inflate(R.layout.home_cluster_quality_layout, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            if (isToDay) {
                img.setImageResource(R.mipmap.icon_lc_line_start_point_today);
            } else if (isToDay5) {
                img.setImageResource(R.mipmap.icon_lc_line_start_point_five_day);
            } else {
                img.setImageResource(R.mipmap.icon_lc_line_start_point);
            }
        } else if (type == 3) {
            // 点
            view = inflater.inflate(R.layout.home_cluster_quality_layouts, null);
            // Points use a different layout; its tv_name also receives the name when is is set.
            ImageView img = (ImageView) view.findViewById(R.id.img);
            if (isToDay) {
                img.setImageResource(R.mipmap.icon_lc_sample_point_today);
            } else if (isToDay5) {
                img.setImageResource(R.mipmap.icon_lc_sample_point_five_day);
            } else {
                img.setImageResource(R.mipmap.icon_lc_sample_point);
            }
        }
        // Only the labelled build passes true here, which is what makes the two marker sets
        // different.
        if (is) {
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(name);
        }
        //把View对象转成Bitmap对象
        ImmersiveHelper.getInstance().measureView(view);
        // The view has to be measured first, because fromView draws it at its measured size into
        // the icon bitmap.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        //把Bitmap设置成Marker图标
        markerOptions.icon(bitmap);
        return markerOptions;
    }

    @Override
    public void getMarkerClick(Marker select_marker) {
        // Photo markers carry their photo list as the marker object; event markers carry their row
        // index as the snippet. A marker with neither does nothing.
        if (select_marker != null && !ObjectUtils.isEmpty(select_marker.getObject())) {
            List<ProGroupPhotoListBean.PhotoListBean> photoBeanList = (List<ProGroupPhotoListBean.PhotoListBean>) select_marker.getObject();
            List<LocalMedia> locaList = new ArrayList<>();
            for (ProGroupPhotoListBean.PhotoListBean photoListBean : photoBeanList) {
                LocalMedia localMedia = new LocalMedia();
                // Each photo becomes a LocalMedia holding the full-size and small URLs, its
                // position and its id.
                localMedia.setHdUrl(ImageUtils.urlPath(photoListBean.getUrl()));//高清
                localMedia.setPathUrl(ImageUtils.urlPath(photoListBean.getMinUrl()));//-普通
                localMedia.setLat(photoListBean.getLat());//lat
                localMedia.setLon(photoListBean.getLon());//lon
                localMedia.setPhotoId(photoListBean.getId());//id
                locaList.add(localMedia);
            }
            // The viewer opens at the first photo.
            CommonImageDialog commonImageDialog = new CommonImageDialog(getContext(), locaList, 0);
            commonImageDialog.show();
        } else if (select_marker != null && !ObjectUtils.isEmpty(select_marker.getOptions().getSnippet())) {
            // Event markers need the current rows, because the snippet is a position in that list.
            if (CollectionUtils.isEmpty(rows)) {
                return;
            }
            // The snippet was written as the loop index, so it parses back to the same position;
            // for example "3" gives rows.get(3).
            int index = Integer.valueOf(select_marker.getOptions().getSnippet());
            EventGongBean bean = rows.get(index);
            //弹框
            if (CollectionUtils.isNotEmpty(bean.getAttachmentVOList())) {
                List<String> obj = new ArrayList<>();
                for (UploadBean uploadBean : bean.getAttachmentVOList()) {
                    obj.add(uploadBean.getAttachmentUrl());
                }
                // The preview opens only for events with attachments, showing their URLs together
                // with the event; events without attachments are only logged.
                PatroMapPhotoPreviewDialog patroMapPhotoPreviewDialog = new PatroMapPhotoPreviewDialog(getActivity(), obj, true, bean);
                patroMapPhotoPreviewDialog.show();
            }
            MLog.e("点击MarkerClick", new Gson().toJson(bean));
        }
    }
}
