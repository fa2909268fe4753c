/*
 * Runs a watermark camera screen: a CameraX preview sits under overlays for the clock, date,
 * weather, address, logo and an optional note, and the shutter merges the preview frame with those
 * views into a saved JPEG. A server time request, or the device clock when that request fails,
 * seeds a clock that a one-second RxJava ticker then advances locally. Continuous AMap location
 * fills the address, coordinates and weather, and caches them in SPUtils and Storage so the next
 * launch can show them at once. Each saved photo then goes to a doodle screen, is posted as an
 * event, or is compressed and uploaded through the presenter. The presenter's showResult callbacks
 * close the screen or re-enable the shutter. The intent extras must be injected before setup reads
 * typeTag and setType.
 */
package com.elmelio.common_library.ui.camera.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.ui.camera.presenter.CameraPresenter;
import com.elmelio.common_library.ui.camera.presenter.ICameraContract;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CirclePercentView;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.camera.utils.FlashlightUtils;
import com.elmelio.common_library.widgets.dialog.PatrolEditDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.network_library.model.ServerTimeBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.UploadFileBean;
import com.elmelio.network_library.request.ApiUrls;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import app.photo.grid.PhotoStorageUtils;
import common.view.helper.ImmersiveHelper;
import widget.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

/**
 * CameraX 公共的拍照页面
 */
public class CameraXPubActivity extends BaseMvpActivity<ICameraContract.Presenter> implements ICameraContract.View, CameraXConfig.Provider {
    @BindView(R2.id.img_flashlight)
    ImageView imgFlashlight;//闪光灯

    @BindView(R2.id.tv_edit)
    TextView tvEdit;

    @BindView(R2.id.tv_edits)
    TextView tvEdits;

    @BindView(R2.id.img_ok)
    ImageView imgOk;

    @BindView(R2.id.circle_percent_progress)
    CirclePercentView circlePercentProgress;//拍摄

    @BindView(R2.id.tv_ars)
    TextView tvArs;

    @BindView(R2.id.iv_w)
    ImageView ivW;

    @BindView(R2.id.tv_wm)
    LinearLayout tvWm;
    @BindView(R2.id.lin_works)
    FrameLayout linWorks;//画笔操作

    @BindView(R2.id.tv_top)
    TextView tvTop;//标题
    @BindView(R2.id.tv_group)
    TextView tvGroup;//考核组

    @BindView(R2.id.tv_group_name)
    TextView tvGroupName; //班组名称（检查项目）

    @BindView(R2.id.tv_name)
    TextView tvName;//负责人
    @BindView(R2.id.tv_ymd)
    TextView tvYmd;//日期
    @BindView(R2.id.tv_time)
    TextView tvTime;//时间
    @BindView(R2.id.tv_weather)
    TextView tvWeather;//天气
    @BindView(R2.id.tv_temperature)
    TextView tvTemperature;//温度

    @BindView(R2.id.tv_address)
    TextView tvAddress;//地址
    @BindView(R2.id.tv_aoiname)
    TextView tvAoiname;//建筑物名称
    /**
     * linWatermark and imgLogo are looked up by findViewById in initEventAndData; rfLayout rotates
     * and shifts both to follow the device orientation, and saveBitmap renders both into the
     * photo.
     */
    LinearLayout linWatermark; //拍照
    private ImageView imgLogo; //拍照

    /**
     * The photo is this view's current preview frame, read with getBitmap in saveBitmap, so its
     * size and content match what is on screen rather than a separate full-resolution capture.
     */
    private PreviewView viewFinder;
    /**
     * Local path of the latest watermarked JPEG, kept so showResult can save it to the gallery or
     * delete it after the upload; it is reset to "" once handled.
     */
    private String mPhotoPath = "";
    private boolean isCamera = true;
    /**
     * time holds the hour:minute text built by checkClock and date the FORMAT2 date; both empty
     * means no time source has been applied yet, which is what showError tests before falling back
     * to the device clock.
     */
    private String time = "";
    private String date = "";

    //定位工具
    private LocationUtil locationUtils;
    /**
     * Shutter latch: set false when a capture starts, and set back to true on each failure path,
     * after handing the photo to the doodle screen, on compression error, or after a
     * "uploadPhotosTo" upload, so a second tap cannot start another capture meanwhile.
     */
    private boolean photoTag = true;
    private OrientationEventListener mOrientationEventListener;
    /**
     * mOrientation is the latest quarter-turn reading from the sensor (-1 until the first
     * reading); mOrientations is the rotation the watermark layout and saved photo currently use,
     * updated by rfLayout after it relays out.
     */
    private int mOrientation = -1;
    private int mOrientations = 0;//原始旋转角度


    @BindView(R2.id.lin_show)
    FrameLayout linShow;//显示面板
    @BindView(R2.id.lin_groups)
    FrameLayout linGroups;//显示面板
    @BindView(R2.id.lin_circle_progress)
    FrameLayout linCircleProgress;//拍摄按钮
    private LinearLayout linWatermarkIn; //拍照
    private View linWatermarkBg;//背景
    /**
     * Current coordinates; a capture is refused while this is null, which lets the typeTag 3
     * upload and the setType 10 doodle route read it afterwards.
     */
    private LatLng mLatLng;
    private PubDialog dialog;


    int typeTag = 0;//0 巡检详情页 4 安全巡检

    /**
     * Note color index 0–4, passed into PatrolEditDialog and read back on confirm; editTextColor
     * turns it into a color resource, and 4 is the starting value.
     */
    private int colorType = 4;

    int setType = -1;//0 道路巡检、1 设备养护、2 修理养护、3 工作加班、4 安全检查、5安全事故、6 人员考勤、7 塔机考勤、8 教育培训   11:见证照片拍照  12:专检照片拍照  20：安全隐患
    /**
     * moduleType and eventTag arrive as intent extras and are passed on unchanged to the upload
     * requests and the doodle screen.
     */
    String moduleType = "";
    int eventTag = -1;

    /**
     * Controller bound to this activity's lifecycle in startCamera; the flashlight and lens-switch
     * buttons act on it, and onDestroy unbinds it and drops the reference.
     */
    private LifecycleCameraController cameraControl = null;
    private Executor executor = null;
    /**
     * The lens to open; switching compares it by reference to the two CameraSelector constants,
     * and typeTag 3 sets it to the front lens before the camera starts.
     */
    private CameraSelector cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;

    /**
     * Capture timestamp built in saveBitmap, sent in the photoTimeList of typeTag 3 uploads and
     * passed to the doodle screen for setType 10.
     */
    private String photoTime = "";
    /**
     * Subscription of the one-second ticker started by getServerTime; mSecond, mMinute and mHour
     * are the clock it advances.
     */
    private Disposable disposable;
    private int mSecond = 0;//秒
    private int mMinute = 0;//分
    private int mHour = 0;//小时
    /**
     * Re-arm flag for the server time request: onResume clears it before asking, and the
     * "getServerTime" result or error sets it again, so only one request is in flight at a time.
     */
    private Boolean disposableTag = true;
    private String TAG = CameraXPubActivity.class.getSimpleName();


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_camerax_h5;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        // Injection has to come first: until it runs, typeTag, setType, moduleType and eventTag
        // still hold their field defaults, and every check below reads them.
        ARouter.getInstance().inject(this);
        //拍照摄像切换
        if (typeTag == 3) {
            cameraSelectorId = CameraSelector.DEFAULT_FRONT_CAMERA;
        }
        linWatermark = (LinearLayout) findViewById(R.id.lin_watermark);
        imgLogo = (ImageView) findViewById(R.id.img_logo);

        linWatermarkIn = (LinearLayout) findViewById(R.id.lin_watermark_in);
        linWatermarkBg = findViewById(R.id.lin_watermark_bg);

        viewFinder = findViewById(R.id.viewFinder);
        // The stored login info sets the preview mode and, for setType 10, the name shown on the
        // watermark.
        LoginBean storageInfo = Storage.getInstance().getLoginInfo();
        // A photoMode of "1" puts the preview into COMPATIBLE mode, which renders through a
        // TextureView; saveBitmap reads the frame the same way in either mode.
        if (StringUtils.equals("1", storageInfo.getPhotoMode())) {
            viewFinder.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        }
        // An alpha of 125 out of 255 makes the panel background about half transparent.
        linGroups.getBackground().setAlpha(125); //设置透明度

