/*
 * Base screen that sets the layout, binds views, sizes a status bar view, then hands control to
 * subclasses through initEventAndData and a one-shot isStart. It keeps one shared loading dialog.
 * Its three result launchers are registered at the start of onCreate and feed camera, album and
 * location-settings results into overridable hooks. Camera and location requests pass through
 * runPermissionFunction before any launcher fires.
 */
package com.elmelio.base_library.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.permission.CameraPermissions;
import permission.PermissionUtils2;
import app.photo.grid.CameraIntentHelper;
import app.photo.grid.PhotoStorageUtils;
import widget.ToastUtils;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.elmelio.base_library.R;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.obravik.permission.dialog.PublicDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.List;

/**
 * Base of every screen: sets the layout, binds the views, pads the status bar view, runs
 * initEventAndData() once created and isStart() on the first start (after BaseMvpActivity has
 * attached its presenter). The photo, album and location-service helpers work as in BaseFragment.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {
    private final String TAG = "BaseActivity";
    protected Activity mContext;
    protected Activity atys;
    private LoadingDialog dialog;
    private Unbinder unbinder;
    /**
     * True until the first onStart, so isStart() runs once per activity instance, not on every
     * return to the foreground.
     */
    private boolean isStart = true;
    private PublicDialog publicDialog;

    /**
     * All three launchers are registered in initIntent during onCreate, because androidx throws if
     * registration happens after the activity is started.
     */
    protected ActivityResultLauncher<Intent> systemCameraIntentActivityResultLauncher;
    protected ActivityResultLauncher<Intent> selectPhotoIntentActivityResultLauncher;
    protected ActivityResultLauncher<Intent> gpsServiceIntentActivityResultLauncher;
    /**
     * Set by takeSystemPhoto before launching the camera, and read back in the camera result to
     * find the photo.
     */
    protected Uri systemCameraUri;

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    protected abstract void isStart();

    protected abstract View getStatusBarView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        atys = this;
        // Runs first so the launchers exist before any subclass code can launch one.
        initIntent();
        // A layout id of zero or less skips both inflation and view binding, leaving unbinder
        // null.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }
        View statusBarView = getStatusBarView();
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                // a view filling the screen (a drawer, a fragment's frame) holds the content: it starts below the bar
                statusBarView.setPadding(statusBarView.getPaddingLeft(), BarUtils.getStatusBarHeight(),
                        statusBarView.getPaddingRight(), statusBarView.getPaddingBottom());
            } else {
                // Otherwise the view is a spacer and its height becomes the status bar height; for
                // example, a 0 px placeholder turns 72 px tall where the bar is 72 px.
                params.height = BarUtils.getStatusBarHeight();
                statusBarView.setLayoutParams(params);
            }
        }
        getBundle(savedInstanceState);
        initEventAndData();
    }

    /**
     * Hands the saved state to subclasses once the views are bound, before initEventAndData (map
     * screens pass it to their MapView's onCreate).
     */
    public void getBundle(Bundle bundle) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isStart) {
            isStart = false;
            isStart();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, since a dialog still attached to a destroyed activity
        // leaks its window.
        if (dialog != null) {
            dialog.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public LoadingDialog getDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        return dialog;
    }

    @Override
    public LoadingDialog getDialog(boolean isCanceledOnTouchOutside) {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        // Applied to the shared dialog, so the setting persists for later getDialog() calls.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return dialog;
    }

    /**
     * Closes the loading dialog if it is showing.
     */
    public void hiddenDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public LoadingDialog getDialog(String msg) {
        // A dialog that is not showing is replaced by a new one carrying msg, which drops any
        // earlier outside-touch setting. A dialog that is showing only gets its title changed, so
        // no second window appears.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new LoadingDialog(this, msg);
        } else {
            dialog.setTitles(msg);
        }
        return dialog;
    }

    protected void initIntent() {
        systemCameraIntentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled capture or a null uri is ignored with no callback; only an OK result
            // goes on to check the file.
            if (Activity.RESULT_OK == result.getResultCode() && systemCameraUri != null) {
                File outFile = UriUtils.uri2File(systemCameraUri);
                // An OK result does not prove the file was written, so the file's existence
                // decides between success and failure.
                if (outFile != null && outFile.exists()) {
                    getSystemCameraPhotoSuccess(PhotoStorageUtils.getPathFromFileOrUri(outFile, systemCameraUri));
                } else {
                    getSystemCameraPhotoFail();
                }
            }
        });
        selectPhotoIntentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (Activity.RESULT_OK == result.getResultCode() && result.getData() != null) {
                // The picker returns its paths in the "outputList" extra. When that extra is
                // absent the list is null, and getPhotoSuccess receives null.
                List<String> resultList = (List<String>) result.getData().getSerializableExtra("outputList");
                LogUtils.e("得到相册返回个数:" + CollectionUtils.size(resultList));
                getPhotoSuccess(resultList);
            }
        });
        // The settings screen gives no useful result code, so the callback ignores it and asks
        // whether the location service is on now.
        gpsServiceIntentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            MLog.e(TAG, "=======Activity是否获取到了定位服务=========");
            getLocationServiceResult(PermissionUtils2.isLocationServiceEnabled());
        });
    }

    protected void selectPhotoFromAlbum(Intent intent) {
        // Does nothing for a null intent or before initIntent has run.
        if (selectPhotoIntentActivityResultLauncher == null || intent == null) {
            return;
        }
        selectPhotoIntentActivityResultLauncher.launch(intent);
    }

    /**
     * Override in screens that take photos; path is what PhotoStorageUtils derives from the saved
     * file and its uri.
     */
    protected void getSystemCameraPhotoSuccess(String path) {
    }

    protected void getSystemCameraPhotoFail() {
        ToastUtils.showToast("调用系统拍照失败,可能是存储已满");
    }

    protected void getPhotoSuccess(List<String> path) {
    }

    /**
     * Called with true once permission is granted and the service is on, and with the current
     * service state after the user returns from settings.
     */
    protected void getLocationServiceResult(boolean isOpen) {
    }

    protected void takeSystemPhoto() {
        // An empty message makes the permission request use the default camera rationale string.
        takeSystemPhoto("", false);
    }

    protected void takeSystemPhoto(boolean isFront) {
        takeSystemPhoto("", isFront);
    }

    protected void takeSystemPhoto(String str, boolean isFront) {
        runPermissionFunction(() -> {
            // The uri is created only after permission is granted. If the uri or the launcher is
            // null, a toast is shown instead of opening the camera.
            systemCameraUri = PhotoStorageUtils.getDcimPictureUri(this);
            if (systemCameraIntentActivityResultLauncher != null && systemCameraUri != null) {
                CameraIntentHelper.launchCameraIntent(this, systemCameraUri, isFront, systemCameraIntentActivityResultLauncher, 0);
            } else {
                ToastUtils.showToast("创建systemCameraUri失败,请判断是否存储已满");
            }
        }, TextUtils.isEmpty(str) ? StringUtils.getString(R.string.permission_camera) : str, CameraPermissions.CAMERA_PERMISSIONS);
    }

    protected void openLocationService() {
        if (gpsServiceIntentActivityResultLauncher != null) {
            gpsServiceIntentActivityResultLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    protected void openLocationServiceFail() {
        ToastUtils.showToast("您没有开启定位服务，可能无法获取到正确的位置信息，请重新进入界面获取或者自行前往开启");
    }

    protected void getLocationPermission() {
        // Permission comes first, then the service switch. With both on, the hook fires at once
        // with true; otherwise the settings prompt appears.
        runPermissionFunction(() -> {
            if (PermissionUtils2.isLocationServiceEnabled()) {
                getLocationServiceResult(true);
            } else {
                showOpenLocationServiceDialog();
            }
        }, "需要使用位置信息权限", CameraPermissions.LOCATION_PERMISSIONS);
    }

    protected void showOpenLocationServiceDialog() {
        publicDialog = new PublicDialog(this);
        publicDialog.setTitleText("温馨提示");
        publicDialog.setContentText("当前应用缺少必要权限。 请点击--设置--权限--打开所需权限。");
        publicDialog.setConfirmText("好，去设置");
        publicDialog.setCancelText("我拒绝");
        // Confirm opens location settings, whose return is handled by the launcher from
        // initIntent. Cancel only shows the failure toast and never reports a result.
        publicDialog.setConfirmListener(() -> {
            publicDialog.dismiss();
            openLocationService();
        });
        publicDialog.setCancelListener(() -> {
            publicDialog.dismiss();
            openLocationServiceFail();
        });
        publicDialog.show();
    }

    /**
     * The single gate for the camera and location helpers: the runnable and the rationale text go
     * to PermissionUtils2.requestPermissions, so overriding this changes permission handling for
     * all of them.
     */
    protected void runPermissionFunction(Runnable runnable, String message, String[] permission) {
        PermissionUtils2.requestPermissions(this, message, runnable::run, permission);
    }
}
