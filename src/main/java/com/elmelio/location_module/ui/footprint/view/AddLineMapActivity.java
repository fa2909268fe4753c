/*
 * Records a route on an AMap map and keeps it in sync with a server-side draw record. Pressing
 * start saves a new record, and its result starts a session. While a session runs, each accepted
 * location fix extends the polyline and adds to the mileage, and a one-second timer counts elapsed
 * time. Queued points are sent in batches of five by rewriting the record's drawArea JSON. Photo
 * footprints taken at the current position are saved against the record and reloaded as markers
 * whose info windows show one footprint or a list of overlapping ones. Pausing stops the timer and
 * makes location fixes be ignored, while finishing offers either saving through the point screen
 * or deleting the record and resetting the screen.
 */
package com.elmelio.location_module.ui.footprint.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.LuBanUtils;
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
import com.elmelio.location_module.ui.footprint.dialog.FootPrintDialog;
import com.elmelio.location_module.ui.footprint.presenter.FootPrintPresenter;
import com.elmelio.location_module.ui.footprint.presenter.IFootPrintContract;
import com.elmelio.location_module.ui.footprint.utils.FootPrintUtils;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.location.footprint.PointImgUrlBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.yanzhenjie.permission.AndPermission;
import com.obravik.photo.view.ImageSelectorActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述： 添加路线规划
 */
public class AddLineMapActivity extends BaseMvpActivity<IFootPrintContract.Presenter> implements IFootPrintContract.View, IGaodeLocationListener {

    /**
     * Package-private so the router injector can assign it from the "Bundle" intent extra; isStart
     * reads the "Object" entry from it to restore an existing route.
     */
    Bundle bundle;

    private String TAG = AddLineMapActivity.class.getSimpleName();
    private AutoToolbar autoToolbar;
    private MapView mapView;
    private GaodeAmap gaodeAmap;
    private TextView roadTextView;
    private TextView timeTextView;
    private TextView speedTextView;
    private TextView startTextView;
    private ConstraintLayout bottomConstraintLayout;
    private ImageView pauseImageView;
    private TextView pauseTextView;
    /**
     * Total distance in metres, the sum of AMapUtils line distances between accepted fixes;
     * restored from a saved drawArea and reset to 0 by reduction.
     */
    private double mileage;
    /**
     * Half the last accepted segment length, or 0 after a rejected fix; setTimeAndMileage shows it
     * multiplied by 3.6.
     */
    private double speed;
    /**
     * Elapsed seconds, incremented once per timer tick and written into drawArea on every upload.
     */
    private int timeCount;
    private Polyline polyline;
    /**
     * Latest fix from any successful or failed callback, whether or not a session is running; the
     * photo actions take the footprint position and address from it.
     */
    private AMapLocation currentAMapLocation;
    /**
     * Anchor fix that the next fix is measured from; null means the next fix during a session
     * starts the line.
     */
    private AMapLocation oldAMapLocation;
    private Disposable disposable;
    private FootPrintDialog footPrintDialog;
    private QuerySurveyMapDrawBean querySurveyMapDrawBean;
    private TextView testTextView;

    /**
     * Request code for the camera screen; onActivityResult only accepts a camera result carrying
     * this code.
     */
    private int PHOTO_TAG = 90;
    /**
     * Kept together with remark so that getGeocodeSearch can call addFootPrintMarker again with
     * the same values once the address is known.
     */
    private String imgUrl;
    private String remark;
    /**
     * Set together with footPrintMarkerLatLng from the current fix when the camera or album is
     * opened; an empty value makes addFootPrintMarker reverse-geocode first.
     */
    private String footPrintMarkerAddress;
    private LatLng footPrintMarkerLatLng;
    private View infoWindowLayout;
    private TextView infoTitleTextView;
    private LinearLayout infoPointBottomLayout;
    private LinearLayout remarkLinearLayout;
    private TextView infoPointRemarkTextView;
    private TextView infoPointEditTextView;
    private TextView infoPointNavTextView;
    private ImageView infoPointImageView;
    private Marker currentMarker;
    /**
     * Set after a row of the list window is chosen, so the next info-window render shows that one
     * marker instead of the list again; getInfoWindowView clears it after one use.
     */
    private boolean isSeeSingeMarker;
    private View listInfoWindowLayout;
    private ListInfoWindowAdapter listInfoWindowAdapter;
    private PubDialog locationDialog;
    /**
     * True until the first successful fix, which zooms the camera to level 12.
     */
    private boolean isFirst = true;
    /**
     * Keeps at most one batch update in flight: set before uploadService is called, cleared by the
     * UPDATE_SURVEY_MAP_DRAW result or by any error.
     */
    private boolean isUpload;
    /**
     * Points recorded but not yet sent; cleared when a batch is taken out, when a new session is
     * saved and on reset.
     */
    private List<LatLng> uploadList = new ArrayList<>();
    private CommonBottomChooseDialog commonBottomChooseDialog;

    /**
     * Markers for the saved footprints of the current record, each carrying its
     * QuerySurveyMapMarkByDrawBean as the marker object.
     */
    private List<Marker> footPrintMarkerList = new ArrayList<>();


