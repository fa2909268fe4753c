/*
 * Runs a screen that checks a seal's authorization with the server, connects to the seal over
 * Bluetooth, shows a camera preview and uploads the photos it captures. onCreate binds the views,
 * reads the intent extras and calls fetchSealAuth(false), whose success enables the connect
 * button. A click on that button checks Bluetooth, location and permissions, then calls
 * startConnect and connectSealDevice; the connector callbacks update leftCount, report the use to
 * the server, start the preview and check authorization again. Photos arrive through
 * captureListener, go into photoList and are uploaded one by one. The state these paths share is
 * leftCount, authId and several flags, above all active, which lets onPause close the screen
 * unless a deliberate navigation cleared it first.
 */
package com.lorsalia.sdk.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lorsalia.sdk.base.BaseActivity;
import com.lorsalia.sdk.config.QYSHostConfig;
import com.lorsalia.sdk.config.SdkConfig;
import com.lorsalia.sdk.net.model.SealAuthResponse;
import com.lorsalia.sdk.net.retrofit.constant.Body;
import com.lorsalia.sdk.net.retrofit.util.ProgressRequestBody;
import com.lorsalia.sdk.net.retrofit.util.ResultConsumer;
import com.lorsalia.sdk.util.BluetoothConnector;
import com.lorsalia.sdk.util.DimensionUtil;
import com.lorsalia.sdk.util.LocationUtil2;
import com.lorsalia.sdk.util.QYSPermissionsChecker;
import com.lorsalia.sdk.util.StatusBarHelper;
import com.lorsalia.sdk.util.ToastUtil;
import com.lorsalia.sdk.util.monitor.NetworkStateMonitor;
import com.lorsalia.sdk.wedgit.QYSBatteryContainer;
import com.lorsalia.sdk.wedgit.QYSCameraView;
import com.lorsalia.sdk.wedgit.dialog.BluetoothSearchDialog;
import com.lorsalia.sdk.wedgit.dialog.MessageDialog;

