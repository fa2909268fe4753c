/*
 * Runs a watermark camera screen. A CameraX preview sits under an overlay of clock, date, weather,
 * address, name, group, area and note views. On the shutter, the preview bitmap is grabbed, the
 * overlay views are stamped onto it and the result is saved. The file is then sent to a doodle
 * screen, uploaded through the presenter, kept in the gallery or deleted, depending on the `tag`
 * extra and stored preferences. The presenter answers through showResult and showError, keyed by
 * action strings, and those callbacks update shared fields such as qualityGroupList, areasId,
 * checkTaskId and mPhotoPath. The photoTag flag is cleared when a capture starts and set back by
 * whichever path ends that capture.
 */
package com.elmelio.common_library.ui.camera.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.elmelio.common_library.widgets.dialog.CheckTaskSelectDialog;
import com.elmelio.common_library.widgets.dialog.ICameraDialogService;
import com.elmelio.common_library.widgets.dialog.PatrolEditDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.network_library.model.QualityCheckDataList;
import com.elmelio.network_library.model.ServerTimeBean;
import com.elmelio.network_library.model.UserImgSaveBean;
import com.elmelio.network_library.model.UserPatrolTaskListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;

import app.photo.grid.PhotoStorageUtils;

import common.view.helper.ImmersiveHelper;
import permission.callback.PermissionCallback;
import permission.PermissionUtils2;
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements CameraXConfig.Provider so CameraX is set up from this activity's configuration, and
 * ICameraContract.View so the presenter can report results back. Almost every branch below reads
 * `tag`, which comes from the launching intent and chooses both the layout and what happens to a
 * finished photo.
 */
public class CameraXActivity extends BaseMvpActivity<ICameraContract.Presenter> implements ICameraContract.View, CameraXConfig.Provider {