    /**
     * Works in two passes. Without an address it starts an asynchronous reverse geocode and
     * returns, and getGeocodeSearch fills the address and calls back here. With an address it
     * sends the save request, and the save result reloads all markers.
     */
    private void addFootPrintMarker(String imgUrl, String remark) {
        this.imgUrl = imgUrl;
        this.remark = remark;
        MLog.e(TAG, "当前的图片地址：" + imgUrl);
        if (querySurveyMapDrawBean == null) {
            ToastUtils.show("没有路线规划");
            return;
        }
        if (footPrintMarkerLatLng != null) {
            if (TextUtils.isEmpty(footPrintMarkerAddress)) {
                showDialog();
                GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(AddLineMapActivity.this, AddLineMapActivity.this);
                // Reverse geocode of the footprint point with a 200 radius, using the AMap
                // coordinate type.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(footPrintMarkerLatLng.latitude, footPrintMarkerLatLng.longitude), 200f, GeocodeSearch.AMAP);
                geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(regeocodeQuery);
            } else {
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put("drawId", querySurveyMapDrawBean.getId());
                List<PointImgUrlBean> imgList = new ArrayList<>();
                // A single image entry is sent, with an empty second field.
                imgList.add(new PointImgUrlBean(imgUrl, ""));
                requestMap.put("imgList", imgList);
                requestMap.put("lon", footPrintMarkerLatLng.longitude);
                requestMap.put("lat", footPrintMarkerLatLng.latitude);
                requestMap.put("address", StrUtil.getDefaultValue(footPrintMarkerAddress));
                // The remark key is only added when there is text, so photo-album uploads, which
                // pass null, send no remark.
                if (!TextUtils.isEmpty(remark)) {
                    requestMap.put("markRemark", remark);
                }
                mPresenter.saveSurveyMarkDrawMark(requestMap, ApiUrls.SAVE_SURVEY_MARK_DRAW_MARK);
            }
        } else {
            ToastUtils.show("足迹坐标不能为空");
        }
    }

