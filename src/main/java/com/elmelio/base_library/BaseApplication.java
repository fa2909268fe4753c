package com.elmelio.base_library;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    /** Set once the user agrees to play video over a mobile network. */
    public static boolean agreePlay4G = false;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ARouter.init(this);
    }
}
