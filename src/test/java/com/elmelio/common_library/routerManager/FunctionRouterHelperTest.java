package com.elmelio.common_library.routerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Home menu dispatch: a tile's code opens its screen's route, directly or once the permission it
 * needs is granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FunctionRouterHelperTest {
    /** Stands for the module screens, whose route groups aren't in the build yet. */
    public static class Target extends Activity {
    }

    private FragmentActivity home;

    @Before
    public void setUp() {
        // One group per call: ARouter adds a group only when all its routes share the group name.
        for (String path : new String[]{"/home/carOperateActivity", "/home/enclosureManageActivity", "/contacts/carTrackActivityTo"}) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, Target.class, path, path.split("/")[1], null, -1, Integer.MIN_VALUE)));
        }
        home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The next screen the app opened (ARouter starts it from its own threads), waiting up to a second. */
    private String nextRoute() {
        String[] found = new String[1];
        AppDriver.waitFor(() -> (found[0] = startedScreen()) != null, 1000);
        return found[0];
    }

    private String startedScreen() {
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void plainTileOpensItsScreen() {
        FunctionRouterHelper.goFunctionModule(home, "APPCGJ0104000");
        assertEquals(Target.class.getName(), nextRoute());
    }

    @Test
    public void locationTileOpensItsScreenOnceThePermissionIsGranted() {
        FunctionRouterHelper.goFunctionModule(home, "APPCGJ0110000");
        AppDriver.idle(50);
        // The permission prompt is up: nothing is open yet.
        assertNull(nextRoute());

        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Fragment request = home.getSupportFragmentManager().findFragmentByTag("PermissionUtils2");
        request.onRequestPermissionsResult(0x2101,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppDriver.idle(50);
        assertEquals(Target.class.getName(), nextRoute());
        assertNull(nextRoute());

        // With the permission held, the next tap opens at once, and only once.
        FunctionRouterHelper.goFunctionModule(home, "APPCGJ0107000");
        AppDriver.idle(50);
        assertEquals(Target.class.getName(), nextRoute());
        assertNull(nextRoute());
    }
}
