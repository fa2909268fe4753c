/*
 * Records a field or late clock-in. It reads its mode and clock-area data from the launching
 * intent, shows the user's live position on a map, lets the user attach one photo and, on submit,
 * hands the result back. Location callbacks from GaodeAmap update mLatLng, the position marker and
 * the address text, and reverse-geocode the coordinates when a fix carries no address. A photo URL
 * arrives later through EventBus. The add button validates the photo and coordinates, builds a
 * ClockInInfoBean, posts it on EventBus under a code chosen by tag and source, and also returns it
 * as the activity result.
 */
package com.elmelio.message_module.ui.clockin.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.amap.GaodeAmap;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.message_module.R;
import com.elmelio.message_module.R2;
import com.elmelio.message_module.ui.clockin.presenter.ClockInPresenter;
import com.elmelio.message_module.ui.clockin.presenter.IClockInContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.clockin.ClockInInfoBean;
import com.elmelio.network_library.model.clockin.ClockPageDetailBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permission.PermissionUtils2;
import widget.ToastUtils;
/**
 * 外勤打卡
 */
public class FieldClockInActivity extends BaseMvpActivity<IClockInContract.Presenter> implements IClockInContract.View, IGaodeLocationListener {

    @BindView(R2.id.map_view)
    MapView mapView;

    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.remarkEditText)
    EditText remarkEditText;
    @BindView(R2.id.btn_add)
    Button btnAdd;
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    /**
     * Latest successful location fix. It is null until gaodeLocationSuccessful first runs, and
     * submit refuses to continue while it is null.
     */
    private LatLng mLatLng;
    /**
     * The single position marker: it is created on the first usable fix together with the
     * clock-area fences, and is only moved after that.
     */
    private Marker marker;
    private GaodeAmap gaodeAmap;
    public GridImageAdapter adapterPhoto;
    /**
     * Looked up with findViewById in initEventAndData rather than bound, so it is null until that
     * method runs.
     */
    public RecyclerView rvPhoto;
    /**
     * 图片地址
     */
    private String url;
    /**
     * 当前打卡详情
     */
    private ClockPageDetailBean.TimeCurrentPeriodBean.AddressBean addresses;
    /**
     * 打卡区域列表data
     */
    private List<ClockPageDetailBean.TimeGroupCacheEntityBean.AddressesBean> beanList;
    /**
     * 1 = 迟到打卡
     */
    private Integer tag = -1;
    /**
     * 打卡方式，"2" 时必须拍照
     */
    private String clockType = "";
    /**
     * Copied unchanged from the intent extra "createType" into the submitted bean.
     */
    private String createType = "";
    /**
     * 照片
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Intent extra. The value "home" makes submit use a plain post with one pair of event codes;
     * any other value, including null, uses a sticky post with another pair.
     */
    private String source;
    /**
     * false 时显示外勤打卡提示
     */
    private Boolean flowType = false;
    /**
     * Location-failure dialog shared by both failure callbacks, so a new one is built only when
     * none exists or the current one is hidden.
     */
    PubDialog dialogs = null;
    /**
     * 是否已跳转设置界面申请权限
     */
    private boolean settingUpTag = false;

    @Override
    protected void isStart() {

    }


    /**
     * Sets up a one-column, non-scrolling photo grid over selectList. The add slot opens the
     * camera screen once camera permission is granted, and tapping an image opens a full-screen
     * viewer.
     */
    private void iniPhoto() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhoto.setLayoutManager(manager);
        //适配打卡文件类型
        adapterPhoto = new GridImageAdapter(this, selectList, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                PermissionUtils2.request(FieldClockInActivity.this, getResources().getString(R.string.permission_camera), () -> {
                    Postcard postcard = ARouter.getInstance().build("/common/CameraClockInActivity");
                    postcard.withInt("typeTag", 2);
                    postcard.navigation(atys);
                }, PermissionData.Group.CAMERA);

            }
        });
        // Limits selection to one picture; submit sends only selectList.get(0) in any case.
        adapterPhoto.setSelectMax(1);
        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                //只允许点击图片打开
                if (CollectionUtils.isNotEmpty(selectList)) {
                    // Builds a separate list for the viewer that holds each path converted by
                    // ImageUtils.urlPath, leaving selectList as it is.
                    List<LocalMedia> lMList = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        lMList.add(new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(i).getPathUrl())));
                    }
                    //打开图片
                    CommonImageDialog commonImageDialog = new CommonImageDialog(FieldClockInActivity.this, lMList, position);
                    commonImageDialog.show();
                }
            }
        });
    }


    /**
     * Forwards the bundle to MapView.onCreate, which the map view needs before it can render.
     */
    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mapView.onCreate(bundle);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_field_clock_in;
    }

    /**
     * Registers with EventBus first so the photo event can be received, then builds the map helper
     * with this activity as its location listener, and only then reads the extras.
     */
    @Override
    protected void initEventAndData() {
        //初始化路由
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);
        rvPhoto = findViewById(R.id.rv_photo);

        gaodeAmap = new GaodeAmap(this, mapView, this);
        gaodeAmap.setLocationChangedTag(true);
        //当前打卡详情
        addresses = (ClockPageDetailBean.TimeCurrentPeriodBean.AddressBean) getIntent().getExtras().getSerializable("addresses");
        //打卡区域列表data
        beanList = (List<ClockPageDetailBean.TimeGroupCacheEntityBean.AddressesBean>) getIntent().getExtras().getSerializable("beanList");
        // A tag of 1 switches the screen into late clock-in mode below; the default -1 means a
        // normal field clock-in.
        tag = getIntent().getExtras().getInt("tag", -1);
        clockType = getIntent().getExtras().getString("type", "");
        createType = getIntent().getExtras().getString("createType", "");
        source = getIntent().getExtras().getString("source");
        flowType = getIntent().getExtras().getBoolean("flowType", false);
        MLog.e("=参数=" + "addresses=" + addresses + "beanList=" + new Gson().toJson(beanList) + "clockType=" + clockType + "source=" + source + "flowType=" + flowType);
        // Late mode hides the map and relabels the button, title and remark hint. The notice
        // dialog appears only outside late mode and when flowType is false.
        if (tag == 1) {
            mapView.setVisibility(View.GONE);
            btnAdd.setText("迟到打卡");
            autoToolbar.setTitle("迟到打卡");
            remarkEditText.setHint("请填写迟到说明");
        } else if (!flowType) {
            // Notice shown before a field clock-in; its confirm callback only dismisses it.
            PubDialog dialogs = new PubDialog(this, false);
            dialogs.show();
            dialogs.setTitle("提示");
            dialogs.setMessage("一经发现日常外勤卡打卡地址为家庭住址等非工作场合的，一律视为“无效外勤卡”，按“缺卡”考核管理执行，点击确认继续完成外勤打卡，点击取消则退出外勤打卡");
            dialogs.setGravity(Gravity.LEFT);
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialogs.dismiss();
                }
            });
        }
        // Optional starting coordinates as strings. When mLat is non-empty, the camera moves there
        // at zoom 15 before any fix arrives; Double.valueOf needs both strings to be numeric.
        String mLat = getIntent().getStringExtra("mLat");
        String mLng = getIntent().getStringExtra("mLng");
        if (!StringUtils.isEmpty(mLat)) {
            LatLng ttt = new LatLng(Double.valueOf(mLat), Double.valueOf(mLng));
            gaodeAmap.changeCameraLocation(ttt, 15);
        }
        iniPhoto();
    }

    /**
     * Unregisters from EventBus, tears down the map helper and removes the marker, all inside one
     * try, so a failure partway is printed and skips the remaining steps instead of crashing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBusUtils.unregister(this);
            if (gaodeAmap != null) {
                gaodeAmap.amapDestory();
            }
            mapView = null;
            gaodeAmap = null;
            if (marker != null) {
                marker.remove();
            }
            marker = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only event code -1213. Its payload is cast to String, stored as the path of a new
     * LocalMedia in selectList, and the grid is refreshed so the picture shows.
     */
    @Subscribe
    public void onEvent(AnyEventType eventType) {
        if (-1213 == eventType.getEventCode()) {
            // 外勤打卡图片
            url = (String) eventType.getAnyData();
            LocalMedia addMedia = new LocalMedia();
            addMedia.setPathUrl(url);
            selectList.add(addMedia);
            adapterPhoto.notifyDataSetChanged();
        }
    }


    /**
     * Forwards pause to the map helper; the null check covers a helper that was never built.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (gaodeAmap != null) {
                gaodeAmap.onPauseAmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards resume to the map helper, guarded the same way as onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (gaodeAmap != null) {
                gaodeAmap.onResumeAmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves MapView state alongside the activity's. mapView is set to null in onDestroy, hence the
     * check.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (mapView != null) {
                mapView.onSaveInstanceState(outState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view callbacks showResult and showError below are left empty.
     */
    @Override
    protected IClockInContract.Presenter initPresenter() {
        return new ClockInPresenter();
    }


    /**
     * Submit handler. The checks run in order: a photo when clockType is "2", then a location fix.
     * The first failure shows a toast and returns without finishing.
     */
    @OnClick({R2.id.btn_add})
    public void onViewClickeds(View view) {
        //防重复点击，防抖
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_add) {
            if (StringUtils.equals("2", clockType)) {
                //必须拍照
                if (!(selectList.size() > 0)) {
                    ToastUtils.showToast("拍照图片不能为空！");
                    return;
                }
            }
            // mLatLng stays null until the first successful fix, so a submit made before that
            // stops here.
            if (ObjectUtils.isEmpty(mLatLng)) {
                ToastUtils.showToast("经纬度不能为空！");
                return;
            }
            if (ObjectUtils.isEmpty(mLatLng.latitude)) {
                ToastUtils.showToast("经纬度不能为空！");
                return;
            }
            // listUrl stays empty when no photo was taken, so the bean always carries a non-null
            // list holding zero or one URL.
            List<String> listUrl = new ArrayList<>();
            ClockInInfoBean clockInInfoBean = new ClockInInfoBean();
            if (selectList.size() > 0) {
                listUrl.add(selectList.get(0).getPathUrl());
                clockInInfoBean.setListUrl(listUrl);
            } else {
                clockInInfoBean.setListUrl(listUrl);
            }
            // Coordinates are sent as strings, so a latitude of 30.5 becomes "30.5". The address
            // is whatever tvAddress shows, including the fallback text set when reverse geocoding
            // fails.
            clockInInfoBean.setClockLat("" + mLatLng.latitude);
            clockInInfoBean.setClockLon("" + mLatLng.longitude);
            clockInInfoBean.setRemark(remarkEditText.getText().toString());
            clockInInfoBean.setAddress(tvAddress.getText().toString());
            clockInInfoBean.setCreateType(createType);
            MLog.e("dealEventBus", "source:::" + source);
            // The event code depends on mode and source. Late with source "home" posts -1247; late
            // otherwise posts a sticky -1225. Normal with "home" posts -1248; normal otherwise
            // posts a sticky -1212. Sticky events stay available to subscribers that register
            // later.
            if (1 == tag) {
                if (TextUtils.equals(source, "home")) {
                    EventBus.getDefault().post(new AnyEventType(-1247, clockInInfoBean));
                } else {
                    EventBus.getDefault().postSticky(new AnyEventType(-1225, clockInInfoBean));
                }
            } else {
                if (TextUtils.equals(source, "home")) {
                    EventBus.getDefault().post(new AnyEventType(-1248, clockInInfoBean));
                } else {
                    EventBus.getDefault().postSticky(new AnyEventType(-1212, clockInInfoBean));
                }
            }
            // The same bean is also returned as the activity result under "result", so a caller
            // using startActivityForResult receives it as well.
            Intent intent = new Intent();
            intent.putExtra("result", clockInInfoBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Presenter result and error callbacks are not used by this screen.
     */
    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String method) {

    }

    @Override
    public void showError(String error) {

    }


    /**
     * The map listener hooks for geocoding and marker taps are unused here; reverse geocoding goes
     * through a separate listener created in gaodeLocationSuccessful.
     */
    @Override
    public void getGeocodeSearch(RegeocodeResult regeocodeResult) {

    }

    @Override
    public void getMarkerClick(Marker mCurrentMarker) {

    }

    /**
     * Handles each location fix. It ignores null or failed fixes, updates mLatLng, creates or
     * moves the marker, and fills the address text.
     */
    @Override
    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
        if (null != aMapLocation && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            MLog.e("=参数=" + aMapLocation.toStr());
            //定位回调的值动态改变
            mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // On the first usable fix it places the marker, centres the map at zoom 15 and draws
            // one fence per clock area in beanList from its lat, lon and time range. Later fixes
            // only move the marker, so the fences are drawn once.
            if (marker == null) {
                if (!ObjectUtils.isEmpty(mLatLng) && !ObjectUtils.isEmpty(mLatLng.latitude)) {
                    marker = UtilMarker.createClockInMarker(gaodeAmap.mAMap, mLatLng, FieldClockInActivity.this);
                    gaodeAmap.changeCameraLocation(mLatLng, 15);
                    if (beanList != null) {
                        if (beanList.size() > 0) {
                            for (ClockPageDetailBean.TimeGroupCacheEntityBean.AddressesBean bean : beanList) {
                                LatLng latLng = new LatLng(bean.getLat(), bean.getLon());
                                UtilMarker.createClockInFence(gaodeAmap, latLng, bean.getTimeRange());
                            }
                        }
                    }
                }
            } else {
                if (!ObjectUtils.isEmpty(mLatLng) && !ObjectUtils.isEmpty(mLatLng.latitude)) {
                    marker.setPosition(mLatLng);
                }
            }
            if (tvAddress != null) {
                // When the fix has no address text, the geocoder is asked for one from the
                // coordinates within a 200 metre radius; otherwise the fix's own address is shown
                // directly.
                if (StringUtils.isEmpty(aMapLocation.getAddress())) {

                    GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(this, new IGaodeLocationListener() {
                        @Override
                        public void gaodeLocationFailt() {
                            if (dialogs == null || (dialogs != null && !dialogs.isShowing())) {
                                dialogs = new PubDialog(FieldClockInActivity.this, true);
                                dialogs.show();
                                dialogs.setTitle("当前缺少定位权限或者服务");
                                dialogs.setMessage("请允许“员工考勤”模块使用您的定位，请开启通知栏的定位服务或者点击确认权限");
                                dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                                    @Override
                                    public void onConfirmListener() {
                                        dialogs.dismiss();
                                        //判断GPS模块是否开启
                                        if (!LocationServiceUtils.getGpsStatus(FieldClockInActivity.this)) {
                                            LocationServiceUtils.getToOpenGps(FieldClockInActivity.this);
                                        } else {
                                            UtilPermission.requestPermission(FieldClockInActivity.this, getResources().getString(R.string.permission_location), new IPermissionService() {

                                                //无权限则跳转设置界面
                                                @Override
                                                public void settingUp() {
                                                    settingUpTag = true;
                                                }

                                                @Override
                                                public void Successful() {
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
                            //根据经纬度
                            if (regeocodeResult != null) {
                                // The address is shown only if the result has a formatted address
                                // and the query point has a non-zero latitude. Any other outcome,
                                // including a null result, falls through to the fallback text.
                                if (regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                                    if (regeocodeResult.getRegeocodeQuery() != null && regeocodeResult.getRegeocodeQuery().getPoint() != null && regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() != 0) {
                                        tvAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                                        return;
                                    }
                                }
                            }
                            tvAddress.setText("未获取到地址...");
                        }

                        @Override
                        public void getMarkerClick(Marker mCurrentMarker) {

                        }
                    });
                    // The lookup is asynchronous, so the text appears later through
                    // getGeocodeSearch above. mLatLng was assigned just before, so it is non-null
                    // here.
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mLatLng.latitude, mLatLng.longitude), 200, GeocodeSearch.AMAP);
                    geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
                } else {
                    tvAddress.setText(StringUtils.isEmpty(aMapLocation.getAddress()) ? "" : aMapLocation.getAddress());
                }

            }
        }
    }

    /**
     * Called by the map helper when locating fails. It logs the failure and offers the user a way
     * to turn on GPS or grant location permission.
     */
    @Override
    public void gaodeLocationFailt() {
        MLog.e("回调失败！！！");
        // A dialog is rebuilt only when none exists or the previous one is no longer showing, so
        // repeated failures do not stack dialogs.
        if (dialogs == null || (dialogs != null && !dialogs.isShowing())) {
            dialogs = new PubDialog(this, true);
            dialogs.show();
            dialogs.setTitle("当前缺少定位权限或者服务");
            dialogs.setMessage("请允许“员工考勤”模块使用您的定位，请开启通知栏的定位服务或者点击确认权限");
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialogs.dismiss();
                    //判断GPS模块是否开启
                    if (!LocationServiceUtils.getGpsStatus(FieldClockInActivity.this)) {
                        LocationServiceUtils.getToOpenGps(FieldClockInActivity.this);
                    } else {
                        UtilPermission.requestPermission(FieldClockInActivity.this, getResources().getString(R.string.permission_location), new IPermissionService() {

                            //无权限则跳转设置界面
                            @Override
                            public void settingUp() {
                                settingUpTag = true;
                            }

                            @Override
                            public void Successful() {
                            }
                        }, PermissionData.Group.LOCATION);
                    }
                }

            });
        }
    }
}
