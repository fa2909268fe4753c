package com.elmelio.home_module.ui.attendance;

import static com.elmelio.testing.AppDriver.settle;
import static com.elmelio.home_module.ui.attendance.AttendancePath.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendances.view.ClockDetailsActivity;
import com.elmelio.home_module.ui.attendances.view.PeopleClockActivity;
import com.elmelio.home_module.ui.attendance.view.clock.SignConfirmActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The directly run project's roll-call tab (外勤): its groups of the day, one opened and its people
 * marked one by one (an unmarked one stops the next step), the counts go on to the roll call's
 * detail, which needs a photo before the server keeps it; the tab then counts the day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RollCallTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver, and tearDown
     * finishes it.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * The rule gives each test an empty folder and deletes it afterwards, so the photo files
     * albumPhoto writes stay within one test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // An @After method runs after a failed test too, so the driver is finished whatever the
        // test's outcome.
        driver.finish();
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the screen
     * has no such view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A photo picked from the album through the screen's photo grid (rv_photo) and its chooser, once it shows in the grid. */
    private void albumPhoto(Activity screen, String name) throws Exception {
        // newFile throws if the name already exists in the folder, so each call in a test needs
        // its own name.
        File photo = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×8 PNG is enough to be a readable image file; PNG is lossless, so the quality
            // argument of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        settle();
        RecyclerView photos = screen.findViewById(R.id.rv_photo);
        // The grid's count is taken before the pick so the wait below can look for exactly one
        // more item; a grid holding 1 item must reach 2.
        int before = photos.getAdapter().getItemCount();
        tap(screen, "添加照片");
        tap(screen, "从相册选择");
        // getNextStartedActivity takes the intent the chooser started, so receiveResult can answer
        // that same request.
        Intent album = shadowOf(screen).getNextStartedActivity();
        // The path list is copied into an ArrayList because the "outputList" extra is passed
        // through putExtra, which needs a Serializable value.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("outputList", new ArrayList<>(List.of(photo.getAbsolutePath()))));
        assertTrue(AppDriver.waitFor(() -> photos.getAdapter().getItemCount() == before + 1, 10000));
        settle();
    }

    /** The roll calls of 朝阳清扫一班. */
    private static List<JsonObject> group(StandInServer server) {
        // Filters the server's registerPoints table by orgId; an empty list means no roll call has
        // been stored for that group.
        return server.store().select("registerPoints", p -> "90032".equals(p.get("orgId").getAsString()));
    }

    @Test
    public void aGroupOfTheDirectlyRunProjectIsRollCalledFromItsTab() throws Exception {
        StandInServer server = StandInServer.start().reset();
        // the phone on 东四十条, its location allowed: the roll call's detail keeps its fix
        com.elmelio.home_module.ui.PatrolPhone.at(AttendancePath.PHONE_LAT, AttendancePath.PHONE_LNG);
        Activity main = AttendancePath.main(driver);
        AttendancePath.pickProject(driver, main, "朝阳区环卫直营项目");
        Activity hub = AttendancePath.hub(driver, main);
        tap(hub, "外勤");
        // 陈静 of the project's office is roll-called today already
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).contains("1/4"), 10000));
        tap(hub, "朝阳清扫一班");
        Activity people = driver.nextStarted(hub, 10000);
        assertTrue(String.valueOf(people), people instanceof PeopleClockActivity);

        tap(people.getWindow().getDecorView(), "孙浩");
        tap(people, "出勤");
        tap(people.getWindow().getDecorView(), "周敏");
        tap(people, "出勤");
        // One of the three people is still unmarked, so the next step is refused with a toast that
        // names that person, and no screen is started.
        AttendancePath.tap(people, "下一步");
        assertEquals("吴磊未点到", ShadowToast.getTextOfLatestToast());
        tap(people.getWindow().getDecorView(), "吴磊");
        tap(people, "请假");
        // The counters read in order tv_state0 to tv_state3: two people marked 出勤 and one marked
        // 请假 give 2, 0, 1, 0.
        assertEquals(List.of("2", "0", "1", "0"), List.of(text(people, R.id.tv_state0), text(people, R.id.tv_state1),
                text(people, R.id.tv_state2), text(people, R.id.tv_state3)));

        AttendancePath.tap(people, "下一步");
        Activity detail = driver.nextStarted(people, 10000);
        assertTrue(detail instanceof ClockDetailsActivity);
        assertEquals("朝阳清扫一班", text(detail, R.id.tv_org));
        settle();
        AttendancePath.tap(detail.getWindow().getDecorView(), "提交");
        assertEquals("照片不能为空", ShadowToast.getTextOfLatestToast());
        // The refused submit must not reach the server, so the group has no stored roll call yet.
        assertTrue(group(server).isEmpty());

        // the group's photo from the album
        albumPhoto(detail, "group.png");
        AttendancePath.tap(detail.getWindow().getDecorView(), "提交");
        // The latest toast is the failure message, so a failed wait shows what the screen reported
        // instead.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> "新增成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A stored roll call also closes the people screen that led to the detail.
        assertTrue(people.isFinishing());

        List<JsonObject> points = group(server);
        assertEquals(1, points.size());
        assertEquals(LocalDate.now().toString(), points.get(0).get("registerDate").getAsString());
        assertEquals(1, points.get(0).getAsJsonArray("checkImgUrl").size());
        List<String> counts = new ArrayList<>();
        // statusCountList keeps the same order as the on-screen counters, so the stored countNum
        // values match the counts read from the people screen.
        points.get(0).getAsJsonArray("statusCountList").forEach(c -> counts.add(c.getAsJsonObject().get("countNum").getAsString()));
        assertEquals(List.of("2", "0", "1", "0"), counts);
        // back on the tab, the group is roll-called and the day counts its people
        driver.returnTo(hub);
        // The tab's day count goes from 1/4 to 4/4: the one person marked in the seeded data plus
        // the three marked here.
        assertTrue(AppDriver.texts(hub.getWindow().getDecorView()).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).contains("已点到")
                        && AppDriver.texts(hub.getWindow().getDecorView()).contains("4/4"), 10000));
    }

    @Test
    public void theRollCallsPeopleShowTheirPhotoFromItsDetail() {
        StandInServer.start().reset();
        com.elmelio.home_module.ui.PatrolPhone.at(AttendancePath.PHONE_LAT, AttendancePath.PHONE_LNG);
        Activity main = AttendancePath.main(driver);
        AttendancePath.pickProject(driver, main, "朝阳区环卫直营项目");
        Activity hub = AttendancePath.hub(driver, main);
        tap(hub, "外勤");
        tap(hub, "朝阳清扫一班");
        Activity people = driver.nextStarted(hub, 10000);
        // All three people are marked, so the next step is not blocked by an unmarked one.
        for (String name : List.of("孙浩", "周敏", "吴磊")) {
            tap(people.getWindow().getDecorView(), name);
            tap(people, "出勤");
        }
        AttendancePath.tap(people, "下一步");
        Activity detail = driver.nextStarted(people, 10000);
        settle();
        // the people of the roll call, one's photo opened from its row
        tap(detail, "人员明细");
        assertTrue(AppDriver.texts(AppDriver.screen(detail)).toString(), AppDriver.texts(AppDriver.screen(detail)).contains("周敏"));
        tap(detail, "查看照片");
        assertTrue(String.valueOf(AppDriver.dialog()), AppDriver.dialog() instanceof com.elmelio.common_library.widgets.dialog.CommonImageDialog);
    }

    @Test
    public void aMonthIsSignedOffOnceEachDayIsRollCalled() throws Exception {
        StandInServer server = StandInServer.start().reset();
        Activity main = AttendancePath.main(driver);
        AttendancePath.pickProject(driver, main, "朝阳区环卫直营项目");
        Activity hub = AttendancePath.hub(driver, main);
        tap(hub, "外勤");
        // 月度签字: the groups the user may sign off, one picked
        tap(hub, "月度签字");
        tap(hub, "朝阳清扫一班");
        Activity sign = driver.nextStarted(hub, 10000);
        TextView records = sign.findViewById(R.id.recordNumberTv);
        // This group has no roll calls this month, so the count reads 0.
        assertTrue(records.getText().toString(), AppDriver.waitFor(() -> "月提交点到记录为0次".equals(records.getText().toString()), 10000));
        tap(sign.getWindow().getDecorView(), "确认提交");
        // The first day of the current month in yyyy-MM-dd form, the day the refusal message is
        // expected to name.
        String first = java.time.YearMonth.now().atDay(1).toString();
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + AppDriver.texts(AppDriver.screen(sign)), AppDriver.waitFor(() -> AppDriver.dialog() != null
                && AppDriver.texts(AppDriver.screen(sign)).contains(first + "这天未补点到,请补充完整再试"), 10000));
        // The refused sign-off must leave the registerSigns table empty.
        assertTrue(server.store().table("registerSigns").isEmpty());
        AppDriver.dialog().dismiss();
        // The dialog is dismissed and the screen finished before returning to the hub, so that the
        // next 月度签字 starts from the tab.
        sign.finish();

        // the project's office, roll-called each day of the month so far, signs off with its signed photo
        int days = LocalDate.now().getDayOfMonth();
        driver.returnTo(hub);
        settle();
        tap(hub, "月度签字");
        tap(hub, "朝阳区环卫直营项目部");
        Activity again = driver.nextStarted(hub, 10000);
        assertTrue(again + " " + AppDriver.texts(AppDriver.screen(hub)), again instanceof SignConfirmActivity);
        TextView counted = again.findViewById(R.id.recordNumberTv);
        assertTrue(counted.getText().toString(), AppDriver.waitFor(() -> ("月提交点到记录为" + days + "次").equals(counted.getText().toString())
                && AppDriver.texts(AppDriver.screen(again)).containsAll(List.of("签名照片", "考勤表已核查")), 10000));
        tap(again.getWindow().getDecorView(), "确认提交");
        // With every day covered, the sign-off is refused only for lack of a signed photo.
        assertEquals("签名照片不能为空", ShadowToast.getTextOfLatestToast());
        albumPhoto(again, "sign.png");
        tap(again.getWindow().getDecorView(), "确认提交");
        // The submit first asks for confirmation, and nothing is stored until 确定 is tapped.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.screen(again)).contains("确定"), 5000));
        tap(again, "确定");
        assertTrue(AppDriver.waitFor(() -> !server.store().table("registerSigns").isEmpty(), 10000));
        JsonObject kept = server.store().table("registerSigns").get(0);
        assertEquals("90031", kept.get("groupId").getAsString());
        // searchDate is the current month in yyyy-MM form, not a single day.
        assertEquals(java.time.YearMonth.now().toString(), kept.get("searchDate").getAsString());
        assertEquals("1", kept.get("signStatus").getAsString());
        assertEquals(1, kept.getAsJsonArray("signImgUrlList").size());
    }
}
