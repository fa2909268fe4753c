package com.elmelio.home_module.ui.attendance;

import static com.elmelio.testing.AppDriver.settle;
import static com.elmelio.home_module.ui.attendance.AttendancePath.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendances.view.AddPeopleClockToActivity;
import com.elmelio.home_module.ui.attendances.view.ClockMapDialogActivity;
import com.elmelio.home_module.ui.attendances.view.CompensateClockInActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * A past day of the directly run project's group, picked among the days still to roll-call on the
 * field tab, is made up (补点到) person by person: on duty only with a clock-in (one made up here),
 * then the day's roll call confirmed; a person's name shows their clock-ins of the day on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MakeUpRollCallTest {
    /** Yesterday: a day gone by, still to roll-call (on a month's 1st, of the month before). */
    private static final LocalDate DAY = LocalDate.now().minusDays(1);

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver, and tearDown
     * finishes it after every test.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    /** The group 朝阳清扫一班's make-up screen of DAY, through the field tab's days to roll-call (shown to zhangwei, a monitor); 周敏 clocked in that day. */
    private Activity makeUp() {
        Activity main = AttendancePath.main(driver);
        AttendancePath.pickProject(driver, main, "朝阳区环卫直营项目");
        Activity hub = AttendancePath.hub(driver, main);
        tap(hub, "外勤");
        // Only the month is compared: DAY is yesterday, so the months differ only when today is a
        // 1st. For example, on 1 March DAY is the last day of February.
        if (DAY.getMonthValue() != LocalDate.now().getMonthValue()) {
            // the calendar swiped back to the month before, whose days to roll-call then show
            View calendar = hub.findViewById(R.id.calendar);
            assertTrue(AppDriver.waitFor(calendar::isShown, 10000));
            // A press near the left edge and a release near the right edge, with no move events
            // between them, make the rightward swipe that pages the calendar back one month.
            calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, calendar.getWidth() - 10, 10, 0));
            // Waits for the month label, such as "2月" in the 1 March example, so that the
            // days-to-roll-call list is read for DAY's month.
            assertTrue(AppDriver.texts(hub.getWindow().getDecorView()).toString(), AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).contains(DAY.getMonthValue() + "月"), 10000));
            settle();
        }
        tap(hub, "待点到天数");
        // The day is matched by its ISO yyyy-MM-dd text, the form LocalDate.toString gives.
        tap(hub, DAY.toString());
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).contains("补点到"), 10000));
        settle();
        tap(hub, "朝阳清扫一班");
        Activity people = driver.nextStarted(hub, 10000);
        assertTrue(String.valueOf(people), people instanceof AddPeopleClockToActivity);
        // The rows are assumed to be in this order: 0 is 孙浩, 1 is 周敏 and 2 is 吴磊. mark and the map
        // test use these positions.
        assertTrue(AppDriver.texts(people.getWindow().getDecorView()).toString(), AppDriver.waitFor(() ->
                AppDriver.texts(people.getWindow().getDecorView()).containsAll(List.of("孙浩", "周敏", "吴磊")), 10000));
        settle();
        return people;
    }

    /** Marks the row's person with the kind the status picker offers. */
    private static void mark(Activity people, int row, String kind) {
        // The row must already be laid out and must still show 待点到. That is why a refused mark can
        // be tried again on row 0.
        RecyclerView list = people.findViewById(R.id.rv_list);
        assertTrue(AppDriver.click(list.findViewHolderForAdapterPosition(row).itemView, "待点到"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.screen(people)).contains(kind), 10000));
        // This short pause lets the picker dialog finish showing before its option is tapped.
        AppDriver.idle(300);
        tap(AppDriver.screen(people), kind);
    }

    @Test
    public void aPastDayIsMadeUpPersonByPersonAndConfirmed() {
        StandInServer server = StandInServer.start().reset();
        Activity people = makeUp();
        // 孙浩 never clocked in: not on duty until his clock-in is made up
        mark(people, 0, "出勤");
        // The refusal comes as a toast, and the row stays unmarked.
        assertEquals("未打卡不能选择出勤，请先补卡", ShadowToast.getTextOfLatestToast());
        RecyclerView list = people.findViewById(R.id.rv_list);
        RecyclerView slots = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_time);
        // Each of the two slots (上班 and 下班) shows 缺卡 with its own 补卡. The first child is the 上班
        // slot.
        assertEquals(List.of("上班", "缺卡", "补卡", "下班", "缺卡", "补卡"), AppDriver.texts(slots));
        assertTrue(AppDriver.click(slots.getChildAt(0), "补卡"));
        Activity clockIn = driver.nextStarted(people, 10000);
        assertTrue(String.valueOf(clockIn), clockIn instanceof CompensateClockInActivity);
        settle();
        assertTrue(AppDriver.click(clockIn.getWindow().getDecorView(), "添加"));
        // Adding before a time is picked is refused. This keeps the record below free of a
        // timeless entry.
        assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast());
        settle();
        tap(clockIn, "补卡时间");
        // Confirming the picker without changing it gives midnight, so the stored time is DAY
        // 00:00:00.
        tap(AppDriver.screen(clockIn), "确定");
        assertTrue(AppDriver.waitFor(() -> "00:00".contentEquals(((android.widget.TextView) clockIn.findViewById(R.id.tv_time)).getText()), 5000));
        // Waits out the double-tap guard before the second 添加.
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(clockIn.getWindow().getDecorView(), "添加"));
        // The screen closes only once the clock-in is saved. If it does not close, the latest
        // toast is shown as the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(clockIn::isFinishing, 10000));
        // Finds records for that account whose clock time begins with DAY's date, so clock-ins on
        // other days are left out.
        List<JsonObject> made = server.store().select("clockRecords", r -> "10008".equals(r.get("accountId").getAsString())
                && r.get("clockTime").getAsString().startsWith(DAY.toString()));
        assertEquals(1, made.size());
        assertEquals(DAY + " 00:00:00", made.get(0).get("clockTime").getAsString());
        assertEquals("2", made.get(0).get("createType").getAsString());
        // his row shows it made up
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("00:00"), 10000));
        settle();

        // This time the mark is accepted, because the row now has a clock-in.
        mark(people, 0, "出勤");
        mark(people, 1, "出勤");
        mark(people, 2, "旷工");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(people.getWindow().getDecorView()).containsAll(List.of("出勤", "旷工")), 10000));
        settle();
        // The screen's 提交 opens a confirmation, and its own 提交 sends the roll call.
        assertTrue(AppDriver.click(people.getWindow().getDecorView(), "提交"));
        settle();
        tap(AppDriver.screen(people), "提交");
        assertTrue(AppDriver.waitFor(people::isFinishing, 10000));
        List<JsonObject> points = server.store().select("registerPoints", p -> DAY.toString().equals(p.get("registerDate").getAsString())
                && "90032".equals(p.get("orgId").getAsString()));
        assertEquals(1, points.size());
        List<String> marked = new ArrayList<>();
        JsonArray employees = points.get(0).getAsJsonArray("employeeList");
        // Joins each name with its status so that order and marks are checked together. The two 出勤
        // rows are stored as 1 and the 旷工 row as 2.
        employees.forEach(e -> marked.add(e.getAsJsonObject().get("realName").getAsString() + e.getAsJsonObject().get("registerStatus").getAsString()));
        assertEquals(List.of("孙浩1", "周敏1", "吴磊2"), marked);
    }

    @Test
    public void aPersonsNameShowsTheDaysClockInsOnTheMap() {
        StandInServer.start().reset();
        Activity people = makeUp();
        RecyclerView list = people.findViewById(R.id.rv_list);
        assertTrue(AppDriver.click(list.findViewHolderForAdapterPosition(1).itemView, "周敏"));
        Activity map = driver.nextStarted(people, 10000);
        assertTrue(String.valueOf(map), map instanceof ClockMapDialogActivity);
        RecyclerView records = map.findViewById(R.id.rv_list);
        // The map lists exactly one record, 周敏's single clock-in of DAY.
        assertTrue(AppDriver.texts(map.getWindow().getDecorView()).toString(), AppDriver.waitFor(() ->
                AppDriver.texts(map.getWindow().getDecorView()).contains("周敏") && records.getAdapter().getItemCount() == 1, 10000));
    }
}
