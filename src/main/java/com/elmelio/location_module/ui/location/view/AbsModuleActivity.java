/*
 * Abstract base screen that hosts a Gaode (AMap) map, three mutually exclusive bottom panels
 * (basic info, clock-in record, area info) and helpers that draw grid overlays. onCreate builds
 * the GaodeAmap wrapper and wires the back, refresh and locate buttons plus map and polyline
 * clicks. A map click first hides every panel and shrinks the selected marker, then hands the
 * point to the subclass through aMapOnClick. Marker clicks arrive through getMarkerClick, which
 * keeps at most one marker enlarged in selectMarker. Every polygon, circle or polyline drawn is
 * recorded in allBaseOverlayList so refresh and onDestroy can remove them, and its overlay id is
 * mapped to its grid id in a caller-supplied map.
 */
package com.elmelio.location_module.ui.location.view;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R;
import com.elmelio.location_module.R2;
import com.elmelio.location_module.ui.footprint.utils.FootPrintUtils;
import com.elmelio.location_module.ui.location.presenter.ILocationContract;
import com.elmelio.location_module.ui.location.presenter.LocationPresenter;
import com.elmelio.location_module.ui.location.utils.LocationModuleUtils;
import com.elmelio.network_library.model.location.EmpClockInBean;
import com.elmelio.network_library.model.location.GetWorkGridBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能说明：
 * 第一层抽象类，封装高德地图以及底部的三个弹出框 的跳转，移动，以及高德地图上的一些绘制 打点
 */
public abstract class AbsModuleActivity extends BaseMvpActivity<ILocationContract.Presenter> implements ILocationContract.View, IGaodeLocationListener {
    /**
     * Built from the runtime class, so each subclass logs under its own simple name rather than
     * this abstract class's name.
     */
    protected String TAG = AbsModuleActivity.this.getClass().getSimpleName();
    //    布局
    //    返回键
    @BindView(R2.id.backFrameLayout)
    FrameLayout backFrameLayout;

    //    刷新
    @BindView(R2.id.refreshFrameLayout)
    FrameLayout refreshFrameLayout;

    //    高德地图
    @BindView(R2.id.mapView)
    TextureMapView mapView;

    //    定位按钮
    @BindView(R2.id.locationFrameLayout)
    FrameLayout locationFrameLayout;

    //底部的三个弹出部分布局  基本信息  签到记录  区域信息
    @BindView(R2.id.basicLinearLayout)
    LinearLayout basicLinearLayout;
    @BindView(R2.id.basicNameTextView)
    TextView basicNameTextView;
    @BindView(R2.id.basicJobTextView)
    TextView basicJobTextView;
    @BindView(R2.id.basicPhoneTextView)
    TextView basicPhoneTextView;
    @BindView(R2.id.basicGroupTextView)
    TextView basicGroupTextView;
    @BindView(R2.id.basicSeeMoreMsgTextView)
    TextView basicSeeMoreMsgTextView;
    @BindView(R2.id.basicPersonImageView)
    ImageView basicPersonImageView;
    //    标注时间，地址，签到状态，签到内容描述，地点图片，人物头像，查看详情
    @BindView(R2.id.clockContentLinearLayout)
    LinearLayout clockContentLinearLayout;
    @BindView(R2.id.clockNameTextView)
    TextView clockNameTextView;
    @BindView(R2.id.clockJobTextView)
    TextView clockJobTextView;
    @BindView(R2.id.clockPhoneTextView)
    TextView clockPhoneTextView;
    @BindView(R2.id.clockGroupTextView)
    TextView clockGroupTextView;
    @BindView(R2.id.clockSeeMoreMsgTextView)
    TextView clockSeeMoreMsgTextView;
    @BindView(R2.id.clockTimeTextView)
    TextView clockTimeTextView;
    @BindView(R2.id.clockAddressTextView)
    TextView clockAddressTextView;
    @BindView(R2.id.clockPersonImageView)
    ImageView clockPersonImageView;
    @BindView(R2.id.clockImageView)
    ImageView clockImageView;
    @BindView(R2.id.clockStateTextView)
    TextView clockStateTextView;
    //    区域名称，区域负责人，负责人电话，所属部门，查看详情
    @BindView(R2.id.areaContentLinearLayout)
    LinearLayout areaContentLinearLayout;
    @BindView(R2.id.areaNameTextView)
    TextView areaNameTextView;
    @BindView(R2.id.areaPersonTextView)
    TextView areaPersonTextView;
    @BindView(R2.id.areaPhoneTextView)
    TextView areaPhoneTextView;
    @BindView(R2.id.areaDistrictTextView)
    TextView areaDistrictTextView;
    @BindView(R2.id.areaSeeMoreMsgTextView)
    TextView areaSeeMoreMsgTextView;

