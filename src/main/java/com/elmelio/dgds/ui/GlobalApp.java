/*
 * Runs process-wide startup for the app. It runs the base application setup, then initializes the
 * modules ahead, then installs a global RxJava error handler. Last, it pre-initializes the push
 * SDK and routes the SDK's debug log lines to MLog at error level under the tag PUSH_LOG.
 */
package com.elmelio.dgds.ui;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.config.ModuleLifecycleConfig;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.Functions;

public class GlobalApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ModuleLifecycleConfig.getInstance().initModuleAhead(this);

        // An empty consumer as the global handler means errors that RxJava cannot deliver to any
        // subscriber are dropped, rather than reaching the default handling that crashes the
        // process.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());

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
