/*
 * Runs the app's main screen: it hosts up to four bottom-navigation fragments and starts the
 * background work that follows login. That work covers step counting, the version check and update
 * download, location-based auto clock-in with a countdown, a 60-second heartbeat whose notices are
 * shown one at a time, and a shake-sensor listener. Presenter results come back through
 * showResult(result, tag) and are dispatched by the tag string, while EventBus events with integer
 * codes trigger more presenter calls. The two RxJava subscriptions (disposable for the heartbeat,
 * disposables for the clock countdown), the notice queue and the step-count helper are shared
 * fields, torn down together in releaseResources.
 */
package com.elmelio.main_module.ui.main.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Space;

import androidx.fragment.app.Fragment;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.ApkUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.applink.AppLinkConfig;
import com.elmelio.common_library.applink.AppLinkManager;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.services.LocationService;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.CalendarUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.utils.StepCountUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.BottomNavigationLottieView;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.ClockInDialog;
import com.elmelio.common_library.widgets.dialog.DownLoadDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.checkin.CheckInDialog;
import com.elmelio.common_library.widgets.download.listener.DownloadListener;
import com.elmelio.common_library.widgets.download.util.DownloadUtil;
import com.elmelio.main_module.R;
import com.elmelio.main_module.ui.dialog.NoticeDialog;
import com.elmelio.main_module.ui.main.listener.MySensorEventListener;
import com.elmelio.main_module.ui.main.popwindow.MainMenuDialog;
import com.elmelio.main_module.ui.main.presenter.IMainContract;
import com.elmelio.main_module.ui.main.presenter.MainPresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.AppVersionBean;
import com.elmelio.network_library.model.checkin.CurrentEmpTaskBean;
import com.elmelio.network_library.model.clockin.AutoClockBean;
import com.elmelio.network_library.model.clockin.ClockSetBean;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.main.GetWorkCalendarBean;
import com.elmelio.network_library.model.main.PreEmploymentBean;
import com.elmelio.network_library.model.main.UserActiveRecordBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;
import com.igexin.sdk.PushManager;
import com.taobao.sophix.SophixManager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionUtils2;

/**
 * 主页
 *
 */
