package com.elmelio.base_library;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.utils.MLog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    /** Set once the user agrees to play video over a mobile network. */
    public static boolean agreePlay4G = false;

    /**
     * Each module's route root. ARouter finds them by scanning the dex files, which a host without
     * dex files doesn't have, so each group is also registered here by name.
     */
    private static final String[] ROUTE_ROOTS = {
            "arouterapi", "common_library", "main_module", "message_module", "home_module", "location_module",
            "contacts_module", "lc_library", "ocr_ui"};

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ARouter.init(this);
        registerRoutes();
        startInterceptors();
    }

    /**
     * ARouter looks up its interceptor service right after init, before the groups above are
     * registered, and every navigation goes through that service; look it up again now that its
     * route (the library's own "arouter" group) is there.
     */
    private void startInterceptors() {
        try {
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            MLog.e("ARouter", "interceptor service not started: " + e);
        }
    }

    private void registerRoutes() {
        for (String module : ROUTE_ROOTS) {
            try {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                IRouteRoot root = (IRouteRoot) Class.forName(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$" + module).newInstance();
                root.loadInto(groups);
                for (Class<? extends IRouteGroup> group : groups.values()) {
                    ARouter.getInstance().addRouteGroup(group.newInstance());
                }
            } catch (ReflectiveOperationException e) {
                MLog.e("ARouter", "route root " + module + " not loaded: " + e);
            }
        }
    }
}
