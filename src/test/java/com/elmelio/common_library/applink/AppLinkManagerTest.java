package com.elmelio.common_library.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The carmgtscheme:// link: switch to the link's project, then open its Base64 page with its fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppLinkManagerTest {
    /** Stands for the linked screen, whose route group isn't in the build yet. */
    public static class Target extends Activity {
    }

    private static String link(String projectId, String page) {
        String jumpPage = Base64.encodeToString(page.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return "carmgtscheme://auth_activity?projectId=" + projectId + "&jumpPage=" + jumpPage + "&jumpPageType=1&vbiId=9";
    }

    private static Intent next(Activity from) {
        Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 1000);
        return found[0];
    }

    @Test
    public void linkSwitchesProjectAndOpensItsPage() throws Exception {
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/home/carOperateActivity",
                RouteMeta.build(RouteType.ACTIVITY, Target.class, "/home/carOperateActivity", "home", null, -1, Integer.MIN_VALUE)));
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // A project the login doesn't have opens nothing.
        AppLinkManager.getInstance().h5OpenApp(from, link("49999", "/home/carOperateActivity"));
        assertNull(next(from));
        assertEquals("40001", Storage.getInstance().getProjectId());

        AppLinkManager.getInstance().h5OpenApp(from, link("40002", "/home/carOperateActivity"));
        Intent opened = next(from);
        assertEquals(Target.class.getName(), opened.getComponent().getClassName());
        assertEquals("9", opened.getStringExtra("vbiId"));
        assertEquals("40002", Storage.getInstance().getProjectId());
    }
}