    //    测距或者打点
    @BindView(R2.id.unilateralTextView)
    TextView unilateralTextView;
    @BindView(R2.id.lengthTextView)
    TextView lengthTextView;
    @BindView(R2.id._unilateralTextView)
    TextView _unilateralTextView;
    @BindView(R2.id._lengthTextView)
    TextView _lengthTextView;


    //      区域类型，所属区域，区域状态，区域范围
    @BindView(R2.id.areaRegionTextView)
    TextView areaRegionTextView;

    @BindView(R2.id.areaTextView)
    TextView areaTextView;

    @BindView(R2.id.areaTypeTextView)
    TextView areaTypeTextView;

    @BindView(R2.id.areaStateTextView)
    TextView areaStateTextView;


    //    定义变量
    private ScaleAnimation expandAnimation;//放大动画
    /**
     * Both view animations are loaded lazily on first use and then shared by all three bottom
     * panels.
     */
    private Animation outAnimation, inAnimation;//隐藏动画 和 显示动画
    /**
     * A Gaode marker animation, not an Android view animation; created in reductionMarker on first
     * use and reused.
     */
    private com.amap.api.maps.model.animation.Animation reductionAnimation;//返回的动画

    //    高德核心类
    protected GaodeAmap gaodeAmap;

    //    选择marker
    protected Marker selectMarker;
    //    现在放置的地图集合
    protected List<BaseOverlay> allBaseOverlayList = new ArrayList<>();

