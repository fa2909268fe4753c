package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import com.google.gson.JsonObject;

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
        StandInServer server = StandInServer.start().reset();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 孙浩 of the directly run project made up a clock-in
        JsonObject clock = new JsonObject();
        clock.addProperty("accountId", "10008");
        clock.addProperty("clockTime", today + " 07:55:00");
        clock.addProperty("clockNode", "1");
        clock.addProperty("resultType", "1");
        clock.addProperty("createType", "2");
        server.store().table("clockRecords").add(clock);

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
        assertTrue(AppDriver.texts(AppDriver.screen(record)).toString(), shows(record, today + " 07:55:00"));
    }

    @Test
    public void theDaysStatisticsListThePeopleWhoHaveNotClockedInBothTimes() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 孙浩 and 周敏 of the directly run project in a time group
        for (String account : new String[]{"10008", "10009"}) {
            JsonObject group = server.store().find("timeGroups", "accountId", "10001").deepCopy();
            group.addProperty("accountId", account);
            server.store().table("timeGroups").add(group);
        }
        for (String[] c : new String[][]{{"1", "07:55:00"}, {"2", "17:05:00"}}) {
            JsonObject clock = new JsonObject();
            clock.addProperty("accountId", "10008");
            clock.addProperty("clockTime", today + " " + c[1]);
            clock.addProperty("clockNode", c[0]);
            clock.addProperty("resultType", "1");
            clock.addProperty("step", "3200");
            server.store().table("clockRecords").add(clock);
        }
        // 更多 › 考勤人事 › 考勤统计 of the directly run project
        Activity main = AttendancePath.main(driver);
        AttendancePath.pickProject(driver, main, "朝阳区环卫直营项目");
        Activity statistics = driver.openMenu(main, "更多", "考勤统计");
        assertTrue(shows(statistics, "补卡"));
        AppDriver.idle(1100);
        AttendancePath.tap(statistics, "日");
        // 孙浩 clocked in and out; 周敏 not at all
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
        JsonObject on = new JsonObject();
        on.addProperty("accountId", "10001");
        on.addProperty("clockTime", today + " 08:12:00");
        on.addProperty("clockNode", "1");
        on.addProperty("resultType", "2");
        server.store().table("clockRecords").add(on);

        // the hub's punch tab, its 打卡详情
        Activity hub = AttendancePath.hub(driver, AttendancePath.main(driver));
        AttendancePath.tap(hub, "打卡详情");
        Activity detail = driver.nextStarted(hub, 10000);
        String days = Integer.parseInt(today.substring(8)) + "天";
        assertTrue(AppDriver.texts(AppDriver.screen(detail)).toString(), shows(detail, today.substring(0, 7), days, today.substring(0, 8) + "01"));
        // today is the last row
        RecyclerView list = detail.findViewById(R.id.rv_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppDriver.texts(AppDriver.screen(detail)).toString(), shows(detail, today, "上班08:12迟到"));
    }

    @Test
    public void theDaysPunchedAndUnpunchedPeopleFollowTheClockInsOfThatDay() throws Exception {
        StandInServer server = StandInServer.start().reset();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(new Date());
        String yesterday = day.format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        List<JsonObject> clockIns = server.store().table("empClockIns");
        clockIns.clear();
        clockIns.add(clockIn("20002", today + " 07:28:00", "东四十条"));
        clockIns.add(clockIn("20004", yesterday + " 07:31:00", "朝阳门北大街"));

        // the hub's punch tab, its 统计 link
        Activity hub = AttendancePath.hub(driver, AttendancePath.main(driver));
        AttendancePath.tap(hub, "统计");
        Activity screen = driver.nextStarted(hub, 10000);
        assertTrue(String.valueOf(screen), screen instanceof PunchStatisticsActivity);
        assertTrue(AppDriver.waitFor(() -> texts(screen, PunchedFragment.class).contains("李娜（A0002）")
                && texts(screen, UnPunchFragment.class).contains("张伟（A0001）")
                && "3".contentEquals(((TextView) screen.findViewById(R.id.tv_count0)).getText()), 5000));
        // 张伟, 王强 and 赵敏 have not punched today; 刘洋 is disabled and 王芳 is of no project
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_count0)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_count1)).getText().toString());
        List<String> unPunched = texts(screen, UnPunchFragment.class);
        assertTrue(unPunched.toString(), unPunched.contains("张伟（A0001）") && unPunched.contains("赵敏（A0004）"));
        assertFalse(unPunched.toString(), unPunched.contains("李娜（A0002）") || unPunched.contains("刘洋（A0005）"));
        assertTrue(texts(screen, PunchedFragment.class).contains("东四十条"));

        // the day before: 赵敏 punched, 李娜 did not
        assertTrue(AppDriver.click(screen.getWindow().getDecorView(), "前一天"));
        assertTrue(AppDriver.waitFor(() -> texts(screen, PunchedFragment.class).contains("赵敏（A0004）")
                && texts(screen, UnPunchFragment.class).contains("李娜（A0002）"), 5000));
        assertFalse(texts(screen, PunchedFragment.class).contains("李娜（A0002）"));
    }

    private static JsonObject clockIn(String empId, String time, String address) {
        JsonObject row = new JsonObject();
        row.addProperty("empId", empId);
        row.addProperty("clockTime", time);
        row.addProperty("positionAddress", address);
        return row;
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
