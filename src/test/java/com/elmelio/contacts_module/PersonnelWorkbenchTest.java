package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
public class PersonnelWorkbenchTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() {
        main = ContactsSteps.signIn(driver, "zhangwei");
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // a list's load-more runs 100 ms after it is asked: let it run while its screen still lives
        driver.finish();
        server.reset();
    }

    private static boolean shows(Activity activity, String... texts) {
        return ContactsSteps.shows(activity, texts);
    }

    /** The root of the showing dialog that holds this view. */
    private static View shownWith(int id) {
        View[] found = new View[1];
        AppDriver.waitFor(() -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog.getWindow().getDecorView();
                }
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    /** Taps a tile or row showing this text and starts the screen it opens. */
    private Activity open(Activity from, String text) {
        assertTrue(text + " in " + AppDriver.texts(AppDriver.screen(from)), AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(from), text), 5000));
        Activity next = driver.nextStarted(from, 5000);
        assertTrue("nothing opened from " + text, next != null);
        return next;
    }

    /** The personnel workbench from its home tile. */
    private Activity workbench() {
        Activity hub = driver.openMenu(main, "人员管理");
        // 在职 张伟 李娜 赵敏, 待入职 王强; 刘洋 has left
        assertTrue(AppDriver.texts(AppDriver.screen(hub)).toString(), shows(hub, "3", "在职", "1", "待入职", "0", "待离职"));
        return hub;
    }

    @Test
    public void aResignationWaitsToLeaveFromTheChosenDay() {
        Activity hub = workbench();
        Activity leave = open(hub, "办理离职");
        // nobody chosen: refused before anything is sent
        assertTrue(AppDriver.click(AppDriver.screen(leave), "提交"));
        assertTrue(AppDriver.waitFor(() -> "请选择离职员工".equals(ShadowToast.getTextOfLatestToast()), 3000));

        AppDriver.idle(1000);
        assertTrue(AppDriver.click(AppDriver.screen(leave), "请选择离职员工"));
        AppDriver.idle(500);
        View box = shownWith(R.id.commonSearchView);
        EditText search = box.findViewById(R.id.editText);
        search.setText("赵");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(box, "赵敏"), 5000));
        AppDriver.idle(1000);
        assertTrue(AppDriver.click(box, "确定"));
        assertEquals("赵敏", ((android.widget.TextView) leave.findViewById(R.id.tv_dimission_name)).getText().toString());
        String day = ((android.widget.TextView) leave.findViewById(R.id.tv_dimission_time)).getText().toString();
        AppDriver.idle(1000);
        assertTrue(AppDriver.click(AppDriver.screen(leave), "提交"));
        assertTrue(AppDriver.waitFor(leave::isFinishing, 5000));
        assertEquals("3", server.store().find("employees", "empId", "20004").get("enableFlag").getAsString());
        assertEquals(day, server.store().find("employees", "empId", "20004").get("departureDate").getAsString());
        // the workbench's list of those waiting to leave holds her
        Activity waiting = open(hub, "待离职");
        assertTrue(shows(waiting, "赵敏"));
    }

    @Test
    public void theArchiveReminderListsThePeopleWithoutTheirPapers() {
        Activity hub = workbench();
        assertTrue(shows(hub, "档案待完善", "3"));
        Activity reminders = open(hub, "档案待完善");
        assertTrue(shows(reminders, "张伟", "李娜", "赵敏"));
        // a person's archive from the list
        Activity archive = open(reminders, "李娜");
        assertTrue(shows(archive, "李娜", "工号:A0002", "在职", "13800000002"));
    }

    @Test
    public void theStatisticsTabCountsTheProjectsPeopleByTeam() {
        Activity hub = workbench();
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(hub), "统计"));
        // the month's totals (none joined or left in it, 张伟 李娜 赵敏 on the job) and its teams
        android.widget.TextView totals = hub.findViewById(R.id.tv_desc);
        assertTrue(AppDriver.waitFor(() -> totals.getText().toString().equals("总计：新签人数：0\t\t离职人数：0\t\t累计人数：3"), 5000));
        assertTrue(shows(hub, "机扫车队", "道路保洁一班"));
    }

    /** Taps each of these rows in turn, each once it shows (scrolled to; a tree unfolding or opening level by level). */
    private static void tapEach(Activity screen, String... rows) {
        for (String row : rows) {
            assertTrue(row + " in " + AppDriver.texts(AppDriver.screen(screen)), AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(screen), row) || AppDriver.scrollOn(AppDriver.screen(screen)), 5000));
            AppDriver.settle();
        }
    }

    @Test
    public void aPersonIsMovedToAnotherOrganisation() {
        Activity hub = workbench();
        Activity move = open(hub, "调换组织");
        // nobody chosen: refused before anything is sent
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(move), "提交"));
        assertTrue(AppDriver.waitFor(() -> "请选择人员".equals(ShadowToast.getTextOfLatestToast()), 3000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(move), "请选择人员"));
        Activity people = driver.nextStarted(move, 5000);
        tapEach(people, "东城环境服务有限公司", "东城区环卫一体化项目部", "道路保洁一班", "赵敏");
        assertTrue(AppDriver.waitFor(people::isFinishing, 5000));
        assertTrue(shows(move, "赵敏", "A0004", "道路保洁一班"));

        // the new organisation: 机扫车队, ticked in the unfolded tree
        tapEach(move, "东城环境服务有限公司", "东城区环卫一体化项目部");
        View team = AppDriver.find(AppDriver.screen(move), "机扫车队");
        assertTrue(AppDriver.click((View) team.getParent(), "选择"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(move), "提交"));
        assertTrue(AppDriver.waitFor(move::isFinishing, 5000));
        assertEquals("90012", server.store().find("employees", "empId", "20004").get("orgId").getAsString());
        assertEquals(1, server.calls("/employeeTransfer").size());
    }

    @Test
    public void thePersonChosenLastIsTheOneMoved() {
        Activity hub = workbench();
        Activity move = open(hub, "调换组织");
        AppDriver.settle();
        // first 赵敏 from the tree, then 张伟 found by his work number
        assertTrue(AppDriver.click(AppDriver.screen(move), "请选择人员"));
        Activity people = driver.nextStarted(move, 5000);
        tapEach(people, "东城环境服务有限公司", "东城区环卫一体化项目部", "道路保洁一班", "赵敏");
        assertTrue(AppDriver.waitFor(people::isFinishing, 5000));
        assertTrue(shows(move, "赵敏"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(move), "赵敏"));
        Activity again = driver.nextStarted(move, 5000);
        ((EditText) again.findViewById(R.id.et_input)).setText("A0001");
        tapEach(again, "张伟");
        assertTrue(AppDriver.waitFor(again::isFinishing, 5000));
        assertTrue(shows(move, "张伟"));

        // his organisation's name shows above the tree too: the rows are tapped in the tree
        View tree = move.findViewById(R.id.rv_list);
        for (String row : new String[] {"东城环境服务有限公司", "东城区环卫一体化项目部"}) {
            assertTrue(row, AppDriver.waitFor(() -> AppDriver.click(tree, row) || AppDriver.scrollOn(tree), 5000));
            AppDriver.settle();
        }
        View team = AppDriver.find(tree, "机扫车队");
        assertTrue(AppDriver.click((View) team.getParent(), "选择"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(move), "提交"));
        assertTrue(AppDriver.waitFor(move::isFinishing, 5000));
        // the person the screen shows is the one moved
        assertEquals("90012", server.store().find("employees", "empId", "20001").get("orgId").getAsString());
        assertEquals("90013", server.store().find("employees", "empId", "20004").get("orgId").getAsString());
    }
}
