/*
 * Starts the app's third-party SDKs for push, analytics, crash reporting and maps, after the user
 * has agreed to the privacy terms. confirmAndInit stores that agreement in the "Const"
 * SharedPreferences file under "NewMapTheirComponentAuthority" and passes it to the map and
 * analytics SDKs. Only then does it call initAll. initAll sets isInit before its steps, so it runs
 * them at most once per instance, even if a step throws. isConfirm reads back the same stored
 * flag, so the consent calls run only until the agreement has been saved.
 */
package com.elmelio.common_library.init;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.ha.adapter.Plugin;
import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.amap.api.maps.MapsInitializer;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.utils.storage.Storage;
import com.umeng.commonsdk.UMConfigure;

/**
 * 第三方SDK初始化
 */
public class CustomStart {
    private static CustomStart instance;

    /**
     * Lazily creates the shared instance on first call and returns that same object after that.
     */
    public static CustomStart getInstance() {
        if (instance == null) {
            synchronized (CustomStart.class) {
                instance = new CustomStart();
            }
        }
        return instance;
    }
    private  boolean isInit = false;//是否初始化
    /**
     * 如果没有权限确认，则先进行权限确认
     */
    public void confirmAndInit() {
        // The consent calls run only while no agreement is stored. After the first call saves the
        // flag, later calls go straight on to loading the map and initialising the SDKs.
        if (!isConfirm()){
            //同意
            SPUtils.getInstance("Const").put("NewMapTheirComponentAuthority",true);
            // The map SDK gets its privacy-shown state before its agreed state, in that order.
            MapsInitializer.updatePrivacyShow(Utils.getApp(),true,true);
            MapsInitializer.updatePrivacyAgree(Utils.getApp(),true);
            UMConfigure.submitPolicyGrantResult(Utils.getApp(), true);
        }
        MapsInitializer.loadWorldVectorMap(true);
        initAll();
    }

    /**
     * 调用该方法，完成所有jar包初始化
     */
    public void initAll() {
        // isInit is set before any init step runs, so a second call does nothing, even one made
        // after a step has thrown.
        if (!isInit){
            isInit =true;
            initJiGuang();
            initUMeng();
            initAmas();
            initHa();
            initGeTui();
        }
    }

    private void initGeTui() {

    }

    public void initAmas() {
        MANService manService = MANServiceProvider.getService();
        manService.getMANAnalytics().init(Utils.getApp(), Utils.getApp(), "YOUR_AMAS_APP_KEY", "YOUR_AMAS_APP_SECRET");
        manService.getMANAnalytics().setAppVersion(AppUtils.getAppVersionName());
        // The analytics account is tied to the user only when the stored login has a non-empty
        // mobile number.
        if (!TextUtils.isEmpty(Storage.getInstance().getLoginInfo().getMobileNo())) {
            manService.getMANAnalytics().updateUserAccount(Storage.getInstance().getLoginInfo().getMobileNo(), Storage.getInstance().getLoginInfo().getAccountId());
        }
    }

    public void initHa() {
        // Any exception from crash-report setup is printed and swallowed, so initAll still goes on
        // to initGeTui.
        try {
            AliHaConfig mub = new AliHaConfig();
            mub.appKey = "YOUR_AMAS_APP_KEY"; //AppKey
            mub.appSecret = "YOUR_AMAS_APP_SECRET"; //AppSecret
            mub.channel = "release"; //渠道
            mub.appVersion = AppUtils.getAppVersionCode() + "";  //版本号
            mub.userNick = null;   //用户账号
            mub.application = Utils.getApp(); //上下文
            mub.context = Utils.getApp(); //上下文
            mub.isAliyunos = false;   //日志调试
            // The crash-reporter plugin is added before start so that it is part of the started
            // adapter.
            AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter);
            AliHaAdapter.getInstance().start(mub);

            // The login name is attached to crash reports under the key "phone", and only when it
            // is non-empty.
            String phone = Storage.getInstance().getLoginInfo().getLoginName();
            if (!TextUtils.isEmpty(phone)) {
                AliHaAdapter.getInstance().addCustomInfo("phone", phone);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void initJiGuang() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(Utils.getApp());
    }

    //初始化友盟SDK
    public void initUMeng() {
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(Utils.getApp(), Consts.UM_KEY, Consts.UM_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
    /**
     * 判断是否有同意协议
     */
    public  boolean isConfirm(){
        // Defaults to false when the key has never been written, which is the case until
        // confirmAndInit has run once.
        return SPUtils.getInstance("Const").getBoolean("NewMapTheirComponentAuthority",false);
    }
}
