/*
 * Captures a photo, bakes the on-screen watermark (name, date, clock, address, weather, note,
 * logo) into it, then either routes the file to the doodle screen or uploads it and reports the
 * result. Location is restored from SPUtils keys on start and refreshed by LocationService. The
 * clock is seeded from the server time, or from device time if that request fails, and advanced by
 * a one-second RxJava interval. A capture runs tv_take_picture_OnClick, CameraXUtils.takePicture,
 * saveBitmap, an optional server-time check, handlePhoto, then doodlePath or uploadPhoto;
 * showResult dispatches presenter replies by tag. photoTag blocks a second capture while one is in
 * progress, and the orientation listener rotates the watermark views to match the device.
 */
package com.elmelio.common_library.ui.camera.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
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
import androidx.camera.core.CameraXConfig;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import permission.PermissionUtils2;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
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
import com.elmelio.common_library.services.LocationService;
import com.elmelio.common_library.ui.camera.presenter.CameraPresenter;
import com.elmelio.common_library.ui.camera.presenter.ICameraContract;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CirclePercentView;
import com.elmelio.common_library.widgets.camera.CameraXUtils;
import com.elmelio.common_library.widgets.camera.FocusImageView;
import com.elmelio.common_library.widgets.camera.utils.CaptureListener;
import com.elmelio.common_library.widgets.camera.utils.FlashlightUtils;
import com.elmelio.common_library.widgets.dialog.PatrolEditDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.network_library.model.ServerTimeBean;
import com.elmelio.network_library.model.clockin.ClockInInfoBean;
import com.elmelio.network_library.model.clockin.ClockPageDetailBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.upload.UploadBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：定位打卡拍照  团队签到
 */
