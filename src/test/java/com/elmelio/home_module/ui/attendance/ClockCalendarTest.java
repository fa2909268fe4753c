package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.view.clock.AddPeopleClockActivity;
import com.elmelio.home_module.ui.attendance.view.clock.AttendanceStatisticsDialog;
import com.elmelio.home_module.ui.attendance.view.clock.ClockCalendarActivity;
import com.elmelio.home_module.ui.attendance.view.clock.ClockDetailActivity;
import com.elmelio.home_module.ui.attendance.view.clock.ClockCalendarSignActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

/**
 * The sign-off calendar of a group opens on last month: it counts the month's roll calls the seeds
 * hold, lists the selected day's, and its statistics dialog sums the month by group. The two
 * roll-call calendars have no entry in the app (each opens only the other, and the roll-call review
 * and the sign-off reach neither), so this one is started directly once the user has signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ClockCalendarTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void lastMonthsRollCallsAreCountedListedAndSummed() {
        StandInServer.start().reset();
        // the seeds: last month's 1st (赵敏 on duty, 刘洋 on leave) and 15th (刘洋 resting); today's does not count for last month
        String lastMonth = YearMonth.now().minusMonths(1).toString();
        Activity calendar = calendar();
        TextView records = calendar.findViewById(R.id.tv_record_number);
        assertTrue(AppDriver.waitFor(() -> "月提交点到记录为2次".equals(records.getText().toString()), 5000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(calendar.findViewById(R.id.rv_list)).contains("出勤1 缺勤0 请假1 休息0"), 5000));
        assertEquals(List.of("道路保洁一班", "出勤1 缺勤0 请假1 休息0", "张伟 " + lastMonth + "-01"),
                AppDriver.texts(calendar.findViewById(R.id.rv_list)));

        AttendancePath.tap(calendar, "统计");
        // the statistics dialog (its loading dialog came and went above it)
        assertTrue(AppDriver.waitFor(() -> statistics() != null
                && AppDriver.texts(statistics().getWindow().getDecorView()).containsAll(List.of("道路保洁一班", "出勤2 旷工0 请假1 休息1")), 5000));
    }

    @Test
    public void aMissedDayIsRollCalledWithEachPersonsKindOfRest() {
        StandInServer server = StandInServer.start().reset();
        Activity calendar = calendar();
        AppDriver.idle(1000);
        // last month's 2nd, not roll-called: 补点到 its roll call of the group, its people listed unmarked
        LocalDate second = YearMonth.now().minusMonths(1).atDay(2);
        View days = calendar.findViewById(R.id.calendar_view);
        int cell = second.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + 1;
        float x = (cell % 7 + 0.5f) * days.getWidth() / 7f, y = (cell / 7 + 0.5f) * days.getHeight() / 6f;
        days.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(AppDriver.texts(AppDriver.screen(calendar)).toString(), AppDriver.waitFor(() -> calendar.findViewById(R.id.tv_repair).isShown(), 10000));
        AppDriver.settle();
        AttendancePath.tap(calendar, "补点到");
        Activity add = driver.nextStarted(calendar, 10000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), add instanceof AddPeopleClockActivity);
        assertEquals(second.toString(), add.getIntent().getStringExtra("createTime"));
        RecyclerView people = add.findViewById(R.id.rv_list);
        assertTrue(AppDriver.texts(AppDriver.screen(add)).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(people).contains("赵敏") && people.getAdapter().getItemCount() == 2, 10000));
        for (int row = 0; row < 2; row++) {
            int r = row;
            // 休息, then its kind
            people.scrollToPosition(row);
            AppDriver.waitFor(() -> people.findViewHolderForAdapterPosition(r) != null, 10000);
            assertTrue(AppDriver.click(people.findViewHolderForAdapterPosition(row).itemView, "休息"));
            assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.screen(add)).contains("调休"), 10000));
            assertTrue(AppDriver.click(AppDriver.screen(add), row == 0 ? "调休" : "轮休"));
            AppDriver.idle(1100);
        }
        AttendancePath.tap(add, "下一步");
        Activity detail = driver.nextStarted(add, 10000);
        assertTrue(detail instanceof ClockDetailActivity);
        AppDriver.idle(1100);
        AttendancePath.tap(detail.getWindow().getDecorView(), "提交");
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                AppDriver.waitFor(() -> "新增成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        List<JsonObject> points = server.store().select("registerPoints", p -> "90013".equals(p.get("orgId").getAsString())
                && second.toString().equals(p.get("registerDate").getAsString()));
        assertEquals(1, points.size());
        JsonObject point = points.get(0);
        assertEquals("张伟", point.get("submitterName").getAsString());
        JsonArray marked = point.getAsJsonArray("employeeList");
        assertEquals(2, marked.size());
        for (int i = 0; i < 2; i++) {
            assertEquals("4", marked.get(i).getAsJsonObject().get("registerStatus").getAsString());
        }
        assertEquals(List.of("42", "41"), List.of(marked.get(0).getAsJsonObject().get("registerStatusSecond").getAsString(),
                marked.get(1).getAsJsonObject().get("registerStatusSecond").getAsString()));
        // back on the group's calendar
        assertTrue(driver.nextStarted(detail, 10000) instanceof ClockCalendarActivity);
    }

    /** 道路保洁一班's sign-off calendar, after the typed login (no screen of the app opens it: README). */
    private Activity calendar() {
        AttendancePath.main(driver);
        return driver.start(new Intent(AppDriver.app(), ClockCalendarSignActivity.class)
                .putExtra("orgId", "90013").putExtra("orgName", "道路保洁一班"));
    }

    private static Dialog statistics() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AttendanceStatisticsDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
