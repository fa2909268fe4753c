/*
 * Runs the splash screen. It handles first-run agreement consent, stores device info, and routes
 * the user by login state. The isStart override branches on a stored flag. On first run, accepting
 * the agreement records device info and then routes after 500 ms. Later runs record device info,
 * may refresh the login, and request the advertising payload. The presenter's results return
 * through showResult, showAdvertising or showError. An advertising result either shows the ad
 * image with a countdown or waits startupDelayMs. Every route ends in skipToNext, which opens the
 * login page, the main screen, or a presenter login whose result chooses a join screen. onDestroy
 * cancels the shared dialog, timer and handler callbacks.
 */
package com.elmelio.dgds.ui.welcome.view;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.ui.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.init.CustomStart;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.common_library.utils.DeviceUtil;
import com.elmelio.common_library.utils.IpUtils;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.NetworkTypeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.AgreementDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.dgds.getui.PushPayloadHandler;
import com.elmelio.dgds.ui.welcome.contract.WelcomePresenter;
import com.elmelio.dgds.ui.welcome.contract.WelcomePresenterImpl;
import com.elmelio.dgds.ui.welcome.contract.WelcomeView;
import com.elmelio.home_module.ui.demo.view.JoinProjectActivity;
import com.elmelio.home_module.ui.demo.view.JoinSelectActivity;
import com.elmelio.main_module.ui.main.view.MainActivity;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.welcome.AdvertisingInfoBean;
import com.elmelio.network_library.request.ApiUrls;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseMvpActivity<WelcomePresenter> implements WelcomeView {

    private String logTag = WelcomeActivity.class.getSimpleName();
    private ImageView adImageView;
    private TextView countDownView;
    /**
     * Set only in showResult from an AdvertisingInfoBean. It stays null until the advertising
     * request succeeds, so the click handler and the show paths check it before use.
     */
    private AdvertisingInfoBean advertisingInfo;
    /**
     * Holds the most recent retry dialog from showError. Each call replaces it with a new one, and
     * onDestroy cancels it if present.
     */
    private PubDialog dialog;

    /**
     * Created only after the ad image has loaded, so it is null on the other paths. The skip
     * button, the ad click and onDestroy each cancel it when it is non-null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Holds the delayed skipToNext runnables. onDestroy removes all of them with
     * removeCallbacksAndMessages(null), so none can route after the activity is destroyed.
     */
    private final Handler startupHandler = new Handler();

    /**
     * The 2000 ms here is only the initial value. initEventAndData replaces it with the
     * "startupPageTime" setting, which also defaults to 2000.
     */
    private int startupDelayMs = 2000;


    /**
     * The timer finish, the skip button, an image load failure, the delayed runnables and event
     * -1118 all come through this method.
     */
    private void skipToNext() {
        routeByLoginState();
    }

    private void routeByLoginState() {
        // When not logged in, it opens the password login page with request code 17. It then
        // finishes, so back does not return to the splash.
        if (!Storage.getInstance().getLoginState()) {//没有登录跳转至登录页面
            //密码登录页面
            ARouter.getInstance()
                    .build("/home/loginPasswordActivity")
                    .navigation(this, 17);
            finish();
            return;
        } else {
            // Logged in with "hasApplyFlag" equal to "1" in the "Const" store: the activity stays
            // open. The login request's result decides where to go: showResult on success,
            // showAdvertising on failure.
            if (SPUtils.getInstance("Const").getString("hasApplyFlag").equals("1")) {
                //获取 业务
                if (mPresenter != null) {
                    mPresenter.login();
                }

            } else {
                //已经登录过跳转至主页面
                ARouter.getInstance()
                        .build("/main_module/mainActivity")
                        .navigation(this);
                // Any other logged-in flag value goes straight to the main screen and closes the
                // splash.
                finish();
            }

        }

    }

    private void showAdvertisingPage() {
        System.out.println("广告图：" + advertisingInfo.getAdvertisingPhotoUrl());
        RequestOptions requestOptions = new RequestOptions();
        // The ad image skips the memory cache but is cached on disk with every strategy. The
        // options are set as defaults on this RequestManager so the load below picks them up.
        requestOptions = requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestManager requestManager = Glide.with(this);
        requestManager.applyDefaultRequestOptions(requestOptions);
        RequestBuilder<Drawable> requestBuilder = requestManager
                .load(advertisingInfo.getAdvertisingPhotoUrl());
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                //失败
                skipToNext();
                // Returning false leaves Glide's normal failure handling in place. Routing has
                // already been started by skipToNext.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                //成功
                if (resource != null) {
                    adImageView.setVisibility(View.VISIBLE);
                    adImageView.setImageDrawable(resource);
                    countDownView.setVisibility(View.VISIBLE);

                    // The duration is loadTime seconds plus 300 ms, ticking every second. For
                    // loadTime 3 that is 3300 ms, so the ticks show 3S, 2S and 1S, and onFinish
                    // shows 0S. Without the extra 300 ms, the first tick would already read 2S
                    // because of integer division.
                    countDownTimer = new CountDownTimer(
                            advertisingInfo.getLoadTime() * 1000 + 300, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            countDownView.setText("跳过\n" + millisUntilFinished / 1000 + "S");
                        }

                        @Override
                        public void onFinish() {
                            countDownView.setText("跳过\n" + 0 + "S");
                            cancel();
                            skipToNext();
                        }
                    };
                    countDownTimer.start();
                } else {
                    skipToNext();
                }
                return false;
            }
        });
        // preload only fetches the drawable and binds no view target. The image reaches
        // adImageView only through setImageDrawable in onResourceReady.
        requestBuilder.preload();
    }

    @Override
    public void showAdvertising() {
        // The ad is shown only when a payload exists and its photo URL is non-empty. Otherwise
        // routing happens after startupDelayMs. The decision is the same as in showDialog.
        if (!ObjectUtils.isEmpty(advertisingInfo)
                && !ObjectUtils.isEmpty(advertisingInfo.getAdvertisingPhotoUrl())) {

            showAdvertisingPage();
        } else {
            startupHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    skipToNext();
                }
            }, startupDelayMs);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ocr_activity_welcome;
    }

    @Override
    protected WelcomePresenter initPresenter() {
        return new WelcomePresenterImpl();
    }

    @Override
    protected void initEventAndData() {
        // Registering here lets onEvent receive events. onDestroy unregisters.
        EventBusUtils.register(this);

        adImageView = (ImageView) findViewById(R.id.imageView);
        adImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A click does anything only when the ad has a non-empty link. The countdown is
                // cancelled first so it cannot route while the web page is open. The splash stays
                // open underneath.
                if (advertisingInfo != null
                        && !TextUtils.isEmpty(advertisingInfo.getAdvertisingUrl())) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("title", advertisingInfo.getAdvertisingTitle());
                    bundle.putString("toUrl", advertisingInfo.getAdvertisingUrl());
                    bundle.putInt("eventTag", 1);
                    readyGo(WebViewActivity.class, bundle);
                }
            }
        });

        countDownView = (TextView) findViewById(R.id.countDownTextView);
        countDownView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The timer is cancelled before skipping, so its onFinish cannot call skipToNext a
                // second time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                skipToNext();
            }
        });

        // This read comes from the default SPUtils store, while most other keys in this class use
        // the "Const" store.
        startupDelayMs = SPUtils.getInstance().getInt("startupPageTime",
                2000);
        //更换接口地址
        if (!TextUtils.equals("http://server.example:8681", Storage.getInstance().getIpAddress())) {
            ApiClient.setInstance(null);
            ApiClientLongTimeout.setInstance(null);
            Storage.getInstance().setIpAddress("http://server.example:8681");
        }

        // The launch intent is handled here. onNewIntent passes any later intents through the same
        // method.
        handleIntent(getIntent());
    }


    protected void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            String payload = intent.getStringExtra("payload");
            MLog.e("DemoActivity", "payload " + payload + ",action:" + action
                    + ",definitionId:" + intent.getStringExtra("definitionId"));

            //处理点击事件
            if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                finish();
            }
            // Only a non-empty "payload" extra is passed to PushPayloadHandler. The log above also
            // prints the action and "definitionId" extras.
            if (!TextUtils.isEmpty(payload)) {
                //个推点击事件处理
                PushPayloadHandler.getInstance()
                        .handlePayload(WelcomeActivity.this, payload);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    @Override
    protected void isStart() {
        //进入App后判断之前是否有等用户同意协议后再启动App
        if (StringUtils.isEmpty(SPUtils.getInstance("Const").getString("isStartApp"))) {
            AgreementDialog agreementDialog = new AgreementDialog(this, false);

            agreementDialog.setTitle("服务协议和隐私政策")
                    .setMessage(getResources().getString(R.string.welcome_agreement))
                    .setConfirm("同意")
                    .setConfirmCallback(new AgreementDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                            String network = NetworkTypeUtils.isNetworkAvailables(getApplicationContext());

                            // On this path, confirmAndInit runs before device info is collected,
                            // so it still runs if collection throws. In the other branch it runs
                            // last inside the try, and an exception skips it.
                            CustomStart.getInstance().confirmAndInit();
                            try {
                                Display display = getWindowManager().getDefaultDisplay();
                                Point outSize = new Point();
                                display.getSize(outSize);
                                int screenWidth = outSize.x;
                                int screenHeight = outSize.y;
                                //获取一些设备信息，包括IP地址、屏幕宽高、厂商等
                                SPUtils.getInstance("Const").put("APP_IP", IpUtils.getIPAddress(getApplicationContext()));
                                SPUtils.getInstance("Const").put("APP_PHONE_UUID", "" + DeviceUtil.getDeviceUUID());
                                SPUtils.getInstance("Const").put("APP_NETTYPE", "" + network);
                                SPUtils.getInstance("Const").put("APP_HEIGHT", "" + screenHeight);
                                SPUtils.getInstance("Const").put("APP_WIDTH", "" + screenWidth);
                                SPUtils.getInstance("Const").put("APP_EMULATOR", DeviceUtils.isEmulator());
                                SPUtils.getInstance("Const").put("APP_DEV_SET", DeviceUtils.isDevelopmentSettingsEnabled());
                                SPUtils.getInstance("Const").put("APP_MANF", "" + DeviceUtils.getManufacturer());
                                SPUtils.getInstance("Const").put("APP_DEVICE_UUID", "" + DeviceUtil.getDeviceUUID());
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            agreementDialog.dismiss();
                            // Storing any non-empty value marks the agreement as accepted, so the
                            // next launch takes the else branch.
                            SPUtils.getInstance("Const").put("isStartApp", "tag");

                            // On first run, routing happens after 500 ms without fetching
                            // advertising or refreshing the login.
                            startupHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    skipToNext();
                                }
                            }, 500);
                        }
                    }).setCancelCallback(new AgreementDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    finish();
                    // Declining finishes the activity and then ends the whole process with status
                    // 0.
                    System.exit(0);
                }
            });
            agreementDialog.show();

        } else {
            String network = NetworkTypeUtils.isNetworkAvailables(getApplicationContext());
            try {
                Display display = getWindowManager().getDefaultDisplay();
                Point outSize = new Point();
                display.getSize(outSize);
                int screenWidth = outSize.x;
                int screenHeight = outSize.y;
                //获取一些设备信息，包括IP地址、屏幕宽高、厂商等
                SPUtils.getInstance("Const").put("APP_IP", IpUtils.getIPAddress(getApplicationContext()));
                SPUtils.getInstance("Const").put("APP_PHONE_UUID", "" + DeviceUtil.getDeviceUUID());
                SPUtils.getInstance("Const").put("APP_NETTYPE", "" + network);
                SPUtils.getInstance("Const").put("APP_HEIGHT", "" + screenHeight);
                SPUtils.getInstance("Const").put("APP_WIDTH", "" + screenWidth);
                SPUtils.getInstance("Const").put("APP_EMULATOR", DeviceUtils.isEmulator());
                SPUtils.getInstance("Const").put("APP_DEV_SET", DeviceUtils.isDevelopmentSettingsEnabled());
                SPUtils.getInstance("Const").put("APP_MANF", "" + DeviceUtils.getManufacturer());
                SPUtils.getInstance("Const").put("APP_DEVICE_UUID", "" + DeviceUtil.getDeviceUUID());
                CustomStart.getInstance().confirmAndInit();

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            //是否登录
            boolean state = Storage.getInstance().getLoginState();
            if (mPresenter != null) {
                if (state) {
                    //重新获取登录接口
                    mPresenter.checkLogin(ApiUrls.QUERY_LOGIN);
                }
                mPresenter.fetchAdvertising();
            }

        }
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cleanup stops every source that could still call skipToNext or touch the window: the
        // dialog, the countdown, the posted runnables and EventBus delivery.
        if (dialog != null) {
            dialog.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        startupHandler.removeCallbacksAndMessages(null);
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType anyEventType) {
        switch (anyEventType.getEventCode()) {
            // Only event code -1118 triggers routing. All other codes are ignored.
            case -1118:
                skipToNext();
                break;
        }
    }

    @Override
    public void showDialog() {
        // Uses the same rule as showAdvertising: show the ad when its photo URL is present,
        // otherwise route after startupDelayMs.
        if (!ObjectUtils.isEmpty(advertisingInfo)
                && !ObjectUtils.isEmpty(advertisingInfo.getAdvertisingPhotoUrl())) {
            showAdvertisingPage();
        } else {
            startupHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    skipToNext();
                }
            }, startupDelayMs);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // errorMsg is not used. The title and message come from resources.
        dialog = new PubDialog(this, false);
        dialog.setTitle(getResources().getString(R.string.dialog_wel_title))
                .setMessage(getResources().getString(R.string.dialog_wel_msg))
                .setConfirm("确定")
                .setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        // Confirm reruns the whole of isStart, which collects device info again
                        // and reissues the requests, as a retry.
                        isStart();
                        dialog.dismiss();
                    }
                }).setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                finish();
                System.exit(0);// 返回0代表正常退出
            }
        });
        dialog.show();
    }

    /**
     * Results arrive through the two-argument overload below. This one does nothing.
     */
    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String requestTag) {
        // Routes on the runtime class of the result. A null or empty result, or any other class,
        // does nothing, and the splash stays open.
        if ((!ObjectUtils.isEmpty(result)) && (result instanceof AdvertisingInfoBean)) {
            //保存一些配置数据
            advertisingInfo = (AdvertisingInfoBean) result;
            // The customer service phone is stored before the ad decision is made.
            Storage.getInstance().setCustomServicePhone(
                    StrUtil.getDefaultValue(advertisingInfo.getCustomServicePhone()));
            showDialog();

        } else if ((!ObjectUtils.isEmpty(result)) && (result instanceof LoginBean)) {
            MLog.e(logTag, "到这里来了");
            // The login data is saved before the Storage reads below.
            LoginMsgUtils.saveMsg((LoginBean) result);
            // When the project state is "-1", hasApplyFlag chooses the target: "1" goes to
            // JoinSelectActivity with tag 1, "2" to JoinSelectActivity with tag 2, and "9" to
            // JoinProjectActivity with tag 9. Any other flag opens nothing, but the splash still
            // finishes.
            if (TextUtils.equals(Storage.getInstance().getIsProject(), "-1")) {
                String flags = Storage.getInstance().getLoginInfo().getHasApplyFlag();
                Bundle bundles = new Bundle();
                if (TextUtils.equals(flags, "1")) {
                    bundles.putInt("tag", 1);
                    readyGo(JoinSelectActivity.class, bundles);
                } else if (TextUtils.equals(flags, "2")) {
                    bundles.putInt("tag", 2);
                    readyGo(JoinSelectActivity.class, bundles);
                } else if (TextUtils.equals(flags, "9")) {
                    bundles.putInt("tag", 9);
                    readyGo(JoinProjectActivity.class, bundles);

                }
            } else {
                //已经登录过跳转至主页面
                ARouter.getInstance()
                        .build("/main_module/mainActivity")
                        .navigation(this);
            }
            // Only the LoginBean branch finishes the splash. The advertising branch leaves routing
            // to showDialog.
            finish();
        }
    }
}
