package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Personnel management against the stand-in server: the workbench's head counts and the search
 * of the project's people, an entry that waits to join, and a person's archive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonnelTest {
    private static final String INSERT_PERSON = "/salary/app/employeeInfo/insertPerson";

    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity login;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        login = driver.logIn("zhangwei");
        // the main screen the login leads to is not needed here
        AppDriver.idle(500);
        while (shadowOf(login).getNextStartedActivity() != null || shadowOf(AppDriver.app()).getNextStartedActivity() != null) {
            AppDriver.idle(10);
        }
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
        server.reset();
    }

    private static boolean shows(Activity activity, String... texts) {
        return AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(activity)).containsAll(List.of(texts)), 5000);
    }

    /** The screen a tap on this view of an activity opens. */
    private Activity tap(Activity from, View view) {
        view.performClick();
        Activity next = driver.nextStarted(from, 5000);
        assertNotNull(next);
        return next;
    }

    @Test
    public void workbenchCountsAndSearchesTheProjectsPeople() {
        Activity workbench = driver.openMenu(login, "人员管理");
        // 在职 张伟 李娜 赵敏, 待入职 王强, none waiting to leave; 刘洋 has left, 王芳 is outside the project
        assertTrue(AppDriver.texts(AppDriver.screen(workbench)).toString(),
                shows(workbench, "在职", "3", "待入职", "1", "待离职", "0"));

        AppDriver.click(AppDriver.screen(workbench), "在职");
        Activity people = driver.nextStarted(workbench, 5000);
        EditText input = people.findViewById(R.id.et_input);
        input.setText("李");
        assertTrue(shows(people, "在职员工", "李娜", "工号：A0002"));
        // a found person opens the archive of an outside project
        AppDriver.click(AppDriver.screen(people), "李娜");
        Activity archive = driver.nextStarted(people, 5000);
        assertTrue(shows(archive, "李娜", "工号:A0002", "司机", "在职", "13800000002"));
        // the search keeps to people on the job or about to leave: 刘洋 has left
        input.setText("刘");
        AppDriver.idle(500);
        assertFalse(AppDriver.texts(AppDriver.screen(people)).contains("刘洋"));
    }

    @Test
    public void anEntryWaitsToJoin() {
        Activity entry = driver.navigate(login, "/contacts/entryWorkInsideActivity");
        ((EditText) entry.findViewById(R.id.et_name)).setText("孙丽");
        ((EditText) entry.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) entry.findViewById(R.id.et_idcard_no)).setText("110101199001011234");
        // no post chosen yet: refused before anything is sent
        entry.findViewById(R.id.tv_submit).performClick();
        AppDriver.idle(100);
        assertEquals("请选择岗位", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls(INSERT_PERSON).isEmpty());

        AppDriver.idle(1000);
        entry.findViewById(R.id.tv_post).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(entry), "保洁员"), 5000));
        AppDriver.idle(500);
        entry.findViewById(R.id.tv_entry_time).performClick();
        AppDriver.idle(300);
        assertTrue(AppDriver.click(AppDriver.screen(entry), "确定"));
        AppDriver.idle(1000);
        entry.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.waitFor(entry::isFinishing, 5000));
        assertEquals("保洁员", server.store().find("employees", "realName", "孙丽").get("postName").getAsString());

        Activity waiting = driver.navigate(login, "/contacts/waitEntryInsideActivity");
        assertTrue(shows(waiting, "孙丽", "王强"));
        assertFalse(AppDriver.texts(AppDriver.screen(waiting)).contains("李娜"));
    }

    @Test
    public void anArchiveShowsThePersonsDetails() {
        ARouter.getInstance().build("/contacts/personnelArchivesInsideActivity")
                .withString("employeeId", "20002").withInt("typeTag", 1).navigation(login);
        Activity archive = driver.nextStarted(login, 5000);
        assertTrue(shows(archive, "李娜", "工号:A0002", "司机", "在职", "13800000002"));

        Activity basic = tap(archive, archive.findViewById(R.id.lin_work_info));
        assertTrue(shows(basic, "基本信息", "姓名", "李娜", "手机号", "13800000002"));
    }
}
