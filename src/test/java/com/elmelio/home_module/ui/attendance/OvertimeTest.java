package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.view.overtime.AddOvertimeToActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeCalendarDetailActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeDetailToActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeStatisticsActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Overtime: the hub's 加班 tab lists the user's applications by status and opens their detail; an
 * application made on the single form reaches the server and its applicant's list; the approver
 * (and only the approver) agrees on the detail; the month's statistics count it and open the
 * person's overtime calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OvertimeTest {
    private final AppDriver driver = new AppDriver();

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
     * The single overtime form (/home/addOvertimeToActivity, ADD_OVERTIME) has no entry in the app
     * (no route, row or button names it), so it is started directly once the user has signed in;
     * the application it sends is then found as the applicant finds it: the hub's 加班 tab, its row.
     */
    @Test
    public void anApplicationReachesTheServerAndItsApplicantsList() {
        StandInServer server = StandInServer.start().reset();
        Activity main = AttendancePath.main(driver);
        Activity add = driver.start(new Intent(AppDriver.app(), AddOvertimeToActivity.class));
        TextView org = add.findViewById(R.id.tv_org);
        assertTrue(AppDriver.waitFor(() -> org.getText().length() > 0, 10000));
        AttendancePath.tap(add, org.getText().toString());
        AttendancePath.tap(add, "道路保洁一班");
        tapHint(add, "请选择加班人员");
        AttendancePath.tap(add, "赵敏");
        AttendancePath.tap(add, "确定");
        assertEquals("1人", ((TextView) add.findViewById(R.id.tv_peopleCount)).getText().toString());
        // the first kind is chosen for a new application; its row opens the kinds
        TextView kind = add.findViewById(R.id.tv_workType);
        assertTrue(AppDriver.waitFor(() -> kind.getText().length() > 0, 10000));
        AttendancePath.tap(add, kind.getText().toString());
        AttendancePath.tap(add, "休息日加班");
        tapHint(add, "请选择审批人员");
        AttendancePath.tap(add, "李娜");
        ((EditText) add.findViewById(R.id.et_remark)).setText("清理积雪");
        AttendancePath.tap(add, "提交");
        AttendancePath.tap(add, "确定");
        assertTrue(AppDriver.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing(), 10000));

        List<JsonObject> stored = server.store().table("overtimes");
        JsonObject application = stored.get(stored.size() - 1);
        assertEquals("清理积雪", application.get("remark").getAsString());
        assertEquals("90013", application.get("orgId").getAsString());
        assertEquals("20004", application.getAsJsonArray("overTimeMemberListNew").get(0).getAsJsonObject().get("employeeId").getAsString());
        assertEquals("1", application.get("overtimeDays").getAsString());
        assertEquals("20002", application.get("nextHandlerId").getAsString());

        // the applicant finds it waiting on the hub's 加班 tab; its detail has no approver's buttons
        Activity mine = detail(AttendancePath.hub(driver, main), application.get("overtimeDate").getAsString(), List.of("清理积雪", "道路保洁一班", "休息日加班", "赵敏", "李娜", "1天"));
        assertFalse(AppDriver.texts(AppDriver.screen(mine)).contains("同意"));
    }

    /** Taps the empty field of the form that shows this hint, as a person taps what the row asks for. */
    private static void tapHint(Activity form, String hint) {
        View[] field = new View[1];
        assertTrue(hint, AppDriver.waitFor(() -> (field[0] = withHint(form.getWindow().getDecorView(), hint)) != null, 5000));
        AppDriver.tap(field[0]);
        AppDriver.settle();
    }

    private static View withHint(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() == 0 && hint.contentEquals(String.valueOf(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withHint(((android.view.ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
