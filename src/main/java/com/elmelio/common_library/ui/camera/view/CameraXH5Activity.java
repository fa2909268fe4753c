/*
 * Overlays a watermark on a CameraX preview and turns each shutter press into one composed image.
 * The watermark holds a one-second clock seeded from server time, the date, a reverse-geocoded
 * address, live weather, texts from the intent and an editable note. initEventAndData starts the
 * camera, isStart fills the watermark and starts continuous location, and onResume requests server
 * time, whose reply starts the ticker that drives logic. saveBitmap grabs the preview, rotates it
 * by the orientation rfLayout last applied, stamps snapshots of the watermark and logo on it, and
 * routes it by setType and requestType. The image leaves as base64 on the event bus, as a file for
 * the doodle screen, or as uploads posted from onDestroy.
 */
package com.elmelio.common_library.ui.camera.view;

import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import widget.ToastUtils;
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
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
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
import com.elmelio.common_library.ui.webview.hybrid.HybridUtils;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridImageEntity;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StepCountUtils;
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
import com.elmelio.common_library.widgets.dialog.CameraConfigDialog;
import com.elmelio.common_library.widgets.dialog.ICameraDialogService;
import com.elmelio.common_library.widgets.dialog.PatrolEditDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.network_library.model.ServerTimeBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.google.common.util.concurrent.ListenableFuture;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

public class CameraXH5Activity extends BaseMvpActivity<ICameraContract.Presenter> implements ICameraContract.View, CameraXConfig.Provider {

