/*
 * Full-screen map dialog that records a route as a survey drawing on the server, draws it live as
 * a polyline and lets the user attach photo footprints to it. A start tap creates the drawing
 * through the API. After that, each location fix from GaodeAmap goes into location(), which
 * filters jumps, adds up mileage, extends the line and batches points for uploadService(). A
 * one-second RxJava timer and AddLineService run while recording. Pause, resume, save, abandon and
 * the footprint dialog change state through isPlanning and querySurveyMapDrawBean, which most
 * server actions check before they act. Footprint markers are fetched per drawing and shown in a
 * custom info window that becomes a list when several markers sit close together, and the host
 * must set the callback and call the public onDestroy.
 */
package com.elmelio.location_module.ui.footprint.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R;
import com.elmelio.location_module.ui.footprint.adapters.ListInfoWindowAdapter;
import com.elmelio.location_module.ui.footprint.bean.DrawAreaBean;
import com.elmelio.location_module.ui.footprint.service.AddLineService;
import com.elmelio.location_module.ui.footprint.utils.FootPrintUtils;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.location.footprint.PointImgUrlBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AddLineMapDialog extends AppCompatDialog implements IGaodeLocationListener{
    private Context context;
    private String TAG = AddLineMapDialog.class.getSimpleName();

    //地图相关
    private TextureMapView mapView;
    /**
     * Wrapper around the map; its mAMap is used directly for the camera, markers, lines and
     * listeners. Because it is built with this dialog as listener, it delivers fixes and marker
     * taps to the IGaodeLocationListener methods below.
     */
    private GaodeAmap gaodeAmap;
    /**
     * Host activity, cast from the constructor's context; used for dialogs, services, permission
     * requests, toasts and navigation.
     */
    BaseActivity activity;

    //轨迹规划参数
    private double mileage;//里程
    /**
     * Elapsed recording seconds: each timer tick adds one, and initData restores it from a saved
     * drawing. The mileage field above holds meters summed from AMapUtils.calculateLineDistance.
     */
    private int timeCount;//耗时

    /**
     * Points recorded since the last upload. location() drains it in batches of five or more, and
     * the save action flushes whatever remains.
     */
    private List<LatLng> uploadList = new ArrayList<>();
    /**
     * Gates recording: while false, location() ignores fixes and the photo actions refuse to run.
     * A successful start or a resume sets it; pause and reduction() clear it.
     */
    private boolean isPlanning;

    //接口回调
    private AddLineMapCallBackInterface addLineMapCallBackInterface;

    //定位相关参数
    private boolean isFirst = true;
    /**
     * Speed of the latest fix, shown as km/h by setTimeAndMileage. It is updated only while
     * recording.
     */
    private double speed;//速度
    /**
     * Last accepted point that distances are measured from. It is built lazily from
     * oldAMapLocation and kept across pauses until reduction().
     */
    LatLng oldLatLng;
    /**
     * currentAMapLocation holds every fix, successful or not, and supplies footprint coordinates.
     * oldAMapLocation is the last fix accepted into the route.
     */
    private AMapLocation currentAMapLocation, oldAMapLocation;

    //接口请求相关
    private ApiService service;
    /**
     * True while a batch upload is in flight, so location() does not start a second one. New
     * points keep collecting in uploadList in the meantime.
     */
    private boolean isUpload;

    //足迹相关
    private LatLng footPrintMarkerLatLng;
    /**
     * Captured when a footprint photo is requested. An empty address makes addFootPrintMarker
     * reverse-geocode footPrintMarkerLatLng first.
     */
    private String footPrintMarkerAddress;
    /**
     * Server drawing this route belongs to; null means nothing has been started. The start
     * response replaces it, and every upload rewrites its drawArea, so it always carries the full
     * path so far.
     */
    private QuerySurveyMapDrawBean querySurveyMapDrawBean;
    private List<Marker> footPrintMarkerList = new ArrayList<>();
    /**
     * Kept so the reverse-geocoding callback can repeat addFootPrintMarker with the same photo and
     * remark.
     */
    private String imgUrl, remark;

    //窗体相关
    private TextView roadTextView, timeTextView, speedTextView;
    private TextView startTextView;
    private ConstraintLayout bottomConstraintLayout;
    /**
     * Each of these dialogs is created on first use and reused afterwards.
     */
    private FootPrintDialog footPrintDialog;
    private PubDialog locationDialog;
    private CommonBottomChooseDialog commonBottomChooseDialog;

    //Marker相关
    private Marker currentMarker;

    //是否单独信息地址显示
    private boolean isSeeSingeMarker;

    //计时器
    private Disposable disposable; // 订阅请求记住这个
    /**
     * Route line; drawLine removes it and adds it again with one more point for every accepted
     * fix.
     */
    private Polyline polyline;

    //AutoToolbar
    private AutoToolbar autoToolbar;
    private LinearLayout infoPointBottomLayout, remarkLinearLayout;
    private TextView infoTitleTextView, infoPointRemarkTextView, infoPointEditTextView, infoPointNavTextView;
    private ImageView infoPointImageView;
    private View infoWindowLayout, listInfoWindowLayout;

    //后台服务
    private Intent serviceIntent;

    //暂停与继续
    private ImageView pauseImageView;
    private TextView pauseTextView;

    //ListView相关
    private ListInfoWindowAdapter listInfoWindowAdapter;

    /**
     * The context must be a BaseActivity, because it is cast without a check and any other type
     * throws ClassCastException. A non-null drawing reopens a paused route in initData; null
     * starts fresh.
     */
    public AddLineMapDialog(Context context, QuerySurveyMapDrawBean querySurveyMapDrawBean) {
        super(context, R.style.Location_FullScreenDialog);
        this.context = context;
        Window window = getWindow();
        BarUtils.setStatusBarColor(window, Color.parseColor("#3370FF"));
        // Clearing FLAG_DIM_BEHIND keeps whatever lies behind the full-screen dialog from being
        // darkened.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity = (BaseActivity) context;
        this.querySurveyMapDrawBean = querySurveyMapDrawBean;
    }

    /**
     * Order matters here. initView creates GaodeAmap, which initEvent needs for its map listener.
     * initData creates the ApiService used by every request and may draw a restored line.
     * serviceIntent is built last, and stopTime tolerates its absence until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.e(TAG, "==========onCreate=========");
        // The check avoids a second registration if the dialog is created again while still
        // registered.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
        setContentView(R.layout.location_dialog_add_line_map);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
        initEvent();
        mapView.onCreate(savedInstanceState);
        initData();
        //在activity中定义一个Intent变量，放在startService和stopService统一处理
        serviceIntent = new Intent(activity, AddLineService.class);
    }

    /**
     * Not a Dialog lifecycle callback, so the host must call it. It unregisters from EventBus,
     * stops the timer and AddLineService, removes the line and markers, switches off location
     * updates and destroys the map. Exceptions during teardown are only printed.
     */
    public void onDestroy() {
        MLog.e(TAG, "========onDestroy======");
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
        try {
            stopTime();
            if (polyline != null) {
                polyline.remove();
                polyline = null;
            }
            gaodeAmap.setLocationChangedTag(false);
            gaodeAmap.setRemovePolyline();
            //清除所有的Marker
            removeAllMarker();
            //置空
            if (gaodeAmap != null) {
                gaodeAmap.amapDestory();
            }
            mapView = null;
            gaodeAmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        autoToolbar = findViewById(R.id.autoToolbar);
        mapView = findViewById(R.id.mapView);
        roadTextView = findViewById(R.id.roadTextView);
        timeTextView = findViewById(R.id.timeTextView);
        speedTextView = findViewById(R.id.speedTextView);
        mapView = findViewById(R.id.mapView);

        // Passing this dialog makes it the receiver of map callbacks such as location fixes and
        // marker clicks.
        gaodeAmap = new GaodeAmap(activity, mapView, this);
        // The adapter field is initialized with the object, before the constructor body runs, so
        // it is already set here.
        gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);

        //设置需要定位
        gaodeAmap.setLocationChangedTag(true);

        startTextView = findViewById(R.id.startTextView);
        bottomConstraintLayout = findViewById(R.id.bottomConstraintLayout);
        pauseImageView = findViewById(R.id.pauseImageView);
        pauseTextView = findViewById(R.id.pauseTextView);
    }

    private void initEvent() {
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        // Tapping empty map closes the info window of the marker opened last.
        gaodeAmap.mAMap.setOnMapClickListener(latLng -> {
            //隐藏窗体信息
            hideInfoWindow();
        });

        //开始
        startTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startOnClick();
            }
        });

        //暂停
        findViewById(R.id.pauseLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pauseLinearLayoutOnClick();
            }
        });

        //结束
        findViewById(R.id.finishLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finishLinearLayoutOnClick(v);
            }
        });

        //足迹
        findViewById(R.id.footPrintLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                footPrintOnClick(v);
            }
        });
    }

    /**
     * Creates the server drawing, then enters recording. The initial path is the camera's center,
     * not a GPS fix, and mileage and timeCount are sent as they stand. Only a successful response
     * sets isPlanning, swaps the start button for the pause and finish bar, and starts the timer,
     * so a failed request leaves the screen as it was. The isPlanning check stops a second drawing
     * from being created while one records.
     */
    public void startOnClick() {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (isPlanning) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            DrawAreaBean drawAreaBean = new DrawAreaBean();
            CameraPosition cameraPosition = gaodeAmap.mAMap.getCameraPosition();
            if (cameraPosition != null) {
                List<List<String>> paths = FootPrintUtils.latLng2List(cameraPosition.target);
                if (CollectionUtils.isNotEmpty(paths)) {
                    drawAreaBean.setPath(paths);
                }
            }
            drawAreaBean.setMileage(mileage);
            drawAreaBean.setTimeCount(timeCount);
            drawAreaBean.setRegionProjectId(StrUtil.getDefaultValue(Storage.getInstance().getProjectId()));
            // drawArea goes in as a JSON string beside the plain fields; drawType and finishFlag
            // are sent as strings here, while uploadService sends finishFlag as an int.
            map.put("drawArea", GsonUtils.toJson(drawAreaBean));
            map.put("drawType", "2");
            map.put("finishFlag", "2");
            map.put("regionProjectId", StrUtil.getDefaultValue(Storage.getInstance().getProjectId()));
            HttpParams httpParams = new HttpParams(ApiUrls.ADD_SURVEY_MAP_DRAW);
            httpParams.getMap().putAll(map);
            ApiClient.subscribeWithDialog(service.querySurveyMapDraw(ApiUrls.ADD_SURVEY_MAP_DRAW, ECodeUtils.encryptionCode(httpParams.getMap())), activity.getDialog(), new ResponseObserver<Response<QuerySurveyMapDrawBean>>() {
                @Override
                public void onError(ApiException e) {
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.show(e.getDisplayMessage());
                    }
                }

                @Override
                public void onSuccess(Response<QuerySurveyMapDrawBean> response) {
                    if (activity != null && !activity.isFinishing()) {
                        // A response whose module is not a QuerySurveyMapDrawBean is ignored, so
                        // recording does not start.
                        if (response.module instanceof QuerySurveyMapDrawBean) {
                            isPlanning = true;
                            startTextView.setVisibility(View.INVISIBLE);
                            bottomConstraintLayout.setVisibility(View.VISIBLE);
                            //状态操作
                            pauseImageView.setBackgroundResource(R.mipmap.common_bg_foot_print_pause);
                            pauseTextView.setText("暂停");
                            //开始记录经纬过
                            uploadList.clear();
                            //开启定时器和Service保持服务存活
                            startTime();

                            // The returned bean carries the server id. It replaces any passed-in
                            // drawing and is what later uploads, footprints and abandon refer to.
                            querySurveyMapDrawBean = response.module;
                            MLog.e(TAG, "得到保存的对象：" + querySurveyMapDrawBean);
                        }
                    }
                }
            });
        }
    }

    /**
     * 定位操作
     */
    @Override
    public void gaodeLocationSuccessful(AMapLocation location) {
        //记录当前经纬过
        this.currentAMapLocation = location;
        MLog.e(TAG, "定位成功回调：：：" + location.getErrorCode() + ",isPlanning:" + isPlanning);
        // Failed fixes stay stored in currentAMapLocation but are neither drawn nor counted.
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // isFirst clears only on a successful fix, so the one-off jump to zoom 12 waits for
            // the first usable location. After that the camera follows only while recording and
            // keeps the user's current zoom.
            if (isFirst) {
                isFirst = false;
                //初次定位移动过去
                gaodeAmap.changeCameraLocation(12f);
            } else {
                if (isPlanning) {
                    //移动地图
                    gaodeAmap.changeCameraLocation(gaodeAmap.mAMap.getCameraPosition().zoom);
                }
            }
            location(location);
        }
    }

    @Override
    public void gaodeLocationFailt() {
        //提示重新定位
        if (locationDialog == null) {
            // Built and shown only once. After the first failure locationDialog stays non-null, so
            // later failures show nothing new.
            locationDialog = new PubDialog(activity, true);
            locationDialog.show();
            locationDialog.setTitle("当前缺少定位权限");
            locationDialog.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
            locationDialog.setConfirmCallback(() -> {
                locationDialog.dismiss();

                //开启权限
                PermissionUtils2.request(activity, Permission2MessageUtils.LOCATION_TIPS, () -> {
                    // Inside the permission request callback, if device location is switched off,
                    // the system location settings are opened.
                    if (!PermissionUtils2.isLocationEnabled()) {
                        PermissionUtils2.openLocationSettings(activity);
                    }
                }, PermissionData.Group.LOCATION);
            });
        }
    }

    /**
     * Completes the reverse geocoding started by addFootPrintMarker and closes the loading dialog
     * that method showed. With a non-empty formatted address it calls addFootPrintMarker again
     * with the saved imgUrl and remark, which now takes the upload branch. If any part of the
     * result is missing, it only shows a toast and the footprint is not uploaded.
     */
    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
        activity.hiddenDialog();
        //逆编译成功
        if (regeocodeResult != null
                && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeQuery() != null) {
            RegeocodeQuery regeocodeQuery = regeocodeResult.getRegeocodeQuery();
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            if (regeocodeQuery != null && regeocodeQuery.getPoint() != null && regeocodeAddress != null
                    && !TextUtils.isEmpty(regeocodeAddress.getFormatAddress())) {
                footPrintMarkerAddress = regeocodeAddress.getFormatAddress();
                addFootPrintMarker(imgUrl, remark);
                return;
            }
        }
        ToastUtils.show("没有找到具体位置");
    }

    @Override
    public void getMarkerClick(Marker marker) {
        // A tap on a marker whose window is already open is ignored. While recording, the camera
        // is left to follow the location, so the map pans to the marker only when paused or not
        // started.
        if (!marker.isInfoWindowShown()) {
            //记录当前Marker
            currentMarker = marker;
            if (!isPlanning) {
                //移动地图
                gaodeAmap.changeCameraLocation(marker.getPosition(), gaodeAmap.mAMap.getCameraPosition().zoom);
            }
            currentMarker.showInfoWindow();
        }
    }

    /**
     * 隐藏弹窗
     */
    private void hideInfoWindow() {
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
    }

    /**
     * Delivered on the main thread. Code -1231 shows a toast and releases the dialog through the
     * callback, -1233 rebuilds the footprint markers from the server, and -888 only releases;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (event == null) {
            return;
        }
        if (event.getEventCode() == -1231) {
            ToastUtils.show("保存成功");
            if (addLineMapCallBackInterface != null) {
                addLineMapCallBackInterface.releaseDialog();
            }
        } else if (event.getEventCode() == -1233) {
            //刷新足迹
            hideInfoWindow();
            // Markers are cleared before the refetch, so they stay cleared if the request fails or
            // no drawing exists.
            removeAllMarker();
            getAllFootPrintMarker();
        } else if (event.getEventCode() == -888) {
            if (addLineMapCallBackInterface != null) {
                addLineMapCallBackInterface.releaseDialog();
            }
        }
    }

    /**
     * The default back handling runs first. A recording route then only dismisses the dialog,
     * which keeps this object and its fields; an idle one asks the host to release it through the
     * callback.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isPlanning) {
            dismiss();
        } else {
            if (addLineMapCallBackInterface != null) {
                addLineMapCallBackInterface.releaseDialog();
            }
        }
    }

    /**
     * 实时导航定位
     */
    private void location(AMapLocation aMapLocation) {
        // Records the route only while planning. The first fix becomes the anchor, the first
        // recorded point and the start of the on-screen line. oldAMapLocation and oldLatLng
        // survive a pause, so after resuming, distances are measured from the last point accepted
        // before the pause.
        if (isPlanning) {
            // The first fix after start or after reduction() has nothing to measure from, so it
            // only seeds the anchor, the queue and the line, and adds no mileage.
            if (oldAMapLocation == null) {
                oldAMapLocation = aMapLocation;
                LatLng latLng = new LatLng(oldAMapLocation.getLatitude(), oldAMapLocation.getLongitude());
                //记录首次的经纬度
                uploadList.add(latLng);
                drawLine(latLng);
            } else {
                // oldLatLng is built from the seed fix on the first comparison after seeding.
                if (oldLatLng == null) {
                    oldLatLng = new LatLng(oldAMapLocation.getLatitude(), oldAMapLocation.getLongitude());
                }
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Straight-line distance in meters between the anchor and this fix.
                float lineDistance = AMapUtils.calculateLineDistance(oldLatLng,
                        latLng);
                MLog.e(TAG, "当前合理的路程：" + lineDistance);
                speed = aMapLocation.getSpeed();
                //路段相差2km，就不列入统计了。
                if (lineDistance > 0 && lineDistance < 2000) {
                    // Worked cases: a 150 m step adds 150 to mileage and moves the anchor. A 2500
                    // m step moves the anchor without adding anything. A 0 m step changes nothing,
                    // so fixes while standing still add no points. Only accepted steps are drawn
                    // and queued.
                    mileage = mileage + lineDistance;
                    //记录两次的经纬过
                    uploadList.add(latLng);
                    //绘制路线
                    drawLine(latLng);
                    //更新上一次的对象
                    oldLatLng = latLng;
                    oldAMapLocation = aMapLocation;
                } else if (lineDistance >= 2000) {
                    //跳跃过大不计入里程，但从当前位置重新开始计算
                    oldLatLng = latLng;
                    oldAMapLocation = aMapLocation;
                }
                // Runs for every fix after the seed, so the shown speed updates even when the step
                // is rejected.
                setTimeAndMileage();
            }
            //集合达到5个并且不在上传状态下的
            if (CollectionUtils.size(uploadList) >= 5 && !isUpload) {
                // Worked case: the seed plus four accepted steps make five points, so the fifth
                // fix sends all five and empties the list. If an upload is still in flight, the
                // list keeps growing, and the first fix after it finishes sends, for example,
                // seven.
                isUpload = true;
                //减少计算量
                List<LatLng> uploadTempList = new ArrayList<>();
                uploadTempList.addAll(uploadList);
                uploadList.clear();
                uploadService(false, 2, uploadTempList);
            }
        }
    }

    /**
     * Resets to the state before start after the drawing is abandoned. It stops the timer and
     * service, clears the line, markers, counters, anchors and queued points, and drops
     * querySurveyMapDrawBean, so uploads and finish do nothing until a new start.
     */
    final void reduction() {
        isPlanning = false;
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        //清除所有
        removeAllMarker();
        stopTime();
        mileage = 0;
        timeCount = 0;
        speed = 0;
        setTimeAndMileage();
        querySurveyMapDrawBean = null;
        startTextView.setVisibility(View.VISIBLE);
        bottomConstraintLayout.setVisibility(View.INVISIBLE);
        oldAMapLocation = null;
        oldLatLng = null;
        uploadList.clear();
    }

    /**
     * 调用上传接口
     */
    private void uploadService(boolean isEnd, int type, List<LatLng> uploadTempList) {
        // Merges the batch into the full path kept in the bean's drawArea and sends the whole
        // drawing, so each request carries every point recorded so far. isEnd is sent as moveFlag
        // and type as finishFlag; both callers pass false and 2.
        if (querySurveyMapDrawBean != null) {
            DrawAreaBean drawArea = FootPrintUtils.str2DrawAreaBean(querySurveyMapDrawBean.getDrawArea());
            // An empty or unparsable drawArea starts a new one, tagged with the stored project id
            // when there is one.
            if (drawArea == null) {
                drawArea = new DrawAreaBean();
                String projectId = Storage.getInstance().getProjectId();
                if (!TextUtils.isEmpty(projectId)) {
                    drawArea.setRegionProjectId(projectId);
                }
            }
            List<List<String>> paths = drawArea.getPath();
            if (paths == null) {
                paths = new ArrayList<>();
            }
            // Each point is appended in the List<List<String>> form that
            // FootPrintUtils.latLng2List returns, in recording order.
            for (LatLng latLng : uploadTempList) {
                paths.addAll(FootPrintUtils.latLng2List(latLng));
            }
            uploadTempList.clear();
            drawArea.setPath(paths);
            drawArea.setDrawStyleType("1");
            drawArea.setMileage(mileage);
            drawArea.setTimeCount(timeCount);
            String drawAreaString = GsonUtils.toJson(drawArea);
            // The request map starts from FootPrintUtils.object2Map of the current bean, and
            // drawArea, drawProp and the flags are then set over it.
            Map<String, Object> map = FootPrintUtils.object2Map(querySurveyMapDrawBean);
            if (!TextUtils.isEmpty(drawAreaString)) {
                //需要设置drawArea
                querySurveyMapDrawBean.setDrawArea(drawAreaString);
                map.put("drawArea", drawAreaString);
            }
            //设置里程
            querySurveyMapDrawBean.setDrawProp(mileage + "");
            map.put("drawProp", mileage);
            map.put("moveFlag", isEnd);
            map.put("finishFlag", type);


            //配置请求参数
            HttpParams httpParams = new HttpParams(ApiUrls.UPDATE_SURVEY_MAP_DRAW);
            httpParams.getMap().putAll(map);
            // Unlike the other requests, no dialog is passed here, so these repeated background
            // uploads run without one.
            ApiClient.subscribeWithDialog(service.updateSurveyMapDraw(ApiUrls.UPDATE_SURVEY_MAP_DRAW,
                    ECodeUtils.encryptionCode(httpParams.getMap())), null, new ResponseObserver<Response<Object>>() {
                @Override
                public void onError(ApiException e) {
                    //允许下次继续上传
                    isUpload = false;
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.show(e.getDisplayMessage());
                    }
                }

                @Override
                public void onSuccess(Response<Object> response) {
                    if (activity != null && !activity.isFinishing()) {
                        isUpload = false;
                    }
                }
            });
        }
    }


    /**
     * 获取所有的足迹
     */
    private void getAllFootPrintMarker() {
        // Needs a drawing id. On success it replaces every footprint marker with the server's list
        // for this drawing.
        if (querySurveyMapDrawBean != null) {
            HttpParams httpParams = new HttpParams(ApiUrls.QUERY_SURVEY_MAP_MARK_BY_DRAW);
            httpParams.getMap().put("drawId", querySurveyMapDrawBean.getId());
            ApiClient.subscribeWithDialog(service.fetchSurveyMapMarks(ApiUrls.QUERY_SURVEY_MAP_MARK_BY_DRAW, ECodeUtils.encryptionCode(httpParams.getMap())),
                    activity.getDialog(), new ResponseObserver<Response<List<QuerySurveyMapMarkByDrawBean>>>() {
                        @Override
                        public void onError(ApiException e) {
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.show(e.getDisplayMessage());
                            }
                        }

                        @Override
                        public void onSuccess(Response<List<QuerySurveyMapMarkByDrawBean>> response) {
                            if (activity != null && !activity.isFinishing()) {
                                //这儿需要先清除所有的Marker
                                removeAllMarker();
                                List<QuerySurveyMapMarkByDrawBean> list = response.module;
                                if (CollectionUtils.isNotEmpty(list)) {
                                    for (QuerySurveyMapMarkByDrawBean querySurveyMapMarkBean : list) {
                                        MarkerOptions markerOptions = new MarkerOptions();
                                        LatLng latLng = new LatLng(querySurveyMapMarkBean.getLat(), querySurveyMapMarkBean.getLon());
                                        //窗体居中上下两个，并且置顶图标显示
                                        markerOptions.anchor(0.5f, 1).position(latLng)
                                                .zIndex(10)
                                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_ic_foot_print))
                                                .setFlat(true);
                                        markerOptions.title("");
                                        Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                                        // The attached bean is what getInfoWindowView reads to
                                        // fill the window and decide which actions apply.
                                        marker.setObject(querySurveyMapMarkBean);
                                        footPrintMarkerList.add(marker);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 清除所有的Marker
     */
    private void removeAllMarker() {
        // Removes the markers from the map and then empties the list, so the info window's nearby
        // lookup never sees removed markers.
        if (CollectionUtils.isNotEmpty(footPrintMarkerList)) {
            for (Marker marker : footPrintMarkerList) {
                marker.remove();
            }
            footPrintMarkerList.clear();
        }
    }


    //初始化
    private void initData() {
        // Every request uses service, so it must be set here in onCreate before any button can
        // send.
        service = ApiClient.getInstance().getApiService();
        gaodeAmap.mAMap.setTrafficEnabled(true);//开启路况

        //初始化数据，如果是暂停状态的话需要从这儿开始接着绘制
        if (querySurveyMapDrawBean != null) {
            // Reopening a saved drawing shows the paused state: isPlanning stays false until the
            // user taps continue, while the stored mileage, seconds and path are restored. Because
            // oldAMapLocation is null, the first fix after resuming is appended to this restored
            // line, joining its end to the current position without adding mileage.
            startTextView.setVisibility(View.INVISIBLE);
            bottomConstraintLayout.setVisibility(View.VISIBLE);

            //状态操作
            pauseImageView.setBackgroundResource(R.mipmap.common_bg_foot_print_play);
            pauseTextView.setText("继续");
            DrawAreaBean drawAreaBean = FootPrintUtils.str2DrawAreaBean(querySurveyMapDrawBean.getDrawArea());
            if (drawAreaBean != null) {
                mileage = drawAreaBean.getMileage();
                timeCount = drawAreaBean.getTimeCount();
                List<List<String>> paths = drawAreaBean.getPath();
                if (CollectionUtils.isNotEmpty(paths)) {
                    List<LatLng> latLngs = FootPrintUtils.lists2LatLngs(paths);
                    if (CollectionUtils.isNotEmpty(latLngs)) {
                        drawLine(latLngs);
                    }
                }
            }
            //设置时间与里程
            setTimeAndMileage();
            //查询所有的足迹
            getAllFootPrintMarker();
        }
        MLog.e(TAG, "传过来的路线规划:" + querySurveyMapDrawBean);
    }

    /**
     * 绘制路线
     */
    private void drawLine(List<LatLng> latLngs) {
        // Appends by copying the line's options, adding the points, removing the old line and
        // adding a new one, so each call redraws every point so far.
        if (polyline == null) {
            polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .width(20).color(Color.parseColor("#3370FF")).zIndex(10));
        } else {
            PolylineOptions polylineOptions = polyline.getOptions();
            polylineOptions.addAll(latLngs);
            polyline.remove();
            polyline = gaodeAmap.mAMap.addPolyline(polylineOptions);
        }
    }

    /**
     * Single-point form that location() uses for each accepted fix; it rebuilds the line the same
     * way as the list form.
     */
    private void drawLine(LatLng latLngs) {
        if (polyline == null) {
            polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions()
                    .add(latLngs)
                    .width(20).color(Color.parseColor("#3370FF")).zIndex(10));
        } else {
            PolylineOptions polylineOptions = polyline.getOptions();
            polylineOptions.add(latLngs);
            polyline.remove();
            polyline = gaodeAmap.mAMap.addPolyline(polylineOptions);
        }
    }

    /**
     * 设置时间和里程
     */
    private void setTimeAndMileage() {
        //更新总里程与耗时
        timeTextView.setText(TimeUtil.int2FormatStr(timeCount));
        // mileage is passed to twoDecimalPrint as raw meters.
        roadTextView.setText(FootPrintUtils.twoDecimalPrint(mileage));
        // speed * 3600 / 1000 turns meters per second into kilometers per hour: 5 m/s gives 18.
        speedTextView.setText(FootPrintUtils.twoDecimalPrint(speed * 3600 / 1000));
    }

    /**
     * 暂停布局
     */
    public void pauseLinearLayoutOnClick() {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            // The label text doubles as the state. "暂停" means recording, so the tap asks for
            // confirmation before pausing; any other label resumes at once.
            String title = StrUtil.getDefaultValue(pauseTextView.getText());
            if (TextUtils.equals(title, "暂停")) {
                PubDialog dialog = new PubDialog(activity);
                dialog.setTitle("提示").setConfirm("确认").setMessage("暂停轨迹记录将停止所有的数据\n记录，确定暂定吗?")
                        .setConfirmCallback(() -> {
                            MLog.e(TAG, "点击了确认");
                            dialog.dismiss();
                            pausePlanning();
                        }).show();
            } else {
                startPlanning();
            }
        }
    }

    /**
     * 点击了结束
     */
    public void finishLinearLayoutOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            // Nothing happens until a drawing exists. The choice dialog and its listener are built
            // once and reused, so later taps only show it again.
            if (querySurveyMapDrawBean == null) {
                return;
            }
            if (commonBottomChooseDialog == null) {
                commonBottomChooseDialog = new CommonBottomChooseDialog(activity);
                commonBottomChooseDialog.show();
                commonBottomChooseDialog.setList(Arrays.asList("保存路线规划","放弃路线规划"));
                commonBottomChooseDialog.setOnItemClickLister(position -> {
                    MLog.e(TAG, "点击了哪一个：" + position);
                    if (position == 0) {
                        if (querySurveyMapDrawBean != null) {
                            // Queued points are flushed first. uploadService rewrites the bean's
                            // drawArea before its request returns, so the length check below
                            // already counts them.
                            if (CollectionUtils.isNotEmpty(uploadList)) {
                                List<LatLng> uploadTempList = new ArrayList<>(uploadList);
                                uploadList.clear();
                                uploadService(false, 2, uploadTempList);
                            }
                            String drawArea = querySurveyMapDrawBean.getDrawArea();
                            DrawAreaBean drawAreaBean = FootPrintUtils.str2DrawAreaBean(drawArea);
                            // A path with one entry or none counts as too short to save.
                            if (drawAreaBean != null && drawArea!=null && CollectionUtils.size(drawAreaBean.getPath())>1) {
                                //跳转到保存页面
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Object", querySurveyMapDrawBean);
                                // Opens the save screen with the drawing as a Serializable, then
                                // pauses recording so no further points or seconds are added
                                // meanwhile.
                                ARouter.getInstance().build("/location/addPointActivity")
                                        .withBoolean("sourceType", true)
                                        .withBundle("Bundle", bundle)
                                        .withInt("submitType", 1).navigation(context);
                                pausePlanning();
                            } else {
                                ToastUtils.show("当前路线距离较短,不允保存");
                            }
                        } else {
                            ToastUtils.show("路线规划未成功,不允保存");
                        }
                    } else if (position == 1) {
                        if (querySurveyMapDrawBean != null) {
                            // Abandon asks the server to drop the drawing by id and calls
                            // reduction() only on success.
                            HttpParams httpParams = new HttpParams(ApiUrls.ABANDON_SURVEY_MAP_DRAW);
                            httpParams.getMap().put("id", querySurveyMapDrawBean.getId());
                            ApiClient.subscribeWithDialog(service.abandonSurveyMapDraw(ApiUrls.ABANDON_SURVEY_MAP_DRAW, ECodeUtils.encryptionCode(httpParams.getMap())),
                                    activity.getDialog(), new ResponseObserver<Response<Object>>() {
                                        @Override
                                        public void onError(ApiException e) {
                                            if (activity != null && !activity.isFinishing()) {
                                                ToastUtils.show(e.getDisplayMessage());
                                            }
                                        }

                                        @Override
                                        public void onSuccess(Response<Object> response) {
                                            if (activity != null && !activity.isFinishing()) {
                                                reduction();
                                            }
                                        }
                                    });
                        }
                    }
                });
            } else {
                commonBottomChooseDialog.show();
            }
        }
    }

    /**
     * 足迹按钮
     */
    public void footPrintOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            // The three listeners are set again on every tap, replacing the previous ones on the
            // shared FootPrintDialog.
            if (footPrintDialog == null)
                footPrintDialog = new FootPrintDialog(activity);
            footPrintDialog.show();
            //拍照
            footPrintDialog.cameraLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Photos need a recording route. The current fix's position and address are
                    // captured now, before the host takes the photo, and addFootPrintMarker uses
                    // them later. If no fix has arrived yet, the earlier values stay.
                    if (!isPlanning) {
                        ToastUtils.show("请在开始路线规划后再试");
                        return;
                    }
                    if (currentAMapLocation != null) {
                        footPrintMarkerLatLng = new LatLng(currentAMapLocation.getLatitude(), currentAMapLocation.getLongitude());
                        footPrintMarkerAddress = currentAMapLocation.getAddress();
                    }
                    if (addLineMapCallBackInterface != null) {
                        addLineMapCallBackInterface.takePhoto();
                    }
                    footPrintDialog.dismiss();
                }
            });
            //足迹
            footPrintDialog.footPrintLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    //进入足迹列表
                    if (querySurveyMapDrawBean != null) {
                        Postcard routerPostcard = ARouter.getInstance().build("/location/FootprintListActivity");
                        routerPostcard.withString("id", querySurveyMapDrawBean.getId());
                        routerPostcard.withBoolean("sourceType", true);
                        routerPostcard.navigation(context);
                    }
                    footPrintDialog.dismiss();
                }
            });
            //选择照片
            footPrintDialog.photoLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Same capture as the camera action, but the host is asked to pick an existing
                    // photo.
                    if (!isPlanning) {
                        ToastUtils.show("请在开始路线规划后再试");
                        return;
                    }
                    if (currentAMapLocation != null) {
                        footPrintMarkerLatLng = new LatLng(currentAMapLocation.getLatitude(), currentAMapLocation.getLongitude());
                        footPrintMarkerAddress = currentAMapLocation.getAddress();
                    }
                    if (addLineMapCallBackInterface != null) {
                        addLineMapCallBackInterface.selectPhoto();
                    }
                    footPrintDialog.dismiss();
                }
            });
        }
    }

    /**
     * 添加足迹的Marker
     *
     * @param imgUrl 图片的地址
     * @param remark 备注
     */
    public void addFootPrintMarker(String imgUrl, String remark) {
        // Saved because the reverse-geocoding path comes back through getGeocodeSearch, which
        // calls this method again with these values.
        this.imgUrl = imgUrl;
        this.remark = remark;
        MLog.e(TAG, "当前的图片地址：" + imgUrl);
        if (querySurveyMapDrawBean == null) {
            ToastUtils.show("没有路线规划");
            return;
        }

        if (footPrintMarkerLatLng == null) {
            ToastUtils.show("足迹坐标不能为空");
            return;
        }
        // An empty address is looked up first, and the upload then happens on the second pass from
        // getGeocodeSearch. The query searches within 200 meters of the point, given in "autonavi"
        // coordinates.
        if (TextUtils.isEmpty(footPrintMarkerAddress)) {
            //逆地理编码获取地址
            activity.showDialog();
            GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(activity, this);
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(footPrintMarkerLatLng.latitude, footPrintMarkerLatLng.longitude)
                    , 200f, "autonavi");
            geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
        } else {

            //一个足迹就上传一次
            Map<String, Object> map = new HashMap<>();
            // One request per footprint, with a single image entry and its coordinates; the remark
            // is left out when empty.
            map.put("drawId", querySurveyMapDrawBean.getId());
            List<PointImgUrlBean> imgList = new ArrayList<>();
            imgList.add(new PointImgUrlBean(imgUrl, ""));
            map.put("imgList", imgList);
            map.put("lon", footPrintMarkerLatLng.longitude);
            map.put("lat", footPrintMarkerLatLng.latitude);
            map.put("address", StrUtil.getDefaultValue(footPrintMarkerAddress));
            if (!TextUtils.isEmpty(remark)) {
                map.put("markRemark", remark);
            }
            HttpParams httpParams = new HttpParams(ApiUrls.ADD_SURVEY_MAP_MARK);
            httpParams.getMap().putAll(map);
            ApiClient.subscribeWithDialog(service.submitBatch(ApiUrls.ADD_SURVEY_MAP_MARK, ECodeUtils.encryptionCode(httpParams.getMap())),
                    activity.getDialog(), new ResponseObserver<Response<Object>>() {
                        @Override
                        public void onError(ApiException e) {
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.show(e.getDisplayMessage());
                            }
                        }

                        @Override
                        public void onSuccess(Response<Object> response) {
                            if (activity != null && !activity.isFinishing()) {
                                //更新足迹界面
                                getAllFootPrintMarker();
                            }
                        }
                    });
        }
    }

    /**
     * 暂停
     */
    private void pausePlanning() {
        // Stops time and point recording but keeps the anchor, queued points and line, so resuming
        // continues the same route.
        isPlanning = false;
        pauseTextView.setText("继续");
        pauseImageView.setBackgroundResource(R.mipmap.common_bg_foot_print_play);
        //关闭计时器
        stopTime();
    }

    /**
     * 开始路线规划
     */
    private void startPlanning() {
        // The timer's first tick fires at once, so each resume adds one second immediately.
        startTime();
        pauseTextView.setText("暂停");
        pauseImageView.setBackgroundResource(R.mipmap.common_bg_foot_print_pause);
        isPlanning = true;
    }

    private void startTime() {
        // From Android O (API 26), a background app must use startForegroundService to start a
        // service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            activity.startService(serviceIntent);
        } else {
            activity.startForegroundService(serviceIntent);
        }
        // The interval ticks immediately and then every second on an io thread. It is observed on
        // the main thread because the tick updates views.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(atLong -> {
                    MLog.e(TAG, "定时器已经开启timeCount:" + timeCount);
                    timeCount++;
                    setTimeAndMileage();
                });
    }

    /**
     * Called by pause, reduction() and onDestroy. serviceIntent is null only until onCreate has
     * finished.
     */
    private void stopTime() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (serviceIntent != null) {
            activity.stopService(serviceIntent);
        }
    }

    @Override
    public void getPoiResult(PoiResultV2 poiResultV2) {
        // Delegates to the interface's default method; POI results are not used by this dialog.
        IGaodeLocationListener.super.getPoiResult(poiResultV2);
    }

    //覆盖Marker infoWindow
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        // Returning null here makes the map keep its default frame and ask getInfoContents for the
        // content.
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
     * 显示弹窗
     */
    private View getInfoWindowView(Marker marker) {
        Object object = marker.getObject();
        //获取附近所有的Marker
        List listInfoWindowList = FootPrintUtils.getListForOtherList(marker.getPosition(), null, footPrintMarkerList);
        MLog.e(TAG, "测试当前范围内数据：" + CollectionUtils.size(listInfoWindowList));
        // Nearby footprint markers decide the layout: more than one gives a list. The exception is
        // when isSeeSingeMarker was set by choosing a row from that list, which forces this single
        // view once and is then cleared.
        if (!CollectionUtils.isEmpty(listInfoWindowList) && CollectionUtils.size(listInfoWindowList) != 1 && !isSeeSingeMarker) {
            //只有一个返回单个View 否则创建一个ListView
            return createListView(marker, listInfoWindowList);
        }
        isSeeSingeMarker = false;
        //定义View
        infoWindowLayout = LayoutInflater.from(activity).inflate(R.layout.location_view_foot_print_point, null);
        ImmersiveHelper.getInstance().apply(infoWindowLayout);
        infoTitleTextView = infoWindowLayout.findViewById(R.id.infoTitleTextView);
        infoPointImageView = infoWindowLayout.findViewById(R.id.infoPointImageView);
        infoPointBottomLayout = infoWindowLayout.findViewById(R.id.infoPointBottomLayout);
        remarkLinearLayout = infoWindowLayout.findViewById(R.id.remarkLinearLayout);
        infoPointRemarkTextView = infoWindowLayout.findViewById(R.id.infoPointRemarkTextView);
        infoPointEditTextView = infoWindowLayout.findViewById(R.id.infoPointEditTextView);
        infoPointNavTextView = infoWindowLayout.findViewById(R.id.infoPointNavTextView);
        remarkLinearLayout.setVisibility(View.GONE);
        // The image, edit and navigate actions work only when the marker carries a footprint bean;
        // any other object gets a window where they do nothing.
        infoPointImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //如果是查看图片的情况
                if (object instanceof QuerySurveyMapMarkByDrawBean) {
                    FootPrintUtils.goSeeImage(activity, ((QuerySurveyMapMarkByDrawBean) object).getMarkImgUrl());
                }
            }
        });
        //编辑和导航都需要判断类型，是否是需要跳转编辑还是 导航。
        infoPointEditTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MLog.e(TAG, "点击了编辑：" + (object instanceof QuerySurveyMapMarkByDrawBean) + ",还是：" + (object instanceof QuerySurveyMapDrawBean));
                if (object instanceof QuerySurveyMapMarkByDrawBean) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Object", ((QuerySurveyMapMarkByDrawBean) object));
                    Postcard routerPostcard = ARouter.getInstance().build("/location/EditFootprintActivity");
                    routerPostcard.withBundle("Bundle", bundle);
                    routerPostcard.withBoolean("sourceType", true);
                    routerPostcard.navigation(context);
                }
            }
        });

        infoPointNavTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (object instanceof QuerySurveyMapMarkByDrawBean) {
                    LatLng latLng = new LatLng(((QuerySurveyMapMarkByDrawBean) object).getLat(), ((QuerySurveyMapMarkByDrawBean) object).getLon());
                    FootPrintUtils.navMap(activity, latLng, ((QuerySurveyMapMarkByDrawBean) object).getAddress());
                }
            }
        });

        // The bottom actions are hidden by default and shown only for footprint beans; the remark
        // row and image likewise appear only when the bean has them.
        infoPointBottomLayout.setVisibility(View.GONE);

        if (object instanceof QuerySurveyMapMarkByDrawBean) {
            infoPointBottomLayout.setVisibility(View.VISIBLE);
            QuerySurveyMapMarkByDrawBean querySurveyMapMarkByDrawBean = (QuerySurveyMapMarkByDrawBean) object;
            infoTitleTextView.setText(StrUtil.getDefaultValue(querySurveyMapMarkByDrawBean.getMarkName()));
            String remark = querySurveyMapMarkByDrawBean.getMarkRemark();
            if (!TextUtils.isEmpty(remark)) {
                infoPointRemarkTextView.setText(remark);
                remarkLinearLayout.setVisibility(View.VISIBLE);
            }
            String imgUrl = querySurveyMapMarkByDrawBean.getMarkImgUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                infoPointImageView.setVisibility(View.GONE);
            } else {
                infoPointImageView.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImage(activity, infoPointImageView, imgUrl);
            }
        }
        return infoWindowLayout;
    }

    /**
     * 创建列表
     */
    private View createListView(Marker marker, List<Object> listInfoWindowList) {
        // List of the nearby footprints. Choosing a row closes the current window and opens the
        // chosen marker's own window with isSeeSingeMarker set, so getInfoWindowView returns the
        // single view for it instead of the list again.
        listInfoWindowLayout = LayoutInflater.from(activity).inflate(R.layout.location_view_foot_print_list, null);
        ImmersiveHelper.getInstance().apply(listInfoWindowLayout);
        //初始化适配器
        RecyclerView recyclerView = listInfoWindowLayout.findViewById(R.id.listRecyclerView);
        listInfoWindowAdapter = new ListInfoWindowAdapter();
        listInfoWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Skips a click whose position is past the end of the list.
            if (CollectionUtils.size(listInfoWindowList) > position) {
                Object object = listInfoWindowList.get(position);
                //隐藏需要获取现在当前显示的情况
                hideInfoWindow();
                if (object instanceof QuerySurveyMapMarkByDrawBean) {
                    Marker footPrintMarker = FootPrintUtils.getFootPrintMarker((QuerySurveyMapMarkByDrawBean) object,
                            footPrintMarkerList);
                    if (footPrintMarker != null) {
                        currentMarker = footPrintMarker;
                        isSeeSingeMarker = true;
                        footPrintMarker.showInfoWindow();
                    }
                }
            }
        });
        if (recyclerView != null) {
            recyclerView.setAdapter(listInfoWindowAdapter);
        }
        listInfoWindowAdapter.setNewData(listInfoWindowList);
        return listInfoWindowLayout;
    }

    /**
     * Without a callback, the photo, release and back actions skip calling the host.
     */
    public void setAddLineMapCallBackInterface(AddLineMapCallBackInterface addLineMapCallBackInterface) {
        this.addLineMapCallBackInterface = addLineMapCallBackInterface;
    }

}