    /**
     * Returning null from getInfoWindow makes the map fall back to its default frame with
     * getInfoContents as the content, so the view below is shown inside that frame.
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
     * Picks the window for a marker. When more than one footprint shares the marker's spot (for
     * example three photos taken in the same place), a list is shown. Choosing one sets
     * isSeeSingeMarker, so the next render of that marker shows its single view, and the flag is
     * then reset here.
     */
    private View getInfoWindowView(final Marker marker) {
        Object object = marker.getObject();
        // Collects the footprint objects that FootPrintUtils groups with this marker's position
        // out of footPrintMarkerList.
        List<Object> lists = FootPrintUtils.getListForOtherList(marker.getPosition(), null, footPrintMarkerList);
        MLog.e(TAG, "测试当前范围内数据：" + CollectionUtils.size(lists));
        if (!CollectionUtils.isEmpty(lists) && CollectionUtils.size(lists) != 1 && !isSeeSingeMarker) {
            return createListView(marker, lists);
        } else {
            isSeeSingeMarker = false;
            // A new view is inflated on every render, and the info* fields always point at the
            // latest one.
            infoWindowLayout = LayoutInflater.from(this)
                    .inflate(R.layout.location_view_foot_print_point, null);
            ImmersiveHelper.getInstance().apply(infoWindowLayout);
            infoTitleTextView = infoWindowLayout.findViewById(R.id.infoTitleTextView);
            infoPointImageView = infoWindowLayout.findViewById(R.id.infoPointImageView);
            infoPointBottomLayout = infoWindowLayout.findViewById(R.id.infoPointBottomLayout);
            remarkLinearLayout = infoWindowLayout.findViewById(R.id.remarkLinearLayout);
            infoPointRemarkTextView = infoWindowLayout.findViewById(R.id.infoPointRemarkTextView);
            infoPointEditTextView = infoWindowLayout.findViewById(R.id.infoPointEditTextView);
            infoPointNavTextView = infoWindowLayout.findViewById(R.id.infoPointNavTextView);
            // The remark row starts hidden and is shown below only when the footprint has a
            // remark.
            remarkLinearLayout.setVisibility(View.GONE);

            // The image, edit and navigate actions each do something only when the marker carries
            // a footprint bean; for any other marker object they do nothing.
            infoPointImageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (object instanceof QuerySurveyMapMarkByDrawBean) {
                        FootPrintUtils.goSeeImage(AddLineMapActivity.this, ((QuerySurveyMapMarkByDrawBean) object).getMarkImgUrl());
                    }
                }
            });

            infoPointEditTextView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    MLog.e(TAG, "点击了编辑：" + (object instanceof QuerySurveyMapMarkByDrawBean) + ",还是：" + (object instanceof QuerySurveyMapDrawBean));
                    if (object instanceof QuerySurveyMapMarkByDrawBean) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Object", (QuerySurveyMapMarkByDrawBean) object);
                        // Opens the edit screen with the footprint in the "Object" bundle entry;
                        // sourceType true is passed as the flag.
                        Postcard postcard = ARouter.getInstance().build("/location/EditFootprintActivity");
                        postcard.withBundle("Bundle", bundle);
                        postcard.withBoolean("sourceType", true);
                        postcard.navigation(AddLineMapActivity.this);
                    }
                }
            });
            infoPointNavTextView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (object instanceof QuerySurveyMapMarkByDrawBean) {
                        LatLng latLng = new LatLng(((QuerySurveyMapMarkByDrawBean) object).getLat(), ((QuerySurveyMapMarkByDrawBean) object).getLon());
                        FootPrintUtils.navMap(AddLineMapActivity.this, latLng, ((QuerySurveyMapMarkByDrawBean) object).getAddress());
                    }
                }
            });
            // The action bar is hidden by default and shown only for footprint markers, which are
            // the only markers built with an object in this class.
            infoPointBottomLayout.setVisibility(View.GONE);
            if (object instanceof QuerySurveyMapMarkByDrawBean) {
                infoPointBottomLayout.setVisibility(View.VISIBLE);
                QuerySurveyMapMarkByDrawBean queryLatLngBean = (QuerySurveyMapMarkByDrawBean) object;
                infoTitleTextView.setText(StrUtil.getDefaultValue(queryLatLngBean.getMarkName()));

                String remark = queryLatLngBean.getMarkRemark();
                if (!TextUtils.isEmpty(remark)) {
                    infoPointRemarkTextView.setText(remark);
                    remarkLinearLayout.setVisibility(View.VISIBLE);
                }

                String url = queryLatLngBean.getMarkImgUrl();
                // Without an image URL the image view is removed from the layout instead of
                // showing an empty frame.
                if (TextUtils.isEmpty(url)) {
                    infoPointImageView.setVisibility(View.GONE);
                } else {
                    infoPointImageView.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().loadImage(this, infoPointImageView, url);
                }
            }
            return infoWindowLayout;
        }
    }

    /**
     * Builds the list window for overlapping footprints with a new adapter on each render.
     * Clicking a row hides the current window, finds that footprint's marker and shows its single
     * window through isSeeSingeMarker.
     */
    private View createListView(Marker marker, final List<Object> list) {
        listInfoWindowLayout = LayoutInflater.from(this)
                .inflate(R.layout.location_view_foot_print_list, null);
        ImmersiveHelper.getInstance().apply(listInfoWindowLayout);

        RecyclerView listRecyclerView = listInfoWindowLayout.findViewById(R.id.listRecyclerView);
        listInfoWindowAdapter = new ListInfoWindowAdapter();
        listInfoWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores clicks whose position is past the end of the list.
            if (CollectionUtils.size(list) > position) {
                Object object = list.get(position);
                hideInfoWindow();
                if (object instanceof QuerySurveyMapMarkByDrawBean) {
                    // A null result means no marker is bound to that bean, and nothing is shown
                    // then.
                    Marker m = FootPrintUtils.getFootPrintMarker((QuerySurveyMapMarkByDrawBean) object, footPrintMarkerList);
                    if (m != null) {
                        currentMarker = m;
                        isSeeSingeMarker = true;
                        m.showInfoWindow();
                    }
                }
            }
        });
        if (listRecyclerView != null) {
            listRecyclerView.setAdapter(listInfoWindowAdapter);
        }
        listInfoWindowAdapter.setNewData(list);
        return listInfoWindowLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.location_ac_line_map;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        // Must run before isStart so that the bundle field is filled from the intent.
        ARouter.getInstance().inject(this);
        // Registered here and unregistered in onDestroy, so onEvent only receives events while the
        // activity exists.
        EventBusUtils.register(this);
        autoToolbar = findViewById(R.id.autoToolbar);
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        roadTextView = findViewById(R.id.roadTextView);
        timeTextView = findViewById(R.id.timeTextView);
        speedTextView = findViewById(R.id.speedTextView);
        testTextView = findViewById(R.id.testTextView);
        mapView = findViewById(R.id.mapView);
        // The wrapper gets this activity as its listener, so location fixes, location failures and
        // marker clicks come back to the IGaodeLocationListener methods below.
        gaodeAmap = new GaodeAmap(AddLineMapActivity.this, mapView, AddLineMapActivity.this);
        // Tapping anywhere on the map closes the open info window.
        gaodeAmap.mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MLog.e(TAG, "点击了地图0");
                hideInfoWindow();
            }
        });
        gaodeAmap.mAMap.setInfoWindowAdapter(infoWindowAdapter);
        // Turned back off in onDestroy before the map is destroyed.
        gaodeAmap.setLocationChangedTag(true);

        startTextView = findViewById(R.id.startTextView);
        bottomConstraintLayout = findViewById(R.id.bottomConstraintLayout);
        pauseImageView = findViewById(R.id.pauseImageView);
        pauseTextView = findViewById(R.id.pauseTextView);
    }

    /**
     * Restores an existing route when one is passed in. The controls show the paused state, and
     * mileage, time, line and markers come back from the stored drawArea. isPlanning stays false,
     * so nothing is recorded until the user presses continue. The screen needs the "Bundle" extra;
     * when its "Object" entry is not a QuerySurveyMapDrawBean, the start button stays visible.
     */
    @Override
    protected void isStart() {
        gaodeAmap.mAMap.setTrafficEnabled(true);// 显示实时路况
        Object object = bundle.getSerializable("Object");
        if (object instanceof QuerySurveyMapDrawBean) {
            querySurveyMapDrawBean = (QuerySurveyMapDrawBean) object;
            if (querySurveyMapDrawBean != null) {
                startTextView.setVisibility(View.INVISIBLE);
                bottomConstraintLayout.setVisibility(View.VISIBLE);
                pauseImageView.setBackgroundResource(R.mipmap.common_bg_foot_print_play);
                pauseTextView.setText("继续");

                // The drawArea JSON holds mileage, time count and the path as a list of string
                // pairs, which lists2LatLngs turns into map points.
                DrawAreaBean drawAreaBean = FootPrintUtils.str2DrawAreaBean(querySurveyMapDrawBean.getDrawArea());
                if (drawAreaBean != null) {
                    mileage = drawAreaBean.getMileage();
                    timeCount = drawAreaBean.getTimeCount();
                    List<List<String>> path = drawAreaBean.getPath();
                    if (CollectionUtils.isNotEmpty(path)) {
                        List<LatLng> pathList = FootPrintUtils.lists2LatLngs(path);
                        if (CollectionUtils.isNotEmpty(pathList)) {
                            drawLine(pathList);
                        }
                    }
                }

                setTimeAndMileage();
                getAllFootPrintMarker();
            }
        }
        MLog.e(TAG, "传过来的路线规划:" + querySurveyMapDrawBean);
    }

    /**
     * Dispatches each presenter result on the url tag that was passed with its request.
     */
    @Override
    public void showResult(Object object, String url) {
        if (TextUtils.equals(url, ApiUrls.SAVE_SURVEY_MAP_DRAW) && object instanceof QuerySurveyMapDrawBean) {
            // A saved record starts a new session: recording is switched on, stale queued points
            // are dropped and the timer starts counting from the current timeCount.
            isPlanning = true;
            startTextView.setVisibility(View.INVISIBLE);
            bottomConstraintLayout.setVisibility(View.VISIBLE);
            pauseImageView.setBackgroundResource(R.mipmap.common_bg_foot_print_pause);
            pauseTextView.setText("暂停");
            uploadList.clear();
            startTime();
            querySurveyMapDrawBean = (QuerySurveyMapDrawBean) object;
            MLog.e(TAG, "得到保存的对象：" + querySurveyMapDrawBean);
        } else if (TextUtils.equals(url, ApiUrls.DELETE_SURVEY_MAP_DRAW)) {
            // Deleting the record resets the whole screen to its start state.
            reduction();
        } else if (TextUtils.equals(url, ApiUrls.UPDATE_SURVEY_MAP_DRAW)) {
            // Clearing the guard lets location send the next batch of five.
            isUpload = false;
            MLog.e(TAG, "上传了经纬度");
        } else if (TextUtils.equals(url, ApiUrls.QUERY_MARKER_BY_DRAW)) {//获取全部点查询
            // Old markers are removed first, so reloading after each save or edit does not show
            // duplicates.
            removeAllMarker();
            List<QuerySurveyMapMarkByDrawBean> list = (List<QuerySurveyMapMarkByDrawBean>) object;
            if (CollectionUtils.isNotEmpty(list)) {
                for (QuerySurveyMapMarkByDrawBean bean : list) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    LatLng latLng = new LatLng(bean.getLat(), bean.getLon());
                    // Anchored at bottom centre, so the tip of the icon sits on the coordinate.
                    markerOptions.anchor(0.5f, 1.0f)
                            .position(latLng)
                            .zIndex(10)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_ic_foot_print))
                            .setFlat(true);
                    markerOptions.title("");
                    Marker marker = gaodeAmap.mAMap.addMarker(markerOptions);
                    // Binds the bean to the marker, which is how the info window, the list lookup
                    // and getMarkerClick find the footprint.
                    marker.setObject(bean);
                    footPrintMarkerList.add(marker);
                }
            }
        } else if (TextUtils.equals(url, "uploadPhoto")) {
            if (object == null) {
                return;
            }
            List<UploadBean> uploadBeans = (List<UploadBean>) object;
            if (CollectionUtils.isEmpty(uploadBeans)) {
                return;
            }
            addFootPrintMarker(uploadBeans.get(0).getUrl(), null);
        } else if (TextUtils.equals(url, ApiUrls.SAVE_SURVEY_MARK_DRAW_MARK)) {
            // Reloads the markers so the saved footprint appears with its server data.
            getAllFootPrintMarker();
        }
    }

    /**
     * 获取所有的点数据
     */
    private void getAllFootPrintMarker() {
        // Does nothing before a record exists.
        if (querySurveyMapDrawBean != null) {
            mPresenter.querySurveyMapMarkByDraw(querySurveyMapDrawBean.getId(), ApiUrls.QUERY_MARKER_BY_DRAW);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs the saved state forwarded to it to create its map.
        mapView.onCreate(savedInstanceState);
    }

    /**
     * 在主线程接收event事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (event == null) {
            return;
        }
        if (event.getEventCode() == -1231) {
            ToastUtils.show("保存成功");
            finish();
        } else if (event.getEventCode() == -1233) {
            hideInfoWindow();
            removeAllMarker();
            getAllFootPrintMarker();
        } else if (event.getEventCode() == -888) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Errors while resuming the map are printed and swallowed, so resuming never crashes the
        // activity.
        try {
            if (gaodeAmap != null) {
                gaodeAmap.onResumeAmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 with PHOTO_TAG comes from the camera screen and carries an UploadBean
        // whose URL and remark go to addFootPrintMarker. RESULT_OK with request 66 carries
        // "outputList" paths, and only the first path is handled.
        if (resultCode == 1) {//拍照图片
            if (requestCode == PHOTO_TAG) {
                UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");
                String path = uploadBean.getUrl();
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.show("图片不存在");
                } else {
                    addFootPrintMarker(uploadBean.getUrl(), uploadBean.getRemark());
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 66) {//回调图片返回
            List<String> pathList = (List<String>) data.getSerializableExtra("outputList");
            if (pathList == null || pathList.size() == 0) {
                return;
            }
            handlePhoto(pathList.get(0));
        }
    }

    /**
     * Compresses the picked image, passing 200 as the LuBan setting, and uploads it under the
     * "uploadPhoto" tag, so showResult continues with addFootPrintMarker. The progress dialog is
     * dismissed on both outcomes.
     */
    private void handlePhoto(String path) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }

        getDialog(getString(com.elmelio.common_library.R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, path, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(Utils.getApp().getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                //图片压缩成功后 在进行上传操作
                MultipartBody.Part part = FileUtil.file2Part(file);
                mPresenter.uploadPhoto(part, "uploadPhoto");
            }
        });
    }

    /**
     * Any failed request clears the upload guard, so the next fix that finds five queued points
     * tries again.
     */
    @Override
    public void showError(String error) {
        isUpload = false;
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        currentAMapLocation = aMapLocation;
        MLog.e(TAG, "定位成功回调：：：" + aMapLocation.getErrorCode() + ",isPlanning:" + isPlanning);
        if (aMapLocation.getErrorCode() == 0) {
            if (isFirst) {
                isFirst = false;
                gaodeAmap.changeCameraLocation(12);
            } else if (isPlanning) {
                gaodeAmap.changeCameraLocation(gaodeAmap.mAMap.getCameraPosition().zoom);
            }
            location(aMapLocation);
        }
    }

    private boolean isPlanning;
    LatLng oldLatLng;

    /**
     * Extends the route during a session only. For example, after an anchor A, a fix B 12 m away
     * is accepted: mileage grows by 12, speed becomes 6 and is shown as 21.6. A later fix C 1500 m
     * away is dropped, speed becomes 0 and C becomes the anchor, so a fix D 8 m from C is counted
     * again.
     */
    private void location(AMapLocation aMapLocation) {
        if (isPlanning) {
            // The first fix of a session becomes the anchor. It is queued for upload and added to
            // the line, so the first segment starts from it.
            if (oldAMapLocation == null) {
                oldAMapLocation = aMapLocation;
                LatLng latLng = new LatLng(oldAMapLocation.getLatitude(), oldAMapLocation.getLongitude());
                uploadList.add(latLng);
                drawLine(latLng);
            } else {
                // Built once from the anchor; reduction sets both back to null for a new session.
                if (oldLatLng == null) {
                    oldLatLng = new LatLng(oldAMapLocation.getLatitude(), oldAMapLocation.getLongitude());
                }
                LatLng newLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                float distance = AMapUtils.calculateLineDistance(oldLatLng, newLatLng);
                MLog.e(TAG, "当前合理的路程：" + distance);
                // Zero movement and jumps of 1000 m or more are not counted, and displayed speed
                // drops to 0. After a jump the anchor moves to the new fix.
                if (distance > 0.0f && distance < 1000.0f) {
                    speed = distance / 2;
                    mileage = mileage + distance;
                    uploadList.add(newLatLng);
                    drawLine(newLatLng);
                    oldLatLng = newLatLng;
                    oldAMapLocation = aMapLocation;
                } else {
                    speed = 0;
                    if (distance >= 1000.0f) {
                        // Only jumps move the anchor; a zero-distance fix leaves it where it was.
                        oldLatLng = newLatLng;
                        oldAMapLocation = aMapLocation;
                    }
                }
                // The display is refreshed even when the fix was rejected, so a speed of 0 shows
                // straight away.
                setTimeAndMileage();
            }
            // Sends once five or more points are queued and no batch is in flight. The anchor plus
            // four accepted fixes make the first batch. The list is copied and cleared first, so
            // later fixes queue up anew while the request runs.
            if (CollectionUtils.size(uploadList) >= 5 && !isUpload) {
                isUpload = true;
                List<LatLng> uploadAreaList = new ArrayList<>();
                uploadAreaList.addAll(uploadList);
                uploadList.clear();
                uploadService(false, 2, uploadAreaList);
            }
        }
    }

    /**
     * Mileage is shown in the units it is stored in; speed is converted with ×3600/1000, so 5
     * becomes 18. Called after each fix and on every timer tick.
     */
    private void setTimeAndMileage() {
        timeTextView.setText(TimeUtil.int2FormatStr(timeCount));
        roadTextView.setText(FootPrintUtils.twoDecimalPrint(mileage));
        speedTextView.setText(FootPrintUtils.twoDecimalPrint((speed * 3600) / 1000));
    }

    /**
     * The polyline is rebuilt rather than edited: its options are taken, the points appended, the
     * old line removed and a new one added, so the polyline field always holds the line that is on
     * the map.
     */
    private void drawLine(List<LatLng> pointsToDraw) {
        if (polyline == null) {
            polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions().
                    addAll(pointsToDraw).width(20).color(Color.parseColor("#3370FF")).zIndex(10));
        } else {
            PolylineOptions polylineOptions = polyline.getOptions();
            polylineOptions.addAll(pointsToDraw);
            polyline.remove();
            polyline = gaodeAmap.mAMap.addPolyline(polylineOptions);
        }

    }

    /**
     * The same rebuild as the list version, with one point appended.
     */
    private void drawLine(LatLng latLng) {
        if (polyline == null) {
            polyline = gaodeAmap.mAMap.addPolyline(new PolylineOptions().
                    add(latLng).width(20).color(Color.parseColor("#3370FF")).zIndex(10));
        } else {
            PolylineOptions polylineOptions = polyline.getOptions();
            polylineOptions.add(latLng);
            polyline.remove();
            polyline = gaodeAmap.mAMap.addPolyline(polylineOptions);
        }
    }

    @Override
    public void gaodeLocationFailt() {
        if (locationDialog == null) {
            locationDialog = new PubDialog(AddLineMapActivity.this, true);
            locationDialog.show();
            locationDialog.setTitle("当前缺少定位权限");
            locationDialog.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
            locationDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    locationDialog.dismiss();
                    PermissionUtils2.request(atys,
                            Permission2MessageUtils.LOCATION_TIPS,
                            new PermissionCallback() {
                                @Override
                                public void success() {
                                    if (!PermissionUtils2.isLocationServiceEnabled()) {
                                        PermissionUtils2.openLocationSettings(atys);
                                    }
                                }
                            }, PermissionData.Group.LOCATION);
                }
            });
        }
    }

    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
        hiddenDialog();

        if (regeocodeResult != null
                && regeocodeResult.getRegeocodeAddress() != null
                && regeocodeResult.getRegeocodeQuery() != null) {
            RegeocodeQuery regeocodeQuery = regeocodeResult.getRegeocodeQuery();
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            if (regeocodeQuery != null
                    && regeocodeQuery.getPoint() != null
                    && regeocodeAddress != null
                    && !TextUtils.isEmpty(regeocodeAddress.getFormatAddress())) {
                String formatAddress = regeocodeAddress.getFormatAddress();
                footPrintMarkerAddress = formatAddress;
                addFootPrintMarker(imgUrl, remark);
            } else {
                ToastUtils.show("没有找到具体位置");
            }
        } else {
            ToastUtils.show("没有找到具体位置");
        }
    }

    /**
     * During a session, back only moves the task to the background, so the activity and its timer
     * keep running; otherwise the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (isPlanning) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        try {
            stopTime();
            if (polyline != null) {
                polyline.remove();
            }
            gaodeAmap.setLocationChangedTag(false);
            gaodeAmap.setRemovePolyline();
            removeAllMarker();
            if (gaodeAmap != null) {
                gaodeAmap.amapDestory();
            }
            mapView = null;
            gaodeAmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the server record from the camera centre as the first path point, the current
     * mileage and time, and the project id; recording only starts once showResult gets the
     * SAVE_SURVEY_MAP_DRAW result. Ignored while a session is running.
     */
    public void startOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (isPlanning) {
                return;
            }

            Map<String, Object> requestMap = new HashMap<>();
            DrawAreaBean drawAreaBean = new DrawAreaBean();
            CameraPosition cameraPosition = gaodeAmap.mAMap.getCameraPosition();
            if (cameraPosition != null) {
                List<List<String>> path = FootPrintUtils.latLng2List(cameraPosition.target);
                if (CollectionUtils.isNotEmpty(path)) {
                    drawAreaBean.setPath(path);
                }
            }
            drawAreaBean.setMileage(mileage);
            drawAreaBean.setTimeCount(timeCount);
            drawAreaBean.setRegionProjectId(StrUtil.getDefaultValue(Storage.getInstance().getProjectId()));
            requestMap.put("drawArea", GsonUtils.toJson(drawAreaBean));
            requestMap.put("drawType", "2");
            requestMap.put("finishFlag", "2");
            String projectId = StrUtil.getDefaultValue(Storage.getInstance().getProjectId());
            requestMap.put("regionProjectId", projectId);
            mPresenter.saveSurveyMapDraw(requestMap, ApiUrls.SAVE_SURVEY_MAP_DRAW);
        }
    }

    /**
     * The choice dialog is built once and reused; its listener reads the fields at click time, so
     * it always works on the current record.
     */
    public void finishLinearLayoutOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (querySurveyMapDrawBean == null) {
                return;
            }
            if (commonBottomChooseDialog == null) {
                commonBottomChooseDialog = new CommonBottomChooseDialog(this);
                commonBottomChooseDialog.show();
                commonBottomChooseDialog.setList(Arrays.asList("保存路线规划", "放弃路线规划"));
                commonBottomChooseDialog.setOnItemClickLister(index -> {
                    MLog.e(TAG, "点击了哪一个：" + index);
                    if (index == 0) {
                        if (querySurveyMapDrawBean == null) {
                            ToastUtils.show("路线规划未成功,不允保存");
                            return;
                        }
                        // Flushes the remaining points at once, without waiting for a full batch.
                        // uploadService writes the merged path into the record before its request
                        // is sent, so the length check below already sees these points.
                        if (CollectionUtils.isNotEmpty(uploadList)) {
                            isUpload = true;
                            List<LatLng> uploadAreaList = new ArrayList<>(uploadList);
                            uploadList.clear();
                            uploadService(false, 2, uploadAreaList);
                        }
                        String json = querySurveyMapDrawBean.getDrawArea();
                        DrawAreaBean drawAreaBean = FootPrintUtils.str2DrawAreaBean(json);
                        // Saving needs at least two path points, for example the camera-centre
                        // start point plus one recorded fix.
                        if (json == null || CollectionUtils.size(drawAreaBean.getPath()) <= 1) {
                            ToastUtils.show("当前路线距离较短,不允保存");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Object", querySurveyMapDrawBean);
                        ARouter.getInstance()
                                .build("/location/addPointActivity")
                                .withBoolean("sourceType", true)
                                .withBundle("Bundle", bundle)
                                .withInt("submitType", 1)
                                .navigation(this);
                        // Stops recording and the timer after handing the record to the point
                        // screen.
                        pausePlanning();
                    } else if (index == 1) {
                        mPresenter.deleteSurveyMapDraw(querySurveyMapDrawBean.getId(), ApiUrls.DELETE_SURVEY_MAP_DRAW);
                    }
                });
            } else {
                commonBottomChooseDialog.show();
            }
        }
    }

    /**
     * The button label holds the state: "暂停" means a session is running and asks for confirmation
     * before pausing; any other label resumes.
     */
    public void pauseLinearLayoutOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (TextUtils.equals(StrUtil.getDefaultValue(pauseTextView.getText()), "暂停")) {
                PubDialog pubDialog = new PubDialog(this);
                pubDialog.setTitle("提示").setConfirm("确认")
                        .setMessage("暂停轨迹记录将停止所有的数据\n记录，确定暂定吗?")
                        .setConfirmCallback(() -> {
                            MLog.e(TAG, "点击了确认");
                            pubDialog.dismiss();
                            pausePlanning();
                        }).show();
            } else {
                startPlanning();
            }
        }
    }

    /**
     * The anchor is kept, so the first fix after resuming is measured from the position before the
     * pause and is dropped if it is 1000 m or more away.
     */
    private void pausePlanning() {
        isPlanning = false;
        pauseTextView.setText("继续");
        pauseImageView.setBackgroundResource(R.mipmap.common_bg_foot_print_play);
        stopTime();
    }

    /**
     * Resumes on the same record; no new save request is made.
     */
    private void startPlanning() {
        startTime();
        pauseTextView.setText("暂停");
        pauseImageView.setBackgroundResource(R.mipmap.common_bg_foot_print_pause);
        isPlanning = true;
    }

    /**
     * Ticks right away and then every second on the main thread; each tick adds one second and
     * refreshes the display. The new subscription replaces the one held in disposable.
     */
    private void startTime() {
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    MLog.e(TAG, "定时器已经开启timeCount:" + timeCount);
                    timeCount++;
                    setTimeAndMileage();
                });
    }

    private void stopTime() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Returns to the start state: no record, no line, no markers, zero counters, no anchor and an
     * empty queue, with the start button shown again.
     */
    private void reduction() {
        isPlanning = false;
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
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
     * The dialog is created once, but its three listeners are set again on each open. Camera and
     * album only work during a session and take the footprint position and address from the latest
     * fix, keeping earlier values when no fix exists yet.
     */
    public void footPrintOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            if (footPrintDialog == null) {
                footPrintDialog = new FootPrintDialog(this);
            }
            footPrintDialog.show();
            footPrintDialog.cameraLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    PermissionUtils2.request(AddLineMapActivity.this,
                            StringUtils.getString(R.string.permission_camera),
                            () -> {
                                if (!isPlanning) {
                                    ToastUtils.show("请在开始路线规划后再试");
                                    return;
                                }
                                if (currentAMapLocation != null) {
                                    footPrintMarkerLatLng = new LatLng(currentAMapLocation.getLatitude(), currentAMapLocation.getLongitude());
                                    footPrintMarkerAddress = currentAMapLocation.getAddress();
                                }
                                Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
                                postcard.withInt("typeTag", 4);
                                // The camera screen's result comes back to onActivityResult under
                                // PHOTO_TAG.
                                postcard.navigation(AddLineMapActivity.this, PHOTO_TAG);
                                footPrintDialog.dismiss();
                            }, PermissionData.Group.CAMERA);
                }
            });
            footPrintDialog.footPrintLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Opens the footprint list for the current record; the dialog closes even when
                    // there is no record.
                    if (querySurveyMapDrawBean != null) {
                        Postcard postcard = ARouter.getInstance().build("/location/FootprintListActivity");
                        postcard.withString("id", querySurveyMapDrawBean.getId());
                        postcard.withBoolean("sourceType", true);
                        postcard.navigation(AddLineMapActivity.this);
                    }
                    footPrintDialog.dismiss();
                }
            });
            footPrintDialog.photoLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Without storage permission, an explanation dialog comes first and the picker
                    // opens only after permission is granted; with permission, the picker opens
                    // directly under the same session check.
                    if (!AndPermission.hasPermissions(AddLineMapActivity.this, PermissionData.Group.STORAGE)) {
                        PubDialog pubDialog = new PubDialog(AddLineMapActivity.this);
                        pubDialog.setTitle(Permission2MessageUtils.STORAGE_TTL)
                                .setMessage(Permission2MessageUtils.STORAGE_TO_TIPS)
                                .setConfirmCallback(
                                        () -> {
                                            pubDialog.dismiss();
                                            PermissionUtils2.request(atys,
                                                    Permission2MessageUtils.STORAGE_TO_TIPS,
                                                    () -> {
                                                        if (!isPlanning) {
                                                            ToastUtils.show("请在开始路线规划后再试");
                                                            return;
                                                        }
                                                        if (currentAMapLocation != null) {
                                                            footPrintMarkerLatLng = new LatLng(currentAMapLocation.getLatitude(), currentAMapLocation.getLongitude());
                                                            footPrintMarkerAddress = currentAMapLocation.getAddress();
                                                        }
                                                        ImageSelectorActivity.start(atys,
                                                                1,
                                                                2,
                                                                false,
                                                                true,
                                                                false
                                                        );
                                                        footPrintDialog.dismiss();
                                                    }, PermissionData.Group.STORAGE);
                                        }).show();
                    } else {
                        if (!isPlanning) {
                            ToastUtils.show("请在开始路线规划后再试");
                            return;
                        }
                        if (currentAMapLocation != null) {
                            footPrintMarkerLatLng = new LatLng(currentAMapLocation.getLatitude(), currentAMapLocation.getLongitude());
                            footPrintMarkerAddress = currentAMapLocation.getAddress();
                        }
                        ImageSelectorActivity.start(AddLineMapActivity.this,
                                1,
                                2,
                                false,
                                true,
                                false
                        );
                        footPrintDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Acts only when the window is not already open. The camera is recentred on the marker only
     * outside a session, because during a session it follows the location.
     */
    @Override
    public void getMarkerClick(Marker marker) {
        if (!marker.isInfoWindowShown()) {
            currentMarker = marker;
            if (!isPlanning) {
                gaodeAmap.changeCameraLocation(marker.getPosition(), gaodeAmap.mAMap.getCameraPosition().zoom);
            }
            currentMarker.showInfoWindow();
        }
    }

    private void hideInfoWindow() {
        if (currentMarker != null) {
            currentMarker.hideInfoWindow();
        }
    }

    /**
     * Appends the batch to the path stored in the record's drawArea, creating a new area with the
     * project id when none can be read. It updates mileage, time and style, writes the JSON back
     * into the record and sends the whole record with the flags. The passed list is cleared.
     */
    private void uploadService(boolean moveFlag, int finishFlag, List<LatLng> uploadAreaList) {
        if (querySurveyMapDrawBean != null) {
            String json = querySurveyMapDrawBean.getDrawArea();
            DrawAreaBean drawAreaBean = FootPrintUtils.str2DrawAreaBean(json);
            if (drawAreaBean == null) {
                drawAreaBean = new DrawAreaBean();
                String id = Storage.getInstance().getProjectId();
                if (!TextUtils.isEmpty(id)) {
                    drawAreaBean.setRegionProjectId(id);
                }
            }
            List<List<String>> path = drawAreaBean.getPath();
            if (path == null) {
                path = new ArrayList<>();
            }
            for (LatLng latLng : uploadAreaList) {
                List<List<String>> list = FootPrintUtils.latLng2List(latLng);
                path.addAll(list);
            }
            uploadAreaList.clear();
            drawAreaBean.setPath(path);
            drawAreaBean.setDrawStyleType("1");
            drawAreaBean.setMileage(mileage);
            drawAreaBean.setTimeCount(timeCount);
            json = GsonUtils.toJson(drawAreaBean);

            // The request starts from all fields of the record, and drawArea, drawProp and the
            // flags are then overwritten or added.
            Map<String, Object> map = FootPrintUtils.object2Map(querySurveyMapDrawBean);
            if (!TextUtils.isEmpty(json)) {
                querySurveyMapDrawBean.setDrawArea(json);
                map.put("drawArea", json);
            }
            querySurveyMapDrawBean.setDrawProp(mileage + "");
            map.put("drawProp", mileage);
            map.put("moveFlag", moveFlag);//是否移动
            map.put("finishFlag", finishFlag);//是否保存
            mPresenter.updateSurveyMapDraw(map, ApiUrls.UPDATE_SURVEY_MAP_DRAW, false);
        }
    }

    /**
     * Takes each marker off the map before the list is cleared, so the list and the map stay in
     * step.
     */
    private void removeAllMarker() {
        if (CollectionUtils.isNotEmpty(footPrintMarkerList)) {
            for (Marker marker : footPrintMarkerList) {
                marker.remove();
            }
            footPrintMarkerList.clear();
        }
    }

    @Override
    protected IFootPrintContract.Presenter initPresenter() {
        return new FootPrintPresenter();
    }
}
