package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.view.overtime.AddOvertimeToActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeCalendarDetailActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeDetailToActivity;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimeStatisticsActivity;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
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
import java.util.List;

/**
 * Overtime: an application made on the add screen reaches the server and its detail shows it; the
 * approver (and only the approver) agrees on the detail; the month's statistics then count it and
 * open the person's overtime calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OvertimeTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        AppDriver.idle(300);
        driver.close();
        // preferences outlive a test inside one sandbox: leave logged out
        Storage.getInstance().clean();
    }

    private static void logIn(int seedUser) throws Exception {
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(seedUser), LoginBean.class));
    }

    /** Taps the item showing this text, as a finger would: the nearest clickable view holding it. */
    private static void tap(View root, String text) {
        assertTrue(text + " in " + AppDriver.texts(root), AppDriver.waitFor(() -> find(root, text) != null, 10000));
        View view = find(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The detail once it shows the whole application (and, for the approver, the approval buttons). */
    private Activity detail(String processId, List<String> shown) {
        Activity detail = driver.start(new Intent(AppDriver.app(), OvertimeDetailToActivity.class).putExtra("processId", processId));
        assertTrue(AppDriver.texts(AppDriver.screen(detail)).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(detail)).containsAll(shown), 10000));
        return detail;
    }

    private static JsonObject application(String processId, String applicant, String status, String date) {
        JsonObject row = new JsonObject();
        row.addProperty("processId", processId);
        row.addProperty("applicantAccountId", applicant);
        row.addProperty("orgId", "90013");
        row.addProperty("orgName", "道路保洁一班");
        row.addProperty("overtimeTypeName", "休息日加班");
        row.addProperty("overtimeDate", date);
        row.addProperty("nextHandlerId", "20002");
        row.addProperty("status", status);
        row.addProperty("createTime", date + " 18:00:00");
        row.add("overTimeMemberListNew", new com.google.gson.JsonArray());
        return row;
    }

    @Test
    public void theOvertimeTabListsTheUsersApplicationsOfTheChosenStatus() throws Exception {
        StandInServer server = StandInServer.start().reset();
        List<JsonObject> stored = server.store().table("overtimes");
        stored.add(application("5001", "10001", "1", "2026-11-07"));
        stored.add(application("5002", "10001", "3", "2026-11-08"));
        stored.add(application("5003", "10002", "1", "2026-11-14"));
        stored.get(2).addProperty("nextHandlerId", "20003");

        // the attendance hub's overtime tab (加班), its waiting applications first
        Activity main = AttendancePath.main(driver);
        Activity manager = AttendancePath.hub(driver, main);
        assertTrue(AppDriver.texts(AppDriver.screen(manager)).containsAll(List.of("打卡", "外勤", "加班")));
        AttendancePath.tap(manager, "加班");
        assertTrue(manager.findViewById(R.id.overtimeLinearLayout).isSelected());
        assertTrue(AppDriver.texts(AppDriver.screen(manager)).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(manager)).containsAll(List.of("休息日加班", "2026-11-07")), 10000));
        List<String> texts = AppDriver.texts(AppDriver.screen(manager));
        assertFalse(texts.toString(), texts.contains("2026-11-08") || texts.contains("2026-11-14"));
        // an application opens in its detail
        AttendancePath.tap(manager, "2026-11-07");
        Activity detail = driver.nextStarted(manager, 10000);
        assertTrue(detail instanceof OvertimeDetailToActivity);
        assertEquals("5001", detail.getIntent().getStringExtra("processId"));
    }

    @Test
    public void anApplicationReachesItsApproverAndIsCounted() throws Exception {
        StandInServer server = StandInServer.start().reset();
        logIn(0);
        Activity add = driver.start(new Intent(AppDriver.app(), AddOvertimeToActivity.class));
        TextView org = add.findViewById(R.id.tv_org);
        assertTrue(AppDriver.waitFor(() -> org.getText().length() > 0, 10000));
        tap(add.getWindow().getDecorView(), org.getText().toString());
        tap(AppDriver.screen(add), "道路保洁一班");
        add.findViewById(R.id.tv_peopleCount).performClick();
        AppDriver.settle();
        tap(AppDriver.screen(add), "赵敏");
        tap(AppDriver.screen(add), "确定");
        assertEquals("1人", ((TextView) add.findViewById(R.id.tv_peopleCount)).getText().toString());
        add.findViewById(R.id.tv_workType).performClick();
        AppDriver.settle();
        tap(AppDriver.screen(add), "休息日加班");
        add.findViewById(R.id.tv_approver).performClick();
        AppDriver.settle();
        tap(AppDriver.screen(add), "李娜");
        ((EditText) add.findViewById(R.id.et_remark)).setText("清理积雪");
        add.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle();
        tap(AppDriver.screen(add), "确定");
        assertTrue(AppDriver.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing(), 10000));

        List<JsonObject> stored = server.store().table("overtimes");
        assertEquals(1, stored.size());
        JsonObject application = stored.get(0);
        assertEquals("90013", application.get("orgId").getAsString());
        assertEquals("20004", application.getAsJsonArray("overTimeMemberListNew").get(0).getAsJsonObject().get("employeeId").getAsString());
        assertEquals("1", application.get("overtimeDays").getAsString());
        String processId = application.get("processId").getAsString();

        // the applicant sees it, without the approver's buttons
        Activity mine = detail(processId, List.of("清理积雪", "道路保洁一班", "休息日加班", "赵敏", "李娜", "1天"));
        assertFalse(AppDriver.texts(AppDriver.screen(mine)).contains("同意"));

        // the approver agrees
        logIn(1);
        Activity theirs = detail(processId, List.of("清理积雪", "同意"));
        tap(AppDriver.screen(theirs), "同意");
        // the server keeps the agreement before the app has its answer: wait for both
        assertTrue(AppDriver.waitFor(() -> "2".equals(application.get("status").getAsString()) && theirs.isFinishing(), 10000));

        assertEquals("2", application.get("status").getAsString());
    }

    @Test
    public void theMonthsStatisticsCountTheApprovedOvertimeAndOpenThePersonsCalendar() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String today = java.time.LocalDate.now().toString();
        JsonObject approved = application("5001", "10001", "2", today);
        JsonObject member = new JsonObject();
        member.addProperty("employeeId", "20004");
        member.addProperty("employeeName", "赵敏");
        approved.getAsJsonArray("overTimeMemberListNew").add(member);
        approved.addProperty("overtimeDays", "1");
        approved.addProperty("projectId", "40001");
        server.store().table("overtimes").add(approved);

        // the hub's overtime tab, its 加班统计: 8 hours for the person, who opens the calendar of that day
        Activity manager = AttendancePath.hub(driver, AttendancePath.main(driver));
        AttendancePath.tap(manager, "加班");
        AttendancePath.tap(manager, "加班统计");
        Activity stats = driver.nextStarted(manager, 10000);
        assertTrue(String.valueOf(stats), stats instanceof OvertimeStatisticsActivity);
        List<String> counted = List.of("8", "1", "赵敏", "8小时", "1次");
        assertTrue(AppDriver.texts(AppDriver.screen(stats)).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(stats)).containsAll(counted), 10000));
        tap(AppDriver.screen(stats), "赵敏");
        Activity calendar = driver.nextStarted(stats, 10000);
        assertNotNull(calendar);
        assertTrue(calendar instanceof OvertimeCalendarDetailActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(calendar)).contains("已通过"), 10000));
    }
}
