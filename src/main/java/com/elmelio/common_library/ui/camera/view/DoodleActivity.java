/*
 * Shows a photo in a drawing canvas where the user marks it up with freehand strokes, rectangles,
 * circles, arrows and text in one of five colours, then saves the result and routes it by
 * eventTag. initEventAndData injects the launch extras, builds the canvas from the image at path
 * and applies the starting colour. The upload button calls save on the canvas, and its onSaved
 * callback writes the annotated bitmap to photoPath and passes it to submit. submit either posts
 * the image as base64 over EventBus or asks the presenter to upload it. showResult handles the
 * presenter's reply by its tag: it posts EventBus events, deletes the temporary files and finishes
 * the camera activities and this one, while submitTag and selectEditMode carry state between these
 * callbacks.
 */
package com.elmelio.common_library.ui.camera.view;
import androidx.exifinterface.media.ExifInterface;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.ToastUtils;
import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.DoodleText;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.core.IDoodleTouchDetector;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.CoordinateConverter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.camera.presenter.CameraPresenter;
import com.elmelio.common_library.ui.camera.presenter.ICameraContract;
import com.elmelio.common_library.ui.webview.hybrid.HybridUtils;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridImageEntity;
import com.elmelio.common_library.utils.DateUtils;
import app.photo.grid.PhotoStorageUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.PatrolEditDialog;
import com.elmelio.common_library.widgets.doodle.MyDoodleOnTouchGestureListener;
import com.elmelio.common_library.widgets.doodle.MyDoodleView;
import com.elmelio.network_library.model.clockin.ClockInInfoBean;
import com.elmelio.network_library.model.clockin.ClockPageDetailBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.UploadFileBean;
import com.elmelio.network_library.request.ApiUrls;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 涂鸦页面
 */
public class DoodleActivity extends BaseMvpActivity<ICameraContract.Presenter> implements ICameraContract.View, View.OnClickListener {

    /**
     * Used in two places in onReady: as the starting brush size, and as the multiplier for the
     * text pen's size, so a unit size of u gives a text entry of u × 18.
     */
    public static final int DEFAULT_TEXT_SIZE = 18;
    private MyDoodleView mDoodleView;
    /**
     * The same object as mDoodleView, held through the library interface. It is assigned right
     * after the view is built and receives every drawing command.
     */
    private cn.hzw.doodle.core.IDoodle mDoodle;
    private MyDoodleOnTouchGestureListener mTouchGestureListener;

    private View mBtnUndo;
    /**
     * The current paint colour as an ARGB int. selectColor overwrites it with the chosen swatch's
     * resource colour, and onReady and the text pen read it from here.
     */
    private int colorTypes = Color.parseColor("#3370FF");
    /**
     * Index 0–4 of the selected swatch, in the order selectColor maps them. It starts at 4, so
     * linGreen is highlighted when the screen opens.
     */
    private int colorType = 4;
    private FrameLayout mFrameLayout;
    private LinearLayout btn_hand_write;
    private LinearLayout btn_pen_text;
    private LinearLayout btn_holl_rect;
    private LinearLayout btn_holl_circle;
    private LinearLayout btn_arrow;
    private FrameLayout linBlack;
    private FrameLayout linWhite;
    private FrameLayout linOrange;
    private FrameLayout linBlue;
    private FrameLayout linGreen;
    /**
     * Filled in onReady with the brush size and the text size.
     */
    private Map<cn.hzw.doodle.core.IDoodlePen, Float> mPenSizeMap = new HashMap<cn.hzw.doodle.core.IDoodlePen, Float>();
    private View upload;
    /**
     * The source image file named by the launch extras. The canvas is built from it, and the file
     * is deleted when a result finishes the flow, on return, or in onDestroy.
     */
    String path = "";
    /**
     * Chooses the branch in submit and, for the uploadPhotos reply, which event is posted. It is
     * -1 when the extra is absent, which falls to submit's default uploadPhoto route.
     */
    int eventTag = -1;
    String time = "";
    String position = "";
    String address = "";
    String uuid = "";
    int sensorNumber = 0;
    /**
     * Read only when eventTag is 6: values 1 and 3 post a ClockInInfoBean, 2 posts only the URL,
     * and any other value posts nothing.
     */
    int clockTag = -1;
    String lat = "";
    String lon = "";
    String areasId = "";
    String checkTaskId = "";
    /**
     * The file holding the annotated bitmap written in onSaved. It is empty or null until a save
     * succeeds, and it is cleared after the file is deleted or copied to the gallery.
     */
    private String photoPath;
    String cameraType = "";
    String watermarkTime = "";

    String photoTime = "";

    String moduleType = "";

    /**
     * True while an item on the canvas is selected, as onSelectedItem reports. The tool, colour
     * and upload handlers call saveEdit first when it is set.
     */
    private boolean selectEditMode = false;
    /**
     * Blocks a second submit. The first upload tap clears it. Only showError, an exception in
     * submit, or a result whose tag is not getClockPageDetail, sets it back. If save fails before
     * a request is sent, it stays false.
     */
    private boolean submitTag = true;

    /**
     * On Lollipop and later, lets the layout draw under a transparent status bar. On KitKat it
     * falls back to the translucent status flag.
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //清除透明状态栏的flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The fullscreen and stable layout flags extend content behind the status bar.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The value saveEdit last read. It is null until saveEdit first runs.
     */
    Boolean mLastIsDrawableOutside = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBarFullTransparent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_doodle;
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected void initEventAndData() {
        // Fills path, eventTag and the other launch fields from the Intent. It must run before
        // mImagePath is set and before initDoodle reads path.
        ARouter.getInstance().inject(this);


        // Only the colour, the item-scaling flag, the unit size, the fullscreen flag and the image
        // path are set here. The min/max scale and drawable-outside values that initDoodle reads
        // keep DoodleParams' own starting values.
        mDoodleParams = new DoodleParams();
        mDoodleParams.mPaintColor = colorTypes;
        mDoodleParams.mSupportScaleItem = true;
        mDoodleParams.mPaintUnitSize = 18;
        mDoodleParams.mIsFullScreen = true;
        mDoodleParams.mImagePath = path;
        // Order matters: initView finds mFrameLayout, which initDoodle adds the canvas to, and
        // selectColor needs the mDoodle that initDoodle creates.
        initView();
        initDoodle();
        selectColor();
    }

