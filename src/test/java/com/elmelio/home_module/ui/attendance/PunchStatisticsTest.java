package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.fragment.punch.PunchedFragment;
import com.elmelio.home_module.ui.attendance.fragment.punch.UnPunchFragment;
import com.elmelio.home_module.ui.attendance.view.PunchMonthStatisticsActivity;
import com.elmelio.home_module.ui.attendance.view.punch.PunchRecordActivity;
import com.elmelio.home_module.ui.attendance.view.punch.PunchStatisticsActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The punch statistics screen shows, for the chosen day, who of the project has punched and who has not. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PunchStatisticsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    private static boolean shows(Activity screen, String... texts) {
        return AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(screen)).containsAll(List.of(texts)), 10000);
    }

    @Test
    public void theMonthsCompensatedClockInLeadsToThePersonsPunchRecordOfTheDay() throws Exception {
        StandInServer.start().reset();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 孙浩 of the directly run project clocked in in the field at the start of today (seeded, so at any hour it lies in the past)
        // the directly run project's roll-call tab links to the attendance statistics: the month's tiles count people
        Activity main = AttendancePath.main(driver);
        AttendancePath.pickProject(driver, main, "朝阳区环卫直营项目");
        Activity hub = AttendancePath.hub(driver, main);
        AttendancePath.tap(hub, "外勤");
        AttendancePath.tap(hub, "考勤统计");
        Activity statistics = driver.nextStarted(hub, 10000);
        assertTrue(AppDriver.dialog() + " " + AppDriver.texts(statistics.getWindow().getDecorView()), shows(statistics, "补卡", "1人", "加班"));
        AttendancePath.tap(statistics, "补卡");
        Activity people = driver.nextStarted(statistics, 10000);
        assertTrue(people instanceof PunchMonthStatisticsActivity);
        assertTrue(AppDriver.texts(AppDriver.screen(people)).toString(), shows(people, "补卡", "孙浩", "1次"));
        AttendancePath.tap(people, "孙浩");
        Activity record = driver.nextStarted(people, 10000);
        assertTrue(record instanceof PunchRecordActivity);
        assertTrue(AppDriver.texts(AppDriver.screen(record)).toString(), shows(record, today + " 00:00:00"));
    }

    @Test
    public void theDaysStatisticsListThePeopleWhoHaveNotClockedInBothTimes() throws Exception {
        StandInServer.start().reset();
        // 孙浩 and 周敏 of the directly run project have a time group; two days ago he clocked in and out, she not at all (seeded)
        // 更多 › 考勤人事 › 考勤统计 of the directly run project
        Activity main = AttendancePath.main(driver);
        AttendancePath.pickProject(driver, main, "朝阳区环卫直营项目");
        Activity statistics = driver.openMenu(main, "更多", "考勤统计");
        assertTrue(shows(statistics, "补卡"));
        AppDriver.idle(1100);
        AttendancePath.tap(statistics, "日");
        AttendancePath.tap(statistics, "前一天");
        AttendancePath.tap(statistics, "前一天");
        TextView unClocked = statistics.findViewById(R.id.clockTextView);
        View page = statistics.getWindow().getDecorView();
        assertTrue(AppDriver.texts(page).toString(), AppDriver.waitFor(() -> "1".contentEquals(unClocked.getText())
                && AppDriver.texts(page).containsAll(List.of("孙浩", "已完成", "0/2", "9.2", "3200")), 10000));
        RecyclerView table = statistics.findViewById(R.id.contentRecyclerView);
        table.scrollToPosition(1);
        assertTrue(AppDriver.texts(page).toString(), AppDriver.waitFor(() -> AppDriver.texts(page).containsAll(List.of("周敏", "未完成", "2/2")), 10000));
    }

    @Test
    public void thePunchDetailListsTheMonthsDaysWithTheirClockIns() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // zhangwei, standing at the project's clock address, clocks in (home tile 我的考勤)
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        System.setProperty("amap.lat", "39.929");
        System.setProperty("amap.lng", "116.417");
        try {
            Activity main = AttendancePath.main(driver);
            Activity clockIn = driver.openMenu(main, "我的考勤");
            assertTrue(shows(clockIn, "上班打卡"));
            AppDriver.settle();
            assertTrue(AppDriver.click(AppDriver.screen(clockIn), "上班打卡"));
            assertTrue(shows(clockIn, "下班打卡"));
            // late after the start of his time group's period
            String time = server.store().find("clockRecords", "accountId", "10001").get("clockTime").getAsString().substring(11, 16);
            String start = server.store().find("timeGroups", "accountId", "10001").getAsJsonArray("periodList").get(0).getAsJsonObject().get("toWorkDate").getAsString();
            String clocked = "上班" + time + (time.compareTo(start) > 0 ? "迟到" : "正常");
            clockIn.finish();
            driver.returnTo(main);

            // the hub's punch tab, its 打卡详情
            Activity hub = AttendancePath.hub(driver, main);
            AttendancePath.tap(hub, "打卡详情");
            Activity detail = driver.nextStarted(hub, 10000);
            String days = Integer.parseInt(today.substring(8)) + "天";
            assertTrue(AppDriver.texts(AppDriver.screen(detail)).toString(), shows(detail, today.substring(0, 7), days, today.substring(0, 8) + "01"));
            // today is the last row
            RecyclerView list = detail.findViewById(R.id.rv_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(AppDriver.texts(AppDriver.screen(detail)).toString(), shows(detail, today, clocked));
        } finally {
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
        }
    }

    @Test
    public void theDaysPunchedAndUnpunchedPeopleFollowTheClockInsOfThatDay() throws Exception {
        StandInServer.start().reset();
        // the hub's punch tab, its 统计 link
        Activity hub = AttendancePath.hub(driver, AttendancePath.main(driver));
        AttendancePath.tap(hub, "统计");
        Activity screen = driver.nextStarted(hub, 10000);
        assertTrue(String.valueOf(screen), screen instanceof PunchStatisticsActivity);
        TextView unPunchedCount = screen.findViewById(R.id.tv_count0);
        TextView punchedCount = screen.findViewById(R.id.tv_count1);
        // today none of the four has punched yet (the seeded clock-ins are of the days before)
        assertTrue(AppDriver.waitFor(() -> texts(screen, UnPunchFragment.class).contains("张伟（A0001）")
                && "4".contentEquals(unPunchedCount.getText()), 5000));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_count1s).getVisibility());

        // yesterday: 李娜, 王强 and 赵敏 punched, 张伟 did not; 刘洋 is disabled and 王芳 is of no project
        AppDriver.settle();
        assertTrue(AppDriver.click(screen.getWindow().getDecorView(), "前一天"));
        assertTrue(AppDriver.waitFor(() -> texts(screen, PunchedFragment.class).contains("李娜（A0002）")
                && texts(screen, UnPunchFragment.class).equals(List.of("张伟（A0001）")) && "1".contentEquals(unPunchedCount.getText()), 5000));
        assertEquals("3", punchedCount.getText().toString());
        assertTrue(texts(screen, PunchedFragment.class).contains("北京市东城区东四十条"));

        // the day before: 赵敏 punched, 李娜 did not
        AppDriver.settle();
        assertTrue(AppDriver.click(screen.getWindow().getDecorView(), "前一天"));
        assertTrue(AppDriver.waitFor(() -> texts(screen, PunchedFragment.class).contains("赵敏（A0004）")
                && texts(screen, UnPunchFragment.class).contains("李娜（A0002）"), 5000));
        assertFalse(texts(screen, PunchedFragment.class).contains("李娜（A0002）"));
    }

    private static List<String> texts(Activity screen, Class<? extends Fragment> page) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return AppDriver.texts(fragment.getView());
            }
        }
        return Collections.emptyList();
    }
}
