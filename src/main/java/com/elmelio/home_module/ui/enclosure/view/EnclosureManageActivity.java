/*
 * Lets a user browse, draw, edit and delete geofences on an AMap map for a chosen project or
 * vehicle group. The user first picks a group from a popup (route EM_0), which loads that group's
 * fences (route EM_02) and draws them through UtilMarker. Map taps then either select an existing
 * fence or build a new circle or polygon, and a sliding panel collects name, radius, address and
 * enter/leave alarm settings. Requests go through the presenter with a route tag, and replies
 * arrive in showResult(result, route), which dispatches on that tag. The integer statas drives
 * most branches (0 creating, 1 viewing, 2 editing, -1 nothing chosen), and only role "0" gets the
 * drawing and editing listeners.
 */
package com.elmelio.home_module.ui.enclosure.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.PropertyAnimation;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.amap.service.IMarkerCancelableCallback;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.enclosure.presenter.EnclosurePresenter;
import com.elmelio.home_module.ui.enclosure.presenter.IEnclosureContract;
import com.elmelio.network_library.model.LonLatBean;
import com.elmelio.network_library.model.MyLatLng;
import com.elmelio.network_library.model.enclosure.FenceBean;
import com.elmelio.network_library.model.enclosure.GropBean;
import com.elmelio.network_library.model.enclosure.ProjectGroupBean;
import com.elmelio.network_library.model.enclosure.RegionRangeBean;
import com.elmelio.network_library.model.login.LoginBean;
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

import permission.PermissionUtils2;
/**
 * 围栏管理页面
 */
public class EnclosureManageActivity extends BaseMvpActivity<IEnclosureContract.Presenter> implements IEnclosureContract.View, SeekBar.OnSeekBarChangeListener, IGaodeLocationListener {