    private void initView() {
        btn_hand_write = (LinearLayout) findViewById(R.id.btn_hand_write);
        btn_pen_text = (LinearLayout) findViewById(R.id.btn_pen_text);
        btn_holl_rect = (LinearLayout) findViewById(R.id.btn_holl_rect);
        btn_holl_circle = (LinearLayout) findViewById(R.id.btn_holl_circle);
        btn_arrow = (LinearLayout) findViewById(R.id.btn_arrow);
        upload = findViewById(R.id.upload);
        // This is where upload starts, but nothing is sent from here: mDoodle.save() leads to
        // onSaved, which calls submit.
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Cleared before save, so a second tap during the request does nothing.
                if (submitTag) {
                    submitTag = false;
                    // When the canvas is zoomed in or out (scale not 1), the image is saved as it
                    // is. Only at scale 1 is an open item edit closed first through saveEdit.
                    if (mDoodleView != null && mDoodleView.getDoodleScale() > 1) {
                        try {
                            mDoodle.save();
                        } catch (Exception e) {
                            ToastUtils.show("发生错误：" + e.getMessage());
                            e.printStackTrace();
                        }
                    } else if (mDoodleView != null && mDoodleView.getDoodleScale() < 1) {
                        try {
                            mDoodle.save();
                        } catch (Exception e) {
                            ToastUtils.show("发生错误：" + e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        if (selectEditMode) {
                            saveEdit();
                        }
                        try {
                            mDoodle.save();
                        } catch (Exception e) {
                            ToastUtils.show("发生错误：" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        TextView btnReturn = (TextView) findViewById(R.id.btnReturn);
        btn_hand_write.setOnClickListener(this);
        btn_pen_text.setOnClickListener(this);
        btn_holl_rect.setOnClickListener(this);
        btn_holl_circle.setOnClickListener(this);
        btn_arrow.setOnClickListener(this);
        btnReturn.setOnClickListener(this);
        linBlack = (FrameLayout) findViewById(R.id.linBlack);
        linWhite = (FrameLayout) findViewById(R.id.linWhite);
        linOrange = (FrameLayout) findViewById(R.id.linOrange);
        linBlue = (FrameLayout) findViewById(R.id.linBlue);
        linGreen = (FrameLayout) findViewById(R.id.linGreen);
        linBlack.setOnClickListener(this);
        linWhite.setOnClickListener(this);
        linOrange.setOnClickListener(this);
        linBlue.setOnClickListener(this);
        linGreen.setOnClickListener(this);
        // The container that initDoodle adds the canvas view to.
        mFrameLayout = (FrameLayout) findViewById(R.id.doodle_container);
    }

    @Override
    public void showError(String error) {
        submitTag = true;
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String tag) {
        // Every reply except getClockPageDetail re-enables upload. That reply starts a follow-up
        // upload when the time check passes, and that upload's reply resets the flag.
        if (!StringUtils.equals("getClockPageDetail", tag))
            submitTag = true;
        if (StringUtils.equals("getClockPageDetail", tag)) {
            ClockPageDetailBean clockPageDetailBean = (ClockPageDetailBean) object;
            if (!ObjectUtils.isEmpty(clockPageDetailBean)) {
                long startTime = DateUtils.parseDateLong(clockPageDetailBean.getCurrentTime());
                long endTime = DateUtils.parseDateLong(watermarkTime);
                // Accepts the photo when the watermark time is within five minutes (300,000 ms) of
                // the server's current time, on either side. Example: server 10:00:00 and
                // watermark 10:03:00 give +180,000, which passes the second test. A 6-minute gap
                // fails both tests and shows the toast.
                if ((endTime - startTime <= 0) && (endTime - startTime >= -5 * 60 * 1000)) {
                    // Uploads the annotated file from the field, and the reply comes back under
                    // the uploadPhotos tag.
                    uploadPhoto(photoPath);
                } else if ((endTime - startTime >= 0) && (endTime - startTime <= 5 * 60 * 1000)) {
                    uploadPhoto(photoPath);
                } else {
                    ToastUtils.show("您的手机水印时间与本地标准时间相差过大，请点击重拍按钮重新提交！");
                }
            }
        } else if (StringUtils.equals(ApiUrls.overtimePhotoUpload, tag)) {
            // When the overtime upload succeeds, both temporary files are removed, then each open
            // CameraXPubActivity and this activity are finished.
            try {
                if (!ObjectUtils.isEmpty(path)) {
                    FileUtil.delete(this, path);
                    path = "";
                }

                if (!ObjectUtils.isEmpty(photoPath)) {
                    FileUtil.delete(this, photoPath);
                    photoPath = "";
                }

                // Walks the app's activity list and finishes each CameraXPubActivity so that
                // screen closes along with this one.
                for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                    if (ActivityUtils.getActivityList().get(i) instanceof CameraXPubActivity) {
                        ActivityUtils.getActivityList().get(i).finish();
                    }
                }
                finish();
            } catch (Exception e) {
                ToastUtils.show("出错了4：" + e.getMessage());
            }
        } else if (StringUtils.equals("uploadPhotosTo", tag)) {
            try {
                List<UploadFileBean> uploadFileBeans = (List<UploadFileBean>) object;
                // An empty reply returns without finishing, which leaves the user on this screen
                // with upload enabled again.
                if (uploadFileBeans.size() == 0) {
                    return;
                }
                UploadFileBean uploadFileBean = uploadFileBeans.get(0);
                // eventTag 5 sends the uploaded file's URLs, field name and id back to the web
                // page through the TYPE_EXA event keyed by uuid. Other tags post the file bean,
                // and only that branch deletes the local files here.
                if (eventTag == 5) {
                    List<UploadBean> uploadBeans = new ArrayList<>();
                    UploadBean uploadBean = new UploadBean();
                    uploadBean.setMinUrl(uploadFileBeans.get(0).getMinUrl());
                    uploadBean.setUrl(uploadFileBeans.get(0).getUrl());
                    uploadBean.setFieldName(uploadFileBeans.get(0).getFieldName());
                    uploadBean.setId(uploadFileBeans.get(0).getId());
                    uploadBeans.add(uploadBean);
                    HybridImageEntity hybridImageEntity = new HybridImageEntity();
                    hybridImageEntity.setUploadBeanList(uploadBeans);
                    EventBusUtils.post("TYPE_EXA", new HybridEntity(uuid, hybridImageEntity));

                    for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                        if (ActivityUtils.getActivityList().get(i) instanceof BaseCameraXH5Activity) {
                            ActivityUtils.getActivityList().get(i).finish();
                        }
                    }
                } else {
                    EventBusUtils.post(-1220, uploadFileBean);

                    if (!ObjectUtils.isEmpty(photoPath)) {
                        FileUtil.delete(this, photoPath);
                        photoPath = "";
                    }

                    if (!ObjectUtils.isEmpty(path)) {
                        FileUtil.delete(this, path);
                        path = "";
                    }

                    for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                        if (ActivityUtils.getActivityList().get(i) instanceof CameraXPubActivity) {
                            ActivityUtils.getActivityList().get(i).finish();
                        }
                    }
                }
                finish();
            } catch (Exception e) {
                ToastUtils.show("出错了3：" + e.getMessage());
                e.printStackTrace();
            }
        } else if (StringUtils.equals("uploadPhotos", tag)) {
            try {
                // The first entry of the reply list is the uploaded photo. The event code it is
                // posted with follows eventTag, and tags not listed below fall to -1240.
                List<UploadBean> uploadBeans = (List<UploadBean>) object;
                if (uploadBeans.size() == 0) {
                    return;
                }
                UploadBean uploadBean = uploadBeans.get(0);
                MLog.e("eventTag=======" + eventTag);
                if (eventTag == 1) {
                    EventBusUtils.post(-1241, uploadBean);
                } else if (eventTag == 2) {
                    EventBusUtils.post(-1242, uploadBean);
                } else if (eventTag == 3) {
                    EventBusUtils.post(-1243, uploadBean);
                } else if (eventTag == 4) {
                    EventBusUtils.post(-1244, uploadBean);
                } else if (eventTag == 6) {
                    // clockTag 1 and 3 build the same clock-in bean from the upload URL and the
                    // launch coordinates, and strip any '·' from the address. A source of "home"
                    // gets a normal post; any other source gets a sticky post, which a subscriber
                    // that registers later still receives.
                    if (clockTag == 1) {
                        List<String> listUrl = new ArrayList<>();
                        ClockInInfoBean clockInInfoBean = new ClockInInfoBean();
                        listUrl.add(uploadBean.getUrl());
                        clockInInfoBean.setListUrl(listUrl);
                        clockInInfoBean.setClockLat(lat);
                        clockInInfoBean.setClockLon(lon);
                        clockInInfoBean.setAddress(address.replace("·", ""));
                        if (TextUtils.equals(source, "home")) {
                            EventBus.getDefault().post(new AnyEventType(-1246, clockInInfoBean));
                        } else {
                            EventBus.getDefault().postSticky(new AnyEventType(-1216, clockInInfoBean));
                        }
                    } else if (clockTag == 2) {
                        EventBusUtils.post(-1213, uploadBean.getUrl());
                    } else if (clockTag == 3) {
                        List<String> listUrl = new ArrayList<>();
                        ClockInInfoBean clockInInfoBean = new ClockInInfoBean();
                        listUrl.add(uploadBean.getUrl());
                        clockInInfoBean.setListUrl(listUrl);
                        clockInInfoBean.setClockLat(lat);
                        clockInInfoBean.setClockLon(lon);
                        clockInInfoBean.setAddress(address.replace("·", ""));
                        if (TextUtils.equals(source, "home")) {
                            EventBus.getDefault().post(new AnyEventType(-1246, clockInInfoBean));
                        } else {
                            EventBus.getDefault().postSticky(new AnyEventType(-1216, clockInInfoBean));
                        }
                    }
                    // Closes the clock-in camera page for every eventTag 6 outcome, including
                    // clockTag values that post nothing.
                    for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                        if (ActivityUtils.getActivityList().get(i) instanceof CameraClockInActivity) {
                            ActivityUtils.getActivityList().get(i).finish();
                        }
                    }
                } else if (eventTag == 9) {
                    EventBusUtils.post(-1220, uploadBean);
                } else if (eventTag == 20) {
                    EventBusUtils.post(-1304, uploadBean);
                } else {
                    EventBusUtils.post(-1240, uploadBean);
                }
                // Runs for every eventTag once its event is posted.
                for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                    if (ActivityUtils.getActivityList().get(i) instanceof CameraXPubActivity) {
                        ActivityUtils.getActivityList().get(i).finish();
                    }
                }
                // Only eventTag 20 saves the annotated file to the gallery. Every other tag
                // deletes it.
                if (!ObjectUtils.isEmpty(photoPath)) {
                    // If a gallery copy is made, the annotated file stays on disk, and photoPath
                    // is cleared either way.
                    if (eventTag == 20) {
                        PhotoStorageUtils.saveImageToGallery(this, photoPath, false);
                    } else {
                        FileUtil.delete(this, photoPath);
                    }
                    photoPath = "";
                }

                // The original capture, when set, is deleted whatever eventTag was.
                if (!ObjectUtils.isEmpty(path)) {
                    FileUtil.delete(this, path);
                    path = "";
                }
                finish();
            } catch (Exception e) {
                ToastUtils.show("出错了1：" + e.getMessage());
                e.printStackTrace();
            }
        } else if (StringUtils.equals("checkInUploadPhoto", tag)) {
            // Second step of check-in: the URL of the uploaded photo and the launch location go to
            // spotClock, and its reply is handled in the next branch. clockStep carries the
            // sensorNumber extra.
            List<UploadBean> uploadBeans = (List<UploadBean>) object;
            if (uploadBeans.size() == 0) {
                return;
            }
            UploadBean uploadBean = uploadBeans.get(0);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("clcokAddress", address);
            map.put("clockLat", lat);
            map.put("clockLon", lon);
            map.put("clockStep", sensorNumber);
            map.put("url", uploadBean.getUrl());
            mPresenter.spotClock(map, "spotClock");
        } else if (StringUtils.equals("spotClock", tag)) {
            // Posts the spotClock reply list, then closes the clock-in camera page and this
            // screen.
            EventBusUtils.post(-1257, (List) object);
            for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                if (ActivityUtils.getActivityList().get(i) instanceof CameraClockInActivity) {
                    ActivityUtils.getActivityList().get(i).finish();
                }
            }
            finish();
        } else if (StringUtils.equals("uploadFileQualitys", tag)) {
            try {
                List<UploadFileBean> uploadFileBeans = (List<UploadFileBean>) object;
                // With no cameraType, only a non-empty reply is acted on: it is posted to
                // subscribers, the CameraXActivity pages are closed and both files are deleted. An
                // empty reply leaves the screen open.
                if (StringUtils.isEmpty(cameraType)) {
                    if (uploadFileBeans != null && uploadFileBeans.size() > 0) {
                        EventBusUtils.post(-1190, uploadFileBeans);
                        for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                            if (ActivityUtils.getActivityList().get(i) instanceof CameraXActivity) {
                                ActivityUtils.getActivityList().get(i).finish();
                            }
                        }
                        try {
                            if (!ObjectUtils.isEmpty(photoPath)) {
                                FileUtil.delete(this, photoPath);
                                photoPath = "";
                            }

                            if (!ObjectUtils.isEmpty(path)) {
                                FileUtil.delete(this, path);
                                path = "";
                            }
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }
                        finish();
                    }
                } else if (StringUtils.equals(cameraType, "2")) {
                    if (CollectionUtils.isNotEmpty(uploadFileBeans)) {
                        EventBusUtils.post(-1260, uploadFileBeans);
                    }

                    if (StringUtils.equals("1", SPUtils.getInstance().getString("savePicTag", "1"))) {
                        FileUtil.delete(this, photoPath);
                    } else {
                        PhotoStorageUtils.saveImageToGallery(this, photoPath, false);
                    }

                    if (!ObjectUtils.isEmpty(path)) {
                        FileUtil.delete(this, path);
                        path = "";
                    }
                    FileUtil.RemoveFile();
                    photoPath = "";
                    finish();
                } else {
                    if (StringUtils.equals("1", SPUtils.getInstance().getString("savePicTag", "1"))) {
                        FileUtil.delete(this, photoPath);
                    } else {
                        PhotoStorageUtils.saveImageToGallery(this, photoPath, false);
                    }

                    if (!ObjectUtils.isEmpty(path)) {
                        FileUtil.delete(this, path);
                        path = "";
                    }
                    FileUtil.RemoveFile();
                    photoPath = "";
                    finish();
                }
            } catch (Exception e) {
                ToastUtils.show("出错了2：" + e.getMessage());
            }
        }
    }

    @Override
    protected ICameraContract.Presenter initPresenter() {
        // The presenter reports back through showResult and showError, and each request names the
        // tag that its reply carries.
        return new CameraPresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    String source;
    private DoodleParams mDoodleParams;

    /**
     * Wires the undo button, builds the canvas over the source bitmap, attaches the gesture
     * listener that tracks selection, and adds the canvas to the container. initView must already
     * have run so that mFrameLayout is set.
     */
    private void initDoodle() {
        mBtnUndo = findViewById(R.id.btn_undo);
        // A long press clears the whole canvas after the user confirms. If a dialog interceptor is
        // registered on DoodleParams and returns true for CLEAR_ALL, it handles the press instead.
        mBtnUndo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (DoodleParams.getDialogInterceptor() != null) {
                    if (DoodleParams.getDialogInterceptor().onShow(DoodleActivity.this, mDoodle, DoodleParams.DialogType.CLEAR_ALL)) {
                        // 用户自定义弹窗时弹出
                        return true;
                    }
                }
                cn.hzw.doodle.dialog.DialogController.showEnterCancelDialog(DoodleActivity.this, DoodleActivity.this.getString(R.string.doodle_clear_screen),
                        DoodleActivity.this.getString(R.string.doodle_cant_undo_after_clearing),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDoodle.clear();
                            }
                        }, null);
                return true;
            }
        });
        mBtnUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoodle.undo();
            }
        });


        // Kept final so that onSaved can fall back to submitting this unannotated original when
        // the annotated bitmap can't be used.
        final Bitmap bitmap = cn.forward.androids.utils.ImageUtils.createBitmapFromPath(path, this);
        mDoodleView = new MyDoodleView(this, bitmap,
                true, new IDoodleListener() {
            // Any canvas error shows a toast and closes the screen.
            public void onError(int code, String desc) {
                ToastUtils.show("发生错误：" + desc);
                finish();
            }

            @Override
            public void onReady(cn.hzw.doodle.core.IDoodle doodle) {
                // Starts in freehand brush mode at size 18, with the colour that selectColor left
                // in colorTypes.
                if (mDoodle != null) {
                    mDoodle.setSize(DEFAULT_TEXT_SIZE);
                    mDoodle.setPen(DoodlePen.BRUSH);
                    mDoodle.setShape(DoodleShape.HAND_WRITE);
                    mDoodle.setColor(new DoodleColor(colorTypes));
                }

                mTouchGestureListener.setSupportScaleItem(mDoodleParams.mSupportScaleItem);

                // Both entries are read back from the canvas after the size is set, so the map
                // holds what getSize and getUnitSize report.
                mPenSizeMap.put(DoodlePen.BRUSH, mDoodle.getSize());
                mPenSizeMap.put(DoodlePen.TEXT, mDoodle.getUnitSize() * DEFAULT_TEXT_SIZE);
            }

            @Override
            public void onSaved(cn.hzw.doodle.core.IDoodle doodle, Bitmap doodleBitmap, final Runnable runnable) {
                // Writes the annotated bitmap to a new file and submits it. If the bitmap is
                // missing or recycled, the write returns an empty path, or anything throws, submit
                // gets the original bitmap and path instead.
                try {
                    if (doodleBitmap != null && !doodleBitmap.isRecycled()) {
                        // photoPath is set here even when the write returns empty, and later code
                        // treats an empty value as "no annotated file".
                        photoPath = ImageUtils.saveBitmaps(doodleBitmap, false);
                        if (StringUtils.isEmpty(photoPath)) {
                            submit(bitmap, path);
                        } else {
                            submit(doodleBitmap, photoPath);
                        }
                    } else {
                        DoodleActivity.this.submit(bitmap, path);
                    }
                } catch (Exception e) {
                    DoodleActivity.this.submit(bitmap, path);
                    ToastUtils.show("发生错误：" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        mDoodle = mDoodleView;
        // Besides gestures, this listener reports selection changes. Its three fields back up the
        // pen, colour and size that were in use before an item was selected, so they can be
        // restored when the item is released.
        mTouchGestureListener = new MyDoodleOnTouchGestureListener(mDoodleView, new cn.hzw.doodle.DoodleOnTouchGestureListener.ISelectionListener() {
            cn.hzw.doodle.core.IDoodlePen mLastPen = null;
            cn.hzw.doodle.core.IDoodleColor mLastColor = null;
            Float mSize = null;

            private cn.hzw.doodle.core.IDoodleItemListener mIDoodleItemListener = new cn.hzw.doodle.core.IDoodleItemListener() {
                @Override
                public void onPropertyChanged(int property) {
                    if (mTouchGestureListener.getSelectedItem() == null) {
                    }
                }
            };

            @Override
            public void onCreateSelectableItem(cn.hzw.doodle.core.IDoodle doodle, float x, float y) {
                // When the gesture listener asks for a new item, only the text pen creates one,
                // through the note dialog. Other pens do nothing here.
                if (mDoodle.getPen() == DoodlePen.TEXT) { //文字
                    createDoodleText(null, x, y);
                }
            }

            @Override
            public void onSelectedItem(cn.hzw.doodle.core.IDoodle doodle, IDoodleSelectableItem IDoodleSelectableItem, boolean selected) {
                // Mirrors the selection into selectEditMode for the toolbar handlers.
                selectEditMode = selected;
                if (selected) { //选中
                    // 备份当前的值
                    if (mLastPen == null) {
                        mLastPen = mDoodle.getPen();
                    }
                    if (mLastColor == null) {
                        mLastColor = mDoodle.getColor();
                    }
                    if (mSize == null) {
                        mSize = mDoodle.getSize();
                    }

                    // Edit mode plus the item's own pen, colour and size make later toolbar
                    // changes apply to the selected item.
                    mDoodleView.setEditMode(true);
                    if (mDoodle != null) {
                        // 设置选中item的属性
                        mDoodle.setPen(IDoodleSelectableItem.getPen());
                        mDoodle.setColor(IDoodleSelectableItem.getColor());
                        mDoodle.setSize(IDoodleSelectableItem.getSize());
                    }
                    IDoodleSelectableItem.addItemListener(mIDoodleItemListener);
                } else { //未选中
                    IDoodleSelectableItem.removeItemListener(mIDoodleItemListener);
                    // Another item is still selected, so the backups are kept until that item is
                    // released too.
                    if (mTouchGestureListener.getSelectedItem() != null) {
                        return;
                    }
                    if (mLastPen != null && mDoodle != null) {
                        mDoodle.setPen(mLastPen);
                        mLastPen = null;
                    }
                    if (mLastColor != null && mDoodle != null) {
                        mDoodle.setColor(mLastColor);
                        mLastColor = null;
                    }
                    // If setSize throws, mSize is not cleared, and the next release tries the
                    // restore again.
                    if (mSize != null && mDoodle != null) {
                        try {
                            mDoodle.setSize(mSize);
                            mSize = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mDoodleView.setEditMode(false);
                }
            }
        });

        // Touch events pass through this detector to the gesture listener above.
        final DoodleTouchDetector touchDetector = new DoodleTouchDetector(getApplicationContext(), mTouchGestureListener);
        mDoodleView.setDefaultTouchDetector(touchDetector);

        mDoodle.setDoodleMinScale(mDoodleParams.mMinScale);
        mDoodle.setDoodleMaxScale(mDoodleParams.mMaxScale);
        mDoodle.setIsDrawableOutside(mDoodleParams.mIsDrawableOutside);
        // -1, -1 is MATCH_PARENT for width and height, so the canvas fills the container.
        mFrameLayout.addView(mDoodleView, -1, -1);
    }

    /**
     * A DoodleView subclass that maps pens and shapes to toolbar button ids, switches to the
     * current colorTypes when the text pen is chosen, and passes size changes on to the selected
     * item. The canvas that initDoodle builds is a MyDoodleView, not this class.
     */
    private class DoodleViewWrapper extends DoodleView {
        private Map<cn.hzw.doodle.core.IDoodlePen, Integer> mBtnPenIds = new HashMap<>();
        private Map<IDoodleShape, Integer> mBtnShapeIds;


        /**
         * The four constructors match DoodleView's and fill the same pen and shape button-id maps.
         */
        public DoodleViewWrapper(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
            super(context, bitmap, optimizeDrawing, listener);

            mBtnPenIds.put(DoodlePen.TEXT, R.id.btn_pen_text);
            mBtnShapeIds = new HashMap<>();
            mBtnShapeIds.put(DoodleShape.HAND_WRITE, R.id.btn_hand_write);
            mBtnShapeIds.put(DoodleShape.HOLLOW_RECT, R.id.btn_holl_rect);
            mBtnShapeIds.put(DoodleShape.HOLLOW_CIRCLE, R.id.btn_holl_circle);
            mBtnShapeIds.put(DoodleShape.ARROW, R.id.btn_arrow);
        }

        public DoodleViewWrapper(Context context, Bitmap bitmap, IDoodleListener listener) {
            super(context, bitmap, listener);

            mBtnPenIds.put(DoodlePen.TEXT, R.id.btn_pen_text);
            mBtnShapeIds = new HashMap<>();
            mBtnShapeIds.put(DoodleShape.HAND_WRITE, R.id.btn_hand_write);
            mBtnShapeIds.put(DoodleShape.HOLLOW_RECT, R.id.btn_holl_rect);
            mBtnShapeIds.put(DoodleShape.HOLLOW_CIRCLE, R.id.btn_holl_circle);
            mBtnShapeIds.put(DoodleShape.ARROW, R.id.btn_arrow);
        }

        public DoodleViewWrapper(Context context, Bitmap bitmap, IDoodleListener listener, IDoodleTouchDetector mosaicPainter) {
            super(context, bitmap, listener, mosaicPainter);

            mBtnPenIds.put(DoodlePen.TEXT, R.id.btn_pen_text);
            mBtnShapeIds = new HashMap<>();
            mBtnShapeIds.put(DoodleShape.HAND_WRITE, R.id.btn_hand_write);
            mBtnShapeIds.put(DoodleShape.HOLLOW_RECT, R.id.btn_holl_rect);
            mBtnShapeIds.put(DoodleShape.HOLLOW_CIRCLE, R.id.btn_holl_circle);
            mBtnShapeIds.put(DoodleShape.ARROW, R.id.btn_arrow);
        }

        public DoodleViewWrapper(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener, IDoodleTouchDetector mosaicPainter) {
            super(context, bitmap, optimizeDrawing, listener, mosaicPainter);

            mBtnPenIds.put(DoodlePen.TEXT, R.id.btn_pen_text);
            mBtnShapeIds = new HashMap<>();
            mBtnShapeIds.put(DoodleShape.HAND_WRITE, R.id.btn_hand_write);
            mBtnShapeIds.put(DoodleShape.HOLLOW_RECT, R.id.btn_holl_rect);
            mBtnShapeIds.put(DoodleShape.HOLLOW_CIRCLE, R.id.btn_holl_circle);
            mBtnShapeIds.put(DoodleShape.ARROW, R.id.btn_arrow);
        }

        @Override
        public void setPen(cn.hzw.doodle.core.IDoodlePen pen) {
            getPen();
            super.setPen(pen);

            // The text pen is set to the current palette colour through mDoodle, which is the
            // activity's canvas, not this instance.
            if (pen == DoodlePen.TEXT) {
                DoodleColor doodleColor = new DoodleColor(colorTypes);
                mDoodle.setColor(doodleColor);
            }
        }

        @Override
        public void setShape(IDoodleShape shape) {
            super.setShape(shape);
        }

        @Override
        public void setSize(float size) {
            super.setSize(size);

            // Resizing while an item is selected resizes that item too.
            if (mTouchGestureListener.getSelectedItem() != null) {
                mTouchGestureListener.getSelectedItem().setSize(getSize());
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The same double-tap guard covers the swatches, the tool buttons and the back button.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Swatch taps only set colorType; selectColor then does the highlight, the colour lookup
        // and the canvas update.
        if (v.getId() == R.id.linBlack) {
            colorType = 0;
            selectColor();
        } else if (v.getId() == R.id.linWhite) {
            colorType = 1;
            selectColor();
        } else if (v.getId() == R.id.linOrange) {
            colorType = 2;
            selectColor();
        } else if (v.getId() == R.id.linBlue) {
            colorType = 3;
            selectColor();
        } else if (v.getId() == R.id.linGreen) {
            colorType = 4;
            selectColor();
        } else if (v.getId() == R.id.btn_hand_write) {
            // Closing an open item edit before switching tools stops the new pen and shape from
            // being applied to that item through edit mode.
            if (selectEditMode) {
                saveEdit();
            }
            clearLin();
            // clearLin resets every tool background first, so only the tapped tool stays
            // highlighted.
            btn_hand_write.setBackground(getResources().getDrawable(R.color.base_color_DDE2E5));
            if (mDoodle != null) {
                // Freehand, rectangle and circle use size 18, the arrow uses 30 and text uses 50.
                mDoodle.setSize(18);
                mDoodle.setPen(DoodlePen.BRUSH);
                mDoodle.setShape(DoodleShape.HAND_WRITE);
            }
        } else if (v.getId() == R.id.btn_pen_text) {
            if (selectEditMode) {
                saveEdit();
            }
            clearLin();
            btn_pen_text.setBackground(getResources().getDrawable(R.color.base_color_DDE2E5));
            if (mDoodle != null) {
                mDoodle.setSize(50);
                mDoodle.setPen(DoodlePen.TEXT);
            }
        } else if (v.getId() == R.id.btn_holl_rect) {
            if (selectEditMode) {
                saveEdit();
            }
            clearLin();
            btn_holl_rect.setBackground(getResources().getDrawable(R.color.base_color_DDE2E5));
            if (mDoodle != null) {
                mDoodle.setSize(18);
                mDoodle.setPen(DoodlePen.BRUSH);
                mDoodle.setShape(DoodleShape.HOLLOW_RECT);
            }
        } else if (v.getId() == R.id.btn_holl_circle) {
            if (selectEditMode) {
                saveEdit();
            }
            clearLin();
            btn_holl_circle.setBackground(getResources().getDrawable(R.color.base_color_DDE2E5));
            if (mDoodle != null) {
                mDoodle.setSize(18);
                mDoodle.setPen(DoodlePen.BRUSH);
                mDoodle.setShape(DoodleShape.HOLLOW_CIRCLE);
            }
        } else if (v.getId() == R.id.btn_arrow) {
            if (selectEditMode) {
                saveEdit();
            }
            clearLin();
            btn_arrow.setBackground(getResources().getDrawable(R.color.base_color_DDE2E5));
            if (mDoodle != null) {
                mDoodle.setSize(30);
                mDoodle.setPen(DoodlePen.BRUSH);
                mDoodle.setShape(DoodleShape.ARROW);
            }
        } else if (v.getId() == R.id.btnReturn) {
            try {
                // Back deletes the original capture file and closes. If the deletion throws, the
                // screen still closes.
                if (!ObjectUtils.isEmpty(path)) {
                    FileUtil.delete(this, path);
                    path = "";
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    /**
     * Resets all five tool buttons to a white background.
     */
    private void clearLin() {
        btn_hand_write.setBackground(getResources().getDrawable(R.color.white));
        btn_pen_text.setBackground(getResources().getDrawable(R.color.white));
        btn_holl_rect.setBackground(getResources().getDrawable(R.color.white));
        btn_holl_circle.setBackground(getResources().getDrawable(R.color.white));
        btn_arrow.setBackground(getResources().getDrawable(R.color.white));
    }

    /**
     * Resets all five colour swatches to white; selectColor calls it before highlighting one.
     */
    private void clear() {
        linBlack.setBackground(getResources().getDrawable(R.color.white));
        linWhite.setBackground(getResources().getDrawable(R.color.white));
        linOrange.setBackground(getResources().getDrawable(R.color.white));
        linBlue.setBackground(getResources().getDrawable(R.color.white));
        linGreen.setBackground(getResources().getDrawable(R.color.white));
    }

    /**
     * Ends item editing: it reads the drawable-outside setting and sets the same value back,
     * recentres through the gesture listener, and clears the selection.
     */
    private void saveEdit() {
        mLastIsDrawableOutside = mDoodle.isDrawableOutside();
        if (mLastIsDrawableOutside != null) {
            mDoodle.setIsDrawableOutside(mLastIsDrawableOutside);
        }
        mTouchGestureListener.center();
        mTouchGestureListener.getSelectedItem();
        mTouchGestureListener.setSelectedItem(null);
    }

    /**
     * Highlights the swatch for colorType, stores its resource colour in colorTypes and sets that
     * colour on the canvas. An open item edit is closed first, so the colour is not applied to
     * that item. An index outside 0–4 leaves every swatch cleared and the colour unchanged.
     */
    private void selectColor() {
        clear();
        if (selectEditMode) {
            saveEdit();
        }
        switch (colorType) {
            case 0:
                linBlack.setBackground(getResources().getDrawable(R.drawable.common_bg_white_stroke_8a9399_6_radius_12));
                int color = getResources().getColor(R.color.base_color_000000);
                colorTypes = color;
                mDoodle.setColor(new DoodleColor(colorTypes));
                break;
            case 1:
                linWhite.setBackground(getResources().getDrawable(R.drawable.common_bg_white_stroke_8a9399_6_radius_12));
                color = getResources().getColor(R.color.white);
                colorTypes = color;
                mDoodle.setColor(new DoodleColor(colorTypes));
                break;
            case 2:
                linOrange.setBackground(getResources().getDrawable(R.drawable.common_bg_white_stroke_8a9399_6_radius_12));
                color = getResources().getColor(R.color.base_color_FF8F06);
                colorTypes = color;
                mDoodle.setColor(new DoodleColor(colorTypes));
                break;
            case 3:
                linBlue.setBackground(getResources().getDrawable(R.drawable.common_bg_white_stroke_8a9399_6_radius_12));
                color = getResources().getColor(R.color.base_color_45A9FF);
                colorTypes = color;
                mDoodle.setColor(new DoodleColor(colorTypes));
                break;
            case 4:
                linGreen.setBackground(getResources().getDrawable(R.drawable.common_bg_white_stroke_8a9399_6_radius_12));
                color = getResources().getColor(R.color.base_color_main_color);
                colorTypes = color;
                mDoodle.setColor(new DoodleColor(colorTypes));
                break;
            default:
                clear();
                break;
        }
    }

    /**
     * Opens the note dialog, and confirming with empty text shows a toast and keeps the dialog
     * open. onCreateSelectableItem passes null, so on confirm a new text item is made at the given
     * point with the current size and a copy of the current colour, then added and selected. A
     * non-null item only has its text replaced.
     */
    private void createDoodleText(final DoodleText item, final float localX, final float localY) {
        // Nothing is shown while the activity is finishing, so no dialog opens on a closing
        // window.
        if (isFinishing()) {
            return;
        }
        PatrolEditDialog patrolEditDialog = new PatrolEditDialog(this);
        patrolEditDialog.show();
        patrolEditDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != patrolEditDialog.edtNote && TextUtils.isEmpty(patrolEditDialog.edtNote.getText().toString())) {
                    ToastUtils.show("请输入内容！");
                } else {
                    if (item == null) {
                        final DoodleText item = new DoodleText(mDoodle, patrolEditDialog.edtNote.getText().toString(),
                                mDoodle.getSize(), mDoodle.getColor().copy(), localX, localY);
                        mDoodle.addItem(item);
                        mTouchGestureListener.setSelectedItem(item);
                    } else {
                        item.setText(patrolEditDialog.edtNote.getText().toString());
                        KeyboardUtils.hideSoftInput(patrolEditDialog.tvConfirm);
                    }
                    mDoodle.refresh();
                    patrolEditDialog.dismiss();
                }
            }
        });
    }

    /**
     * The path parameter hides the field: it is the annotated file when onSaved wrote one,
     * otherwise the original, while some branches read the photoPath and path fields directly. Any
     * exception re-enables upload and shows a toast.
     */
    private void submit(Bitmap bitmap, String path) {
        try {
            // The coordinates are stamped into the file before any branch reads or uploads it.
            addExifData(path);
            if (eventTag == 5) {
                // Tag 5 with no cameraType sends the image back to the web page as base64 together
                // with address, position, steps and watermark time, then closes the H5 camera page
                // and this screen. With a cameraType set, it uploads instead.
                if (StringUtils.isEmpty(cameraType)) {
                    String data = HybridUtils.bitmapToBase64(com.blankj.utilcode.util.ImageUtils.getBitmap(path));
                    HybridImageEntity hybridImageEntity = new HybridImageEntity();
                    hybridImageEntity.setAddress(address);
                    hybridImageEntity.setPosition(position);
                    hybridImageEntity.setWalkSteps(sensorNumber);
                    hybridImageEntity.setData(data);
                    hybridImageEntity.setWaterTime(time);
                    EventBusUtils.post("TYPE_EXA", new HybridEntity(uuid, hybridImageEntity));
                    for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                        if (ActivityUtils.getActivityList().get(i) instanceof CameraXH5Activity) {
                            ActivityUtils.getActivityList().get(i).finish();
                        }
                    }
                    finish();
                } else {
                    uploadPhotoTo(path);
                }
            } else if (eventTag == 6) {
                // Tag 6 without usable coordinates uploads straight away. Otherwise the server's
                // time is fetched first, and the upload happens in showResult after the watermark
                // check. A lat that is not a number throws here and ends in the catch below.
                if (ObjectUtils.isEmpty(lat) || !CoordinateConverter.isAMapDataAvailable(Double.valueOf(lat), Double.valueOf(lon))) {
                    uploadPhoto(photoPath);
                } else {
                    getClockPageDetail();
                }
            } else if (eventTag == 7) {
                String data = HybridUtils.bitmapToBase64(com.blankj.utilcode.util.ImageUtils.getBitmap(path));
                HybridImageEntity hybridImageEntity = new HybridImageEntity();
                hybridImageEntity.setAddress(address);
                hybridImageEntity.setPosition(position);
                hybridImageEntity.setWalkSteps(sensorNumber);
                hybridImageEntity.setData(data);
                hybridImageEntity.setWaterTime(time);
                EventBusUtils.post("TYPE_EXA", new HybridEntity(uuid, hybridImageEntity));

                for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                    if (ActivityUtils.getActivityList().get(i) instanceof CameraXH5Activity) {
                        ActivityUtils.getActivityList().get(i).finish();
                    }
                }
                finish();
            } else if (eventTag == 8) {
                if (StringUtils.isEmpty(cameraType)) {
                    uploadPhotos(path);
                } else if (StringUtils.equals("3", SPUtils.getInstance().getString("savePicTag", "1")) && StringUtils.equals("1", cameraType)) {
                    PhotoStorageUtils.saveImageToGallery(this, photoPath, false);
                    if (!ObjectUtils.isEmpty(this.path)) {
                        FileUtil.delete(this, this.path);
                        this.path = "";
                    }
                    ToastUtils.show("本地保存成功！");
                    finish();
                } else {
                    uploadPhotos(path);
                }
            } else if (eventTag == 9) {
                uploadPhotoTo(path);
            } else if (eventTag == 10) {
                overtimePhotoUpload(path);
            } else if (eventTag == 11) {
                checkInUploadPhoto(path);
            } else if (eventTag == 20) {
                uploadPhoto(path);
            } else {
                uploadPhoto(path);
            }
        } catch (Exception e) {
            submitTag = true;
            ToastUtils.show("发生错误：" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Writes "lat,lon" from the stored location into the file's EXIF UserComment; for example,
     * 30.5 and 114.3 become "30.5,114.3". Missing files, and locations with a negative latitude or
     * longitude, are left unstamped. Only IOException is caught here, so other exceptions reach
     * submit's catch.
     */
    private void addExifData(String imgPath) {
        try {
            if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                double latitude = locationInfo.getLat();
                double longitude = locationInfo.getLon();
                if (!(latitude < 0) && !(longitude < 0)) {
                    ExifInterface exifInterface = new ExifInterface(imgPath);
                    exifInterface.setAttribute("UserComment", (latitude + "," + longitude));
                    exifInterface.saveAttributes();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the server's clock-in page details at the launch coordinates. The current time in
     * the reply drives the watermark check in showResult.
     */
    private void getClockPageDetail() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("clockLon", lon);
        map.put("clockLat", lat);
        mPresenter.getClockPageDetail(map, "getClockPageDetail", true);
    }

    private void checkInUploadPhoto(String path) {
        // A loading dialog stays up while the image is compressed on a background thread, and both
        // callbacks dismiss it.
        getDialog(getString(com.elmelio.common_library.R.string.dialog_loading)).show();
        new Thread(() -> LuBanUtils.getInstance().compress(atys, path, 500, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(com.elmelio.common_library.R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                // If the compressed file's size comes back empty, the uncompressed file is
                // uploaded instead. Either way, the reply arrives as checkInUploadPhoto.
                if (ObjectUtils.isEmpty(com.blankj.utilcode.util.FileUtils.getSize(file.getPath()))) {
                    MultipartBody.Part part = FileUtil.file2Part(new File(path));
                    mPresenter.uploadPhoto(part, moduleType, "checkInUploadPhoto");
                } else {
                    MultipartBody.Part part = FileUtil.file2Part(file);
                    mPresenter.uploadPhoto(part, moduleType, "checkInUploadPhoto");
                }
            }
        })).start();
    }

    /**
     * Sends the file with the launch location and a one-entry list that holds photoTime. The reply
     * is handled under the overtimePhotoUpload URL tag.
     */
    private void overtimePhotoUpload(String path) {
        MultipartBody.Part part = FileUtil.file2Part(new File(path));
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("positionLon", lon);
        map.put("positionLat", lat);
        map.put("positionAddress", address);
        List<String> list = new ArrayList<>();
        list.add(photoTime);
        map.put("photoTimeList", list);
        mPresenter.overtimePhotoUpload(part, map, ApiUrls.overtimePhotoUpload);
    }


    /**
     * Plain upload whose reply is handled under uploadPhotos. An empty path stops here with a
     * toast.
     */
    private void uploadPhoto(String path) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        MultipartBody.Part part = FileUtil.file2Part(new File(path));
        mPresenter.uploadPhoto(part, moduleType, "uploadPhotos");
    }

    /**
     * Quality-photo upload: sends the file with steps, address, area, watermark time, the optional
     * group list and the optional task id. With no cameraType it calls uploadFileQuality,
     * otherwise uploadFileQualitys, and both replies come back as uploadFileQualitys.
     */
    private void uploadPhotos(String photoPath) {
        if (StringUtils.isEmpty(photoPath)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        MultipartBody.Part part = FileUtil.file2Part(new File(photoPath));
        HashMap<String, Object> map = new HashMap<>();
        if (eventTag == 8) {
            map.put("moduleType", "qualityModule");
        }
        map.put("walkSteps", sensorNumber);
        map.put("address", address);
        if (qualityGroupList != null) {
            map.put("qualityGroupList", qualityGroupList);
        }
        map.put("areasId", areasId);
        map.put("waterTime", time);
        if (!StringUtils.isEmpty(cameraType)) {
            map.put("cameraType", cameraType);
            // For cameraType "2", a savePicTag of "1" or "2" adds saveFlag "1". An unset
            // preference counts as "2", so the flag is added then too; any other stored value
            // leaves it out.
            if (StringUtils.equals(cameraType, "2")) {
                if (StringUtils.equals("1", SPUtils.getInstance().getString("savePicTag", "2"))) {
                    map.put("saveFlag", "1");
                } else if (StringUtils.equals("2", SPUtils.getInstance().getString("savePicTag", "2"))) {
                    map.put("saveFlag", "1");
                }
            }
        }
        map.put("moduleType", moduleType);
        if (!TextUtils.isEmpty(checkTaskId)) {
            map.put("inspectionTaskId", checkTaskId);
        }
        if (StringUtils.isEmpty(cameraType)) {
            mPresenter.uploadFileQuality(part, map, "uploadFileQualitys");
        } else {
            mPresenter.uploadFileQualitys(part, map, "uploadFileQualitys");
        }
    }


    /**
     * Uploads with only moduleType and the optional task id; the reply is handled under
     * uploadPhotosTo.
     */
    private void uploadPhotoTo(String photoPath) {
        MultipartBody.Part part = FileUtil.file2Part(new File(photoPath));
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("moduleType", moduleType);
        if (!TextUtils.isEmpty(checkTaskId)) {
            hashMap.put("inspectionTaskId", checkTaskId);
        }
        mPresenter.uploadFileQualitys(part, hashMap, "uploadPhotosTo");
    }

    @Override
    protected void onDestroy() {
        if (null != mDoodleView) {
            mDoodleView = null;
        }

        // Deletes the original capture on any exit. The success paths have already cleared path,
        // so this covers exits that did not go through them.
        if (!ObjectUtils.isEmpty(path)) {
            FileUtil.delete(this, path);
            path = "";
        }
        super.onDestroy();
    }

    /**
     * Group ids from the launch extras; uploadPhotos sends them only when the list is non-null.
     */
    ArrayList<String> qualityGroupList;
}
