/*
 * Runs a watermark camera screen: a CameraX preview sits under an overlay showing time, date,
 * address, weather, name, a note and a logo, and the shutter grabs the preview bitmap, rotates it
 * to the device orientation, stamps the overlay and logo onto it and saves the result. The saved
 * photo then goes to a doodle screen, to the gallery only, or through LuBan compression into a
 * multipart upload via the presenter, depending on the mode and on settings in SPUtils. Two modes
 * share the screen: cameraTag true is the first mode, and false is the task mode, which needs a
 * chosen check task and may sync to selected work groups. Presenter replies arrive in showResult
 * or showError keyed by an apiTag string, and those handlers update shared fields such as
 * qualityGroupList, checkTaskId, areasId, photoTag and the clock counters. Setup runs
 * initEventAndData, then isStart (permissions, camera, location), then onResume (server time,
 * orientation, watermark sizes).
 */
package com.elmelio.common_library.ui.camera.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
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
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.ZoomState;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import app.photo.grid.PhotoStorageUtils;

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
import com.elmelio.base_library.utils.eventbus.AnyEventType;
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
import com.elmelio.common_library.utils.StepCountUtils;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CirclePercentView;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.camera.FocusImageView;
import com.elmelio.common_library.widgets.camera.utils.CameraXPreviewViewTouchListener;
import com.elmelio.common_library.widgets.camera.utils.FlashlightUtils;
import com.elmelio.common_library.widgets.dialog.CameraConfigDialog;
import com.elmelio.common_library.widgets.dialog.CheckTaskSelectDialog;
import com.elmelio.common_library.widgets.dialog.ICameraDialogService;
import com.elmelio.common_library.widgets.dialog.PatrolEditDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.network_library.model.ServerTimeBean;
import com.elmelio.network_library.model.UserPatrolTaskListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;
import com.google.common.util.concurrent.ListenableFuture;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.permission.CameraPermissions;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;

import widget.ToastUtils;
/**
 * Implements CameraXConfig.Provider so CameraX takes the default Camera2 configuration from
 * getCameraXConfig, and implements the contract View so the presenter built in initPresenter can
 * report back through showResult and showError.
 */