    /**
     * Looked up by id rather than bound. It is both the live preview and the source of every
     * captured frame, through getBitmap().
     */
    private PreviewView viewFinder;
    @BindView(R2.id.img_flashlight)
    ImageView imgFlashlight;
    @BindView(R2.id.icon_ars)
    ImageView iconArs;
    @BindView(R2.id.tv_ars)
    TextView tvArs;
    @BindView(R2.id.lin_ars)
    LinearLayout linArs;
    @BindView(R2.id.circlePercentProgress)
    CirclePercentView circlePercentProgress;
    @BindView(R2.id.img_ok)
    ImageView imgOk;
    @BindView(R2.id.lin_circle_progress)
    FrameLayout linCircleProgress;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_aoiname)
    TextView tvAoiname;
    @BindView(R2.id.tv_edits)
    TextView tvEdits;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.tv_top)
    TextView tvTop;
    @BindView(R2.id.lin_works)
    FrameLayout linWorks;
    @BindView(R2.id.lin_shows)
    FrameLayout linShow;
    @BindView(R2.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R2.id.tv_home)
    TextView tvHome;
    @BindView(R2.id.lin_groups)
    FrameLayout linGroups;
    @BindView(R2.id.tv_group)
    TextView tvGroup;
    @BindView(R2.id.tv_ymd)
    TextView tvYmd;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_weather)
    TextView tvWeather;
    @BindView(R2.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R2.id.tv_wm)
    LinearLayout tvWm;
    @BindView(R2.id.tv_wms)
    LinearLayout tvWms;
    @BindView(R2.id.iv_w)
    ImageView ivW;
    @BindView(R2.id.lin_workss)
    FrameLayout linWorkss;
    @BindView(R2.id.tv_arss)
    TextView tvArss;

    /**
     * Permission dialog for a failed location fix. It is built only while null and is never reset,
     * so at most one is created per activity instance.
     */
    private PubDialog dialogs = null;

    private LocationUtil locationUtils;
    /**
     * Last fix whose error code was 0. Its fields are copied into a stored LocationInfo just
     * before each upload or doodle hand-off.
     */
    private AMapLocation mMapLocation;
    /**
     * Position used for queries and the shutter check. It is seeded in isStart from preferences or
     * stored location, replaced on each good fix, and set to 0,0 on a failed fix. The shutter
     * refuses to fire only while it is null.
     */
    private LatLng mLatLng;
    /**
     * Created in mStepCount. onResume re-registers it only after a first step reading has arrived.
     */
    private StepCountUtils stepCountUtils;
    /**
     * Employer name, or the nickname when the employer name is empty. Shown in tvName whenever a
     * watermark entry has no employee number.
     */
    private String name = "";
    /**
     * Selected inspection task. It is sent as inspectionTaskId only when tag is 1, and the shutter
     * for tag 1 opens the task picker while it is empty.
     */
    private String checkTaskId = "";
    /**
     * Area or task-area id. It is sent with every upload and doodle hand-off, and reset to empty
     * when no area applies.
     */
    private String areasId = "";
    /**
     * Ids of the groups whose selectFlag is "1". They are rebuilt from each group result or dialog
     * choice. The list is sent as syncGroupList, evaluateGroupList or qualityGroupList, and its
     * size decides whether a photo is uploaded or kept locally.
     */
    private ArrayList<String> qualityGroupList = new ArrayList<>();
    /**
     * Head flags of the same selected groups, in the same order as qualityGroupList. If any entry
     * equals "1", headFlag is true when the area screen is opened.
     */
    private List<String> headFlagList = new ArrayList<>();
    private CheckTaskSelectDialog taskSelectDialog;
    /**
     * Step count sent as walkSteps. It starts from the "StepCount" preference store and is
     * replaced by each fresh sensor reading.
     */
    private int sensorNumber = 0;

    /**
     * Watermark entries from the WorkGroupLists and WorkGroupList results. Entry 0 is shown by
     * default.
     */
    private List<WorkGroupListBean> workGroupListBeanList;
    /**
     * Sync group entries with their selection flags. They are set by the WorkGroupTo and
     * WorkGroups results and by the group dialog, and posted with code -1256 on destroy.
     */
    private List<WorkGroupListBean> workGroupListBeanLists;

    /**
     * While true, each area list result or location refresh auto-selects the first area. Event
     * -1176 or -1177 turns it off after the user clears or picks an area.
     */
    private boolean tagNull = true;
    /**
     * Set when the user picked an area through event -1177. Together with tagNull false, it lets a
     * later group choice switch automatic area selection back on.
     */
    private boolean tagArea = false;

    /**
     * Shutter gate. The shutter sets it to false and every end of a capture sets it back to true:
     * upload result, upload error, doodle hand-off, local save, or failed grab. While it is false,
     * taps on the shutter do nothing.
     */
    private boolean photoTag = true;

    /**
     * Area currently shown. Its id is passed to the area screen, and an empty id is passed when it
     * is null.
     */
    private QualityAreaBean qualityAreaBean;

    /**
     * Group sync dialog. It is created once from the first non-empty WorkGroups result and reused
     * by later tvTop taps.
     */
    private CameraConfigDialog groupDialog;
    /**
     * Watermark chooser. It is created from the first WorkGroupList result and rebuilt from the
     * cached list on later taps.
     */
    private CameraConfigDialog watermarkDialogs;

    /**
     * Launch mode from the extras, default -1. The code branches on 1 and 3 (task-based layouts,
     * compressed upload), 2 (upload only with groups, else keep or delete), and -1 or -2
     * (group-based flow). -2 also changes the home label.
     */
    private int tag = -1;

    private QualityCheckDataList checkTaskBean;

    /**
     * When false, leaving through tv_work skips the -1191 event.
     */
    private boolean sendEvent = true;

    private OrientationEventListener mOrientationEventListener;

    private LinearLayout linWatermark;
    private ImageView imgLogo;
    private LinearLayout linWatermarkIn;
    private View linWatermarkBg;

    /**
     * Latest quantized device orientation: 0, 90, 180 or 270, or -1 before the first reading.
     * rfLayout compares it with mOrientations.
     */
    private int mOrientation = -1;
    // Orientation the watermark layout is currently laid out for
    private int mOrientations = 0;
    /**
     * Camera controller bound to this activity's lifecycle. It is rebuilt by startCamera and
     * unbound on destroy or after a failed frame grab.
     */
    private LifecycleCameraController cameraControl = null;
    private Executor executor = null;
    /**
     * Lens to use. It is toggled between the default back and front selectors by the switch button
     * and by the failure dialog in startCamera.
     */
    private CameraSelector cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;
    /**
     * Note text colour index shared with PatrolEditDialog. The default 4 maps to the main colour
     * in editTextColor.
     */
    private int colorType = 4;
    /**
     * Becomes true after the first step reading. onResume re-registers the step counter only then.
     */
    private boolean stepCountTag = false;

    /**
     * Date from the "dateTime" extra. Task queries and the task picker use it instead of today
     * when it is not empty.
     */
    private String selectDateTime = "";

    /**
     * Uses the default Camera2-based configuration, so CameraX is initialised with its standard
     * Camera2 backend.
     */
    @Override
    public CameraXConfig getCameraXConfig() {
        return Camera2Config.defaultConfig();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_camerax;
    }

    /**
     * Reads the extras, sets up the overlay for the launch mode and starts the camera. Data
     * loading such as location and groups starts in isStart, not here.
     */
    @Override
    protected void initEventAndData() {
        // Injects ARouter extras into fields and registers for EventBus events handled in onEvent.
        // The registration is removed in onDestroy.
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);

        viewFinder = findViewById(R.id.viewFinder);
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        // Photo mode "1" switches the preview to COMPATIBLE, the TextureView-based mode.
        // getBitmap() still works in either mode.
        if (StringUtils.equals("1", loginInfo.getPhotoMode())) {
            viewFinder.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        }
        // Alpha 125 of 255 makes the group strip background roughly half transparent.
        linGroups.getBackground().setAlpha(125);
        linWatermark = findViewById(R.id.lin_watermark);
        imgLogo = findViewById(R.id.img_logo);
        linWatermarkIn = findViewById(R.id.lin_watermark_in);
        linWatermarkBg = findViewById(R.id.lin_watermark_bg);
        hideBottomMenu();
        Bundle bundle = getIntent().getExtras();
        // Without extras the defaults stay: tag -1, sendEvent true, no task and no date.
        if (bundle != null) {
            tag = bundle.getInt("tag", -1);
            sendEvent = bundle.getBoolean("sendEvent", true);
            checkTaskBean = (QualityCheckDataList) bundle.getSerializable("checkTask");
            selectDateTime = bundle.getString("dateTime", "");
        }
        // Task mode: hides the sync and watermark controls and the area picker, and shows the
        // alternate work, watermark and close views. The name is fixed to the employer name, or
        // the nickname when that is empty.
        if (tag == 1) {
            tvWm.setVisibility(View.INVISIBLE);
            tvTop.setVisibility(View.INVISIBLE);
            linWorks.setVisibility(View.INVISIBLE);
            linWorkss.setVisibility(View.VISIBLE);
            tvWms.setVisibility(View.VISIBLE);
            tvArss.setVisibility(View.VISIBLE);
            LinearLayout lin_ars = findViewById(R.id.lin_ars);
            lin_ars.setVisibility(View.GONE);
            linGroups.setVisibility(View.GONE);
            tvName.setText(StringUtils.isEmpty(loginInfo.getEmployerName()) ? loginInfo.getNickName() : loginInfo.getEmployerName());
        } else if (tag == 3) {
            tvWm.setVisibility(View.INVISIBLE);
            tvTop.setVisibility(View.INVISIBLE);
            linWorks.setVisibility(View.INVISIBLE);


            linWorkss.setVisibility(View.VISIBLE);
            tvWms.setVisibility(View.VISIBLE);
            tvArss.setVisibility(View.GONE);
            LinearLayout lin_ars = findViewById(R.id.lin_ars);
            lin_ars.setVisibility(View.GONE);
            linGroups.setVisibility(View.GONE);
            tvName.setText(StringUtils.isEmpty(loginInfo.getEmployerName()) ? loginInfo.getNickName() : loginInfo.getEmployerName());
        }
        if (tag == -2) {
            tvHome.setText("\u8fd4\u56de");
        }
        // Kept as the fallback for tvName whenever a watermark entry has no employee number.
        name = StringUtils.isEmpty(loginInfo.getEmployerName()) ? loginInfo.getNickName() : loginInfo.getEmployerName();
        startCamera();
        // Raises the window brightness to 200 on the 0–255 scale for this screen only.
        BrightnessUtils.setWindowBrightness(getWindow(), 200);

        // Shows the note placeholder and wires both note views to the edit dialog.
        tvEdit.setVisibility(View.VISIBLE);
        editText();
    }

    private void hideBottomMenu() {
        // From KitKat on, hides the navigation and status bars with the sticky immersive flag, so
        // a swipe shows them only for a moment.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > Build.VERSION_CODES.HONEYCOMB && sdkInt < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void hideVirtualKey() {
        try {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String action) {
        if (StringUtils.equals("getServerTime", action)) {
            // Marks the server-time request as finished. The local fallback runs only before any
            // server time has arrived. It seeds the clock from the local time and starts the ticker.
            disposableTag = true;
            if (StringUtils.isEmpty(time) && StringUtils.isEmpty(date)) {
                // Fall back to the local clock when the server time is unavailable
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String nowTime = TimeUtil.dateToString(TimeUtil.FORMAT2);
                        date = nowTime;
                        String[] s = TimeUtil.dateToString(TimeUtil.FORMAT6).split(":");
                        mHour = Integer.valueOf(s[0]);
                        mMinute = Integer.valueOf(s[1]);
                        mSecond = Integer.valueOf(s[2]);
                        if (tvYmd != null) {
                            tvYmd.setText(nowTime + "  " + TimeUtils.getChineseWeek(TimeUtils.getNowDate()));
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
        // Clears the temporary files before any mode check, so task modes 1 and 3 also lose them
        // on failure.
        FileUtil.RemoveFile();
        // Modes 1 and 3 have no progress ring or banner, so only the other modes restore linWorks
        // and hide the ring here.
        if (tag != 1 && tag != 3) {
            linWorks.setVisibility(View.VISIBLE);
            linCircleProgress.setVisibility(View.GONE);
            if (tvGroupName != null) {
                tvGroupName.setText("\u540c\u6b65\u5931\u8d25");
                linShow.setBackground(getDrawable(R.color.base_color_FEBE00));
            }
            if (linShow != null) {
                linShow.setVisibility(View.VISIBLE);
            }
            // The failure banner is hidden again after 800 ms, the same timing as the sync-started
            // banner in handlePhoto.
            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (linShow != null) {
                        linShow.setVisibility(View.GONE);
                    }
                }
            }, 800);

            // Deletes the failed photo so it does not linger. This happens only in non-task modes,
            // because this block is inside the mode check.
            if (!ObjectUtils.isEmpty(mPhotoPath)) {
                FileUtil.delete(this, mPhotoPath);

                mPhotoPath = "";
            }
        }
        // Ends the capture in every non-server-time failure, so the shutter works again.
        photoTag = true;
    }


    public void showError(String message, String detail) {

    }

    @Override
    public void showResult(Object result) {
        if (!ObjectUtils.isEmpty(result)) {
            List<UserImgSaveBean> list = (List<UserImgSaveBean>) result;
            if (CollectionUtils.isNotEmpty(list)) {
                for (UserImgSaveBean bean : list) {
                    if (StringUtils.equals("1", bean.getImgSaveCode())) {
                        if (StringUtils.equals("1", bean.getIsSelected())) {
                            SPUtils.getInstance().put("cameraImgSave", "1");
                        }
                    } else if (StringUtils.equals("2", bean.getImgSaveCode())) {
                        if (StringUtils.equals("1", bean.getIsSelected())) {
                            SPUtils.getInstance().put("cameraImgSave", "2");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showResult(Object result, String action) {
        if (StringUtils.equals("getServerTime", action)) {
            // Seeds the clock from the server timestamp. FORMAT6 is split on ':' into hour, minute
            // and second. For example, "08:59:30" gives mHour 8, mMinute 59 and mSecond 30, and
            // the ticker then starts. An empty timestamp leaves the clock alone, but still marks
            // the request as done.
            ServerTimeBean serverTimeBean = (ServerTimeBean) result;
            disposableTag = true;
            if (!StringUtils.isEmpty(serverTimeBean.getTimeStamp())) {
                date = TimeUtil.long2String(serverTimeBean.getTimeStamp(), TimeUtil.FORMAT2);
                time = TimeUtil.long2String(serverTimeBean.getTimeStamp(), TimeUtil.FORMAT4);
                String timeYear = TimeUtil.long2String(serverTimeBean.getTimeStamp(), TimeUtil.FORMAT6);
                String[] s = timeYear.split(":");
                mHour = Integer.valueOf(s[0]);
                mMinute = Integer.valueOf(s[1]);
                mSecond = Integer.valueOf(s[2]);
                getServerTime();
            }
        } else if (StringUtils.equals("uploadFileQualitys", action)) {
            ToastUtils.show("\u4e0a\u4f20\u6210\u529f");
            FileUtil.RemoveFile();

            List<UserPatrolTaskListBean> resultUserPatrolTaskListBeans = (List<UserPatrolTaskListBean>) result;
            if (resultUserPatrolTaskListBeans != null && resultUserPatrolTaskListBeans.size() > 0) {
                EventBusUtils.post(-1190, resultUserPatrolTaskListBeans);
            }

            mPhotoPath = "";

            photoTag = true;
        } else if (StringUtils.equals("uploadFileFailure", action)) {
            setDatas(1, 1);
        } else if (StringUtils.equals("uploadFileQuality", action)) {
            String storagePath = Environment.getExternalStorageDirectory().toString();
            MLog.e("\u76ee\u5f55\u5730\u5740\u67e5\u770b==" + new String[]{storagePath});
            List qualityList = (List) result;
            if (CollectionUtils.isNotEmpty(qualityList)) {
                EventBusUtils.post(-1260, qualityList);
            }
            if (!ObjectUtils.isEmpty(mPhotoPath)) {
                FileUtil.RemoveFile();

                // In mode 2, the photo is copied to the gallery only when "cameraImgSave" is "1".
                // Other modes delete it only when "savePicTag" is "1", so the default "2" keeps
                // it.
                if (tag == 2) {
                    String cameraImgSave = SPUtils.getInstance().getString("cameraImgSave", "");
                    MLog.e("=============cameraImgSave=================" + cameraImgSave);
                    MLog.e("=============mPhotoPath=================" + mPhotoPath);
                    if (!StringUtils.equals("1", cameraImgSave)) {
                        FileUtil.delete(this, mPhotoPath);
                    } else {
                        PhotoStorageUtils.saveImageToGallery(this, mPhotoPath, false);
                    }
                } else {
                    if (StringUtils.equals("1", SPUtils.getInstance().getString("savePicTag", "2"))) {
                        FileUtil.delete(this, mPhotoPath);
                    } else {
                        PhotoStorageUtils.saveImageToGallery(this, mPhotoPath, false);
                    }
                }
                mPhotoPath = "";
            }

            // setDatas(100, 100) animates to 100 percent, then after 400 ms restores linWorks and
            // hides the ring.
            setDatas(100, 100);
            photoTag = true;
        } else {
            // Area list for the current position. While tagNull is set, the first area is taken
            // automatically. When the list is empty, or the user has cleared or picked an area
            // manually, the label gets the same fixed text that pictureBitmap later treats as no
            // area.
            if (StringUtils.equals("QualityAreaLists", action)) {
                List<QualityAreaBean> beans = (List<QualityAreaBean>) result;
                if (tagNull) {
                    if (beans != null && beans.size() > 0) {
                        qualityAreaBean = beans.get(0);
                        areasId = "" + qualityAreaBean.getAreaId();
                        tvArs.setText(!StringUtils.isEmpty(qualityAreaBean.getAreaName()) ? qualityAreaBean.getAreaName() : "\u7a7a\u6570\u636e");
                    } else {
                        areasId = "";
                        tvArs.setText("\u672a\u9009\u62e9");
                    }
                } else {
                    tvArs.setText("\u672a\u9009\u62e9");
                    areasId = "";
                }
            } else if (action.equals("queryCheckTasks")) {
                List<UserPatrolTaskListBean> userPatrolTaskListBeans = (List<UserPatrolTaskListBean>) result;
                if (ObjectUtils.isNotEmpty(userPatrolTaskListBeans) && userPatrolTaskListBeans.size() == 1) {
                    // A single task for the day is selected automatically
                    checkTaskId = userPatrolTaskListBeans.get(0).getTaskId();
                    areasId = userPatrolTaskListBeans.get(0).getAreasId();
                    tvArs.setText(!StringUtils.isEmpty(userPatrolTaskListBeans.get(0).getTaskName()) ? userPatrolTaskListBeans.get(0).getTaskName() : "\u7a7a\u6570\u636e");
                }
            } else if (action.equals("WorkGroupTo")) {
                workGroupListBeanLists = (List<WorkGroupListBean>) result;
                qualityGroupList.clear();
                if (workGroupListBeanLists != null && workGroupListBeanLists.size() > 0) {
                    qualityGroupList.clear();
                    headFlagList.clear();

                    for (int i = 0; i < workGroupListBeanLists.size(); i++) {
                        if (StringUtils.equals("1", "" + workGroupListBeanLists.get(i).getSelectFlag())) {
                            workGroupListBeanLists.get(i).setShowImg(true);

                            qualityGroupList.add(workGroupListBeanLists.get(i).getId());

                            headFlagList.add(workGroupListBeanLists.get(i).getHeadFlag());
                        }
                    }

                    if (qualityGroupList.size() > 0) {
                        tvTop.setText("\u62cd\u7167\u540c\u6b65" + qualityGroupList.size() + "\u4e2a\u56e2\u961f");
                        tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_tops));
                    } else {
                        tvTop.setText("\u62cd\u7167\u540c\u6b65\u672a\u5f00\u59cb");
                        tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_top));
                    }

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("showSelf", "1");
                    map.put("syncGroupList", qualityGroupList);
                    map.put("sortFlag", "2");
                    if (tag != 1 && tag != 3) {
                        mPresenter.getWorkGroupList(map, "WorkGroupLists");
                    }
                }
            } else if (action.equals("WorkGroups")) {
                List<WorkGroupListBean> groupListBeans = (List<WorkGroupListBean>) result;
                workGroupListBeanLists = groupListBeans;
                if (groupListBeans != null && groupListBeans.size() > 0) {
                    if (workGroupListBeanLists != null && workGroupListBeanLists.size() > 0) {
                        qualityGroupList.clear();
                        headFlagList.clear();

                        for (int i = 0; i < workGroupListBeanLists.size(); i++) {
                            if (StringUtils.equals("1", "" + workGroupListBeanLists.get(i).getSelectFlag())) {
                                workGroupListBeanLists.get(i).setShowImg(true);

                                qualityGroupList.add(workGroupListBeanLists.get(i).getId());

                                headFlagList.add(workGroupListBeanLists.get(i).getHeadFlag());
                            }
                        }

                        if (qualityGroupList.size() > 0) {
                            tvTop.setText("\u62cd\u7167\u540c\u6b65" + qualityGroupList.size() + "\u4e2a\u56e2\u961f");
                            tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_tops));
                        } else {
                            tvTop.setText("\u62cd\u7167\u540c\u6b65\u672a\u5f00\u59cb");
                            tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_top));
                        }

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("showSelf", "1");
                        map.put("syncGroupList", qualityGroupList);
                        map.put("sortFlag", "2");
                        if (tag != 1 && tag != 3) {
                            mPresenter.getWorkGroupList(map, "WorkGroupLists");
                        }
                    }

                    if (groupDialog == null) {
                        groupDialog = new CameraConfigDialog(this, false, tag, groupListBeans, new ICameraDialogService() {
                            @Override
                            public void getValue(Object value) {
                                // A manual area pick (tagNull false with tagArea true) is dropped
                                // when groups change, so the area query below may auto-select
                                // again. A cleared area (tagArea false) stays cleared.
                                if (!tagNull && tagArea) {
                                    tagNull = true;
                                    tagArea = false;
                                }
                                workGroupListBeanLists = (List<WorkGroupListBean>) value;
                                qualityGroupList.clear();

                                headFlagList.clear();

                                for (WorkGroupListBean bean : workGroupListBeanLists) {
                                    if (StringUtils.equals("1", bean.getSelectFlag())) {
                                        qualityGroupList.add(bean.getId());

                                        headFlagList.add(bean.getHeadFlag());
                                    }
                                }
                                if (qualityGroupList.size() > 0) {
                                    tvTop.setText("\u62cd\u7167\u540c\u6b65" + qualityGroupList.size() + "\u4e2a\u56e2\u961f");
                                    tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_tops));
                                } else {
                                    tvTop.setText("\u62cd\u7167\u540c\u6b65\u672a\u5f00\u59cb");
                                    tvTop.setBackground(getResources().getDrawable(R.mipmap.icon_bg_camera_top));
                                }

                                HashMap<String, Object> map = new HashMap<>();
                                map.put("showSelf", "1");
                                map.put("syncGroupList", qualityGroupList);
                                map.put("sortFlag", "2");
                                if (tag != 1 && tag != 3) {
                                    mPresenter.getWorkGroupList(map, "WorkGroupLists");
                                }

                                // Missing coordinates and NaN values are sent as "0". For example,
                                // mLatLng (NaN, 120.1) gives lat "0" and lon "120.1".
                                HashMap<String, Object> maps = new HashMap<>();
                                if (!ObjectUtils.isEmpty(mLatLng)) {
                                    if (ObjectUtils.isEmpty(mLatLng.latitude)) {
                                        maps.put("lat", "0");
                                    } else {
                                        maps.put("lat", Double.isNaN(mLatLng.latitude) ? "0" : "" + mLatLng.latitude);
                                    }
                                    if (ObjectUtils.isEmpty(mLatLng.longitude)) {
                                        maps.put("lon", "0");
                                    } else {
                                        maps.put("lon", Double.isNaN(mLatLng.longitude) ? "0" : "" + mLatLng.longitude);
                                    }
                                } else {
                                    maps.put("lat", "0");
                                    maps.put("lon", "0");
                                }
                                maps.put("evaluateFlag", "0");
                                if (qualityGroupList != null && qualityGroupList.size() > 0) {
                                    maps.put("evaluateGroupList", qualityGroupList);
                                }

                                if (mPresenter != null) {
                                    // Mode 1 queries tasks for selectDateTime, or today as
                                    // yyyy-MM-dd, with querySource 2. Mode 3 queries nothing, and
                                    // every other mode queries areas.
                                    if (tag == 1) {
                                        HashMap<String, Object> mapss = new HashMap<>();
                                        mapss.put("searchDate", !TextUtils.isEmpty(selectDateTime) ? selectDateTime : TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                                        mapss.put("querySource", 2);
                                        mPresenter.queryCheckTasks(mapss, "queryCheckTasks");
                                    } else if (tag != 3) {
                                        mPresenter.getQualityAreaLists(maps, "QualityAreaLists");
                                    }
                                }
                            }
                        });
                    }

                    groupDialog.show();
                } else {
                    // An empty group result reuses the existing dialog if there is one. Otherwise
                    // it shows a fresh empty dialog whose confirm does nothing.
                    CameraConfigDialog emptyDialog = groupDialog;
                    if (emptyDialog == null) {
                        emptyDialog = new CameraConfigDialog(this, false, new ArrayList<WorkGroupListBean>(), new ICameraDialogService() {
                            @Override
                            public void getValue(Object value) {

                            }
                        });
                    }

                    emptyDialog.show();
                }
            } else if (action.equals("WorkGroupLists")) {
                List<WorkGroupListBean> groupListBeans = (List<WorkGroupListBean>) result;
                workGroupListBeanList = groupListBeans;
                if (workGroupListBeanList != null && workGroupListBeanList.size() > 0) {
                    workGroupListBeanList.get(0).setShowImg(true);
                    tvGroup.setText(StringUtils.isEmpty(workGroupListBeanList.get(0).getWatermarkName()) ? workGroupListBeanList.get(0).getWorkGroupName() : workGroupListBeanList.get(0).getWatermarkName());
                    if (tag != 1) {
                        tvName.setText(StringUtils.isEmpty(workGroupListBeanList.get(0).getEvaluateEmpNum()) ? name : workGroupListBeanList.get(0).getEvaluateEmpNum());
                    }
                    tvGroup.setVisibility(View.VISIBLE);
                } else {
                    // No watermark entries: the name falls back to `name`, and tvGroup keeps its
                    // previous text and visibility.
                    if (tag != 1) {
                        tvName.setText(name);
                    }
                }
            } else if (action.equals("WorkGroupList")) {
                List<WorkGroupListBean> groupListBeans = (List<WorkGroupListBean>) result;
                workGroupListBeanList = groupListBeans;
                if (workGroupListBeanList != null && workGroupListBeanList.size() > 0) {
                    workGroupListBeanList.get(0).setShowImg(true);

                    if (watermarkDialogs == null) {
                        watermarkDialogs = new CameraConfigDialog(this, true, workGroupListBeanList, new ICameraDialogService() {
                            @Override
                            public void getValue(Object value) {
                                WorkGroupListBean checkBean = (WorkGroupListBean) value;
                                tvGroup.setText(StringUtils.isEmpty(checkBean.getWatermarkName()) ? checkBean.getWorkGroupName() : checkBean.getWatermarkName());
                                if (tag != 1) {
                                    tvName.setText(StringUtils.isEmpty(checkBean.getEvaluateEmpNum()) ? name : checkBean.getEvaluateEmpNum());
                                }
                                tvGroup.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    watermarkDialogs.show();
                } else {
                    ToastUtils.show("\u6c34\u5370\u6570\u636e\u4e3a\u7a7a\uff01");
                }
            }
        }
    }

    /**
     * Clock shown in the watermark. It is seeded from the server or local time, then advanced by
     * logic once per second. Hours run 0–23, and minutes and seconds run 0–59.
     */
    private int mSecond = 0, mMinute = 0, mHour = 0;
    /**
     * `time` is the displayed HH:mm, sent as waterTime. `date` is in TimeUtil.FORMAT2. mPhotoPath
     * is the most recently saved photo and is cleared once that photo has been uploaded, kept or
     * deleted.
     */
    private String time = "", date = "", mPhotoPath = "";

    /**
     * Pads a clock value to two digits.
     */
    private String checkClock(int i) {
        // For example, 7 becomes "07" and 12 stays "12". Only values 0–9 get the leading zero.
        String retStr;
        if (i > 9) {
            retStr = i + "";
        } else {
            retStr = "0" + i;
        }
        return retStr;
    }

    @OnClick({R2.id.img_flashlight})
    public void img_flashlight_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        FlashlightUtils.flashlightTorch(cameraControl, imgFlashlight);
    }

    /**
     * Handle to the one-second ticker. Replaced in getServerTime and disposed in onDestroy.
     */
    private Disposable disposable;

    /**
     * Starts ticking the watermark clock once per second.
     */
    private void getServerTime() {
        // Disposing the previous interval first keeps only one ticker running. Otherwise each
        // server-time reply would add another stream and the clock would advance several seconds
        // per second. The first tick fires after one second, and results are delivered on the main
        // thread.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    logic();
                });
    }

    /**
     * Advances the clock by one second and refreshes the date and time views.
     */
    private void logic() {
        // Carries seconds into minutes into hours. For example, 23:59:59 becomes 60 seconds, which
        // resets to 0 and bumps minutes to 60, which reset to 0 and bump hours to 24, which reset
        // to 0.
        long sec = mSecond += 1;
        if (sec == 60) {
            mSecond = 0;
            long min = mMinute += 1;
            if (min == 60) {
                mMinute = 0;
                long h = mHour += 1;
                if (h == 24) {
                    mHour = 0;
                }
            }
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvYmd != null) {
                    // The date moves forward one day only on the tick that lands exactly on
                    // 00:00:00, so a skipped tick at midnight would leave the old date.
                    if (mHour == 0 && mMinute == 0 && mSecond == 0) {
                        Date dates = TimeUtils.string2Date(date, TimeUtil.FORMAT2);
                        date = TimeUtil.getDayAgo1(dates, 1, TimeUtil.FORMAT2);
                    }
                    tvYmd.setText(date + "  " + TimeUtils.getChineseWeek(TimeUtils.string2Date(date, TimeUtil.FORMAT2)));
                }

                if (tvTime != null) {
                    // Only hours and minutes are shown, so the view text changes once per minute
                    // although the counters tick every second.
                    time = checkClock(mHour) + ":" + checkClock(mMinute);
                    tvTime.setText(checkClock(mHour) + ":" + checkClock(mMinute));
                }
            }
        });
    }

    private PubDialog gpsStatusdialogs = null;

    private void initGpsStatus() {
        // When GPS or location service is off, shows a prompt whose confirm opens the location
        // settings. The dialog is built once and re-shown on later resumes if it is not already
        // showing.
        boolean gpsStatus = LocationServiceUtils.getGpsStatus(this);
        if (!gpsStatus) {
            if (gpsStatusdialogs == null) {
                gpsStatusdialogs = new PubDialog(this, true);
                gpsStatusdialogs.show();
                gpsStatusdialogs.setTitle("\u5f53\u524d\u7f3a\u5c11\u5b9a\u4f4d\u6743\u9650\u6216\u8005\u670d\u52a1");
                gpsStatusdialogs.setMessage("\u8bf7\u5141\u8bb8\u6c34\u5370\u76f8\u673a\u6a21\u5757\u4f7f\u7528\u60a8\u7684\u5b9a\u4f4d\uff0c\u8bf7\u5f00\u542f\u901a\u77e5\u680f\u7684\u5b9a\u4f4d\u670d\u52a1\uff01");
                gpsStatusdialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        gpsStatusdialogs.dismiss();
                        LocationServiceUtils.getToOpenGps(CameraXActivity.this);
                    }
                });
            } else {
                if (!gpsStatusdialogs.isShowing()) {
                    gpsStatusdialogs.show();
                }
            }
        }
    }

    @OnClick({R2.id.lin_circle_progress})
    public void lin_circle_progress_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        setData(100, 50);
    }

    private void mStepCount() {
        // Starts from the last saved count, so uploads carry a value before the sensor answers.
        sensorNumber = SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0);

        stepCountUtils = new StepCountUtils(this, new StepCountUtils.IStepCountResultCallBack() {
            @Override
            public void sensorNumber(Integer integer) {
                stepCountTag = true;
                MLog.e("\u8003\u52e4\u62cd\u7167\u6b65\u6570\u4e0a\u4f20==" + integer);
                sensorNumber = integer;

                SPUtils.getInstance("StepCount").put("STEP_COUNT", integer);

                if (stepCountUtils != null) {
                    stepCountUtils.unregisterStepCount();
                }
            }
        });
    }

    @OnClick(R2.id.lin_workss)
    public void lin_workss_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build("/common/doodleSetActivity");
        postcard.withInt("setType", 8);
        postcard.navigation(this);
    }

    /**
     * Opens the note dialog from the note placeholder or the note text.
     */
    private void editText() {
        // Both note views open PatrolEditDialog with the current colour. Confirming an empty note
        // shows the placeholder and clears the note view. Confirming text shows it in tvEdits.
        // Either way the chosen colour is kept and applied to both views.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatrolEditDialog patrolEditDialog = new PatrolEditDialog(CameraXActivity.this, colorType);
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
                // Unlike the placeholder path, this one pre-fills the dialog with the current note
                // so it can be edited.
                PatrolEditDialog patrolEditDialog = new PatrolEditDialog(CameraXActivity.this, colorType);
                patrolEditDialog.show();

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

    private void editTextColor() {
        // Indices 0–4 pick black, white, two fixed accent colours and the main colour. Any other
        // index leaves both views' colours as they were.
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

    @OnClick({R2.id.lin_ars})
    public void tv_ars_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (tag == 1) {
            if (iconArs.getVisibility() == View.GONE) {
                return;
            }
            showTaskSelectDialog();
        } else {
            Bundle bundle = new Bundle();
            if (qualityAreaBean != null) {
                bundle.putString("id", "" + qualityAreaBean.getAreaId());
            } else {
                bundle.putString("id", "");
            }
            bundle.putString("evaluateFlag", "0");
            bundle.putStringArrayList("list", qualityGroupList);
            // headFlag is true if any selected group has head flag "1". It is left out of the
            // bundle when no groups are selected.
            if (headFlagList != null && headFlagList.size() > 0) {
                boolean flag = false;
                for (String s : headFlagList) {
                    if (StringUtils.equals("1", s)) {
                        flag = true;
                    }
                }
                bundle.putBoolean("headFlag", flag);
            }
            // showSetFlag is only added in modes -1 and -2, and it is true when at least one group
            // is selected.
            if (tag == -1 || tag == -2) {
                if (qualityGroupList != null && qualityGroupList.size() > 0) {
                    bundle.putBoolean("showSetFlag", true);
                } else {
                    bundle.putBoolean("showSetFlag", false);
                }
            }
            bundle.putString("mLat", "" + mLatLng.latitude);
            bundle.putString("mLon", "" + mLatLng.longitude);
            readyGo(AppraisalActivity.class, bundle);
        }
    }

    @OnClick({R2.id.tv_arss})
    public void tv_arss_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        finish();
    }

    @OnClick({R2.id.tv_switch})
    public void tv_switch_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (cameraSelectorId == CameraSelector.DEFAULT_BACK_CAMERA) {
            cameraSelectorId = CameraSelector.DEFAULT_FRONT_CAMERA;
        } else if (cameraSelectorId == CameraSelector.DEFAULT_FRONT_CAMERA) {
            cameraSelectorId = CameraSelector.DEFAULT_BACK_CAMERA;
        }

        if (cameraControl != null) {
            cameraControl.setCameraSelector(cameraSelectorId);
        }
    }

    @OnClick({R2.id.tv_top})
    public void tv_top_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (groupDialog != null && workGroupListBeanLists != null && workGroupListBeanLists.size() != 0) {
            groupDialog.show();
        } else {
            if (tag != 1 && tag != 3) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("showSelf", "1");
                mPresenter.getWorkGroupList(map, "WorkGroups");
            }
        }
    }

    @OnClick({R2.id.tv_wm})
    public void tv_wm_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (watermarkDialogs == null || workGroupListBeanList == null || workGroupListBeanList.size() == 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("showSelf", "1");
            map.put("syncGroupList", qualityGroupList);
            map.put("sortFlag", "2");
            if (tag != 1 && tag != 3) {
                mPresenter.getWorkGroupList(map, "WorkGroupList");
            }
        } else {
            watermarkDialogs = new CameraConfigDialog(this, true, workGroupListBeanList, new ICameraDialogService() {
                @Override
                public void getValue(Object value) {
                    WorkGroupListBean checkBean = (WorkGroupListBean) value;
                    tvGroup.setText(StringUtils.isEmpty(checkBean.getWatermarkName()) ? checkBean.getWorkGroupName() : checkBean.getWatermarkName());
                    if (tag != 1) {
                        tvName.setText(StringUtils.isEmpty(checkBean.getEvaluateEmpNum()) ? name : checkBean.getEvaluateEmpNum());
                    }
                    tvGroup.setVisibility(View.VISIBLE);
                }
            });

            watermarkDialogs.show();
        }
    }

    @OnClick({R2.id.tv_wms})
    public void tv_wms_OnClick() {
        finish();
    }

    @OnClick({R2.id.tv_work})
    public void tv_work_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (sendEvent) {
            EventBusUtils.post(-1191, "");
        }
        finish();
    }

    @OnClick({R2.id.tv_take_photo})
    public void onViewClickeds() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (mLatLng == null) {
            ToastUtils.show("\u672a\u83b7\u53d6\u5230\u5f53\u524d\u4f4d\u7f6e\uff0c\u65e0\u6cd5\u62cd\u7167\uff01");
            return;
        }
        if (tag == 1 && TextUtils.isEmpty(checkTaskId)) {
            showTaskSelectDialog();
            return;
        }
        if (photoTag && cameraControl != null) {
            photoTag = false;
            if (cameraControl != null) {
                // Brief shutter flash
                if (ivW != null) {
                    ivW.setVisibility(View.VISIBLE);
                }
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ivW != null) {
                            ivW.setVisibility(View.GONE);
                        }
                    }
                }, 200);

                // The stream state is read from LiveData and can be null before the first update.
                // A null state fails the STREAMING check and ends up in the toast branch.
                PreviewView.StreamState state = viewFinder.getPreviewStreamState().getValue();
                if (viewFinder.getBitmap() != null && state == PreviewView.StreamState.STREAMING) {
                    pictureBitmap();
                } else {
                    ToastUtils.show("\u83b7\u53d6\u62cd\u7167\u56fe\u7247\u5931\u8d25\uff0c\u76f8\u673a\u5bf9\u7126\u521d\u59cb\u5316\u672a\u5b8c\u6210\uff0c\u8bf7\u91cd\u65b0\u62cd\u7167!");
                    photoTag = true;
                }
            }
        }
    }

    /**
     * Captures the preview, draws the logo, watermark and area onto it and hands the saved file on.
     */
    private void pictureBitmap() {
        // Re-checks the stream because the frame is taken again here. A failed grab re-creates the
        // camera controller through startCamera.
        if (viewFinder.getPreviewStreamState().getValue() != PreviewView.StreamState.STREAMING) {
            ToastUtils.show("\u76f8\u673a\u5bf9\u7126\u521d\u59cb\u5316\u672a\u5b8c\u6210\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165\u62cd\u7167\u64cd\u4f5c!");
            return;
        }

        Bitmap bitmap = viewFinder.getBitmap();

        if (bitmap == null) {
            ToastUtils.show("\u83b7\u53d6\u62cd\u7167\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u7167!");
            photoTag = true;
            if (executor != null) {
                executor = null;
            }
            if (cameraControl != null) {
                cameraControl.unbind();
                cameraControl = null;
            }
            startCamera();
        } else {
            // Undoes the device rotation so the photo is upright. For example, mOrientations 90
            // rotates by 270, and 0 rotates by a full 360.
            Bitmap rotatedBitmap = ImageUtils.rotaingImageView(360 - mOrientations, bitmap);

            Bitmap viewBitmap = ConvertUtils.view2Bitmap(linWatermarkIn);
            // The overlay is drawn at screen width, so it is scaled by the photo's width over the
            // screen width. In landscape (90 or 270) the rotated photo's height plays that role.
            // For example, a 2160-wide portrait photo on a 1080-wide screen gives scale 2, turning
            // a 300x100 overlay into 600x200.
            Float scale = Float.valueOf(rotatedBitmap.getHeight()) / Float.valueOf(ScreenUtils.getScreenWidth());
            if (mOrientations == 0 || mOrientations == 360 || mOrientations == 180) {
                scale = Float.valueOf(rotatedBitmap.getWidth()) / Float.valueOf(ScreenUtils.getScreenWidth());
            }
            Bitmap scaledViewBitmap = com.blankj.utilcode.util.ImageUtils.scale(viewBitmap, (int) (viewBitmap.getWidth() * scale), (int) (viewBitmap.getHeight() * scale));

            Bitmap logoBitmap = ConvertUtils.view2Bitmap(imgLogo);
            Bitmap scaledLogoBitmap = com.blankj.utilcode.util.ImageUtils.scale(logoBitmap, (int) (logoBitmap.getWidth() * scale), (int) (logoBitmap.getHeight() * scale));

            // The logo is placed bottom-right. For example, a 2160x2880 photo, a 254x230 scaled
            // logo and insets of 86 and 58 px put its top-left at x = 2160 − 254 − 86 = 1820 and y
            // = 2880 − 230 − 58 = 2592. The insets are not multiplied by scale.
            int logoRightInset = ImmersiveHelper.getInstance().toPx(43);
            int logoBottomInset = ImmersiveHelper.getInstance().toPx(29);

            Bitmap logoMarkedBitmap = com.blankj.utilcode.util.ImageUtils.addImageWatermark(rotatedBitmap,
                    scaledLogoBitmap, rotatedBitmap.getWidth() - scaledLogoBitmap.getWidth() - logoRightInset,
                    rotatedBitmap.getHeight() - scaledLogoBitmap.getHeight() - logoBottomInset, 255);

            // The overlay is pasted flush with the bottom edge at x = 1, on top of the logo-marked
            // copy.
            Bitmap watermarkedBitmap = com.blankj.utilcode.util.ImageUtils.addImageWatermark(logoMarkedBitmap,
                    scaledViewBitmap, 1, logoMarkedBitmap.getHeight() - scaledViewBitmap.getHeight(),
                    255);

            // Outside mode 1, the area label is stamped near the top-left, scaled like the
            // overlay. This happens only when the label is non-empty and not the no-area text.
            if (tag != 1) {
                if (!StringUtils.isEmpty(tvArs.getText().toString()) && !StringUtils.equals("\u672a\u9009\u62e9", tvArs.getText().toString())) {
                    Bitmap viewBitmap1 = ConvertUtils.view2Bitmap(tvArs);

                    watermarkedBitmap = com.blankj.utilcode.util.ImageUtils.addImageWatermark(watermarkedBitmap,
                            com.blankj.utilcode.util.ImageUtils.scale(viewBitmap1, (int) (viewBitmap1.getWidth() * scale), (int) (viewBitmap1.getHeight() * scale)),
                            ImmersiveHelper.getInstance().toPx(43),
                            ImmersiveHelper.getInstance().toPx(86), 255);
                    viewBitmap1.recycle();
                }
            }

            // saveBitmaps returns the file path, which may be empty. handlePhotos and handlePhoto
            // check for that before uploading.
            String photoPath = ImageUtils.saveBitmaps(watermarkedBitmap,false);

            MLog.e("========photoPath==========" + photoPath);

            // The intermediate bitmaps are recycled only after watermarkedBitmap has been saved. watermarkedBitmap is
            // built from them and is not recycled here.
            if (rotatedBitmap != null && !rotatedBitmap.isRecycled()) {
                rotatedBitmap.recycle();
            }

            if (viewBitmap != null && !viewBitmap.isRecycled()) {
                viewBitmap.recycle();
            }

            if (scaledViewBitmap != null && !scaledViewBitmap.isRecycled()) {
                scaledViewBitmap.recycle();
            }

            if (logoMarkedBitmap != null && !logoMarkedBitmap.isRecycled()) {
                logoMarkedBitmap.recycle();
            }

            // Reached from the shutter click on the main thread, so runOnUiThread runs this block
            // at once rather than posting it.
            runOnUiThread(new Runnable() {
                @SuppressLint("ObsoleteSdkInt")
                @Override
                public void run() {
                    mPhotoPath = photoPath;
                    // Modes 1 and 3 store the current fix, then either open the doodle screen with
                    // the photo and its metadata when "theirEventType" is set, or compress and
                    // upload it.
                    if (tag == 1 || tag == 3) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                            if (mMapLocation != null) {
                                LocationInfo locationInfo = new LocationInfo();
                                locationInfo.setErrorCode(mMapLocation.getErrorCode());
                                locationInfo.setErrorMsg(LocationError.errorMsg(mMapLocation.getErrorCode()));
                                locationInfo.setLat(mMapLocation.getLatitude());
                                locationInfo.setLon(mMapLocation.getLongitude());
                                locationInfo.setProvinceName(mMapLocation.getProvince());
                                locationInfo.setCityName(mMapLocation.getCity());
                                locationInfo.setDistrictName(mMapLocation.getDistrict());
                                locationInfo.setAddress(mMapLocation.getAddress());
                                locationInfo.setAoiName(mMapLocation.getAoiName());
                                locationInfo.setStreet(mMapLocation.getStreet());
                                Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                            }
                        }

                        if (SPUtils.getInstance("DoodleSet").getBoolean("theirEventType", false)) {
                            Postcard postcard = ARouter.getInstance().build("/common/doodleActivity")
                                    .withString("path", photoPath)
                                    .withString("time", time)
                                    .withInt("eventTag", 8)
                                    .withString("moduleType", "qualityModule")
                                    .withString("checkTaskId", checkTaskId)
                                    .withString("areasId", areasId)
                                    .withString("address", tvAddress.getText().toString().replace("\u00b7", ""))
                                    .withStringArrayList("qualityGroupList", qualityGroupList)
                                    .withInt("sensorNumber", sensorNumber);
                            postcard.navigation(CameraXActivity.this);
                            // The doodle screen takes over the photo, so the shutter is re-enabled
                            // immediately and nothing is uploaded here.
                            photoTag = true;
                            return;
                        }

                        handlePhotos(photoPath);
                    } else if (tag == 2) {
                        if (qualityGroupList.size() > 0) {
                            handlePhoto(photoPath);
                        } else {
                            photoTag = true;
                            if (StringUtils.equals("1", SPUtils.getInstance().getString("cameraImgSave", ""))) {
                                PhotoStorageUtils.saveImageToGallery(CameraXActivity.this, mPhotoPath, false);
                            } else {
                                FileUtil.delete(CameraXActivity.this, mPhotoPath);
                            }

                            mPhotoPath = "";
                        }
                    } else if (qualityGroupList != null && qualityGroupList.size() > 0) {
                        if (SPUtils.getInstance().getBoolean("qualityDeal", false)) {
                            Postcard postcard = ARouter.getInstance().build("/common/doodleActivity")
                                    .withString("path", photoPath)
                                    .withString("time", time)
                                    .withInt("eventTag", 8)
                                    .withString("moduleType", "qualityModule")
                                    .withString("cameraType", "2")
                                    .withString("checkTaskId", checkTaskId)
                                    .withString("areasId", areasId)
                                    .withString("address", tvAddress.getText().toString().replace("\u00b7", ""))
                                    .withStringArrayList("qualityGroupList", qualityGroupList)
                                    .withInt("sensorNumber", sensorNumber);
                            postcard.navigation(CameraXActivity.this);
                            photoTag = true;
                            return;
                        }

                        handlePhoto(photoPath);
                    } else {
                        photoTag = true;
                        PhotoStorageUtils.saveImageToGallery(CameraXActivity.this, mPhotoPath, false);
                        mPhotoPath = "";
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh controller bound to this activity's lifecycle and sets the lens. It attaches
     * the controller to the preview only after CameraX initialisation completes, with the listener
     * run on the main executor. If setup throws, a dialog offers to retry with the other lens.
     * Each confirm flips the lens and calls startCamera again, so a device where both lenses fail
     * keeps showing the dialog.
     */
    private void startCamera() {
        try {
            executor = Executors.newSingleThreadExecutor();
            cameraControl = new LifecycleCameraController(this);
            cameraControl.bindToLifecycle(this);
            cameraControl.setCameraSelector(cameraSelectorId);
            cameraControl.getInitializationFuture().addListener(() -> {
                viewFinder.setController(cameraControl);
            }, ContextCompat.getMainExecutor(this));
        } catch (Exception e) {
            e.printStackTrace();
            PubDialog dialog = new PubDialog(CameraXActivity.this, true);
            dialog.show();
            dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
            dialog.setMessage("\u5f53\u524d\u6444\u50cf\u5934\u4e0d\u53ef\u7528,\u8bf7\u70b9\u51fb\u786e\u5b9a\u6309\u94ae\u5207\u6362\u6444\u50cf\u5934");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    if (executor != null) {
                        executor = null;
                    }
                    if (cameraControl != null) {
                        cameraControl = null;
                    }
                    // Retry with the other camera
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

    private void showTaskSelectDialog() {
        // The picker is built once, so a date set later is not applied to it. Confirming stores
        // the task id and area id and shows the task name, or the empty-data text when the name is
        // empty.
        if (taskSelectDialog == null) {
            taskSelectDialog = new CheckTaskSelectDialog(this);
            if (!TextUtils.isEmpty(selectDateTime)) {
                taskSelectDialog.setDateTime(selectDateTime);
            }
            taskSelectDialog.setOnConfirmListener(new CheckTaskSelectDialog.OnConfirmListener() {
                @Override
                public void onConfirm(UserPatrolTaskListBean checkTask, int tag) {
                    checkTaskId = checkTask.getTaskId();
                    areasId = checkTask.getAreasId();
                    tvArs.setText(StringUtils.isEmpty(checkTask.getTaskName()) ? "\u7a7a\u6570\u636e" : checkTask.getTaskName());
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        taskSelectDialog.show();
    }

    @Override
    protected ICameraContract.Presenter initPresenter() {
        return new CameraPresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    /**
     * Enables or disables tracking of the device orientation.
     */
    private void initOrientationEvent(boolean state) {
        // The listener is built once and then enabled or disabled. Readings are bucketed into 270
        // (45–135), 180 (135–225), 90 (225–315) and 0 (315–360 or 0–45). The exact boundaries 0,
        // 45, 135, 225 and 315 match no bucket and leave the previous value, and −1 (flat) is
        // ignored.
        try {
            if (mOrientationEventListener == null) {
                mOrientationEventListener = new OrientationEventListener(this,
                        SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        if (orientation == -1) {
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
                        } else if ((orientation > 315 && orientation < 360) ||
                                (orientation > 0 && orientation < 45)) {
                            mOrientation = 0;
                            rfLayout();
                        }
                    }
                };
            }

            if (mOrientationEventListener != null) {
                if (state) {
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
     * Rotates and moves the watermark and logo to match the current device orientation.
     */
    private void rfLayout() {
        // Runs only when the bucket changed, and uses the views' current laid-out bounds. Rotation
        // is about the view centre, so the translations move the rotated watermark and logo back
        // onto screen. All sizes use int division. For example, w 600 and h 200 at 90 give
        // translationX = 100 − 300 = −200.
        if (mOrientations != mOrientation) {
            int w = (linWatermark.getRight() - linWatermark.getLeft());
            int h = (linWatermark.getBottom() - linWatermark.getTop());

            int iw = (imgLogo.getRight() - imgLogo.getLeft());
            int ih = (imgLogo.getBottom() - imgLogo.getTop());


            // Upright: all rotation and translation is cleared back to the layout position.
            if (mOrientation == 0 || mOrientation == 360) {
                linWatermark.setRotation(0);
                linWatermark.setTranslationX(0);
                linWatermark.setTranslationY(0);

                imgLogo.setRotation(0);
                imgLogo.setTranslationX(0);
                imgLogo.setTranslationY(0);

            } else if (mOrientation == 90) {
                linWatermark.setRotation(90);

                int dpTemp2 = ImmersiveHelper.getInstance().toPx(160);

                float translationY = w - linWatermark.getBottom();
                float translationX = h / 2 - w / 2;

                linWatermark.setTranslationX(translationX);
                linWatermark.setTranslationY(translationY - (w / 2 - h / 2) + dpTemp2);


                imgLogo.setRotation(mOrientation);

                int dpTemp0 = ImmersiveHelper.getInstance().toPx(43);
                int dpTemp1 = ImmersiveHelper.getInstance().toPx(29);

                // delta is half the logo's width minus half its height. It corrects for a
                // non-square logo swapping its extent when rotated a quarter turn.
                float delta = iw / 2 - ih / 2;
                translationX = dpTemp1 - delta - imgLogo.getLeft();

                imgLogo.setTranslationX(translationX);
                translationY = dpTemp1 - dpTemp0 - delta;

                imgLogo.setTranslationY(translationY);

            } else if (mOrientation == 180) {
                linWatermark.setRotation(180);

                int dpTemp2 = ImmersiveHelper.getInstance().toPx(160);

                float translationY = h - linWatermark.getBottom() + dpTemp2;
                float translationX = linWatermarkBg.getRight() - w;

                linWatermark.setTranslationX(translationX);
                linWatermark.setTranslationY(translationY);


                imgLogo.setRotation(mOrientation);

                int dpTemp0 = ImmersiveHelper.getInstance().toPx(43);
                int dpTemp1 = ImmersiveHelper.getInstance().toPx(29);

                translationY = ih + dpTemp1 + dpTemp2 + dpTemp1 - linWatermarkBg.getBottom();
                translationX = iw + dpTemp0 + dpTemp0 - linWatermarkBg.getRight();

                imgLogo.setTranslationX(translationX);
                imgLogo.setTranslationY(translationY);

            } else if (mOrientation == 270) {
                linWatermark.setRotation(270);

                int dpTemp2 = ImmersiveHelper.getInstance().toPx(160);

                float translationY = h / 2 - w / 2;
                float translationX = linWatermarkBg.getRight() - h + (w / 2 - h / 2) * -1;

                linWatermark.setTranslationX(translationX);
                linWatermark.setTranslationY(translationY);


                imgLogo.setRotation(mOrientation);

                int dpTemp1 = ImmersiveHelper.getInstance().toPx(29);
                int dpTemp0 = ImmersiveHelper.getInstance().toPx(43);

                float delta = iw / 2 - ih / 2;

                translationY = dpTemp1 - delta + dpTemp2 + iw + dpTemp0 - linWatermarkBg.getBottom();

                imgLogo.setTranslationX(dpTemp0 - dpTemp1 + delta);
                imgLogo.setTranslationY(translationY);
            }
            // Recorded last, so pictureBitmap rotates by the layout actually applied, not by a
            // bucket that was never laid out.
            mOrientations = mOrientation;
        }
    }

    @Override
    protected void isStart() {
        if (tag == 1) {
            // A task passed in the extras is fixed: its name is shown and the picker icon is
            // hidden, which also makes the area tap do nothing. Without one, the picker opens at
            // once.
            if (checkTaskBean != null) {
                checkTaskId = checkTaskBean.getTaskId();
                areasId = checkTaskBean.getAreasId();
                tvArs.setText(checkTaskBean.getTaskName());
                iconArs.setVisibility(View.GONE);
            } else {
                tvArs.setText("\u8bf7\u9009\u62e9\u4efb\u52a1");
                iconArs.setVisibility(View.VISIBLE);
                showTaskSelectDialog();
            }
        }

        mStepCount();

        // Prefers the address saved by the previous good fix. Otherwise it builds one from the
        // stored LocationInfo as city, a middle dot, then district, street and number.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("locationLatitude", ""))) {
            String address = SPUtils.getInstance().getString("locationaddress", "");
            String lat = SPUtils.getInstance().getString("locationLatitude", "");
            String lon = SPUtils.getInstance().getString("locationLongitude", "");
            String aoiName = SPUtils.getInstance().getString("locationAoiName", "");
            if (tvAddress != null) {
                tvAddress.setText(address);
            }
            if (tvAoiname != null) {
                tvAoiname.setText(aoiName);
            }
            mLatLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
        } else {
            // Last stored location
            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
            String districtName = StringUtils.isEmpty(locationInfo.getDistrictName()) ? "" : locationInfo.getDistrictName();
            String stret = StringUtils.isEmpty(locationInfo.getStreet()) ? "" : locationInfo.getStreet();
            String streetNum = StringUtils.isEmpty(locationInfo.getStreetNum()) ? "" : locationInfo.getStreetNum();
            String address = districtName + stret + streetNum;
            if (tvAddress != null) {
                tvAddress.setText(locationInfo.getCityName() + "\u00b7" + address);
            }
            if (tvAoiname != null) {
                tvAoiname.setText(locationInfo.getAoiName());
            }
            mLatLng = new LatLng(Double.valueOf(locationInfo.getLat()), Double.valueOf(locationInfo.getLon()));
        }
        // The locator is created once. Its callbacks outlive pauses, and onPause and onResume only
        // stop and restart it.
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {

                @Override
                public void gaodeLocationFailt() {
                    if (dialogs == null) {
                        dialogs = new PubDialog(atys, true);
                        dialogs.show();
                        dialogs.setTitle("\u5f53\u524d\u7f3a\u5c11\u5b9a\u4f4d\u6743\u9650");
                        dialogs.setMessage("\u8bf7\u70b9\u51fb\"\u8bbe\u7f6e\"-\"\u6743\u9650\"-\"\u6253\u5f00\u5b9a\u4f4d\u6743\u9650\"\u6216\u8005\u5f00\u542f\u901a\u77e5\u680f\u7684\u5b9a\u4f4d\u670d\u52a1\u3002");
                        PubDialog finalDialogs = dialogs;
                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                finalDialogs.dismiss();
                                PermissionUtils2.request(CameraXActivity.this, "\u672c\u5e94\u7528\u9700\u8981\u83b7\u53d6\u60a8\u7684\u5b9a\u4f4d\u4fe1\u606f\u7528\u4e8e\u7167\u7247\u6c34\u5370\u548c\u4f4d\u7f6e\u8bb0\u5f55\uff0c\u60a8\u9700\u8981\u5f00\u542f\u5b9a\u4f4d\u6743\u9650",
                                        new PermissionCallback() {
                                            @Override
                                            public void success() {

                                                boolean permission1 = PermissionUtils2.getPermission();
                                                if (!permission1) {
                                                    PermissionUtils2.openSettings(CameraXActivity.this);
                                                }
                                            }
                                        }, PermissionData.Group.LOCATION);
                            }
                        });


                    }
                }

                @Override
                public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                    // Only error code 0 counts as a good fix. Anything else resets the position to
                    // 0,0, shows a toast and stops.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        mMapLocation = aMapLocation;
                        mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                        if (!ObjectUtils.isEmpty(mMapLocation.getCity())) {
                            // Live weather for the current city
                            WeatherSearchQuery mquery = new WeatherSearchQuery(mMapLocation.getCity(), WeatherSearchQuery.WEATHER_TYPE_LIVE);
                            WeatherSearch mweathersearch = null;
                            try {
                                mweathersearch = new WeatherSearch(CameraXActivity.this);
                                mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                                    @Override
                                    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
                                        // Only result code 1000 updates the weather, and a degree
                                        // sign is appended to the temperature.
                                        if (i == 1000) {
                                            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                                                String weather = localWeatherLiveResult.getLiveResult().getWeather();
                                                String temperature = localWeatherLiveResult.getLiveResult().getTemperature() + "\u00b0";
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
                                mweathersearch.searchWeatherAsyn();
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                        }

                        // The address reads city, a middle dot, then district, street and number,
                        // with empty parts dropped. If nothing remains once the dot is removed,
                        // the saved address falls back to the stored LocationInfo instead.
                        String districtName = StringUtils.isEmpty(aMapLocation.getDistrict()) ? "" : aMapLocation.getDistrict();
                        String stret = StringUtils.isEmpty(aMapLocation.getStreet()) ? "" : aMapLocation.getStreet();
                        String streetNum = StringUtils.isEmpty(aMapLocation.getStreetNum()) ? "" : aMapLocation.getStreetNum();
                        String aoiName = StringUtils.isEmpty(aMapLocation.getAoiName()) ? "" : aMapLocation.getAoiName();
                        String address = districtName + stret + streetNum;
                        String addres = aMapLocation.getCity() + "\u00b7" + address;
                        if (StringUtils.isEmpty(addres.replace("\u00b7", ""))) {
                            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                            String districtNames = StringUtils.isEmpty(locationInfo.getDistrictName()) ? "" : locationInfo.getDistrictName();
                            String stres = StringUtils.isEmpty(locationInfo.getStreet()) ? "" : locationInfo.getStreet();
                            String streetNums = StringUtils.isEmpty(locationInfo.getStreetNum()) ? "" : locationInfo.getStreetNum();
                            String addresss = districtNames + stres + streetNums;
                            SPUtils.getInstance().put("locationaddress", locationInfo.getCityName() + "\u00b7" + addresss);
                            SPUtils.getInstance().put("locationAoiName", locationInfo.getAoiName());
                        } else {
                            SPUtils.getInstance().put("locationaddress", addres);
                            SPUtils.getInstance().put("locationAoiName", aoiName);
                        }
                        // Coordinates are saved as strings so the next launch can seed mLatLng in
                        // isStart before a fix arrives.
                        SPUtils.getInstance().put("locationLatitude", "" + aMapLocation.getLatitude());
                        SPUtils.getInstance().put("locationLongitude", "" + aMapLocation.getLongitude());

                        // After 500 ms the address views are updated, and the area or task list is
                        // refreshed for the new position.
                        try {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A fix without an address is reverse geocoded within 200
                                    // metres of mLatLng. The views then update from that answer
                                    // rather than from the fix.
                                    if (StringUtils.isEmpty(aMapLocation.getAddress())) {
                                        // No address from the fix: resolve it by reverse geocoding
                                        GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(CameraXActivity.this, new IGaodeLocationListener() {
                                            @Override
                                            public void getMarkerClick(Marker marker) {

                                            }

                                            @Override
                                            public void getGeocodeSearch(RegeocodeResult result) {
                                                // The answer is used only when it has a formatted
                                                // address and a query point with non-zero latitude.
                                                if (result != null &&
                                                        result.getRegeocodeAddress() != null &&
                                                        result.getRegeocodeAddress().getFormatAddress() != null &&
                                                        result.getRegeocodeQuery() != null &&
                                                        result.getRegeocodeQuery().getPoint() != null &&
                                                        result.getRegeocodeQuery().getPoint().getLatitude() != 0) {
                                                    String aoiName = "";

                                                    String districtName = ObjectUtils.isEmpty(result.getRegeocodeAddress().getDistrict()) ? "" : result.getRegeocodeAddress().getDistrict();
                                                    String stret = StringUtils.isEmpty(result.getRegeocodeAddress().getStreetNumber().getStreet()) ? "" : result.getRegeocodeAddress().getStreetNumber().getStreet();
                                                    String streetNum = StringUtils.isEmpty(result.getRegeocodeAddress().getStreetNumber().getNumber()) ? "" : result.getRegeocodeAddress().getStreetNumber().getNumber();

                                                    String address = districtName + stret + streetNum;
                                                    String addrs = result.getRegeocodeAddress().getCity() + "\u00b7" + address;

                                                    // The AOI name is whatever follows the street number
                                                    // in the formatted address. For example, "…Road 12
                                                    // Tower B" with number "12" gives " Tower B". With
                                                    // an empty number, contains("") is true and indexOf
                                                    // gives 0, so the whole formatted address is used.
                                                    if (result.getRegeocodeAddress().getFormatAddress().contains(streetNum)) {
                                                        aoiName = result.getRegeocodeAddress().getFormatAddress().substring(result.getRegeocodeAddress().getFormatAddress().indexOf(streetNum) + streetNum.length(), result.getRegeocodeAddress().getFormatAddress().length());
                                                    }

                                                    SPUtils.getInstance().put("locationaddress", addrs);
                                                    SPUtils.getInstance().put("locationAoiName", aoiName);
                                                    if (tvAddress != null) {
                                                        tvAddress.setText(addrs);
                                                    }
                                                    if (tvAoiname != null) {
                                                        tvAoiname.setText(aoiName);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void gaodeLocationFailt() {

                                            }

                                            @Override
                                            public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

                                            }
                                        });

                                        LatLonPoint point = new LatLonPoint(mLatLng.latitude, mLatLng.longitude);
                                        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
                                        geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
                                    } else {
                                        if (tvAddress != null) {
                                            tvAddress.setText(addres);
                                        }
                                        if (tvAoiname != null) {
                                            tvAoiname.setText(aoiName);
                                        }
                                    }
                                    // Areas are re-queried on every good fix while automatic
                                    // selection is on. Mode 1 never enters, so tasks are not
                                    // reloaded here, and mode 3 queries nothing.
                                    if (tag != 1) {
                                        if (tagNull) {
                                            HashMap<String, Object> maps = new HashMap<>();
                                            if (aMapLocation != null) {
                                                if (!ObjectUtils.isEmpty(mLatLng)) {
                                                    if (ObjectUtils.isEmpty(mLatLng.latitude)) {
                                                        maps.put("lat", "0");
                                                    } else {
                                                        maps.put("lat", Double.isNaN(mLatLng.latitude) ? "0" : "" + mLatLng.latitude);
                                                    }
                                                    if (ObjectUtils.isEmpty(mLatLng.longitude)) {
                                                        maps.put("lon", "0");
                                                    } else {
                                                        maps.put("lon", Double.isNaN(mLatLng.longitude) ? "0" : "" + mLatLng.longitude);
                                                    }
                                                } else {
                                                    maps.put("lat", "0");
                                                    maps.put("lon", "0");
                                                }
                                            } else {
                                                maps.put("lat", "0");
                                                maps.put("lon", "0");
                                            }

                                            maps.put("evaluateFlag", "0");
                                            if (qualityGroupList != null && qualityGroupList.size() > 0) {
                                                maps.put("evaluateGroupList", qualityGroupList);
                                            }
                                            if (mPresenter != null) {
                                                if (tag == 1) {
                                                    HashMap<String, Object> map = new HashMap<>();
                                                    map.put("searchDate", !TextUtils.isEmpty(selectDateTime) ? selectDateTime : TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                                                    map.put("querySource", 2);
                                                    mPresenter.queryCheckTasks(map, "queryCheckTasks");
                                                } else if (tag != 3) {
                                                    mPresenter.getQualityAreaLists(maps, "QualityAreaLists");
                                                }
                                            }
                                        }
                                    }
                                }
                            }, 500);
                        } catch (Exception e) {
                            e.printStackTrace();
                            MLog.e(e.toString());
                        }
                    } else {
                        // A failed fix leaves a non-null 0,0 position, so the shutter is not
                        // blocked. Error 12 gets a permission hint and other codes show the raw
                        // error.
                        mLatLng = new LatLng(0.0, 0.0);
                        if (aMapLocation != null) {
                            if (aMapLocation.getErrorCode() == 12) {
                                ToastUtils.show("\u7f3a\u5c11\u5b9a\u4f4d\u6743\u9650\u3001\u672a\u5f00\u542f\u5b9a\u4f4d\u670d\u52a1\uff01");
                            } else {
                                ToastUtils.show("\u5b9a\u4f4d\u5931\u8d25location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + ", errInfo:"
                                        + aMapLocation.getErrorInfo());
                            }
                        }
                        return;
                    }
                }
            });
            locationUtils.startContinueLocation();
        }

        // Group and watermark data exist only outside modes 1 and 3. The result arrives as
        // "WorkGroupTo".
        if (tag != 1 && tag != 3) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("showSelf", "1");
            mPresenter.getWorkGroupList(map, "WorkGroupTo");
        }

        mPresenter.getUserImgSaveFlag();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (event.getEventCode() == -1176) {
            if (tag != 1) {
                tvArs.setText("\u672a\u9009\u62e9");
                tagNull = false;
                areasId = "";
            }
        } else if (event.getEventCode() == -1177) {
            if (tag != 1) {
                tagNull = false;
                tagArea = true;
                qualityAreaBean = (QualityAreaBean) event.getAnyData();
                areasId = "" + qualityAreaBean.getAreaId();
                tvArs.setText(StringUtils.isEmpty(qualityAreaBean.getAreaName()) ? "\u7a7a\u6570\u636e" : qualityAreaBean.getAreaName());
            }
        }
    }


    /**
     * Compresses the photo and uploads it.
     */
    private void handlePhotos(String path) {

        // Mode 1 and 3 path. An empty path ends the capture with a toast. The photo is compressed
        // with threshold 500 and then uploaded as "uploadFileQualitys", whose result or error
        // re-enables the shutter.
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("\u56fe\u7247\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u7167\u63d0\u4ea4!");
            photoTag = true;
            return;
        }
        if (atys == null) {
            return;
        }
        LuBanUtils.getInstance().compress(atys, path, 500, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                MultipartBody.Part part;
                // If the compressed file's size reads as empty, the original file is uploaded
                // instead.
                if (ObjectUtils.isEmpty(FileUtils.getSize(file.getPath()))) {
                    part = FileUtil.file2Part(new File(path));
                } else {
                    part = FileUtil.file2Part(file);
                }
                HashMap<String, Object> map = new HashMap<>();

                if (mMapLocation != null) {
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setErrorCode(mMapLocation.getErrorCode());
                    locationInfo.setErrorMsg(LocationError.errorMsg(mMapLocation.getErrorCode()));
                    locationInfo.setLat(mMapLocation.getLatitude());
                    locationInfo.setLon(mMapLocation.getLongitude());
                    locationInfo.setProvinceName(mMapLocation.getProvince());
                    locationInfo.setCityName(mMapLocation.getCity());
                    locationInfo.setDistrictName(mMapLocation.getDistrict());
                    locationInfo.setAddress(mMapLocation.getAddress());
                    locationInfo.setAoiName(mMapLocation.getAoiName());
                    locationInfo.setStreet(mMapLocation.getStreet());
                    Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                }

                map.put("walkSteps", sensorNumber);
                if (tvAddress != null) {
                    map.put("address", tvAddress.getText().toString().replace("\u00b7", ""));
                }
                if (ObjectUtils.isNotEmpty(qualityGroupList)) {
                    map.put("qualityGroupList", qualityGroupList);
                }
                map.put("areasId", areasId);
                map.put("waterTime", time);
                map.put("moduleType", "qualityModule");

                // inspectionTaskId is only sent in mode 1 with a chosen task.
                if (tag == 1 && !TextUtils.isEmpty(checkTaskId)) {
                    map.put("inspectionTaskId", checkTaskId);
                }

                mPresenter.uploadFileQuality(part, map, "uploadFileQualitys");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(atys.getString(R.string.zip_exception));
                photoTag = true;
            }
        });
    }

    /**
     * Uploads the photo uncompressed and shows the sync progress.
     */
    private void handlePhoto(String path) {
        // Non-task path with groups. It shows the progress ring at 30 percent, builds the upload
        // on a worker thread, then starts the "uploadFileQuality" request on the main thread and
        // shows a sync banner for 800 ms.
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("\u56fe\u7247\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u7167\u63d0\u4ea4!");
            return;
        }
        if (atys == null) {
            return;
        }

        if (circlePercentProgress != null) {
            circlePercentProgress.setPercentage(0);
        }
        if (imgOk != null) {
            imgOk.setVisibility(View.GONE);
        }
        if (linCircleProgress != null) {
            linCircleProgress.setVisibility(View.VISIBLE);
        }
        if (linWorks != null) {
            linWorks.setVisibility(View.GONE);
        }
        setData(100, 30);
        new Thread(new Runnable() {
            @Override
            public void run() {

                MultipartBody.Part part;
                part = FileUtil.file2Part(new File(path));

                HashMap<String, Object> map = new HashMap<>();

                if (mMapLocation != null) {
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setErrorCode(mMapLocation.getErrorCode());
                    locationInfo.setErrorMsg(LocationError.errorMsg(mMapLocation.getErrorCode()));
                    locationInfo.setLat(mMapLocation.getLatitude());
                    locationInfo.setLon(mMapLocation.getLongitude());
                    locationInfo.setProvinceName(mMapLocation.getProvince());
                    locationInfo.setCityName(mMapLocation.getCity());
                    locationInfo.setDistrictName(mMapLocation.getDistrict());
                    locationInfo.setAddress(mMapLocation.getAddress());
                    locationInfo.setStreet(mMapLocation.getStreet());
                    Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                }

                map.put("walkSteps", sensorNumber);
                if (tvAddress != null) {
                    map.put("address", tvAddress.getText().toString().replace("\u00b7", ""));
                }
                if (ObjectUtils.isNotEmpty(qualityGroupList)) {
                    map.put("qualityGroupList", qualityGroupList);
                }
                map.put("areasId", areasId);
                map.put("waterTime", time);
                map.put("moduleType", "qualityModule");

                // Outside mode 2, saveFlag "1" is sent when "savePicTag" is "1" or "2", including
                // the default. Any other stored value leaves it out.
                if (tag != 2) {
                    if (StringUtils.equals("1", SPUtils.getInstance().getString("savePicTag", "2"))) {
                        map.put("saveFlag", "1");
                    } else if (StringUtils.equals("2", SPUtils.getInstance().getString("savePicTag", "2"))) {
                        map.put("saveFlag", "1");
                    }
                }

                if (tag == 1 && !TextUtils.isEmpty(checkTaskId)) {
                    map.put("inspectionTaskId", checkTaskId);
                }

                // The presenter call and view changes are moved back to the main thread, because
                // this block runs on the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.uploadFileQuality(part, map, "uploadFileQuality");
                        if (qualityGroupList.size() > 0) {
                            if (tvGroupName != null) {
                                tvGroupName.setText("\u5f00\u59cb\u540c\u6b65\u5230\uff1a" + qualityGroupList.size() + "\u4e2a\u56e2\u961f");
                                linShow.setBackground(getDrawable(R.color.base_color_main_color));
                            }
                            if (linShow != null) {
                                linShow.setVisibility(View.VISIBLE);
                            }
                            Handler handler1 = new Handler();
                            handler1.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (linShow != null) {
                                        linShow.setVisibility(View.GONE);
                                    }
                                }
                            }, 800);
                        }
                    }
                });
            }
        }).start();

    }

    private void setData(int s, float value) {
        // Animates the ring's "percentage" property through its setter over 500 ms, from 0 to
        // value * 100 / s. For example, (100, 30) ends at 30.
        ObjectAnimator progressAnim = ObjectAnimator.ofFloat(circlePercentProgress, "percentage", 0, value * 100 / s);
        progressAnim.setDuration(500);
        progressAnim.start();
    }

    private void setDatas(int s, float value) {
        // Continues from 30 percent, matching handlePhoto's start, to value * 100 / s over 800 ms.
        // For example, (1, 1) ends at 100. When it ends, the check image is shown, and 400 ms
        // later linWorks returns and the ring hides.
        ObjectAnimator progressAnim = ObjectAnimator.ofFloat(circlePercentProgress, "percentage", 30, value * 100 / s);
        progressAnim.setDuration(800);
        progressAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (imgOk != null) {
                    imgOk.setVisibility(View.VISIBLE);
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (linWorks != null) {
                            linWorks.setVisibility(View.VISIBLE);
                        }
                        if (linCircleProgress != null) {
                            linCircleProgress.setVisibility(View.GONE);
                        }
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
        progressAnim.start();
    }

    @Override
    protected void onPause() {
        if (locationUtils != null) {
            locationUtils.stopContinueLocation();
        }
        initOrientationEvent(false);
        super.onPause();

    }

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
            if (stepCountUtils == null) {
                mStepCount();
            } else {
                stepCountUtils.registerStepCount();
            }
        }

        initGpsStatus();

        // Orientation tracking starts after 500 ms, and only if the activity is still resumed, so
        // a quick pause does not leave the listener enabled.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    initOrientationEvent(true);
                }
            }
        }, 500);

        checkWatermark();
        super.onResume();
    }

    /**
     * True while no server-time request is in flight. It starts true so the first onResume asks,
     * and showResult and showError set it back when the reply or failure arrives.
     */
    private Boolean disposableTag = true;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (stepCountUtils != null) {
            // Result of the health kit authorization request
            if (requestCode == 1000) {
                HealthKitAuthResult result = stepCountUtils.getmSettingController().parseHealthKitAuthResultFromIntent(data);
                stepCountUtils.huaweiCheck(result);
            }
        }
    }

    /**
     * Applies the watermark size setting to the watermark texts and the logo.
     */
    private void checkWatermark() {

        // Size level "1" multiplies the base text and logo sizes by 1.3, "2" (the default)
        // multiplies text by 1.1 and keeps the logo at base size, and "3" uses 0.9. For example,
        // if toPx(38) is 76, the group text is 98.8 px at level 1. Any other stored value leaves
        // sizes unchanged.
        int textOneSize = ImmersiveHelper.getInstance().toPx(38);
        int textTwoSize = ImmersiveHelper.getInstance().toPx(50);
        int textThreeSize = ImmersiveHelper.getInstance().toPx(35);
        int textFourSize = ImmersiveHelper.getInstance().toPx(46);
        int logoWidth = ImmersiveHelper.getInstance().toPx(127);
        int logoHeight = ImmersiveHelper.getInstance().toPx(115);
        String mWatermarkPicTags = SPUtils.getInstance().getString("watermarkPicTag", "2");

        if (StringUtils.equals("1", mWatermarkPicTags)) {
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, textOneSize * 1.3f);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTwoSize * 1.3f);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 1.3f);
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 1.3f);
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 1.3f);
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 1.3f);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 1.3f);
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 1.3f);
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 1.3f);
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFourSize * 1.3f);
            imgLogo.getLayoutParams().width = (int) (logoWidth * 1.3f);
            imgLogo.getLayoutParams().height = (int) (logoHeight * 1.3f);
        } else if (StringUtils.equals("2", mWatermarkPicTags)) {
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textOneSize * 1.1));
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textTwoSize * 1.1));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textThreeSize * 1.1));
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textThreeSize * 1.1));
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textThreeSize * 1.1));
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textThreeSize * 1.1));
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textThreeSize * 1.1));
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textThreeSize * 1.1));
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textThreeSize * 1.1));
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textFourSize * 1.1));
            imgLogo.getLayoutParams().width = logoWidth;
            imgLogo.getLayoutParams().height = logoHeight;
        } else if (StringUtils.equals("3", mWatermarkPicTags)) {
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, textOneSize * 0.9f);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTwoSize * 0.9f);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 0.9f);
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 0.9f);
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 0.9f);
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 0.9f);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 0.9f);
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 0.9f);
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, textThreeSize * 0.9f);
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFourSize * 0.9f);
            imgLogo.getLayoutParams().width = (int) (logoWidth * 0.9f);
            imgLogo.getLayoutParams().height = (int) (logoHeight * 0.9f);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (workGroupListBeanLists != null && workGroupListBeanLists.size() > 0) {
            EventBusUtils.post(-1256, workGroupListBeanLists);
        }
        EventBusUtils.unregister(this);
        if (cameraControl != null) {
            cameraControl.unbind();
            cameraControl = null;
        }
        if (executor != null) {
            executor = null;
        }
        initOrientationEvent(false);
        FileUtil.RemoveFile();
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        EventBusUtils.post(-1180, "");
        super.onDestroy();
    }
}
