package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.message_module.ui.clockin.view.fragments.ClockInFragment;
import com.elmelio.message_module.ui.clockin.view.fragments.ClockInOverTimeFragment;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** 我的考勤 and its entries in 更多: the clock-in and overtime tabs, the day's overtime photos, the attendance approvals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ClockInTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    private static Fragment shown(Activity activity, Class<?> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theClockInTabShowsFirstAndTheOvertimeTabNext() {
        StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        Activity clockIn = driver.openMenu(main, "我的考勤");
        // the step-count prompt is declined
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(clockIn), "取消"), 5000));
        assertTrue(AppDriver.waitFor(() -> shown(clockIn, ClockInFragment.class) != null, 10000));
        List<String> tabs = AppDriver.texts(clockIn.findViewById(R.id.bottomMenuLinearLayout));
        assertEquals(List.of("打卡", "加班", "设置"), tabs);

        assertTrue(AppDriver.click(clockIn.findViewById(R.id.bottomMenuLinearLayout), "加班"));
        assertTrue(AppDriver.waitFor(() -> shown(clockIn, ClockInOverTimeFragment.class) != null, 5000));
        assertTrue(shown(clockIn, ClockInFragment.class) == null);
    }

    @Test
    public void theOvertimePhotoLogListsTheUsersPhotosOfTheDay() {
        StandInServer server = StandInServer.start().reset();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (String[] photo : new String[][]{{"10001", "东直门加班点"}, {"10002", "李娜的加班点"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("accountId", photo[0]);
            row.addProperty("photoTime", today + " 21:00:00");
            row.addProperty("address", photo[1]);
            server.store().insert("overtimePhotos", "id", row);
        }
        Activity main = driver.logIn("zhangwei");
        Activity log = driver.openMenu(main, "更多", "加班审批");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(log)).contains("东直门加班点"), 10000));
        assertFalse(AppDriver.texts(AppDriver.screen(log)).contains("李娜的加班点"));
        assertFalse(AppDriver.texts(AppDriver.screen(log)).contains("东城区转运站"));
    }

    @Test
    public void theApprovalsShowTheWaitingCountAndOpenAnApplication() {
        StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        Activity approvals = driver.openMenu(main, "更多", "打卡审批");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(approvals)).containsAll(
                List.of("待审批：0", "加班申请", "请假申请", "补卡申请")), 10000));
        assertTrue(AppDriver.click(AppDriver.screen(approvals), "请假申请"));
        Intent page = org.robolectric.Shadows.shadowOf(approvals).getNextStartedActivity();
        assertEquals(HybridWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("toUrl").endsWith("apply=leave"));
    }
}