public class CameraClockInActivity extends BaseMvpActivity<ICameraContract.Presenter> implements ICameraContract.View, CameraXConfig.Provider {
    /**
     * Found by id in initEventAndData rather than bound by annotation. It is switched to the
     * COMPATIBLE implementation mode when the login's photo mode is "1", and handed to
     * CameraXUtils as the preview surface.
     */
    private PreviewView viewFinder;
    @BindView(R2.id.lin_show)
    FrameLayout linShow;
    /**
     * Focus indicator passed to CameraXUtils together with the preview.
     */
    private FocusImageView focusImageView;
    /**
     * Overlay shown for 200 ms when the shutter is pressed, as a flash effect.
     */
    @BindView(4126)
    ImageView ivW;
    @BindView(R2.id.img_flashlight)
    ImageView imgFlashlight;
    /**
     * Watermark block that rfLayout rotates and translates; its untransformed layout width and
     * height are the inputs to those offsets.
     */
    LinearLayout linWatermark;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_ymd)
    TextView tvYmd;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_weather)
    TextView tvWeather;
    @BindView(R2.id.tv_temperature)
    TextView tvTemperature;
    /**
     * Logo that checkWatermark resizes, rfLayout rotates, and saveBitmap renders and pastes into
     * the photo's bottom-right corner.
     */
    private ImageView imgLogo;
    /**
     * Rendered to a bitmap in saveBitmap, scaled, and pasted along the photo's bottom-left edge,
     * so whatever it shows at capture time is what ends up in the file.
     */
    private LinearLayout linWatermarkIn;
    /**
     * Its right and bottom edges serve as the reference frame for the 180 and 270 degree offsets
     * in rfLayout.
     */
    private View linWatermarkBg;
    @BindView(4187)
    FrameLayout linGroups;
    @BindView(R2.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R2.id.tv_group)
    TextView tvGroup;
    /**
     * Hidden in isStart but still sized by checkWatermark.
     */
    @BindView(4696)
    TextView tvArs;
    @BindView(R2.id.img_ok)
    ImageView imgOk;
    @BindView(R2.id.tv_top)
    TextView tvTop;
    @BindView(R2.id.lin_circle_progress)
    FrameLayout linCircleProgress;
    @BindView(R2.id.circlePercentProgress)
    CirclePercentView circlePercentProgress;
    @BindView(R2.id.tv_aoiname)
    TextView tvAoiname;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.tv_edits)
    TextView tvEdits;
    /**
     * Note text color index chosen in PatrolEditDialog. editTextColor maps 0 to 4 onto colors, and
     * the default 4 uses the main theme color.
     */
    private int colorType = 4;
    //定位

    protected LocationService locationService;
    /**
     * Null until a location is restored from SPUtils or delivered by LocationService.
     * tv_take_picture_OnClick refuses to shoot while it is empty, and every upload path reads its
     * coordinates.
     */
    private LatLng mLatLng;
    /**
     * 1:打卡
     * 2:拍照
     */
    int typeTag = 1;
    /**
     * Injected extra, null when absent. It decides which event the clock-in result is posted as,
     * and it is forwarded to the doodle screen.
     */
    String source;
    /**
     * Path of the composed, watermarked JPEG. It is set when saveBitmap succeeds and cleared after
     * a successful upload deletes the file.
     */
    private String mPhotoPath = "";

    private boolean isCamera = false;
    /**
     * date holds the displayed day in TimeUtil.FORMAT2, and time holds the displayed hour and
     * minute. showError only seeds them from the device clock while both are still empty.
     */
    private String time = "", date = "";
    /**
     * Moment the watermark text was last refreshed. showResult compares it with the server's
     * current time and rejects the photo when they differ by more than five minutes. It is
     * refreshed in isStart, after each location update, and in onResume.
     */
    String watermarkTime = DateUtils.getFullNowTime();

    private PubDialog dialog;
    /**
     * Captured frame; replaced by its rotated copy and recycled inside saveBitmap's background
     * task.
     */
    private Bitmap imageBitmap;
    /**
     * Capture gate. It is cleared when a shot starts, and set back to true on the failure paths
     * and after routing to the doodle screen.
     */
    private boolean photoTag = true;
    @BindView(R2.id.lin_works)
    FrameLayout linWorks;
    @BindView(R2.id.tv_wm)
    LinearLayout tvWm;

    @Override
    protected View getStatusBarView() {
        return null;
    }

    /**
     * Supplies the default Camera2 backend configuration through CameraXConfig.Provider.
     */
    @Override
    public CameraXConfig getCameraXConfig() {
        return Camera2Config.defaultConfig();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_camerax_h5;
    }

    @Override
    protected ICameraContract.Presenter initPresenter() {
        return new CameraPresenter(this);
    }

    /**
     *  相机
     */
    private CameraXUtils cameraXUtils;

    private OrientationEventListener mOrientationEventListener;

    /**
     * Last quantised sensor orientation (0, 90, 180 or 270); -1 until the first reading.
     */
    private int mOrientation = -1;
    /**
     * Orientation the watermark was last laid out for. rfLayout only does work when this differs
     * from mOrientation, and saveBitmap rotates the captured frame by 360 minus this value.
     */
    private int mOrientations = 0;

    /**
     * Address text sent with the clock-in data; overwritten with the raw address at the start of
     * each location callback.
     */
    private String clcokAddress = "";

    /**
     * Time of the last event -1258 posted from onResume, used to throttle repeats to one per five
     * minutes.
     */
    private String stepCountTime = "";
    /**
     * mSecond, mMinute and mHour form the locally ticking clock; they are seeded from the server
     * or device time and advanced once per second by logic.
     */
    private int mSecond = 0;// 秒
    private int mMinute = 0;// 分
    private int mHour = 0;// 小时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFullTransparent();
    }

    /**
     * ARouter injection must run first, so that typeTag and source hold the launch extras before
     * the typeTag check below. Views not bound by annotation are looked up here. The window
     * brightness is fixed at 200, the name falls back to the nickname when the employer name is
     * empty, and the note editor is wired up last.
     */
    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        linWatermark = findViewById(R.id.lin_watermark);
        imgLogo = findViewById(R.id.img_logo);
        linWatermarkIn = findViewById(R.id.lin_watermark_in);
        linWatermarkBg = findViewById(R.id.lin_watermark_bg);
        viewFinder = this.findViewById(R.id.viewFinder);
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        if (StringUtils.equals("1", loginInfo.getPhotoMode())) {
            viewFinder.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        }
        focusImageView = this.findViewById(R.id.focus_view);
        linGroups.getBackground().setAlpha(125);
        hideBottomMenu();
        BrightnessUtils.setWindowBrightness(getWindow(), 200);
        tvName.setText(StringUtils.isEmpty(loginInfo.getEmployerName()) ? loginInfo.getNickName() : loginInfo.getEmployerName());
        ColorStateList colorPrimary = getResources().getColorStateList(R.color.base_color_main_color);
        tvName.setTextColor(colorPrimary);
        tvTime.setTextColor(colorPrimary);
        // Type 4 posts event -1258 here, in addition to the post onResume makes on its first run.
        if (typeTag == 4) {
            EventBusUtils.post(-1258, "");
        }
        linWorks.setVisibility(View.VISIBLE);
        tvWm.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.VISIBLE);
        editText();
    }

    /**
     * Both the placeholder tvEdit and the note view tvEdits open a PatrolEditDialog seeded with
     * the current colorType. Confirming with an empty note shows the placeholder again and clears
     * tvEdits. A non-empty note is shown in tvEdits and the placeholder is hidden. Either way, the
     * dialog's chosen color is stored and applied.
     */
    private void editText() {
        tvEdit.setOnClickListener(view1 -> {
            PatrolEditDialog patrolEditDialog = new PatrolEditDialog(CameraClockInActivity.this,colorType);
            patrolEditDialog.show();
            patrolEditDialog.tvConfirm.setOnClickListener(v -> {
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
        tvEdits.setOnClickListener(view1 -> {
            PatrolEditDialog patrolEditDialog = new PatrolEditDialog(CameraClockInActivity.this,colorType);
            patrolEditDialog.show();
            // Editing an existing note pre-fills the dialog with the current text.
            if (tvEdits != null) {
                if (patrolEditDialog.edtNote != null) {
                    patrolEditDialog.edtNote.setText(tvEdits.getText().toString());
                }
            }
            patrolEditDialog.tvConfirm.setOnClickListener(v -> {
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
     * Applies colorType to both note views; values outside 0 to 4 leave the current color
     * unchanged.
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
     * Requests the camera permission and opens the camera when it is granted. It then restores the
     * last cached address, AOI name and coordinates, so a photo can be taken before a fresh fix
     * arrives, and finally starts a new location request. The cached keys are the ones
     * locationUtils writes.
     */
    @Override
    protected void isStart() {
        PermissionUtils2.request(this, getResources().getString(R.string.permission_camera), this::startCamera, PermissionData.Group.CAMERA);
        // The latitude key alone decides whether the cache is used; the longitude is parsed
        // alongside it.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("locationLatitude", ""))) {
            String address = SPUtils.getInstance().getString("locationaddress", "");
            String latitude = SPUtils.getInstance().getString("locationLatitude", "");
            String longitude = SPUtils.getInstance().getString("locationLongitude", "");
            String aoiName = SPUtils.getInstance().getString("locationAoiName", "");
            clcokAddress = address;
            if (tvAddress != null) tvAddress.setText(address);
            if (tvAoiname != null) tvAoiname.setText(aoiName);
            watermarkTime = DateUtils.getFullNowTime();
            mLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        }
        locationUtils();
        tvArs.setVisibility(View.GONE);
        tvGroup.setVisibility(View.GONE);
    }

    /**
     * 获取定位
     */
    private void locationUtils() {
        // On each fix, the address is built as the city, a middle dot, then district, street and
        // street number. For example, city A, district B, street C and number 12 give "A·BC12".
        // When the AMap check on the coordinates fails, the raw address already stored in
        // clcokAddress is shown instead, with no AOI name.
        locationService = new LocationService(this, true, 2, false, false, true, info -> {
            try {
                clcokAddress = info.getAddress();
                String address, aoiName = "";
                if (!ObjectUtils.isEmpty(info) && CoordinateConverter.isAMapDataAvailable(info.getLat(), info.getLon())) {
                    String prov = StringUtils.isEmpty(info.getDistrictName()) ? "" : info.getDistrictName();
                    String city = StringUtils.isEmpty(info.getStreet()) ? "" : info.getStreet();
                    String location = StringUtils.isEmpty(info.getStreetNum()) ? "" : info.getStreetNum();
                    String streetName = StringUtils.isEmpty(info.getAoiName()) ? "" : info.getAoiName();
                    address = prov + city + location;
                    address = info.getCityName() + "·" + address;
                    aoiName = streetName;
                    if (tvWeather != null)
                        tvWeather.setText(StringUtils.isEmpty(info.getWeather()) ? "" : info.getWeather());
                    if (tvTemperature != null)
                        tvTemperature.setText(StringUtils.isEmpty(info.getTemperature()) ? "" : info.getTemperature());
                    // With the dot removed, an empty string means no address parts came back, so
                    // the last LocationInfo from Storage is tried instead. That fallback is cached
                    // only when its city, street part and AOI name are all present.
                    String address1 = address.replace("·","");
                    if(StringUtils.isEmpty(address1)){
                        //地址为空，获取上次地址
                        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                        String aprov = StringUtils.isEmpty(locationInfo.getDistrictName()) ? "" : locationInfo.getDistrictName();
                        String acity = StringUtils.isEmpty(locationInfo.getStreet()) ? "" : locationInfo.getStreet();
                        String alocation = StringUtils.isEmpty(locationInfo.getStreetNum()) ? "" : locationInfo.getStreetNum();
                        String astreetName = aprov + acity + alocation;
                        if(!StringUtils.isEmpty(locationInfo.getCityName()) && !StringUtils.isEmpty(astreetName) && !StringUtils.isEmpty(locationInfo.getAoiName())) {
                            astreetName = locationInfo.getCityName() + "·" + astreetName;
                            SPUtils.getInstance().put("locationaddress", astreetName);
                            SPUtils.getInstance().put("locationAoiName", locationInfo.getAoiName());
                        }
                    }else{
                        SPUtils.getInstance().put("locationaddress", address);
                        SPUtils.getInstance().put("locationAoiName", aoiName);
                    }
                } else {
                    address = clcokAddress;
                }
                // Coordinates are stored and cached for every fix that reaches this line, whether
                // or not the address check above passed.
                mLatLng = new LatLng(info.getLat(), info.getLon());
                SPUtils.getInstance().put("locationLatitude", info.getLat() + "");
                SPUtils.getInstance().put("locationLongitude", info.getLon() + "");
                String finalAddress = address;
                String finalAoiName = aoiName;
                // The text views and watermarkTime are updated 500 ms later, so watermarkTime
                // tracks when the new address became visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvAddress != null) tvAddress.setText(finalAddress);
                        if (tvAoiname != null) tvAoiname.setText(finalAoiName);
                        watermarkTime = DateUtils.getFullNowTime();
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
                MLog.e(e.toString());
            }
        });
        // Weather data is switched on before execute, so the callback can fill the weather and
        // temperature views.
        locationService.setWithWeatherData(true);
        locationService.execute();
    }

    /**
     * 获取相机权限后打开相机
     */
    private void startCamera() {
        // Asks for the camera permission again and only then creates CameraXUtils on the preview
        // and focus views. saveBitmap also calls this to rebuild the camera after a null frame.
        PermissionUtils2.request(this, Permission2MessageUtils.CAMERA_TIPS, () -> cameraXUtils = new CameraXUtils(this, viewFinder, focusImageView, true), PermissionData.Group.CAMERA);
    }

    /**
     * 保存到缓存中的图片地址
     *
     * @param bitmap 获取的拍栈后得到的图片
     */
    private void saveBitmap(Bitmap bitmap) {
        // A null frame closes the dialog, reopens the capture gate and rebuilds the camera, so the
        // user can shoot again.
        if (bitmap == null) {
            ToastUtils.show("获取拍照图片失败，请重新拍照!");
            hiddenDialog();
            photoTag = true;
            startCamera();
            return;
        }
        imageBitmap = bitmap;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String dateTime = sdf.format(System.currentTimeMillis());
            String filename = dateTime + ".jpg";
            // Compositing runs on a new thread, in this order: rotate the frame, and render the
            // watermark block and logo views to bitmaps. Both are scaled by the ratio of the photo
            // to the screen width. The logo is pasted at the bottom right and the text block at
            // the bottom left. The result is saved, the intermediates are recycled, and the saved
            // path is emitted.
            Observable.<String>create(emitter -> {
                int degree = mOrientations;
                // The frame is turned by 360 minus the laid-out orientation: 90 gives 270, 180
                // gives 180, and 0 gives a full 360 turn.
                degree = 360 - degree;
                imageBitmap = com.elmelio.common_library.utils.ImageUtils.rotaingImageView(degree, imageBitmap);
                // 获取图片相同大小的View
                Bitmap view2Bitmap = ConvertUtils.view2Bitmap(linWatermarkIn);

                // 按比例缩放
                Float defaultYproportion = Float.valueOf(imageBitmap.getHeight()) / Float.valueOf(ScreenUtils.getScreenWidth());
                // For 0 and 180 the photo width spans the screen width; otherwise the photo height
                // does. For example, a 3024-pixel-wide photo on a 1080-pixel screen gives 2.8, so
                // a 1000 by 300 watermark view becomes 2800 by 840.
                if (mOrientations == 0 || mOrientations == 360 || mOrientations == 180) {
                    defaultYproportion = Float.valueOf(imageBitmap.getWidth()) / Float.valueOf(ScreenUtils.getScreenWidth());
                }
                int defaultWidth = (int) (defaultYproportion * view2Bitmap.getWidth());
                int defaultHeight = (int) (defaultYproportion * view2Bitmap.getHeight());
                Bitmap straitBitmap = view2Bitmap;

                // 获取LOGO图片相同大小的View
                Bitmap logoBitmap = ConvertUtils.view2Bitmap(imgLogo);
                // 按比例缩放
                int logoWidth = (int) (defaultYproportion * logoBitmap.getWidth());
                int logoHeight = (int) (defaultYproportion * logoBitmap.getHeight());
                logoBitmap = ImageUtils.scale(logoBitmap, logoWidth, logoHeight);
                straitBitmap = ImageUtils.scale(straitBitmap, defaultWidth, defaultHeight);

                // 拼接logo图片
                int cameraLogoX = ImmersiveHelper.getInstance().scale(43);
                int cameraLogoY = ImmersiveHelper.getInstance().scale(29);
                // The logo's top-left corner is placed so that its right and bottom edges sit
                // scale(43) and scale(29) pixels inside the photo's corner.
                Bitmap withLogoBitmap = ImageUtils.addImageWatermark(imageBitmap, logoBitmap, imageBitmap.getWidth() - logoBitmap.getWidth() - cameraLogoX, imageBitmap.getHeight() - logoBitmap.getHeight() - cameraLogoY, 255);
                // 拼接文字图片
                Bitmap fwBitmap = ImageUtils.addImageWatermark(withLogoBitmap, straitBitmap, 1, withLogoBitmap.getHeight() - straitBitmap.getHeight(), 255);
                String path = com.elmelio.common_library.utils.ImageUtils.saveBitmaps(fwBitmap, false);
                // Recycling here frees the large intermediates before the path is emitted; the
                // saved file is the only output.
                if (imageBitmap != null && !imageBitmap.isRecycled()) {
                    imageBitmap.recycle();
                }
                if (view2Bitmap != null && !view2Bitmap.isRecycled()) {
                    view2Bitmap.recycle();
                }
                if (straitBitmap != null && !straitBitmap.isRecycled()) {
                    straitBitmap.recycle();
                }
                if (withLogoBitmap != null && !withLogoBitmap.isRecycled()) {
                    withLogoBitmap.recycle();
                }
                if (fwBitmap != null && !fwBitmap.isRecycled()) {
                    fwBitmap.recycle();
                }
                emitter.onNext(path);
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mPhotoPath -> {
                        if (StringUtils.isEmpty(mPhotoPath)) {
                            hiddenDialog();
                            ToastUtils.show("图片生成失败，请重新拍照提交!");
                            photoTag = true;
                        } else {
                            hiddenDialog();
                            this.mPhotoPath = mPhotoPath;
                            // When the coordinates pass the AMap check, the server time is fetched
                            // first so the watermark time can be verified. Otherwise the photo
                            // goes straight to handlePhoto.
                            if (!ObjectUtils.isEmpty(mLatLng) && CoordinateConverter.isAMapDataAvailable(mLatLng.latitude, mLatLng.longitude)) {
                                getClockPageDetail();
                            } else {
                                handlePhoto(mPhotoPath);
                            }
                        }
                    }, throwable -> {
                        hiddenDialog();
                        ToastUtils.show("图片生成失败，请重新拍照提交!");
                        photoTag = true;
                    });
        } catch (Exception e) {
            ToastUtils.show("图片生成失败，请重新拍照提交!" + " 错误信息：" + e.getMessage());
        }
    }

    /**
     * Posts the coordinates to the presenter. The reply comes back to showResult under the tag
     * "getClockPageDetail" and carries the server's current time.
     */
    private void getClockPageDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("clockLon", mLatLng.longitude);
        params.put("clockLat", mLatLng.latitude);
        mPresenter.getClockPageDetail(params, "getClockPageDetail", true);
    }

    /**
     * 获取服务器时间
     */
    private Disposable disposable;

    /**
     * Starts the one-second ticker that advances the displayed clock. Any earlier ticker is
     * disposed first, so the clock never moves twice per tick.
     */
    private void getServerTime() {
        if (disposable != null) disposable.dispose();
        disposable = Observable.interval(1, TimeUnit.SECONDS)// 定时任务
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    logic();
                });
    }

    /**
     * Pads to two digits: 7 becomes "07", and 12 stays "12".
     */
    private String checkClock(int time) {
        if (time > 9) {
            return time + "";
        } else {
            return "0" + time;
        }
    }

    /**
     * Advances the local clock by one second with carries, so 23:59:59 rolls to 00:00:00. At
     * exactly midnight, the date string is recomputed through TimeUtil.getDayAgo1 with an offset
     * of 1 before the date and weekday are redrawn. Only hours and minutes are displayed; seconds
     * are kept for the carry.
     */
    private void logic() {
        mSecond++;
        if (mSecond == 60) {
            mSecond = 0;
            mMinute++;
            if (mMinute == 60) {
                mMinute = 0;
                mHour++;
                if (mHour == 24) {
                    mHour = 0;
                }
            }
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvYmd != null) {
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
     * Runs only when the quantised orientation differs from the one last laid out. Rotation and
     * translation do not change getLeft, getRight, getTop or getBottom, so the width and height
     * read here are the unrotated layout size. Each branch rotates the watermark and logo around
     * their centres, then shifts them along the edge that is at the bottom in the new orientation.
     */
    private void rfLayout() {
        if (mOrientations != mOrientation) {
            int width = linWatermark.getRight() - linWatermark.getLeft();
            int height = linWatermark.getBottom() - linWatermark.getTop();
            int imgLogoW = imgLogo.getRight() - imgLogo.getLeft();
            int imgLogoH = imgLogo.getBottom() - imgLogo.getTop();
            if (mOrientation == 0 || mOrientation == 360) {
                linWatermark.setRotation(0);
                linWatermark.setTranslationX(0);
                linWatermark.setTranslationY(0);

                imgLogo.setRotation(0);
                imgLogo.setTranslationX(0);
                imgLogo.setTranslationY(0);
            } else if (mOrientation == 90) {
                linWatermark.setRotation(mOrientation);
                int rightPadding = ImmersiveHelper.getInstance().scale(160);
                int top = width - linWatermark.getBottom();

                // A view rotated a quarter turn around its centre swaps its extents, so it is
                // shifted by half the difference. For a 900 by 300 block, xOffset is 300 and the X
                // translation is 150 minus 450, which is -300.
                int xOffset = width / 2 - height / 2;
                int yOffset = xOffset;
                linWatermark.setTranslationX(height / 2 - width / 2);
                linWatermark.setTranslationY(top - yOffset + rightPadding);

                imgLogo.setRotation(mOrientation);
                int logoBottom = ImmersiveHelper.getInstance().scale(29);

                xOffset = imgLogoW / 2 - imgLogoH / 2;
                yOffset = xOffset;
                int xTop = ImmersiveHelper.getInstance().scale(29);
                int xBottom = ImmersiveHelper.getInstance().scale(43);
                imgLogo.setTranslationX(logoBottom - yOffset - imgLogo.getLeft());
                imgLogo.setTranslationY(xTop - xBottom - xOffset);

            } else if (mOrientation == 180) {
                linWatermark.setRotation(mOrientation);
                int rightPadding = ImmersiveHelper.getInstance().scale(160);

                float textY = height - linWatermark.getBottom();
                textY = textY + rightPadding;
                float textX = linWatermarkBg.getRight() - width;
                linWatermark.setTranslationX(textX);
                linWatermark.setTranslationY(textY);

                imgLogo.setRotation(mOrientation);
                float xTop = ImmersiveHelper.getInstance().scale(29);
                int xBottom = ImmersiveHelper.getInstance().scale(43);
                float topY = imgLogoH + xTop;
                topY = topY + rightPadding;
                topY = topY + xTop;
                topY = topY - linWatermarkBg.getBottom();


                float bottomX = imgLogoW + xBottom;
                bottomX = bottomX + xBottom;
                bottomX = bottomX - linWatermarkBg.getRight();


                imgLogo.setTranslationX(bottomX);
                imgLogo.setTranslationY(topY);

            } else if (mOrientation == 270) {
                linWatermark.setRotation(mOrientation);
                int rightPadding = ImmersiveHelper.getInstance().scale(160);

                int xOffset = width / 2 - height / 2;
                int yOffset = xOffset;
                float textX = linWatermarkBg.getRight() - height;
                textX = textX - yOffset;
                linWatermark.setTranslationX(textX);
                linWatermark.setTranslationY(height / 2 - width / 2);

                imgLogo.setRotation(mOrientation);
                int xTop = ImmersiveHelper.getInstance().scale(29);
                int xBottom = ImmersiveHelper.getInstance().scale(43);

                xOffset = imgLogoW / 2 - imgLogoH / 2;
                yOffset = xOffset;
                float logoBottom = xTop - yOffset;
                logoBottom = logoBottom + rightPadding;
                logoBottom = logoBottom + imgLogoW;
                logoBottom = logoBottom + xBottom;
                logoBottom = logoBottom - linWatermarkBg.getBottom();
                imgLogo.setTranslationX(xBottom - xTop + xOffset);
                imgLogo.setTranslationY(logoBottom);
            }
            // Recording the laid-out orientation stops repeated work for the same reading and
            // tells saveBitmap how far to rotate the next photo.
            mOrientations = mOrientation;
        }
    }

    /**
     * The server-time request is sent only when disposableTag shows that none is in flight;
     * showResult and showError re-arm the flag.
     */
    @Override
    protected void onResume() {
        try {
            if (disposable == null || !disposable.isDisposed()) {
                if (disposableTag) {
                    disposableTag = false;
                    mPresenter.getServerTime("getServerTime");
                }
            }
            watermarkTime = DateUtils.getFullNowTime();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Enables the orientation listener after 500 ms, and only if the activity is still
        // resumed, so a quick pause does not leave it running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    initOrientationEvent(true);
                }
            }
        }, 500);

        // Event -1258 is posted on the first resume. After that it is posted only when more than
        // 300,000 ms (five minutes) have passed since the last post.
        if (StringUtils.isEmpty(stepCountTime)) {
            stepCountTime = DateUtils.getFullNowTime();
            EventBusUtils.post(-1258, "");
        } else {
            long a = DateUtils.parseDateLong(DateUtils.getFullNowTime()) - DateUtils.parseDateLong(stepCountTime);
            if (a > 5 * 60 * 1000) {
                EventBusUtils.post(-1258, "");
                stepCountTime = DateUtils.getFullNowTime();
            }
        }
        // Watermark sizes are reapplied on each resume, so a changed "watermarkPicTag" preference
        // takes effect.
        checkWatermark();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The listener is disabled while paused; onResume enables it again after its delay.
        initOrientationEvent(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the ticker, the orientation listener, the camera and the location service
        // before the activity goes away.
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initOrientationEvent(false);
        if (cameraXUtils != null) {
            cameraXUtils.onDestroy();
            cameraXUtils = null;
        }
        if(locationService != null){
            locationService.destroy();
        }

        FileUtil.RemoveFile();
        super.onDestroy();
    }

    /**
     * 设置为状态栏全透明
     */
    protected void setStatusBarFullTransparent() {
        // From API 21 the layout extends under a transparent status bar; on API 19 and 20 the
        // translucent flag is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            //设置状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    // 隐藏虚拟按键
    private void hideBottomMenu() {
        int api = Build.VERSION.SDK_INT;
        if (api > Build.VERSION_CODES.HONEYCOMB && api < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky mode hides the navigation and status bars; a swipe shows them
            // briefly without leaving full screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @OnClick({R2.id.img_flashlight})
    public void img_flashlight_OnClick() {
        // NoDoubleClickUtils drops rapid repeat taps. The torch is toggled through the camera
        // control only once the camera exists.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // 开关闪光灯
        if (cameraXUtils != null)
            FlashlightUtils.flashlightTorch(cameraXUtils.getCameraControl(), imgFlashlight);
    }

    @OnClick({R2.id.tv_take_picture})
    public void tv_take_picture_OnClick() {
        // A shot needs a known location, an open photoTag gate and a ready camera. The gate is
        // closed before anything else, so a second tap cannot start a parallel capture.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (ObjectUtils.isEmpty(mLatLng)) {
            ToastUtils.show("未获取到当前位置，无法拍照！");
            return;
        }
        if (photoTag && cameraXUtils != null) {
            photoTag = false;
            // 闪屏
            if (ivW != null) ivW.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ivW != null) ivW.setVisibility(View.GONE);
                }
            }, 200);
            if (cameraXUtils != null) {
                // The progress dialog stays up until saveBitmap's result or a failure path
                // dismisses it.
                getDialog("图片生成中...").show();
                cameraXUtils.takePicture(new CaptureListener() {
                    @Override
                    public void takePictures(Bitmap bitmap) {
                        // A null frame here reopens the gate without rebuilding the camera, unlike
                        // the null case inside saveBitmap.
                        if (bitmap == null) {
                            ToastUtils.show("获取拍照图片失败，相机对焦初始化未完成，请重新拍照!");
                            getDialog().dismiss();
                            photoTag = true;
                        } else {
                            saveBitmap(bitmap);
                        }
                    }
                });
            }


        }
    }


    @OnClick({R2.id.tv_switch})
    public void tv_switch_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // 相机切换
        if (cameraXUtils != null) cameraXUtils.toggleCamera();
    }

    @OnClick({R2.id.tv_wm})
    public void tv_wm_OnClick() {
        // Leaves the screen without taking a photo.
        finish();
    }

    @OnClick({R2.id.tv_work})
    public void tv_work_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Opens the doodle settings screen with setType 6.
        Postcard routerPostcard = ARouter.getInstance().build("/common/doodleSetActivity");
        routerPostcard.withInt("setType", 6);
        routerPostcard.navigation(CameraClockInActivity.this);
    }

    @OnClick({R2.id.tv_arss})
    public void tv_arss_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        finish();
    }

    @OnClick({R2.id.lin_circle_progress})
    public void lin_circle_progress_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Animates the ring from 0 to 50 percent.
        setData(100, 50);
    }

    /**
     * ObjectAnimator drives a "percentage" property, so CirclePercentView needs a matching float
     * setter. The end value is currentPercentage scaled to max, so setData(100, 50) animates from
     * 0 to 50 over 500 ms.
     */
    private void setData(int max, float currentPercentage) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(circlePercentProgress, "percentage",
                0 * 100.0f / 100.0f, currentPercentage * 100.0f / max);
        animator.setDuration(500);
        animator.start();
    }

    private void setDatas(int max, float currentPercentage) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(circlePercentProgress,
                "percentage",
                30 * 100.0f / 100.0f,
                currentPercentage * 100.0f / max);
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
                        linWorks.setVisibility(View.GONE);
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

    /**
     * 开启或关闭方向监听
     */
    private void initOrientationEvent(boolean tf) {
        // Creates the listener once, then only enables or disables it. Raw sensor degrees are
        // bucketed: above 45 and below 135 map to 270, 135 to 225 map to 180, 225 to 315 map to
        // 90, and the rest map to 0. Exact boundary readings such as 0, 45, 135, 225 and 315 match
        // no branch and leave the orientation unchanged. For example, 100 gives 270 and 200 gives
        // 180.
        try {
            if (mOrientationEventListener == null) {
                mOrientationEventListener = new OrientationEventListener(CameraClockInActivity.this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        if (orientation == ORIENTATION_UNKNOWN) return;
                        // 设备方向角度划分
                        if (orientation > 45 && orientation < 135) {
                            mOrientation = 270;
                            // 横向 顺时针 270
                            rfLayout();
                        } else if (orientation > 135 && orientation < 225) {
                            mOrientation = 180;
                            // 翻转 180
                            rfLayout();
                        } else if (orientation > 225 && orientation < 315) {
                            mOrientation = 90;
                            rfLayout();
                        } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                            mOrientation = 0;
                            // 正向 0
                            rfLayout();
                        }
                    }
                };
            }

            if (mOrientationEventListener == null) return;
            if (tf) {
                mOrientationEventListener.enable();
            } else {
                mOrientationEventListener.disable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void showError(String mess) {
        // A failed server-time request re-arms disposableTag. If no clock has been shown yet, the
        // device date and time seed the clock fields and the ticker starts; this error shows no
        // dialog.
        if (StringUtils.equals("getServerTime", mess)) {//获取服务器时间失败
            disposableTag = true;
            if (StringUtils.isEmpty(time) && StringUtils.isEmpty(date)) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String date = TimeUtil.dateToString(TimeUtil.FORMAT2);
                        CameraClockInActivity.this.date = date;
                        String[] times = TimeUtil.dateToString(TimeUtil.FORMAT6).split(":");
                        mHour = Integer.valueOf(times[0]);
                        mMinute = Integer.valueOf(times[1]);
                        mSecond = Integer.valueOf(times[2]);
                        if (tvYmd != null)
                            tvYmd.setText(date + "  " + TimeUtils.getChineseWeek(TimeUtils.getNowDate()));
                        time = TimeUtil.timeToString();
                        if (tvTime != null) tvTime.setText(time);
                        getServerTime();
                    }
                });
            }
            return;
        }
        // Any other error hides the progress views, reopens the capture gate, and shows the
        // message in a dialog whose confirm button only closes it.
        linWorks.setVisibility(View.GONE);
        linCircleProgress.setVisibility(View.GONE);
        photoTag = true;
        PubDialog dialog = new PubDialog(this, true);
        dialog.setTitle("提示");
        dialog.setMessage(mess + ",请重新拍照提交！");
        dialog.setCancel("取消");
        dialog.setConfirm("确定");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showResult(Object object) {
        getDialog().dismiss();
    }

    /**
     * True when no server-time request is in flight. It is cleared in onResume before the request
     * and set again by its reply or error.
     */
    private boolean disposableTag = true;

    /**
     * Dispatches presenter replies by tag, always dismissing the progress dialog first.
     */
    @Override
    public void showResult(Object object, String tag) {
        getDialog().dismiss();
        if (StringUtils.equals("getServerTime", tag)) {//获取服务器时间完成
            ServerTimeBean bean = (ServerTimeBean) object;
            disposableTag = true;
            // An empty timestamp leaves the clock untouched, and no ticker is started.
            if (!StringUtils.isEmpty(bean.getTimeStamp())) {
                // The timestamp is formatted three ways: FORMAT2 for the date line, FORMAT4 for
                // the time text, and FORMAT6 split on colons into hour, minute and second for the
                // ticker.
                date = TimeUtil.long2String(bean.getTimeStamp(), TimeUtil.FORMAT2);
                time = TimeUtil.long2String(bean.getTimeStamp(), TimeUtil.FORMAT4);
                String[] times = TimeUtil.long2String(bean.getTimeStamp(), TimeUtil.FORMAT6).split(":");
                mHour = Integer.valueOf(times[0]);
                mMinute = Integer.valueOf(times[1]);
                mSecond = Integer.valueOf(times[2]);
                getServerTime();
            }
        } else if (StringUtils.equals("getClockPageDetail", tag)) {//获取打卡首页数据
            ClockPageDetailBean pageDetailBean = (ClockPageDetailBean) object;
            if (!ObjectUtils.isEmpty(pageDetailBean)) {
                // This is the difference between the server's current time and watermarkTime, in
                // milliseconds. The two branches together accept anything from -300,000 to
                // 300,000. For example, server 10:03:00 against watermark 10:00:00 gives 180,000,
                // and the photo goes on.
                long difTime = DateUtils.parseDateLong(pageDetailBean.getCurrentTime()) - DateUtils.parseDateLong(watermarkTime);
                if (difTime <= 0 && -5 * 60 * 1000 <= difTime) {
                    handlePhoto(mPhotoPath);
                } else if (0 <= difTime && difTime <= 5 * 60 * 1000) {
                    handlePhoto(mPhotoPath);
                } else {
                    //醒目提示
                    ToastUtils.show("您的手机水印时间与本地标准时间相差过大，请关闭当前页面重新拍照上传！");
                    photoTag = true;
                }
            } else {
                // An empty reply reopens the capture gate without a message.
                photoTag = true;
            }
        } else if (StringUtils.equals("uploadPhotos", tag)) {//上传照片完成
            List<UploadBean> list = (List<UploadBean>) object;
            // An empty result list returns without touching the local file or the capture gate.
            if (list.size() == 0) {
                return;
            }
            UploadBean uploadBean = list.get(0);
            // The composed file is deleted once its upload has succeeded.
            if (!ObjectUtils.isEmpty(mPhotoPath)) {
                FileUtil.delete(this, mPhotoPath);
                mPhotoPath = "";
            }
            // Type 1 strips the middle dot from the address; type 3 below sends it unchanged.
            if (typeTag == 1) {
                //上报定位数据
                List<String> photosPic = new ArrayList<>();
                ClockInInfoBean clockInInfoBean = new ClockInInfoBean();
                photosPic.add(uploadBean.getUrl());
                clockInInfoBean.setListUrl(photosPic);
                clockInInfoBean.setClockLat(mLatLng.latitude + "");
                clockInInfoBean.setClockLon(mLatLng.longitude + "");
                clockInInfoBean.setAddress(clcokAddress.replace("·",""));
                // A source of "home" goes out as event -1246 through post. Any other source,
                // including null, goes out as -1216 through postSticky.
                if(TextUtils.equals(source,"home")){
                    EventBus.getDefault().post(new AnyEventType(-1246, clockInInfoBean));
                }else{
                    EventBus.getDefault().postSticky(new AnyEventType(-1216, clockInInfoBean));
                }
                finish();
            } else if (typeTag == 3) {
                //上报定位数据
                List<String> photosPic = new ArrayList<>();
                ClockInInfoBean clockInInfoBean = new ClockInInfoBean();
                photosPic.add(uploadBean.getUrl());
                clockInInfoBean.setListUrl(photosPic);
                clockInInfoBean.setClockLat(mLatLng.latitude + "");
                clockInInfoBean.setClockLon(mLatLng.longitude + "");
                clockInInfoBean.setAddress(clcokAddress);
                if(TextUtils.equals(source,"home")){
                    EventBus.getDefault().post(new AnyEventType(-1246, clockInInfoBean));
                }else{
                    EventBus.getDefault().postSticky(new AnyEventType(-1216, clockInInfoBean));
                }
                finish();
            } else if (typeTag == 2) {
                // Type 2 only reports the URL, as event -1213.
                EventBusUtils.post(-1213, uploadBean.getUrl());
                finish();
            } else if (typeTag == 4) {
                String url = uploadBean.getUrl();
                //群签
                Map<String, Object> params = new HashMap<>();
                params.put("clcokAddress", clcokAddress);
                params.put("clockLat", mLatLng.latitude);
                params.put("clockLon", mLatLng.longitude);
                // The step count is read from the "StepCount" preferences (0 when missing) and
                // sent as text; the reply returns under "spotClock".
                params.put("clockStep", SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "");
                params.put("url", url);
                mPresenter.spotClock(params, "spotClock");
            }
        } else if (StringUtils.equals("spotClock", tag)) {
            // The spotClock reply list is forwarded unchanged as event -1257 before the screen
            // closes.
            List countList = (List) object;
            //打卡成功,通知原生
            EventBusUtils.post(-1257, countList);
            finish();
        }
    }

    /**
     * An empty path only shows a toast. With the check switch set to "1" and
     * cameraXUtils.getCameraSelector() returning true, a detected face or a brightness of 40 or
     * less forces the doodle route regardless of the doodle preference. Otherwise the
     * "clockInType" flag in the "DoodleSet" preferences, true when missing, chooses between the
     * doodle screen and a direct upload.
     */
    private void handlePhoto(String mPhotoPath) {
        if (StringUtils.isEmpty(mPhotoPath)) {
            ToastUtils.show("图片生成失败，请重新拍照提交!");
            return;
        }
        // 拍照检测开关
        if (StringUtils.equals("1", Storage.getInstance().getLoginInfo().getPhotographCheckSwitch())) {
            if (cameraXUtils != null && cameraXUtils.getCameraSelector()) {
                // The bitmap is decoded from the saved file only for these checks, and it is
                // recycled on the branches that return.
                Bitmap bitmap = ImageUtils.getBitmap(mPhotoPath);
                if (cameraXUtils.checkPicFace(bitmap)) {
                    doodlePath(mPhotoPath);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    return;
                } else {
                    int bright = cameraXUtils.getBright(bitmap);
                    if (bright <= 40) {
                        doodlePath(mPhotoPath);
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        return;
                    }
                }
            }
        }
        //涂鸦
        boolean clockInType = SPUtils.getInstance("DoodleSet").getBoolean("clockInType", true);
        if (clockInType) {
            doodlePath(mPhotoPath);
        } else {
            uploadPhoto(mPhotoPath);
        }
    }

    /**
     * Routes the photo to the doodle screen with the coordinates, watermark time, address and
     * source. Type 4 also sends the step count as sensorNumber, with eventTag 11; every other type
     * sends eventTag 6. The capture gate opens right after navigation, so the camera works again
     * on return.
     */
    private void doodlePath(String mPhotoPath) {
        if (typeTag == 4) {
            Postcard routerPostcard = ARouter.getInstance().build("/common/doodleActivity");
            routerPostcard.withString("lat", mLatLng.latitude + "");
            routerPostcard.withString("lon", mLatLng.longitude + "");
            routerPostcard.withInt("clockTag", typeTag);
            routerPostcard.withString("path", mPhotoPath);
            routerPostcard.withString("watermarkTime", watermarkTime);
            routerPostcard.withString("source", source);
            routerPostcard.withString("address", clcokAddress);
            routerPostcard.withString("sensorNumber", SPUtils.getInstance("StepCount").getInt("STEP_COUNT", 0) + "");
            routerPostcard.withInt("eventTag", 11);
            routerPostcard.navigation(CameraClockInActivity.this);
        } else {
            Postcard routerPostcard = ARouter.getInstance().build("/common/doodleActivity");
            routerPostcard.withString("lat", mLatLng.latitude + "");
            routerPostcard.withString("lon", mLatLng.longitude + "");
            routerPostcard.withString("watermarkTime", watermarkTime);
            routerPostcard.withInt("clockTag", typeTag);
            routerPostcard.withString("address", clcokAddress);
            routerPostcard.withString("path", mPhotoPath);
            routerPostcard.withString("source", source);
            routerPostcard.withInt("eventTag", 6);
            routerPostcard.navigation(CameraClockInActivity.this);
        }
        photoTag = true;
    }

    /**
     * 上传照片
     */
    private void uploadPhoto(String mPhotoPath) {
        // Compresses the file with LuBan before uploading; the reply returns to showResult under
        // "uploadPhotos". When the size text for the compressed file is empty, the original file
        // is uploaded instead. A compression error reopens the capture gate.
        getDialog(getString(R.string.dialog_loading)).show();
        LuBanUtils.getInstance().compress(atys, mPhotoPath, 500, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                if (!ObjectUtils.isEmpty(FileUtils.getSize(file.getPath()))) {
                    MultipartBody.Part multipartBody = FileUtil.file2Part(file);
                    mPresenter.uploadPhoto(multipartBody, "clockInModule", "uploadPhotos");
                } else {
                    MultipartBody.Part multipartBody = FileUtil.file2Part(new File(mPhotoPath));
                    mPresenter.uploadPhoto(multipartBody, "clockInModule", "uploadPhotos");
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
                photoTag = true;
            }
        });
    }

    /**
     * Only dismisses the progress dialog; the message and tag are ignored.
     */
    public void showError(String mess, String tag) {
        getDialog().dismiss();
    }

    /**
     * Sets the watermark text sizes and logo size from the "watermarkPicTag" preference, "2" when
     * missing. "1" multiplies the base pixel sizes by 1.3, "2" multiplies text by 1.1 but keeps
     * the logo at its base size, and "3" uses 0.9. Any other value leaves the current sizes. If
     * scale(35) returned 35, the left-column text would be 45.5 px in mode "1".
     */
    private void checkWatermark() {
        int rightTextSize = ImmersiveHelper.getInstance().scale(38);
        int centerTextSize = ImmersiveHelper.getInstance().scale(50);
        int leftTextSize = ImmersiveHelper.getInstance().scale(35);
        int btnTextSize = ImmersiveHelper.getInstance().scale(46);
        int logoW = ImmersiveHelper.getInstance().scale(127);
        int logoH = ImmersiveHelper.getInstance().scale(115);

        String size = SPUtils.getInstance().getString("watermarkPicTag", "2");
        if (StringUtils.equals("1", size)) {
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * rightTextSize);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * centerTextSize);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * leftTextSize);
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * leftTextSize);
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * leftTextSize);
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * leftTextSize);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * leftTextSize);
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * leftTextSize);
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * leftTextSize);
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * btnTextSize);
            imgLogo.getLayoutParams().width = (int) (logoW * 1.3f);
            imgLogo.getLayoutParams().height = (int) (logoH * 1.3f);
        } else if (StringUtils.equals("2", size)) {
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * rightTextSize));
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * centerTextSize));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * leftTextSize));
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * leftTextSize));
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * leftTextSize));
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * leftTextSize));
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * leftTextSize));
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * leftTextSize));
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * leftTextSize));
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.1 * btnTextSize));
            imgLogo.getLayoutParams().width = logoW;
            imgLogo.getLayoutParams().height = logoH;
        } else if (StringUtils.equals("3", size)) {
            tvGroup.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * rightTextSize);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * centerTextSize);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * leftTextSize);
            tvYmd.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * leftTextSize);
            tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * leftTextSize);
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * leftTextSize);
            tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * leftTextSize);
            tvAoiname.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * leftTextSize);
            tvEdits.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * leftTextSize);
            tvArs.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * btnTextSize);
            imgLogo.getLayoutParams().width = (int) (logoW * 0.9f);
            imgLogo.getLayoutParams().height = (int) (logoH * 0.9f);
        }
    }
}
