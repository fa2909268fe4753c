/*
 * Provides a presenter-backed fragment base that inflates and binds a layout, then drives subclass
 * hooks through the lifecycle: initData from onViewCreated, then initPresenter, initView and
 * doBusiness from onActivityCreated, and isStart once on the first onStart. Three activity-result
 * launchers registered in onCreate carry camera capture, album picking and the location-settings
 * round trip back to overridable callbacks. systemCameraUri is shared between launching the camera
 * and reading its result. Permission-gated actions go through runPermissionFunction, and one
 * LoadingDialog is lazily shared by the getDialog methods and dismissed on pause. onDestroy
 * unregisters the launchers, unbinds views and drops references.
 */
package com.elmelio.base_library.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.permission.CameraPermissions;
import permission.PermissionUtils2;
import app.photo.grid.CameraIntentHelper;
import app.photo.grid.PhotoStorageUtils;
import common.view.helper.ImmersiveHelper;
import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.elmelio.base_library.R;
import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseFragmentView;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.obravik.permission.dialog.PublicDialog;

import java.io.File;
import java.util.List;

public abstract class BaseFragment<P extends IPresenter> extends RxFragment implements IBaseFragmentView, IBaseView {

    protected abstract P initPresenter();

    private final String TAG = "BaseFragment";
    /**
     * Set to this in onActivityCreated and cleared in onDestroy, so it is null before the activity
     * is created and after destruction.
     */
    protected Fragment fragment;
    private boolean isButterKnife = true;
    /**
     * True until the first onStart, so isStart() fires once per fragment instance rather than on
     * every return to the foreground.
     */
    private boolean isStart = true;
    protected View mContentView;
    private LoadingDialog dialog;

    /**
     * Only updated by accepted clicks, so a burst of rejected taps does not keep extending the 200
     * ms lockout.
     */
    private long lastClick = 0;//记录上一次点击的时间，控制控键防抖动（快速点击）

