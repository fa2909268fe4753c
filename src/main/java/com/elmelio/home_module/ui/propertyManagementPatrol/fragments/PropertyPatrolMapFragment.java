/*
 * A map screen for patrol areas and patrol photos of the project group chosen in the host
 * activity. When the activity reports a group through isStart, the fragment resets its filters and
 * requests the group's areas. Each area reply redraws circles and polygons, then requests the
 * photo points, whose reply places count markers and moves the camera to the first photo, the
 * first usable area, or the stored project position. The filter popup, the filter chip layout, the
 * search bar and its date picker all update the shared filter lists and keyword, then reload the
 * areas. A location-failure dialog and an onResume retry handle missing location permission or
 * GPS.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownMultPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.IPropertyManagerPatrolContract;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.PropertyManagerPatrolPresenter;
import com.elmelio.home_module.ui.propertyManagementPatrol.view.PropertyManagementPatrolActivity;
import com.elmelio.network_library.model.CircleBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.enclosure.RegionRangeBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.PatrolAreasListBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.PatrolConditionBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.ProGroupPhotoListBean;
import com.elmelio.network_library.model.login.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//巡场地图
public class PropertyPatrolMapFragment extends BaseFragment<IPropertyManagerPatrolContract.Presenter> implements IPropertyManagerPatrolContract.View, IGaodeLocationListener {
    private CommonSearchBar commonSearchBar;
    private GaodeAmap gaodeAmap;
    private MapView mapView;
    private CommonPullDownMultPopWindow commonPullDownMultPopWindow;
    /**
     * Search text from the search bar; starts as empty so the first request sends an empty
     * keyword, and every area and photo request reads it.
     */
    private String keyWords = "";
    /**
     * Evaluate-type codes of the selected "one" filter items, rebuilt by calculateList and sent
     * with every area and photo request.
     */
    private List<String> siteTypeList = new ArrayList<>();
    /**
     * Locale ids of the selected "two" filter items, rebuilt by calculateList and sent with every
     * area and photo request.
     */
    private List<String> localeIdList = new ArrayList<>();

    private List<FilterBean> filterBeans;
    private FilterLayout filterLayout;

    /**
     * Photo markers now on the map; removeMarker empties it before each new photo result is drawn
     * and on destroy.
     */
    private List<Marker> markerList = new ArrayList<>();//多点放到集合,方便销毁

    /**
     * Last area list received; the photo handler reads it to pick a camera target when there are
     * no photos.
     */
    private List<PatrolAreasListBean> patrolAreasListBeanList;
    /**
     * Circles drawn for areas whose shape is "0"; removeAreasShape removes and clears them before
     * each redraw.
     */
    private List<Circle> listCircle = new ArrayList<>();//巡区范围
    /**
     * Polygons drawn for areas whose shape is "1"; cleared together with the circles.
     */
    private List<Polygon> listPolygon = new ArrayList<>();//巡区范围


    /**
     * Day sent with photo requests; defaults to today and is replaced by the date chosen in the
     * search bar.
     */
    private String searchDate = DateUtils.getNowDate();
    /**
     * Time-of-day range from the "time_hour_minutes" filter; both stay null unless both ends are
     * set, and only photo requests send them.
     */
    private String startTime;
    private String endTime;
    /**
     * Group id whose data is on screen; isStart compares it with the activity's current id to skip
     * reloading an unchanged group.
     */
    private String proGroupId = "";
    /**
     * True until the first photo result after a group change is handled; only then may the camera
     * fall back to the stored project position.
     */
    private boolean isStart = true;
    /**
     * Set when the permission helper reports that the user was sent to settings, so onResume asks
     * for location permission again on return.
     */
    private boolean settingUpTag = false;
    /**
     * Location-failure dialog; created once and never reset to null, so it is not shown a second
     * time in this fragment instance.
     */
    PubDialog dialogs = null;


    @Override
    public int bindLayout() {
        return R.layout.home_fragment_property_patrol_map;
    }

    @Override
    protected IPropertyManagerPatrolContract.Presenter initPresenter() {
        return new PropertyManagerPatrolPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The map is built in initData, before doBusiness wires the search bar, so gaodeAmap
        // exists before any request that draws on it.
        mapView = findViewById(R.id.map_view);
        // The MapView must receive onCreate with the saved state before its map object is used.
        mapView.onCreate(savedInstanceState);
        // Passing this as the listener routes location success or failure, POI and geocode
        // results, and marker clicks back into this fragment.
        gaodeAmap = new GaodeAmap(getContext(), mapView, this);//初始化地图
        // Applies the custom style files from the app's assets to the map.
        gaodeAmap.mAMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleDataPath("file:///android_asset/style.data")
                .setStyleExtraPath("file:///android_asset/style_extra.data"));


    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation mapLocation) {

    }

    @Override
    public void gaodeLocationFailt() {
        // The null check keeps repeated location failures from stacking dialogs; after the first
        // one, later failures do nothing here.
        if (dialogs == null) {
            dialogs = new PubDialog(getActivity(), true);
            dialogs.show();
            dialogs.setTitle("当前缺少定位权限");
            dialogs.setMessage("请允许使用您的定位，方便您正常使用地图功能");
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialogs.dismiss();
                    // On confirm, GPS that is switched off is handled first by sending the user to
                    // turn it on; only with GPS on is the location permission requested.
                    if (!LocationServiceUtils.getGpsStatus(getContext())) {
                        LocationServiceUtils.getToOpenGps(getContext());
                    } else {
                        UtilPermission.requestPermission(getContext(), getResources().getString(R.string.permission_location), new IPermissionService() {
                            @Override
                            public void Successful() {
                            }

                            @Override
                            public void settingUp() {
                                // The user was sent to the system settings; onResume sees this
                                // flag and requests the permission again when the fragment
                                // returns.
                                settingUpTag = true;
                            }
                        }, PermissionData.Group.LOCATION);

                    }
                }
            });
        }
    }

    @Override
    public void doBusiness() {
        // Wiring happens in doBusiness rather than initView; both search bar and filter layout are
        // looked up here.
        iniView();
    }

    private void iniView() {
        commonSearchBar = findViewById(R.id.commonSearchBar);
        // The red dot marks active filters; calculateList and the group reset switch it to match
        // the current selection.
        commonSearchBar.setRedImageViewVisibility(true);
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // The popup is built lazily: the first tap fetches the group's filter options, and
                // the "getPatrolCondition" reply builds and shows it; later taps reuse it until a
                // group change sets it back to null.
                if (commonPullDownMultPopWindow == null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("proGroupId", ((PropertyManagementPatrolActivity) getActivity()).getProGroupId());

                    mPresenter.getPatrolCondition(map, "getPatrolCondition");
                } else {
                    commonPullDownMultPopWindow.show(commonSearchBar);
                }
            }

            @Override
            public void getDate(String dateStr) {
                // A new date changes only the photo query, but the whole chain restarts from the
                // area request, whose reply asks for photos with this date.
                searchDate = dateStr;
                getArea();
            }

            @Override
            public void getSearchStr(String str) {
                // Keyword search goes through getAreas, the "Lists" variant of the area request,
                // while filter and date changes use getArea.
                keyWords = str;
                getAreas();

            }
        });

        filterLayout = findViewById(R.id.filterLayout);
        // Tapping a chip in the filter layout passes the remaining selection to the popup so both
        // stay in step, then recomputes the filter lists and reloads.
        filterLayout.setFilterLayoutItemClickListener(list -> {
            commonPullDownMultPopWindow.notifyAdapterData(list);
            calculateList(list);

        });
    }

    private void calculateList(List<FilterBean> list) {

        // The filter lists and time range are cleared first and rebuilt from scratch, so a
        // deselected item never stays in the query.
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
        siteTypeList.clear();
        localeIdList.clear();
        startTime = null;
        endTime = null;
        if (CollectionUtils.isNotEmpty(list)) {
            for (FilterBean item : list) {
                // For example, a time item with "08:00" and "" leaves both ends null, so no time
                // range is applied; both ends must be non-empty.
                if (TextUtils.equals(item.getType(), "time_hour_minutes")) {
                    if (!TextUtils.isEmpty(item.getObjStr1()) && !TextUtils.isEmpty(item.getObjStr2())) {
                        startTime = item.getObjStr1();
                        endTime = item.getObjStr2();
                    }
                } else {
                    // Items of type "one" come from the evaluate-type section built in setPop,
                    // items of type "two" from the locale section; any other type is ignored.
                    if (TextUtils.equals(item.getType(), "one")) {
                        siteTypeList.add(StrUtil.getDefaultValue(item.getServiceType()));
                    } else {
                        if (TextUtils.equals(item.getType(), "two")) {
                            localeIdList.add(StrUtil.getDefaultValue(item.getServiceType()));
                        }
                    }
                }


            }
        }
        // Reloads the areas, and that reply then requests photos with the new lists and time
        // range.
        getArea();


    }

    @Override
    public void getPoiResult(PoiResultV2 poiResultV2) {
        IGaodeLocationListener.super.getPoiResult(poiResultV2);

    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }

    @Override
    public void isStart() {
        // Called when the activity reports the current group; the activity's group id is the
        // source of truth, compared with the cached proGroupId.
        PropertyManagementPatrolActivity activity = (PropertyManagementPatrolActivity) getActivity();

        // With no group selected, everything group-specific is cleared and the camera goes to the
        // stored project position, with no request made.
        if (StringUtils.isEmpty(activity.getProGroupId())) {
            filterLayout.setList(new ArrayList<>());
            siteTypeList.clear();
            localeIdList.clear();
            commonSearchBar.setRedImageViewVisibility(false);
            // Dropping the popup forces filterOnClick to fetch fresh filter options for the next
            // group.
            commonPullDownMultPopWindow = null;
            removeAreasShape();
            removeMarker();
            proGroupId = "";
            LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
            // The project position is used only when both strings are non-empty and neither is
            // exactly "0"; for example lat "0" with lon "120.1" leaves the camera where it is.
            if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon()) && !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
                LatLng latLngs = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
                mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs, 15));
            }
            return;
        }
        // Same group as before: nothing is reloaded, so the existing filters and shapes stay.
        if (!StringUtils.equals(activity.getProGroupId(), proGroupId)) {
            filterLayout.setList(new ArrayList<>());
            siteTypeList.clear();
            localeIdList.clear();
            commonSearchBar.setRedImageViewVisibility(false);
            commonPullDownMultPopWindow = null;
            startTime = null;
            endTime = null;
            // Caching the new id first means a repeat call for the same group returns early at the
            // check above.
            proGroupId = activity.getProGroupId();
            // Re-arms the project-position fallback for the first photo result of the new group.
            isStart = true;
            getArea();
        }
    }

    /**
     * Sends the group id, filter lists and keyword; the reply arrives in showResult under
     * "getPatrolAreasList", which draws areas and then calls getProGroupPhotoList.
     */
    public void getArea() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("proGroupId", ((PropertyManagementPatrolActivity) getActivity()).getProGroupId());
        map.put("localeIdList", localeIdList);
        map.put("siteTypeList", siteTypeList);
        map.put("keywords", keyWords);
        mPresenter.getPatrolAreasList(map, "getPatrolAreasList");
    }

    /**
     * Same parameters as getArea but through the presenter's getPatrolAreasLists; the reply,
     * tagged "getPatrolAreasLists", draws areas and then calls getProGroupPhotoLists.
     */
    public void getAreas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("proGroupId", ((PropertyManagementPatrolActivity) getActivity()).getProGroupId());
        map.put("localeIdList", localeIdList);
        map.put("siteTypeList", siteTypeList);
        map.put("keywords", keyWords);
        mPresenter.getPatrolAreasLists(map, "getPatrolAreasLists");
    }


    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String tag) {
        // Results are told apart by the tag string passed with each request; the two area tags
        // share the same drawing logic and differ only in which photo request follows.
        if (StringUtils.equals("getPatrolAreasLists", tag)) {
            removeAreasShape();
            // The area list is stored before the photo request so the photo handler can pick a
            // camera target from it.
            patrolAreasListBeanList = (List<PatrolAreasListBean>) o;
            // The photo request goes out even when the area list is null, so the markers and
            // camera still update with no areas.
            getProGroupPhotoLists();

            if (patrolAreasListBeanList == null) {
                return;
            }

            for (int i = 0; i < patrolAreasListBeanList.size(); i++) {
                int colorId = Color.parseColor("#3288FA");
                // Shape "0" is drawn as a circle and "1" as a polygon; an area with any other
                // shape value is skipped without drawing.
                if (StringUtils.equals("0", patrolAreasListBeanList.get(i).getAreasShape())) {//1 区域   0 范围
                    //画圆
                    if (StringUtils.isEmpty(patrolAreasListBeanList.get(i).getAreasRange())) {
                        continue;
                    }
                    // The range string is a JSON array; only its first element is used, as the
                    // circle centre.
                    List<CircleBean> areasList = JSON.parseArray(patrolAreasListBeanList.get(i).getAreasRange(), CircleBean.class);
                    if (areasList != null && areasList.size() != 0) {
                        if (areasList.get(0) == null) {
                            continue;
                        }
                        LatLng latLng = new LatLng(areasList.get(0).getLat(), areasList.get(0).getLon());
                        double radius;
                        // A missing radius falls back to 100; for example "" gives 100 and "250"
                        // gives 250. A non-numeric string makes parseDouble throw out of this
                        // method.
                        if (StringUtils.isEmpty(patrolAreasListBeanList.get(i).getRadius())) {
                            radius = 100;
                        } else {
                            radius = Double.parseDouble(patrolAreasListBeanList.get(i).getRadius());
                        }
                        // Stroke "#3288FA" is RGB 50,136,250, and the fill uses the same RGB with
                        // alpha 100 out of 255, so it is a translucent version of the outline.
                        CircleOptions circleOptions = new CircleOptions().center(latLng)
                                .radius(ObjectUtils.isEmpty(radius) ? 100 : radius)
                                .strokeColor(colorId).fillColor(Color.argb(100, 50, 136, 250))
                                .strokeWidth(5);
                        // 在地图上添加圆
                        if (circleOptions != null) {
                            // Each added circle is kept in listCircle so the next result or
                            // onDestroy can remove it from the map.
                            Circle circle = gaodeAmap.mAMap.addCircle(circleOptions);
                            //设置是否可见
                            circle.setVisible(true);
                            listCircle.add(circle);
                        }

                    }

                } else {
                    //画多边形
                    if (StringUtils.equals("1", patrolAreasListBeanList.get(i).getAreasShape())) {

                        List<LatLng> list = new ArrayList<>();
                        // Each RegionRangeBean is one vertex; lat and lon go through toString
                        // before parsing, so their string forms must be numeric.
                        List<RegionRangeBean> alist = JSON.parseArray(patrolAreasListBeanList.get(i).getAreasRange(), RegionRangeBean.class);
                        if (alist == null || alist.size() == 0) {
                            continue;
                        }
                        for (RegionRangeBean area : alist) {
                            double latitude = Double.parseDouble(area.getLat().toString());
                            double longitude = Double.parseDouble(area.getLon().toString());
                            LatLng slatLng = new LatLng(latitude, longitude);
                            list.add(slatLng);
                        }
                        int strokeColor = Color.parseColor("#3288FA");
                        int fillColor = Color.argb(100, 50, 136, 250);

                        // Vertices are added in the order they appear in the JSON array; that
                        // order sets the polygon outline.
                        PolygonOptions polygonOption = new PolygonOptions().addAll(list).strokeWidth(5)
                                .strokeColor(strokeColor).fillColor(fillColor);

                        Polygon polygon = gaodeAmap.mAMap.addPolygon(polygonOption);
                        polygon.setVisible(true);

                        // Kept so removeAreasShape can take it off the map before the next redraw.
                        listPolygon.add(polygon);
                    }
                }
            }

        } else if (StringUtils.equals("getPatrolAreasList", tag)) {//巡区
            // Same drawing as the "getPatrolAreasLists" branch; the only difference is that
            // getProGroupPhotoList follows instead of getProGroupPhotoLists.
            removeAreasShape();
            patrolAreasListBeanList = (List<PatrolAreasListBean>) o;
            getProGroupPhotoList();

            if (patrolAreasListBeanList == null) {
                return;
            }

            for (int i = 0; i < patrolAreasListBeanList.size(); i++) {
                int colorId = Color.parseColor("#3288FA");
                if (StringUtils.equals("0", patrolAreasListBeanList.get(i).getAreasShape())) {//1 区域   0 范围
                    //画圆
                    if (StringUtils.isEmpty(patrolAreasListBeanList.get(i).getAreasRange())) {
                        continue;
                    }
                    List<CircleBean> areasList = JSON.parseArray(patrolAreasListBeanList.get(i).getAreasRange(), CircleBean.class);
                    if (areasList != null && areasList.size() != 0) {
                        if (areasList.get(0) == null) {
                            continue;
                        }
                        LatLng latLng = new LatLng(areasList.get(0).getLat(), areasList.get(0).getLon());
                        double radius;
                        if (StringUtils.isEmpty(patrolAreasListBeanList.get(i).getRadius())) {
                            radius = 100;
                        } else {
                            radius = Double.parseDouble(patrolAreasListBeanList.get(i).getRadius());
                        }
                        CircleOptions circleOptions = new CircleOptions().center(latLng)
                                .radius(ObjectUtils.isEmpty(radius) ? 100 : radius)
                                .strokeColor(colorId).fillColor(Color.argb(100, 50, 136, 250))
                                .strokeWidth(5);
                        // 在地图上添加圆
                        if (circleOptions != null) {
                            Circle circle = gaodeAmap.mAMap.addCircle(circleOptions);
                            //设置是否可见
                            circle.setVisible(true);
                            listCircle.add(circle);
                        }

                    }

                } else {
                    //画多边形
                    if (StringUtils.equals("1", patrolAreasListBeanList.get(i).getAreasShape())) {

                        List<LatLng> list = new ArrayList<>();
                        List<RegionRangeBean> alist = JSON.parseArray(patrolAreasListBeanList.get(i).getAreasRange(), RegionRangeBean.class);
                        if (alist == null || alist.size() == 0) {
                            continue;
                        }
                        for (RegionRangeBean area : alist) {
                            double latitude = Double.parseDouble(area.getLat().toString());
                            double longitude = Double.parseDouble(area.getLon().toString());
                            LatLng slatLng = new LatLng(latitude, longitude);
                            list.add(slatLng);
                        }
                        int strokeColor = Color.parseColor("#3288FA");
                        int fillColor = Color.argb(100, 50, 136, 250);

                        PolygonOptions polygonOption = new PolygonOptions().addAll(list).strokeWidth(5)
                                .strokeColor(strokeColor).fillColor(fillColor);

                        Polygon polygon = gaodeAmap.mAMap.addPolygon(polygonOption);
                        polygon.setVisible(true);

                        listPolygon.add(polygon);
                    }
                }
            }

        } else if (StringUtils.equals("getPatrolCondition", tag)) {//筛选结果
            // Options for the filter popup; setPop builds the popup and shows it under the search
            // bar right away.
            PatrolConditionBean patrolConditionBean = (PatrolConditionBean) o;
            setPop(patrolConditionBean.getQualityEvaluateTypeList(), patrolConditionBean.getQualityLocaleList());
        } else if (StringUtils.equals("getProGroupPhotoList", tag)) {//巡场
            // Old markers are removed first, so each photo result fully replaces the previous set.
            removeMarker();
            List<ProGroupPhotoListBean> proGroupPhotoListBeans = (List<ProGroupPhotoListBean>) o;
            if (CollectionUtils.isNotEmpty(proGroupPhotoListBeans)) {
                for (ProGroupPhotoListBean proGroupPhotoListBean : proGroupPhotoListBeans) {
                    // Coordinates arrive as strings; a non-numeric value throws here before the
                    // marker is created.
                    LatLng latLng = new LatLng(Double.valueOf(proGroupPhotoListBean.getLat()), Double.valueOf(proGroupPhotoListBean.getLon()));
                    // The marker shows the photo count and carries the area id.
                    Marker marker = UtilMarker.createPropertyPatrolMarker(gaodeAmap.mAMap, latLng, getContext(), proGroupPhotoListBean.getPhotoCount(), proGroupPhotoListBean.getAreasId());
                    // The photo list rides on the marker so getMarkerClick can open it without
                    // another request.
                    marker.setObject(proGroupPhotoListBean.getPhotoList());
                    markerList.add(marker);
                }

                // Camera order: the first photo point at zoom 15 if there are photos; otherwise
                // the first area that yields a usable shape; otherwise, on the first load after a
                // group change only, the stored project position.
                if (proGroupPhotoListBeans.size() > 0) {
                    LatLng latLngs = new LatLng(Double.parseDouble(proGroupPhotoListBeans.get(0).getLat()), Double.parseDouble(proGroupPhotoListBeans.get(0).getLon()));
                    gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs, 15));

                } else {
                    if (CollectionUtils.isNotEmpty(patrolAreasListBeanList)) {
                        if (patrolAreasListBeanList.size() > 0) {
                            for (PatrolAreasListBean patrolAreasListBean : patrolAreasListBeanList) {

                                List<LatLng> list = new ArrayList<>();
                                // The areas are scanned in order; an area whose range cannot give
                                // a point is skipped and the next one is tried, and the first
                                // usable one ends the loop.
                                if (StringUtils.equals("0", patrolAreasListBean.getAreasShape())) {//1 区域   0 范围
                                    List<CircleBean> areasList = JSON.parseArray(patrolAreasListBean.getAreasRange(), CircleBean.class);
                                    if (areasList == null || areasList.size() == 0 || areasList.get(0) == null) {
                                        continue;
                                    }
                                    // For a circle area the camera centres on its centre at zoom
                                    // 15 without fitting the radius.
                                    LatLng latLngs = new LatLng(areasList.get(0).getLat(), areasList.get(0).getLon());
                                    gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs, 15));
                                    break;
                                } else if (StringUtils.equals("1", patrolAreasListBean.getAreasShape())) {
                                    List<RegionRangeBean> regionRangeBeans = JSON.parseArray(patrolAreasListBean.getAreasRange(), RegionRangeBean.class);
                                    if (regionRangeBeans == null || regionRangeBeans.size() <= 0) {
                                        continue;
                                    }
                                    // For a polygon area the bounds include every vertex, and the
                                    // camera animates to fit them with 200 px of padding.
                                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                    for (RegionRangeBean regionRangeBean : regionRangeBeans) {
                                        double latitude = Double.parseDouble(regionRangeBean.getLat().toString());
                                        double longitude = Double.parseDouble(regionRangeBean.getLon().toString());
                                        LatLng slatLng = new LatLng(latitude, longitude);
                                        builder.include(slatLng);
                                    }
                                    mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                                    break;
                                }
                            }
                        } else {
                            if (isStart) {
                                LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
                                // Same "0" and empty checks as in isStart; no valid stored
                                // position leaves the camera unchanged.
                                if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon()) && !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
                                    LatLng latLngs = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
                                    gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs, 15));
                                }
                            }
                        }
                    } else {
                        if (isStart) {
                            LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
                            if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon()) && !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
                                LatLng latLngs = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
                                gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs, 15));
                            }
                        }
                    }
                }
            } else {
                // Reached when the photo list is null or empty; the camera then falls back to the
                // areas and the project position.
                if (CollectionUtils.isNotEmpty(patrolAreasListBeanList)) {
                    if (patrolAreasListBeanList.size() > 0) {
                        for (PatrolAreasListBean patrolAreasListBean : patrolAreasListBeanList) {

                            List<LatLng> list = new ArrayList<>();
                            // Circle areas centre the camera at zoom 15; an empty or unparsable
                            // range moves on to the next area.
                            if (StringUtils.equals("0", patrolAreasListBean.getAreasShape())) {//1 区域   0 范围
                                List<CircleBean> areasList = JSON.parseArray(patrolAreasListBean.getAreasRange(), CircleBean.class);
                                if (areasList == null || areasList.size() == 0 || areasList.get(0) == null) {
                                    continue;
                                }
                                LatLng latLngs = new LatLng(areasList.get(0).getLat(), areasList.get(0).getLon());
                                gaodeAmap.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs, 15));
                                break;
                            } else if (StringUtils.equals("1", patrolAreasListBean.getAreasShape())) {
                                // Polygon areas fit all vertices with 200 px padding; an empty
                                // vertex list moves on to the next area.
                                List<RegionRangeBean> regionRangeBeans = JSON.parseArray(patrolAreasListBean.getAreasRange(), RegionRangeBean.class);
                                if (regionRangeBeans == null || regionRangeBeans.size() <= 0) {
                                    continue;
                                }
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                for (RegionRangeBean regionRangeBean : regionRangeBeans) {
                                    double latitude = Double.parseDouble(regionRangeBean.getLat().toString());
                                    double longitude = Double.parseDouble(regionRangeBean.getLon().toString());
                                    LatLng slatLng = new LatLng(latitude, longitude);
                                    builder.include(slatLng);
                                }
                                mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                                break;
                            }
                        }
                    } else {
                        // With no areas and no photos, the stored project position is used only
                        // while isStart is still true.
                        if (isStart) {
                            LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
                            if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon()) && !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
                                LatLng latLngs = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
                                mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs, 15));
                            }
                        }

                    }
                } else {
                    if (isStart) {
                        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
                        if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon()) && !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
                            LatLng latLngs = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
                            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs, 15));
                        }
                    }

                }

            }
            // Cleared after every photo result, so later reloads for the same group keep the
            // camera where the user left it when there is nothing to show.
            isStart = false;
        }
    }

    /**
     * Builds the popup sections from the condition reply: evaluate types become type "one" items,
     * locales become type "two" items, and a time range section is always added last.
     */
    private void setPop(List<PatrolConditionBean.QualityEvaluateTypeListBean> quality_evaluate_type, List<PatrolConditionBean.QualityLocaleListBean> quality_locale) {


        List<FilterTitleBean> filterTitleBeans = new ArrayList<>();
        // An empty or null list leaves out its section, so a group with no locales shows only the
        // type and time sections.
        if (CollectionUtils.isNotEmpty(quality_evaluate_type)) {
            FilterTitleBean site_type = new FilterTitleBean();
            site_type.setTitle("场所类型(可多选)");
            List<FilterBean> serviceTypeBeanLis = new ArrayList<>();
            for (int i = 0; i < quality_evaluate_type.size(); i++) {
                // Item type "one" is what calculateList uses to route the selected code into
                // siteTypeList.
                FilterBean serviceTypeBean = new FilterBean(quality_evaluate_type.get(i).getEvaluateTypeName(), quality_evaluate_type.get(i).getEvaluateType(), "one");
                serviceTypeBeanLis.add(serviceTypeBean);
            }
            site_type.setMulSelect(true);
            site_type.setFilterBeanList(serviceTypeBeanLis);
            filterTitleBeans.add(site_type);
        }


        if (CollectionUtils.isNotEmpty(quality_locale)) {
            FilterTitleBean locale_id = new FilterTitleBean();
            locale_id.setTitle("区域集(可多选)");
            List<FilterBean> serviceTypeBeanLocale_id = new ArrayList<>();
            for (int i = 0; i < quality_locale.size(); i++) {
                // Item type "two" routes the locale id into localeIdList in calculateList.
                FilterBean serviceTypeBean = new FilterBean(quality_locale.get(i).getLocalName(), quality_locale.get(i).getLocalId(), "two");
                serviceTypeBeanLocale_id.add(serviceTypeBean);
            }

            locale_id.setMulSelect(true);
            locale_id.setFilterBeanList(serviceTypeBeanLocale_id);
            filterTitleBeans.add(locale_id);
        }

        FilterTitleBean chooseTime = new FilterTitleBean();
        chooseTime.setType("time_hour_minutes");
        chooseTime.setTitle("选择时间范围");
        List<FilterBean> serviceChooseTimeBeanListServiceType = new ArrayList<>();
        // One blank item of type "time_hour_minutes" holds the chosen start and end, read back
        // through getObjStr1 and getObjStr2.
        serviceChooseTimeBeanListServiceType.add(new FilterBean("", "", chooseTime.getType()));
        chooseTime.setFilterBeanList(serviceChooseTimeBeanListServiceType);
        filterTitleBeans.add(chooseTime);

        commonPullDownMultPopWindow = new CommonPullDownMultPopWindow(requireActivity(), filterTitleBeans);
        // Confirming the popup mirrors the selection into the filter layout and recomputes the
        // lists, which also reloads the areas.
        commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(list -> {
            filterLayout.setList(list);
            calculateList(list);
        });
        commonPullDownMultPopWindow.show(commonSearchBar);

    }


    /**
     * Unlike the area requests, this one also sends the date and time range, so the date and time
     * filters affect only the photo markers.
     */
    public void getProGroupPhotoList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("proGroupId", ((PropertyManagementPatrolActivity) getActivity()).getProGroupId());
        map.put("searchDate", searchDate);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("localeIdList", localeIdList);
        map.put("siteTypeList", siteTypeList);
        map.put("keywords", keyWords);
        mPresenter.getProGroupPhotoList(map, "getProGroupPhotoList");
    }

    /**
     * Same parameters as getProGroupPhotoList through the presenter's getProGroupPhotoLists, but
     * with the tag "getProGroupPhotoList", so the reply goes to the same marker branch.
     */
    public void getProGroupPhotoLists() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("proGroupId", ((PropertyManagementPatrolActivity) getActivity()).getProGroupId());
        map.put("searchDate", searchDate);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("localeIdList", localeIdList);
        map.put("siteTypeList", siteTypeList);
        map.put("keywords", keyWords);
        mPresenter.getProGroupPhotoLists(map, "getProGroupPhotoList");
    }


    @Override
    public void getMarkerClick(Marker marker) {
        // Markers with no photo list attached are ignored.
        if (marker == null || ObjectUtils.isEmpty(marker.getObject())) {
            return;
        }

        // The object was set from getPhotoList when the marker was created, so this cast matches
        // what the photo branch stores.
        List<ProGroupPhotoListBean.PhotoListBean> photoList = (List<ProGroupPhotoListBean.PhotoListBean>) marker.getObject();
        List<LocalMedia> localMediaList = new ArrayList<>();
        for (ProGroupPhotoListBean.PhotoListBean photoListBean : photoList) {
            LocalMedia localMedia = new LocalMedia();
            // The high-resolution address comes from getUrl and the standard one from getMinUrl,
            // each passed through ImageUtils.urlPath.
            localMedia.setHdUrl(ImageUtils.urlPath(photoListBean.getUrl()));//高清
            localMedia.setPathUrl(ImageUtils.urlPath(photoListBean.getMinUrl()));//普清
            localMedia.setLat(photoListBean.getLat());
            localMedia.setLon(photoListBean.getLon());
            localMedia.setPhotoId(photoListBean.getId());
            localMediaList.add(localMedia);
        }

        // The viewer opens on the first photo, index 0.
        CommonImageDialog commonImageDialog = new CommonImageDialog(getContext(), localMediaList, 0);
        commonImageDialog.show();


    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Called before each new photo result is drawn and on destroy; the list stays usable because
     * it is cleared rather than replaced.
     */
    private void removeMarker() {
        if (markerList != null) {
            for (Marker marker : markerList) {
                // Every marker is removed; those whose options carry an icon have the icon
                // bitmap recycled before the marker leaves the map.
                if (marker != null) {
                    if (marker.getOptions() != null && marker.getOptions().getIcon() != null) {
                        marker.getOptions().getIcon().recycle();
                    }
                    marker.remove();
                }
            }
            markerList.clear();
        }
    }

    /**
     * Removes every circle and polygon from the map, then clears both lists so the next area
     * result starts from an empty map.
     */
    private void removeAreasShape() {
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

    @Override
    public void onResume() {
        // The flag is cleared before asking again, so the request runs once per return, and a
        // second trip to settings sets it again.
        if (settingUpTag) {
            settingUpTag = false;
            UtilPermission.requestPermission(getContext(), getResources().getString(R.string.permission_location), new IPermissionService() {
                @Override
                public void Successful() {
                    // Once permission is granted, the location dialog is closed if it was ever
                    // created.
                    if (dialogs != null) {
                        dialogs.dismiss();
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
    public void onDestroy() {
        // Shapes and markers are taken off the map before the map is destroyed; the fields are
        // then nulled so the fragment does not hold the map.
        super.onDestroy(); /*********************** 销毁地图*********************/
        removeAreasShape();
        removeMarker();
        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }
        mapView = null;
        gaodeAmap = null;
    }
}