    /**
     * Not bound by ButterKnife; it is looked up in initEventAndData and then driven through the
     * Activity lifecycle callbacks below.
     */
    MapView mapView;
    @BindView(R.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R.id.text_facilities)
    TextView textFacilities;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lin_search)
    LinearLayout linSearch;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edt_emName)
    EditText edtEmName;
    @BindView(R.id.tv_warm_enter)
    TextView tvWarmEnter;
    @BindView(R.id.icon_alarm_enter)
    ImageView iconAlarmEnter;
    @BindView(R.id.icon_alarm_out)
    ImageView iconAlarmOut;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_rf)
    FrameLayout imgRf;
    @BindView(R.id.img_loaction)
    FrameLayout imgLoaction;
    @BindView(R.id.img_facilities)
    ImageView imgFacilities;
    @BindView(R.id.text_round)
    TextView textRound;
    @BindView(R.id.img_roundBg)
    ImageView imgRoundBg;
    @BindView(R.id.text_polygon)
    TextView textPolygon;
    @BindView(R.id.img_polygon_bg_to)
    ImageView imgPolygonBgTo;
    @BindView(R.id.text_btn1)
    TextView textBtn1;
    @BindView(R.id.text_btn2)
    TextView textBtn2;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.btn_facilities)
    LinearLayout btnFacilities;
    @BindView(R.id.layout_region)
    LinearLayout layoutRegion;
    /**
     * Sliding detail panel moved in and out by switchCarInfo; animateTag records whether it is
     * hidden (true) or shown (false).
     */
    @BindView(R.id.lin_view)
    FrameLayout linView;
    @BindView(R.id.btn_compare)
    LinearLayout btnCompare;
    @BindView(R.id.btn_task)
    LinearLayout btnTask;

    /**
     * Wrapper around the map; its mAMap is used directly for listeners, markers and polygons,
     * while setCircle, setRadius and removeCircle handle the circle of a fence being created.
     */
    private GaodeAmap gaodeAmap;
    /**
     *  动画
      */
    private PropertyAnimation propertyAnimation;
    /**
     * 动画识别位
     */
    private boolean animateTag = true;
    /**
     * 标识 0 新建 1 查看已有围栏 2 编辑 -1没有选择
     */
    private int statas = -1;
    /**
     * 是否已选中已有的多边形围栏
     */
    private boolean statasTag = false;
    /**
     * 是否进出告警
     */
    private boolean enter, out;
    /* 圆形围栏中心点标记 */
    private Marker marker;
    /**
     * Currently chosen project or vehicle group; tag 0 means a project and tag 1 a vehicle group,
     * which switches fenceType to "2" and adds vehGroupId in requests. It stays null until the
     * user picks from the popup, and map taps and most buttons only show a toast until then.
     */
    private GropBean gropBean;
    /**
     * Facility markers shown by the facilities toggle; filled by UtilMarker.addFacilityMarker and
     * emptied by setClearMarker.
     */
    private List<Marker> listMarker;
    private PopUtil<String> popType;
    /**
     * Flat list of groups built for the popup, index-aligned with listType so a clicked popup
     * position maps straight to an entry here.
     */
    private List<GropBean> list;
    /* 对应的id 更新删除用到 */
    private String fenceId = "";
    /* 当前选中的圆形围栏下标 */
    private int circleIndex = -1;
    /* 0是圆 1是多边形*/
    private int regionType = 1;
    /**
     * 设施点是否显示
     */
    private boolean facilitiesTag = false;
    /**
     * 点击选中的围栏对象
     */
    private FenceBean bean;
    /* 地图上点击的坐标 */
    private LatLng mLatLng;

    /**
     * Popup labels: each project name followed by its vehicle group names, the latter indented
     * with three spaces.
     */
    private List<String> listType ;
    /**
     * Fences from the last EM_02 reply, kept so setClearPolygon can redraw them after wiping the
     * map without another request.
     */
    private List<FenceBean> fenceBeanList;

    /**
     * Draws one draggable vertex marker per point in allLatLngs and stores each marker's list
     * index as its object, which the drag listener uses to know which vertex moved. With clear
     * true it first removes the old vertex markers and the drawn polygon, so the caller must add a
     * fresh polygon afterwards; every caller here passes true and then runs createAreaStyle and
     * addPolygon.
     */
    private void addMarker(boolean clear) {
        if (clear){
            if (!ObjectUtils.isEmpty(allMarkers)){
                for (Marker item: allMarkers){
                    if (!ObjectUtils.isEmpty(item)){
                        item.remove();
                    }
                }
            }
            if (!ObjectUtils.isEmpty(polygon)){
                polygon.remove();
            }
            allMarkers.clear();
        }
        // Marker order in allMarkers follows allLatLngs, so the vertex from the third tap gets
        // object index 2.
        for (int i = 0; i < allLatLngs.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(allLatLngs.get(i).getLatLng())
                    .draggable(true)
                    .visible(true);
            markerOption.title("");
            Marker marker = gaodeAmap.mAMap.addMarker(markerOption);
            marker.setObject(i); // 当前marker的下标
            if (allLatLngs.get(i).getState() == 1){
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.stop_img));
            }else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.stop_img));
            }
            allMarkers.add(marker);

        }

    }

    /**
     * Appends every vertex of allLatLngs to the shared polygonOptions and sets stroke and fill.
     * Because it only appends, refreshPolygonOptions must empty the options first: with three
     * existing vertices and a fourth tap, skipping that step would leave seven points (3 old plus
     * 4 new) in the options.
     */
    private void createAreaStyle() {
        int strokeColor = Color.parseColor("#00FFFF");
        int fillColor = Color.parseColor("#11000000");

        for (MyLatLng point :allLatLngs){
            polygonOptions.add(point.getLatLng());
        }
        polygonOptions.strokeColor(strokeColor);
        polygonOptions.strokeWidth(10);
        polygonOptions.fillColor(fillColor);

    }

    /**
     * 获取列表
     */
    private void getList() {
        // Only requests when a group is chosen. Projects ask for fenceType "1"; vehicle groups ask
        // for fenceType "2" plus their vehGroupId. The reply comes back under route EM_02, which
        // clears the map and redraws the fences.
        if (!ObjectUtils.isEmpty(gropBean)){
            Map<String,Object> map = new HashMap<>();
            map.put("projectId",gropBean.getId());
            if (gropBean.getTag() == 1){
                map.put("vehGroupId",gropBean.getVehGroupId());
                map.put("fenceType","2");
            }else {
                map.put("fenceType","1");
            }
            mPresenter.getFenceList(map,"EM_02");
        }

    }

    @Override
    public void gaodeLocationFailt() {
        // A location failure is handled as missing permission and triggers the location permission
        // request; the granted callback is empty, so nothing is retried here.
        PermissionUtils2.requestPermission(this, StringUtils.getString(R.string.permission_location), () -> {
        }, PermissionData.Group.LOCATION);
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        // Even on a successful fix the camera goes to the stored project position, not to the
        // device location.
        moveToProjectCenter();
    }

    @Override
    protected void initEventAndData() {
        // Must exist before any facility reply, because the FAC branch hands this list to
        // UtilMarker to fill.
        listMarker = new ArrayList<>();
        // Giving the panel a click listener makes it clickable, so taps on it are consumed by the
        // panel instead of reaching views behind it.
        linView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Pushes the panel 900 dp down, the hidden position that switchCarInfo animates from,
        // matching animateTag starting as true.
        linView.setTranslationY(ImmersiveHelper.getInstance().dpToPx(900));
        propertyAnimation = new PropertyAnimation(this, linView);
        seekBar.setOnSeekBarChangeListener(this);
        // Both alarm switches start with the off image to match enter and out starting false.
        iconAlarmEnter.setBackgroundResource(R.mipmap.switch_close_alarm);
        iconAlarmOut.setBackgroundResource(R.mipmap.switch_close_alarm);
        // Has to be found before GaodeAmap is built on the next line, since the wrapper is given
        // this view.
        mapView = findViewById(R.id.map_view);
        gaodeAmap = new GaodeAmap(this, mapView, this);
        // Role "0" gets listeners for drawing, selecting and dragging fences; any other role gets
        // the read-only tap listener in the else branch.
        if (StringUtils.equals(Storage.getInstance().getRole(), "0")) {
            gaodeAmap.mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (!ObjectUtils.isEmpty(gropBean)) {
                        // Polygon mode runs three steps in order on each tap: add a vertex when
                        // viewing or editing (statas 1 or 2), then look for an existing fence
                        // under the tap, then add a vertex when creating (statas 0). Selection
                        // sets statas to 1 only after the first step was checked and before the
                        // third, so the selecting tap never also becomes a vertex.
                        if (regionType == 1) {
                            MLog.e("statas==" + statas + "statasTag==" +statasTag);
                            if (statas == 1 || statas == 2){
                                mLatLng = latLng;
                                // A new vertex inside the polygon already drawn is rejected with a
                                // toast asking to tap outside the area; with no polygon yet every
                                // tap is accepted.
                                if (polygon != null){
                                    if (polygon.contains(latLng)){
                                        ToastUtils.showToast("请在区域外点击创建围栏！");
                                    }else {
                                        // Rebuild sequence used for every shape change: add the
                                        // point, empty polygonOptions, redraw all vertex markers
                                        // (which also removes the old polygon), refill the
                                        // options, then add the polygon anew.
                                        MyLatLng latLngTemp = new MyLatLng(new LatLng(latLng.latitude, latLng.longitude),1);
                                        allLatLngs.add(latLngTemp);
                                        refreshPolygonOptions();
                                        addMarker(true);
                                        createAreaStyle();
                                        polygon = gaodeAmap.mAMap.addPolygon(polygonOptions);
                                    }

                                }else {
                                    MyLatLng latLngTemp = new MyLatLng(new LatLng(latLng.latitude, latLng.longitude),1);
                                    allLatLngs.add(latLngTemp);
                                    refreshPolygonOptions();
                                    addMarker(true);
                                    createAreaStyle();
                                    polygon = gaodeAmap.mAMap.addPolygon(polygonOptions);
                                }

                            }
                            // The selection scan runs only while no fence is open (statasTag
                            // false); statasTag is set on selection and cleared again by
                            // setClearPolygon and by the EM_02 reply.
                            if (!statasTag && !ObjectUtils.isEmpty(UtilMarker.polygonList) && UtilMarker.polygonList.size() > 0) {
                                int index = 0;
                                for (Polygon fencePolygon : UtilMarker.polygonList) {
                                    // 判断点在多边形内
                                    if (fencePolygon.contains(latLng)) {
                                        // Assumes UtilMarker.fenceBeanList is in the same order as
                                        // UtilMarker.polygonList, so the loop counter picks the
                                        // fence that belongs to the tapped polygon.
                                        FenceBean fenceBean = UtilMarker.fenceBeanList.get(index);
                                        String regionRange = fenceBean.getRegionRange();
                                        Gson gson = new Gson();
                                        // regionRange holds a JSON array of lat/lon objects; each
                                        // becomes a vertex in allLatLngs so the stored fence can
                                        // be reshaped by dragging or extended by tapping.
                                        List<RegionRangeBean> beanList = gson.fromJson(regionRange, new TypeToken<List<RegionRangeBean>>() {
                                        }.getType());
                                         /* 避免被重复调用 */
                                        statas = 1;
                                        statasTag = true;
                                        allLatLngs.clear();
                                        for (RegionRangeBean rangeBean : beanList) {
                                            Double lat = Double.parseDouble(rangeBean.getLat().toString());
                                            Double lon = Double.parseDouble(rangeBean.getLon().toString());
                                            MyLatLng latLngTemp = new MyLatLng(new LatLng(lat, lon),1);
                                            allLatLngs.add(latLngTemp);
                                        }
                                        refreshPolygonOptions();
                                        addMarker(true);
                                        createAreaStyle();
                                        polygon = gaodeAmap.mAMap.addPolygon(polygonOptions);
                                        // The original fence polygon is removed so only the
                                        // editable copy built from allLatLngs stays on the map.
                                        fencePolygon.remove();
                                        statasView(null, fenceBean);
                                    }
                                    index++;
                                }
                            }
                            MLog.e("===statas====="+statas);
                            // statas becomes 0 only after a fence list reply or setClearPolygon,
                            // so while it is still -1 (no list loaded) taps add no vertex.
                            if (statas == 0) {
                                mLatLng = latLng;
                                statas = 0;
                                if (polygon != null){
                                    if (polygon.contains(latLng)){
                                        ToastUtils.showToast("请在区域外点击创建围栏！");
                                    }else {
                                        MyLatLng latLngTemp = new MyLatLng(new LatLng(latLng.latitude, latLng.longitude),1);
                                        allLatLngs.add(latLngTemp);
                                        refreshPolygonOptions();
                                        addMarker(true);
                                        createAreaStyle();
                                        polygon = gaodeAmap.mAMap.addPolygon(polygonOptions);
                                    }

                                }else {
                                    MyLatLng latLngTemp = new MyLatLng(new LatLng(latLng.latitude, latLng.longitude),1);
                                    allLatLngs.add(latLngTemp);
                                    refreshPolygonOptions();
                                    addMarker(true);
                                    createAreaStyle();
                                    polygon = gaodeAmap.mAMap.addPolygon(polygonOptions);
                                }
                                // The panel opens and the address lookup starts once there are at
                                // least three vertices; each later tap calls statasView again,
                                // which geocodes the new point and clears the name field and alarm
                                // switches.
                                if (allLatLngs.size()>2){
                                    if (animateTag) {
                                        switchCarInfo();
                                    }
                                    statasView(latLng, null);
                                }
                            }
                        } else {
                            // Circle mode: every tap starts a new circle at the tapped point,
                            // replacing the previous centre marker, and sets statas to 0 so seek
                            // bar changes resize this circle.
                            mLatLng = latLng;
                            statas = 0;
                            if (marker != null) {
                                marker.remove();
                                marker = null;
                            }
                            marker = UtilMarker.createEnclosureMarker(gaodeAmap.mAMap, latLng);
                            gaodeAmap.setCircle(latLng);
                            // Starts the radius at 2000; when this differs from the current
                            // progress, onProgressChanged runs with statas 0 and applies it to the
                            // circle through setRadius.
                            seekBar.setProgress(2000);
                            if (animateTag) {
                                switchCarInfo();
                            }
                            statasView(latLng, null);
                        }
                    } else {
                        ToastUtils.showToast(getResources().getString(R.string.enclosure_gropbean));
                    }
                }
            });
            gaodeAmap.mAMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                    // marker 拖动开始
                    int index = (int)marker.getObject();
                    // Drag start takes the vertex out of allLatLngs at the marker's stored index;
                    // drag end puts the new position back at that same index, so vertex order is
                    // kept. Both assume the object is the Integer set in addMarker.
                    allLatLngs.remove(index);
                    // Only empties polygonOptions; the old polygon stays drawn until the drag ends
                    // and the whole shape is rebuilt.
                    refreshPolygonOptions();
                }
                @Override
                public void onMarkerDrag(Marker marker) {
                    // marker 拖动中
                }
                @Override
                public void onMarkerDragEnd(Marker marker) {
                    // marker 拖动结束
                    MyLatLng lng = new MyLatLng(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude),1);
                    allLatLngs.add((int)marker.getObject(),lng);
                    refreshPolygonOptions();
                    addMarker(true);
                    createAreaStyle();
                    polygon = gaodeAmap.mAMap.addPolygon(polygonOptions);
                }
            });

        } else {
            // Read-only roles: a tap inside a drawn fence only shows its details with statas 1;
            // nothing is added, dragged or removed.
            gaodeAmap.mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (!ObjectUtils.isEmpty(gropBean)) {
                        if (!ObjectUtils.isEmpty(UtilMarker.polygonList) && UtilMarker.polygonList.size() > 0) {
                            int index = 0;
                            for (Polygon fencePolygon : UtilMarker.polygonList) {
                                // 判断点在多边形内
                                if (fencePolygon.contains(latLng)) {
                                    FenceBean fenceBean = UtilMarker.fenceBeanList.get(index);
                                    statas = 1;
                                    statasView(null, fenceBean);
                                }
                                index++;
                            }
                        }
                    } else {
                        ToastUtils.showToast(getResources().getString(R.string.enclosure_gropbean));
                    }
                }
            });
            layoutContent.setBackgroundColor(getResources().getColor(R.color.base_transparent));
            btnFacilities.setBackgroundColor(getResources().getColor(R.color.white));
            // Hides the circle and polygon mode buttons, so these roles cannot switch drawing
            // mode.
            btnCompare.setVisibility(View.GONE);
            btnTask.setVisibility(View.GONE);
        }
    }

    /**
     * 移动到当前项目的地址
     */
    private void moveToProjectCenter() {
        // Uses the project stored at login; an empty value or the string "0" for either coordinate
        // counts as unset and leaves the camera where it is, otherwise the camera moves there at
        // zoom 12.
        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
        if (!StringUtils.isEmpty(projectInfo.getPositionLat()) && !StringUtils.isEmpty(projectInfo.getPositionLon()) && !"0".equals(projectInfo.getPositionLat()) && !"0".equals(projectInfo.getPositionLon())) {
            LatLng latLng = new LatLng(Double.parseDouble(projectInfo.getPositionLat()), Double.parseDouble(projectInfo.getPositionLon()));
            gaodeAmap.changeCameraLocation(latLng, 12.0F);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enclosure_manage;
    }

    @Override
    public void showResult(Object result, String route) {
        // Project/group list reply: the flat lists are built on a new thread and the popup is
        // shown on the main thread. listType is always replaced, while list is only rebuilt when
        // the reply holds at least one project.
        if (StringUtils.equals("EM_0",route) && !ObjectUtils.isEmpty(result)) {
            Observable.create(new ObservableOnSubscribe<List<String>>() {
                @Override
                public void subscribe(ObservableEmitter<List<String>> emitter) {
                    listType = new ArrayList<>();
                    List<ProjectGroupBean> projectGroups = (List<ProjectGroupBean>) result;
                    if (!ObjectUtils.isEmpty(projectGroups) && projectGroups.size() > 0){
                        list = new ArrayList<>();
                        for (ProjectGroupBean projectGroup : projectGroups){
                            GropBean gropBean = new GropBean();
                            gropBean.setId(projectGroup.getProjectId());
                            gropBean.setName(projectGroup.getProjectName());
                            gropBean.setTag(0);
                            list.add(gropBean);
                            listType.add(projectGroup.getProjectName());
                            if (!ObjectUtils.isEmpty(projectGroup.getVehGroupList()) && projectGroup.getVehGroupList().size() > 0){
                                for (ProjectGroupBean.VehGroupListBean vehGroup : projectGroup.getVehGroupList()){
                                    GropBean gropBean1 = new GropBean();
                                    gropBean1.setId(vehGroup.getProjectId());
                                    gropBean1.setName(vehGroup.getVehGroupName());
                                    gropBean1.setTag(1);
                                    gropBean1.setVehGroupId(vehGroup.getVehGroupId());
                                    list.add(gropBean1);
                                    // Vehicle groups reuse their project's id as GropBean id and
                                    // carry their own vehGroupId; the leading spaces nest them
                                    // visually under the project.
                                    listType.add("   "+vehGroup.getVehGroupName());
                                }
                            }
                        }
                    }
                    emitter.onNext(listType);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> strings) {
                            popType = new PopUtil<>(EnclosureManageActivity.this, strings);
                            popType.show(linSearch);
                            popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
                                @Override
                                public void OnItemClick(int position) {
                                    // The same position indexes both lists because entries were
                                    // added to list and listType in the same order; picking a row
                                    // stores that group and loads its fences at once.
                                    tvSearch.setText(strings.get(position));
                                    gropBean = list.get(position);
                                    getList();
                                }
                            });
                        }
                    });




        }else if (StringUtils.equals("EM_01",route)){
            // Fence created: hide the panel if open and reload, which discards the draft shapes in
            // the EM_02 branch.
            ToastUtils.showToast(getResources().getString(R.string.enclosure_add));
            if (!animateTag){
                switchCarInfo();
            }
            getList();
        }else if (StringUtils.equals("EM_02",route)){
            statasTag = false;
            statas = 0;
            if (marker != null){
                marker.remove();
            }
            gaodeAmap.removeCircle();
            UtilMarker.clearCircleListData();
            UtilMarker.clearFenceMarkerData();
            if (polygon != null){
                polygon.remove();
            }
            if (!ObjectUtils.isEmpty(allMarkers)){
                for (Marker item: allMarkers){
                    item.remove();
                }
            }
            if (!ObjectUtils.isEmpty(allMarkers)){
                allMarkers.clear();
            }
            if (!ObjectUtils.isEmpty(allLatLngs)){
                allLatLngs.clear();
            }
            if (!ObjectUtils.isEmpty(polygonOptions)){
                polygonOptions.getPoints().clear();
            }

            if (!animateTag){
                switchCarInfo();
            }
            if (!ObjectUtils.isEmpty(result)){
                  fenceBeanList = (List<FenceBean>)result;
                if (!ObjectUtils.isEmpty(fenceBeanList) && fenceBeanList.size() > 0){
                    UtilMarker.createFence(this, gaodeAmap, gaodeAmap.mAMap, fenceBeanList);
                }
            }else {
                if (fenceBeanList != null){
                    fenceBeanList.clear();
                }
            }
        }else if (StringUtils.equals("EM_03",route)){
            // Deleted: same close-and-reload path as a successful create.
            ToastUtils.showToast(getResources().getString(R.string.enclosure_del));
            if (!animateTag){
                switchCarInfo();
            }
            getList();
        }else if (StringUtils.equals("EM_04",route)){
            ToastUtils.showToast(getResources().getString(R.string.enclosure_up));
            if (!animateTag){
                switchCarInfo();
            }
            getList();
        }else if (StringUtils.equals("FAC",route)){
            List list = (List) result;
            if (!ObjectUtils.isEmpty(list) && list.size() > 0){
                facilitiesTag = true;
                imgFacilities.setImageResource(R.mipmap.facilities_img_to);
                textFacilities.setTextColor(getResources().getColor(R.color.white));
                btnFacilities.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
                UtilMarker.addFacilityMarker(this,gaodeAmap.mAMap,list,listMarker, new IMarkerCancelableCallback() {
                    @Override
                    public void onFinish(int yourObjects, int myFinishedAnimations, int myShouldFinishAnimations, int x, int y) {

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
                setClearMarker();
            }
        }
    }

    /**
     * Recycles each facility marker's icon bitmap before removing the marker, then empties the
     * list; a null listMarker is skipped.
     */
    private void setClearMarker() {
        if (listMarker != null){
            for (Marker item : listMarker){
                if (!ObjectUtils.isEmpty(item)){
                    item.getOptions().getIcon().recycle();
                    item.remove();
                }
            }
            listMarker.clear();
        }
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected IEnclosureContract.Presenter initPresenter() {
        return new EnclosurePresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @OnClick(R.id.lin_search)
    void onTypeSelect() {
        // The reply to this request arrives as route EM_0 and opens the group popup.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            mPresenter.getUserProjectAndGroup("EM_0");
        }
    }

    @Override
    public TextView getSelectTypeView() {
        return tvSearch;
    }

    @Override
    public List<String> getTypeList() {
        return listType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned in initEventAndData, so that method must have run by this point for
        // the map to receive onCreate.
        mapView.onCreate(savedInstanceState);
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
        // The map view saves its own state into the same bundle.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Facility marker bitmaps are recycled before the map is destroyed; the fields are then
        // nulled, which the null checks in onResume, onPause and onSaveInstanceState allow for.
        setClearMarker();
        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }
        mapView = null;
        gaodeAmap = null;
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
        // Reverse-geocode reply for the query started in statasView case 0; the address shown here
        // is the one sent with a new or updated fence.
        tvAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
    }
    /**
     * The range text always follows the seek bar. While editing (statas 2) with a circle selected,
     * the circle at circleIndex in UtilMarker.circleList is resized; while creating (statas 0) the
     * new circle is resized; with nothing chosen (-1) or only viewing (1) the map stays unchanged.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        tvRange.setText(progress + "");
        if (statas == 2){
            if (circleIndex != -1){
                gaodeAmap.setRadius(UtilMarker.circleList.get(circleIndex),progress);
            }
        }else {
            if (statas == -1 || statas == 1){

            }else {
                gaodeAmap.setRadius(progress);
            }
        }
    }

    /**
     * Fills the panel for the current statas. The fence type comes from fenceBean when given, else
     * from the current mode, and polygons (type 1) hide the radius row. Case 0 prepares a blank
     * new fence at latLng; case 1 shows fenceBean read-only and opens the panel; other statas
     * values only set the radius row visibility.
     */
    private void statasView(LatLng latLng, FenceBean fenceBean) {
        int type = ObjectUtils.isEmpty(fenceBean) ? regionType : Integer.valueOf(fenceBean.getRegionType());
        if (type == 1) {
            layoutRegion.setVisibility(View.INVISIBLE);
        } else {
            layoutRegion.setVisibility(View.VISIBLE);
        }
        switch (statas) {
            case 0:
                enter = false;
                out = false;
                iconAlarmOut.setBackgroundResource(R.mipmap.switch_close_alarm);
                iconAlarmEnter.setBackgroundResource(R.mipmap.switch_close_alarm);
                if (ObjectUtils.isEmpty(latLng)) {
                    ToastUtils.showToast(getResources().getString(R.string.enclosure_latLng_msg));
                } else {
                    // Reverse geocode within 200 metres of the point; the result arrives in
                    // getGeocodeSearch.
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, "autonavi");
                    gaodeAmap.getGeocodeSearch().getFromLocationAsyn(query);
                }
                edtEmName.setEnabled(true);
                iconAlarmOut.setEnabled(true);
                iconAlarmEnter.setEnabled(true);
                // Returning false lets the seek bar handle touches so the radius can be dragged;
                // case 1 installs a listener returning true, which blocks dragging.
                seekBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return false;
                    }
                });
                textBtn1.setText(getResources().getString(R.string.enclosure_new));
                textBtn2.setText(getResources().getString(R.string.enclosure_cancel));
                edtEmName.setText("");
                // Only circle fences move the camera to the tapped point, at zoom 12.
                if (type != 1) {
                    gaodeAmap.changeCameraLocation(latLng, 12.0F);
                }
                break;
            case 1:
                // A null fence leaves the panel as is apart from the radius row visibility set
                // above.
                if (ObjectUtils.isEmpty(fenceBean))
                    return;
                bean = fenceBean;
                textBtn1.setText(getResources().getString(R.string.enclosure_edt));
                textBtn2.setText(getResources().getString(R.string.enclosure_delete));
                edtEmName.setText(fenceBean.getFenceName());
                // A missing radius shows as 2000. The text shows the value parsed as a double, so
                // "2000" is displayed as "2000.0", while the seek bar takes it as an integer.
                tvRange.setText((Double.valueOf(StringUtils.isEmpty(fenceBean.getRegionRadius()) ? "2000" : fenceBean.getRegionRadius())) + "");
                seekBar.setProgress(Integer.valueOf(!StringUtils.isEmpty(fenceBean.getRegionRadius()) ? fenceBean.getRegionRadius() : "2000"));
                // regionId is the id later sent by update (EM_04) and delete (EM_03).
                fenceId = fenceBean.getRegionId();
                tvAddress.setText(!StringUtils.isEmpty(fenceBean.getAddress()) ? fenceBean.getAddress() : "");
                edtEmName.setEnabled(false);
                iconAlarmOut.setEnabled(false);
                iconAlarmEnter.setEnabled(false);
                seekBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
                String regionRange = fenceBean.getRegionRange();
                Gson gson = new Gson();
                List<RegionRangeBean> beanList = gson.fromJson(regionRange, new TypeToken<List<RegionRangeBean>>() {}.getType());
                if (!fenceBean.isEnterAlarm()) {
                    iconAlarmEnter.setBackgroundResource(R.mipmap.switch_close_alarm);
                    enter = false;
                } else {
                    iconAlarmEnter.setBackgroundResource(R.mipmap.switch_open_alarm);
                    enter = true;
                }
                if (!fenceBean.isLeaveAlarm()) {
                    iconAlarmOut.setBackgroundResource(R.mipmap.switch_close_alarm);
                    out = false;
                } else {
                    iconAlarmOut.setBackgroundResource(R.mipmap.switch_open_alarm);
                    out = true;
                }
                if (ObjectUtils.isEmpty(beanList)) {
                    ToastUtils.showToast(getResources().getString(R.string.enclosure_latLng_msg));
                } else {
                    if (type != 1) {
                        // For circle fences the camera moves to the first stored point, which a
                        // circle created on this screen stores as its centre.
                        gaodeAmap.changeCameraLocation(new LatLng(beanList.get(0).getLat(), beanList.get(0).getLon()), 12.0F);
                    }
                }
                // Opens the panel only if hidden; switchCarInfo toggles, so an unguarded call
                // would close a panel that is already open.
                if (animateTag) {
                    switchCarInfo();
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Handles taps on fence markers: it first removes the draft centre marker and circle, then, if
     * the marker carries a FenceBean, selects it in view mode. The marker's z-index is reused as
     * the index into UtilMarker.circleList that onProgressChanged resizes while editing.
     */
    @Override
    public void getMarkerClick(Marker marker) {
        if (this.marker != null) {
            this.marker.remove();
        }
        gaodeAmap.removeCircle();
        if (!ObjectUtils.isEmpty(marker) && marker.getObject() instanceof FenceBean) {
            circleIndex = (int) marker.getZIndex();
            statas = 1;
            bean = (FenceBean) marker.getObject();
            statasView(null, bean);
            // Non-admin roles get no edit or delete buttons and a seek bar that swallows touches.
            if (!StringUtils.equals(Storage.getInstance().getRole(),"0")) {
                textBtn1.setVisibility(View.INVISIBLE);
                textBtn2.setVisibility(View.INVISIBLE);
                seekBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
            }
        }
    }
    /**
     * 告警开关、围栏类型、设施等按钮的点击
     */
    @OnClick({R.id.icon_alarm_enter,R.id.icon_alarm_out,R.id.img_rf,R.id.img_close,R.id.img_loaction,R.id.btn_task,R.id.btn_compare,R.id.btn_facilities})
    void onAlarmNotice(View view) {
        // Double-tap guard for every button in this group.
        if (!NoDoubleClickUtils.isDoubleClick()){
            switch (view.getId()){
                case R.id.btn_facilities:
                    // Switching facilities off clears markers locally; switching on fetches the
                    // list, and the FAC reply decides the final state.
                    if (facilitiesTag){
                        facilitiesTag = false;
                        imgFacilities.setImageResource(R.mipmap.facilities_img);
                        textFacilities.setTextColor(getResources().getColor(R.color.base_color_333333));
                        btnFacilities.setBackgroundColor(getResources().getColor(R.color.white));
                        setClearMarker();
                    }else {
                        mPresenter.getFacilityList(new HashMap<>(),"FAC");
                    }
                    break;
                case R.id.btn_compare:
                    // Circle mode (regionType 0): highlights the circle button, resets the polygon
                    // one, discards any draft or selection through setClearPolygon and hides the
                    // panel if open.
                    regionType = 0;
                    textRound.setTextColor(getResources().getColor(R.color.white));
                    imgRoundBg.setImageResource(R.mipmap.round_bg_to);
                    btnCompare.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
                    textPolygon.setTextColor(getResources().getColor(R.color.base_color_333333));
                    imgPolygonBgTo.setImageResource(R.mipmap.polygon_bg);
                    btnTask.setBackgroundColor(getResources().getColor(R.color.white));
                    setClearPolygon();
                    if (!animateTag){
                        switchCarInfo();
                    }
                    break;
                case R.id.btn_task:
                    // Polygon mode (regionType 1), with the same reset as circle mode.
                    regionType = 1;
                    textRound.setTextColor(getResources().getColor(R.color.base_color_333333));
                    imgRoundBg.setImageResource(R.mipmap.round_bg);
                    btnCompare.setBackgroundColor(getResources().getColor(R.color.white));
                    textPolygon.setTextColor(getResources().getColor(R.color.white));
                    imgPolygonBgTo.setImageResource(R.mipmap.polygon_bg_to);
                    btnTask.setBackgroundColor(getResources().getColor(R.color.base_color_main_color));
                    setClearPolygon();
                    if (!animateTag){
                        switchCarInfo();
                    }
                    break;
                case R.id.img_loaction:
                    moveToProjectCenter();
                    break;
                case R.id.img_close:
                    // Close toggles the panel without checking animateTag, then drops drafts and
                    // selection and hides the keyboard.
                    switchCarInfo();
                    setClearPolygon();
                    KeyboardUtils.hideSoftInput(this);
                    break;
                case R.id.img_rf:
                    // Refresh reloads the fences of the chosen group through getList.
                    if (ObjectUtils.isEmpty(gropBean)) {
                        ToastUtils.showToast(getResources().getString(R.string.enclosure_gropbean));
                    } else {
                        getList();
                    }
                    break;
                case R.id.icon_alarm_enter:
                    // Each alarm switch flips both its image and the flag sent with a create or
                    // update; for example enter false becomes true, shows the open image and is
                    // later sent as "true".
                    if (enter) {
                        iconAlarmEnter.setBackgroundResource(R.mipmap.switch_close_alarm);
                    } else {
                        iconAlarmEnter.setBackgroundResource(R.mipmap.switch_open_alarm);
                    }
                    enter = !enter;
                    break;
                case R.id.icon_alarm_out:
                    if (out) {
                        iconAlarmOut.setBackgroundResource(R.mipmap.switch_close_alarm);
                    } else {
                        iconAlarmOut.setBackgroundResource(R.mipmap.switch_open_alarm);
                    }
                    out = !out;
                    break;
            }
        }
    }

    /**
     * Toggles the panel. When hidden it becomes visible and slides in over 900 dp; when shown it
     * slides out and only turns GONE once the animation ends. animateTag flips at the start of the
     * call, not when the animation finishes.
     */
    public void switchCarInfo() {
        if (animateTag) {
            linView.setVisibility(View.VISIBLE);
            animateTag = false;
            propertyAnimation.animateMoveIn(linView, 0, ImmersiveHelper.getInstance().dpToPx(900));
        } else {
            animateTag = true;
            propertyAnimation.animateMoveOut(linView, 0, ImmersiveHelper.getInstance().dpToPx(900), new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    linView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 按钮的相关事件处理
     */
    @OnClick({R.id.text_btn1, R.id.text_btn2})
    public void onViewClicked(View view) {
        // text_btn1 acts as create, edit or save and text_btn2 as cancel, delete or cancel, chosen
        // by statas.
        if (!NoDoubleClickUtils.isDoubleClick()){
            final Map<String,Object> map = new HashMap<>();
            switch (view.getId()){
                case R.id.text_btn1:
                    switch (statas){
                        // Create needs a chosen group and a non-empty name, else only a toast is
                        // shown.
                        case 0:
                            if (!ObjectUtils.isEmpty(gropBean)){
                                if (StringUtils.isEmpty(edtEmName.getText().toString())){
                                    ToastUtils.showToast(getResources().getString(R.string.enclosure_name));
                                }else {
                                    map.put("regionName",edtEmName.getText().toString());
                                    map.put("projectId",gropBean.getId());
                                    if (gropBean.getTag() == 1) {
                                        map.put("vehGroupId", gropBean.getVehGroupId());
                                        map.put("fenceType", "2");
                                    }else {
                                        map.put("fenceType", "1");
                                    }
                                    map.put("regionType",regionType);
                                    // Circle: radius is the range text and lonlat is a JSON array
                                    // with one point, the tapped centre mLatLng. Polygon: lonlat
                                    // lists every vertex in drawing order. Coordinates are sent as
                                    // strings.
                                    if (regionType == 0){
                                        map.put("radius",tvRange.getText().toString());
                                        List<LonLatBean>  lonLatBeanList = new ArrayList<>();
                                        LonLatBean lonLat = new LonLatBean();
                                        lonLat.setLat(mLatLng.latitude+"");
                                        lonLat.setLon(mLatLng.longitude+"");
                                        lonLatBeanList.add(lonLat);
                                        map.put("lonlat",new Gson().toJson(lonLatBeanList));
                                    }else {
                                        List<LonLatBean>  lonLatBeanList = new ArrayList<>();
                                        for (MyLatLng point : allLatLngs) {
                                            LonLatBean lonLat = new LonLatBean();
                                            lonLat.setLat(point.getLatLng().latitude+"");
                                            lonLat.setLon(point.getLatLng().longitude+"");
                                            lonLatBeanList.add(lonLat);
                                        }
                                        map.put("lonlat",new Gson().toJson(lonLatBeanList));
                                    }
                                    // Booleans are sent as the strings "true" or "false".
                                    map.put("isEnterAlarm",enter+"");
                                    map.put("isLeaveAlarm",out+"");
                                    map.put("address",tvAddress.getText().toString());
                                    mPresenter.addFence(map,"EM_01");
                                }
                            }else {
                                ToastUtils.showToast(getResources().getString(R.string.enclosure_gropbean));
                            }
                            break;
                        case 1:
                            // Entering edit mode only unlocks the name, alarms and seek bar;
                            // nothing is sent until the save case below.
                            statas = 2;
                            textBtn1.setText(getResources().getString(R.string.enclosure_save));
                            textBtn2.setText(getResources().getString(R.string.enclosure_cancel));
                            edtEmName.setEnabled(true);
                            iconAlarmOut.setEnabled(true);
                            iconAlarmEnter.setEnabled(true);
                            edtEmName.setFocusable(true);
                            edtEmName.setSelection(edtEmName.getText().toString().length());
                            seekBar.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return false;
                                }
                            });
                            break;
                        // Save sends the selected fence's id with the edited fields under route
                        // EM_04.
                        case 2:
                            map.put("id",fenceId);
                            if (!ObjectUtils.isEmpty(gropBean)){
                                if (StringUtils.isEmpty(edtEmName.getText().toString())){
                                    ToastUtils.showToast(getResources().getString(R.string.enclosure_name));
                                }else {
                                    map.put("regionName",edtEmName.getText().toString());
                                    map.put("projectId",gropBean.getId());
                                    if (gropBean.getTag() == 1) {
                                        map.put("vehGroupId", gropBean.getVehGroupId());
                                        map.put("fenceType", "2");
                                    }else {
                                        map.put("fenceType", "1");
                                    }
                                    map.put("address",tvAddress.getText().toString());
                                    map.put("isEnterAlarm",enter+"");
                                    map.put("isLeaveAlarm",out+"");
                                    // The stored fence's type wins over the current mode. A circle
                                    // keeps its original centre, parsed from bean's regionRange,
                                    // so bean must be set; a polygon sends the vertices in
                                    // allLatLngs, loaded when the fence was selected and possibly
                                    // dragged or extended since.
                                    int type = ObjectUtils.isEmpty(bean) ? regionType : Integer.valueOf(bean.getRegionType());
                                    map.put("regionType",type);
                                    if (type == 0){
                                        map.put("radius",tvRange.getText().toString());
                                        List<LonLatBean> lonLatBeanList = new ArrayList<>();
                                        LonLatBean lonLat = new LonLatBean();
                                        List<RegionRangeBean> rangeList = new Gson().fromJson(bean.getRegionRange(), new TypeToken<List<RegionRangeBean>>() {}.getType());
                                        lonLat.setLat(rangeList.get(0).getLat()+"");
                                        lonLat.setLon(rangeList.get(0).getLon()+"");
                                        lonLatBeanList.add(lonLat);
                                        map.put("lonlat",new Gson().toJson(lonLatBeanList));
                                    }else {
                                        List<LonLatBean> lonLatBeanList = new ArrayList<>();
                                        for (MyLatLng point : allLatLngs) {
                                            LonLatBean lonLat = new LonLatBean();
                                            lonLat.setLat(point.getLatLng().latitude+"");
                                            lonLat.setLon(point.getLatLng().longitude+"");
                                            lonLatBeanList.add(lonLat);
                                        }
                                        map.put("lonlat",new Gson().toJson(lonLatBeanList));
                                    }
                                    mPresenter.upFence(map,"EM_04");
                                }
                            }else {
                                ToastUtils.showToast(getResources().getString(R.string.enclosure_gropbean));
                            }
                            break;
                    }
                    break;
                case R.id.text_btn2:
                    switch (statas){
                        case 0:
                            if (!animateTag){
                                switchCarInfo();
                            }
                            // Cancel during creation: hide the panel and discard the draft.
                            setClearPolygon();
                            break;
                        case 1:
                            // Delete asks for confirmation; only the confirm button sends the id
                            // under route EM_03, whose reply reloads the list.
                            PubDialog dialog = new PubDialog(this,false);
                            dialog.setTitle(getResources().getString(R.string.enclosure_dialog_title))
                                    .setMessage(getResources().getString(R.string.enclosure_dialog_msg))
                                    .setConfirm("确定")
                                    .setConfirmCallback(new PubDialog.PubDialogCallback() {
                                        @Override
                                        public void onConfirmListener() {
                                            dialog.dismiss();
                                            map.put("id",fenceId);
                                            mPresenter.delFence(map,"EM_03");
                                        }
                                    })
                                    .setCancelCallback(new PubDialog.PubDialogCallback() {
                                        @Override
                                        public void onConfirmListener() {
                                        }
                                    });
                            dialog.show();
                            break;
                        case 2:
                            // Cancel editing toggles the panel and rebuilds the map from the
                            // cached fences, dropping unsaved changes.
                            switchCarInfo();
                            setClearPolygon();
                            break;
                    }
                    break;
                case 2:
                    switchCarInfo();
                    break;
            }
        }
    }

    /**
     * Clears the point list that getPoints returns so createAreaStyle can refill the shared
     * options from allLatLngs without duplicates.
     */
    private void refreshPolygonOptions() {
        if (polygonOptions.getPoints().size() !=0){
            List<LatLng> lxList = polygonOptions.getPoints();
            lxList.clear();
        }
    }

    /**
     * Vertices of the polygon being created or edited, in drawing order; each entry's index is
     * also the object of its marker.
     */
    private List<MyLatLng> allLatLngs = new ArrayList<>();
    /**
     * One options object reused for every redraw, so its points must be cleared before each
     * refill.
     */
    private PolygonOptions polygonOptions = new PolygonOptions();
    /**
     * The editable polygon currently drawn, replaced on every change; separate from the fence
     * polygons UtilMarker draws.
     */
    private Polygon polygon;
    /**
     * Vertex markers, kept in the same order as allLatLngs.
     */
    private List<Marker> allMarkers = new ArrayList<>();
    /**
     * Returns to creating state with no selection, removes the draft circle, polygon, vertex
     * markers and points, clears UtilMarker's circle and fence data, then redraws the fences from
     * the cached fenceBeanList. Any exception during that redraw is only printed.
     */
    private void setClearPolygon() {
        statas = 0;
        statasTag = false;
        if (marker != null){
            marker.remove();
        }
        gaodeAmap.removeCircle();
        if (polygon != null){
            polygon.remove();
        }
        if (!ObjectUtils.isEmpty(allMarkers)){
            for (Marker item: allMarkers){
                item.remove();
            }
        }
        if (!ObjectUtils.isEmpty(allMarkers)){
            allMarkers.clear();
        }
        if (!ObjectUtils.isEmpty(allLatLngs)){
            allLatLngs.clear();
        }
        if (!ObjectUtils.isEmpty(polygonOptions)){
            polygonOptions.getPoints().clear();
        }
        UtilMarker.clearCircleListData();
        UtilMarker.clearFenceMarkerData();
        try{
            if (!ObjectUtils.isEmpty(fenceBeanList) && !ObjectUtils.isEmpty(fenceBeanList) && fenceBeanList.size()>0){
                UtilMarker.createFence(this,gaodeAmap,gaodeAmap.mAMap,fenceBeanList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