    private Unbinder butterKnife;
    /**
     * Bundle key under which onSaveInstanceState stores isHidden(), read back in onCreate to
     * restore visibility.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    protected Activity mActivity;
    public P mPresenter;
    private PublicDialog publicDialog;

    /**
     * Setting the change duration to 0 makes item change updates apply without the change
     * animation; a RecyclerView with no animator is left alone.
     */
    protected void clearRecyclerViewAnimator(RecyclerView recycle) {
        RecyclerView.ItemAnimator itemAnimator = recycle.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
        }
    }

    /**
     * 防止快速点击
     */
    private boolean isFastClick() {
        // Example: a click at 1000 ms is accepted and stored; one at 1150 ms is rejected (150 <
        // 200) and lastClick stays 1000; one at 1210 ms is accepted.
        long current = System.currentTimeMillis();
        if (current - lastClick >= 200) {
            lastClick = current;
            return false;
        }
        return true;
    }

    /**
     * 默认设置布局
     */
    @SuppressLint("ResourceType")
    protected void setBaseView(LayoutInflater inflater, @LayoutRes int layout) {
        // A layout id of zero or less leaves mContentView null, so onCreateView returns null and
        // findViewById throws.
        if (layout <= 0)
            return;
        // Inflated without a parent; the fragment manager attaches it, and onDestroyView removes
        // it from that parent again.
        mContentView = inflater.inflate(layout, null);
        butterKnife = ButterKnife.bind(this, mContentView);
        ImmersiveHelper.getInstance().apply(mContentView);

    }



    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View view) {
        // Clicks inside the 200 ms window are dropped, so onWidgetClick sees at most one click per
        // window.
        if (!isFastClick()) {
            onWidgetClick(view);
        }
    }

    /**
     * 获取控件
     */
    public <T extends View> T findViewById(int viewId) {
        // Fails before onCreateView has inflated a layout and after onDestroy has cleared
        // mContentView.
        if (mContentView == null) {
            throw new NullPointerException("ContentView is null.");
        }
        return mContentView.findViewById(viewId);
    }

    /**
     * Relies on mActivity, which is only assigned in onActivityCreated, so calls must come after
     * that point.
     */
    protected void readyGo(Class<?> Class) {
        Intent intent = new Intent(mActivity, Class);
        startActivity(intent);
    }

    protected void readyGo(Class<?> Class, Bundle bundle) {
        Intent intent = new Intent(mActivity, Class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 注册intent
     */
    protected ActivityResultLauncher<Intent> systemCameraIntentActivityResultLauncher;
    protected ActivityResultLauncher<Intent> selectPhotoIntentActivityResultLauncher;
    protected ActivityResultLauncher<Intent> gpsServiceIntentActivityResultLauncher;
    protected Uri systemCameraUri;
    /**
     * Called from onCreate because launchers must be registered before the fragment is started.
     */
    protected void initIntent() {
        //系统相机拍照
        systemCameraIntentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Cancelled captures do nothing; a success with a null systemCameraUri is also ignored
            // without calling either callback.
            if (Activity.RESULT_OK == result.getResultCode()) {
                if(systemCameraUri != null){
                    File outFile = UriUtils.uri2File(systemCameraUri);
                    // The camera may report success without having written the file, so existence
                    // decides between the success path and the failure toast.
                    if(outFile != null && outFile.exists()){
                        getSystemCameraPhotoSuccess(PhotoStorageUtils.getPathFromFileOrUri(outFile,systemCameraUri));
                    }else{
                        getSystemCameraPhotoFail();
                    }
                }
            }
        });
        //自选相册
        selectPhotoIntentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (Activity.RESULT_OK == result.getResultCode()) {
                Intent intent = result.getData();
                if(intent != null){
                    // getSerializableExtra yields null when "outputList" is absent, and that null
                    // is passed on to getPhotoSuccess; CollectionUtils.size reports it as 0.
                    List<String> resultList = (List<String>) intent.getSerializableExtra("outputList");
                    LogUtils.e("得到相册返回个数:"+ CollectionUtils.size(resultList));
                    getPhotoSuccess(resultList);
                }
            }
        });
        //从定位服务设置页返回
        gpsServiceIntentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Runs whatever the result code, since the settings screen returns no useful result;
            // the service state is checked again directly instead.
            MLog.e(TAG,"=======Activity是否获取到了定位服务=========");
            getLocationServiceResult(PermissionUtils2.isLocationServiceEnabled());
        });
    }



    /**
     * 跳转至相册
     */
    protected void selectPhotoFromAlbum(Intent intent) {
        // Launching before initIntent has run, or with no intent, is silently skipped.
        if(selectPhotoIntentActivityResultLauncher == null || intent == null){
            return;
        }
        selectPhotoIntentActivityResultLauncher.launch(intent);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before onActivityCreated, so on first creation initData sees mActivity and
        // mPresenter still unassigned.
        super.onViewCreated(view, savedInstanceState);
        initData(getArguments());
    }

    /**
     * 拍照获取到的回调
     *
     * @param path
     */
    protected  void getSystemCameraPhotoSuccess(String path){};

    /**
     * Default reaction when the capture reported success but no file exists at systemCameraUri;
     * subclasses may override.
     */
    protected void getSystemCameraPhotoFail(){
        ToastUtils.showToast("调用系统拍照失败,可能是存储已满");
    };
    /**
     * 相册选择返回的回调
     *
     * @param path
     */
    protected  void getPhotoSuccess(List<String> path){};

    /**
     * 定位服务是否开启的回调
     *
     */
    protected  void getLocationServiceResult(boolean isOpen){};
    /**
     * 拍照
     */
    protected void takeSystemPhoto() {
        // An empty message makes the three-argument overload fall back to the camera permission
        // string resource.
        takeSystemPhoto("", false);
    }

    /**
     * 拍照指定前后置
     * @param isFront
     */
    protected void takeSystemPhoto(boolean isFront) {
        takeSystemPhoto("", isFront);
    }

    /**
     * 拍照拍照指定前后置
     */
    protected void takeSystemPhoto(String str,boolean isFront) {
        // Capture only starts inside the permission callback, and str, when non-empty, replaces
        // the default permission message.
        runPermissionFunction(new Runnable() {
            @Override
            public void run() {
                // A fresh target uri is created per capture and kept in the field so the camera
                // launcher callback can find the written file.
                systemCameraUri = PhotoStorageUtils.getDcimPictureUri(requireActivity());
                if(systemCameraIntentActivityResultLauncher != null && systemCameraUri != null){
                    CameraIntentHelper.launchCameraIntent(this, systemCameraUri, isFront, systemCameraIntentActivityResultLauncher,0);
                }else{
                    ToastUtils.showToast("创建systemCameraUri失败,请判断是否存储已满");
                }

            }
        }, TextUtils.isEmpty(str) ? StringUtils.getString(R.string.permission_camera) : str, CameraPermissions.CAMERA_PERMISSIONS);

    }

    /**
     * 解决Fragment重叠问题
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on re-creation: the saved hidden flag is re-applied so a restored fragment does not
        // show over its siblings.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            // Allowing state loss lets this commit run during restoration without throwing if
            // state is already saved.
            transaction.commitAllowingStateLoss();
        }
        // Runs on every creation, restored or not, so the launchers always exist before the
        // fragment starts.
        initIntent();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // bindLayout supplies the subclass layout; setBaseView inflates it, binds ButterKnife
        // fields and applies the immersive helper.
        setBaseView(inflater, bindLayout());
        return mContentView;
    }
    

    @Override
    public void onStart() {
        super.onStart();
        // Attached on every start, while detachment happens in onDestroyView.
        if (mPresenter != null)
            mPresenter.attachView(this);
        if(isStart){
            isStart = false;
            isStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initPresenter runs after mActivity and fragment are set, so presenter construction can
        // use them; initView then doBusiness follow in that order.
        mActivity = getActivity();
        fragment = this;
        mPresenter = initPresenter();
        initView(savedInstanceState, mContentView);
        doBusiness();
    }
    
    
    


    @Override
    public void onPause() {
        super.onPause();
        // Hides the shared loading dialog whenever the fragment leaves the foreground.
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Detaches the content view from its parent before the base class tears the view down.
        if (mContentView != null && (ViewGroup) mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        super.onDestroyView();
        if (mPresenter != null)
            mPresenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each launcher is unregistered so its callback is not kept past the fragment's life.
        if(systemCameraIntentActivityResultLauncher != null){
            systemCameraIntentActivityResultLauncher.unregister();
        }
        if(selectPhotoIntentActivityResultLauncher!= null){
            selectPhotoIntentActivityResultLauncher.unregister();
        }
        if(gpsServiceIntentActivityResultLauncher!= null){
            gpsServiceIntentActivityResultLauncher.unregister();
        }
        if (isButterKnife && butterKnife != null) {
            butterKnife.unbind();
        }
        if (dialog != null)
            dialog.cancel();
        // Clearing mContentView makes later findViewById calls throw instead of reaching a dead
        // view.
        mContentView = null;
        fragment = null;
    }


    @Override
    public LoadingDialog getDialog() {
        // Lazily creates one dialog on first request and returns the same instance afterwards.
        if (dialog == null)
            dialog = new LoadingDialog(mActivity);
        return dialog;
    }

    @Override
    public LoadingDialog getDialog(boolean isCanceledOnTouchOutside) {
        if (dialog == null)
            dialog = new LoadingDialog(mActivity);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return dialog;
    }

    @Override
    public LoadingDialog getDialog(String msg) {
        // A dialog already on screen only gets its title changed; otherwise a new dialog with this
        // message replaces the stored one.
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), msg);
        } else if (dialog.isShowing()) {
            dialog.setTitles(msg);
        } else {
            dialog = new LoadingDialog(getActivity(), msg);
        }
        return dialog;
    }

    protected void openLocationService(){
        // The settings screen result comes back through gpsServiceIntentActivityResultLauncher,
        // which reports the rechecked state to getLocationServiceResult.
        if(gpsServiceIntentActivityResultLauncher != null){
            gpsServiceIntentActivityResultLauncher.launch(new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    protected void openLocationServiceFail(){
        ToastUtils.showToast("您没有开启定位服务，可能无法获取到正确的位置信息，请重新进入界面获取或者自行前往开启");
    }

    /**
     * Flow: request location permission, then either report true at once or ask the user to open
     * location settings, whose outcome reaches getLocationServiceResult or
     * openLocationServiceFail.
     */
    protected void getLocationPermission(){
        runPermissionFunction(() -> {
            if(PermissionUtils2.isLocationServiceEnabled()){
                getLocationServiceResult(true);
            }else{
                showOpenLocationServiceDialog();
            }
        },"需要使用位置信息权限",CameraPermissions.LOCATION_PERMISSIONS);
    }

    protected void showOpenLocationServiceDialog() {
        // A new dialog is built on each call and stored in publicDialog, which both button
        // listeners use to dismiss it.
        publicDialog = new PublicDialog(requireActivity());
        publicDialog.setTitleText("温馨提示");
        publicDialog.setContentText("当前应用缺少必要权限。 请点击--设置--权限--打开所需权限。");
        publicDialog.setConfirmText("好，去设置");
        publicDialog.setCancelText("我拒绝");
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

    protected void runPermissionFunction(Runnable runnable, String message, String[] permission){
        // The runnable is handed to PermissionUtils2 as its callback, with message as the text
        // shown for the permission request.
        PermissionUtils2.requestPermissions(this,message, runnable::run,permission);
    }

}
