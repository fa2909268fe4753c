package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.PatrolPhone;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeCalendarDetailActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeDetailToActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeStatisticsActivity;
import com.elmelio.home_module.ui.attendance.view.substitute.AddSubstituteActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Overtime: the hub's 加班 tab lists the user's applications by status and opens their detail; an
 * application made from the tab's 申请加班 is listed there; the approver
 * (and only the approver) agrees on the detail; the month's statistics count it and open the
 * person's overtime calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OvertimeTest {
    private final AppDriver driver = new AppDriver();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        driver.finish();
    }

    /** The detail of the application whose row shows this text on the hub's 加班 tab, once it shows these. */
    private Activity detail(Activity hub, String row, List<String> shown) {
        AttendancePath.tap(hub, "加班");
        AttendancePath.tap(hub, row);
        Activity detail = driver.nextStarted(hub, 10000);
        assertTrue(String.valueOf(detail), detail instanceof OvertimeDetailToActivity);
        assertTrue(AppDriver.texts(AppDriver.screen(detail)).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(detail)).containsAll(shown), 10000));
        return detail;
    }

    /** The seed applications' days: 张伟's waiting on 李娜 and his rejected one, 李娜's waiting on 王强 and on 张伟. */
    private static final String MINE = day(9), REJECTED = day(8), OTHERS = day(2), THEIRS = day(5);

    private static String day(int daysAgo) {
        return java.time.LocalDate.now().minusDays(daysAgo).toString();
    }

    @Test
    public void theOvertimeTabListsTheUsersApplicationsOfTheChosenStatus() {
        StandInServer.start().reset();

        // the attendance hub's overtime tab (加班), its waiting applications first
        Activity main = AttendancePath.main(driver);
        Activity manager = AttendancePath.hub(driver, main);
        assertTrue(AppDriver.texts(AppDriver.screen(manager)).containsAll(List.of("打卡", "外勤", "加班")));
        AttendancePath.tap(manager, "加班");
        assertTrue(manager.findViewById(R.id.overtimeLinearLayout).isSelected());
        assertTrue(AppDriver.texts(AppDriver.screen(manager)).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(manager)).containsAll(List.of("休息日加班", MINE)), 10000));
        List<String> texts = AppDriver.texts(AppDriver.screen(manager));
        assertFalse(texts.toString(), texts.contains(REJECTED) || texts.contains(OTHERS));
        // an application opens in its detail
        assertEquals("5001", detail(manager, MINE, List.of("道路保洁一班")).getIntent().getStringExtra("processId"));
    }

    /**
     * The tab's 申请加班 opens the overtime sheet (the one 更多 › 添加替代 opens, AddSubstituteTest); the
     * application sent from it is listed on the tab among the waiting ones, and its detail offers
     * its applicant no approver's buttons.
     */
    @Test
    public void anApplicationMadeFromTheTabIsListedThere() throws Exception {
        StandInServer.start().reset();
        PatrolPhone.at(AttendancePath.PHONE_LAT, AttendancePath.PHONE_LNG);
        Activity manager = AttendancePath.hub(driver, AttendancePath.main(driver));
        AttendancePath.tap(manager, "加班");
        AttendancePath.tap(manager, "申请加班");
        Activity add = driver.nextStarted(manager, 10000);
        assertTrue(String.valueOf(add), add instanceof AddSubstituteActivity);
        AddSubstituteTest.send(add, folder.newFile("overtime.png"));

        Activity mine = detail(manager, day(0), List.of("清理积雪", "道路保洁一班", "休息日加班", "赵敏", "李娜"));
        assertFalse(AppDriver.texts(AppDriver.screen(mine)).contains("同意"));
    }

    @Test
    public void theApproverAgreesOnTheDetail() {
        // 李娜's application, waiting on 张伟
        StandInServer server = StandInServer.start().reset();
        JsonObject application = server.store().find("overtimes", "processId", "5004");
        Activity theirs = detail(AttendancePath.hub(driver, AttendancePath.main(driver)), THEIRS, List.of("夜间清运", "同意"));
        AttendancePath.tap(theirs, "同意");
        // the server keeps the agreement before the app has its answer: wait for both
        assertTrue(AppDriver.waitFor(() -> "2".equals(application.get("status").getAsString()) && theirs.isFinishing(), 10000));
    }

    @Test
    public void theMonthsStatisticsCountTheApprovedOvertimeAndOpenThePersonsCalendar() {
        // 张伟's application of today for 赵敏, agreed
        StandInServer.start().reset();
        // the hub's overtime tab, its 加班统计: 8 hours for the person, who opens the calendar of that day
        Activity manager = AttendancePath.hub(driver, AttendancePath.main(driver));
        AttendancePath.tap(manager, "加班");
        AttendancePath.tap(manager, "加班统计");
        Activity stats = driver.nextStarted(manager, 10000);
        assertTrue(String.valueOf(stats), stats instanceof OvertimeStatisticsActivity);
        List<String> counted = List.of("8", "1", "赵敏", "8小时", "1次");
        assertTrue(AppDriver.texts(AppDriver.screen(stats)).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(stats)).containsAll(counted), 10000));
        AttendancePath.tap(stats, "赵敏");
        Activity calendar = driver.nextStarted(stats, 10000);
        assertNotNull(calendar);
        assertTrue(calendar instanceof OvertimeCalendarDetailActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(calendar)).contains("已通过"), 10000));
    }
}