import app.ui.resource.ColorRes;
import app.ui.resource.DrawableRes;
import app.ui.resource.LayoutRes;
import app.ui.resource.StringRes;
import app.ui.resource.ViewIdRes;
import app.ui.resource.router.BaseRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LorsaLiaActivity extends BaseActivity {
    /**
     * Used as the log tag and also as the fragment tag for every dialog this screen shows.
     */
    private static final String TAG = "QYSSealActivity";
    /**
     * Request code that onRequestPermissionsResult checks before acting on a permission result.
     */
    private static final int REQUEST_PERMISSION = 1;
    /**
     * Message codes handled by handler: one starts the camera preview, the other stops it and
     * hides the camera view.
     */
    private static final int MSG_START_PREVIEW = 1;
    private static final int MSG_HIDE_CAMERA = 2;

    private QYSCameraView cameraView;
    private RelativeLayout headHolder;
    private LinearLayout bottomHolder;
    private QYSPhotoUploadChooseView photoUploadView;
    private LinearLayout centerHolder;
    private FrameLayout cameraHolder;
    private TextView descPreview;
    private TextView descPreviewSubcontent;
    private Button startConnectButton;
    private RelativeLayout connectedHolder;
    private TextView sealNameText, useCountText;
    private Button leftButton, rightButton;
    private QYSBatteryContainer batteryContainer;
    /**
     * Every photo accepted by addPhoto; passed to photoUploadView.setData in initData, and each
     * later change is followed by photoUploadView.refresh().
     */
    private List<QYSPhotoUploadBean> photoList = new ArrayList<>();
    /**
     * Beans retried through startUpload; a successful upload removes the bean here and deletes its
     * local file, so only retried photos are deleted after success.
     */
    private final List<QYSPhotoUploadBean> reuploadedPhotos = new ArrayList<>();

    /**
     * Pending one-second network-error timer; disposed before a new one starts and in onDestroy.
     */
    private Disposable timerDisposable;

    private QYSPermissionsChecker permissionsChecker;

    /**
     * True while the screen is in the foreground; onPause calls exitWithResult when it is still
     * true. Each deliberate move to another screen or to a permission request sets it false first,
     * and onResume sets it back.
     */
    private boolean active = true;
    /**
     * Set once the seal sends its settings; it decides whether the error dialogs set RESULT_OK and
     * whether the bottom buttons wait for uploads.
     */
    private boolean sealConnected;
    /**
     * Set when the connector reports its services ready; confirmExit asks for confirmation only
     * when this is set and uses remain.
     */
    private boolean sealFinished;

    private BluetoothSearchDialog connectDialog;

    private BluetoothConnector sealManager;

    private NetworkStateMonitor.ResultListener captureListener;

    /**
     * 业务id
     */
    private String businessId;
    /**
     * 设备编号
     */
    private String deviceNo;
    /**
     * 账户
     */
    private String account;
    /**
     * 印章id
     */
    private String sealId;
    /**
     * 印章蓝牙标识
     */
    private String bluetoothAddress;
    /**
     * Comes from the "exit_tip" extra; showExitDialog may replace it with a non-empty
     * SdkConfig.getAppKey() value.
     */
    private String exitTip;
    /**
     * 认证id
     */
    private String authId;
    /**
     * 剩余使用次数
     */
    private int leftCount;

    /**
     * Delay before MSG_START_PREVIEW once the seal settings arrive; the "shutter_delay" extra
     * overrides the 500 ms default.
     */
    private long shutterDelay = 500L;
    /**
     * Delay before the camera is hidden when no uses remain; initData sets it to shutterDelay plus
     * 2000 ms, e.g. 500 gives 2500 ms.
     */
    private long hideDelay = 2000L;
    /**
     * True from the seal settings callback until captureListener reports completion or cancel;
     * hasUploadingPhoto counts it as an upload still running.
     */
    private boolean shutterBusy = false;

    /**
     * Last known network state, so onNetworkChanged acts only when the state really changes.
     */
    private boolean networkConnected = true;

    /**
     * Guard so the Bluetooth error dialog and its disconnect happen at most once;
     * onCharacteristicReady also checks it.
     */
    private boolean bluetoothErrorShown = false;

    /**
     * Guard so the battery error dialog and its disconnect happen at most once.
     */
    private boolean batteryErrorShown = false;

    /**
     * Created with the no-argument Handler constructor during field initialization, so it is bound
     * to the looper of the thread that builds the activity. Its delayed messages are removed in
     * onDestroy.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START_PREVIEW:
                    cameraView.startPreview();
                    break;
                case MSG_HIDE_CAMERA:
                    // The hide message can arrive after several seconds, so the view is checked
                    // before the preview is stopped and the camera is removed from the layout.
                    if (cameraView != null) {
                        cameraView.stopPreview();
                        cameraView.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called on back press when the camera isn't busy. While a photo is uploading or a capture is
     * pending, a confirm dialog is shown; its OK submits the authorization when no uses remain,
     * otherwise it finishes with RESULT_OK and leaves the release of the connector to onDestroy.
     * Without uploads, the exit dialog is shown only after the seal services were ready and uses
     * remain; every other case exits at once.
     */
    private void confirmExit() {
        if (hasUploadingPhoto()) {
            String msg = getString(StringRes.qys_bluetooch_exit_tip_for_uploading);
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder();
            builder.setTitle(getString(StringRes.notice));
            builder.setMessage(msg);
            builder.setNegativeButton(getString(StringRes.cancle), null);
            builder.setPositiveButton(getString(StringRes.theme_dialog_ok), new MessageDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    if (leftCount == 0) {
                        submitSeal();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
            builder.build().show(getSupportFragmentManager(), TAG);
            return;
        }
        if (sealFinished && leftCount > 0) {
            showExitDialog();
        } else {
            exitWithResult();
        }
    }

    /**
     * 请求打开蓝牙
     */
    private void showOpenBluetoothDialog() {
        // Sends the user to the Bluetooth settings; active is cleared first so the pause that
        // follows doesn't close this screen. The dialog can't be cancelled, so OK is the only way
        // out.
        MessageDialog.MessageDialogBuilder dialogBuilder = new MessageDialog.MessageDialogBuilder();
        dialogBuilder.setTitle(getString(StringRes.notice));
        dialogBuilder.setMessage(getString(StringRes.request_open_bluetooth));
        dialogBuilder.setNeutralButton(getString(StringRes.ok), new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                active = false;
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
            }
        });
        dialogBuilder.setCancelable2(false);
        dialogBuilder.build().show(getSupportFragmentManager(), TAG);
    }

    /**
     * 印章已经停用才弹出的提示框
     */
    private void showSealDisabledDialog() {
        // Hides the header and the connect button so no further connect attempt is possible; the
        // only action left is OK, which finishes without setting a result.
        headHolder.setVisibility(View.GONE);
        startConnectButton.setVisibility(View.GONE);

        MessageDialog.MessageDialogBuilder dialogBuilder = new MessageDialog.MessageDialogBuilder();
        dialogBuilder.setTitle(getString(StringRes.notice));
        dialogBuilder.setMessage(getString(StringRes.current_seal_disable_usage));
        dialogBuilder.setCancelable2(false);
        dialogBuilder.setNeutralButton(getString(StringRes.ok), new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        dialogBuilder.build().show(getSupportFragmentManager(), TAG);
    }

    /**
     * Shows a non-cancellable message whose OK finishes the screen without calling setResult.
     */
    private void showErrorAndFinish(String msg) {
        MessageDialog.MessageDialogBuilder dialogBuilder = new MessageDialog.MessageDialogBuilder();
        dialogBuilder.setTitle(getString(StringRes.notice));
        dialogBuilder.setMessage(msg);
        dialogBuilder.setNeutralButton(getString(StringRes.theme_dialog_ok), new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        dialogBuilder.setCancelable2(false);
        dialogBuilder.build().show(getSupportFragmentManager(), TAG);

    }

    /**
     * 请求打开GPS
     */
    private void showOpenGpsDialog() {
        // Same pattern as the Bluetooth dialog, but opens the location source settings.
        MessageDialog.MessageDialogBuilder dialogBuilder = new MessageDialog.MessageDialogBuilder();
        dialogBuilder.setTitle(getString(StringRes.notice));
        dialogBuilder.setMessage(getString(StringRes.request_open_gps_content));
        dialogBuilder.setNeutralButton(getString(StringRes.ok), new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                active = false;
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        dialogBuilder.setCancelable2(false);
        dialogBuilder.build().show(getSupportFragmentManager(), TAG);
    }

    /**
     * Opens this app's details page in system settings so the user can grant permissions there;
     * active is cleared so the pause doesn't end the screen. Unlike the other dialogs, it doesn't
     * call setCancelable2(false).
     */
    private void showPermissionSettingsDialog(String msg) {
        MessageDialog.MessageDialogBuilder dialogBuilder = new MessageDialog.MessageDialogBuilder();
        dialogBuilder.setTitle(getString(StringRes.notice));
        dialogBuilder.setMessage(msg);
        dialogBuilder.setNeutralButton(getString(StringRes.ok), new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                active = false;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        dialogBuilder.build().show(getSupportFragmentManager(), TAG);
    }

    /**
     * Stops with an error dialog when the connector reports no usable adapter or Bluetooth is off.
     * An exception thrown while starting the connection is only printed, and the search dialog is
     * still shown.
     */
    private void startConnect() {
        if (!sealManager.initAdapter()) {
            showErrorAndFinish(getString(StringRes.qys_bluetooch_device_unsurported));
            return;
        }
        if (!sealManager.isBluetoothEnabled()) {
            showErrorAndFinish(getString(StringRes.qys_bluetooch_unopen));
            return;
        }
        try {
            connectSealDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The search dialog is shown only if it isn't already showing, so repeated attempts reuse
        // the same dialog, labelled with the seal's Bluetooth address.
        if (null != connectDialog) {
            if (!connectDialog.isDialogShowing()) {
                connectDialog.setCancelable(false);
                connectDialog.setDeviceName(bluetoothAddress);
                connectDialog.show(getSupportFragmentManager(), TAG);
            }
        }
    }

    /**
     * Resets the bean to failed with zero progress so the list offers a retry. When
     * SdkConfig.getQysId() returns non-null, the business id, auth id and file path are also
     * handed to PhotoSaver.
     */
    private void markUploadFailed(QYSPhotoUploadBean bean) {
        bean.setStatus(QYSUploadStatus.FAILD);
        bean.setUploadProgress(0);
        photoUploadView.refresh();
        if (SdkConfig.getQysId() == null) {
            return;
        }
        QYSPassbackBean passback = new QYSPassbackBean();
        passback.setContractId(businessId);
        passback.setAuthId(authId);
        passback.setFilePath(bean.getFilePath());
        PhotoSaver.getInstance().savePhoto(this, passback);
    }

    /**
     * Uploads one photo under the current authId and moves its bean through the states. Both error
     * channels, the server error and the stream error, mark the bean failed. The subscription goes
     * into compositeDisposable, which onDestroy disposes.
     */
    private void uploadPhoto(final QYSPhotoUploadBean bean) {
        File file = new File(bean.getFilePath());
        ProgressRequestBody requestBody = new ProgressRequestBody(file, "image/*",
                new ProgressRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        // Refreshes the list only when progress is a multiple of 15 (0, 15, … 90)
                        // to limit redraws; 100 isn't a multiple of 15, so onSuccess sets 100
                        // itself.
                        if (progress % 15 == 0) {
                            bean.setStatus(QYSUploadStatus.UPLOADING);
                            bean.setUploadProgress(progress);
                            photoUploadView.refresh();
                        }
                    }
                });

        Disposable disposable = BaseRouter.getInstance().uploadParts(authId, file, requestBody).subscribe(new ResultConsumer<Body>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                markUploadFailed(bean);
            }

            @Override
            public void onSuccess(Body bodyBean) {
                bean.setStatus(QYSUploadStatus.SUCCESS);
                bean.setUploadProgress(100);
                photoUploadView.refresh();
                // remove returns true only for beans added by startUpload, so only a retried
                // photo's file is deleted after success.
                if (reuploadedPhotos.remove(bean)) {
                    PhotoSaver.getInstance().deleteFile(bean.getFilePath());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                markUploadFailed(bean);
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Submits the authorization for businessId and authId behind the progress dialog. Success
     * finishes with RESULT_OK; either failure only shows a toast and leaves the screen open so the
     * user can try again.
     */
    private void submitSeal() {
        progressDialog.setMessage(getString(StringRes.load_wait));
        progressDialog.show();
        final Disposable disposable = BaseRouter.getInstance().submitAuth(businessId, authId).subscribe(new ResultConsumer<Body>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                progressDialog.hide();
                ToastUtil.showShortToast(LorsaLiaActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(Body bodyBean) {
                progressDialog.hide();
                setResult(RESULT_OK);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                progressDialog.hide();
                ToastUtil.showShortToast(LorsaLiaActivity.this, throwable.getMessage());
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Releases the connector before finishing so the Bluetooth link doesn't outlive the screen;
     * onDestroy releases it again, which this code treats as harmless.
     */
    private void exitWithResult() {
        if (sealManager != null) {
            sealManager.release();
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 通过印章、业务、设备检查是否有使用权限和剩余次数
     */
    private void fetchSealAuth(final boolean afterConnected) {

        progressDialog.setMessage(getString(StringRes.load_wait));
        progressDialog.show();
        final Disposable disposable = BaseRouter.getInstance().querySeal(businessId, deviceNo, account, sealId).subscribe(new ResultConsumer<Body<SealAuthResponse>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                progressDialog.hide();
                checkNoUsesLeft();
                if (!afterConnected) {
                    showSealDisabledDialog();
                } else {
                    ToastUtil.showShortToast(LorsaLiaActivity.this, errorMsg);
                }
            }

            @Override
            public void onSuccess(Body<SealAuthResponse> bodyBean) {
                progressDialog.hide();
                // These response values replace the fields that the later connect, upload,
                // use-record and submit calls read.
                authId = bodyBean.getResult().getAuth().getId();
                bluetoothAddress = bodyBean.getResult().getSeal().getBluetooth();
                leftCount = bodyBean.getResult().getAuth().getLeftCount();
                sealNameText.setText(bodyBean.getResult().getSeal().getName());
                checkNoUsesLeft();
                if (afterConnected) {
                    updateLeftCount(leftCount);
                    // 发送已授权广播
                    sendAuthBroadcast();
                } else {
                    startConnectButton.setEnabled(true);
                    startConnectButton.setBackgroundResource(DrawableRes.qys_seal_button_solid_normal_0);
                    refreshUseCountText();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                progressDialog.hide();
                checkNoUsesLeft();
                if (!afterConnected) {
                    showSealDisabledDialog();
                }
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Disconnects the seal first, then shows a non-cancellable dialog; OK sets RESULT_OK only if
     * the seal had sent its settings, then finishes.
     */
    private void showBatteryError() {
        if (batteryErrorShown) {
            return;
        }
        batteryErrorShown = true;
        if (sealManager != null) {
            sealManager.disconnectGatt();
        }

        MessageDialog.MessageDialogBuilder dialogBuilder = new MessageDialog.MessageDialogBuilder();
        dialogBuilder.setTitle(getString(StringRes.notice));
        dialogBuilder.setMessage(getString(StringRes.intelligent_usage_battery_error));
        dialogBuilder.setNeutralButton(getString(StringRes.theme_dialog_ok), new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                if (sealConnected) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        dialogBuilder.setCancelable2(false);
        dialogBuilder.build().show(getSupportFragmentManager(), TAG);
    }

    /**
     * Same sequence as showBatteryError, for a dropped Bluetooth link, with its own once-only
     * flag.
     */
    private void showBluetoothError() {
        if (bluetoothErrorShown) {
            return;
        }
        bluetoothErrorShown = true;
        if (sealManager != null) {
            sealManager.disconnectGatt();
        }

        MessageDialog.MessageDialogBuilder dialogBuilder = new MessageDialog.MessageDialogBuilder();
        dialogBuilder.setTitle(getString(StringRes.notice));
        dialogBuilder.setMessage(getString(StringRes.intelligent_usage_bluetooth_error));
        dialogBuilder.setNeutralButton(getString(StringRes.theme_dialog_ok), new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                if (sealConnected) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        dialogBuilder.setCancelable2(false);
        dialogBuilder.build().show(getSupportFragmentManager(), TAG);
    }

    private boolean hasUploadingPhoto() {
        // Starts from shutterBusy, so a capture still pending counts as uploading even when
        // photoList is empty or every upload is done.
        boolean uploading = shutterBusy;
        for (QYSPhotoUploadBean bean : photoList) {
            if (bean.getStatus() == QYSUploadStatus.UPLOADING) {
                uploading = true;
                break;
            }
        }
        return uploading;
    }

    /**
     * Reads the launch extras, derives hideDelay, obtains the shared connector and starts the
     * first authorization check. The initAdapter result is ignored here; startConnect checks it
     * again. permissionsChecker is created after the request starts, but it is first needed only
     * in the connect button handler.
     */
    private void initData() {
        businessId = getIntent().getStringExtra("businessId");
        deviceNo = getIntent().getStringExtra("deviceNo");
        account = getIntent().getStringExtra("account");
        sealId = getIntent().getStringExtra("sealId");
        exitTip = getIntent().getStringExtra("exit_tip");
        shutterDelay = getIntent().getLongExtra("shutter_delay", 500L);
        hideDelay = shutterDelay + 2 * 1000L;

        sealManager = BluetoothConnector.getInstance(LorsaLiaActivity.this);
        sealManager.initAdapter();
        connectDialog = BluetoothSearchDialog.newInstance();

        photoUploadView.setData(photoList);

        fetchSealAuth(false);

        // 获取权限检测器
        permissionsChecker = new QYSPermissionsChecker(this);
    }

    private void initEvent() {
        // 建立蓝牙连接
        startConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检测蓝牙是否打开
                if (!isBluetoothLeEnabled()) {
                    // 请求打开蓝牙以便于进行扫描操作
                    showOpenBluetoothDialog();
                    return;
                }
                // 检测GPS是否打开
                if (!LocationUtil2.isLocationEnabled(LorsaLiaActivity.this)) {
                    // 请求打开GPS以便于进行扫描操作
                    showOpenGpsDialog();
                    return;
                }
                // 检测权限
                if (permissionsChecker.needsPermissionRequest()) {
                    // A runtime request clears active first because the system permission dialog
                    // pauses the activity; the result comes back in onRequestPermissionsResult.
                    if (permissionsChecker.requiresRuntimePermissions()) {
                        active = false;
                        ActivityCompat.requestPermissions(LorsaLiaActivity.this,
                                permissionsChecker.permissions, REQUEST_PERMISSION);
                        return;
                    }

                    if (!permissionsChecker.hasStoragePermission()) {
                        String msg = getString(StringRes.qys_bluetooth_permission_write);
                        // 引导用户到应用设置界面开启权限
                        showPermissionSettingsDialog(msg);
                        return;
                    }

                    if (!permissionsChecker.hasLocationPermissions()) {
                        String msg = getString(StringRes.qys_bluetooth_permission_location);
                        // 引导用户到应用设置界面开启权限
                        showPermissionSettingsDialog(msg);
                        return;
                    }
                    // Reached when a permission request is needed but none of the three cases
                    // above applies, so the click does nothing.
                    return;
                }

                // Releases any earlier connection before a new attempt.
                sealManager.release();
                startConnect();
            }
        });

        // Gets the capture result; both outcomes clear shutterBusy, and only a completion with a
        // file path adds a photo.
        captureListener = new NetworkStateMonitor.ResultListener() {
            @Override
            public void onComplete(String filePath) {
                shutterBusy = false;
                addPhoto(filePath);
            }

            @Override
            public void onCancel() {
                shutterBusy = false;
            }
        };
        // Registered with a shared monitor, so onDestroy must remove it again.
        NetworkStateMonitor.getInstance().addListener(captureListener);

        photoUploadView.setOnItemClickListener(new PhotoUploadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, QYSPhotoUploadBean bean) {
                openPreview(pos);
            }

            @Override
            public void onReupload(int pos, QYSPhotoUploadBean bean) {
                // A retry goes through startUpload, which marks the bean as retried so its file is
                // deleted after success.
                startUpload(bean);
            }
        });

        cameraView.setonZoomTypeChangeListener(new QYSCameraView.OnZoomTypeChangeListener() {
            @Override
            public void onZoomTypeChange(int zoomType) {
                // Zoom type 1 gives the framed layout; any other value gives full screen.
                setPreviewLayout(zoomType);
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads block leaving only once the seal is connected; otherwise the exit dialog
                // opens at once.
                if (sealConnected && hasUploadingPhoto()) {
                    ToastUtil.showShortToast(LorsaLiaActivity.this, getString(StringRes.qys_bluetooch_waiting_upload));
                    return;
                }
                showExitDialog();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When connected with no uses left, the authorization is submitted at once with no
                // confirmation. In every other case, including not yet connected, a confirm dialog
                // guards submitSeal.
                if (sealConnected) {
                    if (hasUploadingPhoto()) {
                        ToastUtil.showShortToast(LorsaLiaActivity.this, getString(StringRes.qys_bluetooch_waiting_upload));
                        return;
                    }
                    if (leftCount == 0) {
                        submitSeal();
                        return;
                    }
                }

                MessageDialog.MessageDialogBuilder dialogBuilder = new MessageDialog.MessageDialogBuilder();
                dialogBuilder.setTitle(getString(StringRes.qys_seal_dialog_seal_sure_complete));
                dialogBuilder.setMessage(getString(StringRes.qys_seal_dialog_seal_complete_subtitle));
                dialogBuilder.setNegativeButton(getString(StringRes.cancel), null);
                dialogBuilder.setPositiveButton(getString(StringRes.ok), new MessageDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        submitSeal();
                    }
                });
                dialogBuilder.build().show(getSupportFragmentManager(), TAG);

            }
        });

        // Closing the search dialog releases the connector, ending the connect attempt.
        connectDialog.setCloseListener(new BluetoothSearchDialog.OnCloseListener() {
            @Override
            public void onClose() {
                sealManager.release();
            }
        });
    }

    /**
     * Hands the seal address to the connector and reacts to its callbacks. Settings received gives
     * the device's count, which replaces leftCount and is reported to the server; it also marks a
     * capture pending and schedules the preview. Characteristic ready switches the UI to the
     * connected state, pushes the count back to the seal and checks authorization again. Ack,
     * disconnect and long press map to the battery error, the Bluetooth error and completeAuth.
     */
    private void connectSealDevice() throws Exception {
        sealManager.connect2(bluetoothAddress, new BluetoothConnector.BluetoothCallback() {
            @Override
            public void onSettingReceived(int counts) {
                sealConnected = true;
                leftCount = counts;
                checkNoUsesLeft();

                refreshUseCountText();
                recordSealUse();

                shutterBusy = true;
                // The preview starts shutterDelay ms later; shutterBusy stays true until
                // captureListener reports the capture.
                handler.sendEmptyMessageDelayed(MSG_START_PREVIEW, shutterDelay);
            }

            @Override
            public void onServicesReady() {
                // Marks the connection as having reached its services, which confirmExit checks,
                // and closes the search dialog if it is still open.
                sealFinished = true;
                if (null != connectDialog) {
                    if (connectDialog.isDialogShowing()) {
                        connectDialog.dismiss();
                    }
                }
            }

            @Override
            public void onDeviceNotFound() {
            }

            @Override
            public void onCharacteristicReady() {
                // If the link already dropped and its error dialog is up, the connected UI isn't
                // shown.
                if (bluetoothErrorShown) {
                    return;
                }
                showConnectedState();
                setPreviewLayout(1);

                cameraView.showPreview();

                // 更新剩余次数
                updateLeftCount(leftCount);

                // 蓝牙连接成功后再检查一次可用印章和印章剩余次数
                fetchSealAuth(true);
            }

            @Override
            public void onAck() {
                showBatteryError();
            }

            @Override
            public void onStatusReceived(int power) {
                batteryContainer.setPower(power);
            }

            @Override
            public void onPressTooLong() {
                completeAuth();
            }

            @Override
            public void onDisconnected() {
                showBluetoothError();
            }
        });
    }

    /**
     * bindViews must run before initData, which sets data on photoUploadView and starts a request
     * that updates views; initEvent comes last because it uses connectDialog and
     * permissionsChecker from initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.qys_activity_qysbluetooth_seal);
        initActionBar();
        bindViews();
        initData();
        initEvent();
    }

    private void bindViews() {
        cameraView = (QYSCameraView) findViewById(ViewIdRes.cameraview);
        headHolder = (RelativeLayout) findViewById(ViewIdRes.rel_head_holder);
        bottomHolder = (LinearLayout) findViewById(ViewIdRes.ll_bottom_holder);
        photoUploadView = (QYSPhotoUploadChooseView) findViewById(ViewIdRes.photo_upload_view);
        centerHolder = (LinearLayout) findViewById(ViewIdRes.ll_center_holder);
        cameraHolder = (FrameLayout) findViewById(ViewIdRes.fm_camera_holder);
        descPreview = (TextView) findViewById(ViewIdRes.tv_desc_preview);
        descPreviewSubcontent = (TextView) findViewById(ViewIdRes.tv_desc_preview_subcontent);
        startConnectButton = (Button) findViewById(ViewIdRes.start_connect);
        connectedHolder = (RelativeLayout) findViewById(ViewIdRes.rel_connected_holder);
        sealNameText = (TextView) findViewById(ViewIdRes.tv_seal_name);
        useCountText = (TextView) findViewById(ViewIdRes.tv_seal_use_count);
        leftButton = (Button) findViewById(ViewIdRes.btn_left);
        rightButton = (Button) findViewById(ViewIdRes.btn_right);
        batteryContainer = (QYSBatteryContainer) findViewById(ViewIdRes.battery_container);
    }

    /**
     * Compiles targetString as a regular expression and gives every match a colour and an 18 dip
     * text size. With leftCount 12 the pattern is "12", so each "12" in the text is highlighted,
     * not only the count.
     */
    public static SpannableString highlightNumber(int color, String matcherString, String targetString) {
        SpannableString span = new SpannableString(matcherString);
        Pattern p = Pattern.compile(targetString);
        Matcher m = p.matcher(span);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Marks the bean uploading before the request starts and records it as retried, then reuses
     * uploadPhoto.
     */
    private void startUpload(QYSPhotoUploadBean bean) {
        bean.setStatus(QYSUploadStatus.UPLOADING);
        bean.setUploadProgress(0);
        photoUploadView.refresh();
        reuploadedPhotos.add(bean);
        uploadPhoto(bean);
    }

    /**
     * Skips a path that is missing, isn't a regular file or is empty, so no bean is added for a
     * failed capture.
     */
    private void addPhoto(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !file.isFile() || file.length() == 0) {
            return;
        }
        QYSPhotoUploadBean bean = new QYSPhotoUploadBean();
        bean.setFilePath(filePath);
        bean.setStatus(QYSUploadStatus.UPLOADING);
        bean.setUploadProgress(0);
        photoList.add(bean);
        photoUploadView.refresh();
        uploadPhoto(bean);
    }

    /**
     * Clears active so the pause caused by the preview screen doesn't close this one; it passes
     * every photo path and the tapped position.
     */
    private void openPreview(int pos) {
        active = false;
        Intent intent = new Intent(LorsaLiaActivity.this, QYSPhotoPreviewActivity.class);
        ArrayList<String> list = new ArrayList<>();
        for (QYSPhotoUploadBean bean : photoList) {
            list.add(bean.getFilePath());
        }
        intent.putExtra("images", list);
        intent.putExtra("position", pos);
        startActivity(intent);
    }

    /**
     * Acts only at exactly zero: hides the left button and schedules the camera hide after
     * hideDelay. Each call schedules its own message.
     */
    private void checkNoUsesLeft() {
        if (leftCount == 0) {
            leftButton.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CAMERA, hideDelay);
        }
    }

    /**
     * Waits 100 ms so the holder is measured after the layout change, then fits a 1.33
     * height-to-width frame inside it. A 900×1500 holder (ratio 1.67) gets height 900×1.33 = 1197
     * and topMargin (1500−1197)/2 = 151. A 1080×1200 holder (ratio 1.11) gets width 1200/1.33 ≈
     * 902 and leftMargin 88. A holder not yet measured (zero size) is left alone.
     */
    private void adjustCameraLayout() {
        centerHolder.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = cameraHolder.getMeasuredWidth();
                int height = cameraHolder.getMeasuredHeight();
                if (width > 0 && height > 0) {
                    if (height / (float) width > 1.33F) {
                        float scaledHeight = width * 1.33F;

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) scaledHeight);
                        params.topMargin = (int) ((height - scaledHeight) / 2.0F);
                        params.leftMargin = 0;
                        cameraView.setLayoutParams(params);
                    } else {
                        float scaledWidth = height / 1.33F;

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) scaledWidth, height);
                        params.leftMargin = (int) ((width - scaledWidth) / 2.0F);
                        params.topMargin = 0;
                        cameraView.setLayoutParams(params);
                    }
                }

            }
        }, 100L);
    }

    /**
     * Sends authId and the count the seal reported. The progress dialog keeps the message last set
     * on it. Success rechecks the zero case and sends the used broadcast; failures only toast.
     */
    private void recordSealUse() {
        progressDialog.show();
        final Disposable disposable = BaseRouter.getInstance().updateLeftCount(authId, leftCount)
                .subscribe(new ResultConsumer<Body>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        progressDialog.hide();
                        ToastUtil.showShortToast(LorsaLiaActivity.this, errorMsg);
                    }

                    @Override
                    public void onSuccess(Body bodyBean) {
                        progressDialog.hide();
                        checkNoUsesLeft();
                        sendSealUsedBroadcast();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        progressDialog.hide();
                        ToastUtil.showShortToast(LorsaLiaActivity.this, throwable.getMessage());
                    }
                });
        compositeDisposable.add(disposable);
    }

    private void showExitDialog() {
        // A non-empty app key replaces exitTip and stays in it; onDestroy resets the key to an
        // empty string. If both are empty, the string resource is used.
        if (!TextUtils.isEmpty(SdkConfig.getAppKey())) {
            exitTip = SdkConfig.getAppKey();
        }
        String exiteTipMsg = !TextUtils.isEmpty(exitTip) ? exitTip : getString(StringRes.qys_seal_dialog_seal_complete_subtitle_this);
        MessageDialog.MessageDialogBuilder dialogBuilder = new MessageDialog.MessageDialogBuilder();
        dialogBuilder.setTitle(getString(StringRes.qys_seal_dialog_seal_sure_complete_this));
        dialogBuilder.setMessage(exiteTipMsg);
        dialogBuilder.setNegativeButton(getString(StringRes.cancel), null);
        dialogBuilder.setPositiveButton(getString(StringRes.ok), new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                exitWithResult();
            }
        });
        dialogBuilder.build().show(getSupportFragmentManager(), TAG);
    }

    /**
     * 发送使用印章广播
     */
    private void sendSealUsedBroadcast() {
        // Broadcast with the fixed action "qys_seal_used", carrying the sealId from the launch
        // intent.
        Intent intent = new Intent();
        intent.setAction("qys_seal_used");
        intent.putExtra("sealId", sealId);
        sendBroadcast(intent);
    }

    /**
     * 发送获取授权广播
     */
    private void sendAuthBroadcast() {
        // Broadcast whose action comes from QYSHostConfig, carrying authId under "mAuthId".
        Intent intent = new Intent();
        intent.setAction(QYSHostConfig.getInstance().getLocationKey());
        intent.putExtra("mAuthId", authId);
        sendBroadcast(intent);
    }

    /**
     * Runs when the seal reports a press held too long. Success shows a toast and hides the camera
     * after 500 ms; failures are only logged.
     */
    private void completeAuth() {
        final Disposable disposable = BaseRouter.getInstance().queryAuth(authId).subscribe(new ResultConsumer<Body>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, errorMsg);
            }

            @Override
            public void onSuccess(Body bodyBean) {
                ToastUtil.showShortToast(LorsaLiaActivity.this, getString(StringRes.seal_finish));
                handler.sendEmptyMessageDelayed(MSG_HIDE_CAMERA, 500L);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // String.valueOf turns a null message into the text "null" before logging.
                Log.e(TAG, String.valueOf(throwable.getMessage()));
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * 更新剩余使用次数，并通知硬件更新
     */
    private void updateLeftCount(int counts) {
        // The text is built from the leftCount field, not from counts; every caller passes
        // leftCount, so both match. The count is then written to the seal when a connector exists.
        refreshUseCountText();

        if (sealManager != null) {
            sealManager.sendConfigValue(counts);
        }
    }

    /**
     * Type 1 shows the bars, header, photo list and hints, with 20 dp padding, side and bottom
     * margins, a white background and a white status bar. Any other type hides them and makes
     * everything black and edge to edge. Both branches end by refitting the camera frame.
     */
    private void setPreviewLayout(int zoomType) {
        if (zoomType == 1) {
            actionBar.setVisibility(View.VISIBLE);
            headHolder.setVisibility(View.VISIBLE);
            bottomHolder.setVisibility(View.VISIBLE);
            photoUploadView.setVisibility(View.VISIBLE);
            descPreview.setVisibility(View.VISIBLE);
            descPreviewSubcontent.setVisibility(View.VISIBLE);
            int padding20Dp = DimensionUtil.dpToPx(this, 20.0F);
            centerHolder.setPadding(padding20Dp, padding20Dp, padding20Dp, padding20Dp);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerHolder.getLayoutParams();
            params.leftMargin = DimensionUtil.dpToPx(this, 16.0F);
            params.rightMargin = DimensionUtil.dpToPx(this, 16.0F);
            params.bottomMargin = DimensionUtil.dpToPx(this, 76.0F);
            centerHolder.setLayoutParams(params);
            centerHolder.setBackgroundResource(DrawableRes.shape_white_r3);
            StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        } else {
            StatusBarHelper.setStatusBarColor(this, Color.BLACK);
            actionBar.setVisibility(View.GONE);
            headHolder.setVisibility(View.GONE);
            bottomHolder.setVisibility(View.GONE);
            photoUploadView.setVisibility(View.GONE);
            descPreview.setVisibility(View.GONE);
            descPreviewSubcontent.setVisibility(View.GONE);
            centerHolder.setPadding(0, 0, 0, 0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerHolder.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 0;
            centerHolder.setLayoutParams(params);
            centerHolder.setBackgroundColor(getResources().getColor(android.R.color.black));
        }
        adjustCameraLayout();
    }

    private void refreshUseCountText() {
        try {
            // Formats the count into the resource string and highlights it; a format or span error
            // is only logged, so the old text stays.
            String useCountTips = String.format(getString(StringRes.seal_use_left), String.valueOf(leftCount));
            useCountText.setText(highlightNumber(
                    getResources().getColor(ColorRes.qys_seal_btn_normal),
                    useCountTips,
                    String.valueOf(leftCount)));
        } catch (IndexOutOfBoundsException e) {
            Log.d(TAG, e.getMessage());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Swaps the connect button for the connected panel and refreshes the count shown there.
     */
    private void showConnectedState() {
        connectedHolder.setVisibility(View.VISIBLE);
        startConnectButton.setVisibility(View.GONE);
        refreshUseCountText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores active after a deliberate trip to settings, a permission request or the preview
        // screen.
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraView != null) {
            // Stops the preview on every pause; the handler restarts it only after a new seal
            // settings callback.
            cameraView.stopPreview();
        }
        // A pause not set up by this screen, such as the Home key, ends it with RESULT_OK.
        if (active) {
            exitWithResult();
        }
    }

    @Override
    protected void onNetworkChanged(boolean connected) {
        // Acts only on a change. On loss it cancels any pending timer, disconnects at once, then
        // after one second on the main thread disconnects again and shows a non-cancellable
        // dialog; OK sets RESULT_OK only if the seal was connected, then finishes.
        if (networkConnected != connected) {
            networkConnected = connected;
            if (!networkConnected) {
                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                    timerDisposable.dispose();
                }
                if (sealManager != null) {
                    sealManager.disconnectGatt();
                }
                timerDisposable = Observable
                        .timer(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (sealManager != null) {
                                    sealManager.disconnectGatt();
                                }
                                MessageDialog.MessageDialogBuilder dialogBuilder = new MessageDialog.MessageDialogBuilder();
                                dialogBuilder.setTitle(getString(StringRes.notice));
                                dialogBuilder.setMessage(getString(StringRes.intelligent_usage_network_error));
                                dialogBuilder.setNeutralButton(getString(StringRes.theme_dialog_ok), new MessageDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        if (sealConnected) {
                                            setResult(RESULT_OK);
                                        }
                                        finish();
                                    }
                                });
                                dialogBuilder.setCancelable2(false);
                                dialogBuilder.build().show(getSupportFragmentManager(), TAG);
                            }
                        });
            }
        }
    }

    /**
     * 检测设备是否支持低功耗蓝牙且蓝牙已打开
     */
    public boolean isBluetoothLeEnabled() {
        // Returns false when the device lacks the BLE feature. The adapter is read only on API 18
        // and later, so on older versions it stays null and the result is false.
        boolean ret = false;
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return ret;
        }

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            ret = true;
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the camera reports it is busy.
        if (!cameraView.isBusy()) {
            confirmExit();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleans up in order: clears the app key so the next launch falls back to its own exit
        // tip, stops the preview, releases the connector, removes the capture listener from the
        // shared monitor, drops queued handler messages so no delayed hide or preview touches
        // destroyed views, then disposes the timer and all request subscriptions.
        super.onDestroy();
        SdkConfig.setAppKey("");
        if (cameraView != null) {
            cameraView.stopPreview();
        }

        if (sealManager != null) {
            sealManager.release();
        }
        NetworkStateMonitor.getInstance().removeListener(captureListener);
        handler.removeCallbacksAndMessages(null);
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QYSPermissionsChecker permissionsChecker = this.permissionsChecker;
        if (requestCode == REQUEST_PERMISSION && grantResults != null && grantResults.length > 0) {
            if (permissionsChecker.allPermissionsGranted(grantResults)) {
                sealManager.release();
                startConnect();
            } else {
                int flag = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        String permission = permissions[i];
                        switch (permission) {
                            case Manifest.permission.ACCESS_FINE_LOCATION:
                                flag = 4;
                                break;
                            case Manifest.permission.READ_EXTERNAL_STORAGE:
                                flag = 1;
                                break;
                            case Manifest.permission.ACCESS_COARSE_LOCATION:
                                flag = 3;
                                break;
                            case Manifest.permission.CAMERA:
                                flag = 2;
                                break;
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                break;
                            default:
                                flag = -1;
                                break;
                        }
                        String msg = "";
                        switch (flag) {
                            case 0:
                            case 1:
                                msg = getString(StringRes.qys_bluetooth_permission_write);
                                break;
                            case 2:
                                msg = getString(StringRes.qys_bluetooth_permission_camera);
                                break;
                            case 3:
                            case 4:
                                msg = getString(StringRes.qys_bluetooth_permission_location);
                        }
                        showPermissionSettingsDialog(msg);
                        return;
                    }
                }
            }
        }
    }
}
