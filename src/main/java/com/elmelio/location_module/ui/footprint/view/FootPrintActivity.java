/*
 * Shows a survey map where saved points, lines, areas and circles are drawn as AMap overlays, lets
 * the user filter them by category and group, inspect them in info windows or a sliding bottom
 * panel, and add, move, edit or delete records. Presenter responses arrive in showResult(data,
 * methodId), which dispatches on the API constant; startup asks for groups, and the first group
 * response requests the categories and the draw list. setMarkerInToMap turns each record into an
 * overlay, while lists and id-keyed maps remember which record each overlay belongs to. Map taps,
 * polyline clicks and marker clicks share scopeList, temporaryMarker, currentMarker and
 * isSeeSingeMarker to choose between a single-record view and a pick list. A refresh clears every
 * overlay, reloads categories and groups, and reloads and re-filters the draw list only after both
 * have arrived.
 */
package com.elmelio.location_module.ui.footprint.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import common.view.helper.ImmersiveHelper;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.PropertyAnimation;
import com.elmelio.common_library.widgets.amap.infowindow.utils.ViewToBitMapUtil;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R;
import widget.ToastUtils;
import com.elmelio.location_module.ui.footprint.adapters.EndOrgRecyclerViewAdapter;
import com.elmelio.location_module.ui.footprint.adapters.EndTypeRecyclerViewAdapter;
import com.elmelio.location_module.ui.footprint.adapters.ListInfoWindowAdapter;
import com.elmelio.location_module.ui.footprint.bean.DrawAreaBean;
import com.elmelio.location_module.ui.footprint.presenter.FootPrintPresenter;
import com.elmelio.location_module.ui.footprint.presenter.IFootPrintContract;
import com.elmelio.location_module.ui.footprint.utils.FootPrintUtils;
import com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawImgBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawObjectBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageItemBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapUnFinishBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class FootPrintActivity extends BaseMvpActivity<IFootPrintContract.Presenter> implements IFootPrintContract.View, IGaodeLocationListener {
    /**
     * Log tag built from the class's simple name; every MLog call in this activity passes it.
     */
    private String TAG = FootPrintActivity.class.getSimpleName();
    private MapView mapView;
    private GaodeAmap gaodeAmap;
    private ConstraintLayout bgConstraintLayout,endConstraintLayout;
    private LinearLayout remarkLinearLayout,searchLinearLayout,typeLinearLayout,orgLinearLayout,endTypeTopLinearLayout,
            endOrgTopLinearLayout,bottomLinearLayout,addPointLinearLayout,bottomDetailsLinearLayout,
            footPrintNumLinearLayout,editAddressLinearLayout,infoPointBottomLayout;
    private FrameLayout locationFrameLayout;
    private EndTypeRecyclerViewAdapter endTypeRecyclerViewAdapter;
    private TextView infoTitleTextView,infoPointRemarkTextView,infoPointEditTextView,infoPointNavTextView,
            totalTypeTextView,totalOrgTextView,editTitleTextView,footPrintNumTextView,groupNameTextView,typeNameTextView,
            styleNameTextView,editPersonTextView,editTimeTextView,editAddressTextView,editTextView,moveTextView,navTextView,
            goSeeTextView;
    private EndOrgRecyclerViewAdapter endOrgRecyclerViewAdapter;
    private NestedScrollView endTypeNestedScrollView;
    private ImageView infoPointImageView,pointImageView,lineImageView;
    private View spaceView,space,infoWindowLayout;
    private RecyclerView endTypeRecyclerView,endOrgRecyclerView;
    /**
     * Slides bottomDetailsLinearLayout in and out; the listener given to its slide-out is the only
     * place that clears bottomDetailsHideRunning.
     */
    private PropertyAnimation bottomDetailsPropertyAnimation;
    /**
     * Compared with AMapUtils.calculateLineDistance, which returns metres, so a tap hits a
     * polyline when the nearest point on that line is closer than this; polygons and circles are
     * hit by containment instead.
     */
    private final double DISTANCE = 10;//限制 10米以内
    /**
     * Filled asynchronously by createMarker as each icon load finishes, so right after
     * setMarkerInToMap returns it can hold fewer markers than there are point records;
     * FootPrintUtils searches it to map a record back to its marker.
     */
    private List<Marker> pointMarkerList = new ArrayList<>();//所有编辑的点Marker
    private List<Polyline> polylineList = new ArrayList<>();//所有编辑的折线
    /**
     * Maps an AMap polyline id to the record it was drawn from; filled together with polylineList
     * in setMarkerInToMap and cleared with it in removeAllLine, so a click or tap can turn an
     * overlay back into its record.
     */
    private HashMap<String ,QuerySurveyMapDrawBean> polylineHashMap = new HashMap<>();
    private List<Polygon> polygonList = new ArrayList<>();//所有编辑的多边形
    /**
     * Same overlay-id-to-record lookup for polygons, kept in step with polygonList.
     */
    private HashMap<String ,QuerySurveyMapDrawBean> polygonHashMap = new HashMap<>();
    private List<Circle> circleList = new ArrayList<>();//所有编辑的圆形
    /**
     * Same overlay-id-to-record lookup for circles, kept in step with circleList.
     */
    private HashMap<String ,QuerySurveyMapDrawBean> circleHashMap = new HashMap<>();
    /**
     * Markers for the footprint marks fetched for a line record; each marker carries its
     * QuerySurveyMapMarkByDrawBean as the marker object.
     */
    private List<Marker> footPrintMarkerList = new ArrayList<>();//目前所有的足迹
    /**
     * Draw record id to the marks last fetched for it; removeFootPrint uses it to find which
     * markers in footPrintMarkerList belong to that record.
     */
    private HashMap<String ,List<QuerySurveyMapMarkByDrawBean>> footPrintHashMap = new HashMap<>();
    /**
     * The first holds the unfiltered list from the last QUERY_SURVEY_MAP_DRAW_LIST response and is
     * the source for every filter pass and id lookup; the second holds the unfinished records from
     * QUERY_SURVEY_MAP_UN_FINISH.
     */
    private List<QuerySurveyMapDrawBean> allQuerySurveyMapDrawBeanList,surveyMapDrawReturnList;//目前所有的数据

    private List<Object> scopeList;//符合条件的列表
    private boolean isEditOrAddPointFlag = false;//是否正在编辑和新增点状态
    private boolean polyLineOnClick = false;//  Polyline 的 onclick 回调会先响应，再响应 Amap 的 onMapClick 回调
    /**
     * Stays true until the first group response, which is the only group response that also
     * requests categories and the draw list.
     */
    private boolean isFirst = true;
    /**
     * Set by refreshData and cleared once the refreshed draw list has been filtered; while it is
     * set, category and group responses are merged with the lists already shown, and the draw list
     * is filtered instead of drawn whole.
     */
    private boolean isRefresh;//是否是刷新数据
    /**
     * Only polylines, circles and polygons are stored here; its width is put back to oldLineWidth
     * when the panel hides, when another record is shown, or when a search result returns.
     */
    private BaseOverlay currentBaseOverlay;//底部弹窗显示时 当前原始图形
    private float oldLineWidth;//底部弹窗显示时 当前原始图形的线条宽度
    /**
     * Both load flags are reset by refreshData; isLoadOrgAndTypeData sends the draw list request
     * once both are true.
     */
    private boolean typeDataIsLoad = false;//判断类型数据是否加载
    private boolean orgDataIsLoad = false;//判断组织数据是否加载
    /**
     * Together with bottomDetailsReshow this defers a show request that arrives during the
     * slide-out: the end listener reads the reshow flag and slides the panel back in instead of
     * hiding it.
     */
    private boolean bottomDetailsHideRunning;//底部详情弹窗隐藏动画是否正在执行
    private boolean bottomDetailsReshow;//隐藏动画结束后是否重新显示底部详情弹窗
    /**
     * Incremented by every clearAllMapViews; each icon load captures the value when it starts and
     * drops its result if the value has changed, so icons from a cleared draw never land on the
     * redrawn map.
     */
    private int markerLoadGeneration;//点图标加载批次

    @Override
    protected int getLayoutId() {
        return R.layout.location_ac_foot_print;
    }

    @Override
    protected void initEventAndData() {
        // Registers for the events handled in onEvent before the views are built; onDestroy
        // unregisters.
        EventBusUtils.register(this);
        initView();
    }

    @Override
    protected IFootPrintContract.Presenter initPresenter() {
        return new FootPrintPresenter();
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    /**
     * Builds the map wrapper with this activity as its location listener, installs the info window
     * adapter and the map and polyline click handlers, then binds the views and creates the
     * category and group adapters and the bottom panel animation.
     */
    private void initView() {
        //初始化地图
        mapView = findViewById(R.id.mapView);

        //地图初始化
        gaodeAmap = new GaodeAmap(this, mapView, this);
        gaodeAmap.setLocationChangedTag(true);
        // Every showInfoWindow call in this class ends up in infoWindowAdapter, which chooses
        // between a single-record view and a list view.
        gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);
        gaodeAmap.mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MLog.e(TAG, "点击了地图0");
                // After a polyline click has set the flag, the map click that follows only clears
                // it, so the general tap handling does not hide the panel the polyline just
                // opened.
                if (polyLineOnClick) {
                    polyLineOnClick = false;
                } else {
                    MLog.e(TAG, "点击了地图1");
                    hiddenInfoWindow();
                    onMyMapClick(latLng);
                }
            }
        });
        gaodeAmap.mAMap.setOnPolylineClickListener(new AMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
                if (polyline!=null){
                    polyLineOnClick = true;
                    // The overlay id is the key into polylineHashMap; when no record is stored for
                    // it, showBottomDetailsLayout returns without changing the panel.
                    String key = polyline.getId();
                    QuerySurveyMapDrawBean surveyMapReturnBean = polylineHashMap.get(key);
                    onMyPolylineClick(surveyMapReturnBean);
                    MLog.e(TAG, "点击了某一条线："+polyline.getId());
                }

            }
        });

        bgConstraintLayout  = findViewById(R.id.bgConstraintLayout);
        spaceView  = findViewById(R.id.spaceView);
        endConstraintLayout = findViewById(R.id.endConstraintLayout);
        typeLinearLayout  = findViewById(R.id.typeLinearLayout);
        orgLinearLayout  = findViewById(R.id.orgLinearLayout);
        searchLinearLayout  = findViewById(R.id.searchLinearLayout);
        locationFrameLayout  = findViewById(R.id.locationFrameLayout);
        space  = findViewById(R.id.space);
        endTypeTopLinearLayout  = findViewById(R.id.endTypeTopLinearLayout);
        totalTypeTextView  = findViewById(R.id.totalTypeTextView);
        endTypeNestedScrollView  = findViewById(R.id.endTypeNestedScrollView);
        endTypeRecyclerView  = findViewById(R.id.endTypeRecyclerView);
        endOrgTopLinearLayout  = findViewById(R.id.endOrgTopLinearLayout);
        totalOrgTextView  = findViewById(R.id.totalOrgTextView);
        endOrgRecyclerView  = findViewById(R.id.endOrgRecyclerView);
        bottomLinearLayout  = findViewById(R.id.bottomLinearLayout);
        pointImageView  = findViewById(R.id.pointImageView);
        addPointLinearLayout  = findViewById(R.id.addPointLinearLayout);
        bottomDetailsLinearLayout  = findViewById(R.id.bottomDetailsLinearLayout);
        editTextView  = findViewById(R.id.editTextView);
        moveTextView  = findViewById(R.id.moveTextView);
        navTextView  = findViewById(R.id.navTextView);
        goSeeTextView  = findViewById(R.id.goSeeTextView);
        editTitleTextView  = findViewById(R.id.editTitleTextView);
        footPrintNumLinearLayout  = findViewById(R.id.footPrintNumLinearLayout);
        footPrintNumTextView  = findViewById(R.id.footPrintNumTextView);
        groupNameTextView  = findViewById(R.id.groupNameTextView);
        typeNameTextView  = findViewById(R.id.typeNameTextView);
        styleNameTextView  = findViewById(R.id.styleNameTextView);
        editPersonTextView  = findViewById(R.id.editPersonTextView);
        editTimeTextView  = findViewById(R.id.editTimeTextView);
        editAddressLinearLayout  = findViewById(R.id.editAddressLinearLayout);
        editAddressTextView  = findViewById(R.id.editAddressTextView);
        endTypeRecyclerViewAdapter = new EndTypeRecyclerViewAdapter();
        endTypeRecyclerView.setAdapter(endTypeRecyclerViewAdapter);
        endOrgRecyclerViewAdapter = new EndOrgRecyclerViewAdapter();
        endOrgRecyclerView.setAdapter(endOrgRecyclerViewAdapter);
        bottomDetailsPropertyAnimation = new PropertyAnimation(this,bottomDetailsLinearLayout);
        lineImageView = findViewById(R.id.lineImageView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resume is wrapped so that an exception there does not stop the unfinished-route
        // query below.
        try{
            if (gaodeAmap!=null){
                gaodeAmap.onResumeAmap();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs on every resume, so the route icon is updated after returning from the route screen
        // or any other screen.
        mPresenter.querySurveyMapUnFinish(ApiUrls.QUERY_SURVEY_MAP_UN_FINISH);
    }
    /**
     * Starts the load chain: the group response, on its first arrival, requests the category list
     * and the draw list.
     */
    @Override
    protected void isStart() {
        mPresenter.getSurveyMapGroup(ApiUrls.GET_SURVEY_MAP_GROUP);
    }

    /**
     * 地图绘制的点，线面等，被单击的回调方法
     */
    private void onMyPolylineClick(QuerySurveyMapDrawBean surveyMapDrawReturnBean) {
        // A polyline hit goes straight to the bottom panel; any open marker window is closed
        // first.
        MLog.e(TAG, "=====显示底部=====");
        hiddenInfoWindow();
        showBottomDetailsLayout(surveyMapDrawReturnBean,false);
    }

    /**
     * 地图被单击的回调方法
     */
    private void onMyMapClick(LatLng latLng) {
        // Collects every record whose shape the tap hits: polylines whose nearest point is within
        // DISTANCE, and polygons and circles that contain the point. No hit hides the bottom
        // panel, one hit shows it for that record, and several hits place an invisible marker at
        // the tap so the adapter can list them. Example: a tap 6 m from one polyline and inside
        // one circle gives two entries and a pick list.
        MLog.e(TAG, "点击了地图，坐标" + latLng);
        hiddenInfoWindow();
        // Rebuilt on every tap; getInfoWindowView reads it when the temporary marker's window is
        // requested.
        scopeList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(polylineList)) {
            for (Polyline polyline : polylineList) {
                LatLng polylineNearestLatLng = polyline.getNearestLatLng(latLng);
                MLog.e(TAG, "当前最近的距离坐标：" + polylineNearestLatLng + ",距离："+ AMapUtils.calculateLineDistance(polylineNearestLatLng, latLng));
                if (AMapUtils.calculateLineDistance(polylineNearestLatLng, latLng) < DISTANCE) {
                    scopeList.add(polylineHashMap.get(polyline.getId()));
                }
            }
        }
        MLog.e(TAG, "从线中找到了几个点:" + CollectionUtils.size(scopeList));

        if (CollectionUtils.isNotEmpty(polygonList)) {
            for (Polygon polygon : polygonList) {
                if (polygon.contains(latLng)) {
                    scopeList.add(polygonHashMap.get(polygon.getId()));
                }
            }
        }
        if (CollectionUtils.isNotEmpty(circleList)) {
            for (Circle circle : circleList) {
                if (circle.contains(latLng)) {
                    scopeList.add(circleHashMap.get(circle.getId()));
                }
            }
        }
        MLog.e(TAG, "当前地图有多少个点在一起：" + CollectionUtils.size(scopeList));

        if (CollectionUtils.isEmpty(scopeList)) {
            hiddenBottomDetailsLayout();
        } else {
            if (CollectionUtils.size(scopeList) == 1) {
                showBottomDetailsLayout((QuerySurveyMapDrawBean) scopeList.get(0),false);
            } else {
                hiddenBottomDetailsLayout();
                // Alpha 0 keeps this marker invisible; it only anchors the list window at the
                // tapped position.
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.anchor(0.5f,1.0f)
                        .position(latLng)
                        .alpha(0f)
                        .setFlat(true);
                markerOption.title("");
                // Kept in the field so hiddenInfoWindow and clearAllMapViews can remove it and
                // getInfoWindowView can recognise it.
                temporaryMarker  = gaodeAmap.mAMap.addMarker(markerOption);
                temporaryMarker.showInfoWindow();
            }
        }




    }
    /**
     * Invisible marker created for a tap that hits several shapes; hiddenInfoWindow takes it off
     * the map.
     */
    private Marker temporaryMarker;
    /**
     * Marker whose window was last opened from a marker click, the pick list or a search result;
     * hiddenInfoWindow closes its window.
     */
    private Marker currentMarker;
    /**
     * Consumed by the next getInfoWindowView call, which resets it after forcing the single-record
     * view even when other objects share the marker's position.
     */
    private boolean isSeeSingeMarker;//是否点击了单个marker
    /**
     * 显示InfoWindow
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };
    /**
     * The temporary marker shows the scopeList pick list. For any other marker, FootPrintUtils
     * gathers objects for its position from both marker lists. An empty or one-element result, or
     * a pending isSeeSingeMarker, gives the detail view for the marker's own object; a longer
     * result gives a pick list of those objects.
     */
    private View getInfoWindowView(Marker marker){
        if (marker==temporaryMarker&&CollectionUtils.isNotEmpty(scopeList)){
            return createListView(marker,scopeList);
        }
        List<Object> objectList = FootPrintUtils.getListForOtherList(marker.getPosition(),pointMarkerList,footPrintMarkerList);
        if (CollectionUtils.isEmpty(objectList)||CollectionUtils.size(objectList)==1||isSeeSingeMarker){
            isSeeSingeMarker = false;
            final Object object = marker.getObject();
            // A fresh layout is inflated on every call and the info fields are pointed at it
            // again, so the click listeners below capture this call's object.
            infoWindowLayout = LayoutInflater.from(FootPrintActivity.this).inflate(R.layout.location_view_foot_print_point,null);
            ImmersiveHelper.getInstance().apply(infoWindowLayout);
            infoTitleTextView = infoWindowLayout.findViewById(R.id.infoTitleTextView);
            infoPointImageView = infoWindowLayout.findViewById(R.id.infoPointImageView);
            infoPointBottomLayout = infoWindowLayout.findViewById(R.id.infoPointBottomLayout);
            remarkLinearLayout = infoWindowLayout.findViewById(R.id.remarkLinearLayout);
            infoPointRemarkTextView = infoWindowLayout.findViewById(R.id.infoPointRemarkTextView);
            infoPointEditTextView = infoWindowLayout.findViewById(R.id.infoPointEditTextView);
            infoPointNavTextView = infoWindowLayout.findViewById(R.id.infoPointNavTextView);
            // The bottom row and the remark start hidden and are shown below only for objects that
            // have them.
            infoPointBottomLayout.setVisibility(View.GONE);
            remarkLinearLayout.setVisibility(View.GONE);
            // Opens the image viewer with the draw record's image list or the mark's single image
            // URL, depending on the object's type.
            infoPointImageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (object instanceof QuerySurveyMapDrawBean){
                        FootPrintUtils.goSeeImage(FootPrintActivity.this,((QuerySurveyMapDrawBean)object).getImgList());
                    }else if (object instanceof QuerySurveyMapMarkByDrawBean){
                        FootPrintUtils.goSeeImage(FootPrintActivity.this,((QuerySurveyMapMarkByDrawBean) object).getMarkImgUrl());
                    }
                }
            });
            // Only footprint marks are edited from this window; draw records are edited through
            // the bottom panel.
            infoPointEditTextView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    MLog.e(TAG,"点击了编辑："+(object instanceof QuerySurveyMapMarkByDrawBean)+",还是："+(object instanceof QuerySurveyMapDrawBean));
                    if (object instanceof QuerySurveyMapMarkByDrawBean){
                        //编辑足迹
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Object", (QuerySurveyMapMarkByDrawBean)object);
                        Postcard routerPostcard = ARouter.getInstance().build("/location/EditFootprintActivity");
                        routerPostcard.withBundle("Bundle", bundle);
                        routerPostcard.navigation(FootPrintActivity.this);
                    }
                }
            });
            // Navigation from the window is offered only for marks and uses their own coordinates
            // and address.
            infoPointNavTextView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (object instanceof QuerySurveyMapMarkByDrawBean){
                        LatLng latLng = new LatLng(((QuerySurveyMapMarkByDrawBean) object).getLat(),((QuerySurveyMapMarkByDrawBean) object).getLon());
                        FootPrintUtils.navMap(FootPrintActivity.this,latLng,((QuerySurveyMapMarkByDrawBean) object).getAddress());
                    }
                }
            });
            // A draw record shows its first image as a thumbnail, and building its window also
            // opens the bottom panel for the same record.
            if (object instanceof QuerySurveyMapDrawBean){
                infoPointBottomLayout.setVisibility(View.GONE);
                QuerySurveyMapDrawBean querySurveyMapDrawBean = (QuerySurveyMapDrawBean)object;
                MLog.e(TAG,"显示的标题：：："+ StrUtil.getDefaultValue(querySurveyMapDrawBean.getDrawName()));
                infoTitleTextView.setText(StrUtil.getDefaultValue(querySurveyMapDrawBean.getDrawName()));
                List<QuerySurveyMapDrawImgBean> imgList = querySurveyMapDrawBean.getImgList();
                if (CollectionUtils.isEmpty(imgList)){
                    infoPointImageView.setVisibility(View.GONE);
                }else {
                    infoPointImageView.setVisibility(View.VISIBLE);
                    QuerySurveyMapDrawImgBean querySurveyMapDrawImgBean = imgList.get(0);
                    GlideUtils.getInstance().loadImage(this, infoPointImageView,querySurveyMapDrawImgBean.getImgUrl());
                }
                String remark = querySurveyMapDrawBean.getDrawRemark();
                if (!TextUtils.isEmpty(remark)){
                    infoPointRemarkTextView.setText(remark);
                    remarkLinearLayout.setVisibility(View.VISIBLE);
                }
                showBottomDetailsLayout(querySurveyMapDrawBean,false);
            }else if (object instanceof QuerySurveyMapMarkByDrawBean){
                // Marks get the edit and navigate row, which stays hidden for draw records.
                infoPointBottomLayout.setVisibility(View.VISIBLE);
                QuerySurveyMapMarkByDrawBean QuerySurveyMapMarkByDrawBean = (com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean)object;
                infoTitleTextView.setText(StrUtil.getDefaultValue(QuerySurveyMapMarkByDrawBean.getMarkName()));
                String remark = QuerySurveyMapMarkByDrawBean.getMarkRemark();
                if (!TextUtils.isEmpty(remark)){
                    infoPointRemarkTextView.setText(remark);
                    remarkLinearLayout.setVisibility(View.VISIBLE);
                }
                String url = QuerySurveyMapMarkByDrawBean.getMarkImgUrl();
                if (TextUtils.isEmpty(url)){
                    infoPointImageView.setVisibility(View.GONE);
                }else {
                    infoPointImageView.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().loadImage(this, infoPointImageView,url);
                }
            }
            return infoWindowLayout;
        }else {
            return createListView(marker,objectList);
        }
    }
    private View listInfoWindowLayout;
    private ListInfoWindowAdapter listInfoWindowAdapter;
    /**
     * Builds a pick list for several objects. Choosing a draw record reopens its point marker with
     * isSeeSingeMarker set, so the adapter returns the detail view, or shows the bottom panel when
     * no marker is found or its window is disabled. Choosing a mark reopens its footprint marker
     * the same way; if no marker is found, nothing else happens.
     */
    private View createListView(Marker marker,List<Object> objectList) {
        listInfoWindowLayout = LayoutInflater.from(this).inflate(R.layout.location_view_foot_print_list, null);
        ImmersiveHelper.getInstance().apply(listInfoWindowLayout);
        RecyclerView listRecyclerView = listInfoWindowLayout.findViewById(R.id.listRecyclerView);
        listInfoWindowAdapter = new ListInfoWindowAdapter();
        listRecyclerView.setAdapter(listInfoWindowAdapter);
        listInfoWindowAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Guards against a position beyond the list captured when this window was built.
                if (CollectionUtils.size(objectList)>position){
                    Object object = objectList.get(position);
                    // Closes the list window before opening the chosen one, which also takes the
                    // temporary marker off the map.
                    hiddenInfoWindow();
                    if (object instanceof QuerySurveyMapDrawBean){
                        QuerySurveyMapDrawBean querySurveyMapDrawBean = (QuerySurveyMapDrawBean)object;
                        MLog.e(TAG,"点击了哪个：：：："+querySurveyMapDrawBean.getDrawName());
                        Marker currentMarker = FootPrintUtils.getPointMarker(querySurveyMapDrawBean,pointMarkerList);
                        if (currentMarker!=null&&currentMarker.isInfoWindowEnable()){
                            isSeeSingeMarker = true;
                            FootPrintActivity.this.currentMarker = currentMarker;
                            MLog.e(TAG,"点击了哪个对象：：：："+FootPrintActivity.this.currentMarker.getObject());
                            currentMarker.showInfoWindow();
                        }else {
                            showBottomDetailsLayout(querySurveyMapDrawBean,false);
                        }
                    }else if (object instanceof QuerySurveyMapMarkByDrawBean){
                        QuerySurveyMapMarkByDrawBean querySurveyMapMarkByDrawBean = (QuerySurveyMapMarkByDrawBean)object;
                        Marker currentMarker = FootPrintUtils.getFootPrintMarker(querySurveyMapMarkByDrawBean,footPrintMarkerList);
                        if (currentMarker!=null){
                            FootPrintActivity.this.currentMarker = currentMarker;
                            isSeeSingeMarker = true;
                            FootPrintActivity.this.currentMarker.showInfoWindow();
                        }
                    }
                }
            }
        });
        listInfoWindowAdapter.setNewData(objectList);
        return listInfoWindowLayout;
    }
    /**
     * 隐藏InfoWindow
     */
    private void hiddenInfoWindow(){
        // Closes the window of currentMarker and takes the temporary marker off the map; both
        // fields keep their references afterwards.
        if (currentMarker!=null){
            currentMarker.hideInfoWindow();
        }
        if (temporaryMarker!=null){
            temporaryMarker.hideInfoWindow();
            temporaryMarker.remove();
        }
    }
    /**
     * 显示标注点
     */
    private void createMarker(LatLng latLng, QuerySurveyMapDrawBean surveyMapDrawReturnBean, BitmapDescriptor bd){
        MarkerOptions markerOption = new MarkerOptions();
        // When bd is null, no marker is added at all. The marker goes on the map and in
        // pointMarkerList only when the helper reports no entry for this bean yet.
        if (bd!=null&&!FootPrintUtils.isContinueQuerySurveyMapDrawBean(surveyMapDrawReturnBean,pointMarkerList)){
            markerOption.anchor(0.5f,1.0f)
                    .position(latLng)
                    .icon(bd)
                    .setFlat(true);
            markerOption.title("");
            Marker marker = gaodeAmap.mAMap.addMarker(markerOption);
            // The record is attached so getInfoWindowView and the FootPrintUtils lookups can
            // recover it from the marker.
            marker.setObject(surveyMapDrawReturnBean);
            MLog.e(TAG,"绘制了一个点");
            pointMarkerList.add(marker);
        }
        MLog.e(TAG,"现在页面上有多少个marker点："+CollectionUtils.size(pointMarkerList));
    }
    /**
     * 显示底部详细弹窗
     */
    private void showBottomDetailsLayout(QuerySurveyMapDrawBean surveyMapDrawReturnBean,boolean isMove) {
        // Makes the given record the selected one and fills the bottom panel from it; a null
        // record leaves everything unchanged. A hidden panel slides in, and if a slide-out is
        // still running, bottomDetailsReshow makes its end listener slide the panel back in. The
        // previous overlay's width is then restored, and the record's overlay is looked up among
        // polylines, then circles, then polygons.
        MLog.e(TAG,"显示底部控件："+surveyMapDrawReturnBean);
        if (surveyMapDrawReturnBean==null){
            return;
        }
        // Set first so the edit, move, navigate, delete and view buttons act on this record, and
        // so removeFootPrint below uses its id.
        this.surveyMapDrawBean = surveyMapDrawReturnBean;
        //显示底部
        if (bottomDetailsLinearLayout.getVisibility()!=View.VISIBLE){
            // The top is read before the visibility changes and is passed to the slide-in
            // animation.
            int bottomY = bottomDetailsLinearLayout.getTop();
            bottomDetailsLinearLayout.setVisibility(View.VISIBLE);
            bottomDetailsPropertyAnimation.animateMoveIn(bottomDetailsLinearLayout,0, bottomY);
        }else if (bottomDetailsHideRunning){
            bottomDetailsReshow = true;
        }
        editTitleTextView.setText(StrUtil.getDefaultValue(surveyMapDrawReturnBean.getDrawName()));
        groupNameTextView.setText(StrUtil.getDefaultValue(surveyMapDrawReturnBean.getGroupName()));
        typeNameTextView.setText(StrUtil.getDefaultValue(surveyMapDrawReturnBean.getCategoryMainName()));
        styleNameTextView.setText(StrUtil.getDefaultValue(surveyMapDrawReturnBean.getCategoryDetailName()));
        // Update name and update time are shown, with the creation values passed as the fallback
        // argument.
        editPersonTextView.setText(StrUtil.getDefaultValue(surveyMapDrawReturnBean.getUpdateName(), StrUtil.getDefaultValue(surveyMapDrawReturnBean.getCreateName())));
        editTimeTextView.setText(StrUtil.getDefaultValue(surveyMapDrawReturnBean.getUpdateTime(), StrUtil.getDefaultValue(surveyMapDrawReturnBean.getCreateTime())));
        // All action buttons and extra rows are reset first, so a record that is neither a point
        // nor a line shows none of them.
        editTextView.setVisibility(View.GONE);
        moveTextView.setVisibility(View.GONE);
        navTextView.setVisibility(View.GONE);
        goSeeTextView.setVisibility(View.GONE);
        editAddressLinearLayout.setVisibility(View.GONE);
        footPrintNumLinearLayout.setVisibility(View.GONE);
        String drawType = surveyMapDrawReturnBean.getDrawType();
        if (TextUtils.equals(drawType,"1")){
            //点
            editTextView.setVisibility(View.VISIBLE);
            moveTextView.setVisibility(View.VISIBLE);
            navTextView.setVisibility(View.VISIBLE);
            editAddressLinearLayout.setVisibility(View.VISIBLE);
            editAddressTextView.setText(StrUtil.getDefaultValue(surveyMapDrawReturnBean.getDrawArea()));
        }else if (TextUtils.equals(drawType,"2")){
            //线
            editTextView.setVisibility(View.VISIBLE);
            goSeeTextView.setVisibility(View.VISIBLE);
            footPrintNumLinearLayout.setVisibility(View.VISIBLE);
            // Shows zero until the mark query started by removeFootPrint answers with the real
            // count.
            footPrintNumTextView.setText("0");
        }
        // Puts the previous overlay back to its recorded width before the field is replaced.
        if (currentBaseOverlay!=null){
            FootPrintUtils.setBaseOverlayWidth(currentBaseOverlay,oldLineWidth);
        }
        // Only a polyline match reloads footprint marks: the record's old markers are removed and
        // its marks are requested again, and the response draws them.
        currentBaseOverlay = FootPrintUtils.getCurrentPolyLine(surveyMapDrawReturnBean,polylineHashMap,polylineList);
        if (currentBaseOverlay!=null){
            if (surveyMapDrawBean!=null){
                removeFootPrint(surveyMapDrawBean.getId());
            }
        }
        if (currentBaseOverlay==null){
            currentBaseOverlay = FootPrintUtils.getCurrentCircle(surveyMapDrawReturnBean,circleHashMap,circleList);
        }
        if (currentBaseOverlay==null){
            currentBaseOverlay = FootPrintUtils.getCurrentPolygon(surveyMapDrawReturnBean,polygonHashMap,polygonList);
        }
        if (currentBaseOverlay!=null){
            // Remembered so the width can be restored when the panel hides or another record is
            // selected.
            oldLineWidth = FootPrintUtils.getWidth(currentBaseOverlay);
            // isMove is true only for a search result without a point marker; the camera then
            // moves to a location taken from the overlay and keeps the current zoom.
            if (isMove){
                LatLng lastLatLng = FootPrintUtils.getLocationForBaseOverlay(currentBaseOverlay);
                if (lastLatLng!=null){
                    gaodeAmap.changeCameraLocation(lastLatLng,gaodeAmap.mAMap.getCameraPosition().zoom);
                }
            }
        }
    }

    /**
     * 隐藏底部详细弹窗
     */
    private void hiddenBottomDetailsLayout() {
        // Cancels any pending re-show, then starts the slide-out only if the panel is visible and
        // not already sliding out, so repeated calls do not stack animations. The end listener
        // either slides the panel back in, when a show request arrived meanwhile, or makes it
        // INVISIBLE, which keeps its layout position for the next slide-in. The overlay width is
        // restored immediately in every case.
        MLog.e(TAG,"隐藏了底部详情弹窗"+currentBaseOverlay);
        bottomDetailsReshow = false;
        if (bottomDetailsLinearLayout.getVisibility()==View.VISIBLE&&!bottomDetailsHideRunning){
            float bottomY = bottomDetailsLinearLayout.getY();
            bottomDetailsHideRunning = true;
            bottomDetailsPropertyAnimation.animateMoveOut(bottomDetailsLinearLayout,0, (int) bottomY, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    MLog.e(TAG,"隐藏了底部详情弹窗动画完成");
                    bottomDetailsHideRunning = false;
                    if (bottomDetailsReshow){
                        bottomDetailsReshow = false;
                        bottomDetailsPropertyAnimation.animateMoveIn(bottomDetailsLinearLayout,0, bottomDetailsLinearLayout.getTop());
                    }else {
                        bottomDetailsLinearLayout.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        if (currentBaseOverlay!=null){
            FootPrintUtils.setBaseOverlayWidth(currentBaseOverlay,oldLineWidth);
        }
    }
    /**
     * 隐藏底部详细弹窗和InfoWindow
     */
    private void hiddenInfoWindowAndBottomLayout() {
        // Called when the side panel opens, when edit mode starts, before the route screen opens
        // and when the map is cleared.
        hiddenInfoWindow();
        hiddenBottomDetailsLayout();
    }

    @Override
    public void showResult(Object data) {

    }



    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        // Only the first location fix zooms the camera to level 12; later fixes leave the user's
        // view as it is.
        if (isFirstLoadLocation) {
            isFirstLoadLocation = false;
            gaodeAmap.changeCameraLocation(12f);
        }
    }
    private boolean isFirstLoadLocation = true;
    @Override
    public void gaodeLocationFailt() {

    }

    @Override
    public void getMarkerClick(Marker marker) {
        //编辑或新增点时不响应marker点击
        if (isEditOrAddPointFlag) {
            return;
        }
        // Clicking a marker whose window is already open does nothing; otherwise the marker
        // becomes currentMarker, the camera centres on it at the current zoom and its window opens
        // through infoWindowAdapter.
        if (!marker.isInfoWindowShown()) {
            currentMarker = marker;
            gaodeAmap.changeCameraLocation(marker.getPosition(), gaodeAmap.mAMap.getCameraPosition().zoom);
            marker.showInfoWindow();
        }
    }

    /**
     * 点击了空间,背景关闭 目录面板
     * @param view
     */
    public void spaceViewOnClick(View view) {
        // The dimmed area that openEndView shows closes the side panel when tapped, unless the tap
        // falls inside the NoDoubleClickUtils window.
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (isOpenEndView()){
                closeEndView();
            }
        }
    }
    /*
    点击了类型目录
     */
    public void typeLinearLayoutOnClick(View view) {
        // Opens the side panel if needed and switches it to the category list: the group tab loses
        // its highlight and the group header and list are hidden.
        if (NoDoubleClickUtils.isNotDoubleClick()){
            if (!isOpenEndView()){
                openEndView();
            }
            typeLinearLayout.setSelected(true);
            orgLinearLayout.setSelected(false);
            typeLinearLayout.setBackgroundResource(R.drawable.common_bg_main_color_top_left_radius_17);
            orgLinearLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.base_white));
            endOrgTopLinearLayout.setVisibility(View.INVISIBLE);
            endOrgRecyclerView.setVisibility(View.GONE);
            endTypeTopLinearLayout.setVisibility(View.VISIBLE);
            endTypeNestedScrollView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 点击了组合分组目录
     * @param view
     */
    public void orgLinearLayoutClick(View view) {
        // Opens the side panel if needed and switches it to the group list, hiding the category
        // header and its scroll view.
        if (NoDoubleClickUtils.isNotDoubleClick()){
            if (!isOpenEndView()){
                openEndView();
            }
            typeLinearLayout.setSelected(false);
            orgLinearLayout.setSelected(true);
            typeLinearLayout.setBackgroundResource(R.drawable.common_bg_white_top_left_radius_17);
            orgLinearLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.base_color_main_color));
            endOrgTopLinearLayout.setVisibility(View.VISIBLE);
            endOrgRecyclerView.setVisibility(View.VISIBLE);
            endTypeTopLinearLayout.setVisibility(View.INVISIBLE);
            endTypeNestedScrollView.setVisibility(View.GONE);
        }
    }
    /**
     * 判断目录面板是否打开
     * @return
     */
    private boolean isOpenEndView(){
        return endConstraintLayout.getVisibility() == View.VISIBLE;
    }
    /**
     * //打开类型和分组侧边目录
     */
    private void openEndView() {
        // Closes the info window and bottom panel first, hides the bottom toolbar, shows the
        // dimming view and switches the tab, search and location buttons to their open-panel
        // backgrounds.
        hiddenInfoWindowAndBottomLayout();
        space.setVisibility(View.GONE);
        endConstraintLayout.setVisibility(View.VISIBLE);
        bottomLinearLayout.setVisibility(View.INVISIBLE);
        spaceView.setVisibility(View.VISIBLE);
        typeLinearLayout.setBackgroundResource(R.drawable.common_bg_main_color_top_left_radius_17);
        orgLinearLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.base_white));
        searchLinearLayout.setBackgroundResource(R.drawable.common_bg_white_bottom_left_radius_17);
        locationFrameLayout.setBackgroundResource(R.drawable.common_bg_white_left_radius_17);
    }
    /*
    关闭了侧边目录面板
     */
    private void closeEndView() {
        // Reverses openEndView: clears both tab selections, hides the panel and the dimming view,
        // and restores the bottom toolbar and the closed-panel backgrounds.
        spaceView.setVisibility(View.INVISIBLE);
        space.setVisibility(View.INVISIBLE);
        typeLinearLayout.setSelected(false);
        orgLinearLayout.setSelected(false);
        endConstraintLayout.setVisibility(View.GONE);
        bottomLinearLayout.setVisibility(View.VISIBLE);
        typeLinearLayout.setBackgroundResource(R.drawable.common_bg_white_top_radius_17);
        orgLinearLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.base_white));
        searchLinearLayout.setBackgroundResource(R.drawable.common_bg_white_bottom_radius_17);
        locationFrameLayout.setBackgroundResource(R.drawable.common_bg_white_radius_17);
    }

    /**
     * 定位圖標點击事件
     * @param view
     */
    public void locationFrameLayoutOnClick(View view) {
        // Calls the wrapper's own camera move first, then centres on the location AMap reports at
        // the current zoom; with no location only the first call takes effect.
        if (isOpenEndView()){
            closeEndView();
        }
        gaodeAmap.changeCameraLocation();
        Location location = gaodeAmap.mAMap.getMyLocation();
        if (location!=null){
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            gaodeAmap.changeCameraLocation(latLng,gaodeAmap.mAMap.getCameraPosition().zoom);
        }
    }

    /**
     * 显示所有分类
     * @param view
     */
    public void showAllTypeTextViewOnClick(View view) {
        setAllTypeDataState(true);
    }
    /**
     * 隐藏所有分类
     * @param view
     */
    public void hiddenAllTypeTextViewOnClick(View view) {
        setAllTypeDataState(false);
    }

    /**
     * 设置全部类型的选择状态
     */
    private void setAllTypeDataState(boolean state) {
        // Sets the show flag on every category and on each of its detail items, refreshes the list
        // and redraws the map through footPrintFilterChange. An empty or unloaded list leaves the
        // map untouched, and a second tap inside the NoDoubleClickUtils window is ignored.
        if (NoDoubleClickUtils.isNotDoubleClick()){
            List<QuerySurveyMapMainPageBean> querySurveyMapMainPageBeanList = endTypeRecyclerViewAdapter.getData();
            if (CollectionUtils.isNotEmpty(querySurveyMapMainPageBeanList)){
                for (QuerySurveyMapMainPageBean querySurveyMapMainPageBean:querySurveyMapMainPageBeanList){
                    querySurveyMapMainPageBean.setShow(state);
                    List<QuerySurveyMapMainPageItemBean> querySurveyMapMainPageItemBeanList = querySurveyMapMainPageBean.getDetailList();
                    if (CollectionUtils.isNotEmpty(querySurveyMapMainPageItemBeanList)){
                        for (QuerySurveyMapMainPageItemBean sysUserCategoryDetailReturnListBean : querySurveyMapMainPageItemBeanList){
                            sysUserCategoryDetailReturnListBean.setShow(state);
                        }
                    }
                }
                endTypeRecyclerViewAdapter.notifyDataSetChanged();
                footPrintFilterChange();
            }
        }
    }
    /**
     * 显示所有组织
     * @param view
     */
    public void showAllOrgTextViewOnClick(View view) {
        setAllOrgDataState(true);
    }

    /**
     * 隐藏所有组织
     * @param view
     */
    public void hiddenAllOrgTextViewOnClick(View view) {
        setAllOrgDataState(false);
    }

    /**
     * 设置全部组织的选择状态
     */
    private void setAllOrgDataState(boolean state) {
        // Sets the show flag on every group, refreshes the list and redraws the map through
        // footPrintFilterChange; an empty list changes nothing.
        if (NoDoubleClickUtils.isNotDoubleClick()){
            List<GetSurveyMapGroupBean> getSurveyMapGroupBeanList = endOrgRecyclerViewAdapter.getData();
            if (CollectionUtils.isNotEmpty(getSurveyMapGroupBeanList)){
                for (GetSurveyMapGroupBean getSurveyMapGroupBean:getSurveyMapGroupBeanList){
                    getSurveyMapGroupBean.setShow(state);
                }
                endOrgRecyclerViewAdapter.notifyDataSetChanged();
                footPrintFilterChange();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map pause is wrapped so that an exception there is only printed.
        try{
            if(gaodeAmap!=null){
                gaodeAmap.onPauseAmap();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * mapView is assigned only in initView, which initEventAndData calls, so this MapView
     * lifecycle call has to come after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        // Overlays are removed and the map destroyed before the references are dropped; the try
        // keeps a failure there from skipping the EventBus unregister and super.onDestroy.
        try{
            clearAllMapViews();
            mapView.removeAllViews();
            if (gaodeAmap!=null){
                gaodeAmap.amapDestory();
            }
            mapView = null;
            gaodeAmap = null;
        }catch (Exception e){
            e.printStackTrace();
        }
        EventBusUtils.unregister(this);
        MLog.e(TAG, "FootPrintActivity销毁了");
        super.onDestroy();
    }
    /**
     * 当前选中的标注
     */
    private QuerySurveyMapDrawBean surveyMapDrawBean;
    /**
     * 接口数据回调
     */
    @Override
    public void showResult(Object data, String methodId) {
        // Dispatches each presenter response on methodId; each branch casts data to the type that
        // request returns.
        if (TextUtils.equals(methodId,ApiUrls.QUERY_SURVEY_MAP_MAIN_PAGE)){
            List<QuerySurveyMapMainPageBean> dataList = (List<QuerySurveyMapMainPageBean>)data;
            if (CollectionUtils.isNotEmpty(dataList)){
                // Copies the first detail item's style name, colours and transparency onto its
                // category; categories without details keep their own values.
                for (QuerySurveyMapMainPageBean querySurveyMapMainPageBean:dataList){
                    List<QuerySurveyMapMainPageItemBean> querySurveyMapMainPageItemBeanList = querySurveyMapMainPageBean.getDetailList();
                    if (CollectionUtils.isNotEmpty(querySurveyMapMainPageItemBeanList)){
                        QuerySurveyMapMainPageItemBean querySurveyMapMainPageItemBean = querySurveyMapMainPageItemBeanList.get(0);
                        querySurveyMapMainPageBean.setStyleTypeName(querySurveyMapMainPageItemBean.getStyleTypeName());
                        querySurveyMapMainPageBean.setLineColor(querySurveyMapMainPageItemBean.getLineColor());
                        querySurveyMapMainPageBean.setTransparency(querySurveyMapMainPageItemBean.getTransparency());
                        querySurveyMapMainPageBean.setSurfaceColor(querySurveyMapMainPageItemBean.getSurfaceColor());
                    }
                }
            }
            // During a refresh, FootPrintUtils.zipTypeList merges the new categories with the list
            // the adapter currently shows before they replace it, and the draw list request waits
            // for the group data as well.
            if (isRefresh){
                typeDataIsLoad = true;
                dataList = FootPrintUtils.zipTypeList(dataList,endTypeRecyclerViewAdapter.getData());
                isLoadOrgAndTypeData();
            }
            // The count text uses the merged list during a refresh.
            totalTypeTextView.setText("当前拥有"+CollectionUtils.size(dataList)+"个分类");
            endTypeRecyclerViewAdapter.setNewData(dataList);
        }else if (TextUtils.equals(methodId,ApiUrls.GET_SURVEY_MAP_GROUP)){
            List<GetSurveyMapGroupBean> dataList = (List<GetSurveyMapGroupBean>)data;
            // Only the first group response starts the category and draw list loads; later group
            // responses, including refreshes, do not.
            if (isFirst){
                mPresenter.querySurveyMapMainPage(ApiUrls.QUERY_SURVEY_MAP_MAIN_PAGE);
                mPresenter.querySurveyMapDrawList(ApiUrls.QUERY_SURVEY_MAP_DRAW_LIST);
                isFirst = false;
            }
            if (isRefresh){
                orgDataIsLoad = true;
                dataList = FootPrintUtils.zipOrgList(dataList,endOrgRecyclerViewAdapter.getData());
                isLoadOrgAndTypeData();
            }
            totalOrgTextView.setText("当前拥有"+CollectionUtils.size(dataList)+"个分组");
            endOrgRecyclerViewAdapter.setNewData(dataList);
        }else if (TextUtils.equals(methodId,ApiUrls.QUERY_SURVEY_MAP_DRAW_LIST)){
            // Every overlay is cleared before the new list is stored, which also invalidates icon
            // loads still pending from the previous draw.
            clearAllMapViews();
            allQuerySurveyMapDrawBeanList = (List<QuerySurveyMapDrawBean>)data;
            // A refresh draws only records that pass the current category and group filters; the
            // first load draws the whole list.
            if (isRefresh){
                footPrintFilterChange();
                isRefresh = false;
            }else {
                setMarkerInToMap(allQuerySurveyMapDrawBeanList);
            }
        }else if (TextUtils.equals(methodId,ApiUrls.UPDATE_SURVEY_MAP_DRAW)){
            //更新完成
            setEditPointState(false);
            refreshData();
        }else if (TextUtils.equals(methodId,ApiUrls.DELETE_SURVEY_MAP_DRAW)){
            //删除完成
            hiddenBottomDetailsLayout();
            refreshData();
        }else if (TextUtils.equals(methodId,ApiUrls.QUERY_SURVEY_MAP_MARK_BY_DRAW)){
            //返回了查看的点信息
            List<QuerySurveyMapMarkByDrawBean> surveyMapMarkReturnList = (List<QuerySurveyMapMarkByDrawBean>)data;
            // The count always updates; when marks are returned, they are filed under the selected
            // record's id, and each mark gets a footprint marker that carries the mark as its
            // object.
            footPrintNumTextView.setText(CollectionUtils.size(surveyMapMarkReturnList)+"");
            if (CollectionUtils.isNotEmpty(surveyMapMarkReturnList)){
                if (surveyMapDrawBean!=null){
                    footPrintHashMap.put(surveyMapDrawBean.getId(),surveyMapMarkReturnList);
                }
                for (QuerySurveyMapMarkByDrawBean surveyMapMarkReturnBean: surveyMapMarkReturnList){
                    MarkerOptions markerOption = new MarkerOptions();
                    LatLng latLng = new LatLng(surveyMapMarkReturnBean.getLat(),surveyMapMarkReturnBean.getLon());
                    markerOption
                            .anchor(0.5f,1.0f)
                            .position(latLng)
                            .zIndex(10)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_ic_foot_print))
                            .setFlat(true);
                    markerOption.title("");
                    Marker marker = gaodeAmap.mAMap.addMarker(markerOption);
                    marker.setObject(surveyMapMarkReturnBean);
                    footPrintMarkerList.add(marker);
                }
            }
            MLog.e(TAG,"得到了多少个数据:"+CollectionUtils.size(surveyMapMarkReturnList));
        }else if (TextUtils.equals(methodId,ApiUrls.QUERY_SURVEY_MAP_UN_FINISH)){
            // With unfinished records, the route icon switches to its paused look, or to recording
            // when AddLineMapActivity is still in the activity stack; with none, it returns to the
            // plain icon. Data of any other type is ignored.
            if (data instanceof QuerySurveyMapUnFinishBean){
                surveyMapDrawReturnList = ((QuerySurveyMapUnFinishBean) data).getSurveyMapDrawReturnList();
                if (CollectionUtils.isNotEmpty(surveyMapDrawReturnList)){
                    lineImageView.setBackgroundResource(R.mipmap.location_ic_line_pause);
                    boolean bool = ActivityUtils.isActivityExistsInStack(AddLineMapActivity.class);
                    MLog.e(TAG,"当前路线规划的Activity是否存在：：："+bool);
                    if (bool){
                        lineImageView.setBackgroundResource(R.mipmap.location_ic_line_recording);
                    }
                }else {
                    lineImageView.setBackgroundResource(R.mipmap.location_ic_line);
                }
            }
        }
    }

    /**
     * 类型和组织数据都加载完成后重新请求标注数据
     */
    private void isLoadOrgAndTypeData() {
        // Called after each refreshed category or group response; only the later of the two sends
        // the draw list request, so filtering sees both merged lists. Example: groups answer first
        // and set orgDataIsLoad, and nothing is sent until categories set typeDataIsLoad.
        if (typeDataIsLoad && orgDataIsLoad) {
            mPresenter.querySurveyMapDrawList(ApiUrls.QUERY_SURVEY_MAP_DRAW_LIST);
        }
    }

    /**
     * 地图清除所有View
     */
    private void clearAllMapViews(){
        // Bumps markerLoadGeneration before removing anything, so icon loads still in flight
        // discard their result. It then removes the temporary and current markers, hides the
        // window and panel, and removes every footprint, point, line, polygon and circle overlay
        // along with its lookup map.
        markerLoadGeneration++;
        if (temporaryMarker!=null){
            temporaryMarker.remove();
        }
        if (currentMarker!=null){
            currentMarker.remove();
        }
        hiddenInfoWindowAndBottomLayout();
        removeAllFootPrintMarker();
        removeAllPointMarker();
        removeAllLine();
        removeAllPolygon();
        removeAllCircle();
    }
    /**
     * 地图绘制图形
     * @param list
     */
    private void setMarkerInToMap(List<QuerySurveyMapDrawBean> list) {
        // Draws each record by drawType, and a null or empty list draws nothing. Records without a
        // style object are skipped. Points load their icon asynchronously and reach the map later
        // through createMarker. Lines and areas parse drawArea into a DrawAreaBean and become a
        // polyline, polygon or circle at once, registered in the matching list and id map.
        if (CollectionUtils.isEmpty(list)){
            return;
        }
        MLog.e(TAG,"总共绘制的标注点数量:"+CollectionUtils.size(list));
        MLog.e(TAG,"现在页面上有多少个marker点绘制前："+CollectionUtils.size(pointMarkerList));
        for (QuerySurveyMapDrawBean surveyMapDrawReturnBean:list){
            String drawType = surveyMapDrawReturnBean.getDrawType();
            //类型；1-点，2-线，3-面
            QuerySurveyMapDrawObjectBean querySurveyMapDrawObjectBean = surveyMapDrawReturnBean.getSurveyMapCategoryDetailReturn();
            if (querySurveyMapDrawObjectBean==null){
                continue;
            }
            String lineColor = querySurveyMapDrawObjectBean.getLineColor();
            String lineType = querySurveyMapDrawObjectBean.getStyleType();//线虚实
            String drawArea = surveyMapDrawReturnBean.getDrawArea();
            String surfaceColor = querySurveyMapDrawObjectBean.getSurfaceColor();
            String transparency = querySurveyMapDrawObjectBean.getTransparency();
            // The fill colour combines the surface colour and the transparency through
            // FootPrintUtils; the line colour is converted separately.
            int fillColor = FootPrintUtils.str2AlphaColor(surfaceColor,transparency);
            float lineWidth = querySurveyMapDrawObjectBean.getLineWidth();
            int lineColorInt = FootPrintUtils.str2Color(lineColor);
            MLog.e(TAG,"测试drawType::::"+drawType);
            if (TextUtils.equals(drawType,"1")){
                //点
                MLog.e(TAG,"需要绘制一个点");
                // A point whose drawProp does not parse to a position is not drawn.
                LatLng latLng = FootPrintUtils.str2LatLng(surveyMapDrawReturnBean.getDrawProp());
                if (latLng!=null){
                    // The style type name is the string passed to Glide as the icon source.
                    String remarkImgUrl = querySurveyMapDrawObjectBean.getStyleTypeName();
                    // Captured for each record and compared with the field in both callbacks.
                    final int loadGeneration = markerLoadGeneration;
                    RequestOptions options = new RequestOptions();
                    // The icon is circle-cropped, kept out of the memory cache but cached on disk,
                    // replaced by the default footprint image on error, and shown without a fade.
                    options = options.circleCrop();
                    options = options.skipMemoryCache(true);
                    options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options = options.error(R.mipmap.common_bg_foot_print);
                    options = options.dontAnimate();
                    RequestBuilder<Bitmap> glideBuilder  = Glide.with(this)
                            .asBitmap();
                    glideBuilder.load(remarkImgUrl);
                    glideBuilder.apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A load that finishes after the map was cleared draws nothing.
                            if (loadGeneration!=markerLoadGeneration){
                                return;
                            }
                            // A failed load still produces a marker, using the default footprint
                            // icon.
                            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.mipmap.common_bg_foot_print);
                            createMarker(latLng,surveyMapDrawReturnBean,bd);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (loadGeneration!=markerLoadGeneration){
                                return;
                            }
                            // The bitmap is placed in a marker layout and the whole view is
                            // rendered to a bitmap, which becomes the marker icon; if rendering
                            // gives null, no marker is made.
                            View view = LayoutInflater.from(FootPrintActivity.this).inflate(R.layout.location_view_foot_print_marker_img,null);
                            ImmersiveHelper.getInstance().apply(view);
                            ImageView markerImageView = view.findViewById(R.id.markerImageView);
                            markerImageView.setImageBitmap(resource);
                            Bitmap bitmap = ViewToBitMapUtil.convertViewToBitmap(view);
                            if (bitmap!=null){
                                BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(bitmap);
                                createMarker(latLng, surveyMapDrawReturnBean,bd);
                            }
                        }
                    });
                }
            }else if (TextUtils.equals(drawType,"2")||TextUtils.equals(drawType,"3")){
                //线或面
                DrawAreaBean drawAreaBean = FootPrintUtils.str2DrawAreaBean(drawArea);
                // A drawArea that does not parse skips the record.
                if (drawAreaBean==null){
                    continue;
                }
                String drawStyleType = drawAreaBean.getDrawStyleType();
                if (TextUtils.equals(drawStyleType,"1")||TextUtils.equals(drawStyleType,"A")){
                    //自由线或自由面
                    MLog.e(TAG,"需要绘制一条折线线或者自由面");
                    // Path points are converted by FootPrintUtils; a record with no usable points
                    // is skipped.
                    List<LatLng> platLatLngList = FootPrintUtils.lists2LatLngs(drawAreaBean.getPath());
                    if (CollectionUtils.isEmpty(platLatLngList)){
                        continue;
                    }
                    // A path becomes a polyline when its style is a free line or the record is a
                    // line; a free-style path on an area record becomes a polygon. Example:
                    // drawType 3 with drawStyleType A gives a polygon, while drawType 2 with A
                    // gives a polyline.
                    if (TextUtils.equals(drawStyleType,"1")||(TextUtils.equals(drawType,"2"))){
                        //设置多段线
                        List<LatLng> fillPointList = FootPrintUtils.fillPoint(platLatLngList);
                        Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                                .addAll(platLatLngList)
                                .width(lineWidth*4)
                                .color(lineColorInt)
                                .setDottedLine(TextUtils.equals(lineType,"2"))
                                .zIndex(10)
                                .setDottedLineType(0));
                        polylineList.add(polyline);
                        polylineHashMap.put(polyline.getId(),surveyMapDrawReturnBean);
                        fillPointList.clear();
                        MLog.e(TAG,"绘制了一条折线");
                    }else {
                        Polygon polygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions()
                                .addAll(platLatLngList)
                                .strokeWidth(lineWidth)
                                .strokeColor(lineColorInt)
                                .usePolylineStroke(true)
                                .fillColor(fillColor));
                        polygonList.add(polygon);
                        polygonHashMap.put(polygon.getId(),surveyMapDrawReturnBean);
                        MLog.e(TAG,"绘制了一个自由面");
                    }
                }else if (TextUtils.equals(drawStyleType,"2")||TextUtils.equals(drawStyleType,"B")){
                    //圆形线或者面
                    MLog.e(TAG,"需要绘制一条圆形线或者面");
                    // Example: style B with lineType 2 still draws a solid outline, because the
                    // dotted type needs style 2; style B also uses the computed fill, while style
                    // 2 is transparent.
                    LatLng middleLatLng = FootPrintUtils.str2LatLng(drawAreaBean.getCenter());
                    double radius = drawAreaBean.getRadius();
                    // The negated comparison also rejects a NaN radius, because NaN > 0 is false.
                    if (middleLatLng==null||!(radius>0)){
                        continue;
                    }
                    //圆形线不填充；虚线类型 0 为虚线，-1 为实线
                    Circle circle = gaodeAmap.mAMap.addCircle(new CircleOptions()
                            .center(middleLatLng)
                            .radius(radius)
                            .fillColor(TextUtils.equals(drawStyleType,"2")?Color.parseColor("#00000000"):fillColor)
                            .setStrokeDottedLineType(TextUtils.equals(drawStyleType,"2")&&TextUtils.equals(lineType,"2")? 0:-1)
                            .strokeColor(lineColorInt)
                            .strokeWidth(lineWidth));
                    circleList.add(circle);
                    circleHashMap.put(circle.getId(),surveyMapDrawReturnBean);
                    MLog.e(TAG,"绘制了一条圆形线");
                }
            }
        }
    }
    /**
     * 清除所有的点Marker
     */
    private void removeAllPointMarker() {
        // Each overlay is removed from the map before the list is cleared; the line, polygon and
        // circle variants below also clear their id maps, so no old overlay id can resolve to a
        // record.
        if (CollectionUtils.isNotEmpty(pointMarkerList)){
            for (Marker marker:pointMarkerList){
                marker.remove();
            }
        }
        pointMarkerList.clear();
    }
    private void removeAllLine() {
        if (CollectionUtils.isNotEmpty(polylineList)){
            for (Polyline polyline:polylineList){
                polyline.remove();
            }
        }
        polylineList.clear();
        polylineHashMap.clear();
    }
    private void removeAllPolygon() {
        if (CollectionUtils.isNotEmpty(polygonList)){
            for (Polygon polygon:polygonList){
                polygon.remove();
            }
        }
        polygonList.clear();
        polygonHashMap.clear();
    }
    private void removeAllCircle() {
        if (CollectionUtils.isNotEmpty(circleList)){
            for (Circle circle:circleList){
                circle.remove();
            }
        }
        circleList.clear();
        circleHashMap.clear();
    }
    private void removeAllFootPrintMarker() {
        if (CollectionUtils.isNotEmpty(footPrintMarkerList)){
            for (Marker marker:footPrintMarkerList){
                marker.remove();
            }
        }
        footPrintMarkerList.clear();
    }
    /**
     * 页面刷新
     * 重新加载数据
     * 数据过滤
     */
    private void refreshData() {
        // Leaves edit mode, marks the refresh, resets both load flags and requests categories and
        // groups; the draw list follows from isLoadOrgAndTypeData once both have answered.
        MLog.e(TAG,"=======refreshData=========" + "接收到了数据 刷新");
        setEditPointState(false);
        isRefresh = true;
        typeDataIsLoad = false;
        orgDataIsLoad = false;
        mPresenter.querySurveyMapMainPage(ApiUrls.QUERY_SURVEY_MAP_MAIN_PAGE);
        mPresenter.getSurveyMapGroup(ApiUrls.GET_SURVEY_MAP_GROUP);
    }
    /**
     * Collects the ids to hide from the group list and the category list, filters the full draw
     * list with them, then clears the map and redraws what remains. Footprint markers are cleared
     * too and return only when a line record is shown again or a remove-footprint event arrives.
     */
    private void footPrintFilterChange() {
        //开始对数据进行筛选
        MLog.e(TAG,"已接收到筛选条件的改变");
        List orgDeleteList = FootPrintUtils.findDeleteIdListForOrgList(endOrgRecyclerViewAdapter.getData());
        List typeDeleteList = FootPrintUtils.findDeleteIdListForTypeList(endTypeRecyclerViewAdapter.getData());
        // The group id list returned by the helper is extended in place with the category ids.
        orgDeleteList.addAll(typeDeleteList);
        MLog.e(TAG,"需要移除的ids:"+orgDeleteList);
        List<QuerySurveyMapDrawBean> allData = allQuerySurveyMapDrawBeanList;
        List<QuerySurveyMapDrawBean> filterData = FootPrintUtils.filterList(allData,orgDeleteList);
        MLog.e(TAG,"得到新的数据:"+CollectionUtils.size(filterData));
        clearAllMapViews();
        setMarkerInToMap(filterData);
    }



    /**
     * Opens the route screen with the first unfinished record in the bundle when there is one;
     * otherwise the bundle is empty.
     */
    public void addLineLinearLayoutClick(View view) {
        hiddenInfoWindowAndBottomLayout();
        Bundle bundle = new Bundle();
        if (CollectionUtils.isNotEmpty(surveyMapDrawReturnList)){
            MLog.e(TAG,"跳转的id："+ surveyMapDrawReturnList.get(0).getId());
            bundle.putSerializable("Object", surveyMapDrawReturnList.get(0));
        }
        MLog.e(TAG,"还存在多少条未完成路线："+ CollectionUtils.size(surveyMapDrawReturnList));
        Postcard routerPostcard;
        routerPostcard = ARouter.getInstance().build("/location/AddLineMapActivity");
        routerPostcard.withBundle(
                "Bundle", bundle);
        routerPostcard.navigation(FootPrintActivity.this);
    }

    public void addPointLinearLayoutClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()){
            // Clearing the selection makes getGeocodeSearch treat the confirmed position as a new
            // point rather than a move of the selected record.
            surveyMapDrawBean = null;
            setEditPointState(true);
        }
    }

    /**
     * 设置是否进入编辑点状态
     */
    private void setEditPointState(boolean state){
        // Edit mode shows the add-point bar and the point image and hides the top controls and the
        // bottom toolbar; while it is on, getMarkerClick ignores marker taps.
        if (state){
            isEditOrAddPointFlag = true;
            hiddenInfoWindowAndBottomLayout();
            addPointLinearLayout.setVisibility(View.VISIBLE);
            pointImageView.setVisibility(View.VISIBLE);
            bgConstraintLayout.setVisibility(View.INVISIBLE);
            bottomLinearLayout.setVisibility(View.INVISIBLE);
        }else {
            isEditOrAddPointFlag = false;
            addPointLinearLayout.setVisibility(View.INVISIBLE);
            pointImageView.setVisibility(View.INVISIBLE);
            bgConstraintLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    public void cancelAddPointTextViewOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()){
            setEditPointState(false);
        }
    }

    public void confirmAddPointTextViewOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()){
            showDialog();
            // Reverse-geocodes the camera target with a 200 m search radius in AMap coordinates;
            // this activity is passed as the listener, and getGeocodeSearch closes the dialog
            // opened above.
            LatLng latLng = gaodeAmap.mAMap.getCameraPosition().target;
            GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(this,this);
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude,latLng.longitude), 200,
                    GeocodeSearch.AMAP);
            geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
        }

    }

    @Override
    public void getPoiResult(PoiResultV2 poiResult) {
        IGaodeLocationListener.super.getPoiResult(poiResult);
    }

    /**
     * Uses the coordinates from the query, not from the address, so the point saved is the camera
     * target. With a selected record it sends an update whose drawProp is longitude first, for
     * example lon 116.4 and lat 39.9 give "116.4,39.9", together with the address and moveFlag;
     * the update response leaves edit mode and refreshes. Without one it opens the add-point
     * screen with lat, lon and address. Any missing piece shows the not-found toast.
     */
    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
        hiddenDialog();
        //地址信息回调
        if (regeocodeResult!=null&&regeocodeResult.getRegeocodeAddress()!=null
                &&regeocodeResult.getRegeocodeQuery()!=null){
            RegeocodeQuery regeocodeQuery = regeocodeResult.getRegeocodeQuery();
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            if (regeocodeQuery!=null&&regeocodeQuery.getPoint()!=null&&regeocodeAddress!=null){
                double lat = regeocodeQuery.getPoint().getLatitude();
                double lon = regeocodeQuery.getPoint().getLongitude();
                String address = regeocodeAddress.getFormatAddress();
                MLog.e(TAG,"找到了位置:"+ address+",lon:"+lon+",lat:"+lat);
                if (surveyMapDrawBean!=null){
                    //移动点
                    Map map = FootPrintUtils.object2Map(surveyMapDrawBean);
                    map.put("drawProp",lon+","+lat);
                    map.put("drawArea",address);
                    map.put("moveFlag",true);
                    mPresenter.updateSurveyMapDraw(map,ApiUrls.UPDATE_SURVEY_MAP_DRAW,true);
                }else {
                    //新增点
                    Postcard routerPostcard = ARouter.getInstance().build("/location/addPointActivity");
                    routerPostcard.withDouble("lat",lat);
                    routerPostcard.withDouble("lon",lon);
                    routerPostcard.withString("address",address);
                    routerPostcard.navigation(FootPrintActivity.this);
                }
                return;
            }
        }
        ToastUtils.show("没有找到具体位置");
    }

    /**
     * Runs on the main thread; null events and other codes are ignored, and the remove-footprint
     * event needs a String id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType anyEventType){
        if (anyEventType==null){
            return;
        }
        if (anyEventType.getEventCode() == -1231){
            //刷新页面
            refreshData();
        }else if (anyEventType.getEventCode() == -1232){
            //筛选条件改变
            footPrintFilterChange();
        }else if (anyEventType.getEventCode() == -1233){
            //移除足迹
            Object o = anyEventType.getAnyData();
            if (o instanceof String){
                String id = (String)o;
                removeFootPrint(id);
            }
        }
    }

    /**
     * 移除足迹
     * @param id
     */
    private void removeFootPrint(String id){
        // Does nothing if the id is not in the full draw list. Otherwise it removes that record's
        // footprint markers found through footPrintHashMap, drops its entry and queries its marks
        // again; the response files them under the selected record's id and redraws them.
        QuerySurveyMapDrawBean surveyMapDrawReturnBean = FootPrintUtils.getQuerySurveyMapDrawBeanFormList(allQuerySurveyMapDrawBeanList,id);
        if (surveyMapDrawReturnBean!=null){
            List<Marker> removeList = FootPrintUtils.getRemoveFootPrintList(footPrintHashMap.get(surveyMapDrawReturnBean.getId()),footPrintMarkerList);
            MLog.e(TAG,"移除足迹之前的数量："+CollectionUtils.size(footPrintMarkerList));
            if (CollectionUtils.isNotEmpty(removeList)){
                for (Marker marker:removeList){
                    marker.remove();
                }
                footPrintMarkerList.removeAll(removeList);
                removeList.clear();
            }
            MLog.e(TAG,"移除足迹之后的数量："+CollectionUtils.size(footPrintMarkerList));
            footPrintHashMap.remove(surveyMapDrawReturnBean.getId());
            mPresenter.querySurveyMapMarkByDraw(surveyMapDrawReturnBean.getId(),ApiUrls.QUERY_SURVEY_MAP_MARK_BY_DRAW,false);
        }
    }

    /**
     * Navigates to the selected record's drawProp position, labelled with its drawArea text, which
     * the move flow fills with the address.
     */
    public void navTextViewOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()){
            if (surveyMapDrawBean!=null){
                //有选择的图形
                LatLng latLng = FootPrintUtils.str2LatLng(surveyMapDrawBean.getDrawProp());
                FootPrintUtils.navMap(FootPrintActivity.this,latLng,surveyMapDrawBean.getDrawArea());
            }
        }
    }

    /**
     * Confirming only enters edit mode; surveyMapDrawBean stays set, so the position confirmed
     * next moves this record.
     */
    public void moveTextViewOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()){
            //移动
            PubDialog pubDialog = new PubDialog(this);
            pubDialog.setTitle("提示").setMessage("是否编辑当前标注点位置？点击确认\n后请选择新位置").setConfirm("确认").setConfirmCallback(() -> {
                pubDialog.dismiss();
                setEditPointState(true);
            }).show();
        }
    }

    /**
     * Both branches open the add-point screen with the record; non-point records also pass
     * submitType 2.
     */
    public void editTextViewOnClick(View view) {
        //编辑
        if (NoDoubleClickUtils.isNotDoubleClick()){
            if (surveyMapDrawBean!=null){
                Bundle bundle = new Bundle();
                bundle.putSerializable("Object",surveyMapDrawBean);
                if (TextUtils.equals("1",surveyMapDrawBean.getDrawType())){
                    Postcard routerPostcard = ARouter.getInstance().build("/location/addPointActivity");
                    routerPostcard.withBundle("Bundle",bundle);
                    routerPostcard.navigation(FootPrintActivity.this);
                }else {
                    Postcard routerPostcard = ARouter.getInstance().build("/location/addPointActivity");
                    routerPostcard.withBundle("Bundle",bundle);
                    routerPostcard.withInt("submitType",2);
                    routerPostcard.navigation(FootPrintActivity.this);
                }
            }
        }
    }

    /**
     * The record's id is read when the dialog is confirmed; the delete response hides the panel
     * and refreshes.
     */
    public void deleteTextViewOnClick(View view) {
        //删除
        if (NoDoubleClickUtils.isNotDoubleClick()){
            if (surveyMapDrawBean!=null){
                PubDialog pubDialog = new PubDialog(this);
                pubDialog.setTitle("提示").setMessage("是否删除该标注？点击确认\n后删除").setConfirm("确认").setConfirmCallback(() -> {
                    pubDialog.dismiss();
                    mPresenter.deleteSurveyMapDraw(surveyMapDrawBean.getId(),ApiUrls.DELETE_SURVEY_MAP_DRAW);
                }).show();
            }
        }
    }

    /**
     * Opens the footprint list screen for the selected record's id.
     */
    public void goSeeTextViewOnClick(View view) {
        //查看
        if (NoDoubleClickUtils.isNotDoubleClick()){
            if (surveyMapDrawBean!=null){
                //查看足迹
                Postcard routerPostcard = ARouter.getInstance().build("/location/FootprintListActivity");
                routerPostcard.withString("id",surveyMapDrawBean.getId());
                routerPostcard.navigation(FootPrintActivity.this);
            }
        }
    }
    //搜索
    public void searchLinearLayoutOnClick(View view) {
        // Starts the search screen with request code 136, closes the side panel and starts a
        // refresh at the same time.
        if (NoDoubleClickUtils.isNotDoubleClick()){
            Postcard routerPostcard = ARouter.getInstance().build("/location/FootprintSearchActivity");
            routerPostcard.navigation(FootPrintActivity.this,136);
            if (isOpenEndView()){
                closeEndView();
            }
            refreshData();
        }
    }

    /**
     * Handles a search result id. It restores the overlay width and ignores an empty id or an
     * empty data set, and it shows a toast when the id is unknown. Otherwise it opens the record's
     * point marker window in single view, centred on the marker, or shows the bottom panel with a
     * camera move when the record has no point marker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //136: 搜索页返回
        if (requestCode == 136&&resultCode == RESULT_OK){
            if (data!=null){
                String id = data.getStringExtra("id");
                if (currentBaseOverlay!=null){
                    FootPrintUtils.setBaseOverlayWidth(currentBaseOverlay,oldLineWidth);
                }
                if (TextUtils.isEmpty(id)||!CollectionUtils.isNotEmpty(allQuerySurveyMapDrawBeanList)){
                    return;
                }
                QuerySurveyMapDrawBean surveyMapDrawReturnBean = FootPrintUtils.getQuerySurveyMapDrawBeanFormList(allQuerySurveyMapDrawBeanList,id);
                if (surveyMapDrawReturnBean==null){
                    ToastUtils.show("没有找到id:"+id+"的数据");
                    return;
                }
                Marker pointMarker = FootPrintUtils.getPointMarker(surveyMapDrawReturnBean,pointMarkerList);
                if (pointMarker!=null){
                    hiddenInfoWindow();
                    currentMarker = pointMarker;
                    isSeeSingeMarker = true;
                    currentMarker.showInfoWindow();
                    gaodeAmap.changeCameraLocation(currentMarker.getPosition(),gaodeAmap.mAMap.getCameraPosition().zoom);
                }else {
                    showBottomDetailsLayout(surveyMapDrawReturnBean,true);
                }
            }
        }
    }
}