    /**
     * Outer watermark block, found by id in initEventAndData rather than bound. rfLayout rotates
     * and shifts this block, while saveBitmap takes its snapshot from the inner linWatermarkIn.
     */
    LinearLayout linWatermark;
    private ImageView imgLogo;
    private View linWatermarkBg;
    private LinearLayout linWatermarkIn;
    @BindView(R2.id.img_flashlight)
    ImageView imgFlashlight;
    @BindView(R2.id.lin_shows)
    FrameLayout linShow;
    private FrameLayout mf;
    private PreviewView viewFinder;
    /**
     * Created in startCamera and bound to this activity's lifecycle, and set back to null in
     * onDestroy. tv_take_picture_OnClick refuses to shoot while it is null.
     */
    private LifecycleCameraController cameraControl = null;
    private Executor executor = null;
    /**
     * Current lens. The comparisons elsewhere use identity against the two CameraSelector
     * constants, so only these two values toggle, both in startCamera's failure dialog and in
     * tv_switch_OnClick.
     */
    private CameraSelector cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;
    /**
     * Ids of the work groups whose isShowImg flag is set in the group dialog. The list is rebuilt
     * from scratch on every selection, and its size is shown in tvTop.
     */
    private List<String> qualityGroupList = new ArrayList<>();
    @BindView(4740)
    TextView tvGroup;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(4680)
    TextView tvCarNo;
    // 时间
    @BindView(R2.id.tv_time)
    TextView tvTime;
    //日期
    @BindView(4849)
    TextView tvYmd;
    // 地址
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_aoiname)
    TextView tvAoiname;
    // 作业内容
    @BindView(4686)
    TextView tvWorkContent;
    //温度
    @BindView(R2.id.tv_temperature)
    TextView tvTemperature;
    //天气
    @BindView(R2.id.tv_weather)
    TextView tvWeather;
    @BindView(R2.id.img_ok)
    ImageView imgOk;
    @BindView(R2.id.lin_circle_progress)
    FrameLayout linCircleProgress;
    @BindView(R2.id.circlePercentProgress)
    CirclePercentView circlePercentProgress;
    @BindView(R2.id.lin_groups)
    FrameLayout linGroups;
    @BindView(R2.id.lin_works)
    FrameLayout linWorks;
    @BindView(4741)
    TextView tvGroupName;
    @BindView(R2.id.tv_top)
    TextView tvTop;
    @BindView(R2.id.tv_ars)
    TextView tvArs;
    @BindView(R2.id.tv_wm)
    LinearLayout tvWm;
    //拍照闪屏效果
    @BindView(R2.id.iv_w)
    ImageView ivW;
    /**
     * Step count written into results. mStepCount seeds it from the StepCount preferences, and
     * each live reading replaces it.
     */
    private int sensorNumber = 0;
    private boolean isCamera = true;
    /**
     * Watermark time carried in results. The server reply or the device-clock fallback seeds it,
     * and logic then rewrites it each tick as a two-digit hour and minute joined by a colon.
     * showError also treats a non-empty value as a sign that a time is already on screen.
     */
    private String time = "";
    /**
     * Last known position. It must be non-null before a shot is allowed, and results carry it as
     * "longitude,latitude".
     */
    private LatLng mLatLng;
    /**
     * Current date in TimeUtil.FORMAT2. It stays empty until the server reply or the showError
     * fallback sets it, and logic moves it forward one day at midnight.
     */
    private String date = "";
    /**
     * Read from the intent in isStart, default 0. A value of -3 means photos are uploaded here
     * under a quota held in max. Any other value sends a base64 image back through goPhoto, unless
     * setType routes the image first.
     */
    private int requestType = 0;
    /**
     * Gates the QualityAreaLists reply in showResult; it starts as true.
     */
    private boolean tagNull = true;
    /**
     * Single-capture latch. tv_take_picture_OnClick clears it when a capture starts, and
     * saveBitmap sets it again on its early return and on its normal path, so a press while a
     * capture is running is ignored.
     */
    private boolean photoTag = true;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Orientation bucket (0, 90, 180 or 270) chosen by the sensor listener; it stays -1 until the
     * first usable reading.
     */
    private int mOrientation = -1;
    /**
     * Orientation that rfLayout last applied to the overlay. saveBitmap rotates the captured frame
     * by 360 minus this value, so the frame matches the turned watermark.
     */
    private int mOrientations = 0;
    /**
     * Read from the intent, default -1. A value other than -1 shows the work controls and lets
     * saveBitmap route to the doodle screen for the values 3 and 7.
     */
    private int setType = -1;
    private List<WorkGroupListBean> workGroupListBeanList, workGroupListBeanLists;
    private QualityAreaBean qualityAreaBean;
    private String areasId = "";
    private PubDialog dialog;
    private CameraConfigDialog groupDialog, watermarkDialogs;
    private String moduleType = "";
    /**
     * Colour code for the note text, 0 to 4, mapped in editTextColor. It starts at 4, is passed
     * into PatrolEditDialog and is read back from it on confirm.
     */
    private int colorType = 4;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.tv_edits)
    TextView tvEdits;
    private int eventTag = -1;
    /**
     * Used only when requestType is -3. max is the remaining photo quota, lowered by one for each
     * upload reply; maxTo keeps the starting quota and caps uploadBeanList in onDestroy.
     */
    Integer max = 0,maxTo=0;
    /**
     * Holds the first UploadBean of each upload reply; onDestroy posts the whole list at once.
     */
    private List<UploadBean> uploadBeanList = new ArrayList<>();
    /**
     * Set once a step reading has arrived. Only after that does onResume register the step counter
     * again.
     */
    private boolean stepCountTag = false;
    private StepCountUtils stepCountUtils;
    private LocationUtil locationUtils;
    /**
     * The one-second clock ticker created in getServerTime. It is disposed before it is replaced
     * and again in onDestroy.
     */
    private Disposable disposable;
    /**
     * Clock counters advanced by logic, seeded from server time or from the device clock.
     */
    private int mSecond = 0, mMinute = 0, mHour = 0;
    /**
     * True while no server-time request is pending. onResume clears it when it sends a request,
     * and showResult or showError set it back, so a resume during a pending request sends no
     * second one.
     */
    private Boolean disposableTag = true;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_camerax_h5;
    }

    /**
     * Sizes the watermark texts and the logo from the watermarkPicTag preference. "1" enlarges by
     * 1.3, "2" (also the default) enlarges the texts by 1.1 and keeps the logo at base size, and
     * "3" shrinks everything by 0.9; any other value leaves the sizes unchanged. Sizes are set in
     * px, so the user's font scale does not apply. If scale(35) returned 35, tag "1" would make
     * the name text 45.5 px.
     */
    private void checkWatermark() {
        int timeTv = ImmersiveHelper.getInstance().scale(50);
        int compoTv = ImmersiveHelper.getInstance().scale(38);
        int nameTv = ImmersiveHelper.getInstance().scale(35);
        int arTv = ImmersiveHelper.getInstance().scale(46);
        int imgx = ImmersiveHelper.getInstance().scale(127);
        int imgy = ImmersiveHelper.getInstance().scale(115);
        // Read again on each call from onResume, so a changed preference takes effect on the next
        // resume.
        String watermarkPicTag = SPUtils.getInstance().getString("watermarkPicTag", "2");
        if (StringUtils.equals("1", watermarkPicTag)) {
            this.tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * compoTv);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * timeTv);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * nameTv);
            tvCarNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * nameTv);
            tvWorkContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * nameTv);
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * nameTv);
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * nameTv);
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * nameTv);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * nameTv);
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * nameTv);
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * nameTv);
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * arTv);
            imgLogo.getLayoutParams().width = (int) (imgx * 1.3f);
            imgLogo.getLayoutParams().height = (int) (imgy * 1.3f);
        } else if (StringUtils.equals("2", watermarkPicTag)) {
            this.tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * compoTv));
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * timeTv));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * nameTv));
            tvWorkContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * nameTv));
            tvCarNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * nameTv));
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * nameTv));
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * nameTv));
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * nameTv));
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * nameTv));
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * nameTv));
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * nameTv));
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * arTv));
            imgLogo.getLayoutParams().width = imgx;
            imgLogo.getLayoutParams().height = imgy;
        } else if (StringUtils.equals("3", watermarkPicTag)) {
            this.tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * compoTv);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * timeTv);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * nameTv);
            tvCarNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * nameTv);
            tvWorkContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * nameTv);
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * nameTv);
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * nameTv);
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * nameTv);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * nameTv);
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * nameTv);
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * nameTv);
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * arTv);
            imgLogo.getLayoutParams().width = (int) (imgx * 0.9f);
            imgLogo.getLayoutParams().height = (int) (imgy * 0.9f);
        }
    }

    /**
     * Wires the placeholder tvEdit and the filled note tvEdits to the same PatrolEditDialog flow,
     * and only one of the two is visible at a time. On confirm, empty text clears the note and
     * brings back the placeholder; any other text is shown in the note. In both cases the dialog's
     * colour choice is stored in colorType and applied to both views.
     */
    private void editText() {
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PatrolEditDialog patrolEditDialog = new PatrolEditDialog(CameraXH5Activity.this, colorType);
                patrolEditDialog.show();
                patrolEditDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (patrolEditDialog.edtNote != null && TextUtils.isEmpty(patrolEditDialog.edtNote.getText().toString())) {
                            tvEdits.setText("");
                            tvEdits.setVisibility(View.GONE);
                            tvEdit.setVisibility(View.VISIBLE);
                        } else {
                            tvEdits.setText(patrolEditDialog.edtNote.getText().toString());
                            tvEdits.setVisibility(View.VISIBLE);
                            tvEdit.setVisibility(View.GONE);
                        }
                        colorType = patrolEditDialog.getColorType();
                        editTextColor();
                        patrolEditDialog.dismiss();
                    }
                });
            }
        });
        tvEdits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog opens from an existing note, so it is pre-filled with the current
                // text, whereas the dialog behind tvEdit starts empty.
                PatrolEditDialog patrolEditDialog = new PatrolEditDialog(CameraXH5Activity.this, colorType);
                patrolEditDialog.show();
                if (tvEdits != null && patrolEditDialog.edtNote != null) {
                    patrolEditDialog.edtNote.setText(tvEdits.getText().toString());
                }
                patrolEditDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (patrolEditDialog.edtNote != null && TextUtils.isEmpty(patrolEditDialog.edtNote.getText().toString())) {
                            tvEdits.setText("");
                            tvEdits.setVisibility(View.GONE);
                            tvEdit.setVisibility(View.VISIBLE);
                        } else {
                            tvEdits.setText(patrolEditDialog.edtNote.getText().toString());
                            tvEdits.setVisibility(View.VISIBLE);
                            tvEdit.setVisibility(View.GONE);
                        }
                        colorType = patrolEditDialog.getColorType();
                        editTextColor();
                        patrolEditDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Applies colorType to both note views. A value outside 0 to 4 leaves the current colour as it
     * is.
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
     * CameraXConfig.Provider hook; it returns the default configuration backed by Camera2.
     */
    @Override
    public CameraXConfig getCameraXConfig() {
        return Camera2Config.defaultConfig();
    }

    /**
     * Reads the launch extras, finds the views that annotations do not bind, starts the camera and
     * sets up the note editor. The watermark content itself is filled in isStart.
     */
    @Override
    protected void initEventAndData() {
        setType = getIntent().getIntExtra("setType", -1);
        moduleType = getIntent().getStringExtra("moduleType");
        linWatermark = findViewById(R.id.lin_watermark);
        imgLogo = findViewById(R.id.img_logo);
        linWatermarkIn = findViewById(R.id.lin_watermark_in);
        linWatermarkBg = findViewById(R.id.lin_watermark_bg);
        viewFinder = findViewById(R.id.viewFinder);
        // When the login info's photo mode is "1", the preview switches to COMPATIBLE mode, which
        // uses a TextureView surface. getBitmap in saveBitmap reads from whichever surface is
        // active.
        if (StringUtils.equals("1", Storage.getInstance().getLoginInfo().getPhotoMode())) {
            viewFinder.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        }
        Drawable drawable = linGroups.getBackground();
        // An alpha of 125 out of 255 makes the group panel background roughly half transparent.
        drawable.setAlpha(125);
        hideBottomMenu();
        startCamera();
        //设置亮度
        BrightnessUtils.setWindowBrightness(getWindow(), 200);
        // Without a setType, the work controls and tvWm start invisible but keep their space.
        // isStart sets tvWm visible in each of its requestType branches.
        if (setType == -1) {
            linWorks.setVisibility(View.INVISIBLE);
            tvWm.setVisibility(View.INVISIBLE);
        } else {
            linWorks.setVisibility(View.VISIBLE);
            tvWm.setVisibility(View.VISIBLE);
        }
        tvEdit.setVisibility(View.VISIBLE);
        editText();
    }

    /**
     * Fills the watermark: step count, address and position, then continuous location, which
     * starts once, then the intent texts and the quota. The address is taken from the
     * SharedPreferences cache written by earlier fixes, or else from the LocationInfo saved in
     * Storage, so mLatLng can be set before this session's first fix arrives.
     */
    @Override
    protected void isStart() {
        mStepCount();
        // The cache is used only when a latitude is stored. The longitude string is parsed along
        // with it, and the location callback writes both keys together.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("locationLatitude", ""))) {
            String address = SPUtils.getInstance().getString("locationaddress", "");
            String Latitude = SPUtils.getInstance().getString("locationLatitude", "");
            String Longitude = SPUtils.getInstance().getString("locationLongitude", "");
            String aoiName = SPUtils.getInstance().getString("locationAoiName", "");
            if (tvAddress != null) {
                tvAddress.setText(address);
            }
            if (tvAoiname != null) {
                tvAoiname.setText(aoiName);
            }
            mLatLng = new LatLng(Double.valueOf(Latitude), Double.valueOf(Longitude));
        } else {
            // The fallback address has the shape "city·district street number", the same shape a
            // live fix produces.
            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
            String district = StringUtils.isEmpty(locationInfo.getDistrictName()) ? "" : locationInfo.getDistrictName();
            String street = StringUtils.isEmpty(locationInfo.getStreet()) ? "" : locationInfo.getStreet();
            String streetNum = StringUtils.isEmpty(locationInfo.getStreetNum()) ? "" : locationInfo.getStreetNum();
            String currentAddress = district + street + streetNum;
            if (tvAddress != null) {
                tvAddress.setText(locationInfo.getCityName() + "·" + currentAddress);
            }
            mLatLng = new LatLng(Double.valueOf(locationInfo.getLat()), Double.valueOf(locationInfo.getLon()));
        }
        // The listener is created only once. onResume restarts this same instance, onPause stops
        // it and onDestroy releases it.
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(final AMapLocation aMapLocation) {
                    //保存手机当前位置
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        if (aMapLocation != null) {
                            LocationInfo locationInfo = new LocationInfo();
                            locationInfo.setErrorCode(aMapLocation.getErrorCode());
                            locationInfo.setErrorMsg(LocationError.errorMsg(aMapLocation.getErrorCode()));
                            locationInfo.setLat(aMapLocation.getLatitude());
                            locationInfo.setLon(aMapLocation.getLongitude());
                            locationInfo.setProvinceName(aMapLocation.getProvince());
                            locationInfo.setCityName(aMapLocation.getCity());
                            locationInfo.setDistrictName(aMapLocation.getDistrict());
                            locationInfo.setAddress(aMapLocation.getAddress());
                            locationInfo.setAoiName(aMapLocation.getAoiName());
                            locationInfo.setStreet(aMapLocation.getStreet());
                            Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                        }
                        MLog.e(aMapLocation.toString());
                        mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        final String district = StringUtils.isEmpty(aMapLocation.getDistrict()) ? "" : aMapLocation.getDistrict();
                        final String street = StringUtils.isEmpty(aMapLocation.getStreet()) ? "" : aMapLocation.getStreet();
                        final String streetNum = StringUtils.isEmpty(aMapLocation.getStreetNum()) ? "" : aMapLocation.getStreetNum();
                        final String AoiName = StringUtils.isEmpty(aMapLocation.getAoiName()) ? "" : aMapLocation.getAoiName();
                        final String currentAddress = district + street + streetNum;
                        final String address = aMapLocation.getCity() + "·" + currentAddress;

                        // Live weather is searched by city name. The reply arrives in
                        // onWeatherLiveSearched, where 1000 is the success code, and writes the
                        // weather text and the temperature with a degree sign appended. If
                        // construction throws, the error is only printed and the previous weather
                        // stays on screen.
                        if (!ObjectUtils.isEmpty(aMapLocation.getCity())) {
                            WeatherSearchQuery mquery = new WeatherSearchQuery(aMapLocation.getCity(), WeatherSearchQuery.WEATHER_TYPE_LIVE);
                            try {
                                WeatherSearch mweathersearch = new WeatherSearch(CameraXH5Activity.this);
                                mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                                    @Override
                                    public void onWeatherLiveSearched(final LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
                                        if (rCode == 1000) {
                                            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                                                String weather = localWeatherLiveResult.getLiveResult().getWeather();
                                                String temperature = localWeatherLiveResult.getLiveResult().getTemperature() + "°";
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
                                //设置请求参数
                                mweathersearch.setQuery(mquery);
                                //发送请求
                                mweathersearch.searchWeatherAsyn();
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                        }

                        // When the built address is empty apart from the separator, the cached
                        // address is refreshed from the Storage record only if its city, district
                        // part and AOI name are all present; otherwise the cache keeps its old
                        // value. The coordinates are cached in every case.
                        if (StringUtils.isEmpty(address.replace("·", ""))) {
                            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                            String currentAddress1 = (StringUtils.isEmpty(locationInfo.getDistrictName()) ? "" : locationInfo.getDistrictName()) + (StringUtils.isEmpty(locationInfo.getStreet()) ? "" : locationInfo.getStreet()) + (StringUtils.isEmpty(locationInfo.getStreetNum()) ? "" : locationInfo.getStreetNum());
                            if (!StringUtils.isEmpty(locationInfo.getCityName()) && !StringUtils.isEmpty(currentAddress1) && !StringUtils.isEmpty(locationInfo.getAoiName())) {
                                SPUtils.getInstance().put("locationaddress", locationInfo.getCityName() + "·" + currentAddress1);
                                SPUtils.getInstance().put("locationAoiName", locationInfo.getAoiName());
                            }
                        } else {
                            SPUtils.getInstance().put("locationaddress", address);
                            SPUtils.getInstance().put("locationAoiName", AoiName);
                        }
                        SPUtils.getInstance().put("locationLatitude", aMapLocation.getLatitude() + "");
                        SPUtils.getInstance().put("locationLongitude", aMapLocation.getLongitude() + "");
                        MLog.e("address=" + address);
                        try {
                            // After 500 ms, a fix without an address triggers a reverse-geocode of
                            // mLatLng within a 200 m radius in AMap coordinates; its reply fills
                            // the address and AOI and rewrites the cache and Storage. A fix that
                            // has an address shows its own address and AOI directly.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (StringUtils.isEmpty(aMapLocation.getAddress())) {
                                        GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(CameraXH5Activity.this, new IGaodeLocationListener() {
                                            @Override
                                            public void getGeocodeSearch(RegeocodeResult result) {
                                                // Only a reply with a formatted address, a query
                                                // point and a non-zero latitude is used; any other
                                                // reply leaves the screen and the cache as they
                                                // were.
                                                if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null && result.getRegeocodeQuery() != null
                                                        && result.getRegeocodeQuery().getPoint() != null && result.getRegeocodeQuery().getPoint().getLatitude() != 0.0) {
                                                    final String district = ObjectUtils.isEmpty(result.getRegeocodeAddress().getDistrict()) ? "" : result.getRegeocodeAddress().getDistrict();
                                                    final String street = StringUtils.isEmpty(result.getRegeocodeAddress().getStreetNumber().getStreet()) ? "" : result.getRegeocodeAddress().getStreetNumber().getStreet();
                                                    final String streetNum = StringUtils.isEmpty(result.getRegeocodeAddress().getStreetNumber().getNumber()) ? "" : result.getRegeocodeAddress().getStreetNumber().getNumber();
                                                    final String currentAddress = district + street + streetNum;
                                                    final String address = result.getRegeocodeAddress().getCity() + "·" + currentAddress;
                                                    String aoiname = "";
                                                    // The AOI is the part of the formatted address after
                                                    // the street number. With the format "City Road 5
                                                    // Plaza" and the number "5", aoiname becomes "
                                                    // Plaza". An empty number matches at index 0, so the
                                                    // whole formatted address becomes the AOI.
                                                    if (result.getRegeocodeAddress().getFormatAddress().contains(streetNum)) {
                                                        // 门牌号之后的部分作为兴趣点名称
                                                        aoiname = result.getRegeocodeAddress().getFormatAddress().substring(result.getRegeocodeAddress().getFormatAddress().indexOf(streetNum) + streetNum.length(), result.getRegeocodeAddress().getFormatAddress().length());

                                                    }
                                                    SPUtils.getInstance().put("locationaddress", address);
                                                    SPUtils.getInstance().put("locationAoiName", aoiname);
                                                    if (tvAddress != null) {
                                                        tvAddress.setText(address);
                                                    }
                                                    if (tvAoiname != null) {
                                                        tvAoiname.setText(aoiname);
                                                    }
                                                    if (aMapLocation != null) {
                                                        LocationInfo locationInfo = new LocationInfo();
                                                        locationInfo.setErrorCode(aMapLocation.getErrorCode());
                                                        locationInfo.setErrorMsg(LocationError.errorMsg(aMapLocation.getErrorCode()));
                                                        locationInfo.setLat(aMapLocation.getLatitude());
                                                        locationInfo.setLon(aMapLocation.getLongitude());
                                                        locationInfo.setProvinceName(aMapLocation.getProvince());
                                                        locationInfo.setCityName(aMapLocation.getCity());
                                                        locationInfo.setDistrictName(aMapLocation.getDistrict());
                                                        // Storage keeps the geocoded formatted address, or
                                                        // 未获取地址 when that address is empty.
                                                        locationInfo.setAddress(StringUtils.isEmpty(result.getRegeocodeAddress().getFormatAddress()) ? "未获取地址" : result.getRegeocodeAddress().getFormatAddress());
                                                        locationInfo.setAoiName(aMapLocation.getAoiName());
                                                        locationInfo.setStreet(aMapLocation.getStreet());
                                                        Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void getMarkerClick(Marker marker) {

                                            }

                                            @Override
                                            public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

                                            }

                                            @Override
                                            public void gaodeLocationFailt() {

                                            }
                                        });
                                        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
                                        LatLonPoint latLonPoint = new LatLonPoint(mLatLng.latitude, mLatLng.longitude);
                                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                                        //异步查询
                                        geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
                                    } else {
                                        if (tvAddress != null) {
                                            tvAddress.setText(address);
                                        }
                                        if (tvAoiname != null) {
                                            tvAoiname.setText(AoiName);
                                        }
                                    }
                                }
                            }, 500);

                        } catch (Exception e) {
                            e.printStackTrace();
                            MLog.e(e.toString());
                        }
                    } else if (aMapLocation != null) {
                        // Code 12 is reported as missing permission or a disabled location
                        // service; other failures show the code and the error info.
                        if (aMapLocation.getErrorCode() == 12) {
                            ToastUtils.show("缺少定位权限、未开启定位服务！");
                        } else {
                            ToastUtils.show("定位失败location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                        }
                    }
                }

                @Override
                public void gaodeLocationFailt() {
                    // The dialog is built and shown only while the field is null, and nothing in
                    // this class sets it back to null, so this prompt appears at most once per
                    // activity instance.
                    if (dialog == null) {
                        dialog = new PubDialog(atys, true);
                        dialog.show();
                        dialog.setTitle("当前缺少定位权限");
                        dialog.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialog.dismiss();
                                // With the location service off, the user is sent to the system
                                // settings; with it on, the location permission group is requested
                                // with a rationale.
                                if (!PermissionUtils2.isLocationServiceEnabled()) {
                                    PermissionUtils2.openLocationSettings(CameraXH5Activity.this);
                                } else {
                                    PermissionUtils2.request(CameraXH5Activity.this, "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限", new PermissionCallback() {
                                        @Override
                                        public void success() {

                                        }
                                    }, PermissionData.Group.LOCATION);
                                }
                            }
                        });
                    }
                }
            });
            locationUtils.startContinueLocation();
        }
        // The area selector stays hidden. The texts come from the launch intent, and a missing
        // extra leaves its view with empty text.
        tvArs.setVisibility(View.GONE);
        if (tvGroup != null) {
            tvGroup.setText(getIntent().getStringExtra("evaluateGroupName"));
        }
        tvName.setText(getIntent().getStringExtra("evaluateEmpNum"));
        tvCarNo.setText(getIntent().getStringExtra("carNo"));
        tvWorkContent.setText(getIntent().getStringExtra("workContent"));
        requestType = getIntent().getIntExtra("requestType", 0);
        // Every branch hides tvGroup and shows tvWm; only -3 reads the quota. A max of "3" sets
        // both max and maxTo to 3, and a non-numeric string throws from Integer.valueOf.
        if (requestType == -2) {
            if (tvGroup != null) {
                tvGroup.setVisibility(View.GONE);
            }
            tvWm.setVisibility(View.VISIBLE);
        } else if (requestType == -3) {
            if (tvGroup != null) {
                tvGroup.setVisibility(View.GONE);
            }
            tvWm.setVisibility(View.VISIBLE);
            String max = getIntent().getStringExtra("max");
            MLog.e("=maxs=" + max);
            if (!StringUtils.isEmpty(max)) {
                this.max = Integer.valueOf(max);
                this.maxTo = Integer.valueOf(max);
                MLog.e("=MAX=" + this.max);
            }
        } else {
            if (tvGroup != null) {
                tvGroup.setVisibility(View.GONE);
            }
            tvWm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One tick of the watermark clock, run every second by the ticker from getServerTime. Seconds
     * carry into minutes, minutes into hours, and hours wrap at 24, so 23:59:59 becomes 00:00:00.
     */
    private void logic() {
        if (++mSecond == 60) {
            mSecond = 0;
            if (++mMinute == 60) {
                mMinute = 0;
                if (++mHour == 24) {
                    mHour = 0;
                }
            }
        }
        // The counters change on the calling thread and the views change on the UI thread. At 9:05
        // the time becomes "09:05", and results carry that value as their watermark time.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvYmd != null) {
                    // The date moves forward on the tick that reaches 00:00:00, when the clock
                    // shows 00:00.
                    if (mHour == 0 && mMinute == 0 && mSecond == 0) {
                        Date date1 = TimeUtils.string2Date(date, TimeUtil.FORMAT2);
                        date = TimeUtil.getDayAgo1(date1, 1, TimeUtil.FORMAT2);
                    }
                    tvYmd.setText(date + "  " + TimeUtils.getChineseWeek(TimeUtils.string2Date(date, TimeUtil.FORMAT2)));
                }
                if (tvTime != null) {
                    time = checkClock(mHour) + ":" + checkClock(mMinute);
                    tvTime.setText(checkClock(mHour) + ":" + checkClock(mMinute));
                }

            }
        });

    }

    /**
     * Pads a value to two digits: 7 gives "07" and 12 gives "12".
     */
    private String checkClock(int hour) {
        String hours = null;
        if (hour > 9) {
            hours = hour + "";
        } else {
            hours = "0" + hour;
        }
        return hours;
    }

    /**
     * Binds a LifecycleCameraController to this activity, so CameraX opens and closes the camera
     * with the activity's lifecycle. The controller is attached to the preview only after its
     * initialization future completes, on the main executor. If setup throws, a dialog offers a
     * retry; each confirm flips cameraSelectorId and calls startCamera again, so repeated failures
     * alternate between the two lenses.
     */
    private void startCamera() {
        try {
            executor = Executors.newSingleThreadExecutor();
            cameraControl = new LifecycleCameraController(this);
            cameraControl.bindToLifecycle(this);
            cameraControl.setCameraSelector(cameraSelectorId);
            final ListenableFuture<Void> initializationFuture = cameraControl.getInitializationFuture();
            initializationFuture.addListener(() -> {
                viewFinder.setController(cameraControl);
            }, ContextCompat.getMainExecutor(this));
        } catch (Exception e) {
            e.printStackTrace();
            PubDialog dialog = new PubDialog(this, true);
            dialog.show();
            dialog.setTitle("温馨提示");
            dialog.setMessage("当前摄像头不可用,请点击确定按钮切换摄像头");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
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
     * The launchers differ only in the extras they set. An extra a launcher omits reads back as
     * the default: setType -1, requestType 0, and null for max, moduleType, workContent and carNo.
     */
    public static void start(Context context, int requestType, String uuid, String evaluateGroupName, String evaluateEmpNum) {
        Intent intent = new Intent(context, CameraXH5Activity.class);
        intent.putExtra("evaluateGroupName", evaluateGroupName);
        intent.putExtra("evaluateEmpNum", evaluateEmpNum);
        intent.putExtra("requestType", requestType);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    /**
     * Also carries the quota string that isStart reads when requestType is -3.
     */
    public static void start(Context context, int requestType, String uuid, String evaluateGroupName, String evaluateEmpNum, String max) {
        Intent intent = new Intent(context, CameraXH5Activity.class);
        intent.putExtra("evaluateGroupName", evaluateGroupName);
        intent.putExtra("evaluateEmpNum", evaluateEmpNum);
        intent.putExtra("requestType", requestType);
        intent.putExtra("max", max);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    /**
     * Adds moduleType to the quota launcher. The value "qualityModule" makes goPhotos upload to
     * the quality URL.
     */
    public static void start(Context context, int requestType, String uuid, String evaluateGroupName, String evaluateEmpNum, String max, String moduleType, String uuids) {
        Intent intent = new Intent(context, CameraXH5Activity.class);
        intent.putExtra("evaluateGroupName", evaluateGroupName);
        intent.putExtra("evaluateEmpNum", evaluateEmpNum);
        intent.putExtra("requestType", requestType);
        intent.putExtra("max", max);
        intent.putExtra("uuid", uuid);
        intent.putExtra("moduleType", moduleType);
        context.startActivity(intent);
    }

    public static void start(Context context, int requestType, String uuid, String evaluateGroupName, String evaluateEmpNum, String moduleType, String uuids) {
        Intent intent = new Intent(context, CameraXH5Activity.class);
        intent.putExtra("evaluateGroupName", evaluateGroupName);
        intent.putExtra("evaluateEmpNum", evaluateEmpNum);
        intent.putExtra("requestType", requestType);
        intent.putExtra("uuid", uuid);
        intent.putExtra("moduleType", moduleType);
        context.startActivity(intent);
    }

    /**
     * Passing a setType shows the work controls and lets saveBitmap route to the doodle screen.
     */
    public static void start(Context context, int setType, int requestType, String uuid, String evaluateGroupName, String evaluateEmpNum) {
        Intent intent = new Intent(context, CameraXH5Activity.class);
        intent.putExtra("evaluateGroupName", evaluateGroupName);
        intent.putExtra("evaluateEmpNum", evaluateEmpNum);
        intent.putExtra("requestType", requestType);
        intent.putExtra("uuid", uuid);
        intent.putExtra("setType", setType);
        context.startActivity(intent);
    }

    public static void start(Context context, int setType, int requestType, String uuid, String evaluateGroupName, String evaluateEmpNum, String moduleType) {
        Intent intent = new Intent(context, CameraXH5Activity.class);
        intent.putExtra("evaluateGroupName", evaluateGroupName);
        intent.putExtra("evaluateEmpNum", evaluateEmpNum);
        intent.putExtra("requestType", requestType);
        intent.putExtra("uuid", uuid);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("setType", setType);
        context.startActivity(intent);
    }

    /**
     * Also carries the work content and the vehicle number that isStart shows in the watermark.
     */
    public static void start(Context context, int setType, int requestType, String uuid, String evaluateGroupName, String evaluateEmpNum, String moduleType, String workContent, String carNo) {
        Intent intent = new Intent(context, CameraXH5Activity.class);
        intent.putExtra("evaluateGroupName", evaluateGroupName);
        intent.putExtra("evaluateEmpNum", evaluateEmpNum);
        intent.putExtra("requestType", requestType);
        intent.putExtra("uuid", uuid);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("setType", setType);
        intent.putExtra("workContent", workContent);
        intent.putExtra("carNo", carNo);
        context.startActivity(intent);
    }

    /**
     * Builds the final photo on the main thread and routes it. The preview must be STREAMING;
     * otherwise the shutter is re-armed, the progress dialog is closed and no image is produced.
     */
    private void saveBitmap() {
        if (viewFinder.getPreviewStreamState().getValue() != PreviewView.StreamState.STREAMING) {
            ToastUtils.show("相机对焦初始化未完成，请重新进入拍照操作!");
            photoTag = true;
            getDialog().dismiss();
            return;
        }
        Bitmap bitmap = viewFinder.getBitmap();
        //旋转
        bitmap = ImageUtils.rotaingImageView(360 - mOrientations, bitmap);
        Bitmap bitmapTo = ConvertUtils.view2Bitmap(linWatermarkIn);
        // The watermark and logo snapshots are scaled so they take the same share of the photo as
        // of the screen. For 90 and 270 the turned frame's height lines up with the screen width;
        // for 0 and 180 its width does. A 2160 px frame on a 1080 px wide screen gives a scale of
        // 2, so a 500×300 snapshot becomes 1000×600.
        Float scale = Float.valueOf(bitmap.getHeight()) / Float.valueOf(ScreenUtils.getScreenWidth());
        if (mOrientations == 0 || mOrientations == 360 || mOrientations == 180) {
            scale = Float.valueOf(bitmap.getWidth()) / Float.valueOf(ScreenUtils.getScreenWidth());
        }
        Bitmap bitmapToScaled = com.blankj.utilcode.util.ImageUtils.scale(bitmapTo, (int) (scale * bitmapTo.getWidth()), (int) (scale * bitmapTo.getHeight()));
        Bitmap bitmapTos = ConvertUtils.view2Bitmap(imgLogo);
        bitmapTos = com.blankj.utilcode.util.ImageUtils.scale(bitmapTos, (int) (scale * bitmapTos.getWidth()), (int) (scale * bitmapTos.getHeight()));
        int dimensionX = ImmersiveHelper.getInstance().scale(43);
        int dimensionY = ImmersiveHelper.getInstance().scale(29);
        // The logo goes in the bottom right corner, inset scale(43) from the right edge and
        // scale(29) from the bottom. The watermark is then laid on that result at x 1, flush with
        // the bottom edge.
        Bitmap logoBitmap = com.blankj.utilcode.util.ImageUtils.addImageWatermark(bitmap, bitmapTos, bitmap.getWidth() - bitmapTos.getWidth() - dimensionX, bitmap.getHeight() - bitmapTos.getHeight() - dimensionY, 255);
        Bitmap resultBitmap = com.blankj.utilcode.util.ImageUtils.addImageWatermark(logoBitmap, bitmapToScaled, 1, logoBitmap.getHeight() - bitmapToScaled.getHeight(), 255);
        // The intermediate bitmaps are recycled here; only resultBitmap is read after this point.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (bitmapTo != null && !bitmapTo.isRecycled()) {
            bitmapTo.recycle();
        }
        if (bitmapToScaled != null && !bitmapToScaled.isRecycled()) {
            bitmapToScaled.recycle();
        }
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
        }
        // The shutter is re-armed before routing, so a failed save or a failed upload does not
        // lock it.
        photoTag = true;
        if (setType != -1) {
            // setType 3 and 7 go to the doodle screen only when their DoodleSet switch (safeType
            // or evaluationType) is on. The image is saved to a file, and the route gets its path
            // with eventTag 5 or 7, the watermark time, the address without its separator, the
            // position as longitude,latitude, the steps and the caller's uuid. With the switch
            // off, both fall through to the base64 path below.
            if (setType == 3) {
                if (SPUtils.getInstance("DoodleSet").getBoolean("safeType", false)) {
                    String address = "";
                    if (tvAddress != null && !ObjectUtils.isEmpty(tvAddress.toString())) {
                        address = tvAddress.getText().toString();
                    }
                    String location = "";
                    if (mLatLng != null) {
                        location = mLatLng.longitude + "," + mLatLng.latitude;
                    }
                    String path = ImageUtils.saveBitmaps(resultBitmap);
                    Postcard build = ARouter.getInstance().build("/common/doodleActivity");
                    build.withString("path", path);
                    build.withInt("eventTag", 5);
                    getDialog().dismiss();
                    build.withString("time", time);
                    build.withString("moduleType", moduleType);
                    build.withString("address", address.replace("·", ""));
                    build.withString("position", location);
                    build.withInt("sensorNumber", sensorNumber);
                    build.withString("uuid", getIntent().getStringExtra("uuid"));
                    build.navigation(this);
                    return;
                }
            } else if (setType == 7) {
                if (SPUtils.getInstance("DoodleSet").getBoolean("evaluationType", false)) {
                    String address = "";
                    if (tvAddress != null && !ObjectUtils.isEmpty(tvAddress.toString())) {
                        address = tvAddress.getText().toString();
                    }
                    String location = "";
                    if (mLatLng != null) {
                        location = mLatLng.longitude + "," + mLatLng.latitude;
                    }
                    String path = ImageUtils.saveBitmaps(resultBitmap);
                    Postcard build = ARouter.getInstance().build("/common/doodleActivity");
                    build.withString("path", path);
                    build.withInt("eventTag", 7);
                    getDialog().dismiss();
                    build.withString("time", time);
                    build.withString("moduleType", moduleType);
                    build.withString("address", address.replace("·", ""));
                    build.withString("position", location);
                    build.withInt("sensorNumber", sensorNumber);
                    build.withString("uuid", getIntent().getStringExtra("uuid"));
                    build.navigation(this);
                    return;
                }
            }
            // An empty encoding produces no result and leaves the activity open.
            String bitmap64Encode = HybridUtils.bitmapToBase64(resultBitmap);
            if (StringUtils.isEmpty(bitmap64Encode)) return;
            goPhoto(bitmap64Encode);

        } else if (requestType == -3) {
            MLog.e("maxmaxmaxmax" + max);
            if (max > 0) {
                String path = ImageUtils.saveBitmaps(resultBitmap);
                List<String> paths = new ArrayList<>();
                paths.add(path);
                goPhotos(paths);
            } else {
                ToastUtils.show("已拍满工单照片，请返页面查看！");
                return;
            }
        } else {
            String bitmap64Encode = HybridUtils.bitmapToBase64(resultBitmap);
            if (StringUtils.isEmpty(bitmap64Encode)) return;
            goPhoto(bitmap64Encode);
        }
    }

    /**
     * Sends a base64 image back to the caller. The address without its "·" separator must be
     * non-empty; otherwise a toast refuses the image and the screen stays. The entity carries the
     * address, longitude,latitude, steps, image data and watermark time, is posted under TYPE_EXA
     * with the launch uuid, and the activity finishes. The progress dialog is closed on both
     * paths.
     */
    private void goPhoto(String path) {
        String address = "";
        if (tvAddress != null && !ObjectUtils.isEmpty(tvAddress.toString())) {
            address = tvAddress.getText().toString();

        }
        if (!StringUtils.equals("", address.replace("·", ""))) {
            HybridImageEntity entity = new HybridImageEntity();
            entity.setAddress(address.replace("·", ""));
            if (mLatLng != null) {
                entity.setPosition(mLatLng.longitude + "," + mLatLng.latitude);
            }
            entity.setWalkSteps(sensorNumber);
            entity.setData(path);
            entity.setWaterTime(time);
            EventBusUtils.post("TYPE_EXA", new HybridEntity(getIntent().getStringExtra("uuid"), entity));
            finish();
        } else {
            ToastUtils.show("水印地址为空，无法提交");
        }
        getDialog().dismiss();
    }


    /**
     * Compresses the saved files with LuBan, turns them into multipart parts and uploads them
     * through the presenter; the moduleType qualityModule selects the quality URL. showResult
     * matches the reply on that same URL. A compression error closes the dialog and shows a toast.
     */
    private void goPhotos(List<String> path) {
        if (CollectionUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        //压缩
        LuBanUtils.getInstance().compress(this, path, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> files) {
                List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                String url;
                if (StringUtils.equals(moduleType, "qualityModule")) {
                    url = ApiUrls.UPLOAD_QUALITY_PHOTOS;
                } else {
                    url = ApiUrls.UPLOAD_PHOTOS;
                }
                mPresenter.uploadPhotos(parts, moduleType, url);
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    /**
     * On KitKat and later, the navigation and status bars are hidden in sticky immersive mode, so
     * a swipe shows them briefly and they then hide again.
     */
    private void hideBottomMenu() {
        //隐藏底部导航栏
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > Build.VERSION_CODES.HONEYCOMB && sdkInt < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFullTransparent();
    }

    /**
     * Each resume asks for server time again unless a request is still pending; the reply reseeds
     * the clock and restarts the ticker. Location restarts, and the step counter registers again
     * only after a first reading has arrived. The watermark sizes are read again, and the
     * orientation listener is enabled after 500 ms.
     */
    @Override
    protected void onResume() {
        if ((disposable == null || !disposable.isDisposed()) && disposableTag) {
            disposableTag = false;
            mPresenter.getServerTime("getServerTime");
        }
        if (locationUtils != null) {
            locationUtils.startContinueLocation();
        }
        if (stepCountTag) {
            if (stepCountUtils != null) {
                stepCountUtils.registerStepCount();
            } else {
                mStepCount();
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed enable checks the lifecycle state, so a pause within those 500 ms
                // does not leave the sensor listener running after onPause has disabled it.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    initOrientationEvent(true);
                }
            }
        }, 500);
        checkWatermark();
        super.onResume();
    }

    /**
     * Location updates and orientation readings stop while the activity is hidden; the clock
     * ticker keeps running until onDestroy.
     */
    @Override
    protected void onPause() {
        if (locationUtils != null) {
            locationUtils.stopContinueLocation();
        }
        initOrientationEvent(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the clock ticker first. In quota mode, the collected upload results are posted
        // under TYPE_EXA with the launch uuid, trimmed to the starting quota maxTo: with maxTo 3
        // and five entries, the last two are dropped.
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestType == -3) {
            String address = "";
            if (tvAddress != null && !ObjectUtils.isEmpty(tvAddress.toString())) {
                address = tvAddress.getText().toString();
            }
            if (uploadBeanList.size() > maxTo) {
                int size = uploadBeanList.size() - maxTo;
                for (int i = 0; i < size; i++) {
                    uploadBeanList.remove(uploadBeanList.size() - 1);
                }
            }
            HybridImageEntity entity = new HybridImageEntity();
            entity.setUploadBeanList(uploadBeanList);
            EventBusUtils.post("TYPE_EXA", new HybridEntity(getIntent().getStringExtra("uuid"), entity));
        }
        if (stepCountUtils != null) {
            stepCountUtils.unregisterStepCount();
        }
        initOrientationEvent(false);
        // The camera is unbound and its reference dropped, after the orientation listener has
        // stopped.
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
        FileUtil.RemoveFile();
        super.onDestroy();
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    /**
     * On Lollipop and later, the content is laid out under a transparent status bar. On KitKat, a
     * translucent status bar is used instead.
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 进度动画
     */
    private void setData(final int max, float value) {
        // ObjectAnimator drives the percentage property through a setPercentage setter on the
        // view. setData(100, 50) animates it from 0 to 50.
        ObjectAnimator animator = ObjectAnimator.ofFloat(circlePercentProgress, "percentage", 0.0F, value * 100.0F / max);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 进度动画，结束后显示完成状态
     */
    private void setDatas(final int max, float value) {
        // Animates from 30 to value*100/max over 800 ms; both callers in showResult end at 100. At
        // the end the tick icon appears, and 400 ms later the progress ring hides and the work
        // controls come back.
        ObjectAnimator animator = ObjectAnimator.ofFloat(circlePercentProgress, "percentage", 30.0F, value * 100.0F / max);
        animator.setDuration(800);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                imgOk.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        linWorks.setVisibility(View.VISIBLE);
                        linCircleProgress.setVisibility(View.GONE);
                    }
                }, 400);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    @Override
    protected ICameraContract.Presenter initPresenter() {
        return new CameraPresenter(this);
    }

    /**
     * [回调成功]
     *
     * @param info
     * @param tag
     */
    @Override
    public void showResult(final Object info, String tag) {
        // Dispatches presenter replies by tag. A server timestamp sets the date, the time and the
        // three clock counters, then restarts the ticker. The FORMAT6 text is split on colons into
        // hour, minute and second, so "08:30:15" gives 8, 30 and 15. An empty timestamp only
        // clears the pending flag.
        if (StringUtils.equals("getServerTime", tag)) {
            ServerTimeBean serverTimeBean = (ServerTimeBean) info;
            disposableTag = true;
            if (!StringUtils.isEmpty(serverTimeBean.getTimeStamp())) {
                date = TimeUtil.long2String(serverTimeBean.getTimeStamp(), TimeUtil.FORMAT2);
                time = TimeUtil.long2String(serverTimeBean.getTimeStamp(), TimeUtil.FORMAT4);
                String[] s = TimeUtil.long2String(serverTimeBean.getTimeStamp(), TimeUtil.FORMAT6).split(":");
                mHour = Integer.valueOf(s[0]);
                mMinute = Integer.valueOf(s[1]);
                mSecond = Integer.valueOf(s[2]);
                getServerTime();
            }
        } else if (TextUtils.equals(ApiUrls.UPLOAD_QUALITY_PHOTOS, tag)) {
            // Each upload reply uses up one unit of quota, even when it carries no result. The
            // first UploadBean of the reply is kept for the post in onDestroy.
            max -= 1;
            List<UploadBean>  uploadBeans = (List<UploadBean>) info;
            if (CollectionUtils.isNotEmpty(uploadBeans)) {
                uploadBeanList.add(uploadBeans.get(0));
            }
        } else if (TextUtils.equals(ApiUrls.UPLOAD_PHOTOS, tag)) {
            max -= 1;
            List<UploadBean>  uploadBeans = (List<UploadBean>) info;
            if (CollectionUtils.isNotEmpty(uploadBeans)) {
                uploadBeanList.add(uploadBeans.get(0));
            }
        } else if (StringUtils.equals("uploadFileFailure", tag)) {
            // Both status tags end the progress ring at 100%.
            setDatas(1, 1);
        } else if (StringUtils.equals("uploadFileQuality", tag)) {
            setDatas(100, 100);
        } else if (StringUtils.equals("QualityAreaLists", tag)) {
            // While tagNull is set, the first area becomes the selection and its id goes into
            // areasId. An empty or null list clears the selection and shows 未选择.
            List<QualityAreaBean> list = (List<QualityAreaBean>) info;
            if (tagNull) {
                if (list != null && list.size() > 0) {
                    qualityAreaBean = list.get(0);
                    areasId = qualityAreaBean.getAreaId() + "";
                    tvArs.setText(StringUtils.isEmpty(qualityAreaBean.getAreaName()) ? "空数据" : qualityAreaBean.getAreaName());
                } else {
                    areasId = "";
                    tvArs.setText("未选择");
                }
            }
        } else if (tag.equals("WorkGroups")) {
            // The group dialog is built from the first list that arrives and reused for every
            // later reply. Its callback counts the groups marked isShowImg and shows that count in
            // tvTop, so two marked groups give 拍照同步2个团队.
            workGroupListBeanLists = (List<WorkGroupListBean>) info;
            if (workGroupListBeanLists != null && workGroupListBeanLists.size() > 0) {
                if (groupDialog == null) {
                    groupDialog = new CameraConfigDialog(this, false, workGroupListBeanLists, new ICameraDialogService() {
                        @Override
                        public void getValue(Object item) {
                            workGroupListBeanLists = (List<WorkGroupListBean>) item;
                            qualityGroupList.clear();
                            for (WorkGroupListBean workGroup : workGroupListBeanLists) {
                                if (workGroup.isShowImg()) {
                                    qualityGroupList.add(workGroup.getId());
                                }
                            }
                            if (qualityGroupList.size() > 0) {
                                if (tvTop != null) {
                                    tvTop.setText("拍照同步" + qualityGroupList.size() + "个团队");
                                    tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_tops));
                                }
                            } else {
                                if (tvTop != null) {
                                    tvTop.setText("拍照同步未开始");
                                    tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_top));
                                }
                            }
                        }
                    });
                }
                groupDialog.show();
            }
        } else if (tag.equals("WorkGroupLists")) {
            // Marks the first group as selected and shows its watermark name in tvGroup, or empty
            // text when it has none.
            workGroupListBeanList = (List<WorkGroupListBean>) info;
            if (workGroupListBeanList != null && workGroupListBeanList.size() > 0) {
                workGroupListBeanList.get(0).setShowImg(true);
                if (tvGroup != null) {
                    tvGroup.setText(!StringUtils.isEmpty(workGroupListBeanList.get(0).getWatermarkName()) ? workGroupListBeanList.get(0).getWatermarkName() : "");
                }
            }
        } else if (tag.equals("WorkGroupList")) {
            // Marks the first group the same way, then shows the single-choice watermark dialog,
            // which is built only once; picking a group writes its watermark name to tvGroup.
            workGroupListBeanList = (List<WorkGroupListBean>) info;
            if (workGroupListBeanList != null && workGroupListBeanList.size() > 0) {
                workGroupListBeanList.get(0).setShowImg(true);
            }
            if (watermarkDialogs == null) {
                watermarkDialogs = new CameraConfigDialog(this, true, workGroupListBeanList, new ICameraDialogService() {
                    @Override
                    public void getValue(Object item) {
                        WorkGroupListBean workGroupListBean = (WorkGroupListBean) item;
                        if (tvGroup != null) {
                            tvGroup.setText(StringUtils.isEmpty(workGroupListBean.getWatermarkName()) ? "" : workGroupListBean.getWatermarkName());
                        }
                    }
                });
            }
            watermarkDialogs.show();
        }
    }

    /**
     * [回调失敗]
     *
     * @param tag
     */
    @Override
    public void showError(String tag) {
        if (StringUtils.equals("getServerTime", tag)) {
            disposableTag = true;
            // Once a date or time exists, from an earlier reply or fallback, an error keeps it.
            // Only a failure with nothing shown falls back to the device clock, which seeds and
            // starts the ticker.
            if (!StringUtils.isEmpty(time) || !StringUtils.isEmpty(date)) {
                return;
            } else {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The device clock seeds the date and the counters. The weekday comes from
                        // the current date, not from the parsed string.
                        String date = TimeUtil.dateToString(TimeUtil.FORMAT2);
                        CameraXH5Activity.this.date = date;
                        String[] s = TimeUtil.dateToString(TimeUtil.FORMAT6).split(":");
                        mHour = Integer.valueOf(s[0]);
                        mMinute = Integer.valueOf(s[1]);
                        mSecond = Integer.valueOf(s[2]);
                        if (tvYmd != null) {
                            tvYmd.setText(date + "  " + TimeUtils.getChineseWeek(TimeUtils.getNowDate()));
                        }
                        time = TimeUtil.timeToString();
                        if (tvTime != null) {
                            tvTime.setText(time);
                        }
                        getServerTime();
                    }
                });
            }
        } else {
            // Any other failed request brings back the work controls and hides the progress ring,
            // except in quota mode.
            if (requestType != -3) {
                linWorks.setVisibility(View.VISIBLE);
                linCircleProgress.setVisibility(View.GONE);
            }
        }
    }

    public void showError(String msg, String tag) {

    }

    @Override
    public void showResult(Object info) {

    }

    @OnClick(R2.id.tv_switch)
    public void tv_switch_OnClick() {
        // Flips between the default back and front lenses; the controller switches to the new
        // selector. While no controller exists, only the field changes and startCamera uses it
        // later.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (cameraSelectorId == CameraSelector.DEFAULT_BACK_CAMERA) {
            cameraSelectorId = CameraSelector.DEFAULT_FRONT_CAMERA;
        } else if (cameraSelectorId == CameraSelector.DEFAULT_FRONT_CAMERA) {
            cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;
        }
        if (cameraControl != null) {
            cameraControl.setCameraSelector(cameraSelectorId);
        }
    }

    @OnClick(R2.id.tv_take_picture)
    public void tv_take_picture_OnClick() {
        // Refuses to shoot without a position or, in quota mode, when no quota is left. photoTag
        // lets only one capture run at a time. The white flash view shows for 200 ms while
        // saveBitmap composes the image synchronously under a progress dialog.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        //拍照
        if (ObjectUtils.isEmpty(mLatLng)) {
            ToastUtils.show("未获取到当前位置，无法拍照！");
            return;
        }
        if (requestType == -3 && max <= 0) {
            ToastUtils.show("已拍满工单照片，请返页面查看！");
            return;
        }
        if (photoTag && cameraControl != null) {
            photoTag = false;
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
            }, 200L);
            if (cameraControl != null) {
                getDialog("图片生成中...").show();
                saveBitmap();
            }
        }
    }

    @OnClick(R2.id.tv_work)
    public void tv_work_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Opens the route /common/doodleSetActivity with the current setType.
        Postcard build = ARouter.getInstance().build("/common/doodleSetActivity");
        build.withInt("setType", setType);
        build.navigation(this);
    }

    @OnClick(R2.id.tv_arss)
    public void tv_arss_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Both exits only call finish; in quota mode, onDestroy still posts the uploads that have
        // finished.
        finish();
    }

    @OnClick(R2.id.tv_wm)
    public void tv_wm_OnClick() {
        finish();
    }

    @OnClick(R2.id.lin_circle_progress)
    public void lin_circle_progress_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Animates the progress ring from 0 to 50%.
        setData(100, 50);
    }

    @OnClick(R2.id.tv_ars)
    public void tv_ars_OnClick() {
        // Opens AppraisalActivity with the selected area id, or with an empty id when no area is
        // selected.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        Bundle bundle = new Bundle();
        if (qualityAreaBean != null) {
            bundle.putString("id", qualityAreaBean.getAreaId() + "");
        } else {
            bundle.putString("id", "");
        }
        readyGo(AppraisalActivity.class, bundle);
    }

    @OnClick(R2.id.img_flashlight)
    public void img_flashlight_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        FlashlightUtils.flashlightTorch(cameraControl, imgFlashlight);
    }

    /**
     * Builds a single listener on first use, then enables or disables it; errors are printed and
     * ignored. Readings fall into buckets: 100° gives 270, 200° gives 180, 300° gives 90, and 350°
     * or 10° give 0. The exact boundaries 0, 45, 135, 225 and 315 match no range and keep the
     * previous bucket.
     */
    private void initOrientationEvent(boolean isStart) {
        try {
            if (mOrientationEventListener == null) {
                mOrientationEventListener = new OrientationEventListener(CameraXH5Activity.this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        if (orientation == ORIENTATION_UNKNOWN) {
                            // 方向无法确定时保持上一次的方向
                            return;
                        }
                        if (orientation > 45 && orientation < 135) {
                            mOrientation = 270;
                            rfLayout();
                        } else if (orientation > 135 && orientation < 225) {
                            mOrientation = 180;
                            rfLayout();
                        } else if (orientation > 225 && orientation < 315) {
                            mOrientation = 90;
                            rfLayout();
                        } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                            mOrientation = 0;
                            rfLayout();
                        }
                    }
                };
            }
            if (mOrientationEventListener != null) {
                if (isStart) {
                    mOrientationEventListener.enable();
                } else {
                    mOrientationEventListener.disable();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据设备方向旋转并平移水印与 logo
     */
    private void rfLayout() {
        // Runs only when the bucket changes, then records the bucket in mOrientations for
        // saveBitmap. View rotation pivots on the centre, so each branch translates the turned
        // view back to an edge. At 90, a 600×200 strip turned upright is 200 wide and centred at x
        // 300, and height/2 − width/2 = −200 moves its left edge back to 0.
        if (mOrientations != mOrientation) {
            // These bounds come from the last layout pass, so they ignore any rotation or
            // translation already applied, and each branch starts from the unrotated size.
            int witdh = linWatermark.getRight() - linWatermark.getLeft();
            int height = linWatermark.getBottom() - linWatermark.getTop();
            int logoWidth = imgLogo.getRight() - imgLogo.getLeft();
            int logoHeight = imgLogo.getBottom() - imgLogo.getTop();
            if (mOrientation == 0 || mOrientation == 360) {
                linWatermark.setRotation(0);
                linWatermark.setTranslationX(0);
                linWatermark.setTranslationY(0);
                imgLogo.setRotation(0);
                imgLogo.setTranslationX(0);
                imgLogo.setTranslationY(0);
            } else if (mOrientation == 90) {
                // Vertically, the strip is shifted by the gap below it plus a scale(160) margin.
                // The logo is moved by the insets scale(43) and scale(29), minus half the
                // difference between its width and height.
                linWatermark.setRotation(mOrientation);
                int bg = ImmersiveHelper.getInstance().scale(160);
                int dimensionZ = witdh - linWatermark.getBottom();
                linWatermark.setTranslationX(height / 2 - witdh / 2);
                linWatermark.setTranslationY(dimensionZ - (witdh / 2 - height / 2) + bg);

                imgLogo.setRotation(mOrientation);
                int dimensionX = ImmersiveHelper.getInstance().scale(43);
                int dimensionY = ImmersiveHelper.getInstance().scale(29);
                int imgYRx = logoWidth / 2 - logoHeight / 2;
                imgLogo.setTranslationX(dimensionY - imgYRx - imgLogo.getLeft());
                imgLogo.setTranslationY(dimensionY - dimensionX - imgYRx);
            } else if (mOrientation == 180) {
                // At 180, the strip is moved to the right edge of linWatermarkBg and down by a
                // scale(160) margin. The logo moves toward the opposite corner of the background,
                // using the same scale(43) and scale(29) insets that saveBitmap uses when it
                // stamps the logo.
                linWatermark.setRotation(mOrientation);
                int bg = ImmersiveHelper.getInstance().scale(160);
                linWatermark.setTranslationX(linWatermarkBg.getRight() - witdh);
                linWatermark.setTranslationY(height - linWatermark.getBottom() + bg);

                imgLogo.setRotation(mOrientation);
                int dimensionX = ImmersiveHelper.getInstance().scale(43);
                int dimensionY = ImmersiveHelper.getInstance().scale(29);
                float linTipsTranslationYPos = linWatermarkBg.getBottom() - (dimensionY + logoHeight + bg + dimensionY);
                imgLogo.setTranslationX(logoWidth + dimensionX + dimensionX - linWatermarkBg.getRight());
                imgLogo.setTranslationY(-linTipsTranslationYPos);
            } else if (mOrientation == 270) {
                // At 270, the strip is pushed against the right edge of linWatermarkBg. dimensionX
                // and dimensionY swap values compared with the 90 branch, mirroring the logo's
                // placement.
                linWatermark.setRotation(mOrientation);
                int bg = ImmersiveHelper.getInstance().scale(160);
                int dimensionZ = linWatermarkBg.getRight() - height;
                linWatermark.setTranslationX(dimensionZ - (witdh / 2 - height / 2));
                linWatermark.setTranslationY(height / 2 - witdh / 2);

                imgLogo.setRotation(mOrientation);
                int dimensionX = ImmersiveHelper.getInstance().scale(29);
                int dimensionY = ImmersiveHelper.getInstance().scale(43);
                int imgYRx = logoWidth / 2 - logoHeight / 2;
                int linTipsTranslationYPos = dimensionX - imgYRx + bg + logoWidth + dimensionY - linWatermarkBg.getBottom();
                imgLogo.setTranslationX(dimensionY - dimensionX + imgYRx);
                imgLogo.setTranslationY(linTipsTranslationYPos);
            }
            mOrientations = mOrientation;
        }
    }

    /**
     * Shows the cached step count at once, then creates a counter whose callback stores the
     * reading, caches it under StepCount/STEP_COUNT and unregisters the counter, so each
     * registration gives one reading. Later readings come from onResume registering the counter
     * again.
     */
    private void mStepCount() {
        sensorNumber = SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0);
        stepCountUtils = new StepCountUtils(this, new StepCountUtils.IStepCountResultCallBack() {
            @Override
            public void sensorNumber(Integer stepcount) {
                stepCountTag = true;
                MLog.e("考勤拍照步数上传==" + stepcount);
                sensorNumber = stepcount;
                SPUtils.getInstance("StepCount").put("STEP_COUNT", sensorNumber);
                if (stepCountUtils != null) {
                    stepCountUtils.unregisterStepCount();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (stepCountUtils != null) {
            // Request code 1000 returns the health-kit authorization result, which is parsed and
            // passed to stepCountUtils.huaweiCheck; other codes are ignored here.
            if (requestCode == 1000) {
                HealthKitAuthResult authHuaweiIdTask = stepCountUtils.getmSettingController().parseHealthKitAuthResultFromIntent(data);
                stepCountUtils.huaweiCheck(authHuaweiIdTask);
            }
        }
    }

    /**
     * Restarts the watermark clock. Any earlier ticker is disposed, so reseeding never leaves two
     * tickers running. The new ticker calls logic every second, first after one second, and is
     * observed on the main thread.
     */
    private void getServerTime() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> logic());

    }

}