public class CameraXHomeActivity extends BaseMvpActivity<ICameraContract.Presenter> implements ICameraContract.View, CameraXConfig.Provider {
    @BindView(R2.id.tv_ars)
    TextView tvArs;
    @BindView(R2.id.tv_arss)
    TextView tvArss;
    @BindView(R2.id.tv_top)
    TextView tvTop;
    @BindView(R2.id.img_flashlight)
    ImageView imgFlashlight;
    @BindView(R2.id.tv_group)
    TextView tvGroup;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_aoiname)
    TextView tvAoiname;
    @BindView(R2.id.tv_ymd)
    TextView tvYmd;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_weather)
    TextView tvWeather;
    @BindView(R2.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R2.id.cpp)
    CirclePercentView circlePercentProgress;
    @BindView(R2.id.cpp_to)
    CirclePercentView circlePercentProgressTo;
    @BindView(R2.id.img_wm)
    ImageView imgWm;
    @BindView(R2.id.tv_wm_title)
    TextView tvWmTitle;
    @BindView(R2.id.lin_arss)
    LinearLayout linArs;
    @BindView(R2.id.tv_wms)
    LinearLayout tvWms;
    @BindView(R2.id.tv_wm)
    LinearLayout tvWm;
    @BindView(R2.id.tv_edits)
    TextView tvEdits;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.iv_w)
    ImageView ivW;
    @BindView(R2.id.tv_camera1)
    TextView tvCamera1;
    @BindView(R2.id.tv_camera2)
    TextView tvCamera2;
    @BindView(R2.id.lin_groups)
    FrameLayout linGroups;
    @BindView(R2.id.lin_show)
    FrameLayout linShow;
    @BindView(R2.id.tv_group_name)
    TextView tvGroupName;

    /**
     * Views looked up with findViewById in initEventAndData rather than bound. rfLayout moves and
     * rotates linWatermark and imgLogo, pictureBitmap snapshots linWatermarkIn and imgLogo, and
     * linWatermarkBg supplies the bounds used for the 180 and 270 degree offsets.
     */
    private LinearLayout linWatermark;
    private ImageView imgLogo;
    private LinearLayout linWatermarkIn;
    private View linWatermarkBg;

    /**
     * Built on first use in showTaskSelectDialog and reused afterwards, so its confirm listener is
     * attached once.
     */
    private CheckTaskSelectDialog taskSelectDialog;

    /**
     * Location-failure dialog. Once it has been created the null check skips it, so later failures
     * do not stack more dialogs.
     */
    private PubDialog dialogs = null;

    /**
     * workGroupListBeanLists holds the full group list with selection flags and feeds the group
     * dialog. workGroupListBeanList holds the "WorkGroupLists" or "WorkGroupList" reply, whose
     * first entry drives the watermark title and name.
     */
    private List<WorkGroupListBean> workGroupListBeanList, workGroupListBeanLists;
    /**
     * Ids of groups whose selectFlag is "1". A non-empty list sends task-mode progress to
     * circlePercentProgressTo, and the list is sent with uploads and passed to the doodle and
     * appraisal screens.
     */
    private ArrayList<String> qualityGroupList = new ArrayList<>();

    /**
     * Head flags of the selected groups, filled in the same loops as qualityGroupList.
     * tv_ars_OnClick reduces it to one boolean that is true when any entry is "1".
     */
    private List<String> headFlagList = new ArrayList<>();

    private CameraConfigDialog groupDialog, watermarkDialogs;

    /**
     * Area id sent as "areasId" with uploads. It stays empty until a task, an area event or the
     * "QualityAreaLists" reply sets it.
     */
    private String areasId = "";

    //计设备步数
    private StepCountUtils stepCountUtils;
    /**
     * Step count sent as "walkSteps". mStepCount seeds it from the cached value before the sensor
     * reports.
     */
    private int sensorNumber = 0;

    private OrientationEventListener mOrientationEventListener; // 屏幕方向改变监听器
    /**
     * Stays true until an area event clears it. While true, "QualityAreaLists" auto-selects the
     * first area and a location fix triggers the check-task query.
     */
    private boolean tagNull = true;
    /**
     * Set when a single area comes in through the event bus. The group dialog callback uses it
     * together with tagNull to turn auto-selection back on.
     */
    private boolean tagArea = false;
    /**
     * Capture lock; true means the shutter may start a new capture.
     */
    private boolean photoTag = true;
    /**
     * Launch tag from the intent extras, -1 when absent. A value of 1 makes tv_ars close the
     * screen and skips the automatic task query and name override.
     */
    private int tag = -1;

    /**
     * Area last chosen through the event bus or auto-selected from "QualityAreaLists". Its id goes
     * to the appraisal screen.
     */
    private QualityAreaBean qualityAreaBean;

    /**
     * time is "HH:mm" and date is in TimeUtil.FORMAT2. Both stay empty until the server time or
     * the device-clock fallback seeds them, and showError checks for that emptiness to decide
     * whether to fall back.
     */
    private String time = "", date = "";
    /**
     * Path of the last saved composite photo. It is cleared after a successful upload, a
     * local-only save or a failure, so a non-empty value means a photo is in flight.
     */
    private String mPhotoPath = "";
    /**
     * name is the employer name or nickname from the login info. names is the display name for
     * task mode, taken from the first group's evaluateEmpNum when present.
     */
    private String name = "";
    private String names = "";

    private FocusImageView focusImageView;
    private PreviewView viewFinder;

    /**
     * Mode persisted under "homeCameraTag" and restored on entry, defaulting to the first mode.
     */
    private boolean tagFirstEnterCamera;
    /**
     * Controller created in startCamera and bound to this activity's lifecycle. Null before camera
     * permission is granted, which makes the shutter do nothing.
     */
    private LifecycleCameraController cameraControl = null;
    /**
     * Single-thread executor created with each controller. It runs the focus result callbacks and
     * is shut down whenever the controller is replaced or destroyed.
     */
    private Executor executor = null;

    /**
     * mOrientation is the latest overlay angle from the sensor bucket. mOrientations is the angle
     * rfLayout last applied, and pictureBitmap uses it to rotate and scale the capture.
     */
    private int mOrientation = -1;
    private int mOrientations = 0;
    private LocationUtil locationUtils;
    /**
     * Last successful location fix. It is copied into Storage before each EXIF write and upload.
     */
    private AMapLocation mMapLocation;
    /**
     * Current coordinates. A null value blocks the shutter, so isStart fills it from the cached
     * location before any fix arrives.
     */
    private LatLng mLatLng;
    /**
     * Lens choice, toggled between front and back by tv_switch and by the camera-error dialog.
     */
    private CameraSelector cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;
    /**
     * Note text colour index 0 to 4 used by editTextColor; 4 is the starting value.
     */
    private int colorType = 4;

    /**
     * true for the first mode and false for task mode. It chooses the progress ring, the doodle
     * and save settings, the "cameraType" value and what tv_ars does.
     */
    private boolean cameraTag = true;
    /**
     * Becomes true after the first step reading. onResume then re-registers the step listener that
     * the callback unregistered.
     */
    private boolean stepCountTag = false;
    /**
     * Task id required before a task-mode capture. It is set by the task picker or by a
     * "queryCheckTasks" reply holding exactly one task.
     */
    private String checkTaskId = "";

    /**
     * GPS prompt, created once by initGpsStatus and shown again on later resumes while location is
     * off.
     */
    private PubDialog gpsStatusdialogs = null;


    /**
     * Subscription for the one-second clock ticker. getServerTime disposes the previous one before
     * starting another.
     */
    private Disposable disposable;

    /**
     * Local clock counters seeded from the server time or the device clock and advanced by logic.
     */
    private int mSecond = 0;
    private int mMinute = 0;
    private int mHour = 0;

    /**
     * Guards the server-time request so only one is in flight. onResume sets it false when
     * sending, and both the success and the error reply set it back to true.
     */
    private Boolean disposableTag = true;


    //图片写入经纬度
    private void addExifData(String path) {
        // Reads the last stored location and writes it into the JPEG's EXIF user comment as
        // "lat,lon", for example "31.2,121.4". An IOException is only printed, so the capture flow
        // carries on without the tag.
        try {
            LocationInfo bean = Storage.getInstance().getLocationInfo();
            double lat = bean.getLat();
            double lon = bean.getLon();
            // Skips the write when either coordinate is negative, which also covers the 0,0-free
            // negative ranges; a 0,0 location is still written.
            if (lat < 0 || lon < 0) {
                return;
            }
            ExifInterface exifInterface = new ExifInterface(path);
            String time = lat + "," + lon;
            exifInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, time);
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero-pads a clock field to two digits: 7 gives "07" and 12 gives "12". logic uses it to
     * build the "HH:mm" string.
     */
    private String checkClock(int clock) {
        String clockTime = "";
        if (clock > 9) {
            clockTime += clock;
        } else {
            clockTime += "0" + clock;
        }
        return clockTime;
    }

    //水印大小判定
    private void checkWatermark() {
        // Base pixel sizes come from ImmersiveHelper, and each preset multiplies them. For
        // example, if getSize(50) were 60 px, the time text becomes 78 px at preset "1", 66 px at
        // "2" and 54 px at "3".
        int tvGroups = ImmersiveHelper.getInstance().getSize(38);
        int tvTimes = ImmersiveHelper.getInstance().getSize(50);
        int tvNames = ImmersiveHelper.getInstance().getSize(35);
        int tvArss = ImmersiveHelper.getInstance().getSize(46);
        int imgLogos = ImmersiveHelper.getInstance().getSize(127);
        int imgLogoss = ImmersiveHelper.getInstance().getSize(115);

        // Preset read from "watermarkPicTag" and defaulting to "2". Any other value leaves the
        // current sizes untouched, and onResume calls this so a change made in the settings screen
        // shows on return.
        String tagWm = SPUtils.getInstance().getString("watermarkPicTag", "2");
        if (StringUtils.equals("1", tagWm)) {
            // Preset "1" scales every text by 1.3 and also enlarges the logo box by 1.3.
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvGroups * 1.3f);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTimes * 1.3f);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 1.3f);
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 1.3f);
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 1.3f);
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 1.3f);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 1.3f);
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 1.3f);
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 1.3f);

            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvArss * 1.3f);

            imgLogo.getLayoutParams().width = (int) (imgLogos * 1.3f);
            imgLogo.getLayoutParams().height = (int) (imgLogoss * 1.3f);
        } else if (StringUtils.equals("2", tagWm)) {
            // Preset "2" scales text by 1.1, but the logo keeps its unscaled base size.
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvGroups * 1.1));
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvTimes * 1.1));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvNames * 1.1));
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvNames * 1.1));
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvNames * 1.1));
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvNames * 1.1));
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvNames * 1.1));
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvNames * 1.1));
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvNames * 1.1));

            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvArss * 1.1));

            // These layout params are changed in place without a new setLayoutParams call, so they
            // take effect at the next layout pass.
            imgLogo.getLayoutParams().width = imgLogos;
            imgLogo.getLayoutParams().height = imgLogoss;
        } else if (StringUtils.equals("3", tagWm)) {
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvGroups * 0.9f);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTimes * 0.9f);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 0.9f);
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 0.9f);
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 0.9f);
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 0.9f);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 0.9f);
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 0.9f);
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvNames * 0.9f);

            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvArss * 0.9f);

            imgLogo.getLayoutParams().width = (int) (imgLogos * 0.9f);
            imgLogo.getLayoutParams().height = (int) (imgLogoss * 0.9f);
        }
    }

    /**
     * Starts the upload step for an already saved composite photo. An empty path releases the
     * capture lock, because no upload reply will come to release it.
     */
    private void handlePhotos(final String path) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("图片生成失败，请重新拍照提交!");
            photoTag = true;
            return;
        }
        // Without an activity reference nothing is compressed or uploaded, and photoTag is left as
        // it is.
        if (atys == null) {
            return;
        }
        // Picks the progress ring and shows 30% while compressing. setData(100, 30) animates 0 to
        // 30*100/100 = 30. Task mode uses the second ring only when groups are selected, matching
        // the choice made later in showResult and showError.
        if (cameraTag) {
            if (circlePercentProgress != null) circlePercentProgress.setPercentage(0);
            setData(100, 30);
        } else {
            if (qualityGroupList != null && qualityGroupList.size() > 0) {
                if (circlePercentProgressTo != null) circlePercentProgressTo.setPercentage(0);
                setDataTo(100, 30);
            } else {
                setData(100, 30);
            }
        }

        // Compression runs asynchronously. The callbacks either release the lock on error or hand
        // a multipart part to the presenter.
        LuBanUtils.getInstance().compress(atys, path, 500, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                // On a compression error the dialog is dismissed, a toast is shown, the lock is
                // released and the active ring drops back to 0.
                getDialog().dismiss();
                ToastUtils.show(atys.getString(R.string.zip_exception));
                photoTag = true;
                if (!cameraTag && qualityGroupList != null && qualityGroupList.size() > 0) {
                    setDataTo(100, 0);
                } else {
                    setData(100, 0);
                }
            }

            @Override
            public void onSuccess(File file) {
                MultipartBody.Part filePart;
                // If the compressed file reports an empty size, the original path is tagged and
                // uploaded instead. Otherwise the EXIF tag goes onto the compressed file, so the
                // uploaded file always carries it.
                if (ObjectUtils.isEmpty(FileUtils.getSize(file.getPath()))) {
                    addExifData(path);
                    filePart = FileUtil.file2Part(new File(path));
                } else {
                    addExifData(file.getAbsolutePath());
                    filePart = FileUtil.file2Part(file);
                }
                HashMap<String, Object> map = new HashMap<>();
                // Refreshes the stored location from the latest fix before the upload.
                if (mMapLocation != null) {
                    LocationInfo bean = new LocationInfo();
                    bean.setErrorCode(mMapLocation.getErrorCode());
                    bean.setErrorMsg(LocationError.errorMsg(mMapLocation.getErrorCode()));
                    bean.setLat(mMapLocation.getLatitude());
                    bean.setLon(mMapLocation.getLongitude());
                    bean.setProvinceName(mMapLocation.getProvince());
                    bean.setCityName(mMapLocation.getCity());
                    bean.setDistrictName(mMapLocation.getDistrict());
                    bean.setAddress(mMapLocation.getAddress());
                    bean.setAoiName(mMapLocation.getAoiName());
                    bean.setStreet(mMapLocation.getStreet());
                    Storage.getInstance().setLocationInfo(JSON.toJSONString(bean));
                }
                // Multipart form fields. "address" drops the "·" separator, so "A·BCD" is sent as
                // "ABCD", and "waterTime" is the same HH:mm string stamped on the image.
                map.put("walkSteps", sensorNumber);
                if (tvAddress != null) {
                    map.put("address", tvAddress.getText().toString().replace("·", ""));
                }
                if (ObjectUtils.isNotEmpty(qualityGroupList)) {
                    map.put("qualityGroupList", qualityGroupList);
                }
                map.put("areasId", areasId);
                map.put("waterTime", time);
                map.put("moduleType", "qualityModule");
                // "1" for the first mode and "2" for task mode. The same mapping is passed to the
                // doodle screen.
                map.put("cameraType", cameraTag ? "1" : "2");
                // Task mode adds saveFlag "1" when savePicTag is "1" or "2" (the default is "2").
                // Value "3" never reaches this point, because pictureBitmap saves locally instead
                // of uploading.
                if (!cameraTag) {
                    if (StringUtils.equals("1", SPUtils.getInstance().getString("savePicTag", "2"))) {
                        map.put("saveFlag", "1");
                    } else if (StringUtils.equals("2", SPUtils.getInstance().getString("savePicTag", "2"))) {
                        map.put("saveFlag", "1");

                    }
                }
                // The task id is sent only when one has been chosen; the first mode usually has
                // none.
                if (!TextUtils.isEmpty(checkTaskId)) {
                    map.put("inspectionTaskId", checkTaskId);
                }
                // The presenter reports back under the "uploadFileQualitys" tag, and that reply
                // releases the capture lock. A failure reaches showError instead.
                mPresenter.uploadFileQuality(filePart, map, "uploadFileQualitys");
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_camerax_home;
    }

    /**
     * Runs before isStart. The router and EventBus are registered first so injected extras and
     * area events are available to the rest of setup.
     */
    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(CameraXHomeActivity.this);
        EventBusUtils.register(this);
        viewFinder = findViewById(R.id.viewFinder);
        LoginBean bean = Storage.getInstance().getLoginInfo();
        // When the login info has photo mode "1", the preview uses COMPATIBLE mode (a
        // TextureView), and pictureBitmap reads the frame from that surface.
        if (StringUtils.equals("1", bean.getPhotoMode())) {
            viewFinder.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        }
        // Background alpha 125 of 255 gives roughly 50% opacity.
        linGroups.getBackground().setAlpha(125);//0~255透明度值
        linWatermark = findViewById(R.id.lin_watermark);
        imgLogo = (ImageView) findViewById(R.id.img_logo);
        linWatermarkIn = (LinearLayout) findViewById(R.id.lin_watermark_in);
        linWatermarkBg = findViewById(R.id.lin_watermark_bg);
        focusImageView = findViewById(R.id.focus_view);
        hideBottomMenu();
        // The extra is read only when present, so tag keeps -1 when the screen is opened without
        // it.
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().get("tag") != null) {
            tag = this.getIntent().getExtras().getInt("tag", -1);
        }
        name = StringUtils.isEmpty(bean.getEmployerName()) ? bean.getNickName() : bean.getEmployerName();
        // Raises this window's brightness to 200 on the 0 to 255 scale; the system setting is left
        // alone.
        BrightnessUtils.setWindowBrightness(CameraXHomeActivity.this.getWindow(), 200);
        tvEdit.setVisibility(View.VISIBLE);
        editText();
        // Restores the last chosen mode and applies its labels and visibility immediately.
        tagFirstEnterCamera = SPUtils.getInstance().getBoolean("homeCameraTag", true);
        tvCamera(tagFirstEnterCamera);
    }

    /**
     * Supplies the default Camera2-backed configuration to CameraX.
     */
    @Override
    public CameraXConfig getCameraXConfig() {
        return Camera2Config.defaultConfig();
    }

    /**
     * Called after setup. It starts the step reading, asks for camera permission and then starts
     * the camera, fills the address and coordinates from cache, and creates the continuous locator
     * once.
     */
    @Override
    protected void isStart() {

        mStepCount();

        //申请相机权限
        PermissionUtils2.request(this,
                this.getResources().getString(R.string.permission_camera),
                () -> {

                    startCamera();

                }, CameraPermissions.CAMERA);
        // The cached fix in SPUtils, written by an earlier successful location callback, takes
        // priority. Otherwise the address is rebuilt from Storage as city·district+street+number,
        // for example "A·BCD".
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("locationLatitude", ""))) {
            String address = SPUtils.getInstance().getString("locationaddress", "");
            String latitude = SPUtils.getInstance().getString("locationLatitude", "");
            String longitude = SPUtils.getInstance().getString("locationLongitude", "");
            String aoiName = SPUtils.getInstance().getString("locationAoiName", "");
            if (tvAddress != null) {
                tvAddress.setText(address);
            }
            if (tvAoiname != null) {
                tvAoiname.setText(aoiName);
            }
            // Filling mLatLng here unlocks the shutter before the first live fix arrives.
            mLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        } else {

            LocationInfo info = Storage.getInstance().getLocationInfo();
            String districtName = info.getDistrictName();
            String street = info.getStreet();
            String streetNum = info.getStreetNum();
            String address = (StringUtils.isEmpty(districtName) ? "" : districtName)
                    + (StringUtils.isEmpty(street) ? "" : street)
                    + (StringUtils.isEmpty(streetNum) ? "" : streetNum);
            if (tvAddress != null) {
                tvAddress.setText(info.getCityName() + "·" + address);
            }
            if (tvAoiname != null) {
                tvAoiname.setText(info.getAoiName());
            }
            mLatLng = new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLon()));

        }

        // The locator is created only once per activity. onResume and onPause start and stop it
        // afterwards.
        if (locationUtils == null) {
            //申请定位权限
            PermissionUtils2.request(this,
                    this.getResources().getString(R.string.permission_location),
                    new PermissionCallback() {
                        @Override
                        public void success() {
                            locationUtils = new LocationUtil(new ILocationListener() {
                                @Override
                                public void gaodeLocationFailt() {
                                    // Failure callback: shows a one-time dialog whose confirm asks
                                    // for location permission again and opens the system settings
                                    // when PermissionUtils2 reports it disabled.
                                    if (dialogs == null) {
                                        dialogs = new PubDialog(atys, false);
                                        dialogs.show();
                                        dialogs.setTitle("当前缺少定位权限");
                                        dialogs.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                                        PubDialog finalDialogs = dialogs;
                                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                                            @Override
                                            public void onConfirmListener() {
                                                finalDialogs.dismiss();
                                                PermissionUtils2.request(CameraXHomeActivity.this,
                                                        "您需要开启定位权限",
                                                        new PermissionCallback() {
                                                            @Override
                                                            public void success() {
                                                                if (!PermissionUtils2.isEnabled()) {
                                                                    PermissionUtils2.openSettings(CameraXHomeActivity.this);
                                                                }
                                                            }
                                                        }, CameraPermissions.LOCATION);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                                    // Only error code 0 counts as a fix. Any other code resets
                                    // mLatLng to 0,0 in the else branch below.
                                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

                                        mMapLocation = aMapLocation;
                                        mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                                        if (!ObjectUtils.isEmpty(mMapLocation.getCity())) {
                                            // Live weather is looked up by the fix's city name,
                                            // and result code 1000 is treated as success. The
                                            // reply fills the weather text and the temperature
                                            // with a "°" suffix, for example "25°".
                                            WeatherSearchQuery mquery = new WeatherSearchQuery(mMapLocation.getCity(), WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、天气预报为WEATHER_TYPE_FORECAST
                                            WeatherSearch mweathersearch = null;
                                            try {
                                                mweathersearch = new WeatherSearch(CameraXHomeActivity.this);
                                                mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                                                    @Override
                                                    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
                                                        if (i == 1000) {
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
                                                mweathersearch.setQuery(mquery);
                                                mweathersearch.searchWeatherAsyn(); //异步搜索
                                            } catch (AMapException e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        // Builds the address as city·district+street+number, with
                                        // empty parts dropped; city "A", district "B", street "C",
                                        // number "D" give "A·BCD".
                                        String districtName = StringUtils.isEmpty(aMapLocation.getDistrict()) ? "" : aMapLocation.getDistrict();
                                        String street = StringUtils.isEmpty(aMapLocation.getStreet()) ? "" : aMapLocation.getStreet();
                                        String streetNum = StringUtils.isEmpty(aMapLocation.getStreetNum()) ? "" : aMapLocation.getStreetNum();
                                        String aoiName = StringUtils.isEmpty(aMapLocation.getAoiName()) ? "" : aMapLocation.getAoiName();
                                        String address = aMapLocation.getCity() + "·" + districtName + street + streetNum;
                                        // If the address is empty once the separator is removed,
                                        // the cache is filled from Storage instead of the fix.
                                        if (StringUtils.isEmpty(address.replace("·", ""))) {
                                            LocationInfo info = Storage.getInstance().getLocationInfo();
                                            districtName = StringUtils.isEmpty(info.getDistrictName()) ? "" : info.getDistrictName();
                                            street = StringUtils.isEmpty(info.getStreet()) ? "" : info.getStreet();
                                            streetNum = StringUtils.isEmpty(info.getStreetNum()) ? "" : info.getStreetNum();
                                            SPUtils.getInstance().put("locationaddress", info.getCityName() + "·" + districtName + street + streetNum);
                                            SPUtils.getInstance().put("locationAoiName", info.getAoiName());
                                        } else {
                                            SPUtils.getInstance().put("locationaddress", address);
                                            SPUtils.getInstance().put("locationAoiName", aoiName);
                                        }
                                        // Coordinates are cached as strings so that the next
                                        // isStart can restore them with Double.valueOf.
                                        SPUtils.getInstance().put("locationLatitude", aMapLocation.getLatitude() + "");
                                        SPUtils.getInstance().put("locationLongitude", aMapLocation.getLongitude() + "");

                                        try {
                                            String finalAoiName = aoiName;
                                            // Waits 500 ms on the main thread. A fix without an
                                            // address text is then reverse-geocoded from mLatLng
                                            // within a 200 m radius; otherwise the built address
                                            // is shown directly.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (StringUtils.isEmpty(aMapLocation.getAddress())) {
                                                        GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(CameraXHomeActivity.this, new IGaodeLocationListener() {
                                                            @Override
                                                            public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

                                                            }

                                                            @Override
                                                            public void gaodeLocationFailt() {

                                                            }

                                                            @Override
                                                            public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
                                                                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                                                                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                                                                    // The geocode reply is used only when its query
                                                                    // point has a non-zero latitude, so an unset point
                                                                    // does not overwrite the cached address.
                                                                    if (regeocodeResult.getRegeocodeQuery() != null
                                                                            && regeocodeResult.getRegeocodeQuery().getPoint() != null
                                                                            && regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() != 0) {
                                                                        String districtName = ObjectUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getDistrict()) ? "" : regeocodeResult.getRegeocodeAddress().getDistrict();
                                                                        String street = StringUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet()) ? "" : regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet();
                                                                        String streetNum = StringUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber()) ? "" : regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber();
                                                                        String aoiName = "";
                                                                        String address = districtName + street + streetNum;
                                                                        address = regeocodeResult.getRegeocodeAddress().getCity() + "·" + address;
                                                                        // The place name is whatever follows the street
                                                                        // number in the formatted address. With format
                                                                        // "XRoad12Park" and number "12" it becomes "Park";
                                                                        // with an empty number, contains("") is true and
                                                                        // indexOf is 0, so the whole formatted address is
                                                                        // used.
                                                                        if (regeocodeResult.getRegeocodeAddress().getFormatAddress().contains(streetNum)) { //取自定义的高德点位
                                                                            aoiName = regeocodeResult.getRegeocodeAddress().getFormatAddress().substring(regeocodeResult.getRegeocodeAddress().getFormatAddress().indexOf(streetNum) + streetNum.length()
                                                                                    , regeocodeResult.getRegeocodeAddress().getFormatAddress().length());
                                                                        }
                                                                        SPUtils.getInstance().put("locationaddress", address);
                                                                        SPUtils.getInstance().put("locationAoiName", aoiName);
                                                                        if (tvAddress != null) {
                                                                            tvAddress.setText(address);
                                                                        }
                                                                        if (tvAoiname != null) {
                                                                            tvAoiname.setText(aoiName);
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void getMarkerClick(Marker marker) {

                                                            }
                                                        });
                                                        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mLatLng.latitude, mLatLng.longitude), 200, GeocodeSearch.AMAP);
                                                        geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
                                                    } else {
                                                        if (tvAddress != null) {
                                                            tvAddress.setText(address);
                                                        }
                                                        if (tvAoiname != null) {
                                                            tvAoiname.setText(finalAoiName);
                                                        }
                                                    }
                                                    // The task query runs only when tag is not 1 and
                                                    // auto-selection is still on. Because the locator is
                                                    // continuous, this can repeat on later fixes.
                                                    if (tag != 1 && tagNull) {
                                                        HashMap<String, Object> map = new HashMap<>();
                                                        if (aMapLocation != null) {
                                                            if (ObjectUtils.isNotEmpty(mLatLng)) {
                                                                if (ObjectUtils.isEmpty(mLatLng.latitude)) {
                                                                    map.put("lat", "0");
                                                                } else {
                                                                    map.put("lat", Double.isNaN(mLatLng.latitude) ? "0" : mLatLng.latitude + "");
                                                                }
                                                                if (ObjectUtils.isEmpty(mLatLng.longitude)) {
                                                                    map.put("lon", "0");
                                                                } else {
                                                                    map.put("lon", Double.isNaN(mLatLng.longitude) ? "0" : mLatLng.longitude + "");
                                                                }
                                                            } else {
                                                                map.put("lat", "0");
                                                                map.put("lon", "0");
                                                            }
                                                        } else {
                                                            map.put("lat", "0");
                                                            map.put("lon", "0");
                                                        }
                                                        map.put("evaluateFlag", "0");
                                                        if (qualityGroupList != null && qualityGroupList.size() > 0) {
                                                            map.put("evaluateGroupList", qualityGroupList);
                                                        }
                                                        // Asks for today's tasks in "yyyy-MM-dd" format with
                                                        // querySource 2. The "queryCheckTasks" reply picks a
                                                        // task only when exactly one comes back.
                                                        if (mPresenter != null) {
                                                            HashMap<String, Object> mapss = new HashMap<>();
                                                            mapss.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                                                            mapss.put("querySource", 2);
                                                            mPresenter.queryCheckTasks(mapss, "queryCheckTasks");
                                                        }
                                                    }
                                                }
                                            }, 500);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            MLog.e(e.toString());
                                        }

                                    } else {
                                        // On failure the coordinates become 0,0 rather than null,
                                        // so the shutter stays usable. Error code 12 gets its own
                                        // toast, and other codes show the code and message.
                                        mLatLng = new LatLng(0, 0);
                                        if (aMapLocation != null) {
                                            if (aMapLocation.getErrorCode() == 12) {
                                                ToastUtils.show("缺少定位权限、未开启定位服务！");
                                            } else {
                                                ToastUtils.show("定位失败location Error, ErrCode:"
                                                        + aMapLocation.getErrorCode() + ", errInfo:"
                                                        + aMapLocation.getErrorInfo());
                                            }
                                        }
                                    }
                                }
                            });
                            // Continuous updates mean the callback above runs on every fix while
                            // the activity is resumed.
                            locationUtils.startContinueLocation();
                        }
                    }, CameraPermissions.LOCATION);
        }
    }

    /**
     * Seeds sensorNumber from the "StepCount" cache so a value exists before the sensor answers.
     * The callback stores the first reading, caches it and unregisters, and onResume re-registers
     * once stepCountTag is set.
     */
    private void mStepCount() {
        sensorNumber = SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0);
        stepCountUtils = new StepCountUtils(CameraXHomeActivity.this, new StepCountUtils.IStepCountResultCallBack() {
            @Override
            public void sensorNumber(Integer number) {
                stepCountTag = true;
                MLog.e("考勤拍照步数上传==" + number);
                sensorNumber = number;
                SPUtils.getInstance("StepCount").put("STEP_COUNT", number.intValue());
                if (stepCountUtils != null) {
                    stepCountUtils.unregisterStepCount();
                }
            }
        });
    }

    /**
     * Hides the navigation bar through the window attributes; exceptions are only printed.
     */
    private void hideVirtualKey() {
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 19 and later, sticky immersive mode hides the status and navigation bars, and a swipe
     * shows them only temporarily. Between API 11 and 18 the decor view receives View.GONE's value
     * as its flags.
     */
    private void hideBottomMenu() {
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    //备注编辑点击事件
    private void editText() {
        // Both labels open the same editor with the current colour. An empty note brings back the
        // placeholder tvEdit and clears tvEdits; otherwise the note is shown in tvEdits and the
        // placeholder hides. The colour chosen in the dialog is applied either way.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatrolEditDialog patrolEditDialog = new PatrolEditDialog(CameraXHomeActivity.this, colorType);
                patrolEditDialog.show();
                patrolEditDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                    }
                });
            }
        });
        tvEdits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatrolEditDialog patrolEditDialog = new PatrolEditDialog(CameraXHomeActivity.this, colorType);
                patrolEditDialog.show();
                // Editing an existing note preloads its text, unlike the placeholder path.
                if (tvEdits != null && patrolEditDialog.edtNote != null) {
                    patrolEditDialog.edtNote.setText(tvEdits.getText().toString());
                }
                patrolEditDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                    }
                });
            }
        });
    }

    //换色
    private void editTextColor() {
        // Maps colorType 0 to 4 onto both labels. Any other value falls through and leaves the
        // current colours.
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
     * Toggles the torch on the current controller and updates the icon. The controller is null
     * until the camera has started.
     */
    @OnClick(R2.id.img_flashlight)
    public void img_flashlight_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        FlashlightUtils.flashlightTorch(cameraControl, imgFlashlight);
    }

    /**
     * Builds the watermarked photo from the live preview frame and then routes it by mode and
     * settings. It runs on the main thread from the shutter click.
     */
    private void pictureBitmap() {
        // Capture reads the frame straight from PreviewView, so it needs a live stream. Before
        // STREAMING this bails out with a toast, and capture is unlocked again.
        PreviewView.StreamState streamState = viewFinder.getPreviewStreamState().getValue();
        if (streamState != PreviewView.StreamState.STREAMING) {
            ToastUtils.show("相机对焦初始化未完成，请重新进入拍照操作!");
            photoTag = true;
            return;
        }
        // 获取时间
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = simpleDateFormat.format(System.currentTimeMillis()) + ".jpg";
        // A null frame releases the lock, tears down the controller and executor, and starts a
        // fresh camera so the next press can succeed.
        Bitmap bitmapViews = viewFinder.getBitmap();
        if (bitmapViews == null) {
            ToastUtils.show("获取拍照图片失败，请重新拍照!");
            photoTag = true;
            if (executor != null) shutdownExecutor();

            if (cameraControl != null) {
                cameraControl.unbind();
                cameraControl = null;
            }
            startCamera();
            return;
        }
        // Counter-rotates by the overlay angle: mOrientations 90 rotates the frame by 270, and 0
        // rotates it by 360, a full turn.
        int orientation = 360 - mOrientations;
        Bitmap bitmapRotate = ImageUtils.rotaingImageView(orientation, bitmapViews);
        Bitmap bitmapView = ConvertUtils.view2Bitmap(linWatermarkIn);
        // Scale factor from on-screen overlay pixels to photo pixels, relative to the screen
        // width. Portrait angles use the rotated width and landscape angles its height; a 1440 px
        // wide frame on a 1080 px screen gives 1.333.
        Float dd = Float.valueOf(bitmapRotate.getHeight()) / Float.valueOf(ScreenUtils.getScreenWidth());
        if (mOrientations == 0 || mOrientations == 360 || mOrientations == 180) {
            dd = Float.valueOf(bitmapRotate.getWidth()) / Float.valueOf(ScreenUtils.getScreenWidth());
        }
        // The on-screen watermark panel and logo are snapshotted as views and scaled by the same
        // factor, so they keep their proportion to the frame.
        Bitmap bitmaps = com.blankj.utilcode.util.ImageUtils.scale(bitmapView, (int) (dd * bitmapView.getWidth()), (int) (dd * bitmapView.getHeight()));
        Bitmap bitmaplogo = ConvertUtils.view2Bitmap(imgLogo);
        Bitmap bitmaplogos = com.blankj.utilcode.util.ImageUtils.scale(bitmaplogo, (int) (dd * bitmaplogo.getWidth()), (int) (dd * bitmaplogo.getHeight()));
        int x = ImmersiveHelper.getInstance().getSize(43);
        int y = ImmersiveHelper.getInstance().getSize(29);
        // Logo goes at the bottom-right corner, inset by the unscaled x and y margins.
        Bitmap bitmapLogoMark = com.blankj.utilcode.util.ImageUtils.addImageWatermark(bitmapRotate, bitmaplogos, bitmapRotate.getWidth() - bitmaplogos.getWidth() - x, bitmapRotate.getHeight() - bitmaplogos.getHeight() - y, 255);
        // Panel goes flush with the bottom at x = 1, over the image that already carries the logo.
        Bitmap bitmapResult = com.blankj.utilcode.util.ImageUtils.addImageWatermark(bitmapLogoMark, bitmaps, 1, bitmapLogoMark.getHeight() - bitmaps.getHeight(), 255);

        // Task mode also stamps the area or task label, but only when it holds a real selection,
        // not empty text or the "未选择" placeholder.
        if (!cameraTag && !StringUtils.isEmpty(tvArs.getText().toString()) && !StringUtils.equals("未选择", tvArs.getText().toString())) {
            Bitmap bitmapArss = ConvertUtils.view2Bitmap(tvArs);
            bitmapResult = com.blankj.utilcode.util.ImageUtils.addImageWatermark(bitmapResult,
                    com.blankj.utilcode.util.ImageUtils.scale(bitmapArss, (int) (dd * bitmapArss.getWidth()), (int) (dd * bitmapArss.getHeight())),
                    ImmersiveHelper.getInstance().getSize(43), ImmersiveHelper.getInstance().getSize(86), 255);
            bitmapArss.recycle();
        }

        // saveBitmaps writes the composite and returns its path. handlePhotos treats an empty path
        // as failure.
        String photoPath = ImageUtils.saveBitmaps(bitmapResult, false);

        MLog.e("========photoPath==========" + photoPath);
        // Intermediate bitmaps are recycled once the composite is saved.
        if (bitmapRotate != null && !bitmapRotate.isRecycled()) {
            bitmapRotate.recycle();
        }
        if (bitmapView != null && !bitmapView.isRecycled()) {
            bitmapView.recycle();
        }
        if (bitmaps != null && !bitmaps.isRecycled()) {
            bitmaps.recycle();
        }
        if (bitmapLogoMark != null && !bitmapLogoMark.isRecycled()) {
            bitmapLogoMark.recycle();
        }
        // Called from the main thread, so runOnUiThread runs this block right away.
        runOnUiThread(new Runnable() {
            @SuppressLint("ObsoleteSdkInt")
            @Override
            public void run() {
                CameraXHomeActivity.this.mPhotoPath = photoPath;
                // The EXIF write below reads Storage after this block refreshes it from
                // mMapLocation.
                if (mMapLocation != null) {
                    LocationInfo bean = new LocationInfo();
                    bean.setErrorCode(mMapLocation.getErrorCode());
                    bean.setErrorMsg(LocationError.errorMsg(mMapLocation.getErrorCode()));
                    bean.setLat(mMapLocation.getLatitude());
                    bean.setLon(mMapLocation.getLongitude());
                    bean.setProvinceName(mMapLocation.getProvince());
                    bean.setCityName(mMapLocation.getCity());
                    bean.setDistrictName(mMapLocation.getDistrict());
                    bean.setAddress(mMapLocation.getAddress());
                    bean.setAoiName(mMapLocation.getAoiName());
                    bean.setStreet(mMapLocation.getStreet());
                    Storage.getInstance().setLocationInfo(JSON.toJSONString(bean));
                }
                addExifData(mPhotoPath);
                // First mode: "picDeal" sends the photo to the doodle screen, savePicTag "3" saves
                // it only to the gallery, and anything else uploads it. Both non-upload paths
                // release the lock here.
                if (cameraTag) {
                    boolean tag = SPUtils.getInstance().getBoolean("picDeal", false);
                    if (tag) {
                        Postcard path = ARouter.getInstance().build("/common/doodleActivity");
                        path.withString("path", photoPath);
                        path.withString("time", time);
                        path.withInt("eventTag", 8);
                        path.withString("moduleType", "qualityModule");
                        path.withString("checkTaskId", checkTaskId);
                        path.withString("areasId", areasId);
                        path.withString("cameraType", cameraTag ? "1" : "2");
                        path.withString("address", tvAddress.getText().toString().replace("·", ""));
                        path.withStringArrayList("qualityGroupList", qualityGroupList);
                        path.withInt("sensorNumber", sensorNumber);
                        path.navigation(CameraXHomeActivity.this);
                        photoTag = true;
                    } else {
                        if (StringUtils.equals("3", SPUtils.getInstance().getString("savePicTag", "2"))) {//本地保存，不上传
                            PhotoStorageUtils.saveImageToGallery(CameraXHomeActivity.this, mPhotoPath, false);
                            mPhotoPath = "";
                            photoTag = true;
                            ToastUtils.show("本地保存成功！");
                        } else {
                            handlePhotos(photoPath);
                        }
                    }
                } else {
                    // Task mode with selected groups: "qualityDeal" chooses between the doodle
                    // screen and an immediate upload; the local-only setting is not consulted on
                    // this path.
                    if (qualityGroupList != null && qualityGroupList.size() > 0) {
                        boolean tag = SPUtils.getInstance().getBoolean("qualityDeal", false);
                        if (tag) {
                            Postcard path = ARouter.getInstance().build("/common/doodleActivity");
                            path.withString("path", photoPath);
                            path.withString("time", time);
                            path.withInt("eventTag", 8);
                            path.withString("moduleType", "qualityModule");
                            path.withString("checkTaskId", checkTaskId);
                            path.withString("areasId", areasId);
                            path.withString("cameraType", cameraTag ? "1" : "2");
                            path.withString("address", tvAddress.getText().toString().replace("·", ""));
                            path.withStringArrayList("qualityGroupList", qualityGroupList);
                            path.withInt("sensorNumber", sensorNumber);
                            path.navigation(CameraXHomeActivity.this);
                            photoTag = true;
                        } else {
                            handlePhotos(photoPath);
                        }
                    } else {
                        // Task mode without groups follows the same order as the first mode, but
                        // reads "qualityDeal" instead of "picDeal".
                        boolean tag = SPUtils.getInstance().getBoolean("qualityDeal", false);
                        if (tag) {
                            Postcard path = ARouter.getInstance().build("/common/doodleActivity");
                            path.withString("path", photoPath);
                            path.withString("time", time);
                            path.withInt("eventTag", 8);
                            path.withString("moduleType", "qualityModule");
                            path.withString("checkTaskId", checkTaskId);
                            path.withString("areasId", areasId);
                            path.withString("cameraType", cameraTag ? "1" : "2");
                            path.withString("address", tvAddress.getText().toString().replace("·", ""));
                            path.withStringArrayList("qualityGroupList", qualityGroupList);
                            path.withInt("sensorNumber", sensorNumber);
                            path.navigation(CameraXHomeActivity.this);
                            photoTag = true;
                        } else {
                            if (StringUtils.equals("3", SPUtils.getInstance().getString("savePicTag", "2"))) {//本地保存，不上传
                                photoTag = true;
                                PhotoStorageUtils.saveImageToGallery(CameraXHomeActivity.this, mPhotoPath, false);
                                mPhotoPath = "";
                                ToastUtils.show("本地保存成功！");
                            } else {
                                handlePhotos(photoPath);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shutter handler. The shutter needs coordinates, and in task mode a chosen task; the task
     * picker opens instead of capturing when none is set.
     */
    @OnClick(4808)
    public void onViewClickeds() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (mLatLng == null) {
            ToastUtils.show("未获取到当前位置，无法拍照！");
            return;
        }
        if (!cameraTag) {
            if (TextUtils.isEmpty(checkTaskId)) {
                showTaskSelectDialog();
                return;
            }
        }
        // photoTag is the capture lock. It is cleared here and set back only by the paths in
        // pictureBitmap, handlePhotos, showResult("uploadFileQualitys") and showError. A double
        // press therefore cannot start two captures.
        if (photoTag) {
            // A null controller (camera not started) leaves the lock set, so nothing happens.
            if (cameraControl != null) {
                photoTag = false;
                // Shows the ivW overlay for 200 ms as visual feedback while the frame is taken.
                if (ivW != null) ivW.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ivW != null) ivW.setVisibility(View.GONE);
                    }
                }, 200);
                pictureBitmap();
            }
        }
    }

    /**
     * Returns null, so the base activity gets no status-bar view from this screen.
     */
    @Override
    protected View getStatusBarView() {
        return null;
    }

    /**
     * Launch tag 1 closes the screen. Task mode opens the task picker. The first mode opens
     * AppraisalActivity with the area id, groups, lat/lon and a head flag that is true when any
     * selected group has flag "1".
     */
    @OnClick(R2.id.tv_ars)
    public void tv_ars_OnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (tag == 1) {
                finish();
            } else {
                if (!cameraTag) {//勤态任务选择
                    showTaskSelectDialog();
                } else {//影音评价
                    Bundle bundle = new Bundle();
                    if (qualityAreaBean != null) {
                        bundle.putString("id", qualityAreaBean.getAreaId() + "");
                    } else {
                        bundle.putString("id", "");
                    }
                    bundle.putString("evaluateFlag", "0");
                    bundle.putStringArrayList("list", qualityGroupList);
                    if (headFlagList != null && headFlagList.size() > 0) {
                        boolean flag = false;
                        for (String mFlag : headFlagList) {
                            if (StringUtils.equals("1", mFlag)) {
                                flag = true;
                            }
                        }
                        bundle.putBoolean("headFlag", flag);
                    }
                    // showSetFlag is added only for launch tags -1 and -2 and is true when any
                    // group is selected.
                    if (tag == -1 || tag == -2) {
                        if (qualityGroupList != null && qualityGroupList.size() > 0) {
                            bundle.putBoolean("showSetFlag", true);
                        } else {
                            bundle.putBoolean("showSetFlag", false);
                        }
                    }
                    bundle.putString("mLat", mLatLng.latitude + "");
                    bundle.putString("mLon", mLatLng.longitude + "");
                    readyGo(AppraisalActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Closes the screen, with the same double-click guard as the other buttons.
     */
    @OnClick(R2.id.tv_arss)
    public void tv_arss_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        finish();
    }

    //切换相机
    @OnClick(R2.id.tv_switch)
    public void tv_switch_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The focus animation is stopped before the lens changes, because a pending tap point
        // belongs to the old camera.
        if (focusImageView != null) {
            focusImageView.destroy();
        }
        if (cameraSelectorId == CameraSelector.DEFAULT_BACK_CAMERA) {
            cameraSelectorId = CameraSelector.DEFAULT_FRONT_CAMERA;
        } else if (cameraSelectorId == CameraSelector.DEFAULT_FRONT_CAMERA) {
            cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;
        }
        // The live controller switches lens in place; without a controller, only the stored choice
        // changes and startCamera uses it later.
        if (cameraControl != null) {
            cameraControl.setCameraSelector(cameraSelectorId);
        }
    }

    //设置菜单
    @OnClick(R2.id.tv_set)
    public void tv_set() {
        // Opens the settings screen with the current mode. Changes made there come back through
        // SPUtils, which onResume and pictureBitmap read.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Postcard path = ARouter.getInstance().build("/home/PictureSetActivity");
        path.withBoolean("cameraTag", cameraTag);
        path.navigation(CameraXHomeActivity.this);
    }

    /**
     * Opens the photo list screen.
     */
    @OnClick(R2.id.tv_pic)
    public void tv_pic() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            ARouter.getInstance().build("/home/pictureTabActivity").navigation(this);
        }
    }

    //同步团队
    @OnClick(R2.id.tv_top)
    public void tv_top_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Fetches groups when there is no dialog yet or the cached list is empty. The "WorkGroups"
        // reply builds and shows the dialog; otherwise the cached dialog is shown again.
        if (groupDialog == null || workGroupListBeanLists == null || workGroupListBeanLists.size() == 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("showSelf", "1");
            mPresenter.getWorkGroupList(map, "WorkGroups");
        } else {
            groupDialog.show();
        }
    }

    //水印
    @OnClick(R2.id.tv_wm)
    public void tv_wm_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Only task mode opens the watermark screen; the first mode ignores the tap.
        if (cameraTag) {//影音
            return;
        }
        ARouter.getInstance().build("/home/theirActivity").navigation(this);
    }

    //水印取消
    @OnClick(R2.id.tv_wms)
    public void tv_wms_OnClick() {
        // Finishes without the double-click guard used by the other handlers.
        finish();
    }

    //影音，勤态模式切换
    @OnClick(R2.id.tv_camera1)
    public void tv_camera1() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Switching modes persists the choice and relabels the overlay at once.
        tvCamera(true);
    }

    //影音，勤态模式切换
    @OnClick(R2.id.tv_camera2)
    public void tv_camera2() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        tvCamera(false);
    }

    /**
     * shutdown lets queued focus callbacks finish while rejecting new ones. Nulling the field lets
     * startCamera create a fresh executor.
     */
    private void shutdownExecutor() {
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
        executor = null;
    }

    //启动相机
    private void startCamera() {
        // Creates a new executor and controller on every call, so callers must shut down or drop
        // the previous pair first. The controller opens and closes the camera with this activity's
        // lifecycle.
        try {
            executor = Executors.newSingleThreadExecutor();
            cameraControl = new LifecycleCameraController(this);
            cameraControl.bindToLifecycle(this);
            cameraControl.setCameraSelector(cameraSelectorId);
            // The preview is attached only after CameraX finishes initialising, on the main
            // executor. The touch listener is installed immediately and uses the controller's zoom
            // state.
            ListenableFuture<Void> cameraProviderFuture = cameraControl.getInitializationFuture();
            cameraProviderFuture.addListener(() -> {
                viewFinder.setController(cameraControl);
            }, ContextCompat.getMainExecutor(this));

            initCameraPreviewListener();
        } catch (Exception e) {
            e.printStackTrace();
            // If setup throws, a dialog offers the other lens, and confirming retries startCamera
            // with it.
            PubDialog dialogs = new PubDialog(CameraXHomeActivity.this, true);
            dialogs.show();
            dialogs.setTitle("温馨提示");
            dialogs.setMessage("当前摄像头不可用,请点击确定按钮切换摄像头");
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    if (executor != null) shutdownExecutor();
                    if (cameraControl != null) cameraControl = null;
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
     * The server time is fetched on each resume unless a request is already pending, and the reply
     * restarts the ticker. Location, step counting and the GPS prompt resume before
     * super.onResume.
     */
    @Override
    protected void onResume() {
        if (disposable == null || !disposable.isDisposed()) {
            if (disposableTag) {
                disposableTag = false;
                mPresenter.getServerTime("getServerTime");
            }
        }
        if (locationUtils != null) {
            locationUtils.startContinueLocation();
        }
        if (stepCountTag) {
            if (stepCountUtils == null) {
                mStepCount();
            } else {
                stepCountUtils.registerStepCount();
            }
        }
        initGpsStatus();
        // The orientation listener starts after 500 ms and only if the activity is still resumed,
        // so a pause within that window does not leave it running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //0.5秒改变监听为true，开启监听。
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    initOrientationEvent(true);
                }
            }
        }, 500);
        // Reapplies the watermark size preset, which the settings screen may have changed.
        checkWatermark();
        super.onResume();
    }

    /**
     * When location services are off, the same dialog instance is reused: it is created once and
     * shown again on later resumes if hidden.
     */
    private void initGpsStatus() {
        if (!LocationServiceUtils.getGpsStatus(CameraXHomeActivity.this)) {
            if (gpsStatusdialogs == null) {
                gpsStatusdialogs = new PubDialog(CameraXHomeActivity.this, true);
                gpsStatusdialogs.show();
                gpsStatusdialogs.setTitle("当前缺少定位权限或者服务");
                gpsStatusdialogs.setMessage("请允许水印相机模块使用您的定位，请开启通知栏的定位服务！");
                gpsStatusdialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        gpsStatusdialogs.dismiss();
                        LocationServiceUtils.getToOpenGps(CameraXHomeActivity.this);
                    }
                });
            } else {
                if (!gpsStatusdialogs.isShowing()) {
                    gpsStatusdialogs.show();
                }
            }
        }
    }

    /**
     * Sets up tap-to-focus and pinch-zoom on the preview. The zoom LiveData comes from the
     * controller present at the time, and startCamera calls this again for each new controller.
     */
    private void initCameraPreviewListener() {

        LiveData<ZoomState> zoomState = cameraControl.getZoomState();
        // 1. 初始化手势处理类
        CameraXPreviewViewTouchListener listener = new CameraXPreviewViewTouchListener(this);
        // 2. 手势监听类回调
        listener.setCustomTouchListener(new CameraXPreviewViewTouchListener.CustomTouchListener() {

            // A tap builds an autofocus action and an auto-exposure action at the same point, each
            // cancelled after 3 seconds. Focus is preferred, exposure is the fallback, and a
            // camera supporting neither ignores the tap.
            @Override
            public void click(float x, float y) {
                // 1. 获取 MeteringPoint 对象
                MeteringPoint meteringPoint = viewFinder.getMeteringPointFactory().createPoint(x, y);
                // 2. 创建 FocusMeteringAction 对象，设置对焦和测光模式
                FocusMeteringAction.Builder activeFocusMeteringAction = new FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF);
                activeFocusMeteringAction.setAutoCancelDuration(3, TimeUnit.SECONDS);
                FocusMeteringAction action = activeFocusMeteringAction.build();
                FocusMeteringAction.Builder meteringMeteringAction = new FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AE);
                meteringMeteringAction.setAutoCancelDuration(3, TimeUnit.SECONDS);
                FocusMeteringAction action1 = meteringMeteringAction.build();
                MLog.e("action==" + (cameraControl.getCameraInfo().isFocusMeteringSupported(action)));
                MLog.e("action1==" + (cameraControl.getCameraInfo().isFocusMeteringSupported(action1)));
                //设置触点
                if (cameraControl.getCameraInfo().isFocusMeteringSupported(action)) {
                    focusclick(action, x, y);
                } else if (cameraControl.getCameraInfo().isFocusMeteringSupported(action1)) {
                    focusclick(action1, x, y);
                }
            }

            @Override
            public void doubleClick(float x, float y) {//双击事件
            }

            @Override
            public void zoom(float scale) {//缩放事件
                // Pinch zoom multiplies the current ratio by the gesture scale; ratio 2.0 with
                // scale 1.1 requests 2.2. No zoom is set before the camera reports a zoom state.
                if (zoomState.getValue() != null) {
                    float ratio = zoomState.getValue().getZoomRatio();
                    float valuePan = ratio * scale;
                    (cameraControl).setZoomRatio(valuePan);
                }
            }
        });

        // 3. 手势监听类和 view 绑定
        viewFinder.setOnTouchListener(listener);
    }

    //触摸对焦聚点
    private void focusclick(FocusMeteringAction action, float x, float y) {
        //点击前先执行下取消聚焦，再执行聚焦相关逻辑
        cameraControl.getCameraControl().cancelFocusAndMetering();
        // The previous focus request is cancelled first so only one metering region is active. The
        // focus box is drawn at the tap point, and the result listener runs on the camera
        // executor.
        focusImageView.setDisappear(false);
        focusImageView.startFocus(new Point((int) x, (int) y));//开启聚焦框动画
        ListenableFuture future = cameraControl.getCameraControl().startFocusAndMetering(action); // 执行对焦和测光
        future.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    FocusMeteringResult result = (FocusMeteringResult) future.get();
                    focusImageView.setDisappear(true);
                    if (result.isFocusSuccessful()) { // 完成对焦和测光
                        focusImageView.onFocusSuccess();
                    } else {
                        focusImageView.onFocusSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, executor);
    }

    //每秒刷新水印时间
    private void getServerTime() {
        // Only one ticker runs at a time, since the old subscription is disposed first. Ticks are
        // produced on the io scheduler and handled on the main thread.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.interval(1, TimeUnit.SECONDS)//每秒钟执行一次
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    logic();
                });
    }

    /**
     * Advances the local clock one second per tick from the server base set in showResult. For
     * example, 23:59:59 goes to 00:00:00 by cascading seconds into minutes and minutes into hours.
     * The date string advances on the tick that wraps the counters to 00:00:00. The rendered time
     * is only HH:mm, so the minute changes on screen when mSecond reaches
     * 0.
     */
    private void logic() {
        //秒
        mSecond++;
        if (mSecond == 60) {
            //秒归零
            mSecond = 0;
            //分钟加1
            mMinute++;
            if (mMinute == 60) {
                //分钟归零
                mMinute = 0;
                //小时加1
                mHour++;
                if (mHour == 24) {
                    //小时归零
                    mHour = 0;
                }
            }
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvYmd != null) {
                    if (mHour == 0 && mMinute == 0 && mSecond == 0) {
                        Date newDate = TimeUtils.string2Date(date, TimeUtil.FORMAT2);
                        date = TimeUtil.getDayAgo1(newDate, 1, TimeUtil.FORMAT2);
                    }
                    tvYmd.setText(date + "  " + TimeUtils.getChineseWeek(TimeUtils.string2Date(date, TimeUtil.FORMAT2)));
                }
                if (tvTime != null) {
                    // time is also the value stamped on uploads as "waterTime" and passed to the
                    // doodle screen, so it matches what is on screen.
                    time = checkClock(mHour) + ":" + checkClock(mMinute);
                    tvTime.setText(checkClock(mHour) + ":" + checkClock(mMinute));
                }
            }
        });
    }

    /**
     * Confirming a task sets checkTaskId and areasId and labels tvArs, showing "空数据" when the task
     * name is empty. The next shutter press can then capture in task mode.
     */
    private void showTaskSelectDialog() {
        if (taskSelectDialog == null) {
            taskSelectDialog = new CheckTaskSelectDialog(CameraXHomeActivity.this);
            taskSelectDialog.setOnConfirmListener(new CheckTaskSelectDialog.OnConfirmListener() {
                @Override
                public void onConfirm(UserPatrolTaskListBean bean, int position) {
                    checkTaskId = bean.getTaskId();
                    areasId = bean.getAreasId();
                    tvArs.setText(StringUtils.isEmpty(bean.getTaskName()) ? "空数据" : bean.getTaskName());
                }

                @Override
                public void onDismiss() {
                }

            });
        }
        taskSelectDialog.show();
    }

    //影音，勤态模式切换
    private void tvCamera(boolean tag) {
        // Persists the mode so the next launch restores it, then restyles both mode tabs. The
        // first mode hides the task label and shows name; task mode shows the label and names,
        // which stays empty until "WorkGroupLists" arrives.
        this.cameraTag = tag;
        SPUtils.getInstance().put("homeCameraTag", cameraTag);
        if (cameraTag) {
            tvCamera1.setTextColor(getResources().getColor(R.color.white));
            tvCamera1.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_86));
            tvCamera2.setTextColor(getResources().getColor(R.color.base_color_686868));
            tvCamera2.setBackground(null);
            tvTop.setVisibility(View.GONE);
            linGroups.setVisibility(View.GONE);
            tvWmTitle.setTextColor(getResources().getColor(R.color.base_color_D7DADB));
            imgWm.setImageResource(R.mipmap.icon_wk_f);
            tvArs.setVisibility(View.GONE);
            linArs.setVisibility(View.GONE);
            tvName.setText(name);
        } else {
            tvCamera2.setTextColor(getResources().getColor(R.color.white));
            tvCamera2.setBackground(getResources().getDrawable(R.drawable.common_bg_main_color_radius_86));
            tvCamera1.setTextColor(getResources().getColor(R.color.base_color_686868));
            tvCamera1.setBackground(null);
            tvTop.setVisibility(View.GONE);
            linGroups.setVisibility(View.GONE);
            tvWmTitle.setTextColor(getResources().getColor(R.color.base_color_5E656A));
            imgWm.setImageResource(R.mipmap.icon_wk_t);
            tvArs.setVisibility(View.VISIBLE);
            linArs.setVisibility(View.VISIBLE);
            tvName.setText(names);
        }
    }

    /**
     * A result with request code 1000 is parsed as a health-kit authorization result and passed to
     * the step helper; other codes only reach super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (stepCountUtils != null) {
            if (requestCode == 1000) {
                HealthKitAuthResult result = stepCountUtils.getmSettingController().parseHealthKitAuthResultFromIntent(data);
                stepCountUtils.huaweiCheck(result);
            }
        }
    }

    /**
     * The presenter talks back to this activity through the contract View methods.
     */
    @Override
    protected ICameraContract.Presenter initPresenter() {
        return new CameraPresenter(this);
    }

    @Override
    public void showResult(Object result) {

    }

    public void showError(String message, String code) {

    }

    @Override
    public void showError(String apiTag) {
        // A failed server-time request re-enables the fetch for the next resume. It falls back to
        // the device clock only when nothing has been shown yet, which seeds and starts the ticker.
        if (StringUtils.equals("getServerTime", apiTag)) {
            disposableTag = true;
            // The fallback runs only if nothing has been shown yet: the FORMAT6 time is split on
            // ':' into hour, minute and second, so "08:05:09" seeds 8, 5 and 9, and the ticker
            // starts from the device clock.
            if (StringUtils.isEmpty(time) && StringUtils.isEmpty(date)) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String nowDate = TimeUtil.dateToString(TimeUtil.FORMAT2);
                        date = nowDate;
                        String[] s = TimeUtil.dateToString(TimeUtil.FORMAT6).split(":");
                        mHour = Integer.valueOf(s[0]);
                        mMinute = Integer.valueOf(s[1]);
                        mSecond = Integer.valueOf(s[2]);
                        if (tvYmd != null) {
                            tvYmd.setText(nowDate + "  " + TimeUtils.getChineseWeek(TimeUtils.getNowDate()));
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
        // Any other failed request is treated as a failed upload: a yellow banner shows for 800
        // ms, the saved photo is deleted, the lock is released and the active ring resets.
        if (tvGroupName != null) {
            tvGroupName.setText("同步失败");
            linShow.setBackground(getDrawable(R.color.base_color_FEBE00));
        }
        if (linShow != null) {
            linShow.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linShow != null) {
                    linShow.setVisibility(View.GONE);
                }
            }
        }, 800);
        if (!ObjectUtils.isEmpty(mPhotoPath)) {
            FileUtil.delete(CameraXHomeActivity.this, mPhotoPath);
            mPhotoPath = "";
        }
        photoTag = true;
        if (cameraTag || qualityGroupList == null || qualityGroupList.size() == 0) {
            setData(100, 0);
        } else {
            setDataTo(100, 0);
        }
    }

    /**
     * Area selection arrives through EventBus on the main thread. Both codes turn off
     * auto-selection. -1176 clears the area, and -1177 carries a QualityAreaBean that becomes the
     * current area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (event.getEventCode() == -1176) {//清除所有选择
            tvArs.setText("未选择");
            tagNull = false;
            areasId = "";
        } else if (event.getEventCode() == -1177) {//单选报备
            tagNull = false;
            tagArea = true;
            qualityAreaBean = (QualityAreaBean) event.getAnyData();
            areasId = "" + qualityAreaBean.getAreaId();
            tvArs.setText(StringUtils.isEmpty(qualityAreaBean.getAreaName()) ? "空数据" : qualityAreaBean.getAreaName());
        }
    }

    /**
     * Dispatches each presenter reply on its apiTag.
     */
    @Override
    public void showResult(Object results, String apiTag) {
        // Server time: the timestamp gives date, HH:mm time and the three counters, and the ticker
        // restarts from them. An empty timestamp leaves the ticker as it was, but re-enables the
        // next fetch.
        if (StringUtils.equals("getServerTime", apiTag)) {
            ServerTimeBean bean = (ServerTimeBean) results;
            disposableTag = true;
            if (!StringUtils.isEmpty(bean.getTimeStamp())) {
                date = TimeUtil.long2String(bean.getTimeStamp(), TimeUtil.FORMAT2);
                time = TimeUtil.long2String(bean.getTimeStamp(), TimeUtil.FORMAT4);
                String timeDate = TimeUtil.long2String(bean.getTimeStamp(), TimeUtil.FORMAT6);
                String[] date = timeDate.split(":");
                mHour = Integer.valueOf(date[0]);
                mMinute = Integer.valueOf(date[1]);
                mSecond = Integer.valueOf(date[2]);
                getServerTime();
            }
        } else if (StringUtils.equals("uploadFileQualitys", apiTag)) {
            // Upload success is processed only while a photo is pending. savePicTag "1" deletes
            // the local copy, and other values keep it in the gallery.
            if (!ObjectUtils.isEmpty(mPhotoPath)) {
                FileUtil.RemoveFile();
                if (StringUtils.equals("1", SPUtils.getInstance().getString("savePicTag", "2"))) {
                    FileUtil.delete(CameraXHomeActivity.this, mPhotoPath);
                } else {
                    PhotoStorageUtils.saveImageToGallery(CameraXHomeActivity.this, mPhotoPath, false);
                }
                if (cameraTag) {
                    // The ring animates from 30 to 100 and then resets to 0, and a 600 ms banner
                    // confirms the sync.
                    setDatas(100, 100);
                    tvGroupName.setText("已同步");
                    linShow.setBackground(getDrawable(R.color.base_color_main_color));
                    if (linShow != null) {
                        linShow.setVisibility(View.VISIBLE);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (linShow != null) {
                                linShow.setVisibility(View.GONE);
                            }
                        }
                    }, 600);
                } else {
                    if (qualityGroupList != null && qualityGroupList.size() > 0) {
                        setDatasTo(100, 100);
                    } else {
                        setDatas(100, 100);
                    }
                    // With groups selected, the banner names their count; 3 groups show
                    // "已同步到：3个团队".
                    if (qualityGroupList.size() > 0) {
                        if (tvGroupName != null) {
                            tvGroupName.setText("已同步到：" + qualityGroupList.size() + "个团队");
                            linShow.setBackground(getDrawable(R.color.base_color_main_color));
                        } else {
                            tvGroupName.setText("已同步");
                            linShow.setBackground(getDrawable(R.color.base_color_main_color));
                        }
                    } else {
                        tvGroupName.setText("已同步");
                        linShow.setBackground(getDrawable(R.color.base_color_main_color));
                    }
                    if (linShow != null) {
                        linShow.setVisibility(View.VISIBLE);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (linShow != null) {
                                linShow.setVisibility(View.GONE);
                            }
                        }
                    }, 600);
                }
                // Clearing the path and releasing the lock here ends the upload cycle started by
                // the shutter.
                mPhotoPath = "";
                photoTag = true;
            }
        } else if (StringUtils.equals("QualityAreaLists", apiTag)) {
            // While auto-selection is on, the first area becomes the current one; an empty list
            // shows "未选择". Once an event has turned auto-selection off, the label is reset
            // regardless of the reply.
            List<QualityAreaBean> beans = (List<QualityAreaBean>) results;
            if (tagNull) {
                if (beans != null && beans.size() > 0) {
                    qualityAreaBean = beans.get(0);
                    areasId = "" + qualityAreaBean.getAreaId();
                    tvArs.setText(StringUtils.isEmpty(qualityAreaBean.getAreaName()) ? "空数据" : qualityAreaBean.getAreaName());
                } else {
                    areasId = "";
                    tvArs.setText("未选择");
                }
            } else {
                tvArs.setText("未选择");
                areasId = "";
            }
        } else if (apiTag.equals("queryCheckTasks")) {//任务

            // A task is auto-selected only when exactly one comes back. With none or several,
            // checkTaskId stays unchanged and the shutter opens the picker.
            List<UserPatrolTaskListBean> bean = (List<UserPatrolTaskListBean>) results;
            if (ObjectUtils.isNotEmpty(bean) && bean.size() == 1) {
                checkTaskId = bean.get(0).getTaskId();
                areasId = bean.get(0).getAreasId();
                tvArs.setText(StringUtils.isEmpty(bean.get(0).getTaskName()) ? "空数据" : bean.get(0).getTaskName());
            }
        } else if (apiTag.equals("WorkGroupTo")) {
            // Rebuilds the selection from entries whose selectFlag is "1" and marks them for
            // display. tvTop shows the count, for example "拍照同步2个团队", and the watermark group list
            // is then fetched for the selected ids.
            workGroupListBeanLists = (List<WorkGroupListBean>) results;
            qualityGroupList.clear();
            if (workGroupListBeanLists != null && workGroupListBeanLists.size() > 0) {
                qualityGroupList.clear();
                headFlagList.clear();
                for (int i = 0; i < workGroupListBeanLists.size(); i++) {
                    if (StringUtils.equals("1", workGroupListBeanLists.get(i).getSelectFlag() + "")) {
                        workGroupListBeanLists.get(i).setShowImg(true);
                        qualityGroupList.add(workGroupListBeanLists.get(i).getId());
                        headFlagList.add(workGroupListBeanLists.get(i).getHeadFlag());
                    }
                }
                if (qualityGroupList.size() > 0) {
                    tvTop.setText("拍照同步" + qualityGroupList.size() + "个团队");
                    tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_tops));
                } else {
                    tvTop.setText("拍照同步未开始");
                    tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_top));
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("showSelf", "1");
                map.put("syncGroupList", qualityGroupList);
                map.put("sortFlag", "2");
                mPresenter.getWorkGroupList(map, "WorkGroupLists");
            }
        } else if (apiTag.equals("WorkGroups")) {
            // Same selection rebuild as "WorkGroupTo". The group dialog is also created once and
            // shown.
            workGroupListBeanLists = (List<WorkGroupListBean>) results;
            if (workGroupListBeanLists != null && workGroupListBeanLists.size() > 0) {
                if (workGroupListBeanLists != null && workGroupListBeanLists.size() > 0) {
                    qualityGroupList.clear();
                    headFlagList.clear();
                    for (int i = 0; i < workGroupListBeanLists.size(); i++) {
                        if (StringUtils.equals("1", workGroupListBeanLists.get(i).getSelectFlag() + "")) {
                            workGroupListBeanLists.get(i).setShowImg(true);
                            qualityGroupList.add(workGroupListBeanLists.get(i).getId());
                            headFlagList.add(workGroupListBeanLists.get(i).getHeadFlag());
                        }
                    }
                    if (qualityGroupList.size() > 0) {
                        tvTop.setText("拍照同步" + qualityGroupList.size() + "个团队");
                        tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_tops));
                    } else {
                        tvTop.setText("拍照同步未开始");
                        tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_top));
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("showSelf", "1");
                    map.put("syncGroupList", qualityGroupList);
                    map.put("sortFlag", "2");
                    mPresenter.getWorkGroupList(map, "WorkGroupLists");
                }
                if (groupDialog == null) {
                    groupDialog = new CameraConfigDialog(CameraXHomeActivity.this,
                            false,
                            tag,
                            true,
                            workGroupListBeanLists,
                            new ICameraDialogService() {
                                @Override
                                public void getValue(Object results) {
                                    // Choosing groups turns area auto-selection back on when the
                                    // area had been set by event. The callback then recomputes the
                                    // selection, refreshes the watermark groups and re-queries
                                    // today's tasks.
                                    if (!tagNull && tagArea) {
                                        tagNull = true;
                                        tagArea = false;
                                    }
                                    workGroupListBeanLists = (List<WorkGroupListBean>) results;
                                    qualityGroupList.clear();
                                    headFlagList.clear();
                                    for (WorkGroupListBean bean : workGroupListBeanLists) {
                                        if (StringUtils.equals("1", bean.getSelectFlag())) {
                                            qualityGroupList.add(bean.getId());
                                            headFlagList.add(bean.getHeadFlag());
                                        }
                                    }
                                    if (qualityGroupList.size() > 0) {
                                        tvTop.setText("拍照同步" + qualityGroupList.size() + "个团队");
                                        tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_tops));
                                    } else {
                                        tvTop.setText("拍照同步未开始");
                                        tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_top));
                                    }
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("showSelf", "1");
                                    map.put("syncGroupList", qualityGroupList);
                                    map.put("sortFlag", "2");
                                    mPresenter.getWorkGroupList(map, "WorkGroupLists");
                                    HashMap<String, Object> map2 = new HashMap<>();
                                    if (ObjectUtils.isNotEmpty(mLatLng)) {
                                        if (ObjectUtils.isEmpty(mLatLng.latitude)) {
                                            map2.put("lat", "0");
                                        } else {
                                            map2.put("lat", Double.isNaN(mLatLng.latitude) ? "0" : mLatLng.latitude + "");
                                        }
                                        if (ObjectUtils.isEmpty(mLatLng.longitude)) {
                                            map2.put("lon", "0");
                                        } else {
                                            map2.put("lon", Double.isNaN(mLatLng.longitude) ? "0" : mLatLng.longitude + "");
                                        }
                                    } else {
                                        map2.put("lat", "0");
                                        map2.put("lon", "0");
                                    }
                                    map2.put("evaluateFlag", "0");
                                    if (qualityGroupList != null && qualityGroupList.size() > 0) {
                                        map2.put("evaluateGroupList", qualityGroupList);
                                    }
                                    if (mPresenter != null) {
                                        HashMap<String, Object> mapss = new HashMap<>();
                                        mapss.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                                        mapss.put("querySource", 2);
                                        mPresenter.queryCheckTasks(mapss, "queryCheckTasks");
                                    }
                                }
                            });
                }
                groupDialog.show();
            } else {
                // An empty reply creates a dialog with an empty list and a callback that does
                // nothing. Because the dialog is cached, later taps reuse it until tv_top's
                // empty-list check refetches.
                if (groupDialog == null) {
                    groupDialog = new CameraConfigDialog(CameraXHomeActivity.this, false, new ArrayList<>(), new ICameraDialogService() {
                        @Override
                        public void getValue(Object results) {

                        }
                    });
                }
                groupDialog.show();
            }
        } else if (apiTag.equals("WorkGroupLists")) {
            // The first group drives the watermark: its watermark name, else its group name, goes
            // into tvGroup. Its evaluateEmpNum, else the login name, becomes names unless launch
            // tag is 1.
            workGroupListBeanList = (List<WorkGroupListBean>) results;
            if (workGroupListBeanList != null && workGroupListBeanList.size() > 0) {
                workGroupListBeanList.get(0).setShowImg(true);
                tvGroup.setText(StringUtils.isEmpty(workGroupListBeanList.get(0).getWatermarkName()) ? workGroupListBeanList.get(0).getWorkGroupName() : workGroupListBeanList.get(0).getWatermarkName());
                if (tag != 1) {
                    names = StringUtils.isEmpty(workGroupListBeanList.get(0).getEvaluateEmpNum()) ? name : workGroupListBeanList.get(0).getEvaluateEmpNum();
                }
                tvName.setText(names);
                tvGroup.setVisibility(View.GONE);
            } else {
                if (tag != 1) {
                    tvName.setText(name);
                }
            }
        } else if (apiTag.equals("WorkGroupList")) {
            // Builds the watermark choice dialog once from this list; each pick updates the title
            // and the name.
            workGroupListBeanList = (List<WorkGroupListBean>) results;
            if (workGroupListBeanList != null && workGroupListBeanList.size() > 0) {
                workGroupListBeanList.get(0).setShowImg(true);
                if (watermarkDialogs == null) {
                    watermarkDialogs = new CameraConfigDialog(CameraXHomeActivity.this,
                            true,
                            workGroupListBeanList,
                            new ICameraDialogService() {
                                @Override
                                public void getValue(Object results) {
                                    WorkGroupListBean mBean = (WorkGroupListBean) results;
                                    tvGroup.setText(StringUtils.isEmpty(mBean.getWatermarkName()) ? mBean.getWorkGroupName() : mBean.getWatermarkName());
                                    names = StringUtils.isEmpty(mBean.getEvaluateEmpNum()) ? name : mBean.getEvaluateEmpNum();
                                    if (tag != 1) {
                                        tvName.setText(names);
                                    }
                                    tvGroup.setVisibility(View.GONE);
                                }
                            });
                }
                watermarkDialogs.show();
            } else {
                ToastUtils.show("水印数据为空！");
            }
        }
    }

    /**
     * Animates the first ring from 0 to f*100/all percent in 500 ms. (100, 30) gives 30% and (100,
     * 0) resets it to 0.
     */
    private void setData(int all, float f) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(circlePercentProgress, "percentage", 0, f * 100 / all);
        animation.setDuration(500);
        animation.start();
    }

    /**
     * Same as setData but for the task-mode ring.
     */
    private void setDataTo(int all, float f) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(circlePercentProgressTo, "percentage", 0, f * 100 / all);
        animation.setDuration(500);
        animation.start();
    }

    /**
     * Animates from 30% (where setData(100, 30) left it) up to the target in 800 ms. On end it
     * resets to 0.
     */
    private void setDatas(int all, float f) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(circlePercentProgress, "percentage", 30, f * 100 / all);
        animation.setDuration(800);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setData(100, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }

    /**
     * Task-mode counterpart of setDatas, resetting circlePercentProgressTo when it ends.
     */
    private void setDatasTo(int all, float f) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(circlePercentProgressTo, "percentage", 30, f * 100 / all);
        animation.setDuration(800);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setDataTo(100, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }

    //开启或关闭方向变化监听
    private void initOrientationEvent(boolean enable) {
        // Creates the listener once and then only enables or disables it. Sensor angles map to
        // overlay angles: 46 to 134 gives 270, 136 to 224 gives 180, 226 to 314 gives 90, and 316
        // to 359 or 1 to 44 gives 0.
        try {
            if (mOrientationEventListener == null) {
                mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    // 方向改变时会调用到这里，orientation就是改变后的旋转角度
                    @Override
                    public void onOrientationChanged(int orientation) {
                        // Exact boundary angles such as 45, 135, 225, 315 and 0 match no branch,
                        // so the previous angle stays.
                        if (orientation == ORIENTATION_UNKNOWN) return;  // 手机平放时，检测不到有效的角度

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
                if (enable) {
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
     * Acts only when the angle changes. It rotates the watermark panel and logo and translates
     * them using their measured bounds, so they stay in a corner of the preview for each hold.
     */
    private void rfLayout() {
        if (mOrientations != mOrientation) {
            int width = linWatermark.getRight() - linWatermark.getLeft();
            int height = linWatermark.getBottom() - linWatermark.getTop();
            int logowidth = imgLogo.getRight() - imgLogo.getLeft();
            int logoheight = imgLogo.getBottom() - imgLogo.getTop();

            if (mOrientation == 0 || mOrientation == 360) {
                linWatermark.setRotation(0);
                linWatermark.setTranslationX(0);
                linWatermark.setTranslationY(0);
                imgLogo.setRotation(0);
                imgLogo.setTranslationX(0);
                imgLogo.setTranslationY(0);
            } else if (mOrientation == 90) {
                linWatermark.setRotation(mOrientation);
                int dd = ImmersiveHelper.getInstance().getSize(160);
                // At 90 the panel rotates about its centre, so it is shifted by half the
                // difference of its sides. A 600 by 200 panel moves by 100 - 300 = -200 on x.
                linWatermark.setTranslationX(height / 2 - width / 2);
                linWatermark.setTranslationY(width - linWatermark.getBottom() - (width / 2 - height / 2) + dd);
                imgLogo.setRotation(mOrientation);
                int x = ImmersiveHelper.getInstance().getSize(43);
                int y = ImmersiveHelper.getInstance().getSize(29);
                imgLogo.setTranslationX(y - (logowidth / 2 - logoheight / 2) - imgLogo.getLeft());
                imgLogo.setTranslationY(y - x - (logowidth / 2 - logoheight / 2));
            } else if (mOrientation == 180) {
                linWatermark.setRotation(mOrientation);
                int dd = ImmersiveHelper.getInstance().getSize(160);
                linWatermark.setTranslationX(linWatermarkBg.getRight() - width);
                linWatermark.setTranslationY(height - linWatermark.getBottom() + dd);
                imgLogo.setRotation(mOrientation);
                int x = ImmersiveHelper.getInstance().getSize(43);
                int y = ImmersiveHelper.getInstance().getSize(29);
                imgLogo.setTranslationX(logowidth + x + x - linWatermarkBg.getRight());
                imgLogo.setTranslationY(logoheight + y + dd + y - linWatermarkBg.getBottom());
            } else if (mOrientation == 270) {
                linWatermark.setRotation(mOrientation);
                int dd = ImmersiveHelper.getInstance().getSize(160);
                linWatermark.setTranslationX(linWatermarkBg.getRight() - height - (width / 2 - height / 2));
                linWatermark.setTranslationY(height / 2 - width / 2);
                imgLogo.setRotation(mOrientation);
                int x = ImmersiveHelper.getInstance().getSize(29);
                int y = ImmersiveHelper.getInstance().getSize(43);
                imgLogo.setTranslationX(y - x + (logowidth / 2 - logoheight / 2));
                imgLogo.setTranslationY(x - (logowidth / 2 - logoheight / 2) + dd + logowidth + y - linWatermarkBg.getBottom());
            }
            // Recording the applied angle stops repeat sensor events from relaying out the views.
            // pictureBitmap reads it to rotate and scale the capture.
            mOrientations = mOrientation;
        }
    }

    /**
     * Stops location updates and orientation events while the activity is not in front. onResume
     * restarts both.
     */
    @Override
    protected void onPause() {
        if (locationUtils != null) {
            locationUtils.stopContinueLocation();
        }
        initOrientationEvent(false);
        super.onPause();
    }

    /**
     * Stops the ticker, unregisters the bus, releases sensors, the camera and the executor, then
     * destroys the locator. The -1180 event is posted after unregistering, so this activity does
     * not receive its own event.
     */
    @Override
    protected void onDestroy() {
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBusUtils.unregister(this);
        if (stepCountUtils != null) {
            stepCountUtils.unregisterStepCount();
        }
        if (cameraControl != null) {
            cameraControl.unbind();
            cameraControl = null;
        }
        if (executor != null) shutdownExecutor();
        initOrientationEvent(false);
        FileUtil.RemoveFile();
        //销毁定位客户端，同时销毁本地定位服务
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        EventBusUtils.post(-1180, "");
        super.onDestroy();
    }


}
