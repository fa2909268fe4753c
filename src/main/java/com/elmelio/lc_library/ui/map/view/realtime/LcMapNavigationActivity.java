/*
 * Shows a live map that guides the signed-in user toward an event's main follower. A one-second
 * timer fetches the event's follower list through the presenter at most every ten seconds while
 * the app is in the foreground, and showResult hands each list to createFollowMarkers. That method
 * redraws the follower markers on an io thread and then getNavPath asks for a driving route from
 * the stored location to the first main-follower marker, drawn by addPolyline. The device's
 * location fixes and compass readings keep the user's own two markers moving and rotating between
 * redraws, and isDrawFollow keeps redraws from overlapping.
 */
package com.elmelio.lc_library.ui.map.view.realtime;
import io.reactivex.schedulers.Schedulers;

import common.view.helper.ImmersiveHelper;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.CommonGaoDeAMap;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.lc_library.R;
import com.elmelio.lc_library.alive.LcAliveNotificationUtil;
import com.elmelio.lc_library.alive.LcKeepAliveService;
import com.elmelio.lc_library.ui.map.presenter.ILcMapContract;
import com.elmelio.lc_library.ui.map.presenter.LcMapPresenter;
import com.elmelio.network_library.model.LcFollowEventListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Map screen for one event, given by the "eventId" intent extra; it acts as the presenter's view
 * and also receives the map wrapper's location and search callbacks.
 */
public class LcMapNavigationActivity extends BaseMvpActivity<ILcMapContract.Presenter> implements ILcMapContract.View, IGaodeLocationListener {
    @BindView(R.id.map_view)
    TextureMapView mapView;

    /**
     * Map wrapper built in initEventAndData; its mAMap field is the map that every marker and
     * polyline here is added to.
     */
    private CommonGaoDeAMap gaodeAmap;

    /**
     * True while createFollowMarkers is drawing. It blocks a second draw from starting and stops
     * location fixes from moving the user's markers during the draw; it is written from both the
     * main thread and the io thread, hence volatile.
     */
    volatile boolean isDrawFollow;
    /**
     * Time in milliseconds of the last fetch request. Starting at zero makes the first timer tick
     * fetch at once.
     */
    private long intervalFollow = 0;
    /**
     * Minimum gap, in seconds, between automatic fetches of the follower list.
     */
    private long INTERVAL_FOLLOW = 10;
    Disposable taskInterval;
    Disposable followDisposable;

    private Polyline polyline;
    /**
     * Markers for other main followers, added on the io thread and cleared on the main thread, so
     * the list is synchronized. getNavPath routes to the first entry.
     */
    List<Marker> markersFollow = Collections.synchronizedList(new ArrayList<>());

    /**
     * Arrow marker for the signed-in user; the compass listener rotates it and location fixes move
     * it.
     */
    volatile Marker markersFollowOwnBg;
    volatile Marker markersFollowOwnPhoto;

    SensorManager sensorManager;
    private SensorEventListener sensorListener;
    String markerDirection;
    /**
     * Last compass heading in degrees, or -1 until the first reading has arrived.
     */
    float markerAngle = -1f;

    /**
     * False while the app is in the background; the polling timer skips fetches then.
     */
    private boolean isAppShow = true;
    private Intent lcKeepAliveService;

    /**
     * Event whose followers are shown. When it is empty, no request is ever sent.
     */
    private String eventId = "";

    /**
     * Runs a keep-alive service while the app is in the background and stops it again on return,
     * so location keeps updating when the screen is not shown.
     */
    private Utils.OnAppStatusChangedListener appStatusChangedListener = new Utils.OnAppStatusChangedListener() {
        @Override
        public void onForeground(Activity activity) {
            isAppShow = true;
            // The intent is only set once the app has gone to the background, so the first
            // foreground call has nothing to stop.
            if (lcKeepAliveService != null) {
                stopService(lcKeepAliveService);

                LcAliveNotificationUtil.deleteNotification(LcMapNavigationActivity.this);
            }
        }

        @Override
        public void onBackground(Activity activity) {
            isAppShow = false;
            lcKeepAliveService = new Intent(LcMapNavigationActivity.this, LcKeepAliveService.class);
            startService(lcKeepAliveService);
        }
    };

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected ILcMapContract.Presenter initPresenter() {
        return new LcMapPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Keeps the screen on while this window is visible; the flag is set here because this
        // method runs while the window is being prepared.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return R.layout.activity_lc_map_navigation;
    }

