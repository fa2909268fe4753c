package com.elmelio.home_module.ui.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.process.view.AddSealActivity;
import com.elmelio.home_module.ui.todo.view.ToDoModuleActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The to-do centre from the head of the home page's to-do card: a to-do waiting for the user,
 * passed from its row with a comment, leaves the list; the processes the user may start, by group,
 * open their application form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ToDoModuleActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity centre;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        // the start's own prompts are closed as a person closes them, then the to-do card's head (待办事项) is tapped
        View screen = main.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> {
            if (AppDriver.dialog() != null) {
                AppDriver.dialog().dismiss();
            }
            View head = AppDriver.find(screen, "待办事项");
            if (head == null) {
                // swiped up through the home page until the card comes
                ((RecyclerView) main.findViewById(R.id.contentRecyclerView)).scrollBy(0, 400);
            }
            return head != null && head.isShown();
        }, 20000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(screen, "待办事项"));
        centre = driver.nextStarted(main, 10000);
        assertTrue(String.valueOf(centre), centre instanceof ToDoModuleActivity);
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void aToDoPassedFromItsRowLeavesTheList() {
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(centre), "流程中心"), 10000));
        // 流程中心's tab carries the count of the seeds' six to-dos waiting for zhangwei; 待阅's tab shows none
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(centre.findViewById(R.id.lin_center)).equals(Arrays.asList("流程中心", "6")), 10000));
        assertEquals(Arrays.asList("待阅"), AppDriver.texts(centre.findViewById(R.id.lin_read)));
        // its search bar asks for no date: no day, week or month strip takes the list's room
        assertFalse(AppDriver.texts(AppDriver.screen(centre)).contains("前一天") || AppDriver.texts(AppDriver.screen(centre)).contains("上一个"));
        decide("补卡申请-李娜", "通过", "同意补卡");
        JsonObject todo = server.store().find("todos", "id", "70002");
        assertTrue(AppDriver.waitFor(() -> "1".equals(todo.get("dealFlag").getAsString()), 10000));
        assertEquals("pass", todo.get("result").getAsString());
        assertEquals("同意补卡", todo.get("comment").getAsString());
        RecyclerView rows = centre.findViewById(R.id.toDoRecyclerView);
        assertTrue(AppDriver.waitFor(() -> !listed(rows).contains("补卡申请-李娜") && listed(rows).contains("请假申请-李娜"), 10000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(centre.findViewById(R.id.lin_center)).equals(Arrays.asList("流程中心", "5")), 10000));
    }

    /** HOME4-10: a business trip passed and an overtime rejected from their rows, each through its own endpoint. */
    @Test
    public void aTripIsPassedAndAnOvertimeRejectedFromTheirRows() {
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(centre), "流程中心"), 10000));
        decide("出差申请-李娜", "通过", "同意出差");
        JsonObject trip = server.store().find("todos", "id", "70007");
        assertTrue(AppDriver.waitFor(() -> "1".equals(trip.get("dealFlag").getAsString()), 10000));
        assertEquals("pass", trip.get("result").getAsString());
        assertEquals("同意出差", trip.get("comment").getAsString());
        assertEquals("/salary/app/timeTrip/pass", trip.get("intfMethod").getAsString());
        RecyclerView rows = centre.findViewById(R.id.toDoRecyclerView);
        assertTrue(AppDriver.waitFor(() -> !listed(rows).contains("出差申请-李娜") && listed(rows).contains("加班申请-赵敏"), 10000));

        decide("加班申请-赵敏", "驳回", "未提前报备");
        JsonObject overtime = server.store().find("todos", "id", "70008");
        assertTrue(AppDriver.waitFor(() -> "1".equals(overtime.get("dealFlag").getAsString()), 10000));
        assertEquals("reject", overtime.get("result").getAsString());
        assertEquals("未提前报备", overtime.get("comment").getAsString());
        assertEquals("/salary/app/timeOver/reject", overtime.get("intfMethod").getAsString());
    }

    /** Taps a word (通过/驳回) on the to-do's own row, found by its title, and confirms with a comment. */
    private void decide(String title, String word, String comment) {
        RecyclerView rows = centre.findViewById(R.id.toDoRecyclerView);
        View[] row = new View[1];
        rows.scrollToPosition(0);
        AppDriver.idle(100);
        assertTrue(AppDriver.waitFor(() -> {
            row[0] = row(rows, title);
            if (row[0] == null) {
                rows.scrollBy(0, 300);
            }
            return row[0] != null;
        }, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(row[0], word));
        ((EditText) AppDriver.dialog().findViewById(R.id.editText)).setText(comment);
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"));
    }

    /** The texts of all the list's rows, read as a person scrolls it from the top. */
    private static List<String> listed(RecyclerView rows) {
        rows.scrollToPosition(0);
        AppDriver.idle(100);
        List<String> seen = new ArrayList<>();
        for (boolean more = true; more; rows.scrollBy(0, 40)) {
            more = rows.canScrollVertically(1);
            seen.addAll(AppDriver.texts(rows));
        }
        return seen;
    }

    private static View row(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(title)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a word of the form a second after the last tap, as a person's taps are apart (the double-click guard). */
    private static void tap(Activity form, String word) {
        AppDriver.idle(1100);
        assertTrue(word, AppDriver.click(AppDriver.screen(form), word));
    }

    /**
     * A seal application started from the start-a-process tab: the business type's contents come
     * from the server; filled but without its file photo it is not submitted.
     */
    @Test
    public void aSealApplicationNeedsItsFilePhoto() {
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(centre), "发起申请"), 10000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(centre), "用章申请"), 10000));
        Activity form = driver.nextStarted(centre, 10000);
        assertTrue(String.valueOf(form), form instanceof AddSealActivity);
        tap(form, "请选择业务类型");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(form), "合同用印"), 10000));
        tap(form, "请选择业务内容");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(form), "服务合同"), 10000));
        assertEquals("服务合同", ((TextView) form.findViewById(R.id.text_content)).getText().toString());
        ((EditText) form.findViewById(R.id.et_theme)).setText("保洁服务合同用印");
        ((EditText) form.findViewById(R.id.et_account)).setText("年度保洁服务合同签订");
        ((EditText) form.findViewById(R.id.et_number)).setText("2");
        tap(form, "请选择印章内容");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(form), "东城环境服务有限公司合同专用章"), 10000));
        tap(form, "请选择审批人");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(form), "李娜-QIYUE_RISKCTROL"), 10000));
        tap(form, "提交");

        assertEquals("请选上传文件照片", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("CONTRACT_SUBMIT").isEmpty());
    }
}
