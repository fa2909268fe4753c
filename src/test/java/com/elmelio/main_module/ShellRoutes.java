package com.elmelio.main_module;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.home_module.ui.home.view.HomeFragment;
import com.elmelio.home_module.ui.login.view.LoginFirstActivity;
import com.elmelio.home_module.ui.login.view.LoginPasswordActivity;
import com.elmelio.home_module.ui.setting.view.SettingFragment;
import com.elmelio.location_module.ui.location.view.NewLocationFragment;
import com.elmelio.main_module.ui.main.view.MainActivity;

/**
 * The routes of the start path and the main screen's tabs, as the route tables name them. The
 * tables themselves aren't in the build yet (they name every screen of their module), so the
 * tests register these entries with ARouter the way the library loads a group.
 */
final class ShellRoutes {
    private ShellRoutes() {
    }

    static void register() {
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/home/loginPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, LoginPasswordActivity.class,
                    "/home/loginpasswordactivity", "home", null, -1, Integer.MIN_VALUE));
            atlas.put("/home/loginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginFirstActivity.class,
                    "/home/loginactivity", "home", null, -1, Integer.MIN_VALUE));
            atlas.put("/home/homeFragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class,
                    "/home/homefragment", "home", null, -1, Integer.MIN_VALUE));
            atlas.put("/home/homeFragment/settingFragment", RouteMeta.build(RouteType.FRAGMENT, SettingFragment.class,
                    "/home/homefragment/settingfragment", "home", null, -1, Integer.MIN_VALUE));
        });
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/main_module/mainActivity",
                RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main_module/mainactivity", "main_module", null, -1, Integer.MIN_VALUE)));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/location/locationFragment",
                RouteMeta.build(RouteType.FRAGMENT, NewLocationFragment.class, "/location/locationfragment", "location", null, -1, Integer.MIN_VALUE)));
    }

    /** Takes the entries out again, so later tests see the routes the app itself registers. */
    @SuppressWarnings("unchecked")
    static void unregister() {
        try {
            java.lang.reflect.Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
            field.setAccessible(true);
            java.util.Map<String, RouteMeta> routes = (java.util.Map<String, RouteMeta>) field.get(null);
            for (String path : new String[]{"/home/loginPasswordActivity", "/home/loginActivity", "/home/homeFragment",
                    "/home/homeFragment/settingFragment", "/main_module/mainActivity", "/location/locationFragment"}) {
                routes.remove(path);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