    @Override
    protected void initEventAndData() {
        BarUtils.setStatusBarColor(LcMapNavigationActivity.this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(LcMapNavigationActivity.this, true);

        // Registered here and removed in onDestroy, so background and foreground changes are
        // tracked for the whole life of the screen.
        AppUtils.registerAppStatusChangedListener(appStatusChangedListener);

        // A missing extra makes eventId null, which the StringUtils.isEmpty check in
        // getFollowEventLists treats like an empty id.
        if (getIntent() != null) {
            eventId = getIntent().getStringExtra("eventId");
        }

        // The map wrapper reports location fixes back to this activity, which is passed as the
        // listener.
        gaodeAmap = new CommonGaoDeAMap(this, mapView, true, false, true, this, null);
        gaodeAmap.mAMap.setCustomMapStyle(
                new CustomMapStyleOptions()
                        .setEnable(true)
                        .setStyleDataPath("file:///android_asset/style.data")
                        .setStyleExtraPath("file:///android_asset/style_extra.data")
        );
        // Centers the camera at zoom 18 on the last stored location once the map has loaded. A
        // latitude or longitude of zero or less is treated as no location, and the camera is left
        // where it is.
        gaodeAmap.mAMap.setOnMapLoadedListener(() -> {
            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
            if (locationInfo != null && locationInfo.getLat() > 0 && locationInfo.getLon() > 0) {
                LatLng target = new LatLng(locationInfo.getLat(), locationInfo.getLon());
                gaodeAmap.changeCameraLocation(target, 18);
            }
        });

        // Starts the compass straight away, so markerAngle may already hold a heading by the time
        // the user's own marker is drawn.
        createSensor();
    }

    @Override
    protected void isStart() {
        // Ticks every second on the main thread. With a fetch at 12:00:00, the ticks up to
        // 12:00:09 are skipped and the tick at 12:00:10 fetches again, because the gap has reached
        // INTERVAL_FOLLOW.
        taskInterval = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // getTimeSpan gives the gap in whole seconds; taking its absolute value makes
                    // the check independent of argument order.
                    if (isAppShow && Math.abs(TimeUtils.getTimeSpan(intervalFollow, System.currentTimeMillis(), TimeConstants.SEC)) >= INTERVAL_FOLLOW) {
                        getFollowEventLists(false);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map view must get the saved state for its own lifecycle. It is skipped when the view
        // was not bound.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);// 此方法必须重写
        }
    }

    @OnClick(R.id.iv_return)
    void onReturn() {
        finish();
    }

    @OnClick(R.id.iv_refresh)
    void onRefresh() {
        // A manual refresh fetches at once and, through the timestamp set in getFollowEventLists,
        // also pushes the next automatic fetch back by ten seconds.
        getFollowEventLists(true);
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult result) {

    }

    @Override
    public void getMarkerClick(Marker marker) {

    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation location) {
        try {
            // While a redraw is running, the user's markers may be removed and replaced, so fixes
            // are ignored until it ends.
            if (!isDrawFollow) {
                LatLng target = new LatLng(location.getLatitude(), location.getLongitude());

                if (markersFollowOwnBg != null) {
                    markersFollowOwnBg.setPosition(target);
                }
                if (markersFollowOwnPhoto != null) {
                    markersFollowOwnPhoto.setPosition(target);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gaodeLocationFailt() {

    }

    @Override
    public void getPoiResult(PoiResultV2 result) {
        IGaodeLocationListener.super.getPoiResult(result);
    }

    public void getFollowEventLists(boolean isLoad) {
        // The timestamp is set before the eventId check, so even with no event the timer only
        // calls in here once every ten seconds.
        intervalFollow = System.currentTimeMillis();

        if (StringUtils.isEmpty(eventId)) {
            return;
        }

        HashMap<String, Object> maps = new HashMap<String, Object>();
        maps.put("eventId", eventId);

        // Both presenter calls use the same request code, so their results follow the same path
        // through showResult.
        if (isLoad) {
            mPresenter.getFollowEventList(maps, "getFollowEventLists");
        } else {
            mPresenter.getFollowEventLists(maps, "getFollowEventLists");
        }
    }

    @SuppressLint("CheckResult")
    private void createFollowMarkers(List<LcFollowEventListBean.EmployeeInfoListBean> follows) {
        try {
            // Drops the call when a draw is already running. showResult reads the flag before
            // calling so that it can see this case.
            if (isDrawFollow) {
                return;
            }
            isDrawFollow = true;

            // Old markers are removed on the calling thread before the background draw starts, so
            // stale markers never stay next to new ones.
            removeFollowMarkers();

            LoginBean LoginBean = Storage.getInstance().getLoginInfo();

            // The subscription is kept so that onDestroy can dispose it, and the loop checks for
            // that on each entry.
            followDisposable = Observable.create(e -> {
                int indexZ = 333;
                for (int i = 0; i < follows.size(); i++) {
                    if (e.isDisposed()) {
                        return;
                    }
                    double lat = follows.get(i).getLat();
                    double lon = follows.get(i).getLon();

                    // A coordinate of zero or less counts as unknown, and the entry gets no
                    // marker.
                    if (lat <= 0 || lon <= 0) {
                        continue;
                    }

                    LatLng target = new LatLng(lat, lon);
                    float angle;
                    // Matches the entry to the signed-in user by comparing the entry's employee id
                    // with the login's employer id.
                    if (LoginBean != null && StringUtils.equals(follows.get(i).getEmployeeId(), LoginBean.getEmployerId())) {
                        //自己是主跟进人，无需导航
                        if (StringUtils.equals("1", follows.get(i).getIsMain())) {
                            ToastUtils.show("当前跟进人是自己，无需进行导航！");
                            finish();
                            return;
                        } else {
                            //自己 ------------------------------箭头
                            View viewBg = View.inflate(this, R.layout.view_marker_follow_own_bg, null);
                            ImmersiveHelper.getInstance().apply(viewBg);
                            ImageView iv_icon = viewBg.findViewById(R.id.icon);
                            Drawable drawableIcon = ContextCompat.getDrawable(this, R.mipmap.icon_lc_check_marker1);
                            iv_icon.setBackground(drawableIcon);
                            MarkerOptions markerOptionsBg = new MarkerOptions();
                            markerOptionsBg.anchor(0.5f, 0.5f);
                            markerOptionsBg.position(target);
                            markerOptionsBg.icon(BitmapDescriptorFactory.fromView(viewBg));
                            markersFollowOwnBg = gaodeAmap.mAMap.addMarker(markerOptionsBg);
                            // An empty angle counts as 0, and a non-numeric one throws, which ends
                            // the draw through the error handler. The marker turns against the
                            // heading: angle "45" gives a rotation of 360 - 45 = 315.
                            angle = StringUtils.isEmpty(follows.get(i).getAngle()) ? 0 : Float.parseFloat(follows.get(i).getAngle());
                            markersFollowOwnBg.setRotateAngle(360 - angle);
                            markersFollowOwnBg.setObject(follows.get(i));
                            markersFollowOwnBg.setZIndex(indexZ++);

                            //自己 -------------------------头像
                            View viewPhoto = View.inflate(this, R.layout.view_marker_follow_own_photo, null);
                            ImmersiveHelper.getInstance().apply(viewPhoto);
                            CircleImageView image_photo = viewPhoto.findViewById(R.id.image_photo);
                            image_photo.setVisibility(View.VISIBLE);
                            ImageView icon_warn = viewPhoto.findViewById(R.id.icon_warn);
                            icon_warn.setVisibility(View.GONE);
                            //跟进人的头像
                            if (!StringUtils.isEmpty(follows.get(i).getPhotoUrl()) && follows.get(i).getPhotoUrl().startsWith("http")) {
                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.placeholder(R.mipmap.icon_lc_check_marker_warn2)
                                        .error(R.mipmap.icon_lc_check_marker_warn2);
                                // Loads the photo synchronously, blocking the io thread until
                                // Glide returns the bitmap or throws, so the marker view already
                                // shows the image when it is turned into a bitmap.
                                Bitmap source = Glide.with(this)
                                        .asBitmap()
                                        .load(follows.get(i).getPhotoUrl())
                                        .apply(requestOptions)
                                        .submit()
                                        .get();
                                image_photo.setImageBitmap(source);
                            } else {
                                Drawable drawableWarn = ContextCompat.getDrawable(this, R.mipmap.icon_lc_check_marker_warn2);
                                image_photo.setBackground(drawableWarn);
                            }
                            //添加marker
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.anchor(0.5f, 0.5f);
                            markerOptions.position(target);
                            markerOptions.icon(BitmapDescriptorFactory.fromView(viewPhoto));
                            markersFollowOwnPhoto = gaodeAmap.mAMap.addMarker(markerOptions);
                            markersFollowOwnPhoto.setObject(follows.get(i));
                            markersFollowOwnPhoto.setZIndex(indexZ++);
                        }
                    } else {
                        // Entries that are not main and do not belong to the user get no marker at
                        // all.
                        if (StringUtils.equals("1", follows.get(i).getIsMain())) {
                            //主人
                            View view = View.inflate(this, R.layout.view_marker_follow_head1, null);
                            ImmersiveHelper.getInstance().apply(view);
                            ImageView iv_icon = view.findViewById(R.id.icon);
                            Drawable drawableIcon = ContextCompat.getDrawable(this, R.mipmap.icon_lc_check_marker);
                            iv_icon.setBackground(drawableIcon);
                            if (!StringUtils.isEmpty(follows.get(i).getAngle())) {
                                angle = Float.parseFloat(follows.get(i).getAngle());
                            } else {
                                angle = 0;
                            }
                            // Here the heading turns only the arrow image inside the view, by
                            // angle itself, not the whole marker by 360 - angle as for the user's
                            // own arrow.
                            iv_icon.setRotation(angle);

                            CircleImageView image_photo= view.findViewById(R.id.image_photo);
                            ImageView icon_warn= view.findViewById(R.id.icon_warn);
                            Drawable drawableWarn = ContextCompat.getDrawable(this, R.mipmap.icon_lc_check_marker_warn2);
                            icon_warn.setBackground(drawableWarn);
                            if (!StringUtils.isEmpty(follows.get(i).getPhotoUrl()) && follows.get(i).getPhotoUrl().startsWith("http")) {
                                image_photo.setVisibility(View.VISIBLE);
                                icon_warn.setVisibility(View.GONE);
                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.placeholder(R.mipmap.icon_lc_check_marker_warn2)
                                        .error(R.mipmap.icon_lc_check_marker_warn2);
                                Bitmap source = Glide.with(this)
                                        .asBitmap()
                                        .load(follows.get(i).getPhotoUrl())
                                        .apply(requestOptions)
                                        .submit()
                                        .get();
                                image_photo.setImageBitmap(source);
                            } else {
                                image_photo.setVisibility(View.GONE);
                                icon_warn.setVisibility(View.VISIBLE);
                            }

                            // The view is turned into a bitmap once, so later changes to the view
                            // do not reach the marker.
                            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(view);
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.icon(markerIcon);
                            markerOptions.anchor(0.5f, 0.5f);
                            markerOptions.position(target);
                            Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                            marker.setObject(follows.get(i));
                            marker.setZIndex(indexZ++);
                            // Only this branch adds to markersFollow, so the list holds only main
                            // followers other than the user, and getNavPath finishes the screen
                            // when there are none.
                            markersFollow.add(marker);
                        }
                    }
                }

                // The flag is cleared before the route request so that location fixes can move the
                // user's markers again while the route loads.
                isDrawFollow = false;
                getNavPath();
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(value -> {
                    }, throwable -> isDrawFollow = false);
        } catch (Exception e) {
            // Only catches errors thrown while setting up; errors inside the background loop go to
            // the subscriber's error handler, which also clears the flag.
            isDrawFollow = false;
            e.printStackTrace();
        }
    }

    /**
     * Requests a driving route from the last stored location to the first main-follower marker.
     * The result callback replaces any earlier polyline and fits the camera to the new route. It
     * is called from the io thread at the end of a draw.
     */
    private void getNavPath() {
        try {
            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
            // The screen closes when there is no start point: no stored location, or a latitude of
            // zero or less.
            if (locationInfo == null || locationInfo.getLat() <= 0) {
                ToastUtils.show("当前定位信息获取失败！");
                finish();
                return;
            }
            LatLonPoint startPoint = new LatLonPoint(locationInfo.getLat(), locationInfo.getLon());
            LatLonPoint endPoint;

            if (ObjectUtils.isEmpty(markersFollow)) {
                ToastUtils.show("当前事件跟进人数据为空！");
                finish();
                return;
            }
            //只导航主人
            Marker marker = markersFollow.get(0);
            // The route always ends at the first main-follower marker, the first one added in list
            // order.
            LatLng target = marker.getPosition();
            endPoint = new LatLonPoint(target.latitude, target.longitude);

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch routeSearch = new RouteSearch(LcMapNavigationActivity.this);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                    // The old route is removed first, so a search with no usable path leaves the
                    // map with no route line.
                    removePolyline();

                    if (ObjectUtils.isEmpty(driveRouteResult.getPaths())) {
                        return;
                    }

                    // Only the first returned path is drawn.
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    List<LatLonPoint> latLonPoints = drivePath.getPolyline();
                    if (ObjectUtils.isEmpty(latLonPoints)) {
                        return;
                    }

                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    // Zooms in first; the bounds animation issued below is the last camera move
                    // and frames the whole route.
                    gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.zoomBy(gaodeAmap.mAMap.getMaxZoomLevel()));

                    List<LatLng> linePoints = new ArrayList<>();
                    for (LatLonPoint to : latLonPoints) {
                        LatLng target = new LatLng(to.getLatitude(), to.getLongitude());
                        linePoints.add(target);

                        // Each route point widens the bounds, so the camera framing covers every
                        // point of the line.
                        boundsBuilder.include(target);
                    }
                    addPolyline(linePoints);

                    LatLngBounds bounds = boundsBuilder.build();
                    // Fits the camera to the route with a 100-pixel margin on every side.
                    gaodeAmap.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                }
            });
            // No waypoints, no areas or roads to avoid, and the default driving strategy.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the route as an 18-pixel-wide line painted with the custtexture image, keeping the
     * handle so removePolyline can clear it later.
     */
    private void addPolyline(List<LatLng> latLngs) {
        List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
        bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture));

        polyline = gaodeAmap.mAMap.addPolyline(
                new PolylineOptions()
                        .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture))
                        .setUseTexture(true)
                        .addAll(latLngs)
                        .useGradient(true)
                        .width(18.0f)
        );
    }

    /**
     * Removes both of the user's markers and every follower marker, and resets the fields so later
     * location fixes and compass readings have no marker to move.
     */
    private void removeFollowMarkers() {
        try {
            if (markersFollowOwnBg != null) {
                markersFollowOwnBg.remove();
            }
            markersFollowOwnBg = null;

            if (markersFollowOwnPhoto != null) {
                markersFollowOwnPhoto.remove();
            }
            markersFollowOwnPhoto = null;

            // A synchronized list must be locked by hand for iteration, and this keeps the io
            // thread from adding while markers are removed.
            synchronized (markersFollow) {
                for (Marker marker : markersFollow) {
                    marker.remove();
                }
                markersFollow.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removePolyline() {
        // The handle is kept after removal, so a second call removes the same line again.
        if (polyline != null) {
            polyline.remove();
        }
    }

    @Override
    public void showResult(Object result, String requestCode) {
        if (StringUtils.equals(requestCode, "getFollowEventLists")) {
            LcFollowEventListBean employeeInfoList = (LcFollowEventListBean) result;
            LoginBean LoginBean = Storage.getInstance().getLoginInfo();

            // An empty or missing list clears the map, tells the user there are no followers, and
            // closes the screen.
            if (employeeInfoList == null || ObjectUtils.isEmpty(employeeInfoList.getEmployeeInfoList())) {
                removeFollowMarkers();
                ToastUtils.show("当前事件跟进人数据为空！");
                finish();
            } else {
                // Read before the call, because createFollowMarkers sets the flag at once; true
                // here means that call is about to return without drawing.
                boolean wasDrawing = isDrawFollow;
                createFollowMarkers(employeeInfoList.getEmployeeInfoList());

                //自己标记
                boolean isOwnMarker = false;
                // Looks for the user in the list, since a listed user already gets markers from
                // createFollowMarkers.
                for (LcFollowEventListBean.EmployeeInfoListBean listBean : employeeInfoList.getEmployeeInfoList()) {
                    if (LoginBean != null && StringUtils.equals(listBean.getEmployeeId(), LoginBean.getEmployerId())) {
                        isOwnMarker = true;
                        break;
                    }
                }

                // Adds the user's markers from the stored location only when the list lacks the
                // user and a fresh draw was started, so they are drawn once after the old markers
                // were removed.
                if (!isOwnMarker && !wasDrawing) {
                    drawOwnLocationMarker();
                }
            }
        }
    }

    /**
     * Draws the user's arrow and photo markers at the last stored location when the follower list
     * does not include the user. Z-indexes 888 and 889 place them above follower markers, which
     * count up from 333. The arrow takes the compass heading if one has arrived, and its marker
     * object is the login record rather than a list entry.
     */
    private void drawOwnLocationMarker() {
        try {
            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
            // Nothing is drawn without a stored location or a login record.
            if (locationInfo == null || locationInfo.getLat() <= 0) {
                return;
            }
            LoginBean loginBean = Storage.getInstance().getLoginInfo();
            if (loginBean == null) {
                return;
            }
            LatLng target = new LatLng(locationInfo.getLat(), locationInfo.getLon());

            //自己 ------------------------------底部箭头-----
            View viewBg = View.inflate(this, R.layout.view_marker_follow_own_bg, null);
            ImmersiveHelper.getInstance().apply(viewBg);
            ImageView iv_icon = viewBg.findViewById(R.id.icon);
            Drawable drawableIcon = ContextCompat.getDrawable(this, R.mipmap.icon_lc_check_marker1);
            iv_icon.setBackground(drawableIcon);
            MarkerOptions markerOptionsBg = new MarkerOptions();
            markerOptionsBg.anchor(0.5f, 0.5f);
            markerOptionsBg.position(target);
            markerOptionsBg.icon(BitmapDescriptorFactory.fromView(viewBg));
            markersFollowOwnBg = gaodeAmap.mAMap.addMarker(markerOptionsBg);
            markersFollowOwnBg.setObject(loginBean);
            // With no compass reading yet (-1), the arrow keeps its default rotation until the
            // first reading rotates it.
            if (markerAngle != -1f)
                markersFollowOwnBg.setRotateAngle(360f - markerAngle);
            markersFollowOwnBg.setZIndex(888);

            //自己 -------------------------------头像
            View viewPhoto = View.inflate(this, R.layout.view_marker_follow_own_photo, null);
            ImmersiveHelper.getInstance().apply(viewPhoto);

            CircleImageView image_photo = viewPhoto.findViewById(R.id.image_photo);
            image_photo.setVisibility(View.VISIBLE);
            ImageView icon_warn = viewPhoto.findViewById(R.id.icon_warn);
            icon_warn.setVisibility(View.GONE);
            //自己的头像
            if (!StringUtils.isEmpty(loginBean.getPhotoUrl()) && loginBean.getPhotoUrl().startsWith("http")) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.mipmap.icon_lc_check_marker_warn2)
                        .error(R.mipmap.icon_lc_check_marker_warn2);
                // Runs on the calling thread and waits for Glide to finish, so the view has the
                // photo before it becomes a bitmap.
                Bitmap source = Glide.with(this)
                        .asBitmap()
                        .load(loginBean.getPhotoUrl())
                        .apply(requestOptions)
                        .submit()
                        .get();
                image_photo.setImageBitmap(source);
            } else {
                Drawable drawableWarn = ContextCompat.getDrawable(this, R.mipmap.icon_lc_check_marker_warn2);
                image_photo.setBackground(drawableWarn);
            }
            //添加marker
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.position(target);
            markerOptions.icon(BitmapDescriptorFactory.fromView(viewPhoto));
            markersFollowOwnPhoto = gaodeAmap.mAMap.addMarker(markerOptions);
            markersFollowOwnPhoto.setObject(loginBean);
            markersFollowOwnPhoto.setZIndex(889);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskInterval != null) {
            taskInterval.dispose();
        }
        taskInterval = null;
        if (followDisposable != null) {
            followDisposable.dispose();
        }

        if (gaodeAmap != null) {
            gaodeAmap.amapDestory();
        }

        // The manager is set to null after unregistering, which would let createSensor register
        // again.
        if (!ObjectUtils.isEmpty(sensorManager)) {
            sensorManager.unregisterListener(sensorListener);
            sensorManager = null;
        }

        removePolyline();

        AppUtils.unregisterAppStatusChangedListener(appStatusChangedListener);
    }

    //指南针
    private void createSensor() {
        // Only one compass listener is registered at a time.
        if (sensorManager != null) return;
        markerDirection = "";
        markerAngle = -1f;
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The orientation sensor reports the heading in degrees as values[0].
        Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // values[0] is the heading in degrees from north, from 0 up to 360.
                float direction = event.values[0];

                // Small changes are ignored: from 90 degrees, a reading of 91.5 is dropped and 92
                // is taken. Because sensorDec starts at 0, a first reading under 2 degrees is also
                // dropped.
                if (Math.abs(sensorDec - direction) >= 2f) {
                    sensorDec = direction;

                    String strC = String.valueOf(sensorDec);
                    // Saved so that drawOwnLocationMarker can use the current heading for a marker
                    // drawn later.
                    markerAngle = sensorDec;

                    // Each range is about 40 degrees wide and the ranges do not overlap; a reading
                    // that falls between ranges, such as 67, leaves markerDirection with its
                    // previous value.
                    if (sensorDec > 340 && sensorDec < 380) {
                        String s = "正北 " + strC + "°";
                        markerDirection = "北";
                    }

                    if (sensorDec > 70 && sensorDec < 110) {
                        String s = "正东 " + strC + "°";
                        markerDirection = "东";
                    }

                    if (sensorDec > 160 && sensorDec < 200) {
                        String s = "正南 " + strC + "°";
                        System.out.println("角度=" + s);
                        markerDirection = "南";
                    }

                    if (sensorDec > 250 && sensorDec < 290) {
                        String s = "正西 " + strC + "°";
                        markerDirection = "西";
                    }

                    if (sensorDec > 25 && sensorDec < 65) {
                        String s = "东北 " + strC + "°";
                        markerDirection = "东北";
                    }

                    if (sensorDec > 115 && sensorDec < 155) {
                        String s = "东南 " + strC + "°";
                        markerDirection = "东南";
                    }

                    if (sensorDec > 205 && sensorDec < 245) {
                        String s = "西南 " + strC + "°";
                        markerDirection = "西南";
                    }

                    if (sensorDec > 295 && sensorDec < 335) {
                        String s = "西北 " + strC + "°";
                        markerDirection = "西北";
                    }

                    // Turns the arrow against the heading: facing 90 degrees east gives a marker
                    // rotation of 270.
                    try {
                        if (markersFollowOwnBg != null) {
                            markersFollowOwnBg.setRotateAngle(360f - markerAngle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // SENSOR_DELAY_UI gives a rate suited to updating the UI; onDestroy unregisters the
        // listener.
        sensorManager.registerListener(sensorListener, magneticSensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Last heading that was applied; new readings are compared against it. It starts at 0.
     */
    private float sensorDec = 0;
}
