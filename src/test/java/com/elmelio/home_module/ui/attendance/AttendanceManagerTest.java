/*
 * Checks the attendance manager and the punch and clock screens that open from it, and for each
 * one the records the server keeps. The tab checks depend on the user's permissions: with no
 * module allowed the screen shows a toast and finishes, and an asked-for tab that isn't allowed
 * gives way to the first tab. The punch and clock tests wait for the screen to show its plan, tap
 * the button, and then filter the server's tables for the record made. The roll-call test goes
 * from the field tab through the detail, edit and confirm screens, and then checks the day's
 * stored point. Location comes from granted permissions, an enabled GPS provider, and either
 * PatrolPhone or system properties.
 */
package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import com.elmelio.common_library.widgets.NoScrollViewPager;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.view.AttendanceManagerActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/**
 * The attendance manager shows a tab for each attendance module the user's permissions allow and
 * opens the one asked for; with none it closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AttendanceManagerTest {
    /**
     * Tracks every screen a test opens, so that tearDown can finish them all.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void withNoModuleAllowedTheScreenCloses() throws Exception {
        // Reset gives this test only the seeded users and permissions.
        StandInServer.start().reset();
        // lina, a driver, has the tile but none of the attendance modules, nor leave (no attendance monitor)
        Activity screen = driver.openMenu(AttendancePath.main(driver, "lina", "考勤打卡"), "考勤打卡");
        assertTrue(screen instanceof AttendanceManagerActivity);
        // Both conditions are in one wait, so it passes only once the toast has been shown and the
        // screen is finishing.
        assertTrue(AppDriver.waitFor(() -> "无可显示的界面,请联系管理员".equals(ShadowToast.getTextOfLatestToast()) && screen.isFinishing(), 5000));
    }

    @Test
    public void theAskedTabOpensWhenItsModuleIsAllowed() throws Exception {
        StandInServer.start().reset();
        // 更多 › 考勤人事 › 考勤审核 asks for the overtime tab
        Activity main = AttendancePath.main(driver);
        Activity screen = driver.openMenu(main, "更多", "考勤审核");
        NoScrollViewPager pager = screen.findViewById(R.id.viewPager);
        // A set adapter together with the selected overtime tab shows that the allowed tabs have
        // been built and the asked tab chosen.
        assertTrue(AppDriver.waitFor(() -> pager.getAdapter() != null && screen.findViewById(R.id.overtimeLinearLayout).isSelected(), 10000));
        assertEquals(3, pager.getCurrentItem()); // after the punch, roll-call and leave tabs
        assertFalse(screen.findViewById(R.id.punchLinearLayout).isSelected());
        AppDriver.idle(300);
        // The first user's screens are closed before the second login, so the next openMenu starts
        // from a new main screen.
        driver.close();

        // zhaomin has the punch and field modules, not the overtime one: the first tab opens in its place
        Activity again = driver.openMenu(AttendancePath.main(driver, "zhaomin", "更多"), "更多", "考勤审核");
        NoScrollViewPager second = again.findViewById(R.id.viewPager);
        assertTrue(AppDriver.waitFor(() -> second.getAdapter() != null, 10000));
        // Without the overtime module its tab is hidden while the bottom bar stays shown, and
        // selection falls back to index 0.
        assertEquals(View.GONE, again.findViewById(R.id.overtimeLinearLayout).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.bottomLinearLayout).getVisibility());
        assertTrue(again.findViewById(R.id.punchLinearLayout).isSelected());
        assertEquals(0, second.getCurrentItem());
    }

    @Test
    public void theOnDutyPunchIsKeptAndShown() throws Exception {
        // the hub opens on its punch tab: the time group's plan of the day, not yet clocked in
        Activity hub = AttendancePath.punchHub(driver);
        StandInServer server = StandInServer.start();
        // The punch button's id lives in the message module's resources, not this module's.
        int button = com.elmelio.message_module.R.id.lin_punch_on;
        String today = java.time.LocalDate.now().toString();
        List<String> plan = List.of("项目部考勤组", "08:00:00-17:00:00", today + " 项目部考勤组", "上班未打卡");
        // The button must exist, be enabled, and sit beside the full plan before the tap. On
        // failure the screen's texts are printed.
        assertTrue(AppDriver.texts(AppDriver.screen(hub)).toString(), AppDriver.waitFor(() -> hub.findViewById(button) != null
                && hub.findViewById(button).isEnabled() && AppDriver.texts(AppDriver.screen(hub)).containsAll(plan), 10000));
        View on = hub.findViewById(button);
        // Waits over a second before the tap, because buttons in these flows drop a tap that comes
        // too soon after the last one.
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(hub), "上班打卡"));
        // no photo: 不上传
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.screen(hub)).contains("不上传"), 10000));
        assertTrue(AppDriver.click(AppDriver.screen(hub), "不上传"));
        assertTrue(AppDriver.texts(AppDriver.screen(hub)).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(hub)).containsAll(List.of("上班已打卡", "下班未打卡")) && !on.isEnabled(), 10000));
        // Only records carrying punchFlag count, so exactly one is expected, with the account,
        // flag and address shown below.
        List<JsonObject> punches = server.store().select("empClockIns", c -> c.has("punchFlag"));
        assertEquals(1, punches.size());
        assertEquals("20001", punches.get(0).get("empId").getAsString());
        assertEquals("0", punches.get(0).get("punchFlag").getAsString());
        assertEquals("北京市东城区东四十条", punches.get(0).get("positionAddress").getAsString());
    }

    @Test
    public void theClockInTabClocksTheUserInAtTheirClockAddress() throws Exception {
        StandInServer server = StandInServer.start().reset();
        // zhangwei, standing at the project's clock address
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The position is given through system properties and cleared in finally, so a failing
        // test does not leave it for later tests.
        System.setProperty("amap.lat", "39.929");
        System.setProperty("amap.lng", "116.417");
        try {
            // the home tile 我的考勤
            Activity screen = driver.openMenu(AttendancePath.main(driver), "我的考勤");
            List<String> shown = List.of("项目部考勤组", "已进入考勤范围：东城区环卫一体化项目部", "上班打卡");
            assertTrue(AppDriver.texts(AppDriver.screen(screen)).toString(),
                    AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(screen)).containsAll(shown), 10000));
            // The position must first have put the user inside the clock range, which the wait
            // above checks through its text.
            AppDriver.settle(); // the button drops a tap within a second of the tile's
            assertTrue(AppDriver.click(AppDriver.screen(screen), "上班打卡"));
            assertTrue(AppDriver.texts(AppDriver.screen(screen)).toString(),
                    AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(screen)).contains("下班打卡"), 10000));
            // Filters by account id, so other users' seeded records are ignored. One new record is
            // expected.
            List<JsonObject> clocks = server.store().select("clockRecords", r -> "10001".equals(r.get("accountId").getAsString()));
            assertEquals(1, clocks.size());
            assertEquals("1", clocks.get(0).get("clockNode").getAsString());
            assertEquals("97001", clocks.get(0).get("timePeriodId").getAsString());
            assertEquals("东城区环卫一体化项目部", clocks.get(0).get("clockAddress").getAsString());
        } finally {
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
        }
    }

    @Test
    public void aRollCallOfTheDayIsChangedFromTheFieldTab() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String today = java.time.LocalDate.now().toString();
        // the hub's field tab (外勤), its roll-called page (已登记打卡) lists the day's roll call (seeded: 赵敏 on duty, 刘洋 resting); it opens in its detail,
        // which keeps a fix of the phone (on 东四十条, its location allowed)
        com.elmelio.home_module.ui.PatrolPhone.at(AttendancePath.PHONE_LAT, AttendancePath.PHONE_LNG);
        // The roll call is reached through the manager hub, then its field tab and its roll-called
        // page.
        Activity main = AttendancePath.main(driver);
        Activity manager = AttendancePath.hub(driver, main);
        AttendancePath.tap(manager, "外勤");
        AttendancePath.tap(manager, "已登记打卡");
        assertTrue(AppDriver.texts(AppDriver.screen(manager)).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(manager)).contains("在岗1 缺勤0 请假0 休息1"), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(manager), "在岗1 缺勤0 请假0 休息1"));
        Activity detail = driver.nextStarted(manager, 10000);
        assertTrue(String.valueOf(detail), detail instanceof com.elmelio.home_module.ui.attendance.view.clock.ClockDetailActivity);
        AppDriver.idle(1100);
        // 修改: the people as marked; 赵敏 now rests too
        assertTrue(AppDriver.texts(AppDriver.screen(detail)).toString(), AppDriver.click(AppDriver.screen(detail), "修改"));
        Activity edit = driver.nextStarted(detail, 10000);
        androidx.recyclerview.widget.RecyclerView list = edit.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && AppDriver.texts(list).contains("赵敏"), 10000));
        // The click is limited to the first row's view, so the 休息 of any other row can't match.
        assertTrue(AppDriver.click(list.findViewHolderForAdapterPosition(0).itemView, "休息"));
        // Choosing rest opens a dialog that asks for its kind, and the test picks 调休.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.screen(edit)).contains("调休"), 10000));
        assertTrue(AppDriver.click(AppDriver.screen(edit), "调休"));
        AppDriver.idle(1100);
        AttendancePath.tap(edit, "下一步");
        Activity confirm = driver.nextStarted(edit, 10000);
        AppDriver.idle(1100);
        AttendancePath.tap(confirm.getWindow().getDecorView(), "提交");
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                AppDriver.waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Exactly one point for the project's org and today's date must remain, so the edit
        // changed the day's point and did not add another.
        List<JsonObject> points = server.store().select("registerPoints", p -> "90013".equals(p.get("orgId").getAsString())
                && today.equals(p.get("registerDate").getAsString()));
        assertEquals(1, points.size());
        JsonObject kept = points.get(0);
        JsonObject zhaomin = kept.getAsJsonArray("employeeList").get(0).getAsJsonObject();
        assertEquals("20004", zhaomin.get("employeeId").getAsString());
        assertEquals("4", zhaomin.get("registerStatus").getAsString());
        assertEquals("42", zhaomin.get("registerStatusSecond").getAsString());
        // Index 3 is the fourth count, resting, as in the summary order: it was 1 before and
        // becomes 2 once the person rests too.
        assertEquals("2", kept.getAsJsonArray("statusCountList").get(3).getAsJsonObject().get("countNum").getAsString());
    }
}