    /**
     * Shows bottomView only when it is the requested view, compared by id, and otherwise hides it
     * at once without a slide-out. For example, calling showBottomViewVisibility with the clock
     * panel leaves basic GONE, slides the clock panel in, and sets area GONE.
     */
    private void setBottomViewVisibility(View view, final View bottomView) {

        if (view != null && bottomView != null) {
            if (view.getId() == bottomView.getId()) {
                // A slide-out still running on this panel is dropped so its end does not hide it.
                if (outAnimation != null && bottomView.getAnimation() == outAnimation) {
                    outAnimation.setAnimationListener(null);
                    bottomView.clearAnimation();
                    // Setting GONE here makes the visibility check below true, so the slide-in
                    // restarts from a known hidden state.
                    bottomView.setVisibility(View.GONE);
                }
                //开启动画
                if (bottomView.getVisibility() != View.VISIBLE) {
                    bottomView.setVisibility(View.VISIBLE);
                    // The slide-in is loaded once from location_bottom_in and reused for every
                    // panel.
                    if (inAnimation == null) {
                        inAnimation = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.location_bottom_in);
                    }
                    bottomView.startAnimation(inAnimation);

                }

            } else {
                // Panels that were not requested vanish instantly, so only the requested panel
                // ever animates.
                if (bottomView.getVisibility() != View.GONE) {
                    bottomView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Plays the shared slide-out on the view and sets it GONE only when the animation ends; until
     * then the view still reports VISIBLE, which is why setBottomViewVisibility checks for a
     * running slide-out.
     */
    public void animateMoveOut(final View view) {
        if (outAnimation == null) {
            outAnimation = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.location_bottom_out);
        }
        if (outAnimation != null) {
            // The listener is installed on every call, so it always refers to the view passed in
            // this time.
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                    // Detaching the listener stops a later reuse of the shared animation from
                    // hiding this view again.
                    outAnimation.setAnimationListener(null);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(outAnimation);

        }
    }

    /**
     * 显示底部布局
     */
    protected void showBottomViewVisibility(View view) {
//        基础信息布局
        setBottomViewVisibility(view, basicLinearLayout);
//        签到的布局
        setBottomViewVisibility(view, clockContentLinearLayout);
//        区域布局
        setBottomViewVisibility(view, areaContentLinearLayout);
    }

    /**
     * 隐藏所有的动画相关内容
     */
    private void hiddenAllBottomLayoutAndAnimationMaker() {
        // Shrinking the marker also clears selectMarker, so the next marker click starts a fresh
        // selection.
        if (selectMarker != null) {
            //缩小动画恢复
            reductionMarker();
        }
        // Only visible panels get the slide-out; hidden ones are left alone so their state is not
        // animated for nothing.
        if (basicLinearLayout.getVisibility() == View.VISIBLE) {
            animateMoveOut(basicLinearLayout);
        }
        if (clockContentLinearLayout.getVisibility() == View.VISIBLE) {
            animateMoveOut(clockContentLinearLayout);
        }
        if (areaContentLinearLayout.getVisibility() == View.VISIBLE) {
            animateMoveOut(areaContentLinearLayout);
        }

    }

    /**
     * 高德抽象的地图点击
     */
    protected abstract void aMapOnClick(LatLng latLng);

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }

    @Override
    public void getPoiResult(PoiResultV2 poiResultV2) {
        // Forwards to the interface's default implementation of getPoiResult.
        IGaodeLocationListener.super.getPoiResult(poiResultV2);
    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation result) {

    }

    @Override
    public void gaodeLocationFailt() {

    }

    @Override

    protected ILocationContract.Presenter initPresenter() {
        // Each screen gets its own LocationPresenter as the MVP presenter.
        return new LocationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.location_ac_module;
    }


    //    刷新 数据展示
    protected void refresh() {
        // Overlays are removed before isStart runs, so shapes from the earlier load are not left
        // under the newly drawn ones.
        clearMap();
        //        重新获取数据
        isStart();
    }

    /**
     * 清除地图上画的图
     */
    protected void clearMap() {
        removeMapData();
    }

    @Override
    protected View getStatusBarView() {
        // The back button frame is given to the base activity as the status-bar view.
        return findViewById(R.id.backFrameLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view receives onCreate with the saved state before the GaodeAmap wrapper starts
        // using its map.
        mapView.onCreate(savedInstanceState);
        // 只有带地图的才需要设置
        gaodeAmap = new GaodeAmap(this, mapView, this);
        // Applies the custom map style and the extra style from the two asset files named here.
        gaodeAmap.mAMap.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)//.data样式文件放置在assets文件夹下
                .setStyleDataPath("file:///android_asset/style.data")//替换自定义样式
                .setStyleExtraPath("file:///android_asset/style_extra.data"));//替换个性化样式风格

        //        返回键
        backFrameLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
//            刷新
        refreshFrameLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                refresh();
            }
        });
        //        定位
        locationFrameLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Calls the wrapper's no-argument camera move first; if the map already knows the
                // device location, the camera is then also moved there at the current zoom.
                gaodeAmap.changeCameraLocation();

                Location myLocation = gaodeAmap.mAMap.getMyLocation();
                if (myLocation != null) {
                    LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                    gaodeAmap.changeCameraLocation(latLng, gaodeAmap.mAMap.getCameraPosition().zoom);
                }

            }
        });
        //        高德地图的监听
        gaodeAmap.mAMap.setOnMapClickListener(latLng -> {
            //地图点击到的时候状态恢复初始化
            hiddenAllBottomLayoutAndAnimationMaker();
            // Panels are hidden before the subclass runs, so a panel the subclass opens for this
            // point is not immediately hidden again.
            aMapOnClick(latLng);
        });
        //        线点击
        gaodeAmap.mAMap.setOnPolylineClickListener(polyline -> {

            // The clicked polyline is not passed on; subclasses react through the onPolyLineClick
            // hook.
            onPolyLineClick();


        });

        //透明状态栏
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        //设置黑色图标
        BarUtils.setStatusBarLightMode(this, true);
    }

    //    高德地图圈选区域点击
    protected void onPolyLineClick() {


    }

    /**
     * 重写activity的周期
     */
    @Override
    protected void onDestroy() {
        // Running panel animations are cancelled so their end callbacks do not act on views of a
        // destroyed screen.
        if (inAnimation != null) {
            inAnimation.cancel();
        }
        if (outAnimation != null) {
            outAnimation.cancel();
        }

        //销毁地图
        if (gaodeAmap != null) {
            // Overlays are removed through the map while it still exists, before the wrapper
            // destroys it.
            clearMap();
            gaodeAmap.amapDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        if (gaodeAmap != null) {
            // Pause and resume are forwarded to the map only once the wrapper exists, which
            // happens in onCreate.
            gaodeAmap.onPauseAmap();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        if (gaodeAmap != null) {
            gaodeAmap.onResumeAmap();
        }

    }

    /**
     * 展开marker
     */
    protected void expandMarker() {
        // Enlarges selectMarker by 10 percent with a zero-length scale animation, so the marker
        // jumps straight to its larger size; does nothing when no marker is selected.
        MLog.e(TAG, "放大了动画");
        if (selectMarker != null) {
            if (expandAnimation == null) {
                expandAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f);
                expandAnimation.setDuration(0L);
                expandAnimation.setFillMode(1);
            }
            selectMarker.setAnimation(expandAnimation);
            selectMarker.startAnimation();
        }

    }

    /**
     * 恢复marker
     */
    protected void reductionMarker() {
        // Returns selectMarker from 1.1 to normal size and then clears the selection.
        MLog.e(TAG, "点击缩小了动画" + selectMarker);
        if (selectMarker != null) {

            if (reductionAnimation == null) {
                reductionAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f);
                reductionAnimation.setDuration(0L);
                reductionAnimation.setFillMode(1);
            }
            selectMarker.setAnimation(reductionAnimation);
            selectMarker.startAnimation();
            // Clearing here lets getMarkerClick and hiddenAllBottomLayoutAndAnimationMaker treat
            // the map as having no selection.
            selectMarker = null;

        }
    }

    @Override
    public void getMarkerClick(Marker marker) {
        // Selection is compared by marker id. A click on a different marker shrinks the old one,
        // which clears selectMarker, so the last branch then selects and enlarges the new one. A
        // click on the already selected marker returns and leaves it enlarged. With nothing
        // selected, the clicked marker is selected and enlarged.
        if (selectMarker != null && !TextUtils.equals(selectMarker.getId(), marker.getId())) {
            reductionMarker();
        }
        if (selectMarker != null && TextUtils.equals(selectMarker.getId(), marker.getId())) {
            return;
        }
        if (selectMarker == null || !TextUtils.equals(selectMarker.getId(), marker.getId())) {
            selectMarker = marker;
            expandMarker();
        }

    }

    /**
     * 显示底部打卡弹出框
     */
    protected void showBottomClockLayout(EmpClockInBean empClockInBean) {
        // Opens the clock-in panel and fills it from the bean; the click listeners are replaced on
        // every call, so each one uses the values of the record shown now.
        showBottomViewVisibility(clockContentLinearLayout);
        // Name and work number are joined by LocationModuleUtils.combinationString.
        clockNameTextView.setText(LocationModuleUtils.combinationString(empClockInBean.getEmpName(), empClockInBean.getWorkNo()));
        clockJobTextView.setText(StrUtil.getDefaultValue(empClockInBean.getUserRankName()));
        String userContact = StrUtil.getDefaultValue(empClockInBean.getUserContact());
        clockPhoneTextView.setText(userContact);
        clockPhoneTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Dials the contact captured when the panel was filled, not a value read back from
                // the view.
                LocationModuleUtils.callPhone(userContact);

            }
        });
        clockGroupTextView.setText(StrUtil.getDefaultValue(empClockInBean.getOrgName()));
        clockTimeTextView.setText(StrUtil.getDefaultValue(empClockInBean.getDutyTime()));
        clockAddressTextView.setText(StrUtil.getDefaultValue(empClockInBean.getPositionAddress()));
        clockStateTextView.setText(StrUtil.getDefaultValue(empClockInBean.getDutyTypeName()));
        String dutyType = empClockInBean.getDutyType();
        // Duty type "0" gets the green text and background, "1" the blue ones; any other value
        // leaves colour and background as set by the previous call.
        if (TextUtils.equals(dutyType, "0")) {
            clockStateTextView.setTextColor(ContextCompat.getColor(this, R.color.base_color_52c41a));
            clockStateTextView.setBackgroundResource(R.drawable.common_bg_f6ffed_stroke_b7eb8f_3_radius_12);
        } else if (TextUtils.equals(dutyType, "1")) {
            clockStateTextView.setTextColor(ContextCompat.getColor(this, R.color.base_color_1890ff));
            clockStateTextView.setBackgroundResource(R.drawable.common_bg_e6f7ff_stroke_91d5ff_3_radius_12);
        }
        String photoUrl = empClockInBean.getPhotoUrl();
        //设置人员信息
        GlideUtils.getInstance().loadImage(this, clockPersonImageView, photoUrl);
        clockPersonImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                LocationModuleUtils.seeBigImage(atys, photoUrl);
            }
        });
        //上下班的照片
        List<String> imgUrls = empClockInBean.getImgUrls();
        // Only the first clock-in photo is shown in the panel, while tapping it passes the whole
        // list to the large-image viewer.
        String imageUrl = "";
        if (CollectionUtils.isNotEmpty(imgUrls)) {
            imageUrl = imgUrls.get(0);

        }
        GlideUtils.getInstance().loadImage(atys, clockImageView, imageUrl);
        clockImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                LocationModuleUtils.seeBigImage(atys, imgUrls);
            }
        });

        clockSeeMoreMsgTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                // Opens the people detail screen through ARouter, passing the employee id under
                // the key empId.
                Postcard build = ARouter.getInstance().build("/location/peopleMsgDetailsActivity");
                build.withString("empId", empClockInBean.getEmpId());
                build.navigation(atys);

            }
        });

    }

    /**
     * 绘制网格到地图上
     */
    private Polygon drawGrid(List<LatLng> list, int strokeColor, int fillColor) {
        // Returns null for a null or empty point list, so callers must check the result before
        // recording it.
        Polygon polygon = null;
        if (CollectionUtils.isNotEmpty(list)) {

            // Draws a closed polygon through the points with a 10-pixel outline in strokeColor and
            // a fill in fillColor.
            polygon = gaodeAmap.mAMap.addPolygon(new PolygonOptions().addAll(list).strokeWidth(10f)
                    .strokeColor(strokeColor).usePolylineStroke(true)
                    .fillColor(fillColor));
        }
        return polygon;
    }


    /**
     * 绘制圆形
     */
    private Circle drawCircle(LatLng circlePoint, double radius, int strokeColor, int fillColor) {
        // Adds a circle around the given centre; Gaode takes the radius in metres.
        return gaodeAmap.mAMap.addCircle(new CircleOptions().center(circlePoint).radius(radius).fillColor(fillColor).strokeColor(strokeColor)
                .strokeWidth(10f));
    }

    /**
     * 绘制网格到高德地图
     */
    protected void drawGrid2AMap(GetWorkGridBean gridBean, Map map, boolean move) {
        // Draws one grid as a circle when its type is "2" and as a polygon otherwise, skipping
        // grids with no id or no range text. Each drawn shape is added to allBaseOverlayList for
        // later removal, and its overlay id is put into map with the grid id as value so clicks on
        // the shape can be traced back to the grid. When move is true the camera is moved to the
        // grid.
        String gridId = gridBean.getGridId();
        if (TextUtils.isEmpty(gridId)) {
            return;
        }
        int strokeColor = FootPrintUtils.str2Color(gridBean.getColour());
        // The fill uses the same colour string as the outline, converted with the alpha value
        // passed to str2AlphaColor.
        int fillColor = FootPrintUtils.str2AlphaColor(gridBean.getColour(), "30");
        String gridRange = gridBean.getGridRange();

        if (TextUtils.isEmpty(gridRange)) {
            return;
        }
        if (TextUtils.equals(gridBean.getGridType(), "2")) {
            //            圆形
            LatLng aMapCircle = LocationModuleUtils.str2LatLng(gridRange);
            // A missing radius defaults to "0", which fails the r > 0 check below and draws
            // nothing; non-numeric text makes parseDouble throw NumberFormatException, which is
            // not caught here.
            double r = Double.parseDouble(StrUtil.getDefaultValue(gridBean.getGridRadius(), "0"));
            if (aMapCircle != null && r > 0) {
                Circle circle = drawCircle(aMapCircle, r, strokeColor, fillColor);
                if (circle != null) {
                    allBaseOverlayList.add(circle);
                    map.put(circle.getId(), gridId);
                }
                if (move) {
                    // A circle is centred by its centre point, which takes the zoom path in
                    // changeGridCenter rather than the bounds fit.
                    changeGridCenter(null, aMapCircle);
                }
            }

        } else {

            // For any other type the range text is parsed as a list of vertices.
            List<LatLng> aMapList = LocationModuleUtils.str2LatLngs(gridRange);
            Polygon polygon = drawGrid(aMapList, strokeColor, fillColor);
            if (polygon != null) {
                //                个数加1
                allBaseOverlayList.add(polygon);
                map.put(polygon.getId(), gridId);
            }
            if (move) {
                // The camera moves only if vertices were parsed, since the bounds builder needs at
                // least one point.
                if (CollectionUtils.isNotEmpty(aMapList)) {
                    changeGridCenter(aMapList, null);
                    MLog.e(TAG, "移动到了中心位置");
                }
            }
        }


    }

    /**
     * 绘制交叉标注
     */
    protected void drawCross2AMap(GetWorkGridBean gridBean, Map map) {
        // Draws a grid's crossover points as a 20-pixel polyline in the grid colour, skipping
        // grids without an id or crossover text, and records it the same way as drawn grids so
        // refresh removes it.
        String gridId = gridBean.getGridId();
        if (TextUtils.isEmpty(gridId)) {
            return;
        }
        int strokeColor = FootPrintUtils.str2Color(gridBean.getColour());

        String crossoverPoints = gridBean.getCrossoverPoints();
        if (TextUtils.isEmpty(crossoverPoints)) {
            return;
        }

        List<LatLng> aMapCrossList = LocationModuleUtils.str2ThreeList(crossoverPoints);
        if (CollectionUtils.isNotEmpty(aMapCrossList)) {
            Polyline polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions().addAll(aMapCrossList).width(20).color(strokeColor));
            if (polyline != null) {
                allBaseOverlayList.add(polyline);
                map.put(polyline.getId(), gridId);
            }
        }


    }

    /**
     * 以网格的中心进行移动或者以打卡的中心进行移动
     */
    protected void changeGridCenter(List<LatLng> latLngs, LatLng location) {


        // A single point wins over the list: it goes to moveGridCenter. Otherwise the camera is
        // fitted to the bounding box of all points with 200 pixels of padding; a null or empty
        // list leaves the camera alone.
        if (location != null) {
            moveGridCenter(location);

        } else {
            if (CollectionUtils.isNotEmpty(latLngs)) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng latLng : latLngs) {
                    builder.include(latLng);
                }
                LatLngBounds build = builder.build();
                gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(build, 200));
            }


        }

    }

    /**
     * Removes every polygon, polyline and circle from the map and from the list through the
     * iterator, which avoids a ConcurrentModificationException while looping; overlays of any
     * other type stay in the list.
     */
    private void removeMapData() {

        if (CollectionUtils.isNotEmpty(allBaseOverlayList)) {
            for (Iterator<BaseOverlay> it = allBaseOverlayList.iterator(); it.hasNext(); ) {
                BaseOverlay baseOverlay = it.next();
                if (baseOverlay instanceof Polygon) {
                    ((Polygon) baseOverlay).remove();
                    it.remove();
                } else if (baseOverlay instanceof Polyline) {
                    ((Polyline) baseOverlay).remove();
                    it.remove();
                }else if (baseOverlay instanceof Circle){
                    ((Circle) baseOverlay).remove();
                    it.remove();
                }
            }

        }

    }

    /**
     * Moves only when the current zoom is below 17, and then always to zoom 16. For example, at
     * zoom 12 the camera moves to the point at 16, at 16.5 it moves there and zooms out slightly
     * to 16, and at 18 it does not move at all, not even to pan.
     */
    private void moveGridCenter(LatLng latLng) {

        float zoom = gaodeAmap.mAMap.getCameraPosition().zoom;
        if (zoom < 17) {
            MLog.e(TAG, "中心位置：" + latLng);
            gaodeAmap.changeCameraLocation(latLng, 16f);
        }
    }
}
