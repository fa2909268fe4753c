package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$clockin;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.NoScrollViewPager;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.view.AttendanceManagerActivity;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The attendance manager shows a tab for each attendance module the user's permissions allow and
 * opens the one asked for; with none it closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AttendanceManagerTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
        // preferences outlive a test inside one sandbox: leave logged out
        Storage.getInstance().clean();
    }

    /** Logs the first seed user in with these permission codes. */
    private static void logInWith(String... codes) throws Exception {
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        JsonObject user = JsonParser.parseString(users).getAsJsonArray().get(0).getAsJsonObject();
        JsonArray list = new JsonArray();
        for (String code : codes) {
            list.add(code);
        }
        user.add("permissionCodeList", list);
        LoginMsgUtils.saveMsg(new Gson().fromJson(user, LoginBean.class));
    }

    @Test
    public void withNoModuleAllowedTheScreenCloses() throws Exception {
        StandInServer.start().reset();
        logInWith("APPCGJ0128000");
        Activity screen = driver.start(new Intent(AppDriver.app(), AttendanceManagerActivity.class));
        assertEquals("无可显示的界面,请联系管理员", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAskedTabOpensWhenItsModuleIsAllowed() throws Exception {
        StandInServer.start().reset();
        // punch by permission, leave by the monitor flag; no field, no overtime
        logInWith("APPCGJ0128004");
        Storage.getInstance().setMonitorFlag(true);
        // the punch page's route table, as ARouter loads a group
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$clockin());
        try {
            Activity screen = driver.start(new Intent(AppDriver.app(), AttendanceManagerActivity.class).putExtra("showPosition", 3));
            NoScrollViewPager pager = screen.findViewById(R.id.viewPager);
            assertTrue(AppDriver.waitFor(() -> pager.getAdapter() != null, 5000));
            assertEquals(View.GONE, screen.findViewById(R.id.callLinearLayout).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.overtimeLinearLayout).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.bottomLinearLayout).getVisibility());
            assertTrue(screen.findViewById(R.id.leaveLinearLayout).isSelected());
            assertFalse(screen.findViewById(R.id.punchLinearLayout).isSelected());
            assertEquals(1, pager.getCurrentItem());
            // asking for overtime, which is not allowed, opens the first tab
            Activity again = driver.start(new Intent(AppDriver.app(), AttendanceManagerActivity.class).putExtra("showPosition", 2));
            NoScrollViewPager second = again.findViewById(R.id.viewPager);
            assertTrue(AppDriver.waitFor(() -> second.getAdapter() != null, 5000));
            assertTrue(again.findViewById(R.id.punchLinearLayout).isSelected());
            assertEquals(0, second.getCurrentItem());
        } finally {
            Storage.getInstance().setMonitorFlag(false);
        }
    }
}
