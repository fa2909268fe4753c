/*
 * Drives the attendance screens end to end under Robolectric: each test opens a screen through
 * MessagePath or the driver's login and menu helpers, taps views found by their text with
 * AppDriver, and polls with waitFor until fragments, started activities, toasts or server rows
 * appear. Tests that check what the app sent start the local server, mostly resetting its store
 * first, then read tables such as uploads, clockSets and clockRecords. Tests that need a map
 * position set two system properties and clear them in finally. The shared driver is finished
 * after every test.
 */
package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.ui.camera.view.CameraClockInActivity;
import com.elmelio.common_library.ui.camera.view.CameraXPubActivity;
import com.elmelio.common_library.ui.camera.view.DoodleActivity;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.message_module.ui.clockin.view.FieldClockInActivity;
import com.elmelio.message_module.ui.overtimephotos.view.OverTimePhotosActivity;
import com.elmelio.message_module.ui.clockin.view.fragments.ClockInFragment;
import com.elmelio.message_module.ui.clockin.view.fragments.ClockInOverTimeFragment;
import com.elmelio.message_module.ui.clockin.view.fragments.ClockInSettingFragment;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** 我的考勤 and its entries in 更多: the clock-in and overtime tabs, a field clock-in, the day's overtime photos, the attendance approvals; the overtime album of an overtime sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ClockInTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own driver, and
     * tearDown finishes the activities it started.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theClockInTabShowsFirstAndTheOvertimeTabNext() {
        Activity clockIn = MessagePath.open(driver, "我的考勤");
        // the step-count prompt is declined
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(clockIn), "取消"), 5000));
        // waitFor yields a boolean instead of throwing, so each wait is wrapped in assertTrue to
        // fail the test once the timeout passes.
        assertTrue(AppDriver.waitFor(() -> MessagePath.shown(clockIn, ClockInFragment.class) != null, 10000));
        List<String> tabs = AppDriver.texts(clockIn.findViewById(R.id.bottomMenuLinearLayout));
        // List equality requires exactly these three labels in this order; an extra, missing or
        // reordered tab fails.
        assertEquals(List.of("打卡", "加班", "设置"), tabs);

        // the month's 异常 row opens the abnormal clock-ins' statistics page
        assertTrue(AppDriver.waitFor(() -> AppDriver.find(AppDriver.screen(clockIn), "异常") != null, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(clockIn), "异常"));
        // nextStarted waits up to five seconds for an activity started from the clock-in screen;
        // only the suffix of its toUrl extra is checked.
        Activity abnormal = driver.nextStarted(clockIn, 5000);
        assertTrue(String.valueOf(abnormal), abnormal.getIntent().getStringExtra("toUrl").endsWith("abnormal-statistics"));
        // Brings the clock-in screen back to the front so the tab tap below acts on it and not on
        // the statistics page.
        driver.returnTo(clockIn);
        AppDriver.settle();

        assertTrue(AppDriver.click(clockIn.findViewById(R.id.bottomMenuLinearLayout), "加班"));
        assertTrue(AppDriver.waitFor(() -> MessagePath.shown(clockIn, ClockInOverTimeFragment.class) != null, 5000));
        // After the overtime tab shows, the clock-in fragment must no longer count as shown, so
        // switching tabs replaces the page rather than stacking it.
        assertTrue(MessagePath.shown(clockIn, ClockInFragment.class) == null);
    }

    /** 设置 tab: a tap on 上班自动打卡's switch turns the user's auto clock-in off on the server; the tab shows the server's value again. */
    @Test
    public void theSettingTabsSwitchTurnsTheAutoClockInOff() {
        Activity clockIn = MessagePath.open(driver, "我的考勤");
        // The server is started after the screen opens and is not reset; the row for account 10001
        // in clockSets is read from whatever state it holds.
        StandInServer server = StandInServer.start();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(clockIn), "取消"), 10000));
        assertTrue(AppDriver.waitFor(() -> MessagePath.shown(clockIn, ClockInFragment.class) != null, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(clockIn.findViewById(R.id.bottomMenuLinearLayout), "设置"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(clockIn)).contains("上班自动打卡"), 5000));
        ImageView goWork = MessagePath.shown(clockIn, ClockInSettingFragment.class).getView().findViewById(R.id.img_go_work);
        // Precondition: the go-to-work switch starts checked; icon() compares the resource the
        // drawable was created from, not the drawable object.
        assertTrue(AppDriver.waitFor(() -> icon(goWork) == R.mipmap.icon_cb_oil_check, 5000));
        AppDriver.settle();
        // The tap looks for 开关 only inside the label's parent row, so a switch in another row
        // can't be hit.
        assertTrue(AppDriver.click((android.view.View) AppDriver.find(AppDriver.screen(clockIn), "上班自动打卡").getParent(), "开关"));
        // Turning this one switch off must write autoTo as "0" while autoOff stays "1", so only
        // the matching field changes on the server.
        assertTrue(AppDriver.waitFor(() -> "0".equals(server.store().find("clockSets", "accountId", "10001").get("autoTo").getAsString()), 5000));
        assertEquals("1", server.store().find("clockSets", "accountId", "10001").get("autoOff").getAsString());
        assertTrue(AppDriver.waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(AppDriver.waitFor(() -> icon(goWork) == R.mipmap.icon_cb_oil_uncheck, 5000));
    }

    /**
     * Returns the resource id the view's drawable was created from, read through the Robolectric
     * shadow, or 0 when no drawable is set, so a missing icon fails the comparison instead of
     * throwing.
     */
    private static int icon(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theOvertimePhotoLogListsTheUsersPhotosOfTheDay() {
        // Reset before login so rows written by earlier tests can't show in the log; the checks
        // then require the user's own entry and the absence of two entries that are not the
        // user's.
        StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        Activity log = driver.openMenu(main, "更多", "加班审批");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(log)).contains("东城区东直门内大街12号"), 10000));
        assertFalse(AppDriver.texts(AppDriver.screen(log)).contains("李娜的加班点"));
        assertFalse(AppDriver.texts(AppDriver.screen(log)).contains("东城区转运站"));
    }

    /** 更多 › 加班审批 › 拍照: the shared camera's overtime photo (typeTag 3) is kept with its place and time; the log, shown again, lists it. */
    @Test
    public void theOvertimeLogsCameraKeepsThePhotoAndTheLogListsIt() throws Exception {
        StandInServer server = StandInServer.start().reset();
        // Grants location, camera and storage up front so the camera and position requests find
        // their permissions already given.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The two properties set the position the app reads; they are cleared in finally, so they
        // never outlive this test even when an assertion throws.
        System.setProperty("amap.lat", "39.908823");
        System.setProperty("amap.lng", "116.397470");
        try {
            Activity log = driver.openMenu(driver.logIn("zhangwei"), "更多", "加班审批");
            assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(log)).contains("东城区东直门内大街12号"), 10000));
            AppDriver.settle();
            assertTrue(AppDriver.click(AppDriver.screen(log), "拍照"));
            Activity camera = driver.nextStarted(log, 5000);
            assertTrue(String.valueOf(camera), camera instanceof CameraXPubActivity);
            AppDriver.idle(300);
            AppDriver.settle();
            assertTrue(AppDriver.click(camera.getWindow().getDecorView(), "拍照"));
            Thread.sleep(500); // the camera draws its watermark on a thread of its own
            // The camera finishing marks the upload as done; on timeout the latest toast text
            // becomes the failure message.
            assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(camera::isFinishing, 8000));
            // Takes the first uploads row, relying on the reset at the start of this test.
            JsonObject kept = server.store().table("uploads").get(0);
            assertEquals("10001", kept.get("accountId").getAsString());
            assertTrue(kept.get("photoUrl").getAsString(), kept.get("photoUrl").getAsString().contains("/standin-files/"));
            // Formatted in the default time zone, so the kept photo time must begin with the
            // current day as the test's clock sees it.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String time = kept.getAsJsonArray("photoTimeList").get(0).getAsString();
            assertTrue(time, time.startsWith(today));
            assertEquals("北京市东城区东长安街1号", kept.get("positionAddress").getAsString());
            // Only the first eight characters are compared: "39.908823" cut to "39.90882", so
            // later digits of the stored value don't matter.
            assertEquals("39.90882", kept.get("positionLat").getAsString().substring(0, 8));
            driver.returnTo(log);
            // Back on the log, the list must show both the stored time and the address, so the log
            // has to load the new photo after the camera closes.
            assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(log)).containsAll(List.of(time, "北京市东城区东长安街1号")), 5000));
        } finally {
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
        }
    }

    @Test
    public void theApprovalsShowTheWaitingCountAndOpenAnApplication() {
        Activity approvals = MessagePath.open(driver, "更多", "打卡审批");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(approvals)).containsAll(
                List.of("待审批：1", "加班申请", "请假申请", "补卡申请")), 10000));
        assertTrue(AppDriver.click(AppDriver.screen(approvals), "请假申请"));
        // getNextStartedActivity returns the recorded intent without running its activity, so only
        // its class and url extra are checked.
        Intent page = org.robolectric.Shadows.shadowOf(approvals).getNextStartedActivity();
        assertEquals(HybridWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The url must end with the leave-application parameter, matching the row tapped.
        assertTrue(page.getStringExtra("toUrl").endsWith("apply=leave"));
    }

    /** Outside the clock addresses, 外勤打卡 opens the field clock-in: the warning confirmed, a photo taken with the app's camera, a remark; the clock kept as a field one. */
    @Test
    public void aFieldClockInOutsideTheAddressesTakesItsPhoto() throws Exception {
        StandInServer server = StandInServer.start().reset();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Enables the GPS provider in the shadow location manager so the clock-in screen sees
        // location as switched on.
        shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        System.setProperty("amap.lat", "39.908823"); // some 3 km from the project's clock address
        System.setProperty("amap.lng", "116.397470");
        try {
            Activity main = driver.logIn("zhangwei");
            Activity clockIn = driver.openMenu(main, "我的考勤");
            assertTrue(AppDriver.texts(AppDriver.screen(clockIn)).toString(), AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(clockIn)).containsAll(List.of("项目部考勤组", "未在考勤范围：北京市东城区东长安街1号", "外勤打卡")), 10000));
            AppDriver.idle(1100); // a tap within a second of the last is dropped
            assertTrue(AppDriver.click(AppDriver.screen(clockIn), "外勤打卡"));
            Activity field = driver.nextStarted(clockIn, 5000);
            assertTrue(String.valueOf(field), field instanceof FieldClockInActivity);
            // the warning on field clock-ins, confirmed
            assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                    && AppDriver.texts(AppDriver.screen(field)).stream().anyMatch(t -> t.contains("无效外勤卡")), 5000));
            // The confirm button is looked up in the dialog's own window, since dialog views are
            // not part of the activity's screen.
            assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"));

            AppDriver.idle(1100);
            assertTrue(AppDriver.click(AppDriver.screen(field), "添加照片"));
            Activity camera = driver.nextStarted(field, 5000);
            assertTrue(String.valueOf(camera), camera instanceof CameraClockInActivity);
            AppDriver.idle(1100);
            assertTrue(AppDriver.click(camera.getWindow().getDecorView(), "拍照"));
            Thread.sleep(500); // the camera draws its watermark on a thread of its own, the main looper waiting
            // the shot goes through the doodle screen (annotation on by default), whose upload hands it to the form
            Activity doodle = driver.nextStarted(camera, 8000);
            assertTrue(String.valueOf(doodle), doodle instanceof DoodleActivity);
            AppDriver.idle(1100);
            assertTrue(AppDriver.click(doodle.getWindow().getDecorView(), "上传"));
            // Waits for exactly one upload and for the doodle screen to close; both must hold
            // before the form is submitted.
            assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> server.store().table("uploads").size() == 1
                    && doodle.isFinishing(), 10000));

            ((EditText) field.findViewById(R.id.remarkEditText)).setText("道路巡查");
            AppDriver.idle(1100);
            assertTrue(AppDriver.click(AppDriver.screen(field), "外勤打卡"));
            // Polls until exactly one clock record exists for account 10001; a duplicate
            // submission would keep the count at two and time out.
            assertTrue(AppDriver.waitFor(() -> server.store().select("clockRecords", r -> "10001".equals(r.get("accountId").getAsString())).size() == 1, 10000));
            JsonObject clock = server.store().find("clockRecords", "accountId", "10001");
            // createType "2" is the value expected for a field clock-in.
            assertEquals("2", clock.get("createType").getAsString());
            assertEquals("道路巡查", clock.get("remark").getAsString());
            // The clock's first image URL must equal the uploaded file's URL, so the photo taken
            // above is the one attached to the record.
            assertEquals(server.store().table("uploads").get(0).get("url").getAsString(), clock.getAsJsonArray("imgUrls").get(0).getAsString());
        } finally {
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lng");
        }
    }

    /** 更多 > 添加替代: the overtime album of the people chosen lists their photos of the day; the one ticked joins the sheet. */
    @Test
    public void theOvertimeAlbumOfThePeopleChosenGivesTheSheetItsPhoto() {
        // Reset before login so the album lists only the photos in the store's fresh state.
        StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        Activity sheet = driver.openMenu(main, "更多", "添加替代");
        MessagePath.pick(sheet, "东城区环卫一体化项目部", "道路保洁一班");
        MessagePath.pick(sheet, "工作日加班", "休息日加班");
        MessagePath.pick(sheet, "请选择加班日期", "确定");
        MessagePath.pick(sheet, "请选择加班人员", "赵敏");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(sheet), "确定"));

        AppDriver.idle(1100);
        // The photo list's id comes from the home module's R class, as the sheet's layout is
        // defined there.
        RecyclerView photos = sheet.findViewById(com.elmelio.home_module.R.id.rv_photo);
        assertTrue(AppDriver.click(AppDriver.screen(sheet), "添加照片"));
        // The first tap on 添加照片 is followed by a wait for that label to show, and only the second
        // tap starts the album activity.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(sheet)).contains("添加照片"), 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(sheet), "添加照片"));
        Activity album = driver.nextStarted(sheet, 5000);
        assertTrue(String.valueOf(album), album instanceof OverTimePhotosActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(album.getWindow().getDecorView()).contains("赵敏"), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(album.getWindow().getDecorView(), "赵敏")); // the person's row opens
        RecyclerView cells = album.findViewById(R.id.itemRecyclerView);
        // The chosen person's row must open to exactly one photo cell, which is then ticked.
        assertTrue(AppDriver.waitFor(() -> cells.isShown() && cells.getChildCount() == 1, 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(cells.getChildAt(0), "选择"));
        // The confirm button's counter reads 1 of 60 once one cell is ticked.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(album.getWindow().getDecorView()).contains("确定(1/60)"), 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(album.getWindow().getDecorView(), "确定(1/60)"));
        // The sheet's photo adapter must reach two items while the album finishes; the failure
        // message shows both states and the latest toast.
        assertTrue(album.isFinishing() + " " + photos.getAdapter().getItemCount() + " " + ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> album.isFinishing() && photos.getAdapter().getItemCount() == 2, 5000));
    }
}
