/*
 * Lets the user choose a start and end time, searches the device for recordings in that window,
 * and plays the first match on a SurfaceView through a CloudVideoPlayer with stop, sound,
 * local-recording and snapshot controls. onQueryVideo runs the search on an io thread and hands
 * the first file to the main thread. There it is stored and passed to startBackPlayCheck, which
 * validates serial and channel and may ask before using mobile data; startBackPlay then builds a
 * fresh player. The flags isPlayOpenStatus, isSoundOpenStatus and isRecordOpenStatus are shared
 * state: player callbacks set them, stopBackPlay clears them, and the click handlers read them to
 * decide what each button does. The surface callback stops playback when the surface is destroyed
 * and replays the stored file when it is recreated, while orientation changes resize the player
 * area.
 */
package com.elmelio.home_module.ui.depot.view;

import picker.widget.DateTimePicker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.BitmapUtil;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.depot.helper.DisplayUtils;
import com.elmelio.home_module.ui.depot.helper.ScreenOrientationHelper;
import com.elmelio.home_module.ui.depot.presenter.DepotPresenter;
import com.elmelio.home_module.ui.depot.presenter.IDepotContract;
import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.hikvision.cloud.sdk.core.CloudOpenSDKListener;
import com.hikvision.cloud.sdk.core.CloudVideoPlayer;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.widget.CheckTextButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the IDepotContract.View for a DepotPresenter, while all playback work is done here
 * directly against the player SDK.
 */
public class DeportPlaybackActivity extends BaseMvpActivity<IDepotContract.Presenter> implements IDepotContract.View {