        //隐藏底部手机导航栏
        hideBottomMenu();
        //开启摄像头
        startCamera();

        //设置屏幕亮度
        BrightnessUtils.setWindowBrightness(getWindow(), 200);


        // typeTag 4 shows the note prompt here, but the unconditional calls after the setType
        // branches do the same for every typeTag, so the second editText call only installs the
        // same listeners again.
        if (typeTag == 4) {
            tvEdit.setVisibility(View.VISIBLE);
            editText();
        }
        /**
         * 0 道路巡检、1 设备养护、2 修理养护、3 工作加班、4 安全检查、5安全事故、6 人员考勤、7 塔机考勤、8 教育培训   11:见证照片拍照  12:专检照片拍照
         */
        if (setType == -1) {
            // setType -1 hides both the doodle-settings panel and the tv_wm button; 11 and 12 hide
            // only the panel; 20 shows both and clears the logo background; any other value shows
            // both, and 10 also writes a name into the watermark.
            linWorks.setVisibility(View.INVISIBLE);
            tvWm.setVisibility(View.INVISIBLE);
        } else if (setType == 11 || setType == 12) {
            linWorks.setVisibility(View.INVISIBLE);
            tvWm.setVisibility(View.VISIBLE);

        } else if (setType == 20) {
            linWorks.setVisibility(View.VISIBLE);
            tvWm.setVisibility(View.VISIBLE);
            imgLogo.setBackground(null);
        } else {
            linWorks.setVisibility(View.VISIBLE);
            tvWm.setVisibility(View.VISIBLE);
            if (setType == 10) {
                // The watermark name is the employer name, falling back to the nickname through
                // StrUtil.getDefaultValue.
                String employerName = StrUtil.getDefaultValue(storageInfo.getEmployerName(), StrUtil.getDefaultValue(storageInfo.getNickName()));
                tvName.setText(employerName);
            }
        }
        tvEdit.setVisibility(View.VISIBLE);
        editText();
    }

    /**
     * Shows a cached address and sets mLatLng right away, so a capture can happen before a fresh
     * fix arrives, then creates the location client once and starts continuous location; each
     * later fix overwrites positionAddress, mLatLng and the SP cache.
     */
    @Override
    protected void isStart() {
        String location = "", latitude = "", longitude = "", aoinames = "";
        /**
         * 判断如果没有获取到定位信息，就获取上次存储在SP中的数据
         */
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("locationLatitude", ""))) {
            // The location callbacks below write these SP keys, so a fix from an earlier session
            // is reused here; a non-empty cached latitude is the sign that one exists.
            location = SPUtils.getInstance().getString("locationaddress", "");
            latitude = SPUtils.getInstance().getString("locationLatitude", "");
            longitude = SPUtils.getInstance().getString("locationLongitude", "");
            aoinames = SPUtils.getInstance().getString("locationAoiName", "");
            positionAddress = location;
            if (tvAddress != null) {
                tvAddress.setText(location);
            }
            if (tvAoiname != null) {
                tvAoiname.setText(aoinames);
            }
            mLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        } else {
            //没有获取到定位信息
            LocationInfo storageInfo = Storage.getInstance().getLocationInfo();
            // With no cached fix, the address is rebuilt from the stored LocationInfo as city +
            // "·" + district + street + number, so city A, district B, street C and number 5 give
            // "A·BC5".
            String district = StringUtils.isEmpty(storageInfo.getDistrictName()) ? "" : storageInfo.getDistrictName();
            String street = StringUtils.isEmpty(storageInfo.getStreet()) ? "" : storageInfo.getStreet();
            String streetNum = StringUtils.isEmpty(storageInfo.getStreetNum()) ? "" : storageInfo.getStreetNum();
            String address = district + street + streetNum;
            //显示定位地址
            positionAddress = storageInfo.getCityName() + "·" + address;
            if (tvAddress != null) {
                tvAddress.setText(storageInfo.getCityName() + "·" + address);
            }
            //位置坐标
            mLatLng = new LatLng(Double.valueOf(storageInfo.getLat()), Double.valueOf(storageInfo.getLon()));
        }
        /**
         * 定位工具初始化
         */
        if (locationUtils == null) {
            // The null check keeps a single LocationUtil across repeated isStart calls; onResume
            // and onPause start and stop it, and onDestroy releases it.
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                    // Error code 0 is a usable fix; a null location or any other code goes to the
                    // toast branch at the end of this callback.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        if (aMapLocation != null) {
                            // The fix is saved to Storage as JSON, which is what isStart's
                            // fallback branch reads when there is no SP cache.
                            LocationInfo locationInfo = new LocationInfo();
                            locationInfo.setErrorCode(aMapLocation.getErrorCode());
                            locationInfo.setErrorMsg(LocationError.errorMsg(aMapLocation.getErrorCode()));
                            locationInfo.setLat(aMapLocation.getLatitude());
                            locationInfo.setLon(aMapLocation.getLongitude());
                            locationInfo.setProvinceName(aMapLocation.getProvince());
                            locationInfo.setCityName(aMapLocation.getCity());
                            locationInfo.setDistrictName(aMapLocation.getDistrict());
                            locationInfo.setAddress(aMapLocation.getAddress());
                            locationInfo.setAoiName(aMapLocation.getAoiName()); //建筑物
                            locationInfo.setStreet(aMapLocation.getStreet());
                            Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                        }
                        MLog.e(aMapLocation.toString());
                        //位置坐标
                        mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // Empty parts are replaced by "" so district, street and number never add
                        // "null" to the joined address; the city is concatenated as returned.
                        String districts = StringUtils.isEmpty(aMapLocation.getDistrict()) ? "" : aMapLocation.getDistrict();
                        String streets = StringUtils.isEmpty(aMapLocation.getStreet()) ? "" : aMapLocation.getStreet();
                        String streetNums = StringUtils.isEmpty(aMapLocation.getStreetNum()) ? "" : aMapLocation.getStreetNum();
                        String aoinames = StringUtils.isEmpty(aMapLocation.getAoiName()) ? "" : aMapLocation.getAoiName();
                        String addressInfo = districts + streets + streetNums;
                        String address = aMapLocation.getCity() + "·" + addressInfo;
                        // positionAddress takes the provider's full address text, while the screen
                        // uses the shorter city·district-street-number form built above.
                        positionAddress = aMapLocation.getAddress();

                        // Live weather is requested by city name, and only when the fix has a
                        // city.
                        if (!ObjectUtils.isEmpty(aMapLocation.getCity())) {
                            WeatherSearchQuery mquery = new WeatherSearchQuery(aMapLocation.getCity(),
                                    WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
                            try {
                                WeatherSearch mweathersearch = new WeatherSearch(CameraXPubActivity.this);
                                mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                                    @Override
                                    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int i) {
                                        // 1000 is the success code checked here; with any other
                                        // code the weather and temperature views keep their
                                        // previous text.
                                        if (i == 1000) {
                                            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                                                String weather = weatherLiveResult.getLiveResult().getWeather();
                                                // A degree sign is appended to the temperature
                                                // before it is shown.
                                                String temperature = weatherLiveResult.getLiveResult().getTemperature() + "°";
                                                //显示天气
                                                if (tvWeather != null) {
                                                    tvWeather.setText(StringUtils.isEmpty(weather) ? "" : weather);
                                                }
                                                if (tvTemperature != null) {
                                                    tvTemperature.setText(StringUtils.isEmpty(temperature) ? "" : temperature);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

                                    }
                                });
                                // The query is attached, then the search runs asynchronously and
                                // answers through the listener set above.
                                mweathersearch.setQuery(mquery);
                                mweathersearch.searchWeatherAsyn(); //异步搜索
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                        }


                        // The stored fallback is read only when both the city and the street parts
                        // are empty strings; it reads the LocationInfo just saved above and writes
                        // the cache only if the stored city, street parts and AOI name are all
                        // non-empty, otherwise the previous cached address stays.
                        if (StringUtils.isEmpty(address.replace("·", ""))) {
                            LocationInfo storageInfo = Storage.getInstance().getLocationInfo();
                            String districts1 = StringUtils.isEmpty(storageInfo.getDistrictName()) ? "" : storageInfo.getDistrictName();
                            String streets1 = StringUtils.isEmpty(storageInfo.getStreet()) ? "" : storageInfo.getStreet();
                            String streetNums1 = StringUtils.isEmpty(storageInfo.getStreetNum()) ? "" : storageInfo.getStreetNum();
                            String addressInfo1 = districts1 + streets1 + streetNums1;
                            if (!StringUtils.isEmpty(storageInfo.getCityName())) {
                                if (!StringUtils.isEmpty(addressInfo1) && !StringUtils.isEmpty(storageInfo.getAoiName())) {
                                    SPUtils.getInstance().put("locationaddress", storageInfo.getCityName() + "·" + addressInfo1);
                                    SPUtils.getInstance().put("locationAoiName", storageInfo.getAoiName());
                                }
                            }
                        } else {
                            SPUtils.getInstance().put("locationaddress", address);
                            SPUtils.getInstance().put("locationAoiName", aoinames);
                        }
                        // The coordinates are cached as text on every successful fix, so the SP
                        // branch of isStart is taken on the next call.
                        SPUtils.getInstance().put("locationLatitude", aMapLocation.getLatitude() + "");
                        SPUtils.getInstance().put("locationLongitude", aMapLocation.getLongitude() + "");
                        MLog.e("address=" + address);


                        try {
                            // Copied into a local variable that is not reassigned, so the delayed
                            // Runnable can read it.
                            String finalAoinames = aoinames;
                            // After 500 ms the address is shown: if the fix has no address text it
                            // is reverse geocoded from mLatLng, otherwise the prepared city·street
                            // text and AOI name are displayed directly.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //显示定位地址
                                    if (StringUtils.isEmpty(aMapLocation.getAddress())) {
                                        // Only getGeocodeSearch does any work; the other listener
                                        // callbacks are empty or defer to the interface default.
                                        GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(CameraXPubActivity.this, new IGaodeLocationListener() {
                                            @Override
                                            public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

                                            }

                                            @Override
                                            public void gaodeLocationFailt() {

                                            }

                                            @Override
                                            public void getPoiResult(PoiResultV2 poiResult) {
                                                IGaodeLocationListener.super.getPoiResult(poiResult);
                                            }

                                            @Override
                                            public void getMarkerClick(Marker marker) {

                                            }

                                            @Override
                                            public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
                                                // The result is used only when it has a formatted
                                                // address, a query point and a non-zero query
                                                // latitude; otherwise the display and cache stay as
                                                // they were.
                                                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                                                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null
                                                        && regeocodeResult.getRegeocodeQuery() != null
                                                        && regeocodeResult.getRegeocodeQuery().getPoint() != null
                                                        && regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() != 0
                                                        ) {
                                                    String districts = ObjectUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getDistrict()) ? "" : regeocodeResult.getRegeocodeAddress().getDistrict();
                                                    String streets = StringUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet()) ? "" : regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet();
                                                    String streetNums = StringUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber()) ? "" : regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber();
                                                    String addressInfo = districts + streets + streetNums;
                                                    String addressInfoInt = regeocodeResult.getRegeocodeAddress().getCity() + "·" + addressInfo;
                                                    // The building name is the part of the formatted
                                                    // address after the first match of the street
                                                    // number: "City Road 12 Tower A" with number "12"
                                                    // gives " Tower A". An empty number matches at index
                                                    // 0, so the whole formatted address is used.
                                                    String aoiName = "";
                                                    //判断格式化地址中是否包含门牌号
                                                    if (regeocodeResult.getRegeocodeAddress().getFormatAddress().contains(streetNums)) {
                                                        //截取门牌号之后的部分作为建筑物名称
                                                        aoiName = regeocodeResult.getRegeocodeAddress().getFormatAddress().substring(regeocodeResult.getRegeocodeAddress().getFormatAddress().indexOf(streetNums) + streetNums.length(), regeocodeResult.getRegeocodeAddress().getFormatAddress().length());
                                                    }
                                                    /**
                                                     * 存储定位在本地用于位置显示
                                                     */
                                                    SPUtils.getInstance().put("locationaddress", addressInfoInt);
                                                    // These cache entries are what isStart shows on the
                                                    // next launch.
                                                    SPUtils.getInstance().put("locationAoiName", aoiName);

                                                    // positionAddress joins the city and parts without
                                                    // the "·" used on screen.
                                                    positionAddress = regeocodeResult.getRegeocodeAddress().getCity() + addressInfo;

                                                    //显示定位地址
                                                    if (tvAddress != null) {
                                                        tvAddress.setText(addressInfoInt);
                                                    }
                                                    if (tvAoiname != null) {
                                                        tvAoiname.setText(aoiName);
                                                    }

                                                    //存储定位信息
                                                    if (aMapLocation != null) {
                                                        // The fix is stored again with the reverse-geocoded
                                                        // formatted address, or a placeholder text when that
                                                        // address is empty, so the Storage copy carries a
                                                        // readable address.
                                                        LocationInfo locationInfo = new LocationInfo();
                                                        locationInfo.setErrorCode(aMapLocation.getErrorCode());
                                                        locationInfo.setErrorMsg(LocationError.errorMsg(aMapLocation.getErrorCode()));
                                                        locationInfo.setLat(aMapLocation.getLatitude());
                                                        locationInfo.setLon(aMapLocation.getLongitude());
                                                        locationInfo.setProvinceName(aMapLocation.getProvince());
                                                        locationInfo.setCityName(aMapLocation.getCity());
                                                        locationInfo.setDistrictName(aMapLocation.getDistrict());
                                                        locationInfo.setAddress(StringUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress()) ? "未获取地址" : regeocodeResult.getRegeocodeAddress().getFormatAddress());
                                                        locationInfo.setAoiName(aMapLocation.getAoiName()); //建筑物
                                                        locationInfo.setStreet(aMapLocation.getStreet());
                                                        Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                                                    }
                                                }
                                            }
                                        });
                                        // Reverse geocode query around mLatLng with a radius of
                                        // 200 in AMap coordinates; the answer arrives in
                                        // getGeocodeSearch above.
                                        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(mLatLng.latitude, mLatLng.longitude), 200, GeocodeSearch.AMAP);
                                        /**
                                         * 发起异步逆地址编码函数
                                         */
                                        geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(regeocodeQuery);
                                    } else {
                                        // positionAddress gets the provider's full address, while
                                        // the view shows the shorter city·street form built
                                        // earlier.
                                        positionAddress = aMapLocation.getAddress();
                                        if (tvAddress != null) {
                                            tvAddress.setText(address);
                                        }
                                        if (tvAoiname != null) {
                                            tvAoiname.setText(finalAoinames);
                                        }
                                    }
                                }
                            }, 500);

                        } catch (Exception e) {
                            e.printStackTrace();
                            MLog.e(e.toString());
                        }
                    } else {
                        if (aMapLocation != null) {
                            // Error code 12 gets the permission and service message; any other
                            // failure shows its numeric code and error info.
                            if (aMapLocation.getErrorCode() == 12) {
                                ToastUtils.showShort("缺少定位权限、未开启定位服务！");
                            } else {
                                String sb = "定位失败";
                                sb += "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo();
                                ToastUtils.showShort(sb);
                            }
                        }
                    }
                }

                @Override
                public void gaodeLocationFailt() {
                    // The dialog is built on the first failure only; its confirm button requests
                    // location permission.
                    if (dialog == null) {
                        dialog = new PubDialog(atys, true);
                        dialog.show();
                        dialog.setTitle("当前缺少定位权限");
                        dialog.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialog.dismiss();
                                // Once the location permission is granted, the GPS settings screen
                                // is opened if GPS is still off.
                                PermissionUtils2.requestPermission(CameraXPubActivity.this, "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限", new PermissionCallback() {
                                    @Override
                                    public void success() {
                                        //判断GPS是否启动 没有提示用户开启定位
                                        if (!LocationServiceUtils.getGpsStatus(CameraXPubActivity.this)) {
                                            LocationServiceUtils.getToOpenGps(CameraXPubActivity.this);
                                        }
                                    }
                                }, PermissionData.Group.LOCATION);

                            }

                        });

                    }
                }
            });

            locationUtils.startContinueLocation();
        }
        // The tv_ars and tv_group rows are hidden after every isStart, though checkWatermark still
        // sets their text sizes.
        tvArs.setVisibility(View.GONE);
        tvGroup.setVisibility(View.GONE);
    }


    /**
     * 编辑
     */
    private void editText() {
        // Tapping the placeholder opens PatrolEditDialog with the current color. On confirm, an
        // empty note brings back the placeholder and hides tvEdits, any other text moves into
        // tvEdits, and the chosen color is stored and applied to both views.
        tvEdit.setOnClickListener(view -> {
            PatrolEditDialog patrolEditDialog = new PatrolEditDialog(CameraXPubActivity.this, colorType);
            patrolEditDialog.show();
            patrolEditDialog.tvConfirm.setOnClickListener(view1 -> {
                if (patrolEditDialog.edtNote != null && TextUtils.isEmpty(patrolEditDialog.edtNote.getText().toString())) {
                    tvEdit.setVisibility(View.VISIBLE);
                    tvEdits.setVisibility(View.GONE);
                    tvEdits.setText("");
                } else {
                    tvEdits.setVisibility(View.VISIBLE);
                    tvEdits.setText(patrolEditDialog.edtNote.getText().toString());
                    tvEdit.setVisibility(View.GONE);
                }
                colorType = patrolEditDialog.getColorType();
                editTextColor();
                patrolEditDialog.dismiss();
            });

        });
        // Tapping an existing note opens the same dialog prefilled with its text, so it can be
        // edited or cleared; the confirm handling matches the placeholder's.
        tvEdits.setOnClickListener(view -> {
            PatrolEditDialog patrolEditDialog = new PatrolEditDialog(CameraXPubActivity.this, colorType);
            patrolEditDialog.show();
            if (tvEdits != null && patrolEditDialog.edtNote != null) {
                patrolEditDialog.edtNote.setText(tvEdits.getText().toString());
            }
            patrolEditDialog.tvConfirm.setOnClickListener(view1 -> {
                if (patrolEditDialog.edtNote != null && TextUtils.isEmpty(patrolEditDialog.edtNote.getText().toString())) {
                    tvEdit.setVisibility(View.VISIBLE);
                    tvEdits.setVisibility(View.GONE);
                    tvEdits.setText("");
                } else {
                    tvEdits.setVisibility(View.VISIBLE);
                    tvEdits.setText(patrolEditDialog.edtNote.getText().toString());
                    tvEdit.setVisibility(View.GONE);
                }
                colorType = patrolEditDialog.getColorType();
                editTextColor();
                patrolEditDialog.dismiss();
            });

        });
    }

    /**
     * Maps colorType 0–4 to the five color resources below and applies that color to both the
     * placeholder and the note; any other value leaves the current colors.
     */
    private void editTextColor() {
        switch (colorType) {
            case 0:
                tvEdit.setTextColor(getResources().getColor(R.color.base_color_000000));
                tvEdits.setTextColor(getResources().getColor(R.color.base_color_000000));
                break;
            case 1:
                tvEdit.setTextColor(getResources().getColor(R.color.white));
                tvEdits.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tvEdit.setTextColor(getResources().getColor(R.color.base_color_FF8F06));
                tvEdits.setTextColor(getResources().getColor(R.color.base_color_FF8F06));
                break;
            case 3:
                tvEdit.setTextColor(getResources().getColor(R.color.base_color_45A9FF));
                tvEdits.setTextColor(getResources().getColor(R.color.base_color_45A9FF));
                break;
            case 4:
                tvEdit.setTextColor(getResources().getColor(R.color.base_color_main_color));
                tvEdits.setTextColor(getResources().getColor(R.color.base_color_main_color));
                break;
        }
    }


    /**
     * Sizes the watermark texts and logo from the "watermarkPicTag" preference ("1" large, "2"
     * medium and the default, "3" small), so the next capture bakes in the chosen size; sizes are
     * pixels from ImmersiveHelper.scale, and onResume calls this each time.
     */
    private void checkWatermark() {
        int textSizeTop = ImmersiveHelper.getInstance().scale(38);
        int textSizeName = ImmersiveHelper.getInstance().scale(50);
        int textSize = ImmersiveHelper.getInstance().scale(35);
        int textSizeInfo = ImmersiveHelper.getInstance().scale(46);
        int imgWidth = ImmersiveHelper.getInstance().scale(127);
        int imgHeight = ImmersiveHelper.getInstance().scale(115);
        String watermarkPicTag = SPUtils.getInstance().getString("watermarkPicTag", "2");//1 大 ，2 中，3 小
        // Large multiplies text by 1.3, medium by 1.1 and small by 0.9, and the logo by 1.3, 1 and
        // 0.9. If scale(35) returned 35 px, body text would be 45.5, 38.5 or 31.5 px. Any other
        // preference value leaves the sizes unchanged.
        if (StringUtils.equals("1", watermarkPicTag)) {
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTop * 1.3F);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeName * 1.3F);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.3F);
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.3F);
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.3F);
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.3F);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.3F);
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.3F);
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.3F);
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInfo * 1.3F);
            imgLogo.getLayoutParams().width = (int) (imgWidth * 1.3F);
            imgLogo.getLayoutParams().height = (int) (imgHeight * 1.3F);
        } else if (StringUtils.equals("2", watermarkPicTag)) {
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSizeTop * 1.1));
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSizeName * 1.1));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSize * 1.1));
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSize * 1.1));
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSize * 1.1));
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSize * 1.1));
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSize * 1.1));
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSize * 1.1));
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSize * 1.1));
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textSizeInfo * 1.1));
            imgLogo.getLayoutParams().width = imgWidth * 1;
            imgLogo.getLayoutParams().height = imgHeight * 1;
        } else if (StringUtils.equals("3", watermarkPicTag)) {
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTop * 0.9F);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeName * 0.9F);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.9F);
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.9F);
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.9F);
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.9F);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.9F);
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.9F);
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.9F);
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInfo * 0.9F);
            imgLogo.getLayoutParams().width = (int) (imgWidth * 0.9F);
            imgLogo.getLayoutParams().height = (int) (imgHeight * 0.9F);
        }
    }


    /**
     * The single-argument result only closes the progress dialog.
     */
    @Override
    public void showResult(Object serviceTimeBean) {
        getDialog().dismiss();
    }

    /**
     * Dispatches on the presenter's request name, and each call first closes the progress dialog.
     */
    @Override
    public void showResult(Object o, String requestName) {
        getDialog().dismiss();
        // Server time re-arms the request, and when a timestamp is present it sets the date and
        // time text, splits the FORMAT6 text on ":" into hour, minute and second ("08:05:30" gives
        // 8, 5, 30), then restarts the ticker. With an empty timestamp the ticker is not started
        // here.
        if (StringUtils.equals("getServerTime", requestName)) {
            ServerTimeBean serviceTimeBeans = (ServerTimeBean) o;
            disposableTag = true;
            if (!StringUtils.isEmpty(serviceTimeBeans.getTimeStamp())) {
                date = TimeUtil.long2String(serviceTimeBeans.getTimeStamp(), TimeUtil.FORMAT2);
                time = TimeUtil.long2String(serviceTimeBeans.getTimeStamp(), TimeUtil.FORMAT4);
                String[] times = TimeUtil.long2String(serviceTimeBeans.getTimeStamp(), TimeUtil.FORMAT6).split(":");
                mHour = Integer.valueOf(times[0]);
                mMinute = Integer.valueOf(times[1]);
                mSecond = Integer.valueOf(times[2]);
                getServerTime();
            }
        } else if (StringUtils.equals("uploadPhotosTo", requestName)) {
            // File upload for typeTag 1 and 2: an empty list stops here. Otherwise the first item
            // is posted as event -1220; typeTag 2 then deletes the local photo and closes, and
            // other typeTags save the photo to the gallery and re-enable the shutter.
            List<UploadFileBean> uploadBeans = (List<UploadFileBean>) o;
            if (uploadBeans.size() == 0) {
                return;
            }

            //刷新打卡列表信息
            EventBusUtils.post(-1220, uploadBeans.get(0));
            //跳转页面时，删除缓存文件
            if (typeTag == 2) {
                if (!ObjectUtils.isEmpty(mPhotoPath)) {
                    FileUtil.delete(this, mPhotoPath);
                    mPhotoPath = "";
                }
                finish();
            } else {
                //保存到本地
                PhotoStorageUtils.saveImageToGallery(this, mPhotoPath, false);
                photoTag = true;
            }
        } else if (StringUtils.equals("uploadPhotos", requestName)) { //水印照片
            // Watermark upload for typeTag 0 and 4: an empty list stops here, otherwise the first
            // item becomes the activity result.
            List<UploadBean> uploadBeans = (List<UploadBean>) o;
            if (uploadBeans.size() == 0) {
                return;
            }
            UploadBean uploadBean = uploadBeans.get(0);
            try {
                if (!ObjectUtils.isEmpty(mPhotoPath)) {

                    // The photo is saved to the gallery only when setType is 20 and the
                    // "lcEventType" doodle setting is off; in every other case the local file is
                    // deleted. The path is cleared either way.
                    if (setType == 20 && (setType != 20 || !SPUtils.getInstance("DoodleSet").getBoolean("lcEventType", false))) {
                        //保存到本地
                        PhotoStorageUtils.saveImageToGallery(this, mPhotoPath, false);
                    } else {
                        FileUtil.delete(this, mPhotoPath);
                    }
                    mPhotoPath = "";
                }
                if (tvEdits != null) {
                    // All spaces are removed from the note, and it is attached as the remark only
                    // if some text remains.
                    String remark = StrUtil.getDefaultValue(tvEdits.getText()).replaceAll(" ", "");
                    if (!TextUtils.isEmpty(remark)) {
                        uploadBean.setRemark(remark);
                    }
                }
                // Result code 1 with the UploadBean under "data" is handed back to the caller;
                // setType 5 also broadcasts the bean as event -1240.
                Intent intent = new Intent();
                intent.putExtra("data", uploadBean);
                setResult(1, intent);

                if (setType == 5) {
                    EventBusUtils.post(-1240, uploadBean);
                }

                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(requestName, ApiUrls.overtimePhotoUploadTag)) {
            // A successful overtime upload (typeTag 3) just closes the screen.
            finish();
        }
    }


    @Override
    public void showError(String msg) {
        // A server-time failure arrives as the message "getServerTime". The request is re-armed.
        // The device clock seeds and starts the ticker, only when no server time was ever set.
        if (StringUtils.equals("getServerTime", msg)) {
            disposableTag = true;
            if (StringUtils.isEmpty(time) && StringUtils.isEmpty(date)) {

                /**
                 * 在主线程中执行runnable
                 */
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The device clock supplies the date in FORMAT2, hour, minute and second
                        // from the FORMAT6 text, and the weekday label from the current date.
                        String newDate = TimeUtil.dateToString(TimeUtil.FORMAT2);
                        date = newDate;
                        String[] times = TimeUtil.dateToString(TimeUtil.FORMAT6).split(":");
                        mHour = Integer.valueOf(times[0]);
                        mMinute = Integer.valueOf(times[1]);
                        mSecond = Integer.valueOf(times[2]);
                        if (tvYmd != null) {
                            tvYmd.setText(newDate + "  " + TimeUtils.getChineseWeek(TimeUtils.getNowDate()));
                        }
                        time = TimeUtil.timeToString();
                        if (tvTime != null) {
                            tvTime.setText(time);
                        }
                        getServerTime();
                    }
                });
            }
            return;
        }


        // Any other error is shown in a dialog with the message; its confirm button only dismisses
        // it.
        PubDialog dialogs = new PubDialog(this, true);
        dialogs.setTitle("提示");
        dialogs.setMessage("错误信息:" + msg);
        dialogs.setCancel("取消");
        dialogs.setConfirm("确定");
        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialogs.dismiss();
            }

        });
        dialogs.show();
    }


    /**
     * The two-argument error only closes the progress dialog.
     */
    public void showError(String msg, String requestName) {
        getDialog().dismiss();
    }

    @Override
    protected ICameraContract.Presenter initPresenter() {
        return new CameraPresenter(this);
    }

    /**
     * 设置屏幕全透明
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar flags are applied after the base onCreate has run.
        setStatusBarFullTransparent();

    }

    @Override
    protected void onDestroy() {
        // Teardown stops the ticker, disables orientation tracking, unbinds the camera, releases
        // location, and clears cached image files through FileUtil.RemoveFile, all before the base
        // onDestroy.
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initOrientationEvent(false);
        if (cameraControl != null) {
            cameraControl.unbind();
            cameraControl = null;
        }
        if (executor != null) {
            executor = null;
        }
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        /**
         * 释放图片的缓存
         */
        FileUtil.RemoveFile();
        super.onDestroy();

    }

    @OnClick(R2.id.img_flashlight)
    public void img_flashlight_OnClick() {
        // Double taps are ignored; FlashlightUtils toggles the torch through the controller and
        // updates the icon.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            FlashlightUtils.flashlightTorch(cameraControl, imgFlashlight);
        }
    }

    @OnClick(R2.id.tv_switch)
    public void tv_switch_OnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // The lens flips between the two constants, and any other selector is left as is; the
            // live controller is then switched to the new lens.
            if (cameraSelectorId == CameraSelector.DEFAULT_BACK_CAMERA) {
                cameraSelectorId = CameraSelector.DEFAULT_FRONT_CAMERA;
            } else if (cameraSelectorId == CameraSelector.DEFAULT_FRONT_CAMERA) {
                cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;
            }
            if (cameraControl != null) {
                cameraControl.setCameraSelector(cameraSelectorId);
            }
        }
    }

    @OnClick(R2.id.tv_arss)
    public void tv_arss_OnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            finish();
        }
    }


    @OnClick(R2.id.lin_circle_progress)
    public void lin_circle_progress_OnClick() {
        // This only animates the shutter ring to half; the photo itself is taken by the
        // tv_take_picture handler.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            setData(100, 50);
        }
    }

    @OnClick(R2.id.tv_wm)
    public void tv_wm_OnClick() {
        finish();
    }

    /**
     * The percentage is addDatas × 100 / totalData, so setData(100, 50) animates the view's
     * "percentage" property from 0 to 50 over 500 ms.
     */
    private void setData(int totalData, float addDatas) {
        //动画
        float percentData = addDatas * 100 / totalData;
        ObjectAnimator animator = ObjectAnimator.ofFloat(circlePercentProgress, "percentage", 0.0f, percentData);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Animates the ring from 30 to the computed percentage over 800 ms and shows the tick image
     * when it ends.
     */
    private void setDatas(int totalData, float addDatas) {
        //动画
        float percentData = addDatas * 100 / totalData;
        ObjectAnimator animator = ObjectAnimator.ofFloat(circlePercentProgress, "percentage", 30, percentData);
        animator.setDuration(800);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imgOk.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 400);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    @OnClick(R2.id.tv_work)
    public void tv_work_OnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // Opens the doodle settings screen for the current setType; its switches are the
            // "DoodleSet" preferences that handlePhoto reads.
            Postcard postcard = ARouter.getInstance().build("/common/doodleSetActivity");
            postcard.withInt("setType", setType);
            postcard.navigation(this);
        }
    }

    /**
     * Address text sent with overtime uploads and to the setType 10 doodle screen; isStart sets it
     * from the cache and each fix replaces it.
     */
    private String positionAddress;

    /**
     * 开启摄像头，失败时提示并切换前后摄像头重试
     */
    private void startCamera() {
        // Creates a controller bound to this lifecycle with the chosen lens, and attaches it to
        // the preview only after initialization completes, on the main thread.
        try {
            executor = Executors.newSingleThreadExecutor();
            cameraControl = new LifecycleCameraController(this);
            cameraControl.bindToLifecycle(this);
            cameraControl.setCameraSelector(cameraSelectorId);
            cameraControl.getInitializationFuture()
                    .addListener(() -> viewFinder.setController(cameraControl), ContextCompat.getMainExecutor(this));
        } catch (Exception e) {
            // If setup throws, a dialog offers a retry; its confirm drops the references, flips
            // the lens and calls startCamera again, so each confirmed retry tries the other lens.
            e.printStackTrace();
            PubDialog cameraDialog = new PubDialog(this, true);
            cameraDialog.show();
            cameraDialog.setTitle("温馨提示");
            cameraDialog.setMessage("当前摄像头不可用,请点击确定按钮切换摄像头");
            cameraDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    if (executor != null) {
                        executor = null;
                    }
                    if (cameraControl != null) {
                        cameraControl = null;
                    }
                    if (cameraSelectorId == CameraSelector.DEFAULT_BACK_CAMERA) {
                        cameraSelectorId = CameraSelector.DEFAULT_FRONT_CAMERA;
                    } else {
                        cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;
                    }
                    startCamera();
                }
            });
        }
    }

    /**
     * Shows a compression dialog, compresses the photo with LuBanUtils using a value of 500, and
     * sends the result to the request that typeTag selects.
     */
    private void uploadPhoto(String mPhotoPath) {
        getDialog(getString(R.string.base_dialog_zip)).show();
        LuBanUtils.getInstance().compress(this, mPhotoPath, 500, new LuBanUtils.LuBanCallbackListener() {


            @Override
            public void onSuccess(List<File> files) {
                LuBanUtils.LuBanCallbackListener.super.onSuccess(files);
            }

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part part;
                // If the compressed file's size text is empty, the original file at mPhotoPath is
                // uploaded instead.
                if (ObjectUtils.isEmpty(FileUtils.getSize(file.getPath()))) {
                    part = FileUtil.file2Part(new File(mPhotoPath));
                } else {
                    part = FileUtil.file2Part(file);
                }
                // typeTag 0 and 4 go to uploadPhoto ("uploadPhotos"), 1 and 2 to
                // uploadFileQualitys with moduleType ("uploadPhotosTo"), and 3 to
                // overtimePhotoUpload; any other value sends no request.
                switch (typeTag) {
                    case 0: //巡检
                    case 4: //安全巡检
                        mPresenter.uploadPhoto(part, moduleType, "uploadPhotos");
                        break;
                    case 1: //事件
                    case 2: //文件
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("moduleType", moduleType);
                        mPresenter.uploadFileQualitys(part, params, "uploadPhotosTo");
                        break;
                    case 3: //加班随手拍
                        Map<String, Object> paramsMap = new HashMap<>();
                        // Coordinates and the single photoTime entry are sent only when mLatLng is
                        // set; the address is always sent, passed through StrUtil.getDefaultValue.
                        if (mLatLng != null) {
                            paramsMap.put("positionLon", mLatLng.longitude);
                            paramsMap.put("positionLat", mLatLng.latitude);
                            List<String> photoTimeList = new ArrayList<>();
                            photoTimeList.add(photoTime);
                            paramsMap.put("photoTimeList", photoTimeList);
                        }
                        paramsMap.put("positionAddress", StrUtil.getDefaultValue(positionAddress));
                        mPresenter.overtimePhotoUpload(part, paramsMap, ApiUrls.overtimePhotoUploadTag);
                        break;
                }


            }

            @Override
            public void onError(Throwable e) {
                // A compression failure re-enables the shutter so the user can take the photo
                // again.
                getDialog().dismiss();
                ToastUtils.showShort(getString(R.string.zip_exception));
                photoTag = true;
            }
        });
    }


    @OnClick(R2.id.tv_take_picture)
    public void tv_take_picture_OnClick() {
        // Entry point of a capture: double taps are ignored, a capture is refused without
        // coordinates, and photoTag allows only one capture at a time.
        MLog.e(TAG, "点击按钮了0");
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (ObjectUtils.isEmpty(mLatLng)) {
                ToastUtils.showShort("未获取到当前位置，无法拍照！");
                return;
            }
            if (photoTag && cameraControl != null) {
                photoTag = false;
                // ivW is shown for 200 ms as a shutter flash.
                if (ivW != null) {
                    ivW.setVisibility(View.VISIBLE);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ivW != null) {
                            ivW.setVisibility(View.GONE);
                        }
                    }
                }, 200);
                if (cameraControl != null) {
                    // The progress dialog opens before saveBitmap, and each of saveBitmap's exits
                    // closes it again.
                    getDialog("图片生成中...").show();
                    saveBitmap();
                }

            }
        }
    }


    //私有化 拍照生成处理照片水印
    private void saveBitmap() {
        // A preview that is not yet streaming has no frame to copy, so the capture stops and
        // photoTag is released for another try.
        if (viewFinder.getPreviewStreamState().getValue() != PreviewView.StreamState.STREAMING) {
            getDialog().dismiss();
            ToastUtils.showShort("相机对焦初始化未完成，请重新进入拍照操作!");
            photoTag = true;
            return;
        }

        String ymdhms = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis()) + ".jpg";
        // photoTime joins the device date, the watermark's hour:minute and ":00"; a tvTime of
        // "14:05" gives "<date> 14:05:00".
        photoTime = TimeUtil.dateToString(TimeUtil.FORMAT2) + " " + tvTime.getText().toString() + ":00";
        /**
         * 获取当前整个Vew的图片
         */
        Bitmap bitmap = viewFinder.getBitmap();
        // A null frame ends the capture and releases the shutter.
        if (bitmap == null) {
            getDialog().dismiss();
            ToastUtils.showShort("图片生成失败，请重新拍照提交!");
            photoTag = true;
            return;
        }

        //对图片进行旋转
        bitmap = ImageUtils.rotaingImageView(360 - mOrientations, bitmap);
        //整个view层转成bitmap
        Bitmap bitmapWm = ConvertUtils.view2Bitmap(linWatermarkIn);

        /**
         * 旋转角度 0 90 180 270
         * 获取原图片和水印View层的比例
         */
        Float paValue = Float.valueOf(bitmap.getHeight()) / Float.valueOf(ScreenUtils.getScreenWidth());
        // The ratio of photo pixels to screen width scales the on-screen watermark to photo size.
        // At 90 and 270 the height is used, because after the 360 − mOrientations rotation the
        // photo's height lies along the screen width. A photo 1440 px across on a 1080 px screen
        // gives 1.333, so a 1080×300 watermark becomes 1440×400.
        if (mOrientations == 0 || mOrientations == 360 || mOrientations == 180) {
            paValue = Float.valueOf(bitmap.getWidth()) / Float.valueOf(ScreenUtils.getScreenWidth());
        }

        // The scaled sizes are truncated to whole pixels.
        int bitWidths = (int) (bitmapWm.getWidth() * paValue);
        int bitHeights = (int) (bitmapWm.getHeight() * paValue);
        //进行缩放  左上角 缩放比例,生成水印图片
        Bitmap scaledWm = com.blankj.utilcode.util.ImageUtils.scale(bitmapWm, bitWidths, bitHeights);

        //logo图片
        Bitmap logoImg = ConvertUtils.view2Bitmap(imgLogo);
        // The logo is scaled by the same ratio, so it keeps its on-screen size relative to the
        // photo.
        logoImg = com.blankj.utilcode.util.ImageUtils.scale(logoImg, (int) (logoImg.getWidth() * paValue), (int) (logoImg.getHeight() * paValue));

        //设置水印右下角（可调整top,left值设置水印位置）
        int marginLogoLeft = ImmersiveHelper.getInstance().scale(43);
        int marginLogoTop = ImmersiveHelper.getInstance().scale(29);

        // The logo sits in the bottom-right corner: a 1440 px wide photo, a 150 px logo and a 43
        // px margin give x = 1440 − 150 − 43 = 1247.
        int posX = bitmap.getWidth() - logoImg.getWidth() - marginLogoLeft;
        int posY = bitmap.getHeight() - logoImg.getHeight() - marginLogoTop;

        // The logo is drawn at alpha 255, fully opaque; the watermark strip is then drawn at x = 1
        // against the bottom edge, and the result is saved.
        Bitmap watermarkBitmap = com.blankj.utilcode.util.ImageUtils.addImageWatermark(bitmap, logoImg, posX,
                posY, 255);


        //叠加底部水印层并保存图片到本地
        String photoPath = ImageUtils.saveBitmaps(com.blankj.utilcode.util.ImageUtils.addImageWatermark(watermarkBitmap, scaledWm,
                1, (watermarkBitmap.getHeight() - scaledWm.getHeight()), 255), false);

        // The intermediate bitmaps are recycled only after the composite has been saved, because
        // both compositing steps read them.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        if (bitmapWm != null && !bitmapWm.isRecycled()) {
            bitmapWm.recycle();
        }
        if (scaledWm != null && !scaledWm.isRecycled()) {
            scaledWm.recycle();
        }
        if (watermarkBitmap != null && !watermarkBitmap.isRecycled()) {
            watermarkBitmap.recycle();
        }
        // An empty path means saving failed; otherwise the path is recorded for showResult and
        // handed to handlePhoto.
        if (StringUtils.isEmpty(photoPath)) {
            getDialog().dismiss();
            ToastUtils.showShort("图片生成失败，请重新拍照提交!");
            photoTag = true;
        } else {
            getDialog().dismiss();
            mPhotoPath = photoPath;
            //处理照片（涂鸦或上传）
            handlePhoto(photoPath);
        }
    }

    /**
     * Routes a saved photo. setTypes 0, 1, 2, 4, 5, 9, 10 and 20 each check their own "DoodleSet"
     * switch: when it is on, the doodle screen opens with the path, moduleType and eventTag and
     * the shutter is released; when it is off, the photo is uploaded. 11 and 12 post events and
     * close without uploading, and any other value, including -1, uploads.
     */
    private void handlePhoto(String path) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.showShort("图片地址为空!");
            return;
        }
        if (setType != -1) {//0 道路巡检、1 设备养护、2 修理养护、3 工作加班、4 安全检查、5安全事故、6 人员考勤、7 塔机考勤、8 教育培训   11:见证照片拍照  12:专检照片拍照
            if (setType == 0) {
                boolean oilType = SPUtils.getInstance("DoodleSet").getBoolean("oilType", false);
                if (oilType) { //开启
                    Postcard postcard = ARouter.getInstance().build("/common/doodleActivity");
                    postcard.withString("path", path);
                    postcard.withInt("eventTag", eventTag);
                    postcard.withString("moduleType", moduleType);
                    postcard.navigation(CameraXPubActivity.this);
                    photoTag = true;
                } else {
                    uploadPhoto(path);
                }
            } else if (setType == 1) {
                boolean oilType = SPUtils.getInstance("DoodleSet").getBoolean("maintenanceType", false);
                if (oilType) { //开启
                    Postcard postcard = ARouter.getInstance().build("/common/doodleActivity");
                    postcard.withString("path", path);
                    postcard.withString("moduleType", moduleType);
                    postcard.withInt("eventTag", eventTag);
                    postcard.navigation(CameraXPubActivity.this);
                    photoTag = true;
                } else {
                    uploadPhoto(path);
                }
            } else if (setType == 2) {
                boolean oilType = SPUtils.getInstance("DoodleSet").getBoolean("workType", false);
                if (oilType) { //开启
                    Postcard postcard = ARouter.getInstance().build("/common/doodleActivity");
                    postcard.withString("path", path);
                    postcard.withString("moduleType", moduleType);
                    postcard.withInt("eventTag", eventTag);
                    postcard.navigation(CameraXPubActivity.this);
                    photoTag = true;
                } else {
                    uploadPhoto(path);
                }

            } else if (setType == 4) {
                boolean oilType = SPUtils.getInstance("DoodleSet").getBoolean("accidentType", false);
                if (oilType) { //开启
                    Postcard postcard = ARouter.getInstance().build("/common/doodleActivity");
                    postcard.withString("path", path);
                    postcard.withString("moduleType", moduleType);
                    postcard.withInt("eventTag", eventTag);
                    postcard.navigation(CameraXPubActivity.this);
                    photoTag = true;
                } else {
                    uploadPhoto(path);
                }
            } else if (setType == 5) {
                boolean oilType = SPUtils.getInstance("DoodleSet").getBoolean("safeEventType", false);
                if (oilType) { //开启
                    Postcard postcard = ARouter.getInstance().build("/common/doodleActivity");
                    postcard.withString("path", path);
                    postcard.withString("moduleType", moduleType);
                    postcard.withInt("eventTag", eventTag);
                    postcard.navigation(CameraXPubActivity.this);
                    photoTag = true;
                } else {
                    uploadPhoto(path);
                }
            } else if (setType == 9) {
                boolean oilType = SPUtils.getInstance("DoodleSet").getBoolean("collectivePhotoType", false);
                if (oilType) { //开启
                    Postcard postcard = ARouter.getInstance().build("/common/doodleActivity");
                    postcard.withString("path", path);
                    postcard.withString("moduleType", moduleType);
                    postcard.withInt("eventTag", eventTag);
                    postcard.navigation(CameraXPubActivity.this);
                    photoTag = true;
                } else {
                    uploadPhoto(path);
                }
            } else if (setType == 10) { //加班随手拍
                boolean oilType = SPUtils.getInstance("DoodleSet").getBoolean("workOvertimeType", false);
                if (oilType) { //开启
                    Postcard postcard = ARouter.getInstance().build("/common/doodleActivity");
                    postcard.withString("path", path);
                    postcard.withString("moduleType", moduleType);
                    postcard.withInt("eventTag", eventTag);
                    postcard.withString("photoTime", photoTime);
                    // mLatLng cannot be null here, because a capture is refused without it.
                    postcard.withString("lat", mLatLng.latitude + "");
                    postcard.withString("lon", mLatLng.longitude + "");
                    postcard.withString("address", StrUtil.getDefaultValue(positionAddress) + "");
                    postcard.navigation(CameraXPubActivity.this);
                    photoTag = true;
                } else {
                    uploadPhoto(path);
                }

            } else if (setType == 11) {
                //刷新打卡列表信息
                UploadBean uploadBean = new UploadBean();
                // The local file path goes into the url field, so listeners for events -1261 and
                // -1262 receive a file on the device rather than an uploaded address.
                uploadBean.setUrl(path);
                EventBusUtils.post(-1261, uploadBean);
                finish();
            } else if (setType == 12) {
                //刷新打卡列表信息
                UploadBean uploadBean = new UploadBean();
                uploadBean.setUrl(path);
                EventBusUtils.post(-1262, uploadBean);
                finish();

            } else if (setType == 20) {
                boolean oilType = SPUtils.getInstance("DoodleSet").getBoolean("lcEventType", false);
                if (oilType) {
                    Postcard postcard = ARouter.getInstance().build("/common/doodleActivity");
                    postcard.withString("path", path);
                    postcard.withString("moduleType", moduleType);
                    postcard.withInt("eventTag", eventTag);
                    postcard.navigation(CameraXPubActivity.this);
                    photoTag = true;
                } else {
                    uploadPhoto(path);
                }
            } else {
                uploadPhoto(path);
            }
        } else {
            uploadPhoto(path);
        }
    }


    @Override
    public CameraXConfig getCameraXConfig() {
        // Supplies the Camera2-backed default configuration through CameraXConfig.Provider.
        return Camera2Config.defaultConfig();
    }

    /**
     * 隐藏底部手机导航栏 ：部分手机不兼容
     */
    private void hideBottomMenu() {
        // On KitKat and above, the navigation and status bars are hidden in sticky immersive mode,
        // so a swipe brings them back only for a moment.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    /**
     * 设置全透闭状态栏
     */
    protected void setStatusBarFullTransparent() {
        // On Lollipop and above, the layout extends under a fully transparent status bar; on
        // KitKat the translucent-status flag is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onResume() {
        // The server time is requested only when the re-arm flag is set, and the flag is cleared
        // before asking so repeated resumes do not send duplicate requests.
        if ((disposable == null || !disposable.isDisposed()) && disposableTag) {
            disposableTag = false;
            mPresenter.getServerTime("getServerTime");
        }
        if (locationUtils != null) {
            locationUtils.startContinueLocation();
        }

        //方向监听事件
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The orientation listener is enabled 500 ms later, and only if the activity is
                // still resumed, so a pause within that window does not leave it running.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    initOrientationEvent(true);
                }
            }
        }, 500);
        // The GPS check and the watermark sizing run on every resume, before the base onResume.
        initGpsStatus();
        checkWatermark();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Location and orientation updates stop on pause; onResume starts both again.
        if (locationUtils != null) {
            locationUtils.stopContinueLocation();
        }
        initOrientationEvent(false);
        super.onPause();
    }


    private void initOrientationEvent(boolean b) {
        try {
            // The listener is created once on the first call; every call after that only enables
            // or disables it, and disabling it from onPause and onDestroy works the same way.
            if (mOrientationEventListener == null) {
                mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        // Sensor degrees map to a quarter turn: 46–134 gives 270, 136–224 gives
                        // 180, 226–314 gives 90, and 316–359 or 1–44 gives 0, so 100 gives 270.
                        // Exactly 0, 45, 135, 225 or 315 matches no branch and keeps the previous
                        // value, and rfLayout only acts on a change.
                        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
                            return;  //手机平放时，检测不到有效的角度

                        //只检测是否有四个角度的改变
                        if (orientation > 45 && orientation < 135) { //四个角度变化点
                            //反向横屏拍摄
                            mOrientation = 270;
                            rfLayout();
                        } else if (orientation > 135 && orientation < 225) {
                            //反向拍摄
                            mOrientation = 180;
                            rfLayout();
                        } else if (orientation > 225 && orientation < 315) {
                            //正常横屏拍摄
                            mOrientation = 90;
                            rfLayout();
                        } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                            //竖屏拍照
                            mOrientation = 0;
                            rfLayout();
                        }
                    }
                };
            }


            if (mOrientationEventListener != null) {
                if (b) {
                    mOrientationEventListener.enable();
                } else {
                    mOrientationEventListener.disable();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rfLayout() {
        // Relays out only when the sensor bucket differs from the applied one, and records the new
        // value at the end, so readings that keep the same quarter turn cost nothing.
        if (mOrientations != mOrientation) {
            int marginWatermark = ImmersiveHelper.getInstance().scale(160);
            int marginWatermarkLeft = ImmersiveHelper.getInstance().scale(43);
            int marginWatermarkTop = ImmersiveHelper.getInstance().scale(29);

            // Sizes come from the views' current layout bounds and are 0 before the first layout
            // pass.
            int linWmWidth = linWatermark.getRight() - linWatermark.getLeft();
            int linWmHeight = linWatermark.getBottom() - linWatermark.getTop();

            int logoWidth = imgLogo.getRight() - imgLogo.getLeft();
            int logoHeight = imgLogo.getBottom() - imgLogo.getTop();
            // Upright (0, or 360) clears all rotation and translation on both views.
            if (mOrientation == 0 || mOrientation == 360) { //竖屏拍照
                linWatermark.setRotation(0); //旋转水印
                linWatermark.setTranslationX(0);
                linWatermark.setTranslationY(0);

                imgLogo.setRotation(0); //旋转水印
                imgLogo.setTranslationX(0);
                imgLogo.setTranslationY(0);
            } else if (mOrientation == 90) {//正常横屏拍摄
                // Rotation pivots on the view's center, so a W×H block turned 90° becomes H wide
                // around the same center; shifting by H/2 − W/2 moves its left edge back, which
                // for 1000×300 is 150 − 500 = −350.
                linWatermark.setRotation(mOrientation); //旋转水印

                int translationV = linWmHeight / 2;

                // The vertical shift combines the width minus the block's bottom, the same center
                // offset, and the scale(160) margin.
                int translationH = linWmWidth - linWatermark.getBottom();
                int trsTranslationX = linWmWidth / 2;

                linWatermark.setTranslationX(translationV - trsTranslationX);
                linWatermark.setTranslationY(translationH - (trsTranslationX - translationV) + marginWatermark);

                imgLogo.setRotation(mOrientation); //设置LOGO

                // Half the difference between logo width and height undoes the shift its own
                // center rotation causes.
                int marginBottom = logoWidth / 2 - logoHeight / 2;
                imgLogo.setTranslationX(marginWatermarkTop - marginBottom - imgLogo.getLeft());
                imgLogo.setTranslationY(marginWatermarkTop - marginWatermarkLeft - marginBottom);


            } else if (mOrientation == 270) { //反向横屏拍摄
                linWatermark.setRotation(mOrientation); //旋转水印
                int translationV = linWmHeight / 2;
                int trsTranslationX = linWmWidth / 2;
                // At 270 the block is moved against the right edge of linWatermarkBg, corrected by
                // the same center offset.
                float translationX = linWatermarkBg.getRight() - linWmHeight;
                linWatermark.setTranslationX(translationX - (trsTranslationX - translationV));
                linWatermark.setTranslationY(translationV - trsTranslationX);


                //拍照
                imgLogo.setRotation(mOrientation); //旋转水印
                int marginBottom = logoWidth / 2 - logoHeight / 2;


                float translationY = marginWatermarkTop - marginBottom + marginWatermark + logoWidth + marginWatermarkLeft - linWatermarkBg.getBottom();

                imgLogo.setTranslationX(marginWatermarkLeft - marginWatermarkTop + marginBottom);
                imgLogo.setTranslationY(translationY);

            } else if (mOrientation == 180) { //反向拍摄
                linWatermark.setRotation(mOrientation); //旋转水印
                // At 180 the block is flipped in place and moved to the right edge of the
                // background; the logo is moved toward the top-left by its size plus the margins.
                int translationH = linWmHeight - linWatermark.getBottom() + marginWatermark;

                float translationX = (linWatermarkBg.getRight() - linWmWidth);
                linWatermark.setTranslationX(translationX);
                linWatermark.setTranslationY(translationH);

                //拍照
                imgLogo.setRotation(mOrientation); //旋转水印

                float translationY = marginWatermarkTop + logoHeight + marginWatermark +
                        marginWatermarkTop - linWatermarkBg.getBottom();
                float translationXLogo = marginWatermarkLeft + logoWidth + marginWatermarkLeft
                        - linWatermarkBg.getRight();
                imgLogo.setTranslationX(translationXLogo);
                imgLogo.setTranslationY(translationY);

            }
            // Records the applied orientation, which saveBitmap also reads to rotate the photo and
            // pick the scale ratio.
            mOrientations = mOrientation;
        }
    }

    /**
     * Kept in a field so that repeated resumes show the same GPS prompt again instead of stacking
     * new ones.
     */
    private PubDialog dialogs = null;

    private void initGpsStatus() {
        //判断GPS是否正常启动 没有提示用户开启定位
        if (!LocationServiceUtils.getGpsStatus(this)) {
            if (dialogs == null) {
                dialogs = new PubDialog(this, true);
                dialogs.show();
                dialogs.setTitle("当前缺少定位权限或者服务");
                dialogs.setMessage("请允许水印相机模块使用您的定位，请开启通知栏的定位服务！");
                dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        dialogs.dismiss();
                        //打开位置信息
                        LocationServiceUtils.getToOpenGps(CameraXPubActivity.this);
                    }

                });
            } else {
                if (!dialogs.isShowing()) {
                    dialogs.show();
                }
            }
        }
    }


    /**
     * 启动每秒一次的计时
     */
    private void getServerTime() {
        // The previous ticker is disposed first so only one runs at a time; the interval first
        // fires one second after subscription on the io scheduler, and logic runs on the main
        // thread.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.interval(1, TimeUnit.SECONDS)//每隔一秒发射一次
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    logic();
                });
    }

    /**
     * 日期时间逻辑控制
     */
    private void logic() {
        // Advances the local clock by one second with carries: 12:59:59 becomes 13:00:00, and
        // 23:59:59 becomes 00:00:00, at which point the date is moved on below. Only hour:minute
        // is displayed, so the text changes once a minute.
        mSecond++;
        if (mSecond == 60) { //60秒
            mSecond = 0; //秒
            mMinute++; //分钟
            if (mMinute == 60) {//60分钟
                mMinute = 0; //分钟
                mHour++;  //小时
                if (mHour == 24) { //24小时
                    mHour = 0;
                }
            }
        }
        /**
         * 在主线程中执行runnable
         */
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvYmd != null) {
                    // The date moves forward when the clock wraps to 00:00:00.
                    if (mHour == 0 && mMinute == 0 && mSecond == 0) {
                        // The date text is parsed back in FORMAT2, both to compute the next day
                        // here and to get the weekday label on each tick.
                        Date dates = TimeUtils.string2Date(date, TimeUtil.FORMAT2);
                        date = TimeUtil.getDayAgo1(dates, 1, TimeUtil.FORMAT2);
                    }
                    tvYmd.setText(date + "  " + TimeUtils.getChineseWeek(TimeUtils.string2Date(date, TimeUtil.FORMAT2)));
                }
                if (tvTime != null) {
                    // time is stored as well as shown, and saveBitmap builds photoTime from the
                    // displayed tvTime text.
                    time = checkClock(mHour) + ":" + checkClock(mMinute);//时间
                    tvTime.setText(checkClock(mHour) + ":" + checkClock(mMinute));
                }
            }
        });
    }

    /**
     * 时间补位
     */
    private String checkClock(int times) {
        // Pads to two digits: 7 gives "07", 12 stays "12".
        if (times > 9) {
            return times + "";
        } else {
            return "0" + times;
        }
    }


}
