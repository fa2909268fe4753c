/*
 * Lists the cameras of one facility and plays the selected one live. The facility bean comes from
 * the intent, and the detail request goes out through the presenter. Its result fills the list and
 * preselects the first camera. Every play request goes through startPlayCheck, which checks the
 * stored fields and the 4G consent. Type "1" then gets a CloudOpenSDK player drawn on the
 * SurfaceView, and type "2" opens DahuaVideoActivity with its url. The play, sound and record
 * flags track the player and are updated by its listener callbacks. Surface callbacks stop
 * playback when the surface goes away and resume it when it returns. Orientation changes resize
 * the player area.
 */
package com.elmelio.home_module.ui.depot.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.BitmapUtil;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.depot.adapters.DepotCameraAdapter;
import com.elmelio.home_module.ui.depot.helper.DisplayUtils;
import com.elmelio.home_module.ui.depot.helper.ScreenOrientationHelper;
import com.elmelio.home_module.ui.depot.presenter.DepotPresenter;
import com.elmelio.home_module.ui.depot.presenter.IDepotContract;
import com.elmelio.network_library.model.DepotDetailBean;
import com.elmelio.network_library.model.DepotListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.hikvision.cloud.sdk.core.CloudOpenSDKListener;
import com.hikvision.cloud.sdk.core.CloudVideoPlayer;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.widget.CheckTextButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import permission.PermissionUtils2;
public class DepotDetailActivity extends BaseMvpActivity<IDepotContract.Presenter>
        implements IDepotContract.View {

    /**
     * Null until the first type "1" play. startPlay replaces it and onDestroy releases it.
     */
    private CloudVideoPlayer mRealPlayer;
    /**
     * Null whenever the capture preview is hidden; hideCapturePicPopupWindow resets it.
     */
    private PopupWindow mCapturePicPopupWindow;
    private ScreenOrientationHelper mScreenOrientationHelper = null;
    /**
     * Set to true as soon as startRealPlay is called, before the SDK reports success, so "playing"
     * includes the loading phase.
     */
    private boolean isPlayOpenStatus;           //是否开启播放
    private boolean isSoundOpenStatus;          //是否开启声音
    private boolean isRecordOpenStatus;         //是否开启录制
    private String deviceSerial;                //视频的序列号
    /**
     * 0 means missing: an empty channel string parses to 0, and both startPlayCheck and onPlayback
     * refuse 0.
     */
    private int channelNo;                      //视频的通道号
    /**
     * "1" takes the CloudOpenSDK path and "2" the url path; any other non-empty value passes the
     * checks but starts nothing.
     */
    private String deviceType;
    private String dahuaUrl;
    private boolean isEncry = false;            //视频是否加密
    private ImageView mCaptureImgIv;
    private DepotCameraAdapter adapter;
    /**
     * Read from the intent extra "bean"; its id is sent as facilityId in the detail request.
     */
    private DepotListBean baseBean;
    @BindView(R2.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Lets the first surfaceCreated pass without playing, so nothing auto-plays when the screen
     * opens.
     */
    private boolean isHolderFirstCreated = true;
    /**
     * Snapshot of isPlayOpenStatus taken when the surface is destroyed, used to decide whether to
     * resume when it is recreated.
     */
    private boolean isOldPlaying;
    /**
     * Stays -1 until a row is tapped; showResult highlights row 0 without updating it.
     */
    private int selectIndex = -1;

    @Override
    protected IDepotContract.Presenter initPresenter() {
        return new DepotPresenter(this);
    }


    @Override
    public void showResult(Object object) {
    }

    @Override
    public void showResult(Object object, String tag) {
        // Only the detail tag is handled. The object is cast unchecked to a list of
        // DepotDetailBean.
        if (DepotPresenter.codeFacVideoDetail.equals(tag)) {
            List<DepotDetailBean> list = (List<DepotDetailBean>) object;
            // The adapter gets the new data before the empty check, so an empty result still
            // clears the list.
            adapter.setNewData(list);

            // On an empty result the device fields keep whatever values they had before.
            if (ObjectUtils.isEmpty(list)) return;

            deviceSerial = list.get(0).getDeviceSerial();
            // An empty channel string becomes 0. A non-numeric one makes Integer.parseInt throw
            // NumberFormatException. For example, "3" becomes 3 and "" becomes 0.
            channelNo = StringUtils.isEmpty(list.get(0).getChannelNo()) ?
                    0 : Integer.parseInt(list.get(0).getChannelNo());
            deviceType = (list.get(0).getDeviceType());
            dahuaUrl = (list.get(0).getUrl());
            // Only the large play button is shown; playback waits for a tap.
            mPlayerPlayLargeBtn.setVisibility(View.VISIBLE);
            adapter.setPosition(0);
            // Only row 0 is redrawn to show its highlight.
            adapter.notifyItemChanged(0);

        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initEventAndData() {
        baseBean = (DepotListBean) getIntent().getSerializableExtra("bean");

        // Creates the orientation helper, which onStart, onBackPressed and the play callbacks
        // dereference.
        initPlayer();
        initAdapter();
    }

    @Override
    protected void isStart() {
        // The detail response arrives later through showResult with the codeFacVideoDetail tag.
        getDetail();
    }

    private void getDetail() {
        HttpParams httpParams = new HttpParams(ApiUrls.FAC_VIDEO_DETAIL);
        httpParams.put("facilityId", baseBean.getId());
        mPresenter.getFacVideoDetail(httpParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_depot_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DepotCameraAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // The callback's adapter parameter shadows the field, which is why the field is
                // reached through DepotDetailActivity.this below.
                DepotDetailBean bean = (DepotDetailBean) adapter.getData().get(position);
                // Assigned before the empty check, so a row with no type still overwrites the
                // previous type, and a later play attempt is refused.
                deviceType = (bean.getDeviceType());

                if (StringUtils.isEmpty(bean.getDeviceType())) return;

                // The running preview is stopped before switching. The flag is cleared here rather
                // than waiting for onStopRealPlaySuccess.
                if (isPlayOpenStatus) {
                    stopPlay();
                    isPlayOpenStatus = false;
                }

                // Type "1" replaces serial and channel. Type "2" replaces only the url, leaving
                // the previous serial and channel stored.
                if (bean.getDeviceType().equals("1")) {
                    deviceSerial = bean.getDeviceSerial();
                    channelNo = StringUtils.isEmpty(bean.getChannelNo()) ?
                            0 : Integer.parseInt(bean.getChannelNo());
                    startPlayCheck(isEncry);
                } else if (bean.getDeviceType().equals("2")) {
                    dahuaUrl = bean.getUrl();
                    startPlayCheck(isEncry);
                }


                // The highlight moves even when the type is neither "1" nor "2". A full redraw
                // clears the previously highlighted row.
                selectIndex = position;
                DepotDetailActivity.this.adapter.setPosition(selectIndex);
                DepotDetailActivity.this.adapter.notifyDataSetChanged();

            }
        });
    }

    private void initPlayer() {
        // The helper is driven by the fullscreen button and switches the screen orientation.
        mScreenOrientationHelper = new ScreenOrientationHelper(this, mPlayerFullScreenBtn);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() { // 增加surfaceView的监听
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Later creations happen when the surface comes back, for example after
                // DahuaVideoActivity or the background. Play resumes only if it was on when the
                // surface was destroyed.
                if (isHolderFirstCreated){
                    isHolderFirstCreated = false;
                }else if (isOldPlaying){
                    startPlayCheck(isEncry);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Captured before stopPlay, because stopPlay leaves the flag alone;
                // onStopRealPlaySuccess clears it afterwards.
                isOldPlaying = isPlayOpenStatus;
                stopPlay();
            }
        });
    }

    /**
     * 校验设备参数和网络后开始播放（海康直接预览，大华跳转播放页）
     */
    private void startPlayCheck(final boolean isEncry) {
        // A missing deviceType is refused. Type "1" needs a serial and a nonzero channel, type
        // "2" needs a url; other types skip the checks.
        if (StringUtils.isEmpty(deviceType)) {
            ToastUtils.show("无法识别摄像头类型");
            return;
        }
        if (deviceType.equals("1")) {
            if (StringUtils.isEmpty(deviceSerial)) {
                ToastUtils.show("设备序列号不能为空");
                return;
            }
            if (channelNo == 0) {
                ToastUtils.show("设备通道号不存在");
                return;
            }
        } else if (deviceType.equals("2")) {
            if (StringUtils.isEmpty(dahuaUrl)) {
                ToastUtils.show("大华摄像头播放地址不能为空");
                return;
            }
        }

        // The consent is kept in a static field on BaseApplication, so after one confirmation no
        // later play in the process asks again.
        if (NetworkUtils.is4G() && !BaseApplication.agreePlay4G) {
            PubDialog dialog = new PubDialog(this);
            dialog.setTitle("非WIFI网络");
            dialog.setMessage("正在使用非Wifi网络，播放将产生流量费用");
            dialog.setConfirm("流量播放");
            dialog.setCancel("暂停");
            // Cancel only dismisses. The consent stays false, so the next play attempt asks again.
            dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                }
            });

            // Confirm stores the consent, then runs the same type dispatch as the no-prompt branch
            // below.
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    BaseApplication.agreePlay4G = true;
                    if (deviceType.equals("1")) {
                        startPlay(isEncry);
                    } else if (deviceType.equals("2")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", dahuaUrl);
                        // Type "2" never uses mRealPlayer; the url is handed to DahuaVideoActivity
                        // under the key "url".
                        readyGo(DahuaVideoActivity.class, bundle);
                    }
                }
            });
            dialog.show();
        } else {
            if (deviceType.equals("1")) {
                startPlay(isEncry);
            } else if (deviceType.equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", dahuaUrl);
                readyGo(DahuaVideoActivity.class, bundle);
            }
        }
    }

    private void startPlay(final boolean isEncry) {
        // A new player is created on every start; the previous one is released first.
        if (mRealPlayer != null) {
            mRealPlayer.release();
        }
        mRealPlayer = CloudOpenSDK.getInstance()
                .createPlayer(deviceSerial, channelNo);
        // A null player means the SDK could not create one; the toast asks for CloudOpenSDK to be
        // initialized.
        if (mRealPlayer == null) {
            ToastUtils.show("请初始化CloudOpenSDK");
            return;
        }
        // The player renders into the activity's SurfaceView, whose callbacks stop and restart it.
        mRealPlayer.setSurfaceHolder(mSurfaceView.getHolder());     // 设置surfaceHolder
        if (isEncry) {
            mRealPlayer.setPlayVerifyCode("验证码");
        }
        mRealPlayer.closeSound();   // 先关闭声音，播放成功后再开启
        mRealPlayer.startRealPlay();    // 开启预览
        // The spinner shows and the large button hides until a listener callback reports the
        // outcome.
        isPlayOpenStatus = true;
        mPlayerPlayLargeBtn.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mRealPlayer.setOnRealPlayListener(new CloudOpenSDKListener.OnRealPlayListener() {
            @Override
            public void onRealPlaySuccess() {
                // Callbacks can arrive after finish() has been called; UI updates are then
                // skipped.
                if (isFinishing()) return;

                // Sensor rotation is turned on only once video plays; onStart turns it off again.
                mScreenOrientationHelper.enableSensorOrientation();
                isPlayOpenStatus = true;
                mPlayerPlayLargeBtn.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                // The sound flag turns true only if openSound reports success.
                if (mRealPlayer.openSound()) {
                    isSoundOpenStatus = true;
                }
                isRecordOpenStatus = false;
                mPlayerSoundBtn.setBackgroundResource(R.drawable.play_control_sound_selector);
                mPlayerStopBtn.setBackgroundResource(R.drawable.player_stop_selector);
                // The controls are reset to their playing look, with recording shown as off.
                mPlayerTranscribeBtn.setBackgroundResource(R.mipmap.play_control_transcribe);
            }

            @Override
            public void onRealPlayFailed(int errorCode, String moduleCode, String errorMsg, String status) {
                if (isFinishing()) return;

                // With no message from the SDK, the error code is shown instead, e.g.
                // "未知错误，errorCode=" followed by the code.
                if (StringUtils.isEmpty(errorMsg)) {
                    ToastUtils.show("未知错误，errorCode=" + errorCode);
                } else {
                    ToastUtils.show(errorMsg);
                }

                isPlayOpenStatus = false;
                isSoundOpenStatus = false;
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // For these two error codes the method returns without calling stopPlay; for every
                // other code the player is stopped.
                if (400035 == errorCode || (400036 == errorCode)) {
                    return;
                }
                stopPlay();
            }

            @Override
            public void onStopRealPlaySuccess() {
                if (isFinishing()) return;

                // Stop success resets all three flags and the control icons, hides the control bar
                // and brings back the large play button.
                isPlayOpenStatus = false;
                isSoundOpenStatus = false;
                isRecordOpenStatus = false;
                mPlayerSoundBtn.setBackgroundResource(R.drawable.play_control_sound_off_selector);
                mPlayerStopBtn.setBackgroundResource(R.drawable.player_play_selector);
                mPlayerTranscribeBtn.setBackgroundResource(R.mipmap.play_control_transcribe);
                mPlayerControlLl.setVisibility(View.GONE);
                mPlayerPlayLargeBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }
        });
    }

    /**
     * 停止预览
     */
    private void stopPlay() {
        // No flag is changed here; the flags are reset in the listener callbacks or by the
        // callers. Any active recording is stopped after the preview.
        if (mRealPlayer != null) {
            mRealPlayer.closeSound();
            mRealPlayer.stopRealPlay();
            if (isRecordOpenStatus) {
                mRealPlayer.stopLocalRecord();
            }
        }
    }

    @OnClick(R2.id.btn_back)
    void onPlayback() {
        // Repeated taps within NoDoubleClickUtils' window are ignored.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (StringUtils.isEmpty(deviceType)) {
            ToastUtils.show("无法识别摄像头类型");
            return;
        }
        if (deviceType.equals("1")) {
            // Type "1" needs both a serial and a nonzero channel before playback can open.
            if (StringUtils.isEmpty(deviceSerial) || channelNo == 0) {
                ToastUtils.show("请选择一个摄像头后再操作");
                return;
            }
        } else if (deviceType.equals("2")) {
            // Type "2" has no playback screen and is refused here.
            ToastUtils.show("大华摄像头暂不支持回放功能");
            return;
        }

        // Any other non-empty type skips the checks and opens playback with whatever serial and
        // channel are stored.
        Bundle bundle = new Bundle();
        bundle.putString("deviceSerial", deviceSerial);
        bundle.putInt("channelNo", channelNo);
        // DeportPlaybackActivity receives the serial under "deviceSerial" and the channel under
        // "channelNo".
        readyGo(DeportPlaybackActivity.class, bundle);
    }

    @OnClick({R2.id.realplay_id_surface_v, R2.id.play_stop_rel, R2.id.play_sound_rel,
            R2.id.play_transcribe_rel, R2.id.play_printscreen_rel, R2.id.player_play_btn})
    void onPlayer(View view) {
        // Tapping the video toggles the control bar, but only while playing.
        if (view.getId() == R.id.realplay_id_surface_v) {
            if (!isPlayOpenStatus)
                return;
            if (mPlayerControlLl.getVisibility() == View.VISIBLE) {
                mPlayerControlLl.setVisibility(View.GONE);
            } else {
                mPlayerControlLl.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.play_stop_rel) {
            // The stop button toggles: it stops a running preview, otherwise it re-runs the full
            // play check.
            if (isPlayOpenStatus) {
                stopPlay();
                isPlayOpenStatus = false;
            } else {
                startPlayCheck(isEncry);    // 开启播放
            }
        } else if (view.getId() == R.id.play_sound_rel) {
            // The sound flag and icon change only when the SDK call returns true; the toast
            // reports success or failure either way.
            if (!isPlayOpenStatus)
                return;
            String mes = "";
            if (isSoundOpenStatus) {
                if (mRealPlayer.closeSound()) {
                    isSoundOpenStatus = false;
                    mes = "声音关闭成功";
                    mPlayerSoundBtn.setBackgroundResource(R.drawable.play_control_sound_off_selector);
                } else {
                    mes = "声音关闭失败";
                }
            } else {
                if (mRealPlayer.openSound()) {
                    isSoundOpenStatus = true;
                    mes = "声音开启成功";
                    mPlayerSoundBtn.setBackgroundResource(R.drawable.play_control_sound_selector);
                } else {
                    mes = "声音开启失败";
                }
            }
            ToastUtils.show(mes);
        } else if (view.getId() == R.id.play_transcribe_rel) {
            // Recording runs inside a storage permission request; the lambda runs with the
            // permission granted.
            PermissionUtils2.request(this, getResources()
                    .getString(R.string.permission_camera), () -> {
                if (!isRecordOpenStatus) {
                    // Recording can only start while the preview is on.
                    if (!isPlayOpenStatus)
                        return;
                    //开启录像
                    String fileName = String.format("hik_%s.mp4", new SimpleDateFormat("yyyyMMddHHmmss")
                            .format(new Date()));
                    // Files go under the public DCIM/Video folder, named hik_ plus a 14-digit
                    // timestamp to the second. Two starts in the same second get the same name.
                    String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                            .getAbsolutePath() + "/Video/" + fileName;
                    boolean result = mRealPlayer.startLocalRecordWithFile(filePath);
                    // The download callback is attached only after recording starts. On success it
                    // adds the saved file to the system album.
                    if (result) {
                        isRecordOpenStatus = true;
                        ToastUtils.show("开启成功，开始录制");
                        mPlayerTranscribeBtn.setBackgroundResource(R.mipmap.play_control_transcribe_off);

                        mRealPlayer.getEzPlayer().setStreamDownloadCallback(new EZOpenSDKListener.EZStreamDownloadCallback() {
                            @Override
                            public void onSuccess(String fileSavePath) {
                                ToastUtils.show("录制成功");
                                // 刷新系统相册
                                BitmapUtil.upSystemAlbum(DepotDetailActivity.this, new File(fileSavePath));
                            }

                            @Override
                            public void onError(EZOpenSDKListener.EZStreamDownloadError streamDownloadError) {
                                ToastUtils.show("录制失败");
                            }
                        });
                    } else {
                        ToastUtils.show("录制开启失败");
                    }
                } else {
                    //关闭录像
                    boolean result = mRealPlayer.stopLocalRecord();
                    if (result) {
                        isRecordOpenStatus = false;
                        ToastUtils.show("录制关闭成功");
                        mPlayerTranscribeBtn.setBackgroundResource(R.mipmap.play_control_transcribe);
                    } else {
                        ToastUtils.show("录制关闭失败");
                    }
                }
            }, PermissionData.Group.STORAGE);
        } else if (view.getId() == R.id.play_printscreen_rel) {
            PermissionUtils2.request(this, getResources()
                    .getString(R.string.permission_camera), () -> {
                // A capture is taken only while playing; the bitmap is both previewed and saved to
                // the gallery.
                if (!isPlayOpenStatus)
                    return;
                Bitmap bitmap = mRealPlayer.capturePicture();
                // 弹出显示图片窗口
                showCapturePicPopupWindow(bitmap);
                //图片保存到相册
                BitmapUtil.saveImageToGallery(this, bitmap);
            }, PermissionData.Group.STORAGE);
        } else if (view.getId() == R.id.player_play_btn) {
            //播放
            startPlayCheck(isEncry);
        }
    }

    private void showCapturePicPopupWindow(Bitmap bitmap) {
        // Hiding first always leaves the field null, so the branch below runs and the popup is
        // rebuilt on every capture.
        hideCapturePicPopupWindow();
        if (mCapturePicPopupWindow == null) {
            // 一个自定义的布局，作为显示的内容
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.dialog_capture_pic, null, true);
            ImageView mCaptureCloseIc = (ImageView) contentView.findViewById(R.id.capture_close_ic);
            mCaptureImgIv = (ImageView) contentView.findViewById(R.id.capture_img);
            // The popup is full screen and focusable, and touches outside it are not allowed to
            // close it.
            mCapturePicPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            mCapturePicPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mCapturePicPopupWindow.setAnimationStyle(R.style.popwindowAppearAnim);
            // 设置PopupWindow可获得焦点
            mCapturePicPopupWindow.setFocusable(true);
            mCapturePicPopupWindow.setOutsideTouchable(false);
            // Anchored below the player area.
            mCapturePicPopupWindow.showAsDropDown(mPlayerAreaRl);
            // Closing through dismissal or the close icon both route to hideCapturePicPopupWindow,
            // which nulls the field.
            mCapturePicPopupWindow.setOnDismissListener(() -> hideCapturePicPopupWindow());
            mCaptureCloseIc.setOnClickListener(v -> hideCapturePicPopupWindow());
        }
        // The bitmap is set after the popup is shown; update() refreshes the shown window.
        mCaptureImgIv.setImageBitmap(bitmap);
        mCapturePicPopupWindow.update();
    }

    private void hideCapturePicPopupWindow() {
        if (mCapturePicPopupWindow != null) {
            mCapturePicPopupWindow.dismiss();
            mCapturePicPopupWindow = null;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait through the helper instead of leaving the screen.
        if (getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mScreenOrientationHelper.portrait();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar, the list and the toolbar, and stretches the player area
        // to fill the screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            BarUtils.setStatusBarVisibility(this, false);

            ViewGroup.LayoutParams linearParams = mPlayerAreaRl.getLayoutParams();
            linearParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            linearParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

            scrollView.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            BarUtils.setStatusBarVisibility(this, true);

            ViewGroup.LayoutParams linearParams = mPlayerAreaRl.getLayoutParams();
            // Portrait restores a 200dp-high player area above the visible list.
            linearParams.height = DisplayUtils.dp2px(this, 200);
            linearParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

            scrollView.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sensor rotation is switched off on every start and is switched back on only by a
        // successful play.
        mScreenOrientationHelper.postOnStart();

        mScreenOrientationHelper.disableSensorOrientation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mScreenOrientationHelper.postOnStop();
        // The spinner is hidden so it is not left showing when the screen returns.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears down the activity.
        if (mRealPlayer != null) {
            mRealPlayer.release();
        }
        super.onDestroy();
    }

    @BindView(R2.id.player_printscreen_btn)
    ImageView mPlayerPrintscreenBtn;
    @BindView(R2.id.player_sound_btn)
    ImageView mPlayerSoundBtn;
    @BindView(R2.id.player_stop_btn)
    ImageView mPlayerStopBtn;
    @BindView(R2.id.player_transcribe_btn)
    ImageView mPlayerTranscribeBtn;
    @BindView(R2.id.player_fullscreen_btn)
    CheckTextButton mPlayerFullScreenBtn;
    @BindView(R2.id.player_control_ll)
    LinearLayout mPlayerControlLl;
    /**
     * The large play button is shown when a list loads or playback stops, and hidden when a play
     * starts.
     */
    @BindView(R2.id.player_play_btn)
    RelativeLayout mPlayerPlayLargeBtn;
    @BindView(R2.id.player_area_rl)
    RelativeLayout mPlayerAreaRl;
    @BindView(R2.id.realplay_pb)
    ProgressBar mProgressBar;
    /**
     * The surface the CloudOpenSDK player draws on. Its create and destroy callbacks resume and
     * stop playback.
     */
    @BindView(R2.id.realplay_id_surface_v)
    SurfaceView mSurfaceView;
}