    @BindView(R2.id.backplay_id_surface_v)
    SurfaceView mBackPlayerSv;
    @BindView(R2.id.player_area_rl)
    RelativeLayout mPlayerAreaRl;
    @BindView(R2.id.auto_toolbar)
    AutoToolbar toolbar;
    @BindView(R2.id.play_progressBar)
    ProgressBar mProgressBar;
    @BindView(R2.id.player_fullscreen_btn)
    CheckTextButton mPlayerFullScreenBtn;
    @BindView(R2.id.player_play_large_btn)
    RelativeLayout mPlayerPlayLargeBtn;
    @BindView(R2.id.play_stop_btn)
    ImageView mPlayerStopBtn;
    @BindView(6011)
    ImageView mPlayerPrintscreenBtn;
    @BindView(R2.id.play_sound_btn)
    ImageView mPlayerSoundBtn;
    @BindView(6017)
    ImageView mPlayerTranscribeBtn;
    @BindView(R2.id.player_control_ll)
    LinearLayout mPlayerControlLl;
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R2.id.lin_time)
    LinearLayout linTime;
    /**
     * Image view inside the snapshot popup, looked up again each time the popup is rebuilt.
     */
    private ImageView mCaptureImgIv;
    private PopupWindow mCapturePicPopupWindow;

    private boolean isPlayOpenStatus;//是否正在播放中
    private boolean isSoundOpenStatus; //声音是否开启
    private boolean isRecordOpenStatus; //是否正在录制

    /**
     * Current player; startBackPlay releases the old one before creating a new one, and onDestroy
     * releases the last one.
     */
    private CloudVideoPlayer mBackPlayer;
    /**
     * Last files chosen for playback, kept so stop/play and surface recreation can replay the same
     * recording.
     */
    private EZDeviceRecordFile mEZDeviceRecordile;
    private EZCloudRecordFile mEZCloudRecordFile;
    private ScreenOrientationHelper mScreenOrientationHelper = null;
    /**
     * When true, startBackPlay sets a verify code on the new player before starting.
     */
    private boolean isEncry;
    /**
     * Chooses which stored file a replay uses; onQueryVideo sets it to true after a successful
     * device search.
     */
    private boolean isDeviceRecord;
    /**
     * Last accepted picker values, unsuffixed for the start time and suffixed 1 for the end time;
     * a year of 0 means the picker has not yet been seeded from the current time.
     */
    private int pickerYear, pickerMonth, pickerDay, pickerHour, pickerMinute,
            pickerYear1, pickerMonth1, pickerDay1, pickerHour1, pickerMinute1;
    private String deviceSerial;
    private int channelNo;
    /**
     * Lets the first surfaceCreated pass without replaying, since nothing has been played at that
     * point.
     */
    private boolean isHolderFirstCreated = true;
    /**
     * Snapshot of isPlayOpenStatus taken when the surface is destroyed, because stopBackPlay
     * clears the live flag before the surface comes back.
     */
    private boolean isOldPlaying;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_depot_playback;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // A missing channelNo extra defaults to 0, which startBackPlayCheck and onQueryVideo both
        // reject as missing.
        deviceSerial = getIntent().getStringExtra("deviceSerial");
        channelNo = getIntent().getIntExtra("channelNo", 0);
        // The default window runs from midnight today to the end of the current minute; at 14:05
        // the end text becomes "<today> 14:05:59", so recordings in that minute are included.
        String time = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        String nowDay = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        tvStartTime.setText(nowDay + " 00:00:00");
        tvEndTime.setText(time + ":59");
        // onStart dereferences mScreenOrientationHelper, so the helper has to exist before the
        // activity starts.
        initPlay();
    }

    private void initPlay() {
        mScreenOrientationHelper = new ScreenOrientationHelper(this, mPlayerFullScreenBtn);
        mBackPlayerSv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The first creation is the initial layout, so there is nothing to resume; later
                // creations follow a destroy, which stopped playback.
                if (isHolderFirstCreated) {
                    isHolderFirstCreated = false;
                } else {
                    // Replays only if playback was running when the surface went away, using
                    // whichever file type was last played.
                    if (isOldPlaying) {
                        if (isDeviceRecord) {
                            startBackPlayCheck(isEncry, mEZDeviceRecordile, null);
                        } else {
                            startBackPlayCheck(isEncry, null, mEZCloudRecordFile);
                        }
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Record the playing state before stopBackPlay resets isPlayOpenStatus to false.
                isOldPlaying = isPlayOpenStatus;
                stopBackPlay();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait, and only a back press in portrait leaves
        // the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mScreenOrientationHelper.portrait();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // Landscape hides the status bar, toolbar and time row so the player area can take
                // the whole screen.
                BarUtils.setStatusBarVisibility(this, false);
                ViewGroup.LayoutParams params = mPlayerAreaRl.getLayoutParams();
                //当屏幕为横方向时，播放区域充满全屏幕
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                linTime.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait restores the bars and gives the player area a fixed 200dp height at
                // full width.
                BarUtils.setStatusBarVisibility(this, true);
                ViewGroup.LayoutParams params1 = mPlayerAreaRl.getLayoutParams();
                //当屏幕为纵方向时，播放区域充满屏幕宽度
                params1.height = DisplayUtils.dp2px(this, 200);
                params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                linTime.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The player may still be null if nothing was ever played.
        if (mBackPlayer != null) {
            mBackPlayer.release();
        }
        super.onDestroy();
    }

    @OnClick({R2.id.tv_start_time, R2.id.tv_end_time})
    void onPicker(View view) {
        if (view.getId() == R.id.tv_start_time) {
            // Seeds the picker with the current date and time on its first opening; later openings
            // reuse the last accepted selection.
            if (pickerYear <= 0) {
                pickerYear = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
                pickerMonth = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
                pickerDay = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
                pickerHour = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("HH")));
                pickerMinute = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("mm")));
            }
            showPickerStart();
        } else if (view.getId() == R.id.tv_end_time) {
            // The end picker keeps its own separate values, seeded the same way on first use.
            if (pickerYear1 <= 0) {
                pickerYear1 = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
                pickerMonth1 = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
                pickerDay1 = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
                pickerHour1 = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("HH")));
                pickerMinute1 = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("mm")));
            }
            showPickerEnd();
        }
    }

    @OnClick({R2.id.player_play_large_btn, R2.id.backplay_id_surface_v, R2.id.play_stop_btn, R2.id.play_sound_btn, R2.id.play_transcribe_rel, R2.id.play_printscreen_rel})
    void onPlay(View view) {
        // Ignores rapid repeated taps, which could otherwise start or stop the player twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        String resultStr;
        int viewId = view.getId();
        if (viewId == R.id.player_play_large_btn) {
            // Replays the stored device file; if no search has stored one yet, startBackPlayCheck
            // returns immediately because both files are null.
            startBackPlayCheck(isEncry, mEZDeviceRecordile, null);
        } else if (viewId == R.id.backplay_id_surface_v) {
            // Tapping the video toggles the control bar, but only while playback is on.
            if (!isPlayOpenStatus) {
                return;
            }
            if (mPlayerControlLl.getVisibility() == View.VISIBLE) {
                mPlayerControlLl.setVisibility(View.GONE);
            } else {
                mPlayerControlLl.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.play_stop_btn) {
            // Acts as a play/pause toggle driven by isPlayOpenStatus.
            if (isPlayOpenStatus) {
                stopBackPlay();
                isPlayOpenStatus = false;
            } else {
                if (isDeviceRecord) {
                    startBackPlayCheck(isEncry, mEZDeviceRecordile, null);
                } else {
                    startBackPlayCheck(isEncry, null, mEZCloudRecordFile);
                }
                // Playback starts asynchronously, so the flag is set as soon as a player exists;
                // onBackPlaySuccess sets it true again once the stream is really up.
                isPlayOpenStatus = mBackPlayer != null;
            }
        } else if (viewId == R.id.play_sound_btn) {
            // isPlayOpenStatus only becomes true after a player exists, so mBackPlayer is non-null
            // past this guard.
            if (!isPlayOpenStatus) {
                return;
            }
            if (isSoundOpenStatus) {
                // The flag and icon change only when the SDK reports success; a failure just shows
                // a toast and leaves the state as it was.
                if (mBackPlayer.closeSound()) {
                    resultStr = "声音关闭成功";
                    isSoundOpenStatus = false;
                    mPlayerSoundBtn.setBackgroundResource(R.drawable.play_control_sound_off_selector);
                } else {
                    resultStr = "声音关闭失败";
                }
            } else {
                if (mBackPlayer.openSound()) {
                    resultStr = "声音开启成功";
                    isSoundOpenStatus = true;
                    mPlayerSoundBtn.setBackgroundResource(R.drawable.play_control_sound_selector);
                } else {
                    resultStr = "声音开启失败";
                }
            }
            ToastUtils.showToast(resultStr);
        } else if (viewId == R.id.play_transcribe_rel) {
            //录制
            PermissionUtils2.request(this, StringUtils.getString(R.string.permission_camera), new PermissionCallback() {
                @Override
                public void success() {
                    // A grant may arrive when no player has been created yet, in which case
                    // nothing is recorded.
                    if (mBackPlayer == null) {
                        return;
                    }
                    if (!isRecordOpenStatus) {
                        // The file is named hik_ plus a yyyyMMddHHmmss timestamp with an .mp4
                        // extension and placed in a Video folder under the public DCIM directory.
                        String fileName = String.format("hik_%s.mp4", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                        String osdPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                        String filePath = String.format("%s/Video/%s", osdPath, fileName);
                        // The recording flag and icon switch only if the player accepts the file
                        // path.
                        if (mBackPlayer.startLocalRecordWithFile(filePath)) {
                            isRecordOpenStatus = true;
                            ToastUtils.showToast("开启成功，开始录制");
                            mPlayerTranscribeBtn.setBackgroundResource(R.mipmap.play_control_transcribe_off);
                            // The stream download callback reports the finished file; on success
                            // the file is handed to BitmapUtil.upSystemAlbum so it shows up in the
                            // media library.
                            mBackPlayer.getEzPlayer().setStreamDownloadCallback(new EZOpenSDKListener.EZStreamDownloadCallback() {
                                @Override
                                public void onSuccess(String sFileName) {
                                    ToastUtils.showToast("录制成功");
                                    //向系统通知更新媒体库
                                    BitmapUtil.upSystemAlbum(DeportPlaybackActivity.this, new File(sFileName));
                                }

                                @Override
                                public void onError(EZOpenSDKListener.EZStreamDownloadError ezStreamDownloadError) {
                                    ToastUtils.showToast("录制失败");
                                }
                            });
                        } else {
                            ToastUtils.showToast("录制开启失败");
                        }
                    } else {
                        // Stopping also requires SDK success before the flag and icon are reset.
                        if (mBackPlayer.stopLocalRecord()) {
                            isRecordOpenStatus = false;
                            ToastUtils.showToast("录制关闭成功");
                            mPlayerTranscribeBtn.setBackgroundResource(R.mipmap.play_control_transcribe);
                        } else {
                            ToastUtils.showToast("录制关闭失败");
                        }
                    }
                }
            }, PermissionData.Group.STORAGE);


        } else if (viewId == R.id.play_printscreen_rel) {
            // Snapshots use the same STORAGE permission request before saving to the gallery.
            PermissionUtils2.request(this, StringUtils.getString(R.string.permission_camera), new PermissionCallback() {
                @Override
                public void success() {
                    // A snapshot is only taken while playing, which also guarantees mBackPlayer
                    // exists.
                    if (!isPlayOpenStatus) {
                        return;
                    }
                    // The same bitmap is both previewed in the popup and saved to the gallery.
                    Bitmap captureBitmap = mBackPlayer.capturePicture();
                    showCapturePicPopupWindow(captureBitmap);

                    // 将图片保存到相册
                    BitmapUtil.saveImageToGallery(DeportPlaybackActivity.this, captureBitmap);

                }
            }, PermissionData.Group.STORAGE);

        }
    }

    /**
     * Clearing the field is what lets showCapturePicPopupWindow build a new popup next time.
     */
    private void hideCapturePicPopupWindow() {
        if (null != mCapturePicPopupWindow) {
            mCapturePicPopupWindow.dismiss();
            mCapturePicPopupWindow = null;
        }
    }

    /**
     * The popup is rebuilt every time: hideCapturePicPopupWindow leaves the field null, so the
     * null check below always passes.
     */
    private void showCapturePicPopupWindow(Bitmap bmap) {
        hideCapturePicPopupWindow();
        if (null == mCapturePicPopupWindow) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflates the layout detached from any parent; the PopupWindow becomes its container.
            ViewGroup capturePicLayout = (ViewGroup) layoutInflater.inflate(R.layout.dialog_capture_pic, null, true);
            ImageView captureCloseIc = capturePicLayout.findViewById(R.id.capture_close_ic);
            mCaptureImgIv = capturePicLayout.findViewById(R.id.capture_img);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Passing true for focusable makes the full-screen popup take input until it is
            // dismissed.
            mCapturePicPopupWindow = new PopupWindow(capturePicLayout, width, height, true);

            // A background drawable is set so the popup can be dismissed as a normal window, for
            // example with back.
            mCapturePicPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mCapturePicPopupWindow.setAnimationStyle(R.style.popwindowAppearAnim);
            mCapturePicPopupWindow.setFocusable(true);
            mCapturePicPopupWindow.setOutsideTouchable(false);
            // The popup is anchored below the player area.
            mCapturePicPopupWindow.showAsDropDown(mPlayerAreaRl);

            // Closing through the close icon or any other dismissal goes through
            // hideCapturePicPopupWindow, so the field is cleared either way.
            mCapturePicPopupWindow.setOnDismissListener(() -> hideCapturePicPopupWindow());

            captureCloseIc.setOnClickListener(view -> hideCapturePicPopupWindow());
        }
        // The bitmap is set after the popup is shown, then update refreshes its layout.
        mCaptureImgIv.setImageBitmap(bmap);
        mCapturePicPopupWindow.update();
    }

    /**
     * Validates before any player is created: it needs at least one file, a non-empty serial and a
     * non-zero channel, and each failure except the missing file shows a toast.
     */
    private void startBackPlayCheck(boolean isEncry, EZDeviceRecordFile ezDeviceRecordFile, EZCloudRecordFile ezCloudRecordFile) {
        if (ezDeviceRecordFile == null && ezCloudRecordFile == null) {
            return;
        }
        if (StringUtils.isEmpty(deviceSerial)) {
            //未传设备序列号
            ToastUtils.showToast("设备序列号不能为空");
            return;
        }
        if (channelNo == 0) {
            //未传设备通道号
            ToastUtils.showToast("设备通道号不存在");
            return;
        }

        //流量播放提示
        if (NetworkUtils.is4G() && !BaseApplication.agreePlay4G) {
            PubDialog dialog = new PubDialog(this);
            dialog.setTitle("非WIFI网络");
            dialog.setMessage("正在使用非Wifi网络，播放将产生流量费用");
            dialog.setConfirm("流量播放");
            dialog.setCancel("暂停");
            // Cancelling only closes the dialog, so no playback starts and the flag stays false.
            dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    //取消
                    dialog.dismiss();
                }
            });
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    //全局同意使用流量,播放
                    dialog.dismiss();
                    // Confirming sets the shared BaseApplication.agreePlay4G flag, so later checks
                    // skip the dialog for as long as it stays true.
                    BaseApplication.agreePlay4G = true;
                    startBackPlay(isEncry, ezDeviceRecordFile, ezCloudRecordFile);
                }
            });
            dialog.show();
        } else {
            startBackPlay(isEncry, ezDeviceRecordFile, ezCloudRecordFile);
        }

    }

    /**
     * Each start releases the previous player and builds a new one bound to the surface; the
     * outcome arrives later through the listener.
     */
    private void startBackPlay(boolean isEncry, EZDeviceRecordFile ezDeviceRecordFile, EZCloudRecordFile ezCloudRecordFile) {
        // The large play overlay is hidden now, and stopBackPlay shows it again.
        mPlayerPlayLargeBtn.setVisibility(View.GONE);

        if (mBackPlayer != null) {
            mBackPlayer.release();
        }
        mBackPlayer = CloudOpenSDK.getInstance().createPlayer(deviceSerial, channelNo);
        mBackPlayer.setSurfaceHolder(mBackPlayerSv.getHolder());
        if (isEncry) {
            mBackPlayer.setPlayVerifyCode("验证码");
        }
        mBackPlayer.setOnBackPlayListener(new CloudOpenSDKListener.OnBackPlayListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void onBackPlaySuccess() {
                // Sensor-driven rotation is enabled only once playback succeeds, because onStart
                // turns it off.
                mScreenOrientationHelper.enableSensorOrientation();
                isPlayOpenStatus = true;
                // Sound is opened by default on success, so the sound flag and icon are set to on,
                // and any earlier recording is treated as ended.
                isSoundOpenStatus = true;
                isRecordOpenStatus = false;
                mBackPlayer.openSound();
                mProgressBar.setVisibility(View.GONE);
                mPlayerStopBtn.setBackgroundResource(R.drawable.player_stop_selector);
                mPlayerSoundBtn.setBackgroundResource(R.drawable.play_control_sound_selector);
                mPlayerTranscribeBtn.setBackgroundResource(R.mipmap.play_control_transcribe);
            }

            @Override
            public void onBackPlayFailed(int errorCode, String moduleCode, String errorDesc, String action) {
                String errorMsg;
                // An empty description falls back to the error code, so code 5 would show
                // "未知错误，errorCode=5".
                if (StringUtils.isEmpty(errorDesc)) {
                    errorMsg = "未知错误，errorCode=" + errorCode;
                } else {
                    errorMsg = errorDesc;
                }
                ToastUtils.showToast(errorMsg);
                // A failure resets the controls to the stopped state through the same path as a
                // manual stop.
                stopBackPlay();
            }

            @Override
            public void onStopBackPlaySuccess() {
                // Any local recording ends with the stream, so the record flag and icon are reset.
                isRecordOpenStatus = false;
                mPlayerTranscribeBtn.setBackgroundResource(R.mipmap.play_control_transcribe);
            }
        });

        // The progress bar stays visible until the success or failure callback hides it.
        mProgressBar.setVisibility(View.VISIBLE);

        // If both files were given, the device file would win; callers pass at most one non-null
        // file.
        if (ezDeviceRecordFile != null) {
            mBackPlayer.startPlayback(ezDeviceRecordFile);
        } else {
            mBackPlayer.startPlayback(ezCloudRecordFile);
        }
    }

    /**
     * Resets the flags and controls to the stopped state but keeps the player, which is released
     * later by startBackPlay or onDestroy.
     */
    private void stopBackPlay() {
        isPlayOpenStatus = false;
        isSoundOpenStatus = false;
        // Any active local recording is stopped before sound and playback are closed.
        if (isRecordOpenStatus) {
            mBackPlayer.stopLocalRecord();
        }
        if (mBackPlayer != null) {
            mBackPlayer.closeSound();
            mBackPlayer.stopPlayback();
        }
        mPlayerStopBtn.setBackgroundResource(R.drawable.player_play_selector);
        mPlayerSoundBtn.setBackgroundResource(R.drawable.play_control_sound_off_selector);
        mProgressBar.setVisibility(View.GONE);
        mPlayerControlLl.setVisibility(View.GONE);
        // The large play button reappears so the user can replay the stored file.
        mPlayerPlayLargeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 查询录像
     */
    @OnClick(R2.id.tv_query_video)
    @SuppressLint("CheckResult")
    void onQueryVideo() {
        // Runs the same serial and channel checks as startBackPlayCheck before starting the
        // search.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtils.isEmpty(deviceSerial)) {
            //未传设备序列号
            ToastUtils.showToast("设备序列号不能为空");
            return;
        }
        if (channelNo == 0) {
            //未传设备通道号
            ToastUtils.showToast("设备通道号不存在");
            return;
        }
        // Builds Calendars from the two text fields, which hold "yyyy-MM-dd HH:mm:ss", the default
        // pattern for TimeUtils.string2Date.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(TimeUtils.string2Date(tvStartTime.getText().toString()));
        c2.setTime(TimeUtils.string2Date(tvEndTime.getText().toString()));
        // The loading dialog is dismissed in onNext, onError and onComplete.
        getDialog(getString(R.string.dialog_loading)).show();
        Observable.create(new ObservableOnSubscribe<EZDeviceRecordFile>() {
            @Override
            public void subscribe(ObservableEmitter<EZDeviceRecordFile> emitter) throws Exception {
                try {
                    // The blocking device search runs on the io scheduler; only the first file
                    // found is emitted.
                    List<EZDeviceRecordFile> list = CloudOpenSDK.getEZOpenSDK().searchRecordFileFromDevice(deviceSerial, channelNo, c1, c2);
                    if (!ObjectUtils.isEmpty(list)) {
                        emitter.onNext(list.get(0));
                    } else {
                        // An empty result completes without emitting, so only onComplete runs and
                        // dismisses the dialog.
                        ToastUtils.showToast("查询不到录像文件");
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    ToastUtils.showToast("查询不到录像文件");
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EZDeviceRecordFile>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EZDeviceRecordFile b) {
                        getDialog().dismiss();
                        if (b != null) {
                            // Any running playback is stopped before the stored file is replaced.
                            if (isPlayOpenStatus) {
                                stopBackPlay();
                            }
                            mEZDeviceRecordile = b;
                            isDeviceRecord = true;
                            // The file's start is overwritten with the chosen start time, so
                            // playback is requested from the start of the selected window.
                            mEZDeviceRecordile.setStartTime(c1);
                            startBackPlayCheck(isEncry, mEZDeviceRecordile, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onComplete() {
                        getDialog().dismiss();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rotation follows the sensor only after playback succeeds, so it is disabled whenever the
        // activity starts.
        mScreenOrientationHelper.postOnStart();
        mScreenOrientationHelper.disableSensorOrientation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mScreenOrientationHelper.postOnStop();
        // Hides the spinner when the activity stops; if playback was still loading, the spinner
        // stays hidden until a later start shows it.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Start picker: any minute from 2000-01-01 00:00 up to today 23:59, with seconds fixed at :00.
     */
    private void showPickerStart() {
        DateTimePicker picker = new DateTimePicker(this, 3);
        PickerUtils.setDatePickerType(this, picker);
        int nowyear = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
        int nowmonth = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
        int nowday = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        picker.setContentPadding(10, 0);
        picker.setDateRangeStart(2000, 1, 1);
        picker.setTimeRangeStart(0, 0);
        picker.setDateRangeEnd(nowyear, nowmonth, nowday);
        picker.setTimeRangeEnd(23, 59);
        // Opens on the last accepted start value, which onPicker seeds with the current time on
        // first use.
        picker.setSelectedItem(pickerYear, pickerMonth, pickerDay, pickerHour, pickerMinute);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                Date date1 = new Date(TimeUtils.string2Millis(time));
                Date date2 = new Date(TimeUtils.string2Millis(tvEndTime.getText().toString()));
                // Rejects a start later than the current end; with end 10:30:59, picking 10:30
                // gives 10:30:00 and is accepted.
                if (date2.before(date1)) {
                    ToastUtils.showToast("开始时间必须比结束时间早");
                } else {
                    // The fields and text change only on an accepted pick, so a rejected pick
                    // reopens on the previous value.
                    pickerYear = Integer.parseInt(year);
                    pickerMonth = Integer.parseInt(month);
                    pickerDay = Integer.parseInt(day);
                    pickerHour = Integer.parseInt(hour);
                    pickerMinute = Integer.parseInt(minute);
                    tvStartTime.setText(time);
                }
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    /**
     * End picker: same range as the start picker, but seconds are fixed at :59 so the whole chosen
     * minute is covered.
     */
    private void showPickerEnd() {
        DateTimePicker picker = new DateTimePicker(this, 3);
        PickerUtils.setDatePickerType(this, picker);
        int nowyear = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
        int nowmonth = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
        int nowday = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        picker.setContentPadding(10, 0);
        picker.setDateRangeStart(2000, 1, 1);
        picker.setTimeRangeStart(0, 0);
        picker.setDateRangeEnd(nowyear, nowmonth, nowday);
        picker.setTimeRangeEnd(23, 59);
        picker.setSelectedItem(pickerYear1, pickerMonth1, pickerDay1, pickerHour1, pickerMinute1);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":59";
                Date date1 = new Date(TimeUtils.string2Millis(tvStartTime.getText().toString()));
                Date date2 = new Date(TimeUtils.string2Millis(time));
                // Rejects an end earlier than the current start; with start 08:00:00, picking
                // 07:59 gives 07:59:59 and is refused.
                if (date2.before(date1)) {
                    ToastUtils.showToast("结束时间必须比开始时间晚");
                } else {
                    // The end fields change only on an accepted pick, the same way as for the
                    // start.
                    pickerYear1 = Integer.parseInt(year);
                    pickerMonth1 = Integer.parseInt(month);
                    pickerDay1 = Integer.parseInt(day);
                    pickerHour1 = Integer.parseInt(hour);
                    pickerMinute1 = Integer.parseInt(minute);
                    tvEndTime.setText(time);
                }
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    @Override
    protected IDepotContract.Presenter initPresenter() {
        // Supplies the presenter that the base activity expects.
        return new DepotPresenter(this);
    }

    @Override
    protected void isStart() {

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String msg) {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
