package com.elmelio.dgds.ui;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.config.ModuleLifecycleConfig;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;

import io.reactivex.a0.a_2;
import io.reactivex.internal.functions.Functions;

public class GlobalApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ModuleLifecycleConfig.getInstance().initModuleAhead(this);

        a_2.B(Functions.g());

        //个推 初始化
        PushManager.getInstance().preInit(this);

        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
            @Override
            public void log(String message) {
                MLog.e("PUSH_LOG", message);
            }
        });
    }

}