public class MainActivity extends BaseMvpActivity<IMainContract.Presenter> implements IMainContract.View,
        Utils.OnAppStatusChangedListener {

    /**
     * Log tag passed to MLog calls in this class.
     */
    private String TAG = MainActivity.class.getSimpleName();
    private BottomNavigationLottieView bottomNavigationLottieView;
    /**
     * Fragments in page order, built off the main thread in initView; it stays null until then, so
     * onPageChange must guard against it.
     */
    private List<Fragment> list;
    /**
     * Time of the last back press. Starting at 0 means the first press is always more than 3000 ms
     * later, so it only shows the toast.
     */
    private long exitTime = 0;

    /**
     * 检查更新 下载任务对话框
     */
    private DownLoadDialog downLoadDialog;
    /**
     * Non-null while a notice is on screen; its dismiss listener resets it to null so
     * showNoticeDialog can show the next notice.
     */
    private NoticeDialog noticeDialog;
    /**
     * 弹出菜单
     */
    private MainMenuDialog mainMenuDialog;
    /**
     * Overlay shown while the main menu dialog is open and hidden again by the dialog's dismiss
     * listener.
     */
    private View emptyView;
    /**
     * Quick-add menu entries, replaced as a whole by each GET_HOME_PAGE_FAST_MENU result; the nav
     * slot opens the menu only when this is non-empty.
     */
    private List<HomePageMenuBean> addMenuList = new ArrayList<>();
    /**
     * Notices collected from heartbeat results. Entries are marked seen instead of removed, and
     * the whole list is cleared once none are unseen.
     */
    private List<UserActiveRecordBean> showNoticeList = new ArrayList<>();
    /**
     * Intent data string from the launch or from onNewIntent; it may be null and is checked with
     * isEmpty before it is forwarded to h5OpenApp.
     */
    private String lcJumpUrl;
    /**
     * 底部快捷菜单编码
     */
    private String bottomQuickMenuStr;
    /**
     * Spacer shown and hidden together with the bottom navigation bar.
     */
    private Space space;
    /**
     * Seconds to wait before auto clock-in starts locating; set from the AutoClockBean on every
     * autoClock call.
     */
    private Long countdown = 0L;
    /**
     * Dismissed in both onPause and onResume, so it never survives a trip to the background.
     */
    private ClockInDialog clockInDialogDialog;
    private CheckInDialog checkInDialog;
    /**
     * Countdown subscription for auto clock-in; kept separate from disposable, which drives the
     * heartbeat.
     */
    private Disposable disposables;
    /**
     * Created lazily when the first countdown expires, reused by later countdowns, and destroyed
     * in releaseResources.
     */
    LocationUtil locationUtils;
    /**
     * Location-failure prompt; it stays set after it is first created, so later failures don't
     * build another dialog.
     */
    PubDialog dialogs = null;
    /**
     * Replaced by each startLocation call, which destroys the previous instance first.
     */
    private LocationService doCardLocationService;
    /**
     * Heartbeat subscription; it is cancelled when the app goes to the background and rebuilt when
     * it returns.
     */
    private Disposable disposable;
    /**
     * Last step count reported by StepCountUtils; sent as "step" when the -1215 event triggers an
     * auto clock-in.
     */
    private Integer sensorNumber = 0;
    /**
     * Becomes true after the first step callback and chooses which branch of onResume re-registers
     * step counting.
     */
    private boolean stepCountTag = false;
    /**
     * Time of the last step callback; empty until the first one arrives.
     */
    private String stepCountTime = "";
    /**
     * Start of the 2.5-minute throttle window used by onResume before any step callback has
     * arrived; it starts at creation time.
     */
    private String stepCountTimes = DateUtils.getFullNowTime();

    /**
     * Notification-permission prompt, built once; while it is non-null the heartbeat never builds
     * another.
     */
    private PubDialog notifyPubDialog;
    private StepCountUtils stepCountUtils;
    private SensorManager sensorManager;
    private MySensorEventListener mySensorEventListener;
    /**
     * Guards against registering the accelerometer listener twice or unregistering it when it
     * isn't registered.
     */
    private boolean isRegisterSensor = false;

    @Override
    protected int getLayoutId() {
        return R.layout.main_ac_main;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.homeFrameLayout);
    }

    @Override
    protected void initEventAndData() {
        // Registration must come before anything posts events to this screen; the matching
        // unregister is in releaseResources.
        EventBusUtils.register(this);
        // The HEART result branch returns early while APP_DOWNLOAD is true, so notices stay
        // suppressed until the version-check path sets it back to false.
        AppLinkConfig.setSp("APP_DOWNLOAD", true);
        PushManager.getInstance().initialize(Utils.getApp());
        // initView must run first, because initEvent uses bottomNavigationLottieView,
        // mainMenuDialog and emptyView, which initView creates.
        initView();
        initEvent();
    }

    @Override
    protected void isStart() {
        // getDataString returns null when the intent carries no data URI.
        lcJumpUrl = getIntent().getDataString();
        LogUtils.e("接收到的跳转链接:" + lcJumpUrl);
        // On other ROMs step counting needs ACTIVITY_RECOGNITION. On Huawei, STEP_CANCEL defaults
        // to true, so counting starts unless the flag is stored false, and then the permission is
        // required.
        if(!RomUtils.isHuawei()){
            if (PermissionUtils2.hasPermission(atys,Manifest.permission.ACTIVITY_RECOGNITION)) {
                mStepCount();
            }
        }else {
            //华为手机 强制取消授权 走计步接口，如果是默认允许 需要点击允许授权
            Boolean stepCannel = SPUtils.getInstance("StepCount").getBoolean("STEP_CANCEL", true);
            if(stepCannel){
                mStepCount();
            }else {
                if (PermissionUtils2.hasPermission(atys,Manifest.permission.ACTIVITY_RECOGNITION)) {
                    mStepCount();
                }
            }
        }
        // Sends one heartbeat now; the repeating interval set up by initHeartWorker first fires 5
        // seconds later.
        startLoadActiveRecord();
        //压后台到前台的监听
        AppUtils.registerAppStatusChangedListener(this);
        //清除APP更新文件
        FileUtil.RemoveFile();
        //热修复
        if (!TextUtils.isEmpty(SPUtils.getInstance("Const").getString("isStartApp"))) {
            // The patch query runs only when the "isStartApp" preference holds a non-empty string;
            // requestSophix then applies its own daily cap.
            requestSophix();
        }
        initHeartWorker();
        // The clock settings are fetched at most once a day: the getClockSet result stores today's
        // date under "time", and a match here skips the request.
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150000") && (new PersonnelRouterHelper().isDirectlyProject() || PermissionCodeUtils.checkRoleCode("10002"))){
            if(!StringUtils.equals(SPUtils.getInstance("ClockIn").getString("time", ""), DateUtils.getNowDate())) {
                HashMap<String, Object> map = new HashMap<>();
                mPresenter.getClockSet(map, "getClockSet");
            }
        }

        // Deferral before the version check: 3000 ms on Huawei, otherwise 500 ms. On Vivo with
        // VIVO_ACCREDIT set it becomes 3000 ms, overriding the 500.
        long delayTime = 0;
        if (RomUtils.isHuawei()) {
            delayTime = 3000;
        } else {
            delayTime = 500;
        }

        Boolean vivoStepAccredit = SPUtils.getInstance("StepCount").getBoolean("VIVO_ACCREDIT", false);
        if (RomUtils.isVivo() && vivoStepAccredit) {
            delayTime = 3000;
        }
        // A Handler built without a looper uses the current thread's looper, which is the main
        // thread here. mPresenter is checked again because the callback runs later.
        new Handler().postDelayed(() -> {
            if (mPresenter != null) {
                //根据版本请求更新判断是否需要更新
                mPresenter.getAppVersion();
                MLog.e("首页自动打卡");
                startLocation();

                // 更新日历数据
                if (CalendarUtils.isHaveEvent(Utils.getApp())) {
                    // Work calendar data is requested only when the device calendar already has an
                    // event from CalendarUtils.
                    mPresenter.getWorkCalendar(ApiUrls.GET_WORK_CALENDAR);
                }
            }
        }, delayTime);
    }

    /**
     * 处理华为运动健康授权返回的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is routed to the step helper; parse or check failures are printed
        // and otherwise ignored.
        try {
            if (stepCountUtils != null) {
                if (requestCode == 1000) {
                    HealthKitAuthResult result = stepCountUtils.getmSettingController().parseHealthKitAuthResultFromIntent(data);
                    stepCountUtils.huaweiCheck(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //热修复 每天访问20次
    private void requestSophix() {
        // REQUEST_TIME defaults to 0, so the first call ever always lands in the reset branch.
        long sophixTimeApp = SPUtils.getInstance().getLong("REQUEST_TIME", 0);
        long currentTimeMillis = System.currentTimeMillis();
        // A window lasts 86,400,000 ms (24 hours). After a reset the recursive call sees a
        // difference of about 0 and takes the else branch, so the reset call also counts as the
        // first query of the new window.
        if (currentTimeMillis - sophixTimeApp > (1000 * 60 * 60 * 24)) {
            SPUtils.getInstance().put("REQUEST_TIMES", 0);
            SPUtils.getInstance().put("REQUEST_TIME", currentTimeMillis);
            requestSophix();
        } else {
            int sophixNum = SPUtils.getInstance().getInt("REQUEST_TIMES", 0);
            // At most 20 queries per window: with REQUEST_TIMES at 19 a query runs and the count
            // becomes 20, and the 21st call does nothing.
            if (sophixNum < 20) {
                sophixNum++;
                // 每次请求补丁服务以注册的补丁生效为准
                SophixManager.getInstance().queryAndLoadNewPatch();
                SPUtils.getInstance().put("REQUEST_TIMES", sophixNum);
            }
        }
    }

    private void releaseLocationService(LocationService locationService) {
        // Null-safe, so startLocation can call it before any service exists.
        if (locationService != null) {
            MLog.e(TAG, "=====手动销毁定位=====");
            locationService.destroy();
        }
    }

    private void onPageChange(int pageIndex) {
        // Out-of-range indexes are ignored. When only the home fragment was built, or before the
        // fragments arrive, pages 1 to 3 do nothing; showHide shows the given index and hides the
        // others.
        if (CollectionUtils.isNotEmpty(list) && pageIndex < CollectionUtils.size(list)) {
            FragmentUtils.showHide(pageIndex, list);
        }
    }

    private void initEvent() {
        // Nav indexes 0 and 1 map straight to pages. Index 2 is the quick-action slot and not a
        // page, 3 maps to page 2, and any other index maps to page 3; tapping index 4, for
        // example, shows the fourth fragment.
        bottomNavigationLottieView.setBottomNavigationOnClick(index -> {
            if (index == 0) {
                onPageChange(0);
            } else if (index == 1) {
                onPageChange(1);
            } else if (index == 2) {
                // The menu opens only once the fast-menu result has filled addMenuList; before
                // that a tap on the slot does nothing.
                if (TextUtils.equals(bottomQuickMenuStr, "APPBOTTOM02001000")) {
                    if (CollectionUtils.isNotEmpty(addMenuList)) {
                        mainMenuDialog.show();
                        mainMenuDialog.setData(addMenuList);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.equals(bottomQuickMenuStr, "APPBOTTOM02002000")) {
                    BuryingPointUtils.onEventObject(atys, BuryingPointConstant.HOME_CAMERA_EVENT);
                    ARouter.getInstance().build("/common/cameraXHomeActivity").navigation(this);
                }
            } else if (index == 3) {
                onPageChange(2);
            } else {
                onPageChange(3);
            }

        });
        // Hides the overlay whenever the menu closes, however it closes.
        mainMenuDialog.setOnDismissListener(dialog -> emptyView.setVisibility(View.GONE));
        // Setting a listener makes the overlay clickable, so it absorbs taps instead of letting
        // them reach the views behind it.
        emptyView.setOnClickListener(v -> {

        });
    }

    private void initView() {
        space = findViewById(R.id.space);
        bottomNavigationLottieView = findViewById(R.id.bottomNavigationLottieView);
        emptyView = findViewById(R.id.emptyView);
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        // Only the first entry of this list decides the quick-action slot below.
        List<HomePageMenuBean> bottomQuickMenu = loginInfo.getBottomQuickMenu();
        // The order of fragments here must match the page indexes used by onPageChange: home,
        // location, contacts, setting. They are built on Schedulers.newThread() and added on the main
        // thread with index 0 shown.
        Observable.create((ObservableOnSubscribe<List<Fragment>>) emitter -> {
            // When isHasBottomMenu is false only the home fragment is added, so the list has size
            // 1 and onPageChange rejects every other index.
            if (list == null) {
                list = new ArrayList<>();
            }
            Fragment homeFragment = (Fragment) ARouter.getInstance().build("/home/homeFragment").navigation();
            list.add(homeFragment);
            if (loginInfo.isHasBottomMenu()) {
                Fragment fragment = (Fragment) ARouter.getInstance().build("/location/locationFragment").navigation();
                list.add(fragment);
                Fragment carFragment = (Fragment) ARouter.getInstance().build("/contacts/contactsFragment").navigation();
                list.add(carFragment);
                Fragment settingFragment = (Fragment) ARouter.getInstance().build("/home/homeFragment/settingFragment").navigation();
                list.add(settingFragment);
            }
            emitter.onNext(list);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragments -> {
                    // The fragments are added in list order with index 0 shown, and the nav bar is
                    // set to match.
                    FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.homeFrameLayout, 0);
                    bottomNavigationLottieView.setDefaultSelectPosition(0);
                });
        // Created synchronously, unlike the fragments, so initEvent can attach its dismiss
        // listener right away.
        mainMenuDialog = new MainMenuDialog(this);
        // The bar and spacer appear only when the login allows a bottom menu and the quick menu is
        // non-empty; the slot icon is chosen from the first entry's code.
        if (loginInfo.isHasBottomMenu() && CollectionUtils.isNotEmpty(bottomQuickMenu)) {
            space.setVisibility(View.VISIBLE);
            bottomNavigationLottieView.setVisibility(View.VISIBLE);
            HomePageMenuBean homePageMenuBean = bottomQuickMenu.get(0);
            bottomQuickMenuStr = homePageMenuBean.getMenuCode();
            if (TextUtils.equals(bottomQuickMenuStr, "APPBOTTOM02001000")) {
                bottomNavigationLottieView.setThreeImageView(R.mipmap.common_bottom_add);
            } else if (TextUtils.equals(bottomQuickMenuStr, "APPBOTTOM02002000")) {
                bottomNavigationLottieView.setThreeImageView(R.drawable.common_bottom_camera);
            }
        } else {
            bottomNavigationLottieView.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        }
    }

    /**
     * 返回重写
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses within 3000 ms exit. For example, a press at t and another at t+2000 exit; a
        // second press at t+4000 shows the toast again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                ToastUtils.show("再按一次离开智慧城服");
                exitTime = System.currentTimeMillis();
            } else {
                // Teardown runs in this order: analytics is told the process is ending, resources
                // are released, the activity finishes, and then the process ends.
                MobclickAgent.onKillProcess(getApplicationContext());
                releaseResources();
                finish();
                //彻底退出
                System.exit(0);
            }
            // Both the warning press and the exit press are consumed, so the default back handling
            // never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 销毁资源
     */
    private void releaseResources() {
        // Unregistering first stops onForeground from restarting the heartbeat during teardown.
        AppUtils.unregisterAppStatusChangedListener(this);
        // 销毁心跳检测开线程池子
        cancelDisposable(disposable);
        // 销毁执行回调是线程池子
        cancelDisposable(disposables);
        if (locationUtils != null) {
            //销毁高德SDK
            locationUtils.onDestroy();
        }
        //解绑H5 APP内链接 唤起APP
        AppLinkManager.getInstance().clearAppLink();
        // The download dialog is dismissed only if it was created and is still showing.
        if (downLoadDialog != null && downLoadDialog.isShowing()) {
            downLoadDialog.dismiss();
        }
        //销毁步数监听
        if (stepCountUtils != null) {
            // Also called from onDestroy, so every step here is guarded or repeats a release.
            stepCountUtils.unregisterStepCount();
        }
        EventBusUtils.unregister(this);
    }


    /**
     * Takes a reference of a Subscription and cancels it if applicable.
     *
     * @param subscription the reference to manipulate
     */
    private void cancelDisposable(Disposable subscription) {
        // Null or already-disposed subscriptions are skipped, and errors during dispose are
        // ignored.
        if (subscription != null && !subscription.isDisposed()) {
            try {
                subscription.dispose();
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    protected void onPause() {
        // The clock-in dialog is closed before pausing; the sensor listener is removed after
        // super.onPause.
        if (clockInDialogDialog != null && clockInDialogDialog.isShowing()) {
            clockInDialogDialog.dismiss();
        }
        super.onPause();
        unRegisterSensor();
    }

    @Override
    public void onResume() {
        // Registers only when the daily-tips flag is set; the isRegisterSensor flag prevents
        // duplicate registration.
        registerSensor();
        // After a step callback, counting re-registers when STEP_CANCEL is true and more than
        // 300,000 ms (five minutes) have passed since the last reading.
        if (stepCountTag) {
            if (SPUtils.getInstance("StepCount").getBoolean("STEP_CANCEL", true)) {
                long daysTimete = (DateUtils.parseDateLong(DateUtils.getFullNowTime()) - DateUtils.parseDateLong(stepCountTime));
                long regTime = 1000 * 60 * 5;
                if (daysTimete > regTime) {
                    if (stepCountUtils == null) {
                        mStepCount();
                    } else {
                        stepCountUtils.registerStepCount();
                    }
                }
            }
        } else {
            // With no callback yet, re-registration needs STEP_CANCEL stored false and the
            // permission granted, and runs at most once per 150,000 ms. Resuming 100 s after the
            // last stamp does nothing; at 200 s it re-registers and restamps.
            Boolean stepCancel = SPUtils.getInstance("StepCount").getBoolean("STEP_CANCEL", true);
            if (!stepCancel && PermissionUtils2.hasPermission(atys,Manifest.permission.ACTIVITY_RECOGNITION)) {
                long daysTimete = (DateUtils.parseDateLong(DateUtils.getFullNowTime()) - DateUtils.parseDateLong(stepCountTimes));
                long regTime = 1000 * 60 * 2 + (1000 * 30);
                if (daysTimete > regTime) {
                    stepCountTimes = DateUtils.getFullNowTime();
                    if (stepCountUtils == null) {
                        mStepCount();
                    } else {
                        stepCountUtils.registerStepCount();
                    }
                }
            }
        }
        // Closed again here so a dialog shown while paused doesn't linger.
        if (clockInDialogDialog != null && clockInDialogDialog.isShowing()) {
            clockInDialogDialog.dismiss();
        }
        super.onResume();
    }

    /**
     * 定位：
     */
    private void startLocation() {
        // Destroys the previous service first so only one location service runs at a time.
        releaseLocationService(doCardLocationService);
        // Uses the same permission-code gate as the clock-settings request in isStart, and also
        // needs the location permission group; otherwise nothing starts.
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150000") && (new PersonnelRouterHelper().isDirectlyProject() || PermissionCodeUtils.checkRoleCode("10002"))){
            if (PermissionUtils2.hasPermission(this,PermissionData.Group.LOCATION)) {
                doCardLocationService = new LocationService(MainActivity.this, false, 5, false,
                        info -> EventBusUtils.post(-1215, ""));
                doCardLocationService.execute();
            }
        }
    }

    @Override
    protected IMainContract.Presenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    public void showResult(Object result) {
        // Results without a tag are handled only when they are an AppVersionBean.
        if (result instanceof AppVersionBean) {
            AppVersionBean appVersionBean = (AppVersionBean) result;
            String versionUrl = appVersionBean.getDownloadUrl();
            long fileSize = appVersionBean.getFileSize();
            MLog.e("当前App是否拥有SD卡的读写权限：" + Storage.getInstance().getLoginInfo().getSilentDownloadSwitch());
            //检查更新 1.服务器的版本号 2.升级地址是否不为空
            if (AppUtils.getAppVersionCode() < appVersionBean.getVersionNum() && !TextUtils.isEmpty(versionUrl)) {
                //1.判断含有SD卡的读写权限 2.判断是否需要强制更新 || 3.服务器开关是否允许后台下载
                if (appVersionBean.getIsForciblyUpdate() == 1 || !PermissionUtils2.hasPermission(atys,PermissionData.Group.STORAGE) || TextUtils.equals(Storage.getInstance().getLoginInfo().getSilentDownloadSwitch(), "1")) {
                    //弹窗 弹窗
                    downLoadDialog = new DownLoadDialog(atys,
                            versionUrl,
                            appVersionBean.getVersionDesc(),
                            fileSize,
                            appVersionBean.getIsForciblyUpdate() == 1,
                            () -> new Handler().postDelayed(() -> {
                                // This block runs 100 ms after the dialog invokes its callback.
                                // Clearing APP_DOWNLOAD lets HEART results show notices again,
                                // then pending app links and the H5 jump URL are opened.
                                AppLinkConfig.setSp("APP_DOWNLOAD", false);
                                AppLinkManager.getInstance().openAppLink(MainActivity.this);
                                //H5服务为您连接跳转至APP功能 只能唤起单个页面
                                if (!StringUtils.isEmpty(lcJumpUrl)) {
                                    AppLinkManager.getInstance().h5OpenApp(this, lcJumpUrl);
                                }
                                getPreEmploymentApply();
                            }, 100));
                    downLoadDialog.show();
                    //后台更新
                } else {
                    try {
                        // The download host comes from the URL. A failure is only logged, and the
                        // app-link steps below still run.
                        String host = com.elmelio.common_library.widgets.download.util.StringUtils.getHostName(versionUrl);
                        new DownloadUtil(host).downloadFile(versionUrl, fileSize, new DownloadListener() {
                            @Override
                            public void onFinish(String overPath) {
                                // 安装弹窗
                                showInstallDialog(overPath);
                            }

                        });
                    } catch (Exception e) {
                        MLog.e(TAG, "后台下载更新失败：" + e.getMessage());
                    }
                    AppLinkConfig.setSp("APP_DOWNLOAD", false);
                    AppLinkManager.getInstance().openAppLink(MainActivity.this);
                    //H5服务为您连接跳转至APP功能 只能唤起单个页面
                    if (!StringUtils.isEmpty(lcJumpUrl)) {
                        AppLinkManager.getInstance().h5OpenApp(this, lcJumpUrl);
                    }
                    getPreEmploymentApply();

                }
            } else {
                // With no newer version or no download URL, the same app-link steps run at once.
                AppLinkConfig.setSp("APP_DOWNLOAD", false);
                AppLinkManager.getInstance().openAppLink(MainActivity.this);
                //H5服务为您连接跳转至APP功能 只能唤起单个页面
                if (!StringUtils.isEmpty(lcJumpUrl)) {
                    AppLinkManager.getInstance().h5OpenApp(this, lcJumpUrl);
                }
                getPreEmploymentApply();
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Only messages containing "SALARY_66" are handled; other errors are ignored here.
        if (!StringUtils.isEmpty(errorMsg) && errorMsg.contains("SALARY_66")) {
            PubDialog dialog = new PubDialog(this, false);
            dialog.show();
            dialog.setTitle("系统警示");
            dialog.setTitleColor(R.color.base_color_red);
            dialog.setMessage("系统检测出此次考勤打卡使用的手机为非常用机型，是否继续打卡！");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    //非常用机型,带上强制打卡标记再次打卡
                    Gson gson = new Gson();
                    // The error message itself must be JSON; it is parsed into a map and resent as
                    // the clock-in request with isForceClock set to "1".
                    Map<String, Object> temp = gson.fromJson(errorMsg, new TypeToken<Map<Object, Object>>() {
                    }.getType());
                    temp.put("isForceClock", "1");
                    mPresenter.autoClock(temp, "autoClock");
                }
            });
        }
    }

    /**
     * 心跳的执行
     */
    private void initHeartWorker() {
        // The old subscription is cancelled first so repeated onForeground calls don't stack
        // heartbeats.
        cancelDisposable(disposable);
        //延迟5秒，轮询间隔60秒
        disposable = Observable.interval(5L, 60L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startLoadActiveRecord());
    }

    private void startLoadActiveRecord() {
        // Uses the last location saved in Storage; the "HEART" tag routes the result to the notice
        // branch of showResult.
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        HttpParams httpParams = new HttpParams(ApiUrls.ADD_USER_ACTIVE_RECORD);
        httpParams.put("provinceName", locationInfo.getProvinceName());
        httpParams.put("cityName", locationInfo.getCityName());
        // 区域
        httpParams.put("districtName", locationInfo.getDistrictName());
        if (mPresenter != null) {
            mPresenter.addUserActiveRecord(httpParams, "HEART");
        }
    }

    private boolean isContains(UserActiveRecordBean userActiveRecordBean) {
        for (UserActiveRecordBean bean : showNoticeList) {
            // Notices match by noticeId using TextUtils.equals, so two null ids also count as a
            // match.
            if (TextUtils.equals(bean.getNoticeId(), userActiveRecordBean.getNoticeId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; notifyPubDialog is dismissed separately because
        // releaseResources doesn't touch it.
        releaseResources();
        if (notifyPubDialog != null && notifyPubDialog.isShowing()) {
            notifyPubDialog.dismiss();
        }
    }

    protected void showNoticeDialog() {
        // Nothing is shown while the app is in the background, the queue is empty, or a notice is
        // already open.
        if (!AppUtils.isAppForeground()) {
            return;
        }
        if (CollectionUtils.isEmpty(showNoticeList)) {
            return;
        }
        if (noticeDialog != null && noticeDialog.isShowing()) {
            return;
        }
        new Handler().postDelayed(() -> {
            // The dialog is attached to whatever activity is on top after the 500 ms delay, not
            // necessarily this one.
            Activity activity = ActivityUtils.getTopActivity();
            if (activity == null) {
                return;
            }
            try {
                int position = getFirstUserActiveRecordBeanPosition();
                if (position != -1) {
                    UserActiveRecordBean userActiveRecordBean = showNoticeList.get(position);
                    userActiveRecordBean.setSeeOver(true);
                    // The item is marked seen before showing. The counter is position+1 over the
                    // full list size: the third entry of five shows "3/5".
                    noticeDialog = new NoticeDialog(activity, userActiveRecordBean, (position + 1) + "/" + showNoticeList.size());
                    noticeDialog.show();
                    // Dismissing clears the field and calls showNoticeDialog again, which chains
                    // through the remaining unseen notices.
                    noticeDialog.setOnDismissListener(dialog -> {
                        noticeDialog = null;
                        showNoticeDialog();
                    });
                } else {
                    // When every entry is seen the list is cleared, so the same noticeIds can be
                    // queued again by later heartbeats.
                    showNoticeList.clear();
                }
            } catch (Exception e) {
                showNoticeList.clear();
            }
        }, 500L);
    }

    /**
     * 获取showNoticeList第一个UserActiveRecordBean的位置
     *
     * @return
     */
    private int getFirstUserActiveRecordBeanPosition() {
        if (CollectionUtils.isEmpty(showNoticeList)) {
            // Returns -1 when the list is empty or every entry is already seen.
            return -1;
        }
        for (int i = 0; i < showNoticeList.size(); i++) {
            if (!showNoticeList.get(i).isSeeOver()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackground(Activity activity) {
        // The heartbeat only runs while the app is in the foreground.
        cancelDisposable(disposable);
    }

    @Override
    public void onForeground(Activity activity) {
        // Restarting resets the 5-second first delay.
        initHeartWorker();
    }

    // EventBus 接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType msg) {
        // Delivered on the main thread. Codes not listed below are ignored.
        if (msg == null) {
            return;
        }
        int eventCode = msg.getEventCode();
        if (eventCode == -888) {
            mPresenter.getHomePageFastMenu(ApiUrls.GET_HOME_PAGE_FAST_MENU);
            //查询订单负责人是否存在加班通知
            mPresenter.checkOvertimeOrgMember(ApiUrls.CHECK_OVERTIME_ORG_MEMBER);
        } else if (eventCode == -1195) {
            AppLinkManager.getInstance().wxOpen(this);
        } else if (eventCode == -1211) {
            AppLinkManager.getInstance().jiGuangOpen(MainActivity.this);
        } else if (eventCode == -1215) {
            //LocationService手动定位成功，开始定位自动打卡
            // 调用定位打卡
            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
            HashMap<String, Object> temp = new HashMap<>();
            temp.put("clockLon", locationInfo.getLon());
            temp.put("clockLat", locationInfo.getLat());
            temp.put("step", sensorNumber);
            mPresenter.autoClock(temp, "autoClock");
        } else if (eventCode == -1258) {
            // Builds the step helper the first time, or re-registers the existing one.
            if (stepCountUtils == null) {
                mStepCount();
            } else {
                stepCountUtils.registerStepCount();
            }
        } else if (eventCode == -1309) {
            String cid = Storage.getInstance().getGetTuiCID();
            mPresenter.updateUserCid(cid, ApiUrls.UPDATE_USER_CID);
        } else if (eventCode == -1305) {//接收到日报摇一摇订阅
            Object anyData = msg.getAnyData();
            // Only a Boolean payload toggles the shake sensor; any other payload is ignored.
            if (anyData instanceof Boolean) {
                boolean subscriber = (boolean) anyData;
                MLog.e(TAG, "接收到日报摇一摇订阅：" + subscriber);
                if (subscriber) {
                    registerSensor();
                } else {
                    unRegisterSensor();
                }
            }
        }
    }

    @Override
    public void showResult(Object result, String tag) {
        if (TextUtils.equals("getCurrentEmpTask", tag)) {
            //获取当前用户员工任务结果
            if (result instanceof CurrentEmpTaskBean) {
                CurrentEmpTaskBean currentEmpTaskBean = (CurrentEmpTaskBean) result;
                // A new check-in dialog is built only when none exists or the previous one is no
                // longer showing, so a visible one is never replaced.
                if (currentEmpTaskBean.getIsInTask() == 1) {
                    if (checkInDialog == null) {
                        checkInDialog = new CheckInDialog(ActivityUtils.getTopActivity(), currentEmpTaskBean);
                        checkInDialog.show();
                    } else if (!checkInDialog.isShowing()) {
                        checkInDialog = new CheckInDialog(ActivityUtils.getTopActivity(), currentEmpTaskBean);
                        checkInDialog.show();
                    }
                }

            }
        } else if (TextUtils.equals("getClockSet", tag)) {
            //获取自动打卡设置
            if (result instanceof ClockSetBean) {
                ClockSetBean clockSetBean = (ClockSetBean) result;
                // Today's date is stored first; isStart compares it to skip refetching the
                // settings on the same day.
                SPUtils.getInstance("ClockIn").put("time", DateUtils.getNowDate());
                SPUtils.getInstance("ClockIn").put("autoTo", clockSetBean.getAutoTo());
                SPUtils.getInstance("ClockIn").put("autoOff", clockSetBean.getAutoOff());
                SPUtils.getInstance("ClockIn").put("soundShake", clockSetBean.getSoundShake());
            }
        } else if (TextUtils.equals("autoClock", tag)) {
            //自动打卡执行
            if (result instanceof AutoClockBean) {
                AutoClockBean autoClockBean = (AutoClockBean) result;
                // Status "0" shows the clock-in dialog and starts another countdown, "-1" stops
                // the countdown, and "1" only starts the countdown; any other status is ignored.
                if (!StringUtils.isEmpty(autoClockBean.getStatus()) && StringUtils.equals(autoClockBean.getStatus(), "0")) {
                    //0: 可以自动打卡  -1: 不需要自动打卡  1: 距离自动打卡开始时间多久(秒)  autoTo
                    String time = DateUtils.formatTime(DateUtils.parseDate(autoClockBean.getClockInfo().getClockTime()));
                    //如果是国外 判断当前打卡时间是否是国外打卡时间，并由本地生成
                    if (!StringUtils.isEmpty(autoClockBean.getAbroadClockTime())) {
                        time = DateUtils.formatTime(DateUtils.parseDate(autoClockBean.getAbroadClockTime()));
                    }
                    // The formatted time needs at least one colon; only its first two parts are
                    // kept, so "08:30:00" is shown as "08:30".
                    String[] strings = time.split(":");
                    clockInDialogDialog = new ClockInDialog(ActivityUtils.getTopActivity(),
                            autoClockBean.getClockInfo().getResultType(),
                            autoClockBean.getClockInfo().getClockNode(),
                            autoClockBean.getClockInfo().getCreateType(),
                            strings[0] + ":" + strings[1],
                            autoClockBean.getClockInfo().getElasticDisplay());
                    clockInDialogDialog.show();
                    // The result of this new countdown returns here, so clock-in repeats until a
                    // status of "-1" stops it.
                    autoClock(autoClockBean);
                } else if ((!StringUtils.isEmpty(autoClockBean.getStatus())) && StringUtils.equals(autoClockBean.getStatus(), "-1")) {
                    //不需要自动打卡
                    if (disposables != null) {
                        disposables.dispose();
                    }
                } else if (!StringUtils.isEmpty(autoClockBean.getStatus()) && StringUtils.equals(autoClockBean.getStatus(), "1")) {
                    //自动打卡倒计时
                    autoClock(autoClockBean);
                }
            }
        } else if (TextUtils.equals(ApiUrls.GET_HOME_PAGE_FAST_MENU, tag)) {
            // The old entries are cleared even when the new result is empty, which leaves the
            // quick-add menu disabled.
            addMenuList.clear();
            List<HomePageMenuBean> temp = (List<HomePageMenuBean>) result;
            if (CollectionUtils.isNotEmpty(temp)) {
                addMenuList.addAll(temp);
            }
        } else if (TextUtils.equals(tag, "HEART")) {
            //说明是H5跳转，下载APP 或者 微信绑定
            boolean wxOpen = AppLinkConfig.getSp("APP_DOWNLOAD", true);
            //微信是否绑定
            boolean wxOpenAppLink = AppLinkConfig.getSp("WX_OPEN");
            //极光是否唤起
            boolean jiGuangOpen = AppLinkConfig.getSp("JI_GUANG");
            // Returns while any app-link flag is set. APP_DOWNLOAD starts true in initEventAndData
            // and becomes false only after the version check.
            if (wxOpen || wxOpenAppLink || jiGuangOpen) {
                return;
            }
            List<UserActiveRecordBean> userActiveRecordBeans = (List<UserActiveRecordBean>) result;
            if (CollectionUtils.isNotEmpty(userActiveRecordBeans)) {
                //轮询执行，保持一致
                doNotice(userActiveRecordBeans);
            } else {
                //是否开启消息推送
                if (!PushManager.getInstance().areNotificationsEnabled(this)) {
                    // The permission prompt is built at most once per activity instance. If the
                    // top activity is null it returns with the field still null, so a later
                    // heartbeat can try again.
                    if (notifyPubDialog == null) {
                        //判断当前显示有无dialog
                        Activity topActivity = ActivityUtils.getTopActivity();
                        if (topActivity == null) {
                            return;
                        }
                        String topActivityName = topActivity.getClass().getSimpleName();
                        //保证当前只有首页才能弹出弹框
                        if (TextUtils.equals(topActivityName, "MainActivity")) {
                            notifyPubDialog = new PubDialog(atys);
                            notifyPubDialog.setTitle("提示").setMessage("您当前未开启通知消息权限，无法及时获取推送信息，请前往开启").setCancel("取消").setConfirm("开启").setCancelCallback(() -> notifyPubDialog.dismiss())
                                    .setConfirmCallback(() -> {
                                                notifyPubDialog.dismiss();
                                                try {
                                                    PushManager.getInstance().openNotification(atys);
                                                } catch (Exception e) {
                                                }
                                            }
                                    ).show();
                        }
                    }
                }
            }
        } else if (TextUtils.equals(tag, ApiUrls.GET_PRE_EMPLOYMENT_APPLY)) {
            if (result instanceof PreEmploymentBean) {
                PreEmploymentBean preEmploymentBean = (PreEmploymentBean) result;
                String processStatus = preEmploymentBean.getProcessStatus();
                //待填写
                if(TextUtils.equals(processStatus, "0")) {
                    showPreEmploymentDialog();
                }else if(TextUtils.equals(processStatus, "3")) {
                    String reason = preEmploymentBean.getApprovalFailReason();
                    if(!TextUtils.isEmpty(reason)) {
                        showPreEmploymentFailDialog(reason);
                    }
                }
            }
        } else if(TextUtils.equals(tag, ApiUrls.GET_WORK_CALENDAR)) {
            if(result instanceof GetWorkCalendarBean) {
                GetWorkCalendarBean bean = (GetWorkCalendarBean) result;
                // This local list hides the fragment list field inside this block.
                List<String> list = bean.getWorkCalendarList();
                if(CollectionUtils.isNotEmpty(list)) {
                    // The calendar is updated only when the server returns at least one entry, and
                    // the server's version is passed along.
                    CalendarUtils.updateCalendar(Utils.getApp(),list,bean.getWorkCalendarVersion());
                }
            }
        }
    }

    private void getPreEmploymentApply() {
    }

    /**
     * 后台下载完成后提示安装；下载回调在子线程，弹框切回主线程
     */
    private void showInstallDialog(String apkPath) {
        runOnUiThread(() -> {
            PubDialog installDialog = new PubDialog(atys);
            installDialog.setTitle("提示").setMessage("新版本已下载完成，是否立即安装？").setCancel("取消").setConfirm("安装")
                    .setCancelCallback(() -> installDialog.dismiss())
                    .setConfirmCallback(() -> {
                        installDialog.dismiss();
                        // Installs the APK from the path reported by the finished download.
                        ApkUtils.installAction(atys, apkPath);
                    }).show();
        });
    }

    //填写电子信息dialog
    private void showPreEmploymentDialog() {
        PubDialog dialog = new PubDialog(atys);
        dialog.setTitle("预入职").setMessage("您好,请填写以下信息进行入职材料审核!通过后将发起电子合同签订。").setCancel("取消").setConfirm("确认")
        .setConfirmCallback(() -> {
            dialog.dismiss();
            // Confirming opens the hybrid web view on the digital-information URL.
            ARouter.getInstance().build("/common/hybridWebViewActivity").withString("toUrl", UrlPath.getInstance().getDigitalInformationUrl()).navigation(atys);
        }).show();
    }

    //电子信息审核失败dialog
    private void showPreEmploymentFailDialog(String reason) {
        PubDialog dialog = new PubDialog(atys,true);
        dialog.setTitle("提示").setMessage("您的预入职信息被驳回,请点击确认后进行修改。" + "驳回理由:" + reason).setConfirm("确认")
                .setConfirmCallback(() -> {
                    dialog.dismiss();
                    // Opens the same form page as the fill-in dialog so the user can correct the
                    // rejected data.
                    ARouter.getInstance().build("/common/hybridWebViewActivity").withString("toUrl", UrlPath.getInstance().getDigitalInformationUrl()).navigation(atys);
                }).show();
    }

    private void doNotice(List<UserActiveRecordBean> userActiveRecordBeans) {
        // Ids already in the queue are skipped, even when that notice has been seen.
        for (UserActiveRecordBean bean : userActiveRecordBeans) {
            //仅仅添加列表中不包含的
            if (!isContains(bean)) {
                // A notice added to an empty queue gets a duration of 7 and later ones get 3. In a
                // batch of three into an empty queue, the first gets 7 and the other two get 3.
                if (CollectionUtils.isEmpty(showNoticeList)) {
                    bean.setShowTimeDuration(7);
                } else {
                    bean.setShowTimeDuration(3);
                }
                showNoticeList.add(bean);
            }
        }
        if (CollectionUtils.isNotEmpty(showNoticeList)) {
            showNoticeDialog();
        }
    }

    /**
     * App内H5唤起App 唤起APP过程中执行的动作（备选功能）
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new link replaces lcJumpUrl and opens at once, unlike a launch link, which waits for
        // the version check.
        lcJumpUrl = intent.getDataString();
        LogUtils.e("接收到的跳转链接:" + lcJumpUrl);
        //判断是否从H5 App内链唤起APP
        if (!StringUtils.isEmpty(lcJumpUrl)) {
            AppLinkManager.getInstance().h5OpenApp(this, lcJumpUrl);
        }
    }


    private void mStepCount() {
        // Each call builds a new helper and replaces the field.
        stepCountUtils = new StepCountUtils(MainActivity.this, new StepCountUtils.IStepCountResultCallBack() {
            @Override
            public void sensorNumber(Integer sensorNum) {
                // The flag and timestamp set here feed the throttles in onResume.
                stepCountTag = true;
                //记录最后一次执行时间
                stepCountTime = DateUtils.getFullNowTime();
                MLog.e("首页获取步数执行首页步数==" + sensorNum);
                sensorNumber = sensorNum;
                SPUtils.getInstance("StepCount").put("STEP_COUNT", sensorNum);
                //注销广播
                if (stepCountUtils != null) {
                    // Unregisters after the first reading, so each registration yields one count;
                    // onResume and event -1258 register again.
                    stepCountUtils.unregisterStepCount();
                }
            }
        });
    }

    /**
     * 自动打卡执行
     */
    private void autoClock(AutoClockBean autoClockBean) {
        // Any running countdown is dropped before the new one starts.
        if (disposables != null) {
            disposables.dispose();
        }
        countdown = Long.valueOf(autoClockBean.getCountdown());
        disposables = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks 0, 1, 2, … arrive 1 s apart starting at 1 s. With countdown 3, ticks 0
                    // to 3 wait and tick 4 (about 5 s in) starts locating; with countdown 0, tick
                    // 1 starts it.
                    if (countdown - aLong < 0) {
                        if (disposables != null) {
                            disposables.dispose();
                        }
                        if (locationUtils == null) {
                            // The listener is built only with the first LocationUtil, so later
                            // countdowns reuse it and its prompt state.
                            locationUtils = new LocationUtil(new ILocationListener() {
                                @Override
                                public void gaodeLocationFailt() {
                                    if (dialogs == null) {
                                        dialogs = new PubDialog(MainActivity.this, true);
                                        dialogs.show();
                                        dialogs.setTitle("温馨提示");
                                        dialogs.setMessage("员工考勤打卡应用缺少必要权限,请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                                            @Override
                                            public void onConfirmListener() {
                                                dialogs.dismiss();
                                                // With GPS off the user goes to the GPS settings.
                                                // Otherwise the location permission is requested,
                                                // and the GPS check runs again afterwards.
                                                if (!LocationServiceUtils.getGpsStatus(MainActivity.this)) {
                                                    LocationServiceUtils.getToOpenGps(MainActivity.this);
                                                } else {
                                                    PermissionUtils2.requestPermission(atys, Permission2MessageUtils.LOCATION_TIPS, () -> {
                                                        if (!LocationServiceUtils.getGpsStatus(MainActivity.this)) {
                                                            LocationServiceUtils.getToOpenGps(MainActivity.this);
                                                        }
                                                    }, PermissionData.Group.LOCATION);
                                                }
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void gaodeLocationSuccessful(AMapLocation location) {
                                    // A fix with error code 0 sends a clock-in only while the app
                                    // is in the foreground, then stops continuous location either
                                    // way.
                                    if (location != null
                                            && location.getErrorCode() == 0) {
                                        MLog.e(location.toStr());
                                        LatLng tagLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                                        HashMap<String, Object> hashMap = new HashMap<>();
                                        hashMap.put("clockLon", tagLatLng.longitude);
                                        hashMap.put("clockLat", tagLatLng.latitude);
                                        if (AppUtils.isAppForeground()) {
                                            mPresenter.autoClock(hashMap, "autoClock");
                                        }
                                        locationUtils.stopContinueLocation();
                                    } else if (location != null) {
                                        int errCode = location.getErrorCode();
                                        // Error 12 gets its own toast; any other error code is
                                        // shown with its error info.
                                        if (errCode == 12) {
                                            ToastUtils.show("缺少定位权限、未开启定位服务！");
                                        } else {
                                            String errText = "定位失败" + "location Error, ErrCode:"
                                                    + location.getErrorCode() + ", errInfo:"
                                                    + location.getErrorInfo();
                                            ToastUtils.show(errText);
                                        }
                                    }

                                }
                            }, 5);
                        }
                        // Runs on every expiry; locationUtils is created only on the first one.
                        locationUtils.startContinueLocation();
                    }
                });
    }

    private void registerSensor() {
        try {
            // The sensor is used only when the daily-tips flag is stored; exceptions are
            // swallowed.
            if (Storage.getInstance().getRegisterDailyTips()) {
                if (sensorManager == null) {
                    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                }
                if (mySensorEventListener == null) {
                    mySensorEventListener = new MySensorEventListener(atys);
                }
                //注册重力感应器监听
                if (sensorManager != null && !isRegisterSensor) {
                    // Listens to the default accelerometer at SENSOR_DELAY_UI, and the flag is set
                    // right after.
                    sensorManager.registerListener(mySensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
                    isRegisterSensor = true;
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }

    private void unRegisterSensor() {
        try {
            if (sensorManager != null && isRegisterSensor && mySensorEventListener != null) {
                // The flag is cleared before the call, so a failure here still leaves it false.
                isRegisterSensor = false;
                sensorManager.unregisterListener(mySensorEventListener);
            }
        } catch (Exception e) {
            //ignore
        }
    }
}
