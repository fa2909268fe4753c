/*
 * Drives the overtime add screen as a user would and checks what the server keeps. The two static
 * helpers share the work: fill chooses the team, the type, today's date, one person, a photo and a
 * remark, and send runs fill, then submits, picks the approver in the confirm dialog and expects
 * the screen to close. One test submits and reads back the newest stored sheet. The other adds the
 * filled sheet to the screen's list, opens its row, and checks the amount field. The phone's
 * position is set before the main screen opens in both tests.
 */
package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.PatrolPhone;
import com.elmelio.home_module.ui.attendance.dialog.AddOvertimeDialog;
import com.elmelio.home_module.ui.attendance.view.substitute.AddSubstituteActivity;
import com.elmelio.home_module.ui.attendance.view.substitute.AddSubstituteInfoActivity;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** An overtime sheet filled in on the add screen for a colleague reaches the server with the chosen people. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AddSubstituteTest {
    /**
     * Every screen a test opens goes through this driver, and tearDown hands it back with finish
     * after each test.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * JUnit makes a new folder for each test and deletes it afterwards, so each photo file starts
     * new.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void aSheetForAColleagueReachesTheServerWithThePeopleChosen() throws Exception {
        // Reset before the flow starts, so the overtimes table holds only the seeded rows plus
        // what this test sends.
        StandInServer server = StandInServer.start().reset();
        // the phone on 东四十条, its location allowed: the sheet keeps its fix for the photos
        PatrolPhone.at(AttendancePath.PHONE_LAT, AttendancePath.PHONE_LNG);
        Activity main = AttendancePath.main(driver);
        // Uses the same pattern and default time zone as fill, so it matches the date the pickers
        // keep when confirmed.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // 更多 › 审批办理 › 添加替代: a new sheet
        Activity add = driver.openMenu(main, "更多", "添加替代");
        assertTrue(String.valueOf(add), add instanceof AddSubstituteActivity);
        // newFile creates an empty file, and fill writes the image into it before picking it.
        send(add, folder.newFile("overtime.png"));

        // The sheet is taken as the table's last row, so this relies on the submitted sheet being
        // stored after any seeded ones.
        List<JsonObject> stored = server.store().table("overtimes");
        JsonObject sheet = stored.get(stored.size() - 1);
        assertEquals("90013", sheet.get("orgId").getAsString());
        assertEquals("20004", sheet.getAsJsonArray("overTimeMemberListNew").get(0).getAsJsonObject().get("employeeId").getAsString());
        assertEquals("2", sheet.get("overtimeTypeCode").getAsString());
        assertEquals(today, sheet.get("overtimeDate").getAsString());
        // The next handler must be the approver picked in send's confirm dialog.
        assertEquals("20002", sheet.get("nextHandlerId").getAsString());
        assertEquals(1, sheet.getAsJsonArray("imgList").size());
    }

    @Test
    public void aLoneDecimalPointInAnAddedSheetsAmountIsTakenBack() throws Exception {
        StandInServer.start().reset();
        PatrolPhone.at(AttendancePath.PHONE_LAT, AttendancePath.PHONE_LNG);
        Activity main = AttendancePath.main(driver);
        Activity add = driver.openMenu(main, "更多", "添加替代");
        // The sheet is filled but not submitted, so the add screen stays open for the list.
        fill(add, folder.newFile("overtime.png"));
        // 添加 lists the sheet; its row opens it
        AttendancePath.tap(add, "添加");
        // The row text joins the sheet's place in the list, its type and its head count.
        AttendancePath.tap(add, "加班单1 | 休息日加班 | 1人");
        Activity sheet = driver.nextStarted(add, 10000);
        assertTrue(String.valueOf(sheet), sheet instanceof AddSubstituteInfoActivity);
        AttendancePath.tap(sheet, "按金额");
        // a "." typed first is refused and taken back
        EditText money = sheet.findViewById(R.id.et_money);
        // The text is read straight after setText with no wait, so the refusal must happen within
        // the setText call.
        money.setText(".");
        assertEquals("", money.getText().toString());
    }

    /**
     * Fills the new sheet as a person does (道路保洁一班, 休息日加班 today, 赵敏, a photo from the album
     * written into this file, 清理积雪) and sends it to 李娜: 提交成功, the sheet closes.
     */
    static void send(Activity add, File photo) throws Exception {
        fill(add, photo);
        AttendancePath.tap(add, "提交");
        Dialog confirm = AppDriver.dialog();
        assertTrue(confirm instanceof AddOvertimeDialog);
        AttendancePath.tap(confirm.getWindow().getDecorView(), "审批人");
        AttendancePath.tap(add, "李娜");
        AttendancePath.tap(confirm.getWindow().getDecorView(), "确定");
        // Waits up to five seconds because the reply comes back asynchronously. The screen must
        // already be finishing once the toast shows.
        assertTrue(AppDriver.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(add.isFinishing());
    }

    /** Fills the new sheet as send does, up to its reason. */
    static void fill(Activity add, File photo) throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AppDriver.settle();
        AttendancePath.tap(add, "东城区环卫一体化项目部"); // the sheet starts on the project's department
        AttendancePath.tap(add, "道路保洁一班");
        // The type is changed by tapping the current one and then the one wanted.
        AttendancePath.tap(add, "工作日加班");
        AttendancePath.tap(add, "休息日加班");
        // Both pickers are confirmed with their default, so the start and end dates are today.
        AttendancePath.tap(add, "请选择加班日期");
        AttendancePath.tap(add, "确定");
        AttendancePath.tap(add, "请选择加班结束日期");
        AttendancePath.tap(add, "确定");
        assertEquals(today, ((TextView) add.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("1", ((EditText) add.findViewById(R.id.et_times)).getText().toString());
        AttendancePath.tap(add, "请选择加班人员");
        AttendancePath.tap(add, "赵敏");
        AttendancePath.tap(add, "确定");
        assertEquals("1人", ((TextView) add.findViewById(R.id.tv_people_count)).getText().toString());

        // a photo from the album, uploaded with the place
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = add.findViewById(R.id.rv_photo);
        AttendancePath.tap(add, "添加照片");
        AttendancePath.tap(add, "从相册选择");
        // Takes the album intent that the last tap started, then answers it with the path in
        // outputList, the extra the screen reads.
        Intent album = shadowOf(add).getNextStartedActivity();
        assertNotNull(album);
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getAbsolutePath()));
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("outputList", picked));
        // The picked result is handled asynchronously, so the test waits until the grid's adapter
        // holds two items.
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == 2, 5000));

        ((EditText) add.findViewById(R.id.et_remark)).setText("清理积雪");
    }
}
